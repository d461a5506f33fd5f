/*
 * Declares a single initialize step that implementations carry out on request.
 */
package ctrip.android.strategy.presenter;

public interface Initializer {

	void initialize();
}
