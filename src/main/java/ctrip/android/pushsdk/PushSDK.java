/*
 * Process-wide singleton through which the app configures and starts push. Creating it binds
 * PushService; the setters only store values locally, and startPush copies server, log flag and
 * client id to the bound remote service before sending the start intent. If the binding is not up
 * yet, startPush only records pendingStart. stopPush unbinds, sends the stop intent and clears the
 * instance, so a later getInstance builds and binds a new one.
 */
package ctrip.android.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ctrip.ubt.mobile.Environment;

import ctrip.android.pushsdk.c.PushInitLoader;

public final class PushSDK {

	/**
	 * volatile so the double-checked locking in getInstance publishes a fully constructed
	 * instance.
	 */
	private static volatile PushSDK instance;
	/**
	 * Static and overwritten by each constructor run; getContext returns null until the first
	 * getInstance.
	 */
	private static Context appContext;

	public static final int VERSION = 1;
	
	
	private String serverAddress;
	private int serverPort;

	private boolean logEnabled;

	private String clientId;

	private boolean isPushing;

	
	private ServiceConnection serviceConnection = new PushServiceConnection(this);

	/**
	 * Never assigned in this class; while it is null, startPush defers and each Remote helper only
	 * logs.
	 */
	PushInterface remoteService;

	// Set when startPush() is called before the remote service is bound
	boolean pendingStart = false;

	private PushSDK(Context context) {
		appContext = context.getApplicationContext();
		
		PushConfig.getAppId(appContext);
		
		Intent intent = new Intent(appContext, PushService.class);
		// BIND_AUTO_CREATE creates the service if needed; binding completes asynchronously, so
		// remoteService is still null right after construction.
		appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	public static PushSDK getInstance(Context context) {
		if (context == null) {
			throw new IllegalArgumentException("context为空");
		}
		// Once an instance exists, the context passed to later calls is ignored.
		if (instance == null) {
			synchronized (PushSDK.class) {
				if (instance == null) {
					instance = new PushSDK(context);
				}
			}
		}
		return instance;
	}
	
	public static Context getContext() {
		return appContext;
	}

	public void setServerConfig(String serverIP, int serverPort) {
		PushLog.logInfo("PushService", "PushSDK.setServerConfig()");
		// Validation runs on the caller's values before the override, so bad arguments throw even
		// when a stored setting would replace them.
		if (TextUtils.isEmpty(serverIP) || serverPort == 0) {
			throw new IllegalArgumentException("服务器地址无效");
		}
		// The "server_address" setting (host:port, e.g. 127.0.0.1:9800) replaces the address the app names.
		String setting = PushConfig.getServerAddressSetting(appContext);
		// Splitting at the last colon lets the host part itself contain colons; no colon, or one
		// at index 0, leaves the caller's values. A setting "h:9800" gives host "h" and port 9800,
		// and a non-numeric port throws NumberFormatException.
		if (!TextUtils.isEmpty(setting) && setting.lastIndexOf(':') > 0) {
			serverIP = setting.substring(0, setting.lastIndexOf(':'));
			serverPort = Integer.parseInt(setting.substring(setting.lastIndexOf(':') + 1));
		}
		// Only stored here; startPush hands them to the remote service.
		this.serverAddress = serverIP;
		this.serverPort = serverPort;
	}

	private void setServerConfigRemote(String address, int port) {
		if (this.remoteService != null) {
			try {
				this.remoteService.setServer(address, port);
			} catch (RemoteException e) {
				e.printStackTrace();
				PushLog.logInfo("PushService", "remoteService.setServerConfig : " + e.toString());
			}
		} else {
			PushLog.logInfo("PushService", "remote service not bind");
		}
	}

	public void enableLog(boolean enable) {
		PushConfig.setLogEnabled(appContext, enable);
		PushLog.logInfo("PushService", "PushSDK.enableLog(" + enable + ")");
		// Kept for startPush; getEnableLog reads the persisted PushConfig value instead of this
		// field.
		logEnabled = enable;
	}

	private void enableLogRemote(boolean enable) {
		if (this.remoteService != null) {
			try {
				this.remoteService.setLogEnabled(enable);
			} catch (RemoteException e) {
				e.printStackTrace();
				PushLog.logError("PushService", "remoteService.enableLog : " + e.toString());
			}
		} else {
			PushLog.logError("PushService", "remote service not bind");
		}
	}

	public void registerApp(String clientID) {
		PushLog.logInfo("PushService", "PushSDK.registerApp(" + clientID + ")");
		if (TextUtils.isEmpty(clientID)) {
			throw new IllegalArgumentException("clientID无效");
		}
		// Kept in memory only; getClientID reads the acid from PushConfig, not this field.
		this.clientId = clientID;
	}

	private void registerAppRemote(String clientID) {
		if (this.remoteService != null) {
			try {
				this.remoteService.setAcid(clientID);
			} catch (RemoteException e) {
				e.printStackTrace();
				PushLog.logInfo("PushService", "remoteService.registerApp : " + e.toString());
			}
		} else {
			PushLog.logInfo("PushService", "remote service not bind");
		}
    }

	public void registerUBT(String siteId, String clientId, Environment env) {
	    StatusReporter.register(appContext, siteId, clientId, env);
    }

	/**
	 * Expects setServerConfig, enableLog and registerApp to run first, otherwise a null address,
	 * port 0 and a null client id are what get sent to the remote service.
	 */
	public void startPush() {
		if (remoteService != null) {
			setServerConfigRemote(this.serverAddress, this.serverPort);
			enableLogRemote(this.logEnabled);
			registerAppRemote(this.clientId);

			Intent pushServiceIntent = new Intent(appContext, PushService.class);
			pushServiceIntent.setAction(PushService.ACTION_START);
			appContext.startService(pushServiceIntent);

			// The extra init loader runs only for the default app id and receives the locally
			// stored client id.
			if (PushConfig.isDefaultAppId(appContext)) {
				PushInitLoader.loadXiaomiInit(appContext, this.clientId);
			}
			
			isPushing = true;
		} else {
			// Nothing is sent now; the flag only records that a start was requested before binding
			// completed.
			pendingStart = true;
		}
	}

	public void stopPush() {
		// The connection is dropped and the instance cleared below, so the next getInstance
		// creates a new PushSDK that binds again.
		appContext.unbindService(serviceConnection);
		serviceConnection = null;
		
		Intent pushServiceIntent = new Intent(appContext, PushService.class);
		pushServiceIntent.setAction(PushService.ACTION_STOP);
		// Stopping is delivered as a startService call carrying ACTION_STOP, which PushService
		// handles in onStartCommand.
		appContext.startService(pushServiceIntent);
		
		isPushing = false;
		instance = null;
	}

	public void setIsPushing(boolean pushing) {
		this.isPushing = pushing;
	}

	public boolean getIsPushing() {
		return isPushing;
	}

	/**
	 * These getters read persisted PushConfig values, not the fields the setters above assign.
	 */
	public String getServerIP() {
		return PushConfig.getServerIp(appContext);
	}

	public int getServerPort() {
		return PushConfig.getServerPort(appContext);
	}

	public String getClientID() {
		return PushConfig.getAcid(appContext);
	}

	public boolean getEnableLog() {
		return PushConfig.isLogEnabled(appContext);
	}

}
