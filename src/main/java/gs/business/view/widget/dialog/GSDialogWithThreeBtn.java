/*
 * Fragment dialog, built on GSDialog, with a message and three buttons. newInstance keeps the
 * listener in a field and puts the message and the three button texts in the argument Bundle.
 * onCreateView reads them back, falls back to the default texts where needed, and gives each
 * button its own listener built from this fragment.
 */
package gs.business.view.widget.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gs.business.R;

public class GSDialogWithThreeBtn extends GSDialog {
    public GSDialogWithThreeBtn() {

    }

    GSDialog.DialogClickListener listener;

    @SuppressLint("ValidFragment")
    public static GSDialogWithThreeBtn newInstance(String content, String positiveText, String negativeText, String threeText, GSDialog.DialogClickListener listener) {
        GSDialogWithThreeBtn forceUpdateDialog = new GSDialogWithThreeBtn();
        forceUpdateDialog.listener = listener;
        Bundle bdl = new Bundle();
        bdl.putString("content", content);
        bdl.putString("positiveText", positiveText);
        bdl.putString("negativeText", negativeText);
        bdl.putString("threeText", threeText);
        forceUpdateDialog.setArguments(bdl);
        return forceUpdateDialog;
    }

    /**
     * Fallback texts for the right, left and middle buttons, in that order.
     */
    private static final String defaultPositiveText = "确定";
    private static final String defaultNegativeText = "取消";
    private static final String defaultThirdText = "重试";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gs_dialog_three_layout, container, false);
        String content = getStringArgument(getArguments(), "content", "");
        String positiveText = getStringArgument(getArguments(), "positiveText", defaultPositiveText);
        String thirdText = getStringArgument(getArguments(), "threeText", defaultThirdText);
        String negativeText = getStringArgument(getArguments(), "negativeText", defaultNegativeText);

        TextView txt_content = (TextView) v.findViewById(R.id.content_text);
        txt_content.setText(content);
        txt_content.setGravity(Gravity.CENTER);

        // getActivity is checked because setTextAppearance needs a Context. The style applies only
        // when the message contains this fixed phrase; otherwise the layout's text style stays.
        if (getActivity() != null && content.contains("确认退出")) {
            txt_content.setTextAppearance(getActivity(), R.style.text_22_666666_sdw);
        }

        TextView rightBtn = (TextView) v.findViewById(R.id.right_btn);
        // All three buttons get the same selector background.
        rightBtn.setBackgroundResource(R.drawable.btn_dialog_selector);

        TextView middleBtn = (TextView) v.findViewById(R.id.middle_btn);
        middleBtn.setBackgroundResource(R.drawable.btn_dialog_selector);

        TextView leftBtn = (TextView) v.findViewById(R.id.lef_btn);
        leftBtn.setBackgroundResource(R.drawable.btn_dialog_selector);

        // Button mapping: the positive text and listener go on the right, the third on the middle
        // button and the negative on the left.
        rightBtn.setText(positiveText);
        rightBtn.setOnClickListener(new ThreeBtnPositiveListener(this));

        middleBtn.setText(thirdText);
        middleBtn.setOnClickListener(new ThreeBtnMiddleListener(this));

        leftBtn.setText(negativeText);
        leftBtn.setOnClickListener(new ThreeBtnNegativeListener(this));

        return v;
    }
}
