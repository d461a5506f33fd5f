/*
 * A FrameLayout that overlays one state view at a time, such as loading, error or empty, on its
 * content. layoutResIds maps each state id to a layout. showState walks those registered states
 * and hides all but the requested one. It inflates the requested view on first use, caches it in
 * stateViews and brings it to the front. mapErrorCode turns server error codes into state ids, and
 * the retry listener is wired into each newly inflated view that has a retry button.
 */
package com.android.ctrip.gs.ui.common;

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

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.widget.GSButton;
import com.android.ctrip.gs.ui.widget.pulltorefresh.ViewCompat;

public class GSFrameLayout4Loading extends FrameLayout{
	
	public static final int TYPE_EMPTY = -1;
	
	public static final int TYPE_LOADING = 0;
	
	public static final int TYPE_ERROR = 1;
	
	public static final int TYPE_NO_NETWORK = 2;
	
	public static final int TYPE_SERVER_ERROR = 3;
	
	public static final int TYPE_TIMEOUT = 4;
	
	public static final int TYPE_NO_DATA = 5;
	
	public static final int TYPE_CUSTOM = 6;
	
	/**
	 * Only 90001 to 90004 have their own state in mapErrorCode; 10001, 90005, 150101, 91002 and
	 * any other code show TYPE_ERROR.
	 */
	public static final int ERROR_CODE_10001 = 10001;
	
	public static final int ERROR_CODE_90001 = 90001;
	
	public static final int ERROR_CODE_90002 = 90002;
	
	public static final int ERROR_CODE_90003 = 90003;
	
	public static final int ERROR_CODE_90004 = 90004;
	
	public static final int ERROR_CODE_90005 = 90005;
	
	public static final int ERROR_CODE_150101 = 150101;

    public static final int ERROR_CODE_91002 = 91002;

	private LayoutInflater inflater;
	
	/**
	 * Must be set before a state view is first inflated: bindRetryButton runs only then, so a
	 * later setRetryListener does not reach views already shown.
	 */
	View.OnClickListener retryListener;
	
	private ImageView emptyIcon;
	
	private TextView emptyTip;
	
	private GSButton emptyButton;
	//key:state-id,value:layout-id,layout in frame layout.
	private SparseIntArray layoutResIds = new SparseIntArray(7);
	
    /**
     * Inflated views per state id, filled lazily by inflateState and never cleared.
     */
    public SparseArray<View> stateViews = new SparseArray<View>(7);
    
    public GSFrameLayout4Loading(Context context) {
        super(context);
        init(context, null);
    }
    
    public GSFrameLayout4Loading(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    
    public GSFrameLayout4Loading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }
    
