/*
 * Guide summary for one country: its id, Chinese and English names, download and guide counts and
 * a cover image URL, each set to 0 or "" by the constructor.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class CyjGuideInfo implements Serializable {
    /**
     * 国家目的地Id
     * 
     */
    public long CyjCountryId;
    /**
     * 国家名称
     * 
     */
    public String Name;
    /**
     * 国家英文名称
     * 
     */
    public String NameEn;
    /**
     * 下载量
     * 
     */
    public long DownloadCount;
    /**
     * 指南数量
     * 
     */
    public long GuideCount;
    /**
     * 国家封面地址
     * 
     */
    public String ImageUrl;

    private static final long serialVersionUID = 1L;

    public CyjGuideInfo() {
        CyjCountryId = 0;
        Name = "";
        NameEn = "";
        // Both counts are longs starting at 0, so an unfilled instance shows no downloads and no
        // guides.
        DownloadCount = 0;
        GuideCount = 0;
        ImageUrl = "";
    }

}
