/*
 * Drives the update UI for one downloaded APK and then installs it. showDialog must run first,
 * because it creates the download dialog that updateProgress reads its bar and text from. On
 * success, onDownloadResult closes the dialog, hands the file at apkPath to the system installer
 * and exits the process; on failure it toasts the message. packageUri picks the address form the
 * installer can open on each Android version.
 */
package com.android.ctrip.gs.ui.updata;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.common.GSPreferencesHelper;
import gs.business.utils.GSToastHelper;
import gs.business.view.widget.dialog.GSDialogWithDownLoad;

import java.io.File;

/**
 * 升级处理的其它回调
 */
public class DownloadInstall implements DownloadCallback{

    /**
     * 上下文
     */
    private Context context;

    /**
     * 弹出框
     */
    private GSDialogWithDownLoad downloadDialog;
    
    /**
     *进度条  
     **/
    private ProgressBar progressBar;

    /**
     * 进度条文本
     */
    private TextView progressText;
    
    /**
     * 下载取消标志
     **/
    boolean cancelled = false;
    
    //弹框布局
    private LayoutInflater inflater;
    
    /**
     * 升级类型
     */
    private int updateType;
    
    /**
     *apk路径 
     **/
    private String apkPath;
    private String downloadUrl;

    /**
     * 构造
     * 
     * @param context
     *            上下文
     */
    public DownloadInstall(Context context,String apkPath,String downloadUrl,int updateType) {
        // The context must be a FragmentActivity, because showDialog casts it; the same context
        // also starts the installer activity.
        this.context = context;
        this.updateType = updateType;
        this.apkPath = apkPath;
        this.downloadUrl = downloadUrl;
        this.inflater = LayoutInflater.from(context);
    }

    public boolean isCancelled() {
        return cancelled;
    }
    
    @Override
    public void updateProgress(int progress) {
        // Reads the bar and text from the dialog on every call, so showDialog must have run first.
        // The value is a percent: for example, 42 fills the bar to 42 and the text ends in 42%.
        progressBar = downloadDialog.getProgressBar();
        progressText = downloadDialog.getProgressCountText();
        progressBar.setProgress(progress);
        progressText.setText("正在下载新版本 ："+progress+"%");

    }

    @Override
    public void onDownloadResult(boolean result, String message) {
        
        // 关闭下载弹框
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
        // 成功进入安装
        if (result) {
            // If the file is gone, installApk returns silently, yet System.exit still ends the
            // process. An installer that did start keeps running in its own process.
            releaseResources();
            installApk();
            // 清除内存
            System.exit(0);
        }
        // 失败提示
        else {
            // On failure the app keeps running and shows the message centred.
            GSToastHelper.showToastCenter(message);
        }
    }
    
    /**
     * 下载处理
     */
    @Override
    public void showDialog() {
        //构建对话框
        new AlertDialog.Builder(context)
        .setIcon(R.drawable.ic_launcher)
        .setTitle("正在更新版本");
        //Dialog的View
        View myView = inflater.inflate(R.layout.upgrade_apk, null);
        progressText = (TextView)myView.findViewById(R.id.progressCount_text);
        progressText.setText("正在下载新版本...");
        progressBar = (ProgressBar)myView.findViewById(R.id.progressbar);
        // The stop button's listener receives this instance.
        downloadDialog = GSDialogWithDownLoad.newInstanceWithTitle(
                "正在更新版本", "", "停止下载", new ExitOnConfirmListener(this),
                false);
        downloadDialog.showDialog((FragmentActivity) context,"");
    }

    private void releaseResources() {
    }
    /**
     * 安装apk文件
     */
    private void installApk() {
        File apkFile = new File(this.apkPath);
        if (!apkFile.exists()) {
            return;
        }
        // Stores false under sp_isshow_update only after the file is known to exist.
        GSPreferencesHelper.getInstance(context).putBoolean("sp_isshow_update", false);
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(packageUri(context, apkFile), "application/vnd.android.package-archive");
        // Lets the installer read the content address that FileProvider returns on Android 7.0 and
        // later.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
     }

    /**
     * The package is kept in the app's own files folder. Android 7.0 and later hand it to the
     * installer through the app's FileProvider; older installers read only file addresses, so the
     * file is made readable to them.
     */
    static Uri packageUri(Context context, File apkFile) {
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority must match a FileProvider declared in the app manifest, and the file
            // must lie in one of its configured paths; otherwise getUriForFile throws
            // IllegalArgumentException.
            return FileProvider.getUriForFile(context, "com.android.ctrip.gs.updata", apkFile);
        }
        apkFile.setReadable(true, false);
        return Uri.fromFile(apkFile);
    }
}
