/*
 * Debug log hook that ignores the message and only prints the throwable's stack trace.
 */
package ctrip.business.privateClass;

/**业务层Log处理
 */
public class BusinessLogUtil {
	public static void d(String message,Throwable tr)
	{
		tr.printStackTrace();
	}
}
