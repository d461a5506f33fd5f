package com.android.ctrip.gs.ui.util;

/**
 * The old name of gs.business.common.GSCommonUtil, which is the real one; old screens reach it through this name.
 */
public class GSCommonUtil extends gs.business.common.GSCommonUtil {
}
