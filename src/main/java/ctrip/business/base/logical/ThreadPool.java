package ctrip.business.base.logical;

import android.os.Handler;
import android.os.Message;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs sender tasks on worker threads; each token has a queue the task's outcome goes into and
 * a DataReadThread that waits on it for the page.
 */
public class ThreadPool {

	private static ThreadPool instance;

	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Map<String, ArrayBlockingQueue<ResponseModel>> nowExeNames = new ConcurrentHashMap<String, ArrayBlockingQueue<ResponseModel>>();
	private final Map<String, DataReadThread> dataThreads = new ConcurrentHashMap<String, DataReadThread>();

	public static synchronized ThreadPool getInstance() {
		if (instance == null) {
			instance = new ThreadPool();
		}
		return instance;
	}

	public Map<String, ArrayBlockingQueue<ResponseModel>> getNowExeNames() {
		return nowExeNames;
	}

	/**
	 * Registers the token's queue, then runs the task (on a worker thread when async).
	 */
	public void executeSenderTask(String token, SenderTask task, boolean async) {
		nowExeNames.put(token, new ArrayBlockingQueue<ResponseModel>(16));
		if (async) {
			executor.execute(task);
		} else {
			task.run();
		}
	}

	void putResponseModel(String token, ResponseModel model) {
		ArrayBlockingQueue<ResponseModel> queue = nowExeNames.get(token);
		if (queue != null) {
			queue.offer(model);
		}
	}

	/**
	 * Starts the thread that waits for the token's answer and then sends message to handler.
	 */
	public void getResponseModel(String token, Handler handler, Message message) {
		DataReadThread thread = new DataReadThread(token, handler, message, null);
		dataThreads.put(token, thread);
		thread.start();
	}

	public DataReadThread findDataThread(String token) {
		return token == null ? null : dataThreads.get(token);
	}

	public void removeResponseModel(String token) {
		dataThreads.remove(token);
	}

	/**
	 * Stops waiting for the token: its queue is dropped and its reader told nobody listens.
	 */
	public void cancleResponseModel(String token) {
		nowExeNames.remove(token);
		DataReadThread thread = dataThreads.remove(token);
		if (thread != null) {
			thread.setHandler(null);
		}
	}
}
