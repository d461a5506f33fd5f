/*
 * Base for service senders. A subclass builds a SenderResultModel whose token joins its class and
 * method name with a task type. It runs an optional CheckValueInterface validation that sets
 * canSender and fills the error text, then submits a SenderTask to the ThreadPool under that
 * token. When validation fails, nothing is submitted, and callers read the model's error info
 * instead.
 */
package ctrip.business.base.logical;

import ctrip.business.BusinessRequestEntity;

public abstract class Sender {
	
	/**
	 * 是否使用数据缓存
	 */
	protected boolean useCache=false;
	
	/**
	 * useCache is copied into each SenderTask when it is built, so changing it later does not
	 * affect tasks already submitted.
	 */
	public boolean isUseCache() {
		return useCache;
	}

	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	/**
	 * 
	 * @param number
	 *            回调服务时，帮助识别子任务
	 * @return
	 */
	protected SenderResultModel createChildSenderResult(String referToken,
			int number) {
		SenderResultModel senderResultModel = new SenderResultModel();
		// For example, referToken "PaySender.send42" and number 2 give "PaySender.send42_2" with
		// task type 3.
		senderResultModel.setToken(referToken + "_" + number);
		senderResultModel.setTaskType(3);
		return senderResultModel;
	}

	/**
	 * 创建SenderResultModel
	 */
	protected SenderResultModel createSenderResult(String transFunctionName) {
		return createSenderResult(transFunctionName, 1);
	}

	/**
	 * 创建SenderResultModel
	 */
	protected SenderResultModel createSenderResult(String transFunctionName,
			int taskType) {
		SenderResultModel senderResult = new SenderResultModel();
		// The subclass's simple name, the function name and the current milliseconds are joined,
		// for example "FlightSender.sendSearch" + 1234 gives "FlightSender.sendSearch1234".
		// DataReadThread matches its timeout rules against this prefix.
		senderResult.setToken(this.getClass().getSimpleName() + "."
				+ transFunctionName + System.currentTimeMillis());
		senderResult.setTaskType(taskType);
		return senderResult;
	}
	
	protected void checkValue(SenderResultModel senderResult,
			CheckValueInterface cvi) {
		StringBuilder checkResultStringBuilder = new StringBuilder();
		boolean canSender = true;
		// With no validator, sending is allowed and the error info is the empty builder's text.
		if (cvi != null) {
			canSender = cvi.checkValue(senderResult.getToken(), checkResultStringBuilder);
		}
		senderResult.setCanSender(canSender);
		senderResult.setErrorInfo(checkResultStringBuilder.toString());
	}

	/**
	 * 创建SenderResultModel,并检查服务提交数据合法性
	 */
	protected SenderResultModel checkValueAndGetSenderResul(
			CheckValueInterface cvi, String transFunctionName, int taskType) {
		SenderResultModel senderResult = createSenderResult(
				transFunctionName, taskType);
		checkValue(senderResult, cvi);
		return senderResult;
	}

	/**
	 * 创建SenderResultModel，其异步请求返回的taskType=1,无论是同步还是异步
	 */
	protected SenderResultModel checkValueAndGetSenderResul(
			CheckValueInterface cvi, String transFunctionName) {
		return checkValueAndGetSenderResul(cvi, transFunctionName, 1);
	}

	/**
	 * 启动服务，通过index让主线程做相关处理
	 */
	protected void senderServiceWithAddInforIndex(Integer retrunIndex,
			SenderResultModel senderResult, SenderCallBack senderCallBack,
			BusinessRequestEntity... requestEntitys) {
		senderServiceWithPrepareAndAddInforIndex(retrunIndex, senderResult, null,
				senderCallBack, requestEntitys);
	}

	/**
	 * 启动服务
	 */
	protected void senderService(SenderResultModel senderResult, 
			SenderCallBack senderCallBack, BusinessRequestEntity... requestEntitys) {
		senderServiceWithPrepare(senderResult, null,senderCallBack, requestEntitys);
	}
	
	
	
	/**
	 * 启动服务，通过index让主线程做相关处理
	 */
	protected void senderServiceWithPrepareAndAddInforIndex(Integer retrunIndex,
			SenderResultModel senderResultModel,SenderPrepareCall senderPrepare, SenderCallBack senderCallBack,
			BusinessRequestEntity... requestEntitys) {
		if (senderResultModel.isCanSender()) {
			// A task is created only when validation allowed sending, and retrunIndex travels with
			// it so the main thread can tell results apart.
			SenderTask task = new SenderTask(senderResultModel.isLocation(), retrunIndex, useCache,
					senderResultModel.getToken(),senderPrepare, senderCallBack,
					requestEntitys);
			task.setTaskType(senderResultModel.getTaskType());
			ThreadPool.getInstance().executeSenderTask(senderResultModel.getToken(), task, true);
		}
	}

	/**
	 * 启动服务
	 */
	protected void senderServiceWithPrepare(SenderResultModel senderResultModel, 
			SenderPrepareCall senderPrepare, SenderCallBack senderCallBack,
			BusinessRequestEntity... requestEntitys) {
		
		if (senderResultModel.isCanSender()) {
			// Same as the indexed variant with a null index.
			SenderTask task = new SenderTask(senderResultModel.isLocation(), null, useCache,
					senderResultModel.getToken(),senderPrepare, senderCallBack,requestEntitys);
			task.setTaskType(senderResultModel.getTaskType());
			ThreadPool.getInstance().executeSenderTask(
					senderResultModel.getToken(), task, true);
		}

	}


	/**
	 * An implementation returns false to block sending and appends the reasons to errorMessage,
	 * which becomes the result model's error info.
	 */
	public interface CheckValueInterface {
		public boolean checkValue(String token, StringBuilder errorMessage);
	}

}
