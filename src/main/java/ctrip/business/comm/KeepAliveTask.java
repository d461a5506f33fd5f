/*
 * Carries one request through the long-connection channel: the body is framed into requestData by
 * ProcoltolHandle, sent over the bound connection, and the raw response is parsed back into
 * responseDataBean. Failure is recorded as a KeepAliveFailEnum plus an exception, and setting any
 * fail type also clears the success flag. Before a retry, resetResult moves the current failure
 * and address into taskTraceList and clears the result fields. Cancellation is read from
 * ThreadStateManager by token, and cancel() wakes the thread doing the I/O by closing its
 * connection or notifying threads waiting on the pool. getFailTypeDescription and getFailTypeCode
 * turn the fail type into text and a "(-NNN)" code.
 */
package ctrip.business.comm;

import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.foundation.util.StringUtil;

import java.net.URL;
import java.util.ArrayList;

public class KeepAliveTask {
	public String businessCode = "";
	public String token = "";

	private byte[] requestBodyData = null;
	public byte[] requestData = null;
	private int responseLength = 0;
	private byte[] responseData = null;
	public ResponseDataBean responseDataBean = null;

	private boolean isSuccess = true;
	private KeepAliveFailEnum failType = KeepAliveFailEnum.NO_FAIL;
	private Exception exception = null;

	public String ipStr = "";
	public int port = 0;
	public URL url = null;
	public boolean isUseBaffle = false;
	private AbstractConnection conn = null;

	public boolean isResponseFromShortConn = false;

	public ArrayList<TaskExpTraceModel> taskTraceList = new ArrayList<TaskExpTraceModel>();

	public String startTime = "";
	public String endTime = "";
	public long serialNumber = 0;

	public boolean needRetryPort = false;

	public int requestCount = 0;

	/**
	 * Snapshot of one failed attempt, filled by resetResult.
	 */
	public static class TaskExpTraceModel {
		public String ipStr = "";
		public int port = 0;
		public KeepAliveFailEnum failType = null;
		public Exception exception = null;
	}

	public KeepAliveTask(String businessCode, String token) {
		super();
		this.businessCode = businessCode;
		this.token = token;
	}

	/**
	 * The copy keeps businessCode, token and the same requestData array; the body, connection,
	 * address, serial number and results start at their defaults.
	 */
	public KeepAliveTask copy() {
		KeepAliveTask task = new KeepAliveTask(this.businessCode, this.token);
		task.setRequestData(this.requestData);
		return task;
	}

