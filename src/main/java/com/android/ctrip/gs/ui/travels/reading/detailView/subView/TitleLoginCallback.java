/*
 * Resumes a collect tap after login. When the login result is -1, it calls removeCollection or
 * addCollection according to the title's collected flag at that moment.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView.subView;

import gs.business.utils.login.GSLoginManager;

class TitleLoginCallback implements GSLoginManager.loginCallback {
    final GSTravelsDetailTitle title;

    TitleLoginCallback(GSTravelsDetailTitle title) {
        this.title = title;
    }

    @Override
    public void onLoginResult(int i) {
        if (i == -1) {
            if (title.collected) {
                title.removeCollection();
            } else {
                title.addCollection();
            }
        }
    }
}
