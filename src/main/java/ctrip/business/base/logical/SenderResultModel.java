package ctrip.business.base.logical;

import java.io.Serializable;

/**
 * What a sender call returns to the page at once: the request's token, whether it may be sent,
 * and the checker's message when it may not.
 */
public class SenderResultModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String token = "";
	private boolean canSender = false;
	/** 1 single task, 2 task with child tasks, 3 child task */
	private int taskType = 1;
	private boolean location = false;
	/** false: the answer comes back later on another thread */
	private boolean sync = false;
	private String errorInfo = "";

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean isCanSender() {
		return canSender;
	}

	public void setCanSender(boolean canSender) {
		this.canSender = canSender;
	}

	public int getTaskType() {
		return taskType;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public boolean isLocation() {
		return location;
	}

	public boolean isUnSync() {
		return !sync;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}
}
