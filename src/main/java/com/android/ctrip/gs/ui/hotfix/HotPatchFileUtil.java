/*
 * Builds the external-storage paths used by the hot-patch code and writes its log file. The patch
 * file path sits directly under the storage root. The hotfix and patch directories sit under the
 * app's data folder, and getPatchDirPath adds one more level to getHotfixDirPath. ensurePatchDir
 * creates that chain before files are saved into it.
 */
package com.android.ctrip.gs.ui.hotfix;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class HotPatchFileUtil {

    private static final String appDataPath = "/Android/data/com.android.ctrip.gs/";
    private static final String hotfixDirName = "Hotfix";
    private static final String patchDirName = "Patch";
    private static final String patchFileName = "gs.apatch";
    private static final String logFileName = "log.txt";
    /**
     * Creates the whole Patch directory chain, including its Hotfix parent, only when it is
     * missing; the boolean from mkdirs is not checked.
     */
    public static void ensurePatchDir() throws IOException {
        File patchDir = new File(getPatchDirPath());
        if (!patchDir.exists()) {
            try {
                patchDir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getPatchFilePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + patchFileName;
    }

    public static String getHotfixDirPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + appDataPath + hotfixDirName + File.separator;
    }

    public static String getPatchDirPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + appDataPath + hotfixDirName + File.separator + patchDirName + File.separator;
    }

    /**
     * Each call replaces the contents of log.txt, because FileOutputStream(File) truncates. If the
     * hotfix directory does not exist, the IOException is printed and nothing is written.
     */
    public static void writeLog(String log) {
        File logFile = new File(getHotfixDirPath(), logFileName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(logFile);
            fileOutputStream.write(log.getBytes());
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
