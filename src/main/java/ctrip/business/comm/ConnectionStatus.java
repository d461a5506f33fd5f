package ctrip.business.comm;

/**
 * State of a pooled long connection.
 */
public enum ConnectionStatus {
	idle, running, remove
}
