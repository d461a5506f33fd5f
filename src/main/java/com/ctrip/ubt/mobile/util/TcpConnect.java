/*
 * Exposes one shared instance through an enum constant and builds connected TCP sockets from
 * "host:port" strings. createSocket is static and does not touch the instance, while socketIsAlive
 * and closeSocket act only on the instance's own socket field.
 */
package com.ctrip.ubt.mobile.util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Utilities for diff TCP connections
 */
public class TcpConnect {

  private static final String LOG_TAG = "UBTMobileAgent-" + TcpConnectUtil.class.getSimpleName();
  private Socket socket = null;
  private static final int CONNECT_TIMEOUT = 15000;
  private static final int READ_TIMEOUT = 30000;
  private static final int MIN_IP_WEIGHT = 0;
  private static final int MAX_IP_WEIGHT = 2000;
  private ArrayList<String> ipList = new ArrayList();//IP列表
  private HashMap<String, Integer> ipWeight = new HashMap(); //IP权重值 key: ip; value: weight

  /**
   * The JVM initialises the enum constant once, on first use of getInstance, which gives a single
   * shared instance without explicit locking.
   */
  private enum InstanceEnum {
    TcpConnect(new com.ctrip.ubt.mobile.util.TcpConnect());

    private com.ctrip.ubt.mobile.util.TcpConnect instance = null;

    private InstanceEnum(com.ctrip.ubt.mobile.util.TcpConnect instance) {
      this.instance = instance;
    }
  }

  public static com.ctrip.ubt.mobile.util.TcpConnect getInstance() {
    return InstanceEnum.TcpConnect.instance;
  }

  public static Socket createSocket(String ipAddress) throws Exception {
    Socket tempSocket = null;
    try {
      tempSocket = new Socket();
      tempSocket.setTcpNoDelay(true);
      tempSocket.setSoTimeout(READ_TIMEOUT);
      tempSocket.setKeepAlive(true);
      tempSocket.connect(new InetSocketAddress(ipAddress.split(":")[0], Integer.parseInt(ipAddress.split(":")[1])), CONNECT_TIMEOUT);
    } catch (Exception e) {
      LogCatUtil.e(LOG_TAG, "Can't to connect the TCP server: " + ipAddress);
      if (tempSocket != null) {
        try {
          tempSocket.close();
        } catch (IOException e2) {
          LogCatUtil.e(LOG_TAG, "Can't to connect the TCP server: " + ipAddress + ", close socket fail.");
        }
      }
      // The half-open socket is closed first, then the original exception is rethrown so callers
      // see the cause.
      throw e;
    }

    return tempSocket;
  }

  public boolean socketIsAlive() {
    return this.socket != null && !this.socket.isClosed() && this.socket.isConnected();
  }

  /**
   * close UBT TCP scoket
   */
  public void closeSocket() {
    // Skips a null, already closed or never-connected socket.
    if (this.socket != null && !this.socket.isClosed() && this.socket.isConnected()) {
      try {
        this.socket.close();
      } catch (IOException e) {
        LogCatUtil.e(LOG_TAG, e.getMessage());
      }
    }
  }
}
