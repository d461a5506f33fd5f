/*
 * Wrap-content transparent dialog showing a title, a progress number and a separate percent view.
 * create attaches the caller's click listener to the title. showFailure replaces the number with a
 * fixed message and hides the percent view. disableTitle makes the title unclickable and grey.
 */
package com.ctrip.gs.note.writestory.graphics;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ctrip.gs.note.R;

public class PublishProgressDialog extends Dialog {

    public TextView titleText;
    public TextView progressText;
    public View percentView;

    public PublishProgressDialog(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.gs_story_dialog_helper_layout, null);
        titleText = (TextView) contentView.findViewById(R.id.publish_text);
        progressText = (TextView) contentView.findViewById(R.id.publish_progress);
        percentView = contentView.findViewById(R.id.percent);
        this.setContentView(contentView);

        Window win = this.getWindow();
        win.setBackgroundDrawable(new ColorDrawable(0));
        win.setLayout(-2, -2);
    }


    public static PublishProgressDialog create(Context context, boolean flag, View.OnClickListener onClickListener) {
        PublishProgressDialog dialog = new PublishProgressDialog(context);
        dialog.setCanceledOnTouchOutside(flag);
        // findViewById checks the view itself first, so this returns titleText and the listener
        // goes on the title.
        dialog.titleText.findViewById(R.id.publish_text).setOnClickListener(onClickListener);
        return dialog;
    }


    /**
     * Takes a ready percentage, unlike CopyProgressDialog, which computes one from counts.
     */
    public void setProgress(int progress) {
        progressText.setText(String.valueOf(progress));
    }


    /**
     * Hiding percentView keeps the percent view from sitting beside the text message.
     */
    public void showFailure() {
        progressText.setText("发布失败");
        percentView.setVisibility(View.GONE);
    }


    /**
     * Clicks stop reaching the listener and the text turns grey (#888888); the listener itself
     * stays attached.
     */
    public void disableTitle() {
        titleText.setClickable(false);
        titleText.setTextColor(Color.parseColor("#888888"));
    }


}
