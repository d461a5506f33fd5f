/*
 * Finds the first KeyboardView under a root view, depth first, loads the given keyboard layout
 * into it with key previews turned off, and forwards each key to type, which edits the target text
 * at the cursor. If no KeyboardView is found, the constructor stops after storing the edit text
 * and no keys are wired.
 */
package ctrip.business.login.widget;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Wires the KeyboardView found in root to the edit text: keys type their code's character,
 * delete removes the character before the cursor.
 */
public class CtripKeyboardUtil {

    private final EditText editText;

    public CtripKeyboardUtil(Context context, View root, EditText editText, int keyboardRes) {
        this.editText = editText;
        KeyboardView keyboardView = findKeyboardView(root);
        if (keyboardView == null) {
            return;
        }
        keyboardView.setKeyboard(new Keyboard(context, keyboardRes));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                type(primaryCode);
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    private void type(int code) {
        Editable text = editText.getText();
        // getSelectionStart is -1 when the field has no cursor; clamping it to 0 makes input go at
        // the start instead of an out-of-range index.
        int start = Math.max(editText.getSelectionStart(), 0);
        if (code == Keyboard.KEYCODE_DELETE) {
            // A delete at position 0 does nothing; at position 3 it removes the character at index
            // 2.
            if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (code > 0) {
            text.insert(start, Character.toString((char) code));
        }
    }

    /**
     * Searches depth first in child order; the root itself counts, and the first match wins.
     */
    private static KeyboardView findKeyboardView(View view) {
        if (view instanceof KeyboardView) {
            return (KeyboardView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                KeyboardView found = findKeyboardView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
