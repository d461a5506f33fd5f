package ctrip.business.base.logical;

/**
 * Runs on the worker thread before the request entity at index is sent; false stops the task.
 */
public abstract class SenderPrepareCall {

	public abstract boolean prepare(SenderTask senderTask, int index);
}
