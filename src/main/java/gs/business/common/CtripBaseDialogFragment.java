/*
 * A base DialogFragment that shows frameless dialogs, either with content built by a subclass or
 * with a content view supplied by the caller, and logs each lifecycle callback through LogUtil.
 * Callers fill the protected fields through the setters before showing, and subclasses read those
 * fields when they build their views. When setCustomView has supplied a view, onCreateView wraps
 * it in a clickable FrameLayout tied to backgroundClickListener and wires the view with the given
 * id to buttonClickListener. Showing and dismissing both allow state loss. onDestroy detaches the
 * custom view so the same instance can be shown again later.
 */
package gs.business.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ctrip.business.login.util.LogUtil;

import gs.business.R;

public class CtripBaseDialogFragment extends DialogFragment {
	
	protected String title;
	protected String content;
	protected String subtitle;
	protected String hint;
	protected int gravity;
	protected String message;
	protected int animStyle;
	protected View.OnClickListener positiveListener, negativeListener, neutralListener;
	protected View.OnClickListener backgroundClickListener, cancelListener;

	/**
	 * Read by onCreate, so a value set before the fragment is created takes effect;
	 * setCancelableFlag also applies it to the live fragment at once.
	 */
	protected boolean cancelableFlag = false; // 是否允许点击背景和返回键来撤销对话框, 默认是不允许
	/**
	 * Only stored and returned here; nothing in this class reads it to decide whether to dismiss.
	 */
	protected boolean autoDismiss = false; // 点击背景和返回时是否自动dismiss()对话框，默认是不允许

	private View customView; // 自定义dialog内容的view
	/**
	 * Looked up inside customView when the view is built; if no child has this id, no button gets
	 * buttonClickListener.
	 */
	private int customViewButtonId; // 自定义dialog内容view中某按钮点击时dialog要消失
	
	/**
	 * Attached to the button found by customViewButtonId in onCreateView; subclasses may replace
	 * it because it is protected.
	 */
	protected View.OnClickListener buttonClickListener;
	
