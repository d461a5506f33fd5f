/*
 * Shows a titled, read-only information fragment on top of GSDialog with a single close button
 * whose visibility is configurable. The factories store title, content and optionally
 * removeCloseBtn in the arguments Bundle; onCreateView reads them back, centres the title and
 * left-aligns the content. The close button only dismisses; the stored listener is not called from
 * here.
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

public class GSDialogWithTitle extends GSDialog {

    DialogClickListener clickListener;

    @SuppressLint("ValidFragment")
    public static GSDialogWithTitle newInstance(String title, String content, DialogClickListener clickListener) {
        GSDialogWithTitle dialog = new GSDialogWithTitle();
        dialog.clickListener = clickListener;
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    @SuppressLint("ValidFragment")
    public static GSDialogWithTitle newInstance(String title, String content, DialogClickListener clickListener, boolean removeCloseBtn) {
        GSDialogWithTitle dialog = new GSDialogWithTitle();
        dialog.clickListener = clickListener;
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("title", title);
        args.putBoolean("removeCloseBtn", removeCloseBtn);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.gs_dialog_title_layout, container, false);

        String content = getStringArgument(getArguments(), "content", "");
        String title = getStringArgument(getArguments(), "title", "");

        TextView titleTextView = ((TextView) contentView.findViewById(R.id.title_text));
        titleTextView.setText(title);
        titleTextView.setGravity(Gravity.CENTER);

        TextView contentTextView = ((TextView) contentView.findViewById(R.id.content_text));
        contentTextView.setText(content);

        // Left gravity for the body, unlike the centred title, suits multi-line text.
        contentTextView.setGravity(Gravity.LEFT);

        // Defaults to true when the flag is absent, as with the three-argument factory.
        boolean removeCloseBtn = getArguments().getBoolean("removeCloseBtn", true);

        TextView oneBtn = (TextView) contentView.findViewById(R.id.single_btn);
        // INVISIBLE rather than GONE keeps the button's space in the layout so the dialog height
        // does not change.
        oneBtn.setVisibility(removeCloseBtn ? View.INVISIBLE : View.VISIBLE);
        oneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return contentView;
    }
}
