/*
 * Holds an answer packet split into its raw prefix, head and body bytes, together with the header
 * values read from it. getCharsetName turns encodingCode into the charset the body text is decoded
 * with.
 */
package ctrip.business.comm;

/**
 * The parts of a parsed answer packet (see ProcoltolHandle.buileResponse).
 */
public class ResponseDataBean {
	public int dataHandleType = 0;
	public byte[] headPrefixDate = new byte[0];
	public byte[] headDate = new byte[0];
	public byte[] bodyDate = new byte[0];
	public int errorCode = 0;
	public String debugInfor = "";
	public String messageNumber = "";
	public String clientId = "";
	/**
	 * Defaults to true, so an answer whose parse never sets it counts as the last one.
	 */
	public boolean isLast = true;

	private int version = 0;
	/** 1: body text in UTF-8, otherwise GBK */
	private int encodingCode = 0;
	/** 0 answer, 1 error info in the body, 2 send again */
	private int responseCode = 0;
	/**
	 * Token, service code and error text start empty rather than null, so callers can read them
	 * before any setter runs.
	 */
	private String token = "";
	private String serviceCode = "";
	private String errorInfor = "";

	/**
	 * Only encodingCode 1 selects UTF-8; the default 0 and every other value, such as 2, select
	 * GBK.
	 */
	public String getCharsetName() {
		return encodingCode == 1 ? "UTF-8" : "GBK";
	}

	public byte[] getBodyDate() {
		return bodyDate;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getEncodingCode() {
		return encodingCode;
	}

	public void setEncodingCode(int encodingCode) {
		this.encodingCode = encodingCode;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public String getErrorInfor() {
		return errorInfor;
	}

	public void setErrorInfor(String errorInfor) {
		this.errorInfor = errorInfor;
	}
}
