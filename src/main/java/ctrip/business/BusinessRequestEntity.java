package ctrip.business;

/**
 * <B>说明：</B> <br>
 * 框架 请求实体类<br>
 */
public class BusinessRequestEntity {
	private int businessID;

	private CtripBusinessBean requestBean;

	/**
	 * Identifies this request. When a call is cancelled, the controller clears thread state under
	 * this key.
	 */
	private String token;
	
	/**
	 * Stays false unless set.
	 */
	private boolean isShortConn=false;

	/**
	 * The constructor is private, so getInstance is the only way to build one.
	 */
	private BusinessRequestEntity() {
	}

	/**
	 * <strong>获取RequestEntity实例.</strong> <br>
	 * 
	 * @return
	 */
	public static BusinessRequestEntity getInstance() {
		return (new BusinessRequestEntity());
	}

	/**
	 * @return businessID 业务ID
	 */
	public int getBusinessID() {
		return businessID;
	}

	/**
	 * @param businessID 业务ID
	 */
	public void setBusinessID(int businessID) {
		this.businessID = businessID;
	}

	/**
	 * @param requestBean
	 */
	public void setRequestBean(CtripBusinessBean requestBean) {
		this.requestBean = requestBean;
	}

	/**
	 * @return requestBean 业务请求主对象
	 */
	public CtripBusinessBean getRequestBean() {
		return requestBean;
	}

	/**
	 * 获取当前请求标识
	 * @return
	 */
	public String getToken() {
		return this.token;

	}

	/**
	 * 设置当前请求标识
	 * @param token
	 */
	public void setToken(String token) {
		this.token = token;
	}

	public boolean isShortConn() {
		return isShortConn;
	}

	public void setShortConn(boolean isShortConn) {
		this.isShortConn = isShortConn;
	}

}
