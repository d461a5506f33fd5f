package com.android.ctrip.gs.ui.util;

/**
 * The old name of gs.business.utils.image.GSImageHelper, which is the real one; old screens reach it through this name.
 */
public class GSImageHelper extends gs.business.utils.image.GSImageHelper {
}
