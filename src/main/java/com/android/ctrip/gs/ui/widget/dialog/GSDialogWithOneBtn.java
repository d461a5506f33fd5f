/*
 * Shows a one-button message fragment on top of GSDialog, with an optional title, centred content
 * and a single acknowledge button. newInstance stores the texts in the arguments Bundle and the
 * listener in a field; onCreateView later reads them back to fill the layout. Tapping the button
 * dismisses first and then calls onOneBtnClick if a listener was given.
 */
package com.android.ctrip.gs.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.util.GSStringHelper;

public class GSDialogWithOneBtn extends GSDialog {

    /**
     * Button label supplied to getStringArgument as the default when no btnText argument is
     * present.
     */
    private final static String defaultBtnText = "知道了";
    /**
     * Held only in this field, not in the arguments Bundle, and may be null; the click handler
     * checks for that.
     */
    DialogClickListener clickListener;

    @SuppressLint("ValidFragment")
    public static GSDialogWithOneBtn newInstance(String content, String btnText, DialogClickListener clickListener) {
        GSDialogWithOneBtn dialog = new GSDialogWithOneBtn();
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("btnText", btnText);
        dialog.setArguments(args);
        dialog.clickListener = clickListener;
        return dialog;
    }

    @SuppressLint("ValidFragment")
    public static GSDialogWithOneBtn newInstance(String title, String content, String btnText, DialogClickListener clickListener, boolean cancelable){
        GSDialogWithOneBtn dialog = new GSDialogWithOneBtn();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("btnText", btnText);
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        dialog.clickListener = clickListener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.gs_dialog_error_layout, container, false);

        String title = getStringArgument(getArguments(), "title", "");
        RelativeLayout titleLayout = (RelativeLayout) contentView.findViewById(R.id.title);

        // The title bar is made visible only for a non-empty title; otherwise it keeps whatever
        // visibility the layout gives it.
        if(!GSStringHelper.isNullOrEmpty(title)){
            titleLayout.setVisibility(View.VISIBLE);
            ((TextView) contentView.findViewById(R.id.title_text)).setText(title);
        }

        String content = getStringArgument(getArguments(), "content", "");
        String btnText = getStringArgument(getArguments(), "btnText", defaultBtnText);

        TextView contentTextView = ((TextView) contentView.findViewById(R.id.content_text));
        contentTextView.setText(content);
        contentTextView.setGravity(Gravity.CENTER);

        TextView oneBtn = (TextView) contentView.findViewById(R.id.single_btn);
        oneBtn.setText(btnText);
        oneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs after the dialog has been asked
                // to close.
                dismiss();
                if (null != clickListener) {
                    clickListener.onOneBtnClick();
                }
            }
        });

        return contentView;
    }
}
