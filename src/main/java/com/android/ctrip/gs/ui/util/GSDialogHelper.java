package com.android.ctrip.gs.ui.util;

/**
 * The old name of gs.business.utils.GSDialogHelper, which is the real one; old screens reach it through this name.
 */
public class GSDialogHelper extends gs.business.utils.GSDialogHelper {
}
