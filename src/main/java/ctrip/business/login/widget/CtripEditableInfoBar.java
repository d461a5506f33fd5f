/*
 * Builds a one-row form field: a title text view on the left, a CtripEditText on the right and,
 * optionally, an arrow image at the end. The constructor first reads the XML attributes into
 * fields, then setupChildViews builds the children from those fields, so that order is required.
 * Most public methods just forward to mEditText or mTitleTextView. setTitleViewDrawable turns the
 * bar into a selectable item. A tap on the title then reports select or unselect to a
 * SelectCheckRoomListener, based on isRadioSelect and gated by isCanSelect. A focus listener and a
 * text watcher keep the right-hand edit icon and the clear button in step.
 */
package ctrip.business.login.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ctrip.business.base.view.manager.CtripInputMethodManager;
import ctrip.business.login.R;
import ctrip.foundation.util.DeviceUtil;

public class CtripEditableInfoBar extends LinearLayout {

	private static final int TITLE_DEFAULT_STYLE = R.style.text_15_black;
	private static final int EDITTEXT_DEFAULT_STYLE = R.style.text_16_555555;
	private static final int EDITTEXT_HINT_COLOR = R.color.ui_edit_hint;

	private CtripTextView mTitleTextView;
	private CtripEditText mEditText;
	private int nTitleStyle = TITLE_DEFAULT_STYLE;
	private int nHintColor = EDITTEXT_HINT_COLOR;
	private int nEditInputType = InputType.TYPE_CLASS_TEXT;
	private String mTiltleValue;
	private boolean bIsNecessary;
	private boolean bHasArrow;
	private String mHintValue;
	private int nEditStyle;
	private int nEditMaxLength = -1;
	private int nIconHeight = 0;
	private int nIconWidth = 0;
	private int nDrawableDirection = 0;
	protected int nDrawablePadding; // 间距

	private Drawable mIconDrawable;
	private boolean bHasRightEditIcon;

	protected boolean bIsNeedClear;// 是否需要使用输入文字后，右边的清除按钮

	/**
	 * Both widths are 0 with weights, so the row is split in proportion to the weights; for
	 * example, 1 and 2 gives the title one third of the width and the editor two thirds.
	 */
	public void setLayoutParams(float title, float edit) {
		LayoutParams lp = new LayoutParams(0,
				LayoutParams.WRAP_CONTENT, title);
		mTitleTextView.setLayoutParams(lp);
		lp = new LayoutParams(0,
				LayoutParams.WRAP_CONTENT, edit);
		mEditText.setLayoutParams(lp);
	}

	public boolean isNecessary() {
		return bIsNecessary;
	}

	public void setIsNecessary(boolean isNecessary) {
		this.bIsNecessary = isNecessary;
	}

	public void setEditorWatchListener(TextWatcher watcher) {
		mEditText.setEditorWatchListener(watcher);
	}

	public void setInputType(int inputType) {
		mEditText.setInputType(inputType);
	}

	public void setTitleStyle(int id) {
		mTitleTextView.setTextAppearance(getContext(), id);
	}

	public void setEditorTextStyle(int id) {
		mEditText.setEditTextStyle(id);
	}

	public void setTitleText(int resid) {
		if (resid != 0) {
			// A resid of 0 is skipped, so the current title stays unchanged.
			setTitleText(getResources().getString(resid));
		}
	}

	public void setTitleText(String text) {
		// The required marker is added only if bIsNecessary is already true when the title is set.
		// Calling setIsNecessary afterwards has no effect until setTitleText is called again.
		if (bIsNecessary) {
			Drawable dr = getResources().getDrawable(R.drawable.icon_required);
			mTitleTextView.setCompoundDrawable(dr, 0, 0, 0);

		}
		mTitleTextView.setText(text);
	}

	public void setEditorText(String text) {

		mEditText.setEditorText(text);
	}

	public String getEditorText() {

		return mEditText.getEditorText();
	}

	public void cleanEditorText() {

		mEditText.setEditorText("");
	}

	public void setEditorHint(int resid) {

		// There is no zero guard here, unlike setTitleText(int), so resid must name an existing
		// string resource or getString throws.
		setEditorHint(getResources().getString(resid));
	}

	public void setEditorHint(String hint) {

		mEditText.setEditorHint(hint);
	}

	public void setEditorHintColor(int color) {

		mEditText.setEditorHintColor(color);
	}

	public void setEditFrameBg(Drawable frame) {
		mEditText.setBackgroundDrawable(frame);
	}

	public void removeEditorWatchListener(TextWatcher watcher) {

		// A null watcher is ignored rather than forwarded.
		if (null != watcher)
			mEditText.removeEditorWatchListener(watcher);

	}

