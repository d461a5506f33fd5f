/*
 * A title bar built on RelativeLayout, with centered title text, an optional left button (an icon
 * or text) and an optional right button (an icon, text or a view the caller supplies). The
 * two-argument constructor first copies XML attributes into fields, and setupChildViews then
 * builds the child views from those fields, so attribute parsing must run first. Clicks on the
 * buttons all arrive at onClick, which routes them by view id to an OnTitleClickListener; a left
 * click can also dispatch a back key to the hosting activity. Public setters later change the
 * right button in place or replace it, and they choose text styles by measuring text against fixed
 * pixel widths.
 */
package ctrip.business.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.business.login.R;
import ctrip.business.login.view.CtripBaseActivity;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

public class CtripTitleView extends RelativeLayout implements View.OnClickListener {

    /**
     * The 18 style is tried first for every title; setTitleText switches to the small 14 style
     * when the text measured in the 18 style reaches nTitleWidth.
     */
    public static final int TITLE_TEXT_DEFAULT_STYLE = R.style.text_18_ffffff;
    public static final int TITLE_TEXT_DEFAULT_STYLE_SMALL = R.style.text_14_ffffff;
    private static final int BTN_TEXT_DEFAULT_STYLE = R.style.text_14_ffffff;
    private static final int BTN_TEXT_SMALL_STYLE = R.style.text_12_ffffff;

    private static final int LEFT_BTN_DEFAULT_BG = R.drawable.btn_title_left_bg_selector;
    private static final int RIGHT_BTN_DEFAULT_BG = R.drawable.btn_title_right_bg_selector;

    /**
     * Dp inset kept on each side of the title; twice this value is subtracted from the screen
     * width to get nTitleWidth.
     */
    public static final int PADDING_TITLE = 70;
    /**
     * Width in dp of the left button and of the right text or container button; it is converted to
     * pixels wherever it is used.
     */
    public static final int BTN_DEFAULT_WIDTH = 55;
    public static final int BTN_DEFAULT_HEIGHT = 55;
    /**
     * Size in dp of icon views: the left icon, and the default size of the right icon.
     */
    private static final int BTN_ICON_DEFAULT_SIZE = 22;
    // 右侧按钮默认与控件右侧的间距
    private static final int RIGHT_BTN_ICON_DEFAULT_MARGIN = 15;

    /**
     * onClick dispatches on these ids; the icon variant and the text variant of the left button
     * both end up with ID_LEFT_BUTTON.
     */
    private static final int ID_LEFT_BUTTON = 0x1001;
    private static final int ID_TITLE = 0x1002;
    private static final int ID_RIGHT_BUTTON = 0x1003;

    /*
     * property
     */
    private OnTitleClickListener mOnTitleClickListener;

    private String mTitleText;
    /**
     * Resource id of the title text appearance, from XML or TITLE_TEXT_DEFAULT_STYLE; it only
     * applies until setTitleText sets its own styles.
     */
    private int nTextStyleId;
    private String mBtnLeftText;
    private Drawable mBtnLeftDrawable;
    private Drawable mBtnLeftBgDrawable;
    private String mBtnRightText;
    private Drawable mBtnRightDrawable;
    /**
     * Background shared by the right button, and also by a left text button whose text is set
     * through setTitleLeftButtonText. Several paths fill it lazily with RIGHT_BTN_DEFAULT_BG when
     * it is null.
     */
    private Drawable mBtnBgDrawable;
    private boolean bShowShadow;
    private boolean bShowRightBtnBg;
    private boolean bShowLeftBtn;
    /**
     * When true, a left click also sends a back key to the activity after notifying the listener.
     */
    private boolean bLeftButtonBack;

    /**
     * Right button size in pixels, or a WRAP_CONTENT or MATCH_PARENT constant; it is rewritten to
     * the container size when a background container or text button is built.
     */
    private int nBtnRightWidth;
    private int nBtnRightHeight;
    private int nBtnTextPadding;
    /**
     * -1 means no custom button style, so the code falls back to the 14 or 12 style.
     */
    private int nBtnTextStyleId;
    private int nBtnLeftWidth;
    private int nBtnLeftHeight;
    /**
     * Pixel width of the title view, and the threshold for measuring the title text.
     */
    private int nTitleWidth;

