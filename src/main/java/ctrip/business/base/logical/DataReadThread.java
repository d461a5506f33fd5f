/*
 * Waits for the replies to one request token. It polls the token's queue from the thread pool with
 * a timeout, stores each reply in BusinessController under a key, and may pause until
 * setWait(false) releases it. It then announces the key through a copy of the template Message and
 * through the callback. A timeout marks the token cancelled and delivers a built timeout reply
 * instead. A reply of task type 2 is followed by as many further polls as its child count.
 * Finally, the token's queue and the pool's stored response are removed.
 */
package ctrip.business.base.logical;

import android.os.Handler;
import android.os.Message;

import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.business.ServerExceptionDefine;
import ctrip.business.login.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 数据线程类
 */
public class DataReadThread extends Thread {
	// 请求标识
	private String token = "";
	// Handler
	public Handler handler;
	// 消息实体
	private Message message;

	private DataReadThreadCallBack dataReadThreadCallBack;

	/**
	 * Monitor shared by run and setWait. run waits on it while wait is true, and setWait(false)
	 * wakes it.
	 */
	private Object lock = new Object();

	private boolean wait = false;

	public DataReadThread(String token, Handler handler, Message message,
			DataReadThreadCallBack dataReadThreadCallBack) {
		this.token = token;
		this.handler = handler;
		this.message = message;
		this.dataReadThreadCallBack = dataReadThreadCallBack;
	}

	@Override
	public void run() {
		if (!StringUtil.emptyOrNull(token)) {
			// The later check wins, so a token matching both patterns gets 40 seconds. Tokens
			// built by Sender start with the class and method name, which these patterns test.
			int newBusinessTimeOutForOverseaTicket = SenderTimeOutSingleton
					.getInstance().timeOutValue;
			if (token.startsWith("CtripPaymentSender.sendGetVerfiyCode")) {
				newBusinessTimeOutForOverseaTicket = 50;
			}
			if (token.contains("sendCheckInSubmit")
					|| token.contains("sendCheckInCraftMapSearch")) {
				newBusinessTimeOutForOverseaTicket = 40;
			}
			Map<String, ArrayBlockingQueue<ResponseModel>> mapExNames = ThreadPool
					.getInstance().getNowExeNames();
			// With no queue registered for the token, nothing is delivered, but the cleanup at the
			// end still runs.
			if (mapExNames.containsKey(token)) {

				// 读取 返回数据
				ResponseModel rip = null;
				try {

					System.currentTimeMillis();
					rip = mapExNames
							.get(token)
							.poll(newBusinessTimeOutForOverseaTicket,
									TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					LogUtil.d("Exception", e);
				}

				// An interrupted poll also leaves rip null, so it is handled the same way as a
				// timeout.
				if (rip == null) {
					// 如果超时 主动取消当前请求
					ThreadStateManager.setThreadState(token,
							ThreadStateEnum.cancel);
					rip = createRespsonseModelForError();
				}

				// 将返回数据放入缓存
				BusinessController.putResponseModel(token, rip);

				// 等待 是否进行网络请求 的判断
				synchronized (lock) {
					if (wait) {
						try {
							lock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}

				// 通知 处理 返回数据
				if(handler!=null&&message!=null){
					// Message.obtain copies the template, so the caller's message is not sent
					// itself and can serve as a template again for each child.
					Message firstMessage = Message.obtain(message);
					firstMessage.obj = token;
					handler.sendMessage(firstMessage);
				}

				// CallBack 返回数据
				if (dataReadThreadCallBack != null) {
					dataReadThreadCallBack.onBusinessFinish(rip);
				}

				// 处理 多次请求回来 的 数据
				if (rip != null && rip.getTaskType() == 2) {
					int count = rip.getChildTaskCount();
					for (int index = 0; index < count; index++) {

						// 同上步骤
						System.currentTimeMillis();
						try {
							rip = mapExNames
									.get(token)
									.poll(newBusinessTimeOutForOverseaTicket,
											TimeUnit.SECONDS);
						} catch (InterruptedException e) {
							LogUtil.d("Exception", e);
						}

						// A timed-out child marks the token cancelled but builds no error reply.
						// The loop goes on, and each remaining child may wait the full timeout
						// again.
						if (rip == null) {
							// 如果超时 主动取消当前请求
							ThreadStateManager.setThreadState(token,
									ThreadStateEnum.cancel);
						} else {
							// 将返回数据放入缓存
							BusinessController.putResponseModel(
									rip.getBusinessCode(), rip);

							// 等待 是否进行网络请求 的判断
							synchronized (lock) {
								if (wait) {
									try {
										lock.wait();
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							}

							// 通知 处理 返回数据
							if(handler!=null&&message!=null){
								Message childMessage = Message.obtain(message);
								childMessage.obj = rip.getBusinessCode();
								handler.sendMessage(childMessage);
							}

							// CallBack 返回数据
							if (dataReadThreadCallBack != null) {
								dataReadThreadCallBack.onBusinessFinish(rip);
							}
						}
					}
				}

				if (handler != null) {
					handler = null;
				}
			}

			// 清理 当前token 相关缓存
			ThreadPool.getInstance().getNowExeNames().remove(token);
			ThreadPool.getInstance().removeResponseModel(token);
		}
	}

	/**
	 * 当rip为空且请求取消时，返回错误的responeModel
	 * 
	 * @return
	 */
	private ResponseModel createRespsonseModelForError() {
		ResponseModel resultRip = new ResponseModel();
		resultRip.setBusinessCode(token);
		// Task type 1 keeps this built reply out of the child loop. Code 90003 is
		// EXP_REQUEST_TIMEOUT.
		resultRip.setTaskType(1);
		resultRip.setSuccess(false);
		resultRip.setCanceled(false);// 非主动取消

		resultRip.setErrorCode(90003);
		resultRip
				.setErrorInfo(ServerExceptionDefine
						.getExceptionMsg(90003));

		return resultRip;

	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public boolean isWait() {
		return wait;
	}

	/**
	 * The flag is written before taking the lock. To make run pause, setWait(true) must be called
	 * before run reaches its check after storing the reply. setWait(false) wakes a paused run.
	 */
	public void setWait(boolean wait) {
		this.wait = wait;
		synchronized (lock) {
			if (!wait) {
				try {
					lock.notify();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
}
