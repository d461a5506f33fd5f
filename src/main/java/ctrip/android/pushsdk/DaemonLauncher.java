package ctrip.android.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.net.LocalServerSocket;
import android.net.LocalSocket;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The daemon's end in the app: a local socket named after the package. A client that connects
 * and writes "start" gets PushService started with no action, which the service treats as a
 * daemon start.
 */
final class DaemonLauncher {

	private static Context context;
	private static Thread listenThread;

	static synchronized void launch(Context appContext) {
		context = appContext;
		if (listenThread == null || !listenThread.isAlive()) {
			listenThread = new Thread(new DaemonBootstrap(), "daemonListen");
			listenThread.start();
		}
	}

	static void startListening() {
		LocalServerSocket server = null;
		try {
			server = new LocalServerSocket(context.getPackageName() + ":pushsdk.daemon");
			while (!Thread.currentThread().isInterrupted()) {
				LocalSocket client = server.accept();
				new Thread(new DaemonClientHandler(client), "daemonClient").start();
			}
		} catch (IOException e) {
			PushLog.logError(PushLog.TAG_DAEMON, "守护监听失败：" + e);
		} finally {
			if (server != null) {
				try {
					server.close();
				} catch (IOException e) {
				}
			}
		}
	}

	static void handleClient(LocalSocket socket) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			String command = reader.readLine();
			PushLog.logInfo(PushLog.TAG_DAEMON, "守护进程命令：" + command);
			if ("start".equals(command)) {
				context.startService(new Intent(context, PushService.class));
			}
		} catch (IOException e) {
			PushLog.logError(PushLog.TAG_DAEMON, "读取守护进程命令失败：" + e);
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}
}
