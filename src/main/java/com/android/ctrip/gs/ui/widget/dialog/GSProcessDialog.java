/*
 * Shows a loading fragment on top of GSDialog with an optional message and an optional cancel
 * button. The factories store the message and the cancel-button flag in the arguments Bundle;
 * onCreateView reads them, hides the message when it is empty and shows the button only when the
 * flag is true. setTipText can replace the message text either before or after the view exists.
 */
package com.android.ctrip.gs.ui.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.util.GSStringHelper;

public class GSProcessDialog extends GSDialog {

    private View cancelButton;
    private TextView tipView;
    /**
     * Overrides the Bundle message when set; kept here so a call before onCreateView is applied
     * once the view is built.
     */
    private String tipText;
    private String message;
    /**
     * Controls only the cancel button's visibility, not whether back can cancel the fragment.
     */
    private boolean cancelable;

    /**
     * No KEY_IS_CANCEL is stored, so the cancel button is hidden.
     */
    public static GSProcessDialog newInstance(String msg) {
        GSProcessDialog dialog = new GSProcessDialog();
        Bundle args = new Bundle();
        args.putString("KEY_VALUE", msg);
        dialog.setArguments(args);
        return dialog;
    }

    public static GSProcessDialog newInstance(String msg, boolean isCancel) {
        GSProcessDialog dialog = new GSProcessDialog();
        Bundle args = new Bundle();
        args.putString("KEY_VALUE", msg);
        args.putBoolean("KEY_IS_CANCEL", isCancel);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Sets fragment cancelability for back and outside touches; the cancel button stays hidden
     * because no KEY_IS_CANCEL is stored.
     */
    public static GSProcessDialog newInstanceWithCancelable(String msg, boolean cancelable) {
        GSProcessDialog dialog = new GSProcessDialog();
        Bundle args = new Bundle();
        args.putString("KEY_VALUE", msg);
        dialog.setCancelable(cancelable);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // With no arguments the message stays null and the tip is hidden.
        if (bundle != null) {
            message = bundle.getString("KEY_VALUE"); //这样就得到值了
            cancelable = bundle.getBoolean("KEY_IS_CANCEL", false);
        }
        View contentView = inflater.inflate(R.layout.gs_dialog_process_loaddata_layout, container, false);
        tipView = (TextView) contentView.findViewById(R.id.tip);
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Empty or null messages hide the tip, so a later setTipText updates a view that stays
        // GONE.
        if (GSStringHelper.isNullOrEmpty(message)) {
            tipView.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(tipText)) {
                tipView.setText(message);
            } else {
                tipView.setText(tipText);
            }
        }
        if (!cancelable) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }

        return contentView;
    }

    public void setTipText(String text) {
        tipText = text;
        // tipView is null until onCreateView runs; the text is then applied from tipText there.
        if (tipView != null) {
            tipView.setText(text);
        }
    }
}
