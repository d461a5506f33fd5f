/*
 * Builds a bottom-anchored download prompt on a plain Dialog that tells the user whether the
 * device is on WIFI and lets them start or cancel a download. The constructor stores the download
 * details and immediately calls buildDialog, so the view, the WIFI label and the button handlers
 * all exist before show is called. Tapping the update button either hands control to
 * DownLoadCallback when wifiChecked is set, or queues the stored download on the binder, starts it
 * and dismisses.
 */
package com.android.ctrip.gs.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.strategy.download.GSPicDownLoadService;
import com.android.ctrip.gs.ui.util.GSNetworkStateChecker;

public class GSDialogWithItem {

    Dialog dialog;
    DownLoadCallback callback;
    Context context;
    FragmentManager fragmentManager;
    String title;
    String subtitle;
    String url;
    DisplayMetrics displayMetrics;
    float density;
    String savePath;
    String fileName;
    long downloadId;
    /**
     * Chooses the update button's path: true defers to callback, false queues the download on
     * downloadBinder directly.
     */
    boolean wifiChecked;
    /**
     * Must be supplied through setDownloadBinder before the update button is tapped while
     * wifiChecked is false, because that branch calls it without a null check.
     */
    GSPicDownLoadService.DownloadBinder downloadBinder;

    public void setDownloadBinder(GSPicDownLoadService.DownloadBinder downloadBinder) {
        this.downloadBinder = downloadBinder;
    }

    public GSDialogWithItem(DownLoadCallback callback, Context context, FragmentManager fragmentManager, String title, String subtitle, String url,
                            String filePath, String fileName, long downLoadId) {
        this.callback = callback;
        this.context = context;
        this.fragmentManager = fragmentManager;
        // Read before buildDialog runs, since buildDialog sizes the content from
        // displayMetrics.widthPixels.
        displayMetrics = context.getResources().getDisplayMetrics();
        this.title = title;
        this.url = url;
        this.subtitle = subtitle;
        this.savePath = filePath;
        this.fileName = fileName;
        this.downloadId = downLoadId;
        buildDialog();
    }

    private GSDialogWithItem buildDialog() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.gs_dialog_with_item, null);

        // A minimum width equal to the screen width in pixels makes the sheet span the full width,
        // for example 1080 px on a 1080-wide screen.
        contentView.setMinimumWidth(displayMetrics.widthPixels);

        // 创建自定义样式dialog
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(contentView);

        Window window = dialog.getWindow();
        // Bottom gravity with zero x and y offsets pins the window flush to the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);

        TextView textView = ((TextView) contentView.findViewById(R.id.dialog_wifi_tv));
        // The label is decided once here at build time, so it is not refreshed if the network
        // changes before show is called.
        if (isWifiConnected()) {
            textView.setText("当前在WIFI环境下");
        } else {
            textView.setText("当前不在WIFI环境下");
        }

        ((TextView) contentView.findViewById(R.id.dialog_update_tv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wifiChecked) {
                    callback.onDownloadConfirmed();
                } else {
                    // Passes the fields captured by the constructor in this order, then starts the
                    // binder and closes the prompt.
                    downloadBinder.addTask(GSDialogWithItem.this.url, GSDialogWithItem.this.title, GSDialogWithItem.this.subtitle, GSDialogWithItem.this.fileName, GSDialogWithItem.this.savePath, GSDialogWithItem.this.downloadId);
                    downloadBinder.start();
                    dialog.dismiss();
                }
            }
        });

        ((TextView) contentView.findViewById(R.id.txt_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return this;
    }

    public void show() {
        dialog.show();
    }

    public static interface DownLoadCallback {
        public void onDownloadConfirmed();
    }

    /**
     * 当前是否为WIFI网络
     */
    private boolean isWifiConnected() {
        // Matches only the exact summary string "WIFI"; any other type, such as a mobile network,
        // counts as not WIFI.
        return GSNetworkStateChecker.getNetworkTypeSummary().equals("WIFI");
    }
}
