/*
 * Frame layout that draws loading, error and empty masks over its content, each mask identified by
 * an integer view type. defaultLayout maps a type to a layout resource and is filled from XML
 * attributes in init or by setDefaultView. showView inflates the chosen type's layout on first
 * use, caches it in cachedLayout, adds it full-size and brings it to the front, and hides every
 * other registered type. getViewTypeByErrorCode maps request error codes to view types. A refresh
 * listener set before a mask is inflated is wired to that mask's retry button.
 */
package gs.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import gs.business.R;
import gs.business.utils.ViewCompat;
import gs.business.view.widget.GSButton;

import pl.droidsonroids.gif.GifImageView;

public class GSFrameLayout4Loading extends FrameLayout {


    /**
     * Registry from view type to layout resource; only keys present here take part in showView,
     * and 7 is just the initial capacity.
     */
    private SparseIntArray defaultLayout = new SparseIntArray(7);
    /**
     * Cache from view type to inflated view. It also holds views made by doShowDIYView, whose
     * types need not appear in defaultLayout.
     */
    public SparseArray<View> cachedLayout = new SparseArray<View>(7);

    public static final int ViewType_Loading = 0;
    public static final int ViewType_DefaultException = 1;
    public static final int ViewType_DefaultNetworkException = 2;
    public static final int ViewType_DefaultDataException = 3;
    public static final int ViewType_NoNetwork = 4;
    public static final int ViewType_Timeout = 5;
    public static final int ViewType_NoData = 6;
    public static final int ViewType_For_Search = 8;
    public static final int ViewType_Loading_For_MyHome = 9;
    public static final int ViewType_Exception_For_MyHome = 10;
    public static final int ViewType_EmptyView_For_MyHome = 11;
    public static final int ViewType_EmptyView = -1;

    /**
     * Set by initView from the empty-type view inflated most recently. These stay null until an
     * empty view has been shown, and until then the setEmptyView methods return null.
     */
    private ImageView icon;
    private TextView tip;
    private GSButton empty_btn;

    //从服务器返回错误
    public static final int EXP_FROM_SERVER_COMMON = 10001;
    public static final int EXP_SERVICE_FAIL_INFO = 150101;
    //网络异常
    public static final int EXP_NETWORK_NOTAVAILABLE = 90001; //用户手机网络不可用
    public static final int EXP_NETWORK_NOGOOD = 90002;
    public static final int EXP_REQUEST_TIMEOUT = 90003; // 请求超时

    public static final int EXP_SERVICE_FAIL = 90004; //服务端返回不正确
    public static final int EXP_ILLEGAL_PRICE = 90005; //非法的价格
    public static final int EXP_NO_SUCH_BUSINESS = 91002;


    /**
     * Package-visible so RefreshClickForwarder can read it at click time.
     */
    OnClickListener mRefreshClickListener;

    private View mLoadingView;

    private LayoutInflater mInflater;


    public GSFrameLayout4Loading(Context context) {
        super(context);
        init(context, null);
    }

    public GSFrameLayout4Loading(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GSFrameLayout4Loading(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (isInEditMode())
            return;
        mInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Without attributes, as with the one-argument constructor, no defaults are registered.
        // Every showView call then finds no keys and shows nothing until setDefaultView is called.
        if(attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GSFrameLayout4Loading);

            if (a != null) {
                setDefaultView(ViewType_Loading, a.getResourceId(
                        R.styleable.GSFrameLayout4Loading_loadingView,
                        R.layout.gs_common_loading_indicator));
                setDefaultView(ViewType_DefaultException, a.getResourceId(
                        R.styleable.GSFrameLayout4Loading_defaultExceptionView,
                        R.layout.gs_loading_error_default_style));

                // Reads the same loadingView attribute as ViewType_Loading, so when that attribute
                // is set the search type gets the same layout; only the fallback differs.
                setDefaultView(ViewType_For_Search, a
                        .getResourceId(
                                R.styleable.GSFrameLayout4Loading_loadingView,
                                R.layout.gs_loading_layout_for_search));

                // The empty and MyHome layouts ignore attributes and always use fixed resources.
                setDefaultView(ViewType_EmptyView, R.layout.gs_empty_view);

                //下面三行供myhome专用
                setDefaultView(ViewType_Loading_For_MyHome, R.layout.gs_loading_layout_for_myhome);
                setDefaultView(ViewType_Exception_For_MyHome, R.layout.gs_loading_error_style_for_myhome);
                setDefaultView(ViewType_EmptyView_For_MyHome, R.layout.gs_empty_view_for_myhome);
                a.recycle();
            }
        }
    }