	/**
	 * A token with no recorded state counts as canceled, as does one marked cancel.
	 */
	public synchronized boolean isCanceled() {
		ThreadStateEnum state = ThreadStateManager.getThreadState(token);
		if (state == null || state == ThreadStateEnum.cancel) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Closing the bound connection makes the thread blocked on it fail out; without a connection
	 * the task may be waiting for one, so pool waiters are notified instead.
	 */
	public synchronized void cancel() {
		try {
			if (conn != null) {
				conn.doClose();
				CommLogUtil.writeCommTraceLog(KeepAliveTask.this, "取消服务时，关闭了连接");
			} else {
				KeepAliveManager.getInstance().getConnPool().notifyWaitThread();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The body is kept so reBuileRequest can frame it again with a new serial number. On failure
	 * this returns null and the task is marked BUILD_REQUEST_DATA_FAIL.
	 */
	public RequestDataBean buileRequest(byte[] requestBodyData) {
		RequestDataBean requestDataBean = null;
		try {
			this.requestBodyData = requestBodyData;
			requestDataBean = ProcoltolHandle.buileRequest(requestBodyData, businessCode);
			this.requestData = requestDataBean.totelData;
			this.serialNumber = requestDataBean.serialNumber;
			CommLogUtil.writeCommTraceLog(this, "生成请求报文成功!");
		} catch (Exception e) {
			setFailType(KeepAliveFailEnum.BUILD_REQUEST_DATA_FAIL);
			setException(e);
		}
		return requestDataBean;
	}

	/**
	 * Frames the stored body again; ProcoltolHandle takes the serial number from the current time,
	 * so each rebuild yields a new one.
	 */
	public void reBuileRequest() {
		try {
			RequestDataBean requestDataBean = null;
			requestDataBean = ProcoltolHandle.buileRequest(requestBodyData, businessCode);
			this.requestData = requestDataBean.totelData;
			this.serialNumber = requestDataBean.serialNumber;
			CommLogUtil.writeCommTraceLog(this, "生成请求报文成功!");
		} catch (Exception e) {
			setFailType(KeepAliveFailEnum.BUILD_REQUEST_DATA_FAIL);
			setException(e);
		}
	}

	/**
	 * Parsing is skipped for a task that has already failed or whose token is canceled, so
	 * responseDataBean stays null in both cases.
	 */
	public void buileResponse() {
		if (!isSuccess()) {
			return;
		}
		if (isCanceled()) {
			return;
		}
		try {
			responseDataBean = ProcoltolHandle.buileResponse(getResponseData());
			CommLogUtil.writeCommTraceLog(this, "解析报文成功!");
		} catch (Exception e) {
			setFailType(KeepAliveFailEnum.BUILD_RESPONSE_DATA_FAIL);
			setException(e);
		}
	}

	/**
	 * The failure and address are archived before being cleared, so taskTraceList holds one entry
	 * per attempt reset.
	 */
	public void resetResult() {
		TaskExpTraceModel exp = new TaskExpTraceModel();
		exp.failType = this.failType;
		exp.exception = this.exception;
		exp.ipStr = this.ipStr;
		exp.port = this.port;
		taskTraceList.add(exp);

		isSuccess = true;
		failType = KeepAliveFailEnum.NO_FAIL;
		exception = null;
		setResponseLength(0);
		responseData = null;
		responseDataBean = null;
		isResponseFromShortConn = false;
	}

	public int getResponseLength() {
		return responseLength;
	}

	public void setResponseLength(int responseLength) {
		this.responseLength = responseLength;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getBusinessCode() {
		return businessCode;
	}

	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public AbstractConnection getConn() {
		return conn;
	}

	public void setConn(AbstractConnection conn) {
		this.conn = conn;
	}

	public byte[] getRequestData() {
		return requestData;
	}

	public void setRequestData(byte[] requestData) {
		this.requestData = requestData;
	}

	public byte[] getResponseData() {
		return responseData;
	}

	public void setResponseData(byte[] responseData) {
		this.responseData = responseData;
	}

	public KeepAliveFailEnum getFailType() {
		return failType;
	}

	/**
	 * Any non-null value, NO_FAIL included, sets isSuccess to false; only setSuccess(true) or
	 * resetResult sets it back. Null leaves isSuccess unchanged.
	 */
	public void setFailType(KeepAliveFailEnum failType) {
		if (failType != null) {
			isSuccess = false;
		}
		this.failType = failType;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public ResponseDataBean getResponseDataBean() {
		return responseDataBean;
	}

	public void setResponseDataBean(ResponseDataBean responseDataBean) {
		this.responseDataBean = responseDataBean;
	}

	public String getIpString() {
		return ipStr;
	}

	public String getPortString() {
		return String.valueOf(port);
	}

	public String getSerialNumberString() {
		return String.valueOf(serialNumber);
	}

	/**
	 * A null fail type gets its own label, separate from the default for unmatched enum values.
	 */
	public String getFailTypeDescription() {
		String destr = "";
		if (failType == null) {
			destr = "FailType失败";
		} else {
			switch (failType) {
			case NO_FAIL:
				destr = "正常";
				break;
			case GET_CONNECTION_FAIL:
				destr = "从连接池获取长连接";
				break;
			case GET_IP_FAIL:
				destr = "获取IP地址";
				break;
			case CONNECTION_FAIL:
				destr = "创建连接";
				break;
			case SEND_DATA_FAIL:
				destr = "发送数据";
				break;
			case RECEIVE_LENGTH_FAIL:
				destr = "读报文头";
				break;
			case RECEIVE_BODY_FAIL:
				destr = "读报文体";
				break;
			case BUILD_REQUEST_DATA_FAIL:
				destr = "创建请求报文";
				break;
			case BUILD_RESPONSE_DATA_FAIL:
				destr = "解析返回报文";
				break;
			case SERIALIZE_REQUEST_FAIL:
				destr = "序列化请求报文";
				break;
			case SERIALIZE_RESPONSE_FAIL:
				destr = "序列化返回报文";
				break;
			case RESPONSE_REPEAT_FAIL:
				destr = "服务端下发需要重试";
				break;
			default:
				destr = "未知";
				break;
			}
		}
		return destr;
	}

	/**
	 * Values are wrapped as "(-NNN)", for example SEND_DATA_FAIL gives "(-204)". Null gives
	 * "(-212)", and an unmatched value leaves fe empty, so "" is returned without parentheses.
	 */
	public String getFailTypeCode() {
		String fe = "";
		if (failType == null) {
			fe = "(-212)";
		} else {
			switch (failType) {
			case NO_FAIL:
				fe = "201";
				break;
			case GET_CONNECTION_FAIL:
				fe = "201";
				break;
			case GET_IP_FAIL:
				fe = "202";
				break;
			case CONNECTION_FAIL:
				fe = "203";
				break;
			case SEND_DATA_FAIL:
				fe = "204";
				break;
			case RECEIVE_LENGTH_FAIL:
				fe = "205";
				break;
			case RECEIVE_BODY_FAIL:
				fe = "206";
				break;
			case BUILD_REQUEST_DATA_FAIL:
				fe = "207";
				break;
			case BUILD_RESPONSE_DATA_FAIL:
				fe = "208";
				break;
			case SERIALIZE_REQUEST_FAIL:
				fe = "209";
				break;
			case SERIALIZE_RESPONSE_FAIL:
				fe = "210";
				break;
			case RESPONSE_REPEAT_FAIL:
				fe = "211";
				break;
			default:
				break;
			}
			if (!StringUtil.emptyOrNull(fe))
				fe = "(-" + fe + ")";
		}
		return fe;
	}
}
