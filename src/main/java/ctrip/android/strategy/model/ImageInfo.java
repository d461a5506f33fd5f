/*
 * Serializable record of one image: its paths, creation time, comment, district, POI and journal
 * references, rotation and display text.
 */
package ctrip.android.strategy.model;

import java.io.Serializable;

public class ImageInfo implements Serializable{
	private static final long serialVersionUID = 1L;

	public int id;//图片ID
	public String allPath;//图片完整路径
	public String path;
	public String thumbPath;//压缩文件路径
	public String createTime;//拍摄时间
	public int commentId;//评论id
	public int fromType;//发表来源
	public String displayName = "";
	public int rotate;//旋转
	public int districtId;
	public int poiId;
	public int poiType;
	public String nickName="";
	public String desp = "";
	public int journalId;
	public int journalType = 0;

	public String clientAuth = "";
	
	/**
	 * Sets only allPath. Numeric fields stay 0, path fields stay null, and text fields with
	 * initializers stay empty.
	 */
	public static ImageInfo obtain(String allPath)
	{
		ImageInfo imageInfo = new ImageInfo();
		imageInfo.allPath = allPath;
		return imageInfo;
	}
}
