package ctrip.business.handle;

/**
 * A bean that cannot be written, or bytes that are not a well-formed bean of the class asked for.
 */
public class SerializeException extends Exception {

	private static final long serialVersionUID = 1L;

	public SerializeException(String message) {
		super(message);
	}

	public SerializeException(String message, Throwable cause) {
		super(message, cause);
	}
}
