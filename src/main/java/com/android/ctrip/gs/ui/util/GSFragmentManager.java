package com.android.ctrip.gs.ui.util;

/**
 * The old name of gs.business.utils.GSFragmentManager, which is the real one; old screens reach it
 * through this name.
 */
public class GSFragmentManager extends gs.business.utils.GSFragmentManager {
}
