/*
 * Small wrap-content dialog with a transparent background that shows a percentage number. create
 * sets whether touching outside dismisses it, and setProgress turns a count pair into a whole
 * percent.
 */
package com.ctrip.gs.note.writestory.graphics;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ctrip.gs.note.R;

public class CopyProgressDialog extends Dialog {

    public TextView progressText;

    public CopyProgressDialog(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.gs_copy_story_dialog_helper_layout, null);
        progressText = (TextView) contentView.findViewById(R.id.publish_progress);
        this.setContentView(contentView);

        Window win = this.getWindow();
        // Colour 0 is fully transparent, so only the inflated layout shows; -2 is WRAP_CONTENT for
        // both width and height.
        win.setBackgroundDrawable(new ColorDrawable(0));
        win.setLayout(-2, -2);
    }


    public static CopyProgressDialog create(Context context, boolean flag) {
        CopyProgressDialog dialog = new CopyProgressDialog(context);
        dialog.setCanceledOnTouchOutside(flag);
        return dialog;
    }


    /**
     * Multiplying before dividing gives an integer percent rounded down: 3 of 7 gives 300/7 = 42.
     * total must be nonzero, since zero throws ArithmeticException.
     */
    public void setProgress(int current, int total) {
        int progress = 100 * current;
        progress = progress / total;
        progressText.setText(String.valueOf(progress));
    }


}