    public void setDefaultView(int layoutId, int res) {
        defaultLayout.put(layoutId, res);
    }

    public int getDefaultViewResId(int layoutId) {
        // SparseIntArray returns 0 for a type that was never registered.
        return defaultLayout.get(layoutId);
    }

    /******************************
     * 用于显示对应布局
     *********************************/

    public void showView(int layoutId) {
        // Loops over registered types only: the matching one is shown and every other one is
        // hidden. If layoutId is not registered, for example ViewType_NoNetwork (4) when only the
        // XML defaults exist, all registered masks are hidden and none is shown.
        int num = defaultLayout.size();
        for (int i = 0; i < num; i++) {
            int key = defaultLayout.keyAt(i);
            if (key == layoutId)
                doShowView(key);
            else
                hideView(key);
        }
    }

    private void hideView(int layoutId) {
        View view = cachedLayout.get(layoutId);
        if (null != view) {
            view.setVisibility(View.GONE);
        }
    }

    private void doShowView(int layoutId) {
        int layoutres = defaultLayout.get(layoutId);
        // Reached only for registered types, so this fires when a type was registered with a
        // resource of 0 or less.
        if (layoutres <= 0)
            throw new IllegalStateException("layout is not set for " + layoutId);
        View view = cachedLayout.get(layoutId);
        if (view == null) {
            // Inflated without a parent and then added with full-size params, so the layout root's
            // own layout params are not applied.
            view = mInflater.inflate(layoutres, null);
            //这几种异常布局统一显示网络不给力的提示
            if(layoutId == ViewType_DefaultDataException || layoutId == ViewType_DefaultException || layoutId == ViewType_Timeout || layoutId == ViewType_DefaultNetworkException || layoutId == ViewType_Exception_For_MyHome){
                try {
                    TextView textView = ((TextView) view
                            .findViewById(R.id.loading_error_text));
                    textView.setText("\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u91cd\u8bd5");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cachedLayout.put(layoutId, view);
            addView(view, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            initView(view, layoutId);
            // Runs only on first inflation, so a refresh listener first set after this point is
            // never attached to this cached view.
            initListener(view);
        }
        view.setVisibility(View.VISIBLE);
        // bringToFront moves the mask above the content children of this FrameLayout.
        view.bringToFront();
    }

    //初始化页面中的View
    private void initView(View view, int layoutId){
        // Both empty types write the same three fields, so the setters and getEmptyViewButton act
        // on whichever empty view was inflated last.
        if (ViewType_EmptyView == layoutId || ViewType_EmptyView_For_MyHome == layoutId) {
            icon = (ImageView) view.findViewById(R.id.empty_icon_iv);
            tip = (TextView) view.findViewById(R.id.empty_tip_tv);
            empty_btn = (GSButton) view.findViewById(R.id.empty_btn);
        }
    }

    private void initListener(View view) {
        View refreshView = view.findViewById(R.id.loading_refreash_btn);
        // The forwarder reads mRefreshClickListener on each click, so replacing the listener later
        // still takes effect. A listener that is still null at inflation leaves the button
        // unwired.
        if (refreshView != null && mRefreshClickListener != null) {
            refreshView.setOnClickListener(new RefreshClickForwarder(this));
        }

    }

    public void doShowDIYView(int ViewType, int resId, String msg,
                              boolean showBtn, Emoji emoji) {
        // Cached per ViewType: once a type is inflated, later calls ignore resId, msg, showBtn and
        // emoji and only show the cached view again.
        mLoadingView = cachedLayout.get(ViewType);
        if (mLoadingView == null) {
            mLoadingView = mInflater.inflate(resId, null);
            // A missing or mistyped child (text, button or gif) aborts the rest of this setup, but
            // the view is still cached and shown.
            try {
                TextView textView = ((TextView) mLoadingView
                        .findViewById(R.id.load_layout_error_text));
                TextView btnView = ((TextView) mLoadingView
                        .findViewById(R.id.load_layout_refreash_btn));
                GifImageView gifImageView = (GifImageView) mLoadingView
                        .findViewById(R.id.gif_iv_load);
                textView.setText(msg);
                btnView.setVisibility(showBtn ? View.VISIBLE : View.GONE);
                if (mRefreshClickListener != null) {
                    // Unlike initListener, this binds the listener instance current at inflation,
                    // so later replacements do not reach this button.
                    btnView.setOnClickListener(mRefreshClickListener);
                }
                gifImageView.setImageResource(emoji.resId);// gif加载控件的gif文件设置
                View progressView = mLoadingView.findViewById(R.id.progress);
                // The progress view is made visible only for Emoji.GO and is never hidden here.
                if (progressView != null && emoji == Emoji.GO) {
                    progressView.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            cachedLayout.put(ViewType, mLoadingView);
            addView(mLoadingView, new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                    Gravity.CENTER));
        }
        // Other masks are not hidden. Because this type may be absent from defaultLayout, showView
        // will not hide it later, but hideAllMask or hideLoadingView(ViewType) will.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.bringToFront();
    }


    public void showLoadingView(int loadingViewType) {
        showView(loadingViewType);
    }

    public void showLoadingView() {
        showView(ViewType_Loading);
    }

    public void hideLoadingView(int loadingViewType) {
        hideView(loadingViewType);
    }

    public void hideLoadingView() {
        hideView(ViewType_Loading);
    }

    public void showNoDataView() {
        showView(ViewType_NoData);
    }

    public void showExceptionView() {
        showExceptionView(ViewType_DefaultException);
    }

    public void showEmptyView(int loadingViewType) {
        showView(loadingViewType);
    }

    public void showEmptyView() {
        showView(ViewType_EmptyView);
    }

    public void showExceptionView(int exceptionViewType) {
        // The argument is treated as an error code. showExceptionView() passes
        // ViewType_DefaultException (1), which matches no code and falls to the default, giving
        // type 1 again. EXP_REQUEST_TIMEOUT (90003) gives ViewType_Timeout (5).
        showView(getViewTypeByErrorCode(exceptionViewType));
    }

    public void setExceptionViewIconVisibility(int visibility) {
        // Requires the default exception view to have been inflated by an earlier show; before
        // that, the cache lookup returns null.
        View iconView = cachedLayout.get(ViewType_DefaultException).findViewById(R.id.listview_error_pic);
        iconView.setVisibility(visibility);
    }

    public <T> GSFrameLayout4Loading setEmptyViewIcon(T res) {
        if (res == null || icon == null) {
            // Returns null rather than this when there is nothing to set, so chained calls must
            // check the result.
            return null;
        }

        if (res instanceof Integer) {
            icon.setImageResource((Integer) res);
        } else {
            // Any value that is not an Integer is cast to Drawable and applied as the background,
            // not as the image source.
            Drawable background = (Drawable) res;
            ViewCompat.setBackground(icon, background);
        }
        return this;
    }

    public <T> GSFrameLayout4Loading setEmptyViewTip(T tip) {
        if (tip == null || this.tip == null) {
            return null;
        }

        if (tip instanceof Integer) {
            // An Integer is read as a string resource id. Values of any other type are ignored,
            // yet the method still returns this.
            this.tip.setText(getResources().getString((Integer) tip));
        } else if (tip instanceof CharSequence) {
            this.tip.setText((CharSequence) tip);
        }

        return this;
    }

    public GSButton getEmptyViewButton() {
        return empty_btn;
    }


    public void hideAllMask() {
        // Iterates the cache rather than the registry, so DIY views are hidden too.
        int num = cachedLayout.size();
        for (int i = 0; i < num; i++) {
            hideView(cachedLayout.keyAt(i));
        }
    }

    private static int getViewTypeByErrorCode(int errorCode) {
        // Only four codes map to specific types. Every other code, including
        // EXP_FROM_SERVER_COMMON, gets ViewType_DefaultException.
        switch (errorCode) {
            case EXP_NETWORK_NOTAVAILABLE:
                return ViewType_NoNetwork;
            case EXP_REQUEST_TIMEOUT:
                return ViewType_Timeout;
            case EXP_NETWORK_NOGOOD:
                return ViewType_DefaultNetworkException;
            case EXP_SERVICE_FAIL:
                return ViewType_DefaultDataException;
            default:
                return ViewType_DefaultException;
        }
    }

    public void setRefreshListener(OnClickListener listener) {
        mRefreshClickListener = listener;
    }

    /**
     * Told when the user asks to load again.
     */
    public interface onRetryRefreshListener {
        void onRetryClick();
    }

    public void setRefreshListener(final onRetryRefreshListener listener) {
        // Wrapped as an OnClickListener, so it replaces any listener set earlier. It must also be
        // set before a mask is inflated for that mask's button to be wired.
        setRefreshListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRetryClick();
            }
        });
    }

    public enum Emoji {
        /**
         * Each constant carries the drawable that doShowDIYView puts in its gif view; GO also
         * shows the progress view.
         */
        GO(R.drawable.common_network_loading02),MU(R.drawable.common_network_unstable02),NODATA(R.drawable.common_search_no_data);

        int resId =0;

        Emoji(int resId){
            this.resId=resId;
        }
    }
}
