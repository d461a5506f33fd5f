package com.ctrip.gs.note.writestory.image;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import gs.business.utils.GSContextHolder;

/**
 * Shows or hides the soft keyboard for the editor's text rows.
 */
public class SoftKeyboardHelper {
    private static final SoftKeyboardHelper INSTANCE = new SoftKeyboardHelper();

    private SoftKeyboardHelper() {
    }

    public static SoftKeyboardHelper getInstance() {
        return INSTANCE;
    }

    public void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) GSContextHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
