package com.android.ctrip.gs.ui.util;

/**
 * The old name of gs.business.utils.CheckDoubleClick, which is the real one; old screens reach it through this name.
 */
public class CheckDoubleClick extends gs.business.utils.CheckDoubleClick {
}
