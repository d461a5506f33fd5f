/*
 * Guide package entry for a destination, with download and guide counts, names, a cover image, a
 * JSON location and its hash. It also has a parent flag that explicitly starts false.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GSGuideInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 该目的地对应的目的地id */
	public long DistrictId;
	/** 目的地的下载量 */
	public long DownloadCount;
	/** 目的地攻略数 */
	public long GuideCount;
	/** 攻略名称(目的地name) */
	public String Name = "";
	/** 攻略名称英文(目的地ename) */
	public String NameEn = "";
	/** 目的地攻略图片 */
	public String ImageUrl = "";
	/** 攻略json路径 */
	public String JsonUrl = "";
	/** 攻略hash信息 */
	public String JsonHash = "";
	/** 是否含有父节点 */
	public boolean IsParent = false;

}