	/**
	 * Both default listeners are bound to this fragment here, so they exist before any view is
	 * created; there are no setters for them, only subclass access.
	 */
	public CtripBaseDialogFragment () {
		super();
		this.backgroundClickListener = new DialogDismissListener(this);
		this.buttonClickListener = new DialogCloseListener(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 改变样式: 无边框, 自定义theme
		setStyle(STYLE_NO_FRAME, R.style.ThemeHolo);
		// Any setCancelable call made earlier, other than through setCancelableFlag, is
		// overwritten here by the flag.
		setCancelable(cancelableFlag); // 点击屏幕其他地方和返回键时对话框是否消失
		
		LogUtil.e("-->onCreate");
	}

	/**
	 * 以允许状态丢失的方式关闭对话框
	 */
	@Override
	public void dismiss() {
		// Dismissing with state loss avoids the IllegalStateException a normal dismiss throws
		// after the activity has saved its state, but the dismissal may not survive a state
		// restore.
		super.dismissAllowingStateLoss();
		LogUtil.e("-->dismiss");
	}
	
	@Override
	public int show(FragmentTransaction transaction, String tag) {
		// Every show through this override commits with state loss allowed; call showInTransaction
		// with false to get a strict commit.
		return this.showInTransaction( transaction, tag, true);
	}

	/**
	* Adds the dialog to the given transaction and commits it.
	* @param transaction
	* @param tag
	* @param allowStateLoss
	* @return show result
	*/
	public int showInTransaction(FragmentTransaction transaction, String tag, boolean allowStateLoss) {
		// The returned value is the commit's back stack identifier, which is negative unless the
		// caller added the transaction to the back stack.
		transaction.add(this, tag);
		if( allowStateLoss)
			return transaction.commitAllowingStateLoss();
		return transaction.commit();  
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtil.e("-->onActivityCreated");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		LogUtil.e("-->onAttach");
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		
		// The listener receives customView as its View argument, which is null when no custom view
		// was set.
		if (this.cancelListener != null) {
			this.cancelListener.onClick(this.customView);
		}
		
		LogUtil.e("-->onCancel");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LogUtil.e("-->onCreateDialog");
		
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtil.e("-->onDestroyView");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		LogUtil.e("-->onDetach");
	}

	/**
	 * 对话框消失时调用
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		LogUtil.e("-->onDismiss");
	}

	/**
	 * 对话框显示时调用
	 */
	@Override
	public void onStart() {
		super.onStart();
		LogUtil.e("-->onStart");
	}

	@Override
	public void onStop() {
		super.onStop();
		LogUtil.e("-->onStop");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtil.e("-->onCreateView");
		
		View r = null;
		// Both a custom view and an attached activity are required; without either, the superclass
		// view is used instead.
		if (this.customView != null && this.getActivity() != null) { 
			// 添加自定义view到层中
	        FrameLayout fl = new FrameLayout(this.getActivity());
	        r = fl;
	        
	        // The frame is clickable so taps that the custom view does not consume reach
	        // backgroundClickListener.
	        fl.setClickable(true);
	        fl.setOnClickListener(backgroundClickListener);
	        // Keeping the custom view's own layout params preserves its size and gravity; without
	        // them FrameLayout applies its default params.
	        if (customView.getLayoutParams() != null) {
	        	fl.addView(customView, customView.getLayoutParams());
	        } else {
	        	fl.addView(customView);
	        }
	        
	        // If the id is not found, findViewById returns null and the button wiring is skipped.
	        View buttonView = customView.findViewById(customViewButtonId);
	        if (buttonView != null) {
	        	buttonView.setOnClickListener(buttonClickListener);
	        }
		}
		else {
			r = super.onCreateView(inflater, container, savedInstanceState);
		}
		
		return r;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.e("-->onDestroy");
		
		// 一个自定义view只能被添加到一个父view中
		if (this.customView != null && this.customView.getParent() != null) {
			ViewGroup parent = (ViewGroup) this.customView.getParent();
			parent.removeView(this.customView);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtil.e("-->onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.e("-->onResume");
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getGravity() {
		return gravity;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public android.view.View.OnClickListener getPositiveListener() {
		return positiveListener;
	}

	public void setPositiveListener(android.view.View.OnClickListener positiveListener) {
		this.positiveListener = positiveListener;
	}

	public View.OnClickListener getCancelListener() {
		return cancelListener;
	}

	public void setCancelListener(View.OnClickListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	public android.view.View.OnClickListener getNegativeListener() {
		return negativeListener;
	}

	public void setNegativeListener(android.view.View.OnClickListener negativeListener) {
		this.negativeListener = negativeListener;
	}

	public android.view.View.OnClickListener getNeutralListener() {
		return neutralListener;
	}

	public void setNeutralListener(android.view.View.OnClickListener neutralListener) {
		this.neutralListener = neutralListener;
	}

	public boolean isCancelableFlag() {
		return cancelableFlag;
	}

	public void setCancelableFlag(boolean cancelableFlag) {
		this.cancelableFlag = cancelableFlag;
		// Updates the field and the DialogFragment's cancelable state together, so the setting
		// holds both before and after onCreate.
		setCancelable(cancelableFlag);
	}

	public boolean isAutoDismiss() {
		return autoDismiss;
	}

	public void setAutoDismiss(boolean autoDismiss) {
		this.autoDismiss = autoDismiss;
	}
			
	public int getAnimStyle() {
		return animStyle;
	}

	public void setAnimStyle(int animStyle) {
		this.animStyle = animStyle;
	}

	public View getCustomView() {
		return customView;
	}

	/**
	 * Must be called before the view is created; onCreateView reads both values only once.
	 */
	public void setCustomView(View customView, int customViewButtonId) {
		this.customView = customView;
		this.customViewButtonId = customViewButtonId;
	}
	
}
