/*
 * Wraps the keyboard edit text with editor-style setters and a clear button drawn as the right
 * compound drawable. init loads a half-size system clear icon and watches text changes.
 * updateClearButton shows the icon only when showClear is on, the field is enabled and it holds
 * text, and it keeps the other three compound drawables. onTouchEvent empties the field when a
 * finger lifts within the icon's width of the right padding.
 */
package ctrip.business.login.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The login pages' input field: an edit text (with the library's own number keyboard when asked)
 * that can show a clear button at its right end while it holds text.
 */
public class CtripEditText extends CtripKeyboardEditText {

    private boolean showClear = false;
    private Drawable clearDrawable;
    private String actionCode = "";

    public CtripEditText(Context context) {
        super(context);
        init();
    }

    public CtripEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws the icon at these bounds, so it shows at half its intrinsic
        // size; setCleanImg later uses the full size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth() / 2, clearDrawable.getIntrinsicHeight() / 2);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, setText included, so the button appears with the first
                // character and goes away when the field empties.
                updateClearButton();
            }
        });
    }

    public EditText getmEditText() {
        return this;
    }

    public String getEditorText() {
        return getText() == null ? "" : getText().toString();
    }

    public void setEditorText(String text) {
        setText(text);
    }

    public void setEditorHint(String hint) {
        setHint(hint);
    }

    public void setEditorHintColor(int color) {
        setHintTextColor(color);
    }

    public void setEditorWatchListener(TextWatcher watcher) {
        addTextChangedListener(watcher);
    }

    public void removeEditorWatchListener(TextWatcher watcher) {
        removeTextChangedListener(watcher);
    }

    public void setEditTextStyle(int styleId) {
        // A style id of 0 leaves the current text appearance unchanged.
        if (styleId != 0) {
            setTextAppearance(getContext(), styleId);
        }
    }

    public void setEditorFilters(InputFilter[] filters) {
        setFilters(filters);
    }

    /**
     * Limits the text to maxLength characters, keeping the other filters.
     */
    public void setInputMaxLength(int maxLength) {
        // Rebuilds the filters without any earlier LengthFilter, so repeated calls replace the
        // limit instead of stacking limits; e.g. {F, Length(11)} with maxLength 6 becomes {F,
        // Length(6)}.
        List<InputFilter> filters = new ArrayList<InputFilter>();
        for (InputFilter f : getFilters()) {
            if (!(f instanceof InputFilter.LengthFilter)) {
                filters.add(f);
            }
        }
        filters.add(new InputFilter.LengthFilter(maxLength));
        setFilters(filters.toArray(new InputFilter[filters.size()]));
    }

    /** the action code the field reports in user-action logs */
    public void setmActionCode(String actionCode) {
        this.actionCode = actionCode;
    }

    public void showClearButton(boolean show) {
        showClear = show;
        updateClearButton();
    }

    public void setCleanImg(int resId) {
        clearDrawable = getResources().getDrawable(resId);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        updateClearButton();
    }

    private void updateClearButton() {
        // The array holds left, top, right and bottom in that order; only index 2 is replaced.
        Drawable[] d = getCompoundDrawables();
        // isEnabled is read only here, so enabling or disabling the field changes the button at
        // the next text change or showClearButton call.
        Drawable right = showClear && isEnabled() && getEditorText().length() > 0 ? clearDrawable : null;
        setCompoundDrawables(d[0], d[1], right, d[3]);
    }

    /**
     * A touch on the clear button empties the field.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - right.getBounds().width()) {
            // setText fires the watcher, which then hides the button again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
