package ctrip.business;

/**
 * State of a request thread registered in ThreadStateManager under its token.
 */
public enum ThreadStateEnum {
	activite, cancel, finish
}
