package com.android.ctrip.gs.ui.util;

/**
 * The old name of gs.business.common.GSFilePathHelper, which is the real one; old screens reach it through this name.
 */
public class GSFilePathHelper extends gs.business.common.GSFilePathHelper {
}
