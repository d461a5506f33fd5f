package com.android.ctrip.gs.ui.profile.base;

import gs.business.view.GSBaseFragment;

/**
 * Base of the profile pages: the live fragment base plus the page state the profile screens
 * keep (login state at the last refresh, whether it is the main tab page, the page name).
 */
public abstract class GSProfileBaseFragment extends GSBaseFragment {

    protected boolean isLogin;

    protected boolean isMainPage;

    protected String pageName;
}
