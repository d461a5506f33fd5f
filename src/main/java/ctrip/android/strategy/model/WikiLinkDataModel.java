/*
 * Business bean for one external wiki link: a numeric link type, a title and a URL, serialized at
 * indexes 0 to 2.
 */
package ctrip.android.strategy.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

/**其他城市*/
public class WikiLinkDataModel extends CtripBusinessBean implements Cloneable {
	public WikiLinkDataModel(){
		this.realServiceCode = "22016801";
	}
	/**externalLinkType*/
	@SerializeField(index = 0,format = "",require = false,type = SerializeType.Default,length = 10,serverType = "Int32")
	public int linkType = 0;
	/**
	 * Both String fields use the Dynamic type with length 0, unlike the link type, which is a
	 * fixed-length Int32.
	 */
	@SerializeField(index = 1,format = "",require = false,type = SerializeType.Dynamic,length = 0,serverType = "String")
	public String title = "";
	@SerializeField(index = 2,format = "",require = false,type = SerializeType.Dynamic,length = 0,serverType = "String")
	public String linkUrl = "";
	
	/**
	 * Returns null after logging if super.clone() throws.
	 */
	@Override
	public WikiLinkDataModel clone() {
		WikiLinkDataModel clone = null;
		try {
			clone = (WikiLinkDataModel) super.clone();

		} catch (Exception e) {
			BusinessLogUtil.d("Exception", e); // 记录异常
		}
		return clone;
	}
}
