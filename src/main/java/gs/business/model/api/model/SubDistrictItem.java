/*
 * One subordinate destination, identified by a long DistrictId, whose names, pinyin and cover
 * image URL all start as empty strings.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * 当前城市下转换下级目的地
 */
public class SubDistrictItem implements Serializable {

	private static final long serialVersionUID = 1L;
	/**目的地id*/
	public long DistrictId;
	/**目的地名称或城市名称*/
	public String DistrictName = "";
	/**目的地英文名称或城市名称*/
	public String DistrictEName = "";
	/**目的地或城市拼音*/
	public String DistrictPinYin = "";
	/**目的地或城市的图片*/
	public String CoverImageUrl = "";
	
}
