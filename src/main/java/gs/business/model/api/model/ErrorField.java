/*
 * Names one failing field with its own error code and message; all three default to null.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class ErrorField implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 错误代码 */
	public String ErrorCode;
	/** 错误field */
	public String FieldName;
	/** 错误消息 */
	public String Message;

}
