/*
 * Extends the AndFix PatchManager so that init, loadPatch and addPatch each append a timestamped
 * entry to an in-memory log, which HotfixManager writes out. loadPatch and addPatch catch their
 * failures and record the stack trace instead of throwing. Callers therefore continue to the next
 * step either way.
 */
package com.android.ctrip.gs.ui.hotfix;

import android.content.Context;
import android.util.Log;

import com.alipay.euler.andfix.patch.PatchManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PatchManagerWrapper extends PatchManager{
    /**
     * Within this class the builder is only appended to; getLog hands out this same builder rather
     * than a copy.
     */
    private StringBuilder log = new StringBuilder();

    public PatchManagerWrapper(Context context) {
        super(context);
    }

    @Override
    public void init(String appVersion) {
        super.init(appVersion);
        appendTimestamp();
        log.append("init:appVersion=").append(appVersion).append("\n\n");
    }

    @Override
    public void loadPatch() {
        try {
            super.loadPatch();
            appendTimestamp();
            log.append("loadPatch").append("\n\n");
        }catch (Throwable t){
            t.printStackTrace();
            appendTimestamp();
            log.append("loadPatch,error:\n").append(Log.getStackTraceString(t)).append("\n\n");
        }
    }

    @Override
    public void addPatch(String path) {
        try {
            // Only IOException is caught here, so other failures from the library still reach the
            // caller.
            super.addPatch(path);
            appendTimestamp();
            log.append("addPatch,path=").append(path).append("\n\n");
        } catch (IOException e) {
            appendTimestamp();
            log.append("addPatch,error:\n").append(Log.getStackTraceString(e)).append("\n\n");
        }
    }

    public StringBuilder getLog() {
        return log;
    }

    /**
     * Each entry begins with a local-time line formatted yyyy-MM-dd HH:mm:ss, using the default
     * locale.
     */
    private void appendTimestamp(){
        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        log.append(formatter.format(now)).append("\n");
    }
}
