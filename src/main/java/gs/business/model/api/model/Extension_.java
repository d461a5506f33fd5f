/*
 * Lower-case name-value extension pair whose two strings default to empty rather than null.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class Extension_ implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 扩展属性名称。例：“State” */
	public String name = "";
	/** 扩展属性值。例：“tourin” */
	public String value = "";

}
