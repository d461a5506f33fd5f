package ctrip.android.strategy.animator.util;

/**
 * Unchecked, so callers do not have to declare it.
 */
public class NoSuchPropertyException extends RuntimeException {

	/**
	 * Constructs a new exception with the specified message.
	 * @param message The error message.
	 */
	public NoSuchPropertyException(String message) {
		super(message);
	}

}
