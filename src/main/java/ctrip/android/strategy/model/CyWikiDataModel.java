/*
 * Business bean describing one destination's wiki: its id, names, image URL, good and author
 * counts, package size, JSON hash and URL, update and inclusion flags, and parent district. Each
 * field carries a SerializeField annotation with a distinct index from 0 to 12 and a serverType of
 * Int32, String or Boolean. String fields use the Dynamic type with length 0, while Int32 fields
 * use length 10 and Boolean fields length 1. Each field starts at 0, an empty string or false.
 */
package ctrip.android.strategy.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**城市详情基本信息*/
public class CyWikiDataModel extends CtripBusinessBean implements Cloneable {
	public CyWikiDataModel(){
		// Sets the service code this bean is tied to; every instance gets the same value.
		this.realServiceCode = "22013901";
	}
	/**目的地id*/
	@SerializeField(index = 0,format = "",require = false,type = SerializeType.Default,length = 10,serverType = "Int32")
	public int cyDestId = 0;
	/**目的地名称*/
	@SerializeField(index = 1,format = "",require = false,type = SerializeType.Dynamic,length = 0,serverType = "String")
	public String name = "";
	/**目的地名称*/
	@SerializeField(index = 2,format = "",require = false,type = SerializeType.Dynamic,length = 0,serverType = "String")
	public String eName = "";
	/**目的地图片*/
	@SerializeField(index = 3,format = "",require = false,type = SerializeType.Dynamic,length = 0,serverType = "String")
	public String imgUrl = "";
	/**赞成员个数*/
	@SerializeField(index = 4,format = "",require = false,type = SerializeType.Default,length = 10,serverType = "Int32")
	public int goodCount = 0;
	/**贡献的攻略作者数目*/
	@SerializeField(index = 5,format = "",require = false,type = SerializeType.Default,length = 10,serverType = "Int32")
	public int authorCount = 0;
	/**wiki数据包大小*/
	@SerializeField(index = 6,format = "",require = false,type = SerializeType.Dynamic,length = 0,serverType = "String")
	public String wikiSize = "";
	/**wiki Json MD5值*/
	@SerializeField(index = 7,format = "",require = false,type = SerializeType.Dynamic,length = 0,serverType = "String")
	public String jsonHash = "";
	/**wikiJsonUrl*/
	@SerializeField(index = 8,format = "",require = false,type = SerializeType.Dynamic,length = 0,serverType = "String")
	public String jsonUrl = "";
	/**是否可更新*/
	@SerializeField(index = 9,format = "",require = false,type = SerializeType.Default,length = 1,serverType = "Boolean")
	public boolean isNew = false;
	/**是否收录*/
	@SerializeField(index = 10,format = "",require = false,type = SerializeType.Default,length = 1,serverType = "Boolean")
	public boolean isRelated = false;
	/**父目的地id*/
	@SerializeField(index = 11,format = "",require = false,type = SerializeType.Default,length = 10,serverType = "Int32")
	public int parentDistrictId = 0;
	/**父目的地名称*/
	@SerializeField(index = 12,format = "",require = false,type = SerializeType.Dynamic,length = 0,serverType = "String")
	public String parentDistrictName = "";

	/**
	 * Copies through super.clone(). If that throws, the exception is logged and null is returned,
	 * so callers must check the result.
	 */
	@Override
	public CyWikiDataModel clone() {
		CyWikiDataModel clone = null;
		try {
			clone = (CyWikiDataModel) super.clone();

		} catch (Exception e) {
			BusinessLogUtil.d("Exception", e); // 记录异常
		}
		return clone;
	}
}
