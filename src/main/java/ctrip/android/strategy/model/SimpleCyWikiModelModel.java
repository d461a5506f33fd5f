/*
 * Business bean for a related city: a district id, a district name and a wiki name, each
 * serialized at its annotated index. Its clone returns a copy, or null on failure.
 */
package ctrip.android.strategy.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

//获取相关联的城市
public class SimpleCyWikiModelModel extends CtripBusinessBean implements Cloneable {
	public SimpleCyWikiModelModel(){
		// Uses the same service code as WikiLinkDataModel.
		this.realServiceCode = "22016801";
	}
	/**目的地id*/
	@SerializeField(index = 0,format = "",require = false,type = SerializeType.Default,length = 10,serverType = "Int32")
	public int districtId = 0;
	/**目的地名称*/
	@SerializeField(index = 1,format = "",require = false,type = SerializeType.Dynamic,length = 0,serverType = "String")
	public String districtName = "";
	/**wiki名称*/
	@SerializeField(index = 2,format = "",require = false,type = SerializeType.Dynamic,length = 0,serverType = "String")
	public String cyWikiName = "";
	
	/**
	 * If super.clone() throws, the exception is logged and null is returned, so callers must check
	 * for null.
	 */
	@Override
	public SimpleCyWikiModelModel clone() {
		SimpleCyWikiModelModel clone = null;
		try {
			clone = (SimpleCyWikiModelModel) super.clone();

		} catch (Exception e) {
			BusinessLogUtil.d("Exception", e); // 记录异常
		}
		return clone;
	}
}
