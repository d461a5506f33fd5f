/*
 * Error description with classification, code, message, severity and stack text, plus per-field
 * errors. The strings have no initialiser and start null, while ErrorFields starts as an empty
 * list.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Error implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 错误类型 */
	public String ErrorClassification;
	/** 错误代码 */
	public String ErrorCode;
	/** 错误消息 */
	public String Message;
	/** 错误fields */
	public List<ErrorField> ErrorFields = new ArrayList<ErrorField>();
	/** 错误级别 */
	public String SeverityCode;
	/** 错误内容 */
	public String StackTrace;

}
