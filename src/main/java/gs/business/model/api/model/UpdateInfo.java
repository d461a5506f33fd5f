/*
 * Tells the app whether a new version exists, its version string, the notice text, the download
 * address and whether updating is mandatory; both flags default to false.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * app跟新信息
 * 
 *
 */
public class UpdateInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/** 新版本号*/
	public String NewVersion = "";
	/** 跟新说明信息*/
	public String Notice = "";
	/** 是否有新版本*/
	public boolean HasNewVersion;
	/** 下载地址*/
	public String DownLoadUrl = "";
	/**是否强制跟新*/
	public boolean MustUpdate;

}
