/*
 * Fragment dialog, built on GSDialog, that shows an optional title, a message and one button. The
 * factories store the title, content and button text in the argument Bundle and keep the listener
 * in a field. onCreateView reads these back, falling back to defaults, and wires the button to a
 * listener built from this fragment.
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
 * Dialog带确定按钮
 */
public class GSDialogWithOneBtn extends GSDialog {
    GSDialog.DialogClickListener listener;

    /**
     * Button text used when no btnText argument is found.
     */
    private static final String defaultBtnText = "知道了";

    public GSDialogWithOneBtn() {
    }

    /**
     * No title is stored, so onCreateView reads an empty title and leaves the title row as the
     * layout declares it.
     */
    @SuppressLint("ValidFragment")
    public static GSDialogWithOneBtn newInstance(String content, String btnText, GSDialog.DialogClickListener listener) {
        GSDialogWithOneBtn forceUpdateDialog = new GSDialogWithOneBtn();
        Bundle bdl = new Bundle();
        bdl.putString("content", content);
        bdl.putString("btnText", btnText);
        forceUpdateDialog.setArguments(bdl);
        forceUpdateDialog.listener = listener;
        return forceUpdateDialog;
    }

    /**
     * Applies cancelable here, before the dialog is shown; newInstance leaves it untouched.
     */
    @SuppressLint("ValidFragment")
    public static GSDialogWithOneBtn newInstanceWithTitle(String title, String content, String btnText, GSDialog.DialogClickListener listener, boolean cancelable) {
        GSDialogWithOneBtn forceUpdateDialog = new GSDialogWithOneBtn();
        Bundle bdl = new Bundle();
        bdl.putString("title", title);
        bdl.putString("content", content);
        bdl.putString("btnText", btnText);
        forceUpdateDialog.setArguments(bdl);
        forceUpdateDialog.setCancelable(cancelable);
        forceUpdateDialog.listener = listener;
        return forceUpdateDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gs_dialog_error_layout, container, false);

        String title = getStringArgument(getArguments(), "title", "");
        RelativeLayout rt = (RelativeLayout) v.findViewById(R.id.title);
        // Only a non-empty title makes the title row visible and fills its text.
        if (!GSStringHelper.isEmpty(title)) {
            rt.setVisibility(View.VISIBLE);
            TextView txt_title = (TextView) v.findViewById(R.id.title_text);
            txt_title.setText(title);
        }

        String content = getStringArgument(getArguments(), "content", "");
        String btnText = getStringArgument(getArguments(), "btnText", defaultBtnText);

        TextView txt_content = (TextView) v.findViewById(R.id.content_text);
        txt_content.setText(content);
        // Centered by default; one specific title overrides this below.
        txt_content.setGravity(Gravity.CENTER);

        TextView singleBtn = (TextView) v.findViewById(R.id.single_btn);
        singleBtn.setText(btnText);
        singleBtn.setOnClickListener(new OneBtnDialogPositiveListener(this));
        // A title equal to this fixed string switches the content to left alignment; any other
        // title keeps the centering set above.
        if (title.equals("发现新版本")) {
            txt_content.setGravity(Gravity.LEFT);
        }
        return v;
    }
}
