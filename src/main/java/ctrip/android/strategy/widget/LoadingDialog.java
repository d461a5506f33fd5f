/*
 * Wraps a Dialog that shows a loading layout with tip text and a cancel button. The fields are
 * public, so callers show or dismiss the dialog and wire the cancel button themselves. The full
 * constructor sets the tip only when the given text is non-empty, hides the cancel button on
 * request, makes the dialog cancelable by back key and outside touch, and sizes it to a centred
 * 112dp square. The no-argument constructor leaves every field null, so setDialogSize would throw
 * until dialog is assigned.
 */
package ctrip.android.strategy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gs.strategy.R;

import ctrip.android.strategy.download.DisplayHelper;
import ctrip.foundation.util.StringUtil;

public class LoadingDialog {
    public Dialog dialog;

    public TextView tipView;

    public View cancelButton;

    public final static int dialogSize = DisplayHelper.toPixelsFromDp(112);

    public LoadingDialog(){}

    public LoadingDialog(Context context, String tipText, boolean showCancelButton) {
        View loadingLayout = LayoutInflater.from(context).inflate(
                R.layout.common_process_load_data_layout_v2, null);
        tipView = (TextView) loadingLayout.findViewById(R.id.tip);
        cancelButton = loadingLayout.findViewById(R.id.btn_cancel);
        // For a null or empty tipText, the layout's own default text stays.
        if (!StringUtil.emptyOrNull(tipText)) {
            tipView.setText(tipText);
        }
        if (!showCancelButton) {
            cancelButton.setVisibility(View.GONE);
        }
        dialog = new Dialog(context, R.style.CustomProgressDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(loadingLayout);

        // 初始化大小为默认大小
        setDialogSize(0,0);
    }

    /**
     * Zero or negative sizes fall back to dialogSize; for example, setDialogSize(300, 0) gives
     * 300px by 112dp.
     */
    public void setDialogSize(int width, int height){
        int w = width;
        int h = height;
        if(w <= 0){
            w = dialogSize;
        }
        if(h <= 0){
            h = dialogSize;
        }
        Window window = dialog.getWindow();
        // The width, height and gravity are written directly on the window's attributes object.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = w;
        wl.height = h;
        wl.gravity = Gravity.CENTER;
    }


}