	public void setEditorFilters(InputFilter[] filters) {

		// Null filters are ignored, so any filter set earlier (such as the max-length filter added
		// during setup) stays in place.
		if (null != filters)
			mEditText.setEditorFilters(filters);

	}

	public void setMaxLength(int maxLength) {

		if (null != mEditText) {
			mEditText.setInputMaxLength(maxLength);
		}
	}

	public void showTitleTextView(boolean isShow) {
		if (mTitleTextView != null) {
			mTitleTextView.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}

	public CtripEditableInfoBar(Context context) {
		this(context, null);
	}

	/**
	 * A view that shows a label and a piece of (optionally editable) ancillary
	 * text (to the right of the label).
	 */
	public CtripEditableInfoBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes must be read before the children are built, because setupChildViews reads
		// every field set here.
		initFromAttributes(context, attrs);
		setupChildViews(context);
	}

	public CtripEditText getEditText() {

		return mEditText;
	}

	public EditText getmEditText() {
		return this.mEditText.getmEditText();

	}

	/**
	 * 初始化属性
	 */
	private void initFromAttributes(Context context, AttributeSet attrs) {

		// With no attributes, only nDrawablePadding is set (8dp), and every other field keeps its
		// initializer. In that case nEditStyle stays 0 and bIsNeedClear stays false, whereas the
		// XML defaults would be EDITTEXT_DEFAULT_STYLE and true.
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.CtripEditableInfoBar);
			bIsNecessary = a.getBoolean(
					R.styleable.CtripEditableInfoBar_login_editableinfo_is_necessary,
					false);
			bHasArrow = a
					.getBoolean(
							R.styleable.CtripEditableInfoBar_login_editableinfo_need_arrow,
							false);
			bIsNeedClear = a
					.getBoolean(
							R.styleable.CtripEditableInfoBar_login_editableinfo_need_clear,
							true);
			nTitleStyle = a
					.getResourceId(
							R.styleable.CtripEditableInfoBar_login_editableinfo_title_appearance,
							TITLE_DEFAULT_STYLE);
			mTiltleValue = a
					.getString(R.styleable.CtripEditableInfoBar_login_editableinfo_title_value);
			nEditStyle = a
					.getResourceId(
							R.styleable.CtripEditableInfoBar_login_editableinfo_edit_appearance,
							EDITTEXT_DEFAULT_STYLE);
			mHintValue = a
					.getString(R.styleable.CtripEditableInfoBar_login_editableinfo_hint_value);
			nEditInputType = a
					.getInt(R.styleable.CtripEditableInfoBar_login_editableinfo_inputType,
							InputType.TYPE_CLASS_TEXT);
			// This is stored as a color resource id, not a color value; setupChildViews resolves
			// it with getColor.
			nHintColor = a
					.getResourceId(
							R.styleable.CtripEditableInfoBar_login_editableinfo_hint_color,
							EDITTEXT_HINT_COLOR);
			// -1 means no length limit; setupChildViews adds a LengthFilter only for other values.
			nEditMaxLength = a
					.getInt(R.styleable.CtripEditableInfoBar_login_editableinfo_edit_maxLength,
							-1);
			mIconDrawable = a
					.getDrawable(R.styleable.CtripEditableInfoBar_login_editableinfo_drawable);
			nDrawablePadding = a
					.getDimensionPixelSize(
							R.styleable.CtripEditableInfoBar_login_editableinfo_drawable_padding,
							DeviceUtil.getPixelFromDip(
									getResources().getDisplayMetrics(), 8.0F));
			nIconWidth = a
					.getDimensionPixelSize(
							R.styleable.CtripEditableInfoBar_login_editableinfo_drawable_width,
							0);
			nIconHeight = a
					.getDimensionPixelSize(
							R.styleable.CtripEditableInfoBar_login_editableinfo_drawable_height,
							0);
			nDrawableDirection = a
					.getInt(R.styleable.CtripEditableInfoBar_login_editableinfo_drawable_direction,
							0);
			// Returns the TypedArray to the framework's pool; it must not be used after this.
			a.recycle();
		} else {
			nDrawablePadding = DeviceUtil.getPixelFromDip(getResources()
					.getDisplayMetrics(), 8.0F);
		}
	}

	/**
	 * 布局子视图
	 */
	private void setupChildViews(Context context) {

		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		mTitleTextView = new CtripTextView(context);
		mTitleTextView.setFocusable(true);
		mTitleTextView.setFocusableInTouchMode(true);
		LayoutParams lp = new LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1);
		mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
		mTitleTextView.setTextAppearance(getContext(), nTitleStyle);
		// The attribute icon is sized by nIconWidth and nIconHeight, and placed by
		// nDrawableDirection; when those sizes are unset they stay 0.
		if (mIconDrawable != null) {
			mTitleTextView.setCompoundDrawable(mIconDrawable, nDrawableDirection, nIconWidth,
					nIconHeight);
		}
		mTitleTextView.setCompoundDrawablePadding(nDrawablePadding);
		// Goes through setTitleText so the required marker from bIsNecessary is applied to the
		// initial title too.
		setTitleText(mTiltleValue);
		// The title is added first, so it is child 0, the editor child 1, and any arrow or edit
		// icon comes after.
		addView(mTitleTextView, lp);

		// 设置EditTextView
		mEditText = new CtripEditText(context);
		mEditText.setEditorHint(mHintValue);
		mEditText.setInputType(nEditInputType);
		mEditText.setEditTextStyle(nEditStyle);
		mEditText.setGravity(Gravity.CENTER_VERTICAL);
		mEditText.setContentDescription("edit_text_description");
		setEditorHintColor(getResources().getColor(nHintColor));
		// Clears the editor's own background; setEditFrameBg can set a frame later.
		mEditText.setBackgroundResource(0);
		// For example, a max length of 11 installs a filter that stops input at 11 characters.
		if (nEditMaxLength != -1) {
			mEditText
					.setEditorFilters(new InputFilter[] { new InputFilter.LengthFilter(
							nEditMaxLength) });
		}
		lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT,
				2);
		addView(mEditText, lp);

		// The arrow has no weight, so it takes only its own width after the weighted title and
		// editor.
		if (bHasArrow) {
			ImageView imgArrow = new ImageView(context);
			imgArrow.setImageResource(R.drawable.icon_arrow);
			lp = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
			addView(imgArrow, lp);
		}
	}

	public void setLabelWidth(int width) {
		// The title gets a fixed pixel width, and the editor (weight 1) fills whatever width is
		// left.
		LayoutParams lp = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
		mTitleTextView.setLayoutParams(lp);
		lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT,
				1);
		mEditText.setLayoutParams(lp);
	}

	@Override
	public void clearFocus() {
		if (null != mEditText) {
			// Looks up the child with id 257 inside the editor and, if present, hides it before
			// the normal focus clearing.
			View clearBtn = mEditText.findViewById(257);
			if (clearBtn != null)
				clearBtn.setVisibility(View.GONE);
		}
		super.clearFocus();
	}

	public void requestEditFocus() {
		if (null != mEditText) {
			mEditText.requestFocus();
			mEditText.requestFocus();
			// Opens the system soft keyboard for the inner EditText once it has focus.
			CtripInputMethodManager.showSoftInput(mEditText.getmEditText());

		}
	}

	/**
	 * 显示清除的图标按钮
	 * 
	 * @param isShow
	 */
	public void showClearButton(boolean isShow) {
		mEditText.showClearButton(isShow);
	}

	public void setClearFocusChangeListenerNull() {
		this.mEditText.getmEditText().setOnFocusChangeListener(null);
	}

	/**
	 * 组件初始化代码
	 */
	public void setTitleViewDrawable(Drawable dr, boolean isRight) {

		// With the title no longer focusable in touch mode, a tap on it fires the click listener
		// straight away instead of first taking focus.
		mTitleTextView.setFocusable(false);
		mTitleTextView.setFocusableInTouchMode(false);
		// isRight marks this bar as the selected one: its editor is enabled and it gets the 1084bc
		// styles, while an unselected bar is disabled with 333333 styles.
		getmEditText().setEnabled(isRight);
		isRadioSelect = isRight;
		if (isRight) {
			setTitleAndValueStyle(R.style.text_15_1084bc,R.style.text_14_1084bc);
		} else {
			setTitleAndValueStyle(R.style.text_15_333333,R.style.text_14_333333);
		}
		// 是否显示清除上一个房间信息
		showClearButton(false);
		// 设置清除上一个房间信息
		mEditText.getmEditText().removeTextChangedListener(mRoomInputTextWatch);
		mEditText.getmEditText().addTextChangedListener(mRoomInputTextWatch);
		// 设置焦点消失的监听事件
		mEditText.getmEditText().setOnFocusChangeListener(
				mCtripEditorFocusChangedListener);
		// bHasRightEditIcon makes sure the edit icon view is added only on the first call; later
		// calls just change its visibility.
		if (!bHasRightEditIcon) {
			Drawable rightIconDrawable = getResources().getDrawable(
					R.drawable.icon_common_edit);
			setRightEditIcon(rightIconDrawable);
			bHasRightEditIcon = true;
		}
		// hidenRightEditIcon changes every ImageView child, so the arrow, when present, is shown
		// or hidden along with the edit icon.
		hidenRightEditIcon(isRight ? View.VISIBLE : View.INVISIBLE);
		if (dr != null) {
			mTitleTextView.setCompoundDrawable(dr, 0, nIconWidth, nIconHeight);
			// The click handler never changes isRadioSelect itself. The listener has to call
			// setTitleViewDrawable or setCurrentSelectStatus to flip the selection.
			mTitleTextView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isCanSelect) {
						if (isRadioSelect) {
							if (mTitleViewCallBackListener != null) {
								mTitleViewCallBackListener
										.unSelectEventCallBack(CtripEditableInfoBar.this);
							}
						} else {
							if (mTitleViewCallBackListener != null) {
								mTitleViewCallBackListener
										.sendEventCallBack(CtripEditableInfoBar.this);
							}
						}
					}

				}
			});
		}
	}

	public void setTitleAndValueStyle(int style1, int style2) {

		setTitleStyle(style1);
		getmEditText().setTextAppearance(getContext(), style2);
		// The hint color is set again after the appearance, so the hint stays ui_edit_hint
		// whatever the style defines.
		getmEditText().setHintTextColor(getResources().getColor(R.color.ui_edit_hint));
	}

	boolean isCanSelect = true;// 是否可以被选择

	public void setCanSelect(boolean isCanSelect) {
		// Passing false disables the editor, but passing true does not re-enable it.
		this.isCanSelect = isCanSelect;
		if (!isCanSelect) {

			this.mEditText.getmEditText().setEnabled(false);
		}
	}

	public boolean getCanSelect() {
		return isCanSelect;

	}

	boolean isRadioSelect = false;

	public boolean getCurrentSelectStatus() {
		return isRadioSelect;
	}

	public void setCurrentSelectStatus(boolean isSelect) {
		// Only the flag changes; styles, editor enablement and icon visibility stay as they are.
		isRadioSelect = isSelect;
	}

	public void setRightEditIcon(Drawable dr) {
		Resources res = getResources();
		DisplayMetrics metrics = res.getDisplayMetrics();
		if (dr != null) {
			// Each non-null call adds a new ImageView at the end of the row. It starts hidden and
			// has a 10dp right margin; a null drawable adds nothing.
			ImageView imgEditIcon = new ImageView(getContext());
			imgEditIcon.setVisibility(View.INVISIBLE);// 默认ICON为隐藏状态
			imgEditIcon.setImageDrawable(dr);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
			lp.rightMargin = DeviceUtil.getPixelFromDip(metrics, 10.0F);
			addView(imgEditIcon, lp);
		}
	}

	public void hidenRightEditIcon(int visibility) {
		// Walks only the direct children and applies the visibility to every ImageView among them.
		for (int i = 0; i < getChildCount(); i++) {
			View view = getChildAt(i);
			if (view instanceof ImageView) {
				((ImageView) view).setVisibility(visibility);
			}
		}
	}

	/**
	 * 修改状态
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Also toggles clickability and passes the state to the inner EditText and the title, so
		// the whole row is disabled together.
		this.setClickable(enabled);
		mEditText.getmEditText().setEnabled(enabled);
		mTitleTextView.setEnabled(enabled);
	}

	SelectCheckRoomListener mTitleViewCallBackListener;

	public void setSelectTitleViewListener(
			SelectCheckRoomListener mTitleViewCallBackListener) {
		this.mTitleViewCallBackListener = mTitleViewCallBackListener;
	}

	public CtripTextView getTitleTextView() {
		return this.mTitleTextView;
	}

	/** 焦点变化监听 */
	private View.OnFocusChangeListener mCtripEditorFocusChangedListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Gaining focus always shows the icons. Losing focus hides them only when the bar is
			// not selected, so a selected bar keeps its edit icon.
			if (hasFocus) {
				hidenRightEditIcon(View.VISIBLE);
			} else {
				if (!isRadioSelect) {
					hidenRightEditIcon(View.INVISIBLE);
				}
			}
		}
	};

	/** 输入框变化事件 */
	private TextWatcher mRoomInputTextWatch = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Each edit of the text hides the clear button again.
			showClearButton(false);
		}
	};

	public void setCleanImg(int res) {
		mEditText.setCleanImg(res);
	}

	public void setSelection(int index) {
		mEditText.setSelection(index);
	}

	public void setCtripKeyboard(boolean isCtrip){
		mEditText.setCtripKeyboard(isCtrip);
	}

	public void setCtripKeyboard(boolean isCtrip, View rootView){
		mEditText.setCtripKeyboard(isCtrip, rootView);
	}

	public void setCtripKeyboard(boolean isCtrip,int keyBoardType, View rootView){
		mEditText.setCtripKeyboard(isCtrip, keyBoardType, rootView);
	}

	public void hideCtripKeyboard(){
		mEditText.hideCtripKeyboard();
	}

	public void showCtripKeyboard(){
		mEditText.showCtripKeyboard();
	}

	/**
	 * 回调接口
	 */
	public interface SelectCheckRoomListener {
		public void sendEventCallBack(CtripEditableInfoBar infoBar);

		public void unSelectEventCallBack(CtripEditableInfoBar infoBar);

	}
}
