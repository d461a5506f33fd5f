/*
 * Shows a three-button confirm fragment on top of GSDialog: right confirms, middle is a third
 * action defaulting to retry, left is negative. newInstance puts the content and the three labels
 * in the arguments Bundle and keeps the listener in a field, and onCreateView reads them back with
 * default labels. Each button dismisses the fragment and then calls its own listener method.
 */
package com.android.ctrip.gs.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.R;

public class GSDialogWithThreeBtn extends GSDialog {

    /**
     * Default labels used when the matching argument is absent: confirm, cancel and retry.
     */
    private final static String defaultPositiveText = "确定";
    private final static String defaultNegativeText = "取消";
    private final static String defaultRetryText = "重试";
    /**
     * Kept only as a field, not in the Bundle, and may be null; every click handler checks it.
     */
    DialogClickListener clickListener;

    @SuppressLint("ValidFragment")
    public static GSDialogWithThreeBtn newInstance(String content, String positiveText, String negativeText, String threeText, DialogClickListener clickListener) {
        GSDialogWithThreeBtn dialog = new GSDialogWithThreeBtn();
        dialog.clickListener = clickListener;
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("positiveText", positiveText);
        args.putString("negativeText", negativeText);
        args.putString("threeText", threeText);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.gs_dialog_three_layout, container, false);

        String content = getStringArgument(getArguments(), "content", "");
        String positiveText = getStringArgument(getArguments(), "positiveText", defaultPositiveText);
        // The "threeText" argument labels the middle button and routes to onThird.
        String threeText = getStringArgument(getArguments(), "threeText", defaultRetryText);
        String negativeText = getStringArgument(getArguments(), "negativeText", defaultNegativeText);

        TextView contentTextView = ((TextView) contentView.findViewById(R.id.content_text));
        contentTextView.setText(content);
        contentTextView.setGravity(Gravity.CENTER);
        // Content containing the exit-confirmation phrase gets the text_22_666666_sdw appearance;
        // getActivity is checked first because setTextAppearance needs a Context.
        if (getActivity() != null && content.contains("确认退出")) {
            contentTextView.setTextAppearance(getActivity(), R.style.text_22_666666_sdw);
        }

        TextView rightBtn = (TextView) contentView.findViewById(R.id.right_btn);
        // All three buttons share the btn_dialog_selector background.
        rightBtn.setBackgroundResource(R.drawable.btn_dialog_selector);

        TextView middlBtn = (TextView) contentView.findViewById(R.id.middle_btn);
        middlBtn.setBackgroundResource(R.drawable.btn_dialog_selector);

        TextView lefBtn = (TextView) contentView.findViewById(R.id.lef_btn);
        lefBtn.setBackgroundResource(R.drawable.btn_dialog_selector);

        rightBtn.setText(positiveText);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler dismisses before calling the listener, so listener code runs with
                // the dialog already closing.
                dismiss();
                if (null != clickListener) {
                    clickListener.onConfirm();
                }
            }
        });

        middlBtn.setText(threeText);
        middlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != clickListener) {
                    // Middle button maps to onThird, right to onConfirm, left to onNegative.
                    clickListener.onThird();
                }
            }
        });

        lefBtn.setText(negativeText);
        lefBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != clickListener) {
                    clickListener.onNegative();
                }
            }
        });


        return contentView;
    }
}
