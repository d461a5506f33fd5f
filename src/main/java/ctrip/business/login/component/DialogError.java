/*
 * A Throwable carrying a message, an error code and a failing URL; its two getters are
 * package-private.
 */
package ctrip.business.login.component;

public class DialogError extends Throwable
{

	private static final long serialVersionUID = 1;
	private int mErrorCode;
	private String mFailingUrl;

	public DialogError(String message, int errorCode, String failingUrl)
	{
		super(message);
		mErrorCode = errorCode;
		mFailingUrl = failingUrl;
	}

	int getErrorCode()
	{
		return mErrorCode;
	}

	String getFailingUrl()
	{
		return mFailingUrl;
	}

	
}
