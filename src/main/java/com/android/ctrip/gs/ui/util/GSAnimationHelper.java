package com.android.ctrip.gs.ui.util;

/**
 * The old name of gs.business.utils.GSAnimationHelper, which is the real one; old screens reach it through this name.
 */
public class GSAnimationHelper extends gs.business.utils.GSAnimationHelper {
}
