/*
 * A loading dialog with an optional tip message and an optional cancel button, which marks a
 * tagged worker thread as cancelled when it is dismissed. onCreateView inflates the layout and
 * sends background clicks to the inherited backgroundClickListener. It shows the message only when
 * non-empty. Set message, threadTag and showCancelButton before the view is created. The shown
 * view is not updated later.
 */
package gs.business.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.foundation.util.StringUtil;

import gs.business.R;

public class CtripProcessDialogFragment extends CtripBaseDialogFragment {
	
	private TextView tipView;
	private View cancelButton;
	private String threadTag; // 可以由外部调用者设置线程的唯一标识，然后通过标识为该线程设置状态，取消等操作
	private boolean showCancelButton; // 是否显示进度条退出按钮，默认是不显示
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View r = inflater.inflate(R.layout.common_process_load_data_layout, container, false);
		r.setOnClickListener(this.backgroundClickListener);
		
		tipView = (TextView) r.findViewById(R.id.tip);
		if (!StringUtil.emptyOrNull(this.message)) {
			tipView.setText(this.message);
		}
		
		cancelButton = r.findViewById(R.id.btn_cancel); // 取消按钮
		// The click listener is attached even when the button is hidden, so making it visible
		// later needs no rewiring.
		cancelButton.setOnClickListener(new ProcessDialogClickListener(this));
		if (!showCancelButton) {
			cancelButton.setVisibility(View.GONE);
		}
		else {
			cancelButton.setVisibility(View.VISIBLE);
		}
		
		return r;
	}
	
	@Override
	public void dismiss() {
			
		// A null or empty tag skips the state change; the dialog is still dismissed in every case.
		if (!StringUtil.emptyOrNull(this.threadTag)) {
			ThreadStateManager.setThreadState(threadTag, ThreadStateEnum.cancel);
		}
		
		super.dismiss();
	}

	public String getThreadTag() {
		return threadTag;
	}

	public void setThreadTag(String threadTag) {
		this.threadTag = threadTag;
	}
	
	public boolean isShowCancelButton() {
		return showCancelButton;
	}

	public void setShowCancelButton(boolean showCancelButton) {
		this.showCancelButton = showCancelButton;
	}
	
}
