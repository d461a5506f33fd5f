/*
 * Builds the whole title bar in code: a square back button at the left, a single-line centred
 * title, and a right-hand frame that holds an image button and a text button. The setters show at
 * most one of the two right-hand children. Both right-hand children share one click handler, which
 * calls the two kinds of right listener in turn. A right listener set while the right side has
 * neither an icon nor text makes the text button show a default word.
 */
package gs.business.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gs.business.R;

/**
 * The title bar of the pages: a back button on the left (it goes back unless a listener is set),
 * the title in the middle, and on the right an image button or a text button.
 */
public class GSTitleView extends RelativeLayout {

    public interface OnLeftBtnClickListener {
        void onLeftBtnClick(View view);
    }

    public interface OnRightBtnClickListener {
        void onRightBtnClick(View view);
    }

    private final ImageView backButton;
    private final TextView titleText;
    private final FrameLayout rightView;
    private final ImageView rightButton;
    private final TextView rightText;

    private OnLeftBtnClickListener leftListener;
    private OnRightBtnClickListener rightListener;
    private View.OnClickListener rightClickListener;

    public GSTitleView(Context context) {
        this(context, null);
    }

    public GSTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // barHeight is 48 dp in pixels (144 px at density 3.0). It sizes the back and image
        // buttons as squares, sets the height of every child and gives the title's side margins.
        int barHeight = dp(48);
        setMinimumHeight(barHeight);
        // A background set through the layout's attributes is kept; only a bar without one turns
        // white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        backButton = new ImageView(context);
        backButton.setId(R.id.back_btn);
        backButton.setImageResource(R.drawable.gs_title_back);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        // Accessibility services read this description aloud for the image-only button.
        backButton.setContentDescription("返回");
        LayoutParams backParams = new LayoutParams(barHeight, barHeight);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backButton, backParams);

        titleText = new TextView(context);
        titleText.setId(R.id.title_text);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        // The title is centred in the whole bar, not between the buttons; margins of one bar
        // height on each side keep it clear of the back button and a square image button, and a
        // long title is cut with an ellipsis.
        titleParams.addRule(CENTER_IN_PARENT);
        titleParams.leftMargin = barHeight;
        titleParams.rightMargin = barHeight;
        addView(titleText, titleParams);

        // The frame wraps its content, so its width is that of the visible child; with both
        // children GONE it takes no width.
        rightView = new FrameLayout(context);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightView, rightParams);

        rightButton = new ImageView(context);
        rightButton.setScaleType(ImageView.ScaleType.CENTER);
        rightButton.setVisibility(GONE);
        rightView.addView(rightButton, new FrameLayout.LayoutParams(barHeight, barHeight));

        rightText = new TextView(context);
        rightText.setTextColor(Color.parseColor("#1A8CE6"));
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(dp(12), 0, dp(12), 0);
        rightText.setVisibility(GONE);
        rightView.addView(rightText, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, barHeight));

        // A set OnLeftBtnClickListener takes the click entirely; otherwise the click goes back
        // only when getContext() is itself an Activity, and in any other context it does nothing.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftListener != null) {
                    leftListener.onLeftBtnClick(v);
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        // The two kinds of right listener are independent: when both are set, both run,
        // OnRightBtnClickListener first.
        OnClickListener rightClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onRightBtnClick(v);
                }
                if (rightClickListener != null) {
                    rightClickListener.onClick(v);
                }
            }
        };
        rightButton.setOnClickListener(rightClick);
        rightText.setOnClickListener(rightClick);
        // An icon given by the rightIcon attribute goes through setRightButtonImage, so it shows
        // the image button and hides the text; recycle hands the TypedArray back once it has been
        // read.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GSTitleView);
        if (a.hasValue(R.styleable.GSTitleView_rightIcon)) {
            setRightButtonImage(a.getResourceId(R.styleable.GSTitleView_rightIcon, 0));
        }
        a.recycle();
    }

    /**
     * Rounds by adding 0.5 before the cast: 12 dp at density 2.625 is 31.5, plus 0.5 is 32.
     */
    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public CharSequence getTitle() {
        return titleText.getText();
    }

    public TextView getTitleView() {
        return titleText;
    }

    public View getBackButton() {
        return backButton;
    }

    /**
     * Only the image button; the text button is reached through getRightView.
     */
    public View getRightButton() {
        return rightButton;
    }

    /**
     * The right-hand area holding the image and the text button.
     */
    public View getRightView() {
        return rightView;
    }

    /**
     * Showing the image hides the text, but the text keeps its content, and showRightWord still
     * counts it as present.
     */
    public void setRightButtonImage(int resId) {
        rightButton.setImageResource(resId);
        rightButton.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
    }

    public void setRightButtonIcon(int resId) {
        setRightButtonImage(resId);
    }

    /**
     * Showing the text hides the image, but its drawable stays set.
     */
    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
        rightButton.setVisibility(GONE);
    }

    public void setBackButtonImage(int resId) {
        backButton.setImageResource(resId);
    }

    public void setBackButtonIcon(int resId) {
        setBackButtonImage(resId);
    }

    public void setBackIcon(int resId) {
        setBackButtonImage(resId);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; the title keeps its margins, so hiding the button
     * does not move it.
     */
    public void setLeftBtnVisibility(int visibility) {
        backButton.setVisibility(visibility);
    }

    /**
     * Replaces going back; null restores it.
     */
    public void setOnLeftBtnClickListener(OnLeftBtnClickListener listener) {
        leftListener = listener;
    }

    /**
     * The default word is decided at this call from the current icon and text. A listener set
     * before setRightButtonImage shows the word, and a later setRightButtonImage swaps it for the
     * icon. Setting the listener back to null does not remove a word already shown.
     */
    public void setOnRightBtnClickListener(OnRightBtnClickListener listener) {
        rightListener = listener;
        showRightWord();
    }

    /**
     * A right button with a listener and without an icon or text of its own shows the word "确定".
     */
    private void showRightWord() {
        if ((rightListener != null || rightClickListener != null) && rightButton.getDrawable() == null
                && rightText.length() == 0) {
            setRightText("确定");
        }
    }

    public void setRightClickListener(OnRightBtnClickListener listener) {
        setOnRightBtnClickListener(listener);
    }

    public void setOnButtonClickListener(OnRightBtnClickListener listener) {
        setOnRightBtnClickListener(listener);
    }

    /**
     * Like the two setters above it, this sets the right-button listener and replaces one set by
     * any of them; no listener is attached to the title text.
     */
    public void setOnTitleClickListener(OnRightBtnClickListener listener) {
        setOnRightBtnClickListener(listener);
    }

    /**
     * Setting this does not clear an OnRightBtnClickListener, and it leads to the same
     * default-word check.
     */
    public void setRightButtonListener(View.OnClickListener listener) {
        rightClickListener = listener;
        showRightWord();
    }
}
