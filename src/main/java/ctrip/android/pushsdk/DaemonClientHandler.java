/*
 * Runnable that carries one LocalSocket from construction to run, where it logs and hands that
 * socket to DaemonLauncher.handleClient.
 */
package ctrip.android.pushsdk;

import android.net.LocalSocket;

final class DaemonClientHandler implements Runnable {
    final LocalSocket clientSocket;

    DaemonClientHandler(LocalSocket socket) {
        clientSocket = socket;
    }

    @Override
    public void run() {
        PushLog.logInfo(PushLog.TAG_DAEMON, "开始监听客户端");
        DaemonLauncher.handleClient(clientSocket);
    }
}
