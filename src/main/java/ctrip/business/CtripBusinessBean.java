/*
 * Base class for the beans carried in request and response entities. Instances are Serializable
 * and Cloneable; clone is Object's shallow copy, so referenced objects stay shared. Subclasses
 * override clean and isValidate, which by default do nothing and accept everything.
 */
package ctrip.business;

import java.io.Serializable;

/**
 * <B>说明：</B> <br>
 * 业务请求主对象基类<br>
 */
public class CtripBusinessBean implements Serializable,Cloneable{

	/**
	 * Fields with this marker are the ones excluded by whatever reads it; here it marks the serial
	 * version, the service code and the charset.
	 */
	@NO_PERSISTENCE
	private static final long serialVersionUID = 1L;

	/**
	 * 如不需对象保存，结构数据<br>
	 * 可视为主键<br>
	 */
	public int pk;
	
	/**
	 * 手机客户端实际调用服务的标识<br>
	 */
	@NO_PERSISTENCE
	protected String realServiceCode="";
	
	/**
	 * 标识当前类所属编码<br>
	 */
	@NO_PERSISTENCE
	protected String charsetName="";

	public CtripBusinessBean() {
		super();
	}

	/**
	 * 清理实例
	 */
	public void clean() {
	}

	/**
	 * 验证合法性
	 */
	public boolean isValidate() {
		return true;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (CtripBusinessBean) super.clone();
	}

	public String getRealServiceCode() {
		return realServiceCode;
	}

	public void setRealServiceCode(String realServiceCode) {
		this.realServiceCode = realServiceCode;
	}

	public String getCharsetName() {
		return charsetName;
	}

	public void setCharsetName(String charsetName) {
		this.charsetName = charsetName;
	}

	/**
	 * Starts at -1 for every new bean.
	 */
	public int cachedSerializedSize=-1;
}
