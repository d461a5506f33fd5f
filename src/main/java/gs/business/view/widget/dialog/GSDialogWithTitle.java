/*
 * Fragment dialog, built on GSDialog, that shows a centered title, left-aligned content and a
 * single button whose visibility comes from the arguments. Both factories keep the listener in a
 * field and put the title and content in the Bundle. Only newInstanceWithRemoveCloseBtn stores the
 * removeCloseBtn flag, so dialogs made through newInstance always have the button hidden.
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

/**
 * 带标题的dialog
 */
public class GSDialogWithTitle extends GSDialog {
    GSDialog.DialogClickListener listener;

    public GSDialogWithTitle() {
    }

    @SuppressLint("ValidFragment")
    public static GSDialogWithTitle newInstance(String title, String content, GSDialog.DialogClickListener listener) {
        GSDialogWithTitle forceUpdateDialog = new GSDialogWithTitle();
        forceUpdateDialog.listener = listener;
        Bundle bdl = new Bundle();
        bdl.putString("content", content);
        bdl.putString("title", title);
        forceUpdateDialog.setArguments(bdl);
        return forceUpdateDialog;
    }

    /**
     * Passing false is the only way to show the button, since a missing flag reads as true.
     */
    @SuppressLint("ValidFragment")
    public static GSDialogWithTitle newInstanceWithRemoveCloseBtn(String title, String content, GSDialog.DialogClickListener listener, boolean removeCloseBtn) {
        GSDialogWithTitle forceUpdateDialog = new GSDialogWithTitle();
        forceUpdateDialog.listener = listener;
        Bundle bdl = new Bundle();
        bdl.putString("content", content);
        bdl.putString("title", title);
        bdl.putBoolean("removeCloseBtn", removeCloseBtn);
        forceUpdateDialog.setArguments(bdl);
        return forceUpdateDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gs_dialog_title_layout, container, false);
        String content = getStringArgument(getArguments(), "content", "");
        String title = getStringArgument(getArguments(), "title", "");

        TextView titleText = (TextView) v.findViewById(R.id.title_text);
        titleText.setText(title);
        titleText.setGravity(Gravity.CENTER);

        TextView txt_content = (TextView) v.findViewById(R.id.content_text);
        txt_content.setText(content);
        txt_content.setGravity(Gravity.LEFT);

        TextView singleBtn = (TextView) v.findViewById(R.id.single_btn);
        // 未设置removeCloseBtn时默认隐藏按钮
        boolean removeCloseBtn = getArguments().getBoolean("removeCloseBtn", true);
        // INVISIBLE hides the button but keeps its space in the layout; the click listener is
        // attached either way.
        singleBtn.setVisibility(removeCloseBtn ? View.INVISIBLE : View.VISIBLE);
        singleBtn.setOnClickListener(new TitleDialogPositiveListener(this));

        return v;
    }
}
