/*
 * Versioned key-value extension entry with a content type giving the value's format; every field
 * starts null.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class Extension implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 数据格式。例：“application/json” */
	public String ContentType;
	/** ID。例：“META.MemberLevel” */
	public String Id;
	/** 扩展属性的值。例：“Gold” */
	public String Value;
	/** 版本号。例：“1.0” */
	public String Version;

}