    private void init(Context context, AttributeSet attrs){
    	if(!isInEditMode()){
    		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		// Only the attribute constructors register layouts. A layout built in code has none,
    		// so every show call just hides views until setLayoutResId is called.
    		if(attrs != null){
    			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GSFrameLayout4Loading);
    			if(ta != null){
    				setLayoutResId(TYPE_LOADING, ta.getResourceId(1, R.layout.gs_common_loading_indicator));
    				setLayoutResId(TYPE_ERROR, ta.getResourceId(2, R.layout.gs_loading_error_default_style));
    				// The empty layout is fixed and cannot be chosen from attributes.
    				setLayoutResId(TYPE_EMPTY, R.layout.gs_empty_view);
    				ta.recycle();
    			}
    		}
    	}
    	
    }
    
    /*
     * 设置每个子页面的layoutid
     */
    public void setLayoutResId(int stateId,int layoutId){
    	layoutResIds.put(stateId, layoutId);
    }
    
    public int getLayoutResId(int stateId){
    	// Returns 0 for a state that has no layout registered.
    	return layoutResIds.get(stateId);
    }
    
    public void showState(int state){
    	int count = layoutResIds.size();
    	// Only registered states are visited. With keys -1, 0 and 1, showState(1) hides -1 and 0
    	// and shows 1. showState(TYPE_TIMEOUT), with 4 unregistered, hides all and shows nothing.
    	for(int i=0;i<count;++i){
    		int id = layoutResIds.keyAt(i);
    		if(id == state){
    			inflateState(id);
    		}else{
    			hideState(id);
    		}
    	}
    }
    
    private void hideState(int id){
    	View view = stateViews.get(id);
    	if(view != null){
    		view.setVisibility(View.GONE);
    	}
    }
    
    private void inflateState(int id){
    	int layoutId = layoutResIds.get(id);
    	if(layoutId > 0){
    		View view = stateViews.get(id);
        	if(view == null){
        		// Inflated without a parent; the match-parent, centred params are supplied by
        		// addView below.
        		view = inflater.inflate(layoutId, null);
        		// Error-like states get the shared error text. A layout without loading_error_text
        		// fails on the cast or setText, and the exception is only logged.
        		if(id == TYPE_SERVER_ERROR || id == TYPE_ERROR || id == TYPE_NO_DATA || id == TYPE_NO_NETWORK){
        			try {
        				TextView textView = (TextView) view.findViewById(R.id.loading_error_text);
        				textView.setText(R.string.loading_error);
        			} catch (Exception e) {
        				e.printStackTrace();
        			}
        		}
        		stateViews.put(id, view);
        		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        		addView(view, params);

                bindEmptyViews(view, id);
        		bindRetryButton(view);
        	}
        	view.setVisibility(View.VISIBLE);
            // Brings the state view above the layout's other children, which it overlays.
            view.bringToFront();
    	}else{
    		throw new IllegalStateException("layout is not set for " + id);
    	}
    }

    private void bindEmptyViews(View v , int id){
        if(TYPE_EMPTY == id){
            emptyIcon = (ImageView) v.findViewById(R.id.empty_icon_iv);
            emptyTip = (TextView) v.findViewById(R.id.empty_tip_tv);
            emptyButton = (GSButton) v.findViewById(R.id.empty_btn);
        }
    }

    private void bindRetryButton(View v){
    	 View retry = v.findViewById(R.id.loading_refreash_btn);
         if(retry != null && retryListener != null){
         	retry.setOnClickListener(new RetryClickListener(this));
         }
    }
    
    /*
     * 展示进度条
     */
    public void showLoading(){
    	showState(TYPE_LOADING);
    }
    
    /*
     * 隐藏进度条
     */
    public void hideLoading(){
    	// Only hides the loading view; nothing else is shown in its place.
    	hideState(TYPE_LOADING);
    }

    /*
     * 显示自定义的view
     */
    public void showCustomState(){
    	showState(TYPE_CUSTOM);
    }

    /*
     * 显示错误信息
     */
    public void showError(){
    	// TYPE_ERROR (1) is not a server code, so mapErrorCode falls to its default and returns
    	// TYPE_ERROR again.
    	showErrorCode(TYPE_ERROR);
    }

    public void showEmpty(){
        showState(TYPE_EMPTY);
    }
    
    public void showErrorCode(int errorCode) {
    	int displayCode = mapErrorCode(errorCode);
    	showState(displayCode);
	}
    
    public void setErrorPicVisibility(int visibility) {
    	// The error view must have been shown at least once, or stateViews holds nothing here.
    	View loadingView = stateViews.get(TYPE_ERROR);
    	loadingView.findViewById(R.id.listview_error_pic).setVisibility(visibility);
    }

    /**空页面，设置icon*/
    public <T> GSFrameLayout4Loading setEmptyIcon(T icon){
        // Any non-Integer icon is cast to Drawable; before showEmpty has inflated the empty view,
        // this returns null.
        if(null != icon && null != emptyIcon){
            if(icon instanceof Integer){
                emptyIcon.setImageResource((Integer) icon);
            }else{
                ViewCompat.setBackground(emptyIcon, (Drawable) icon);
            }
            return this;
        }
        return null;
    }

    /***空页面文字提醒*/
    public <T> GSFrameLayout4Loading setEmptyText(T stringOrResourceId){
        // An Integer is read as a string resource. Values of any other type are ignored but still
        // return this. The empty view exists once showEmpty has run, so call showEmpty first;
        // before that there is nothing to set and it returns null.
        if(null != stringOrResourceId && null != emptyTip){
            if(stringOrResourceId instanceof Integer){
                emptyTip.setText(getResources().getString((Integer)stringOrResourceId));
            }else if(stringOrResourceId instanceof CharSequence){
                emptyTip.setText((CharSequence) stringOrResourceId);
            }
            return this;
        }
        return null;
    }

    public GSButton getEmptyButton() {
        return emptyButton;
    }

    public void hideAllStates(){
    	 // Unlike showState, this walks stateViews, so only views already inflated are hidden.
    	 int count = stateViews.size();
         for (int i = 0; i < count; ++i) {
             hideState(stateViews.keyAt(i));
         }
    }

	private static int mapErrorCode(int errorCode) {
		switch (errorCode) {
		case ERROR_CODE_90001:
			return TYPE_TIMEOUT;
		case ERROR_CODE_90002:
			return TYPE_NO_NETWORK;
		case ERROR_CODE_90003:
			return TYPE_NO_DATA;
		case ERROR_CODE_90004:
			return TYPE_SERVER_ERROR;
		default:
			return TYPE_ERROR;
		}
	}

	public void setRetryListener(View.OnClickListener retryListener) {
		this.retryListener = retryListener;
	}

	/**
	 * A retry listener that is told through onRetry.
	 */
	public static abstract class OnLoadingLayoutRetryListener implements View.OnClickListener {
		public abstract void onRetry();

		/**
		 * Any click on the bound view is turned into onRetry; the view itself is ignored.
		 */
		@Override
		public void onClick(View v) {
			onRetry();
		}
	}
}
