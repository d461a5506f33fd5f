/*
 * Load operations a message-screen presenter offers; MsgCenterPresenter implements both of them.
 */
package com.android.ctrip.gs.ui.profile.message;

public interface PresenterInteractor {
    void loadHomeMessages(int type);

    void loadDetailMessages(int serviceId, int stratIndex, int maxSum, String endTime);
}
