/*
 * Holds the outcome of one business call: the response bean, a state string that is one of the
 * three RESPONSE_ constants, a numeric error code, a server-defined error enum, an error text and
 * extra info. A new instance means success, with a null bean, empty texts, error code 0 and the
 * NULL enum.
 */
package ctrip.business;

/**
 * <B>说明：</B> <br>
 * 框架 返回实体类<br>
 */
public class BusinessResponseEntity {
	// 常用错误码
	private int errorCode;

	// 服务自定义错误码
	public ErrorCodeFromServerEnum errorCodeFromServer = ErrorCodeFromServerEnum.NULL;

	/**
	 * Field initializers run before this body and set the same defaults, so both must be changed
	 * together to change a default.
	 */
	private BusinessResponseEntity() {
		responseBean = null;
		responseState = RESPONSE_SUCCES;
		errorInfo = "";
		addInfo = "";
	}

	/**
	 * 响应结果码
	 */
	public static final String RESPONSE_SUCCES = "0";

	/**
	 * The synchronous executor sets this state when a call ends in an exception other than a
	 * cancellation.
	 */
	public static final String RESPONSE_FAIL = "1";

	/**
	 * The synchronous executor sets this state when the thrown exception carries code 1.
	 */
	public static final String RESPONSE_CANCEL = "2";

	/**
	 * 通用错误码
	 * @return
	 */
	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * <strong>获取ResponseEntity 实例.</strong> <br>
	 * 
	 * @return
	 */
	public static BusinessResponseEntity getInstance() {
		return (new BusinessResponseEntity());
	}

	/**
	 * @return errorInfo 错误描述
	 */
	public String getErrorInfo() {
		return errorInfo;
	}

	/**
	 * @param errorInfo 错误描述
	 */
	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	/**
	 * @return addInfo
	 */
	public String getAddInfo() {
		return addInfo;
	}

	/**
	 * @param addInfo
	 */
	public void setAddInfo(String addInfo) {
		this.addInfo = addInfo;
	}

	/**
	 * @param responseBean
	 */
	public void setResponseBean(CtripBusinessBean responseBean) {
		this.responseBean = responseBean;
	}

	/**
	 * @return responseBean
	 */
	public CtripBusinessBean getResponseBean() {
		return responseBean;
	}

	/**
	 * @param responseState
	 */
	public void setResponseState(String responseState) {
		this.responseState = responseState;
	}

	/**
	 * @return responseState
	 */
	public String getResponseState() {
		return responseState;
	}

	/**
	 * 主响应实体
	 */
	private CtripBusinessBean responseBean = null;

	/**
	 * 响应结果码
	 */

	private String responseState = RESPONSE_SUCCES;

	/**
	 * 错误描述
	 */
	private String errorInfo = "";

	/**
	 * 附加消息
	 */
	private String addInfo = "";

}
