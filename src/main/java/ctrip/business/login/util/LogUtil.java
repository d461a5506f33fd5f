package ctrip.business.login.util;

import android.util.Log;

import com.ctrip.ubt.mobile.UBTMobileAgent;

/**
 * log
 */
public class LogUtil
{

	/**
	 * ctrip_TAG
	 */
	private final static String TAG   = "Ctrip";

	/**
	 * Send a VERBOSE log message
	 *
	 * @param msg
	 *            Message
	 */
	public static void v(String msg) {
		    Log.v(TAG, buildMessage(msg));
	}

	/**
	 * Send a VERBOSE log message
	 *
	 * @param msg
	 *            The message you would like logged.
	 * @param tr
	 *            An exception to log
	 */
	public static void v(String msg, Throwable tr) {
		// Like the other overloads that take a Throwable and no tag, this writes at error level
		// under the EXCEPTION tag with no caller info. It also prints the stack trace to standard
		// error.
		Log.e("EXCEPTION", "##异常信息##:[" + msg + "]");
		tr.printStackTrace();
	}

	/**
	 * Send a DEBUG log message
	 *
	 * @param msg
	 */
	public static void d(String msg) {
		Log.d(TAG, buildMessage(msg));
	}

	/**
	 * Send a ERROR log message
	 *
	 * @param msg
	 */
	public  static void logErrorTrace(String msg)
	{
		{
			Log.e(TAG, buildMessage(msg));
		}
	}

	/**
	 * Send a info log message
	 *
	 * @param msg
	 */
	public  static void logInfoWithTag(String tag, String msg)
	{
		{
			// Unlike the other methods, the message gets no caller suffix.
			Log.i(tag, msg);
		}
	}

	/**
	 * Send a DEBUG log message and log the exception.
	 *
	 * @param msg
	 *            The message you would like logged.
	 * @param tr
	 *            And exception to log
	 */
	public static void d(String msg, Throwable tr) {
			Log.e("EXCEPTION", "##异常信息##:[" + msg + "]");
			tr.printStackTrace();
	}



	/**
	 * Send a DEBUG log message
	 *
	 * @param msg
	 */
	public static void d(String tag, String msg) {
		Log.d(tag, buildMessage(msg));
	}

	/**
	 * Verbose dump of packet text (tag, text).
	 */
	public static void x(String tag, String msg) {
		Log.v(tag, buildMessage(msg));
	}

	/**
	 * Send a  ERROR log message
	 *
	 * @param msg
	 */
	public static void e(String tag, String msg) {
		Log.e(tag, buildMessage(msg));
	}

	/**
	 * Send a  ERROR log message
	 *
	 * @param msg
	 */
	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, "##异常信息##:["+msg+"]", tr);
		tr.printStackTrace();
	}

	/**
	 *	Send a  DEBUG log message
	 * @param tag
	 * @param msg
	 */
	public static void d(String tag, String msg, Throwable tr) {
		Log.e(tag, "##异常信息##:["+msg+"]", tr);
		tr.printStackTrace();
	}

	/**
	 * Send an INFO log message.
	 *
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void i(String msg) {
		Log.i(TAG, buildMessage(msg));
	}

	/**
	 * Send a INFO log message and log the exception.
	 *
	 * @param msg
	 *            The message you would like logged.
	 * @param tr
	 *            An exception to log
	 */
	public static void i(String msg, Throwable tr) {
		Log.e("EXCEPTION", "##异常信息##:[" + msg + "]");
		tr.printStackTrace();
	}

	/**
	 * Send an ERROR log message.
	 *
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void e(String msg) {
		Log.e(TAG, buildMessage(msg));
	}

	/**
	 * Send a WARN log message
	 *
	 * @param msg
	 *            The message you would like logged.
	 */
	public static void w(String msg) {
		Log.w(TAG, buildMessage(msg));
	}

	/**
	 * Send a WARN log message and log the exception.
	 *
	 * @param msg
	 *            The message you would like logged.
	 * @param tr
	 *            An exception to log
	 */
	public static void w(String msg, Throwable tr) {
		Log.e("EXCEPTION", "##异常信息##:[" + msg + "]");
		tr.printStackTrace();
	}

	/**
	 * Send an empty WARN log message and log the exception.
	 *
	 * @param tr
	 *            An exception to log
	 */
	public static void w(Throwable tr) {
		// Writes at warn level and prints nothing to standard error.
		Log.w(TAG, tr);
	}

	/**
	 * Send an ERROR log message and log the exception.
	 *
	 * @param msg
	 *            The message you would like logged.
	 * @param tr
	 *            An exception to log
	 */
	public static void e(String msg, Throwable tr) {
		Log.e("EXCEPTION", "##异常信息##:[" + msg + "]", tr);
		tr.printStackTrace();
	}

	/**
	 * Building Message
	 *
	 * @param msg
	 *            The message you would like logged.
	 * @return String formated message with caller info
	 */
	private static String buildMessage(String msg) {
		// Index 2 is the code that called the public LogUtil method. Index 0 is buildMessage and
		// index 1 is that method, so calling this through another helper would report the wrong
		// caller. Output looks like "msg\t#com.x.Foo.bar()|:42".
		StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
		return msg + "\t#" + caller.getClassName() + "." + caller.getMethodName() + "()" + "|" + ":" + caller.getLineNumber();
	}

	/**
	 * 发送trace埋点
	 *
	 * @param pageCode
	 *            trace key
	 * @param param
	 *            trace数据
	 */
	public static void logTrace(String pageCode, Object param)
	{
		UBTMobileAgent.getInstance().trace(pageCode, param);
	}
}
