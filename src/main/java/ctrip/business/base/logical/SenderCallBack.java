package ctrip.business.base.logical;

/**
 * Told on the worker thread about each answer of a sender task; the return value says whether
 * the answer counts as a success.
 */
public abstract class SenderCallBack {

	public abstract boolean senderSuccess(SenderTask senderTask, int receivedIndex);

	public abstract boolean senderFail(SenderTask senderTask, int receivedIndex);
}
