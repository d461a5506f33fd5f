/*
 * Runs a chain of requests for one token. The token is marked active in ThreadStateManager, each
 * request entity is stamped with the token and sent through BusinessController, and its answer is
 * stored at the same index in responseEntityArr. The prepare hook, the callback, a cancelled
 * answer or returnIndex can each end the chain early. However the loop ends, the token's thread
 * state is removed and one ResponseModel is put into ThreadPool's queue for that token.
 */
package ctrip.business.base.logical;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;

/**
 * The request entities of one sender call, sent one after another on a worker thread; each
 * answer goes to the callback and the outcome to the token's queue in ThreadPool.
 */
public class SenderTask implements Runnable {

	private final boolean location;
	/** with an index, the task ends after that entity's answer */
	private final Integer returnIndex;
	private final boolean useCache;
	private final String token;
	private final SenderPrepareCall prepareCall;
	private final SenderCallBack callBack;
	private final BusinessRequestEntity[] requestEntityArr;
	private final BusinessResponseEntity[] responseEntityArr;
	private int taskType = 1;

	public SenderTask(boolean location, Integer returnIndex, boolean useCache, String token,
			SenderPrepareCall prepareCall, SenderCallBack callBack, BusinessRequestEntity... requestEntitys) {
		this.location = location;
		this.returnIndex = returnIndex;
		this.useCache = useCache;
		this.token = token;
		this.prepareCall = prepareCall;
		this.callBack = callBack;
		// A null varargs array becomes empty, so run then sends nothing and reports success.
		this.requestEntityArr = requestEntitys == null ? new BusinessRequestEntity[0] : requestEntitys;
		// Same length as the requests; slots after the index where the chain stopped stay null.
		this.responseEntityArr = new BusinessResponseEntity[this.requestEntityArr.length];
	}

	public BusinessRequestEntity[] getRequestEntityArr() {
		return requestEntityArr;
	}

	public BusinessResponseEntity[] getResponseEntityArr() {
		return responseEntityArr;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public int getTaskType() {
		return taskType;
	}

	public String getToken() {
		return token;
	}

	/**
	 * Sends the entities in order and stops at the first that fails or is cancelled; the model
	 * carries that entity's error.
	 */
	@Override
	public void run() {
		ResponseModel model = new ResponseModel();
		model.setBusinessCode(token);
		// A child task reports itself as a single task.
		model.setTaskType(taskType == 3 ? 1 : taskType);
		model.setSuccess(true);
		ThreadStateManager.setThreadState(token, ThreadStateEnum.activite);
		for (int i = 0; i < requestEntityArr.length; i++) {
			if (prepareCall != null && !prepareCall.prepare(this, i)) {
				model.setSuccess(false);
				break;
			}
			BusinessRequestEntity request = requestEntityArr[i];
			request.setToken(token);
			// If the token's entry was removed during the chain, it is put back as active before
			// each send.
			if (ThreadStateManager.getThreadState(token) == null) {
				ThreadStateManager.setThreadState(token, ThreadStateEnum.activite);
			}
			BusinessResponseEntity response = BusinessController.excuteData(request);
			responseEntityArr[i] = response;
			// A cancelled answer ends the task without calling the callback and without copying
			// any error code.
			if (BusinessResponseEntity.RESPONSE_CANCEL.equals(response.getResponseState())) {
				model.setSuccess(false);
				model.setCanceled(true);
				break;
			}
			boolean ok;
			if (BusinessResponseEntity.RESPONSE_SUCCES.equals(response.getResponseState())) {
				// With no callback, a successful answer counts as success; otherwise the
				// callback's return value decides.
				ok = callBack == null || callBack.senderSuccess(this, i);
			} else {
				if (callBack != null) {
					// The failure callback's return value is ignored, because a failed answer
					// stops the chain in every case.
					callBack.senderFail(this, i);
				}
				ok = false;
			}
			if (!ok) {
				model.setSuccess(false);
				model.setErrorCode(response.getErrorCode());
				model.setErrorInfo(response.getErrorInfo());
				break;
			}
			// E.g. three entities with returnIndex 1: entities 0 and 1 are sent and entity 2 is
			// not.
			if (returnIndex != null && returnIndex == i) {
				break;
			}
		}
		ThreadStateManager.removeThreadState(token);
		// Done last, after the state is removed; if the token's queue was already dropped,
		// putResponseModel discards the model.
		ThreadPool.getInstance().putResponseModel(token, model);
	}
}
