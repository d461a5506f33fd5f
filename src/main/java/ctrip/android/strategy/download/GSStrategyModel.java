/*
 * A serializable record of one destination's strategy guide. The download service passes it
 * through task messages and EventBus posts and saves it with StrategyFileUtil.saveModel. It holds
 * identity, URLs, download-state flags and list-display fields, with strings defaulting to empty
 * and the status to ReadyToLoad.
 */
package ctrip.android.strategy.download;

import java.io.Serializable;

public class GSStrategyModel implements Serializable {

    //实体信息
    private static final long serialVersionUID = 1L;
    public long cyDestinationId;
    public String NameZhCn = "";
    public String NameEn = "";
    public String ImageUrl = "";
    //数据信息
    public String JsonHash = "";
    public String JsonUrl = "";
    //下载信息
    public String downLoadDate = "";
    public GSStrategyDownLoadStatus downLoadStatus = GSStrategyDownLoadStatus.ReadyToLoad;
    public boolean isDownLoadError;
    public boolean hasAllDownLoadBefore;
    /**
     * The download handler treats 100 as complete and values below 1 as not yet started.
     */
    public int progress;
    public boolean isNeedUpdate;
    public boolean hasAlreadyDownLoad;
    public boolean isPaused;
    public boolean netStatusChanged;
    public String wikiSize = "";
    public boolean isNew = false;
    public int goodCount = 0;

    //攻略列表信息
    public int viewType;
    public int parentDistrictId;
    public String parentDistrictName;

    public enum GSStrategyDownLoadStatus {
        ReadyToLoad, isDownLoading, Pause, AllDownLoad, Canceled
    }

}
