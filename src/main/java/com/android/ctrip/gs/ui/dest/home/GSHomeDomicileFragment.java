/*
 * Declares an empty fragment that adds nothing to GSBaseFragment.
 */
package com.android.ctrip.gs.ui.dest.home;

import gs.business.view.GSBaseFragment;

public class GSHomeDomicileFragment extends GSBaseFragment {
}
