/*
 * Shows a two-button confirm fragment on top of GSDialog with an optional title and centred
 * content, right confirming and left negative. The three factories differ only in whether they
 * store a title and whether they set fragment cancelability; all keep the texts in the arguments
 * Bundle and the listener in a field. onCreateView reads the texts back with default labels,
 * reveals the title bar only when a title is given, and wires each button to dismiss then notify
 * the listener.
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

public class GSDialogWithTwoBtn extends GSDialog {

    /**
     * Default confirm and cancel labels, used when the positive or negative text argument is
     * absent.
     */
    private final static String defaultPositiveText = "确定";
    private final static String defaultNegativeText = "取消";
    /**
     * Lives only in this field, not in the Bundle, and may be null; both handlers check it.
     */
    DialogClickListener clickListener;

    @SuppressLint("ValidFragment")
    public static GSDialogWithTwoBtn newInstance(String content, String positiveText, String negativeText, DialogClickListener clickListener) {
        GSDialogWithTwoBtn dialog = new GSDialogWithTwoBtn();
        dialog.clickListener = clickListener;
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("positiveText", positiveText);
        args.putString("negativeText", negativeText);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Same as the title-less factory plus a title, leaving cancelability at the fragment's
     * default.
     */
    public static GSDialogWithTwoBtn newInstance(String title, String content, String positiveText, String negativeText, DialogClickListener clickListener){
        GSDialogWithTwoBtn dialog = new GSDialogWithTwoBtn();
        dialog.clickListener = clickListener;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("positiveText", positiveText);
        args.putString("negativeText", negativeText);
        dialog.setArguments(args);
        return dialog;
    }

    @SuppressLint("ValidFragment")
    public static GSDialogWithTwoBtn newInstance(String title, String content, String positiveText, String negativeText, DialogClickListener clickListener, boolean cancelable){
        GSDialogWithTwoBtn dialog = new GSDialogWithTwoBtn();
        dialog.clickListener = clickListener;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("positiveText", positiveText);
        args.putString("negativeText", negativeText);
        dialog.setArguments(args);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.gs_dialog_excute_layout, container, false);

        RelativeLayout titleLayout = (RelativeLayout) contentView.findViewById(R.id.title);
        String title = getStringArgument(getArguments(), "title", "");
        // Only a non-empty title turns the bar on; null or empty leaves it as inflated.
        if(!GSStringHelper.isNullOrEmpty(title)){
            titleLayout.setVisibility(View.VISIBLE);
            ((TextView) contentView.findViewById(R.id.title_text)).setText(title);
        }

        String content = getStringArgument(getArguments(), "content", "");
        String positiveText = getStringArgument(getArguments(), "positiveText", defaultPositiveText);
        String negativeText = getStringArgument(getArguments(), "negativeText", defaultNegativeText);

        TextView contentTextView = ((TextView) contentView.findViewById(R.id.content_text));
        contentTextView.setText(content);
        contentTextView.setGravity(Gravity.CENTER);
        // The exit-confirmation phrase switches the content to the text_22_666666_sdw appearance;
        // the null check guards the Context that setTextAppearance needs.
        if (getActivity() != null && content.contains("确认退出")) {
            contentTextView.setTextAppearance(getActivity(), R.style.text_22_666666_sdw);
        }

        TextView rightBtn = (TextView) contentView.findViewById(R.id.right_btn);
        // Both buttons share the btn_dialog_selector background.
        rightBtn.setBackgroundResource(R.drawable.btn_dialog_selector);

        TextView lefBtn = (TextView) contentView.findViewById(R.id.lef_btn);
        lefBtn.setBackgroundResource(R.drawable.btn_dialog_selector);

        rightBtn.setText(positiveText);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss happens before onConfirm, so the listener sees a closing dialog.
                dismiss();
                if(null!=clickListener) {
                    clickListener.onConfirm();
                }
            }
        });

        lefBtn.setText(negativeText);
        lefBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Left button mirrors the right but calls onNegative.
                dismiss();
                if(null!=clickListener) {
                    clickListener.onNegative();
                }
            }
        });

        return contentView;
    }


}
