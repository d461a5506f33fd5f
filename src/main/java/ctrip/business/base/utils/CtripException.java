/*
 * Unchecked exception that carries an integer code alongside the usual message and cause; each
 * constructor hands message and cause to RuntimeException and then records the code.
 */
package ctrip.business.base.utils;

public class CtripException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	/**
	 * Starts at 0, and the public setter lets a handler replace the code after construction.
	 */
	private int exceptionCode = 0;

	public CtripException(int exceptionCode) {
		super();
		this.exceptionCode = exceptionCode;
	}

	public CtripException(int exceptionCode, String detailMessage) {
		super(detailMessage);
		this.exceptionCode = exceptionCode;
	}

	public CtripException(int exceptionCode, String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
		this.exceptionCode = exceptionCode;
	}

	public CtripException(int exceptionCode, Throwable throwable) {
		super(throwable);
		this.exceptionCode = exceptionCode;
	}

	public int getExceptionCode() {
		return exceptionCode;
	}

	public void setExceptionCode(int exceptionCode) {
		this.exceptionCode = exceptionCode;
	}

}
