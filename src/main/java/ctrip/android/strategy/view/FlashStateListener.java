/*
 * Declares a listener with two no-argument callbacks, show and hide.
 */
package ctrip.android.strategy.view;

public interface FlashStateListener {

    public void show();

    public void hide();
}
