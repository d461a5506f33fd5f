/*
 * Wraps an EditText and a clear icon, both inflated from a layout, inside a RelativeLayout. The
 * initial text, style, colours, hint, input type and length limit come from GSEditText attributes,
 * with defaults when no attributes are given. The icon is shown only while the field is focused
 * and holds text. Clicking the icon empties the field and hides the icon again. Focus changes are
 * mirrored onto this container's selected state.
 */
package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.ctrip.gs.R;

/**
 * 包含了一个EditText(输入框），一个X按钮（删除EditText的内容）
 */
public class GSEditText extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private EditText editText;
    ImageView clearIcon;

    //基本属性
    private String text;
    /**
     * These fields hold values read once in initView; the public setters write to editText
     * directly and do not update them.
     */
    private int textSize;
    private int textColor;
    private int textStyle;
    private int inputType;
    private int maxLength;

    //默认属性
    private static final int MAX_LENGTH_LIMIT = 100;
    private static final int DEFAULT_TEXT_COLOR = R.color.red;
    private static final int DEFAULT_HINT_COLOR = R.color.hint;
    private static final int DEFAULT_TEXT_STYLE = R.style.text_16_999999;
    private static final int DEFAULT_TEXT_SIZE = 16;

    private String hint;
    private int hintColor;

    public GSEditText(Context context) {
        super(context);
        initView(context, null);
    }

    public GSEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public void setHint(CharSequence text) {
        editText.setHint(text);
    }

    public void setTextColor(int textColor) {
        editText.setTextColor(textColor);
    }

    public void setHintTextColor(int textColor) {
        editText.setHintTextColor(textColor);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Replaces the whole input type, so any flags set earlier are lost unless they are included
     * again.
     */
    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setTextStyle(int textStyle) {
        editText.setTextAppearance(getContext(), textStyle);
    }

    public void setBackgroundRes(int resId) {
        this.setBackgroundResource(resId);

    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * 设置字数上限：范围[0,100]
     */
    public void setMaxLength(int maxLength) {
        // Values outside 0 to 100 are ignored and the current filter stays; a valid value replaces
        // every filter on the field with a single length filter.
        if (!(maxLength >= 0 && maxLength <= MAX_LENGTH_LIMIT)) {
            return;
        }
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)
        });
    }

    /**
     * Only clearIcon is given this listener in initView; clearing the field also hides the icon at
     * once.
     */
    public void onClick(View v) {
        if (v instanceof EditText) {
            return;
        }
        if (v instanceof ImageView) {
            editText.setText(null);
            clearIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Mirrors focus onto the container's selected state, so a selector background on this view
        // can react to focus.
        this.setSelected(hasFocus);
        if (hasFocus &&
                !TextUtils.isEmpty(editText.getText().toString())) {
            clearIcon.setVisibility(View.VISIBLE);
        } else {
            clearIcon.setVisibility(View.GONE);
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gs_edit_text_layout, this);
        editText = (EditText) findViewById(R.id.gs_edit_text);
        clearIcon = (ImageView) findViewById(R.id.gs_edit_text_clear_icon);

        // Attributes are read by index within the GSEditText styleable: text 0, size 1, colour 2,
        // style 3, hint 4, hint colour 5, maximum length 6 and input type 7.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.GSEditText);

            text = attributes.getString(0);
            textSize = attributes.getInt(1, DEFAULT_TEXT_SIZE);
            textColor = attributes.getColor(2, context.getResources().getColor(DEFAULT_TEXT_COLOR));
            textStyle = attributes.getResourceId(3, DEFAULT_TEXT_STYLE);
            hint = attributes.getString(4);
            hintColor = attributes.getColor(5, context.getResources().getColor(DEFAULT_HINT_COLOR));
            inputType = attributes.getInt(7, InputType.TYPE_CLASS_TEXT);
            // Unlike setMaxLength, this value is not checked against the 0 to 100 range.
            maxLength = attributes.getInt(6, MAX_LENGTH_LIMIT);

            attributes.recycle();
        } else {
            // Without attributes, the hint and hint colour keep their field defaults of null and
            // 0.
            textStyle = DEFAULT_TEXT_STYLE;
            inputType = InputType.TYPE_CLASS_TEXT;
            textColor = context.getResources().getColor(DEFAULT_TEXT_COLOR);
            textSize = DEFAULT_TEXT_SIZE;
            maxLength = MAX_LENGTH_LIMIT;
        }

        editText.setText(text);
        // The text appearance is applied before the explicit colour and size, which then override
        // the style's values.
        editText.setTextAppearance(context, textStyle);
        editText.setHint(hint);
        editText.setHintTextColor(hintColor);
        editText.setInputType(inputType);
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)
        });
        editText.setTextColor(textColor);
        editText.setTextSize(textSize);


        // The icon starts hidden; the listeners are attached last, so setting the initial text
        // above goes through no watcher.
        clearIcon.setVisibility(View.GONE);
        clearIcon.setOnClickListener(this);
        editText.addTextChangedListener(changeWatcher);
        editText.setOnFocusChangeListener(this);
    }

    TextWatcher textWatcher = null;

    /**
     * Instance initializers run right after super() and before the rest of the constructor, so
     * this watcher is ready when initView registers it.
     */
    private TextWatcher changeWatcher = new EditTextWatcher(GSEditText.this);
}
