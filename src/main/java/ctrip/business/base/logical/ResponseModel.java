/*
 * Plain holder with a setter for each field except childTaskIndexArr, which can only be read.
 * SenderTask fills in the business code, task type, success, cancel and error fields before
 * putting the model in the token's queue. Fields start as not successful, not cancelled, empty
 * strings and an empty index array.
 */
package ctrip.business.base.logical;

/**
 * Outcome of a sender task as the page sees it.
 */
public class ResponseModel {

	private String businessCode = "";
	/**
	 * 1 unless set; SenderTask reports a child task (type 3) as 1.
	 */
	private int taskType = 1;
	private boolean success = false;
	private boolean canceled = false;
	private int errorCode = 0;
	private String errorInfo = "";
	private int childTaskCount = 0;
	/**
	 * Only the getter exposes it, and it returns this same array, so writes through the returned
	 * array change the model.
	 */
	private int[] childTaskIndexArr = new int[0];

	public String getBusinessCode() {
		return businessCode;
	}

	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	public int getTaskType() {
		return taskType;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	public int getChildTaskCount() {
		return childTaskCount;
	}

	public void setChildTaskCount(int childTaskCount) {
		this.childTaskCount = childTaskCount;
	}

	/**
	 * Indexes of the child tasks of a task of type 2.
	 */
	public int[] getChildTaskIndexArr() {
		return childTaskIndexArr;
	}
}
