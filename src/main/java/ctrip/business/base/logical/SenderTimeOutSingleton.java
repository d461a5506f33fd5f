package ctrip.business.base.logical;

/**
 * Seconds DataReadThread waits for a task's answer.
 */
public class SenderTimeOutSingleton {

	private static final SenderTimeOutSingleton instance = new SenderTimeOutSingleton();

	public int timeOutValue = 30;

	public static SenderTimeOutSingleton getInstance() {
		return instance;
	}
}
