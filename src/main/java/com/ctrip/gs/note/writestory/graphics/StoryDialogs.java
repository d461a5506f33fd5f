/*
 * Builds custom two- and three-button dialogs from layouts. Each button gets a listener that calls
 * the matching callback method, when a callback was given, and then dismisses the dialog.
 * writeProgress only controls whether touching outside cancels the dialog. The window gets a
 * transparent background and wraps its content, so the layout supplies everything visible.
 */
package com.ctrip.gs.note.writestory.graphics;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ctrip.gs.note.R;

public class StoryDialogs {


    /**
     * Passes a null title, which hides the title view.
     */
    public static Dialog createTwoButtonDialog(Context context, String content, String rightText,
                                               String leftText, boolean writeProgress, TwoButtonCallback callback) {
        return createTitledTwoButtonDialog(context, null, content, rightText, leftText, writeProgress, callback);
    }


    /**
     * rightText goes on the right button, which fires onRightClick, and leftText goes on the left
     * button, which fires onLeftClick. With a null callback, both buttons only dismiss. The dialog
     * is returned without being shown, so the caller must call show().
     */
    public static Dialog createTitledTwoButtonDialog(Context context, String title, String content, String rightText,
                                                     String leftText, boolean writeProgress, TwoButtonCallback callback) {
        Dialog dialog = new Dialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.story_dialog_two_button, null);

        //button
        TextView rightButton = (TextView) convertView.findViewById(R.id.right_btn);
        TextView leftButton = (TextView) convertView.findViewById(R.id.lef_btn);

        //text
        TextView titleText = (TextView) convertView.findViewById(R.id.titel_text);
        titleText.setText(title);
        // A null or empty title hides the title view entirely.
        titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) convertView.findViewById(R.id.content_text)).setText(content);
        rightButton.setText(rightText);
        leftButton.setText(leftText);
        // The dialog is created before inflation so that each listener can hold it and dismiss it
        // after the callback.
        rightButton.setOnClickListener(new TwoButtonFirstClickListener(callback, dialog));
        leftButton.setOnClickListener(new TwoButtonSecondClickListener(callback, dialog));


        dialog.setContentView(convertView);
        dialog.setCanceledOnTouchOutside(writeProgress);
        Window win = dialog.getWindow();
        win.setBackgroundDrawable(new ColorDrawable(0));
        win.setLayout(-2, -2);
        return dialog;
    }

    /**
     * Argument names differ from the button ids: rightText goes to first_btn and fires
     * onFirstClick, centerText to second_btn and onSecondClick, and leftText to third_btn and
     * onThirdClick. For example, a null leftText leaves only two visible buttons.
     */
    public static Dialog createThreeButtonDialog(Context context, String content, String rightText,
                                                 String centerText, String leftText, boolean writeProgress,
                                                 ThreeButtonCallback callback) {
        Dialog dialog = new Dialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.story_dialog_three_button, null);

        //button
        TextView rightButton = (TextView) convertView.findViewById(R.id.first_btn);
        TextView centerButton = (TextView) convertView.findViewById(R.id.second_btn);
        TextView leftButton = (TextView) convertView.findViewById(R.id.third_btn);

        // The hidden button still gets its text and listener, but a GONE view receives no clicks.
        if (TextUtils.isEmpty(leftText))
            leftButton.setVisibility(View.GONE);

        /* content */
        if (TextUtils.isEmpty(content)) {
            ((TextView) convertView.findViewById(R.id.content_text)).setVisibility(View.GONE);
        } else {
            ((TextView) convertView.findViewById(R.id.content_text)).setText(content);
        }
        rightButton.setText(rightText);
        centerButton.setText(centerText);
        leftButton.setText(leftText);
        rightButton.setOnClickListener(new ThreeButtonFirstClickListener(callback, dialog));
        centerButton.setOnClickListener(new ThreeButtonSecondClickListener(callback, dialog));
        leftButton.setOnClickListener(new ThreeButtonThirdClickListener(callback, dialog));


        dialog.setContentView(convertView);
        // When true, touching outside cancels the dialog without calling any callback method.
        dialog.setCanceledOnTouchOutside(writeProgress);
        Window win = dialog.getWindow();
        win.setBackgroundDrawable(new ColorDrawable(0));
        win.setLayout(-2, -2);
        return dialog;
    }


    /**
     * Each method matches the button with the same side in createTitledTwoButtonDialog.
     */
    public interface TwoButtonCallback {
        void onRightClick();

        void onLeftClick();
    }

    /**
     * The methods follow the first, second and third button ids, not the right, center and left
     * argument names.
     */
    public interface ThreeButtonCallback {
        void onFirstClick();

        void onSecondClick();

        void onThirdClick();
    }

}
