/*
 * Loops on its thread and, through the TickService it was given, starts PushService with the
 * heartbeat action at once and then every two minutes. An interrupt, including one during the
 * sleep, ends the loop.
 */
package ctrip.android.pushsdk.tick;

import android.content.Intent;

import ctrip.android.pushsdk.PushLog;
import ctrip.android.pushsdk.PushService;

/**
 * Every two minutes asks PushService to check its connection, as its heartbeat alarm does.
 */
class TickRunnable implements Runnable {
	private static final long TICK_MS = 2 * 60 * 1000;
	final TickService service;

	TickRunnable(TickService service) {
		this.service = service;
	}

	@Override
	public void run() {
		while (!Thread.currentThread().isInterrupted()) {
			PushLog.logInfo("tick", "tick");
			Intent intent = new Intent(service, PushService.class);
			intent.setAction(PushService.ACTION_HEARTBEAT);
			service.startService(intent);
			try {
				Thread.sleep(TICK_MS);
			} catch (InterruptedException e) {
				break;
			}
		}
	}
}
