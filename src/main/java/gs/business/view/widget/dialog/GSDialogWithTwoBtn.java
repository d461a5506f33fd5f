/*
 * Fragment dialog, built on GSDialog, with an optional title, a message and two buttons. Three
 * factories store the texts in the argument Bundle and keep the listener in a field; they differ
 * only in whether a title is stored and whether cancelable is applied. onCreateView reads the
 * arguments back with default button texts and shows the title row only for a non-empty title. It
 * then gives the right (positive) and left (negative) buttons listeners built from this fragment.
 */
package gs.business.view.widget.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gs.business.R;
import gs.business.utils.GSStringHelper;

/**
 * 带标题返回有2个按钮的dialog
 */
public class GSDialogWithTwoBtn extends GSDialog {
    GSDialog.DialogClickListener listener;

    public GSDialogWithTwoBtn() {
    }

    /**
     * No title is stored, so onCreateView reads an empty title and leaves the title row as the
     * layout has it.
     */
    @SuppressLint("ValidFragment")
    public static GSDialogWithTwoBtn newInstance(String content, String positiveText, String negativeText, GSDialog.DialogClickListener listener) {
        GSDialogWithTwoBtn forceUpdateDialog = new GSDialogWithTwoBtn();
        forceUpdateDialog.listener = listener;
        Bundle bdl = new Bundle();
        bdl.putString("content", content);
        bdl.putString("positiveText", positiveText);
        bdl.putString("negativeText", negativeText);
        forceUpdateDialog.setArguments(bdl);
        return forceUpdateDialog;
    }

    /**
     * Same as newInstance but also stores a title; cancelable is left as it is.
     */
    public static GSDialogWithTwoBtn newInstanceWithTitle(String title, String content, String positiveText, String negativeText, GSDialog.DialogClickListener listener) {
        GSDialogWithTwoBtn forceUpdateDialog = new GSDialogWithTwoBtn();
        forceUpdateDialog.listener = listener;
        Bundle bdl = new Bundle();
        bdl.putString("title", title);
        bdl.putString("content", content);
        bdl.putString("positiveText", positiveText);
        bdl.putString("negativeText", negativeText);
        forceUpdateDialog.setArguments(bdl);
        return forceUpdateDialog;
    }

    /**
     * The only factory that calls setCancelable, which it does before the dialog is shown.
     */
    @SuppressLint("ValidFragment")
    public static GSDialogWithTwoBtn newInstanceWithTitleCancelable(String title, String content, String positiveText, String negativeText,
                                                                    GSDialog.DialogClickListener listener, boolean cancelable) {
        GSDialogWithTwoBtn forceUpdateDialog = new GSDialogWithTwoBtn();
        forceUpdateDialog.listener = listener;
        Bundle bdl = new Bundle();
        bdl.putString("title", title);
        bdl.putString("content", content);
        bdl.putString("positiveText", positiveText);
        bdl.putString("negativeText", negativeText);
        forceUpdateDialog.setArguments(bdl);
        forceUpdateDialog.setCancelable(cancelable);
        return forceUpdateDialog;
    }


    /**
     * Fallback texts used when positiveText or negativeText is not found in the arguments.
     */
    private static final String defaultPositiveText = "确定";
    private static final String defaultNegativeText = "取消";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gs_dialog_excute_layout, container, false);

        RelativeLayout rt = (RelativeLayout) v.findViewById(R.id.title);
        String title = getStringArgument(getArguments(), "title", "");
        // Only a non-empty title makes the row visible and fills its text.
        if (!GSStringHelper.isEmpty(title)) {
            rt.setVisibility(View.VISIBLE);
            TextView txt_title = (TextView) v.findViewById(R.id.title_text);
            txt_title.setText(title);
        }

        String content = getStringArgument(getArguments(), "content", "");
        String positiveText = getStringArgument(getArguments(), "positiveText", defaultPositiveText);
        String negativeText = getStringArgument(getArguments(), "negativeText", defaultNegativeText);

        TextView txt_content = (TextView) v.findViewById(R.id.content_text);
        txt_content.setText(content);
        txt_content.setGravity(Gravity.CENTER);

        // getActivity is checked because setTextAppearance needs a Context; the style applies only
        // when the message contains this fixed phrase.
        if (getActivity() != null && content.contains("确认退出")) {
            txt_content.setTextAppearance(getActivity(), R.style.text_22_666666_sdw);
        }

        // Both buttons share the selector background; the right one carries the positive text and
        // listener, the left one the negative.
        TextView rightBtn = (TextView) v.findViewById(R.id.right_btn);
        rightBtn.setBackgroundResource(R.drawable.btn_dialog_selector);

        TextView leftBtn = (TextView) v.findViewById(R.id.lef_btn);
        leftBtn.setBackgroundResource(R.drawable.btn_dialog_selector);

        rightBtn.setText(positiveText);
        rightBtn.setOnClickListener(new TwoBtnPositiveListener(this));

        leftBtn.setText(negativeText);
        leftBtn.setOnClickListener(new TwoBtnNegativeListener(this));

        return v;

    }
}
