/*
 * Shows short toasts built from the gs_common_toast layout, centred or at the bottom, and logs
 * each shown text under TAG. Null or empty text shows and logs nothing. showToast and show are
 * plain aliases for the centred version.
 */
package gs.business.utils;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import gs.business.R;

public class GSToastHelper {
    public static final String TAG = GSToastHelper.class.getCanonicalName();

    private GSToastHelper(){
        /* cannot be instantiated */
        throw new AssertionError();
    }


    public static void showToastCenter(String showTxt) {
        if (GSStringHelper.isEmpty(showTxt)) return;

        Toast toast = new Toast(GSContextHolder.context);
        // A custom view replaces the default toast look, so the text goes into the layout's
        // toast_message view.
        View view = LayoutInflater.from(GSContextHolder.context).inflate(R.layout.gs_common_toast, null);
        TextView message = (TextView) view.findViewById(R.id.toast_message);
        message.setText(showTxt);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Zero offsets place the toast exactly at the gravity position; showToastBottom differs
        // only in using Gravity.BOTTOM.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        Log.d(TAG, showTxt);
    }

    public static void showToast(String showTxt) {
        showToastCenter(showTxt);
    }

    public static void show(String showTxt) {
        showToastCenter(showTxt);
    }

    public static void showToastBottom(String showTxt) {
        if(GSStringHelper.isEmpty(showTxt)) return;
        Toast toast = new Toast(GSContextHolder.context);
        View view = LayoutInflater.from(GSContextHolder.context).inflate(R.layout.gs_common_toast, null);
        TextView message = (TextView) view.findViewById(R.id.toast_message);
        message.setText(showTxt);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();

        Log.d(TAG, showTxt);
    }
}