    /*
     * data
     */
    private TextView mTitleTextView;
    private View mLeftBtnView;
    private View mRightBtnView;

    public CtripTitleView(Context context) {
        this(context, null);
    }

    /**
     * initFromAttributes must run before setupChildViews, because the latter reads only the fields
     * the former fills.
     */
    public CtripTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
        setupChildViews(context);
    }

    /**
     * Without attrs, bShowLeftBtn and bLeftButtonBack keep their Java default of false, so no left
     * button is built and a left click would not go back.
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CtripTitleView);
            mTitleText = ta.getString(R.styleable.CtripTitleView_login_title_text);
            nTextStyleId = ta.getResourceId(R.styleable.CtripTitleView_login_title_text_appearance,
                    TITLE_TEXT_DEFAULT_STYLE);

            // Left button attributes are read only when the button is shown; otherwise its text,
            // drawables and sizes stay null or 0.
            bShowLeftBtn = ta.getBoolean(R.styleable.CtripTitleView_login_title_show_left_btn, true);
            if (bShowLeftBtn) {
                mBtnLeftText = ta.getString(R.styleable.CtripTitleView_login_title_btn_left_text);
                nBtnLeftWidth = ta.getDimensionPixelSize(R.styleable.CtripTitleView_login_title_btn_left_width, 0);
                nBtnLeftHeight = ta.getDimensionPixelSize(R.styleable.CtripTitleView_login_title_btn_left_height, 0);
                mBtnLeftDrawable = ta.getDrawable(R.styleable.CtripTitleView_login_title_btn_left_drawable);
                // 没有设置属性时，使用默认的drawable.
                if (mBtnLeftDrawable == null) {
                    mBtnLeftDrawable = getResources().getDrawable(R.drawable.btn_back_arrow);
                }
                // The left background has no attribute and always starts as LEFT_BTN_DEFAULT_BG.
                mBtnLeftBgDrawable = getResources().getDrawable(LEFT_BTN_DEFAULT_BG);
            }

            bShowRightBtnBg = ta.getBoolean(R.styleable.CtripTitleView_login_title_show_right_btn_bg, false);
            mBtnRightText = ta.getString(R.styleable.CtripTitleView_login_title_btn_text);
            mBtnRightDrawable = ta.getDrawable(R.styleable.CtripTitleView_login_title_btn_drawable);

            // 默认右侧按钮显示icon时的宽高值为22dp
            int defaultIconBtnSize = DeviceUtil.getPixelFromDip(context.getResources().getDisplayMetrics(),
                    BTN_ICON_DEFAULT_SIZE);
            // Both right dimensions default to the 22dp icon size; with a background container
            // they become the size of the inner icon.
            nBtnRightWidth = ta.getDimensionPixelSize(R.styleable.CtripTitleView_login_title_btn_width,
                    defaultIconBtnSize);
            nBtnRightHeight = ta.getDimensionPixelSize(R.styleable.CtripTitleView_login_title_btn_height,
                    defaultIconBtnSize);

            nBtnTextPadding = ta.getDimensionPixelSize(R.styleable.CtripTitleView_login_title_btn_text_padding, 0);
            nBtnTextStyleId = ta.getResourceId(R.styleable.CtripTitleView_login_title_btn_text_appearance, -1);

            mBtnBgDrawable = ta.getDrawable(R.styleable.CtripTitleView_login_title_btn_bg);
            bShowShadow = ta.getBoolean(R.styleable.CtripTitleView_login_title_bg_show_shadow, true);
            bLeftButtonBack = ta.getBoolean(R.styleable.CtripTitleView_login_title_leftbutton_back, true);
            // All reads are done by this point; the TypedArray must not be touched after recycle.
            ta.recycle();

            // A background from XML is already applied by the super constructor and is kept; the
            // title bar image is only the fallback.
            if (getBackground() == null) {
                setBackgroundResource(R.drawable.pic_titlebar);
            }
        } else {
            // Without attrs, the right background is loaded eagerly and the right size wraps its
            // content.
            bShowShadow = false;
            setBackgroundResource(R.drawable.pic_titlebar);
            mTitleText = null;
            nTextStyleId = TITLE_TEXT_DEFAULT_STYLE;
            mBtnLeftText = null;
            mBtnLeftBgDrawable = getResources().getDrawable(LEFT_BTN_DEFAULT_BG);
            mBtnRightText = null;
            mBtnBgDrawable = getResources().getDrawable(RIGHT_BTN_DEFAULT_BG);
            nBtnRightWidth = LayoutParams.WRAP_CONTENT;
            nBtnRightHeight = LayoutParams.WRAP_CONTENT;
            nBtnTextStyleId = -1;
        }
    }

    @SuppressWarnings("deprecation")
    private void setupChildViews(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // Example: a 1080px-wide screen at density 3 gives 70dp = 210px, so the title width is
        // 1080 - 420 = 660px.
        nTitleWidth = dm.widthPixels - DeviceUtil.getPixelFromDip(dm, PADDING_TITLE) * 2;

        // setup title child view
        TextView txtTitle = new TextView(context);
        txtTitle.setId(ID_TITLE);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setEllipsize(TextUtils.TruncateAt.END);
        // The Context-taking setTextAppearance is the deprecated API, which is why the method
        // suppresses deprecation warnings.
        txtTitle.setTextAppearance(context, nTextStyleId); // TextAppearance
        // No click listener is attached to the title here, so onClick is not called for it.
        txtTitle.setClickable(false); // eventDispatch

        LayoutParams pm = new LayoutParams(nTitleWidth, LayoutParams.WRAP_CONTENT);
        pm.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(txtTitle, pm);
        mTitleTextView = txtTitle;
        // setTitleText re-applies its own 18 or 14 styles, so a custom XML title appearance stays
        // in effect only while no title string is set.
        if (!StringUtil.emptyOrNull(mTitleText)) {
            setTitleText(mTitleText);
        }

        // if has left button, add it
        View leftView = null;
        int nLeftBtnWidth = LayoutParams.WRAP_CONTENT;
        // There are three cases: no left button, an icon button when the text is empty, or a text
        // button.
        if (!bShowLeftBtn) {
            leftView = null;
        } else if (TextUtils.isEmpty(mBtnLeftText)) {
            // 没有文字时使用图标按钮
            View img = new View(context);
            if (mBtnLeftDrawable == null) {
                mBtnLeftDrawable = getResources().getDrawable(R.drawable.btn_back_arrow);
            }
            img.setBackgroundDrawable(mBtnLeftDrawable);
            int defaultBtnIconSize = DeviceUtil.getPixelFromDip(dm, BTN_ICON_DEFAULT_SIZE);

            FrameLayout fl = new FrameLayout(context);
            if (mBtnLeftBgDrawable == null) {
                mBtnLeftBgDrawable = getResources().getDrawable(LEFT_BTN_DEFAULT_BG);
            }
            fl.setBackgroundDrawable(mBtnLeftBgDrawable);
            FrameLayout.LayoutParams iFp = new FrameLayout.LayoutParams(defaultBtnIconSize, defaultBtnIconSize);
            iFp.gravity = Gravity.CENTER;
            fl.addView(img, iFp);
            leftView = fl;
            // The container is 55dp wide and, through pmLeft below, full height, so the touch
            // target spans the whole bar height.
            nLeftBtnWidth = DeviceUtil.getPixelFromDip(dm, BTN_DEFAULT_WIDTH);
        } else {
            TextView txtLeftBtn = new TextView(context);
            txtLeftBtn.setId(ID_LEFT_BUTTON);
            txtLeftBtn.setGravity(Gravity.CENTER);
            txtLeftBtn.setSingleLine(true);
            txtLeftBtn.setEllipsize(TextUtils.TruncateAt.END);
            txtLeftBtn.setText(mBtnLeftText);

            // A custom button style applies to the left text button as well; otherwise it uses the
            // 14 style.
            if (nBtnTextStyleId != -1) {
                txtLeftBtn.setTextAppearance(context, nBtnTextStyleId);
            } else {
                txtLeftBtn.setTextAppearance(context, BTN_TEXT_DEFAULT_STYLE);
            }
            if (mBtnLeftBgDrawable == null) {
                mBtnLeftBgDrawable = context.getResources().getDrawable(LEFT_BTN_DEFAULT_BG);
            }
            txtLeftBtn.setBackgroundDrawable(mBtnLeftBgDrawable);
            leftView = txtLeftBtn;
            nLeftBtnWidth = DeviceUtil.getPixelFromDip(dm, BTN_DEFAULT_WIDTH);
        }
        // Both left variants get ID_LEFT_BUTTON, so onClick treats them the same way.
        mLeftBtnView = leftView;
        if (mLeftBtnView != null) {
            mLeftBtnView.setId(ID_LEFT_BUTTON);
            mLeftBtnView.setClickable(true);
            mLeftBtnView.setOnClickListener(this);

            LayoutParams pmLeft = new LayoutParams(nLeftBtnWidth, LayoutParams.MATCH_PARENT);
            pmLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            pmLeft.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            addView(mLeftBtnView, pmLeft);
        }
        // setup right button child view
        int nRightMargin = 0;
        // An icon right button is built only when there is no right text and a drawable is set;
        // text takes the setTitleButtonText path; with neither, no right button exists.
        if (TextUtils.isEmpty(mBtnRightText) && mBtnRightDrawable != null) {
            View img = new View(context);// options btn image
            img.setBackgroundDrawable(mBtnRightDrawable);
            // With a background, the icon keeps nBtnRightWidth x nBtnRightHeight (22dp by default)
            // inside the container, and the fields are then rewritten to the 55dp full-height
            // container size for pmRight below.
            if (bShowRightBtnBg) {
                int nBtnHeight = nBtnRightHeight;
                int nBtnWidth = nBtnRightWidth;

                FrameLayout fl = new FrameLayout(context);
                if (mBtnBgDrawable == null) {
                    mBtnBgDrawable = getResources().getDrawable(RIGHT_BTN_DEFAULT_BG);
                }
                fl.setBackgroundDrawable(mBtnBgDrawable);
                FrameLayout.LayoutParams iFp = new FrameLayout.LayoutParams(nBtnWidth, nBtnHeight);
                iFp.gravity = Gravity.CENTER;
                fl.addView(img, iFp);
                mRightBtnView = fl;
                // 按钮容器使用默认宽度，高度占满父布局
                nBtnRightWidth = DeviceUtil.getPixelFromDip(dm, BTN_DEFAULT_WIDTH);
                nBtnRightHeight = LayoutParams.MATCH_PARENT;
            } else {
                // A bare icon keeps its own size and gets a 15dp gap from the right edge.
                nRightMargin = DeviceUtil.getPixelFromDip(dm, RIGHT_BTN_ICON_DEFAULT_MARGIN);
                mRightBtnView = img;
            }
        } else if (!TextUtils.isEmpty(mBtnRightText)) {
            // setTitleButtonText creates and attaches the text button itself, so the getParent
            // check below skips adding it a second time.
            setTitleButtonText(mBtnRightText);
        }

        // Only views built above and not yet attached pass this check.
        if (mRightBtnView != null && mRightBtnView.getParent() == null) {
            mRightBtnView.setId(ID_RIGHT_BUTTON);
            mRightBtnView.setClickable(true);
            mRightBtnView.setOnClickListener(this);

            LayoutParams pmRight = new LayoutParams(nBtnRightWidth, nBtnRightHeight);
            pmRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            pmRight.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            pmRight.rightMargin = nRightMargin;
            addView(mRightBtnView, pmRight);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case ID_TITLE:
            if (mOnTitleClickListener != null) {
                mOnTitleClickListener.onTitleClick(v);
            }
            break;
        case ID_RIGHT_BUTTON:
            if (mOnTitleClickListener != null) {
                mOnTitleClickListener.onButtonClick(v);
            }
            break;
        case ID_LEFT_BUTTON:
            if (mOnTitleClickListener != null) {
                mOnTitleClickListener.onLogoClick(v);
            }
            if (bLeftButtonBack) {
                sendKeyBackEvent();
            }
            break;
        }
    }

    /**
     * Only an ACTION_DOWN back event is built, and it goes straight to the activity's onKeyDown.
     * If the context is not one of these activity types, nothing happens.
     */
    private void sendKeyBackEvent() {
        Context ctx = getContext();
        if (ctx instanceof CtripBaseActivity) {
            KeyEvent backKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            ((CtripBaseActivity) ctx).onKeyDown(KeyEvent.KEYCODE_BACK, backKeyEvent);
        } else if (ctx instanceof Activity) {
            KeyEvent backKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            ((Activity) ctx).onKeyDown(KeyEvent.KEYCODE_BACK, backKeyEvent);
        }
    }

    /*** Public functions **/

    public void setOnTitleClickListener(OnTitleClickListener l) {
        mOnTitleClickListener = l;
    }

    /**
     * resId 0 maps to null, which setTitleText ignores, so the current title stays.
     */
    public void setTitleText(int resId) {
        if (resId != 0) {
            setTitleText(getResources().getString(resId));
        } else {
            setTitleText(null);
        }
    }

    /**
     * Null leaves the title untouched. Example: with nTitleWidth 660px, text that measures 700px
     * in the 18 style is measured again in the 14 style; at 540px it fits and is centered. If it
     * still reaches 660px, it is left-aligned so its start shows and the end is ellipsized.
     */
    public void setTitleText(CharSequence title) {
        if (title != null) {
            mTitleTextView.setTextAppearance(getContext(), TITLE_TEXT_DEFAULT_STYLE);
            if (isOverTextView(title.toString(), mTitleTextView, nTitleWidth)) {
                mTitleTextView.setTextAppearance(getContext(), TITLE_TEXT_DEFAULT_STYLE_SMALL);
                if (isOverTextView(title.toString(), mTitleTextView, nTitleWidth)) {
                    mTitleTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                } else {
                    mTitleTextView.setGravity(Gravity.CENTER);
                }
            } else {
                mTitleTextView.setTextAppearance(getContext(), TITLE_TEXT_DEFAULT_STYLE);
                mTitleTextView.setGravity(Gravity.CENTER);
            }
            mTitleTextView.setText(title);
        }
    }

    /**
     * 设置标题支持多行显示
     *
     * @param lineCount
     *            最大行数
     */
    public void setTitleTextMultiLine(int lineCount) {
        // Values of 0 or below are ignored; 1 returns the title to a single line.
        if (lineCount > 0 && mTitleTextView != null) {
            if (lineCount > 1) {
                mTitleTextView.setSingleLine(false);
                mTitleTextView.setMaxLines(lineCount);
            } else {
                mTitleTextView.setSingleLine(true);
            }
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * 设置左侧返回按钮文字
     *
     * @param resId
     */
    public void setTitleLeftButtonText(int resId) {
        if (resId != 0) {
            setTitleLeftButtonText(getResources().getString(resId));
        } else {
            setTitleLeftButtonText(null);
        }
    }

    /**
     * 设置左侧返回按钮文字
     *
     * @param text
     */
    public void setTitleLeftButtonText(CharSequence text) {
        // This only acts when the left button is a TextView, that is, one built from left text; an
        // icon left button ignores this call. Empty or null text removes the listener and
        // background, which makes the button inert. Non-empty text uses the right button
        // background mBtnBgDrawable.
        if (mLeftBtnView instanceof TextView) {
            TextView mLeftBtn = (TextView) mLeftBtnView;
            mLeftBtn.setText(text);
            if (text == null || text.length() == 0) {
                mLeftBtn.setOnClickListener(null);
                mLeftBtn.setBackgroundDrawable(null);
            } else {
                mLeftBtn.setOnClickListener(this);
                if (mBtnBgDrawable != null) {
                    mLeftBtn.setBackgroundDrawable(mBtnBgDrawable);
                }
            }
        }
    }

    /**
     * resId 0 maps to null, which the CharSequence overload treats as a no-op.
     */
    public void setTitleButtonText(int resId) {
        if (resId != 0) {
            setTitleButtonText(getResources().getString(resId));
        } else {
            setTitleButtonText(null);
        }
    }

    public void setTitleButtonText(CharSequence text) {
        // Null or empty text is ignored, so any existing right text stays.
        if (text == null || text.length() == 0) {
            // do nothing
        } else {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // 没有右侧按钮时新建文字按钮
            if (mRightBtnView == null) {
                TextView txtBtn = new TextView(getContext());
                txtBtn.setGravity(Gravity.CENTER);
                txtBtn.setPadding(nBtnTextPadding, 0, nBtnTextPadding, 0);
                txtBtn.setSingleLine(true);
                txtBtn.setEllipsize(TextUtils.TruncateAt.END);
                txtBtn.setId(ID_RIGHT_BUTTON);
                txtBtn.setTextColor(getResources().getColorStateList(R.color.title_btn_comm_text_selector));
                txtBtn.setClickable(true);

                mRightBtnView = txtBtn;
                nBtnRightWidth = DeviceUtil.getPixelFromDip(dm, BTN_DEFAULT_WIDTH);
                nBtnRightHeight = LayoutParams.MATCH_PARENT;
                mRightBtnView.setOnClickListener(this);
                LayoutParams pmRight = new LayoutParams(nBtnRightWidth, nBtnRightHeight);
                pmRight.addRule(ALIGN_PARENT_RIGHT, TRUE);
                pmRight.addRule(CENTER_VERTICAL, TRUE);
                addView(mRightBtnView, pmRight);
            }

            if (mRightBtnView instanceof TextView) {
                TextView txtRight = (TextView) mRightBtnView;

                txtRight.setIncludeFontPadding(false);

                // With no custom style, the text is measured in the 14 style against
                // nBtnRightWidth (55dp in pixels) and drops to the 12 style if it reaches that
                // width; beyond that, ellipsizing shortens it.
                if (nBtnTextStyleId == -1) {
                    txtRight.setTextAppearance(getContext(), BTN_TEXT_DEFAULT_STYLE);
                    if (isOverTextView(text.toString(), txtRight, nBtnRightWidth)) {
                        txtRight.setTextAppearance(getContext(), BTN_TEXT_SMALL_STYLE);
                    }
                } else {
                    txtRight.setTextAppearance(getContext(), nBtnTextStyleId);
                }

                txtRight.setText(text);

                // The listener and background are cleared and then re-attached, so repeated calls
                // leave exactly one of each.
                txtRight.setOnClickListener(null);
                txtRight.setBackgroundDrawable(null);

                txtRight.setOnClickListener(this);
                // On first use the default background is loaded and the button is forced to 55dp
                // full height; the cast holds because the view was added to this RelativeLayout.
                if (mBtnBgDrawable == null) {
                    mBtnBgDrawable = getResources().getDrawable(RIGHT_BTN_DEFAULT_BG);
                    nBtnRightWidth = DeviceUtil.getPixelFromDip(dm, BTN_DEFAULT_WIDTH);
                    nBtnRightHeight = LayoutParams.MATCH_PARENT;

                    LayoutParams lp = (LayoutParams) txtRight.getLayoutParams();
                    lp.width = nBtnRightWidth;
                    lp.height = nBtnRightHeight;
                    txtRight.setLayoutParams(lp);
                }
                txtRight.setBackgroundDrawable(mBtnBgDrawable);
            }
        }
    }

    /**
     * 设置按钮图标
     *
     * @param resId
     */
    public void setTitleButtonDrawable(int resId) {
        if (resId != 0) {
            setTitleButtonDrawable(getResources().getDrawable(resId));
        } else {
            setTitleButtonDrawable((Drawable) null);
        }
    }

    /**
     * 设置右侧文字按钮的文字颜色
     */
    public void setBtnRightTextColor() {
        // Only a text right button is recolored; other right views are ignored.
        if (mRightBtnView != null && mRightBtnView instanceof TextView) {
            TextView txtRight = (TextView) mRightBtnView;
            txtRight.setTextColor(getResources().getColor(R.color.hotel_btn_comm_text_selector));
        }
    }

    /**
     * On a text button the drawable sits to the left of the text, and null clears it. An ImageView
     * right button exists only when one is passed to setTitleBtnView; other right views are
     * ignored.
     */
    private void setTitleButtonDrawable(Drawable drawable) {
        if (mRightBtnView instanceof TextView) {
            TextView txtRight = (TextView) mRightBtnView;
            txtRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            if (mBtnBgDrawable != null) {
                txtRight.setBackgroundDrawable(mBtnBgDrawable);
            }

        } else if (mRightBtnView instanceof ImageView) {
            ImageView img = (ImageView) mRightBtnView;
            img.setImageDrawable(drawable);
            if (mBtnBgDrawable != null && img.getBackground() == null) {
                img.setBackgroundDrawable(mBtnBgDrawable);
            }
        }
    }

    public void setTitleButtonBackground(int resid) {
        if (resid != 0) {
            setTitleButtonBackground(getResources().getDrawable(resid));
        } else {
            setTitleButtonBackground((Drawable) null);
        }
    }

    /**
     * Icon right buttons from setupChildViews are plain Views or FrameLayouts, so this call
     * ignores them.
     */
    public void setTitleButtonBackground(Drawable btnBg) {
        // 对于有右侧按钮的titleview才允许设置右侧按钮背景
        if (mRightBtnView instanceof TextView || mRightBtnView instanceof ImageView) {
            if (mBtnBgDrawable != null) {
                // The old drawable's callback is cleared before the drawable is dropped, so it no
                // longer holds a reference to the view.
                mBtnBgDrawable.setCallback(null);
                mBtnBgDrawable = null;
            }
            mBtnBgDrawable = btnBg;
            mRightBtnView.setBackgroundDrawable(btnBg);
            if (btnBg != null) {
                // The current measured width is fixed in the layout params so the new background
                // cannot resize the button; before the first measure the width is 0 and the params
                // are left as they are.
                int width = mRightBtnView.getMeasuredWidth();
                if (width > 0) {
                    LayoutParams lp = (LayoutParams) mRightBtnView.getLayoutParams();
                    lp.width = width;
                    mRightBtnView.setLayoutParams(lp);
                }
            }
        }
    }

    public void setTitleButtonEnable(boolean enable) {
        // A right button must exist; unlike setTitleButtonVisibility, there is no null check here.
        mRightBtnView.setEnabled(enable);
    }

    public void setTitleButtonVisibility(int visible) {
        if (mRightBtnView != null) {
            mRightBtnView.setVisibility(visible);
        }
    }

    public void setTitleButtonVisible(boolean visible) {
        setTitleButtonVisible(visible, false);
    }

    public void setLeftButtonVisible(int visibility) {
        if (mLeftBtnView != null) {
            mLeftBtnView.setVisibility(visibility);
        }
    }

    /**
     * The fade runs only when anim is true and the visibility actually changes; hiding uses GONE,
     * so the space is freed. A right button must exist.
     */
    public void setTitleButtonVisible(boolean visible, boolean anim) {
        if (visible) {
            if (mRightBtnView.getVisibility() != View.VISIBLE && anim) {
                mRightBtnView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
            }
            mRightBtnView.setVisibility(View.VISIBLE);
        } else {
            if (mRightBtnView.getVisibility() == View.VISIBLE && anim) {
                mRightBtnView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
            }
            mRightBtnView.setVisibility(View.GONE);
        }
    }

    /**
     * 添加按钮View
     */
    public void setTitleBtnView(View btnView) {
        setTitleBtnView(btnView, 0, 0);
    }

    /**
     * 替换右侧按钮View，宽高单位为dp
     *
     * @param btnView
     * @param width
     * @param height
     */
    public void setTitleBtnView(View btnView, float width, float height) {
        // The old view is detached and its listener cleared; passing null simply removes the right
        // button. Example: width 40 at density 3 gives 120px.
        if (mRightBtnView != null) {
            mRightBtnView.setOnClickListener(null);
            removeView(mRightBtnView);
            mRightBtnView = null;
        }
        if (btnView != null) {
            // Width and height are in dp and converted to pixels here. A size of 0 wraps the content.
            final int defaultWidth = width > 0
                    ? DeviceUtil.getPixelFromDip(getResources().getDisplayMetrics(), width) : LayoutParams.WRAP_CONTENT;
            final int defaultHeight = height > 0
                    ? DeviceUtil.getPixelFromDip(getResources().getDisplayMetrics(), height) : LayoutParams.WRAP_CONTENT;
            LayoutParams pmRight = new LayoutParams(defaultWidth, defaultHeight);

            pmRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            pmRight.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            addView(btnView, pmRight);
            // The id is set after adding, which is enough for onClick to route clicks here as the
            // right button.
            btnView.setId(ID_RIGHT_BUTTON);
            btnView.setOnClickListener(this);
            mRightBtnView = btnView;
        }
    }

    public void setTitleButtonIfRightBtnNull(int resid) {
        // An attached right button is left unchanged. Otherwise a TextView holding the icon is
        // created with width nBtnRightWidth, which is WRAP_CONTENT when the view was created
        // without attrs.
        if (mRightBtnView == null || mRightBtnView.getParent() == null) {
            mRightBtnView = new TextView(getContext());
            // setup right button child view
            mRightBtnView.setId(ID_RIGHT_BUTTON);
            mRightBtnView.setClickable(true);
            mRightBtnView.setOnClickListener(this);

            LayoutParams pmRight = new LayoutParams(nBtnRightWidth, LayoutParams.MATCH_PARENT);
            pmRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            pmRight.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            addView(mRightBtnView, pmRight);

            TextView txtBtn = (TextView) mRightBtnView;
            // resid goes straight to getDrawable, so it must be a valid drawable id.
            txtBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(resid), null, null, null);
            if (mBtnBgDrawable != null) {
                txtBtn.setBackgroundDrawable(mBtnBgDrawable);
            }
        }
    }

    public void setTitleView(View view) {
        // The view is added on top of the existing title TextView, which is neither removed nor
        // hidden; each call adds one more view.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        addView(view, lp);
    }

    /**
     * 通过测量判断字符串是否超出textview显示区域
     *
     * @param str
     * @param textView
     * @param width
     * @return
     */
    private boolean isOverTextView(String str, TextView textView, int width) {
        TextPaint paint = textView.getPaint();
        // The float width is truncated before comparing, and reaching the width counts as over.
        // Example: width 165 and a measured 165.4 give 165 >= 165, which returns true.
        return (int) paint.measureText(str.toString()) >= width;
    }

    /**
     * onLogoClick is called for the left button, onButtonClick for the right one and onTitleClick
     * for the title id.
     */
    public static interface OnTitleClickListener {
        public void onLogoClick(View view);

        public void onTitleClick(View view);

        public void onButtonClick(View view);
    }

    /**
     * Empty implementations, so a caller can override only the callbacks it needs.
     */
    public static class SimpleTitleClickListener implements OnTitleClickListener {
        public void onLogoClick(View view) {
        }

        public void onTitleClick(View view) {
        }

        public void onButtonClick(View view) {
        }
    }
}
