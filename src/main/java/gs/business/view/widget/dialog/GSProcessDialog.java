/*
 * Loading dialog fragment whose tip text and cancel-button visibility come from an arguments
 * Bundle that the static factories fill. onCreateView reads those arguments, hides the tip when
 * the value is empty, and shows the cancel button only when the KEY_IS_CANCEL flag is true.
 * setMessage can be called before or after the view exists.
 */
package gs.business.view.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gs.business.R;
import gs.business.utils.GSStringHelper;

/**
 * function: Loading dialog with a tip and an optional cancel button. <br/>
 */
public class GSProcessDialog extends GSDialog {
	
	private static final String KEY_VALUE = "KEY_VALUE";
	private static final String KEY_IS_CANCEL = "KEY_IS_CANCEL";
	private TextView tipView;
	private String value;
	private View cancelButton;
	private boolean cancelable;
	
	/**
	 * newInstance:create a ProcessDialog instance with tip string.
	 * @param value tip string
	 * @return the new ProcessDialog instance
	 */
	public static GSProcessDialog newInstance(String value) {
		GSProcessDialog f = new GSProcessDialog();
		Bundle args = new Bundle();
		args.putString(KEY_VALUE, value);
		f.setArguments(args);
		return f;
	}

	/**
	 * The flag is stored in the arguments, so the cancel button's visibility survives the fragment
	 * being recreated.
	 */
	public static GSProcessDialog newInstanceWithCancelFlag(String value,boolean flag) {
		GSProcessDialog f = new GSProcessDialog();
		Bundle args = new Bundle();
		args.putString(KEY_VALUE, value);
		args.putBoolean(KEY_IS_CANCEL, flag);
		f.setArguments(args);
		return f;
	}

	/**
	 * newCancelableInstance:create a ProcessDialog instance with tip string and cancelable flag.
	 * @param value tip string
	 * @return the new ProcessDialog instance
	 */
	public static GSProcessDialog newCancelableInstance(String value,boolean cancelable) {
		// This flag is the fragment's Back and outside-touch cancel setting, not KEY_IS_CANCEL, so
		// the cancel button stays hidden.
		GSProcessDialog f = new GSProcessDialog();
		Bundle args = new Bundle();
		args.putString(KEY_VALUE, value);
		f.setCancelable(cancelable);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public void show(FragmentManager manager,String tag) {
		// The isAdded check stops a second add of the same instance. Committing with state loss
		// allows showing even after the activity has saved its state.
		if (!isAdded()) {
			FragmentTransaction ft = manager.beginTransaction();
			ft.add(this,tag);
			ft.commitAllowingStateLoss();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    
		Bundle args = getArguments();
		if(args != null) {
			value = args.getString(KEY_VALUE);
			// When the key is missing this defaults to false, which hides the button.
			cancelable = args.getBoolean(KEY_IS_CANCEL,false);
		}
		
		View rootView = inflater.inflate(R.layout.gs_dialog_process_loaddata_layout, container,false);
		tipView = (TextView)rootView.findViewById(R.id.tip);
		cancelButton = rootView.findViewById(R.id.btn_cancel);
		
		cancelButton.setOnClickListener(new ProcessDialogCancelListener(this));
		if(GSStringHelper.isEmpty(value))
			tipView.setVisibility(View.GONE);
		else
		{
			// A message from setMessage takes the place of the argument text, but only when that
			// argument text is non-empty.
			if(TextUtils.isEmpty(message))
			{
				tipView.setText(value);
			}
			else
			{
				tipView.setText(message);
			}
		}
			
		if ( cancelable == false )
			cancelButton.setVisibility(View.GONE);
		else
			cancelButton.setVisibility(View.VISIBLE);
		
		return rootView;
		
	}
	
	private String message;
	
	/**
	 * Updates a live view at once; when there is no view yet, the stored message is applied in
	 * onCreateView.
	 */
	public void setMessage(String msg)
	{
		message = msg;
		if ( tipView != null )
			tipView.setText(msg);
	}
}
