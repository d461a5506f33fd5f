/*
 * Runnable that logs a start message, then calls DaemonLauncher.startListening on whatever thread
 * runs it.
 */
package ctrip.android.pushsdk;

final class DaemonBootstrap implements Runnable {
    @Override
    public void run() {
        PushLog.logInfo(PushLog.TAG_DAEMON, "开始构造守护监听");
        DaemonLauncher.startListening();
    }
}
