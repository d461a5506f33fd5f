package com.android.ctrip.gs.ui.util;

/**
 * The old name of gs.business.utils.GSKeyBoardHelper, which is the real one; old screens reach it through this name.
 */
public class GSKeyBoardHelper extends gs.business.utils.GSKeyBoardHelper {
}
