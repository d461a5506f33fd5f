/*
 * Handles the result of a login started for a personal page. On success it adds that page to the
 * profile fragment's manager under the page's own tag.
 */
package com.android.ctrip.gs.ui;

import android.app.Activity;

import com.android.ctrip.gs.ui.util.GSFragmentManager;

import gs.business.utils.login.GSLoginManager;
import gs.business.view.GSBaseFragment;

/** After a login asked for by GSProfileFragment.openFragment: opens the page once signed in. */
class LoginResultCallback implements GSLoginManager.loginCallback {

    final GSProfileFragment profileFragment;
    final GSBaseFragment fragment;

    LoginResultCallback(GSProfileFragment profileFragment, GSBaseFragment fragment) {
        this.profileFragment = profileFragment;
        this.fragment = fragment;
    }

    @Override
    public void onLoginResult(int result) {
        // Any result other than RESULT_OK, or a profile fragment that has lost its fragment
        // manager, leaves the page unopened.
        if (Activity.RESULT_OK == result && profileFragment.getFragmentManager() != null) {
            GSFragmentManager.addFragment(profileFragment.getFragmentManager(), fragment, fragment.getTag());
        }
    }
}
