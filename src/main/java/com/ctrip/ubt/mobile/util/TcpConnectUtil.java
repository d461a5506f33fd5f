/*
 * Chooses a TCP server address, connects to it and exchanges one request for one length-prefixed
 * response. createConnection runs getConnectIP and then socketConnect, which stores the socket
 * that sendTcpReq writes to and reads from. sendTcpReq closes the streams and socket in its
 * finally block, so each connection carries one request and must be recreated before the next.
 * Failures are logged and recorded in ErrorCollection with messages cut to 50 characters, and
 * methods return false, "" or null instead of throwing.
 */
package com.ctrip.ubt.mobile.util;

import android.text.TextUtils;

import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.metric.ErrorCollection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Utilities for diff IP address
 */
public class TcpConnectUtil {
    private static final String LOG_TAG = "UBTMobileAgent-" + TcpConnectUtil.class.getSimpleName();
    private Socket socket = null;
    private OutputStream outputStream = null;
    private InputStream inputStream = null ;
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;
    /**
     * Time of the last failed connect, starting at 0 so the first failure is always reported.
     */
    private long lastSendErrorTime = 0;

    /**
     * 连接TCP服务器
     * @return
     */
    public boolean socketConnect(String connectIP){
        boolean flag = true;

        try{
            socket = new Socket();
            socket.setTcpNoDelay(true);
            socket.setSoTimeout(READ_TIMEOUT);
            String ipString = connectIP.split(":")[0];
            int portInt = Integer.parseInt(connectIP.split(":")[1]);
            socket.connect(new InetSocketAddress(ipString, portInt), CONNECT_TIMEOUT);
        } catch (Exception e){
            // 如果连不上出现的异常，需要上报，每5分钟上报一次
            if (System.currentTimeMillis() - lastSendErrorTime >= 5 * 60 * 1000) {
                HashMap<String, Object> data = new HashMap<>();
                data.put("ip", connectIP);
                UBTMobileAgent.getInstance().trace("fx.ubt.mobile.socket.switch", data);

                String errMsg = handleErrorMessage(e.getMessage());
                ErrorCollection.getInstance().putError("socketConnect", "ServerIP:" + connectIP + " ErrMsg:" + errMsg);
                LogCatUtil.e(LOG_TAG, "Can't to connect the TCP server: " + connectIP);
            }

            if (socket != null) {

                try {
                    socket.close();
                } catch (IOException e1) {
                    ErrorCollection.getInstance().putError("socketClose", "ErrMsg:" + handleErrorMessage(e1.getMessage()));
                    LogCatUtil.e(LOG_TAG, "Can't to connect the TCP server: " + connectIP + ", close socket fail.");
                }
            }
            lastSendErrorTime = System.currentTimeMillis();
            flag = false;
        }

        return flag;
    }

    /**
     * Get TCP host name
     * @return TCPHostName
     */
    public String getTCPHostName(){
        String tcpHostName = DispatcherContext.getInstance().getConfigString("TCP_HOST", "");
        // Normalises a null or empty config value to "" so callers only test for emptiness.
        if (TextUtils.isEmpty(tcpHostName)) {
            tcpHostName = "";
        }
        return tcpHostName;
    }

    /**
     * get server ip by tcp host name
     * @return
     */
    public String getServerIPByHostName() {
        String serverIP = "";
        String tcpHostName = getTCPHostName();
        if (!TextUtils.isEmpty(tcpHostName)) {
            try {
                InetAddress address = InetAddress.getByName(tcpHostName);
                serverIP = address.getHostAddress();
            } catch (UnknownHostException e) {
                ErrorCollection.getInstance().putError("getServerIPByHostName", "HostName:" + tcpHostName + " ErrMsg:" + handleErrorMessage(e.getMessage()));
                LogCatUtil.e(LOG_TAG, e.getMessage());
            } catch (Exception e) {
                ErrorCollection.getInstance().putError("getServerIPByHostName", "HostName:" + tcpHostName + " ErrMsg:" + handleErrorMessage(e.getMessage()));
                LogCatUtil.e(LOG_TAG, "Can't resolved hostName: " + tcpHostName + " to IP." + e.getMessage());
            }
        }
        // Stays "" when no host name is configured or resolution fails.
        return serverIP;
    }

    /**
     * get target ip by ping action
     *
     * @return
     */
    public String getTargetIPByPing() {
        String targetServerIp = "";
        // 如果为获取到IP，通过ping的情况来判断
        int targetWeight = 0;

        ConcurrentHashMap<String, Integer> ipWeight = ConnectionIPByPing.getInstance().getIPWeight();
        if (!ipWeight.isEmpty()) {
            // Keeps the entry with the highest weight above 0; ties go to whichever the map
            // iterates first, e.g. {a=5, b=9} gives b, while {a=0} gives "".
            for (Map.Entry<String, Integer> entry : ipWeight.entrySet()) {
                if (entry.getValue() > targetWeight) {
                    targetServerIp = entry.getKey();
                    targetWeight = entry.getValue();
                }
            }
        }

        return targetServerIp;
    }

    public String getConnectIP() {
        // 取DEBUG配置
        String ipString = DebugUtil.getTCPDebugIP();
        // A debug address, when set, is returned as is and skips every check below.
        if (TextUtils.isEmpty(ipString)) {
            // 取用户自定义的tcp host name
            String serverIP = getServerIPByHostName();
            // Port 80 is appended even when resolution failed, giving ":80", which the IP_LIST
            // check below rejects.
            ipString = serverIP + ":80";

            // 强制更新IP列表
            String ipListStr = DispatcherContext.getInstance().getConfigString("IP_LIST", "");
            if (ipListStr != null && ipListStr.trim().length() >= 1) {
                if (TextUtils.isEmpty(serverIP) || ipListStr.indexOf(ipString) == -1) {
                    LogCatUtil.w(LOG_TAG, "Can't find ip: " + ipString + " in the IPlist, maybe tcp hijacking.");
                    ipString = getTargetIPByPing().trim();
                    // An empty ping result falls through to a random IP_LIST entry; split always
                    // yields at least one element, and the chosen entry is not trimmed.
                    if (ipString.length() <= 1) {
                        String[] ipStrings = ipListStr.split(",");
                        if (ipStrings.length >= 1) {
                            ipString = ipStrings[new Random().nextInt(ipStrings.length)];
                        }
                        LogCatUtil.e(LOG_TAG, "Maybe tcp hijacking, so randomly select the ip: " + ipString + " in the ipList.");
                    }
                }
            } else {
                LogCatUtil.e(LOG_TAG, "Not found the TCP server address String.");
                // Without an IP_LIST no address is chosen, even if the host name resolved.
                ipString = "";
            }
        }

        return ipString;
    }

    /**
     * create  new connection
     * @return
     */
    public boolean createConnection() {
        // 取TCP IP
        boolean tcpFlag = false;
        String connectIP = getConnectIP();
        if ("" != connectIP) {
            tcpFlag = socketConnect(connectIP);
            if (! tcpFlag) {
                LogCatUtil.e(LOG_TAG, "TCP server can't to connect succeed." + connectIP);
            }
        }
        return tcpFlag;
    }

    /**
     * 发送TCP请求
     * @return receiveBytes
     */
    public byte[] sendTcpReq(byte[] sendBytes){
        byte[] receiveBytes = null;
        try{
            // Needs a socket from an earlier socketConnect; without one the exception is caught
            // below and null is returned.
            outputStream = socket.getOutputStream();
            outputStream.write(sendBytes);
            outputStream.flush();

            //接收服务端信息
            inputStream = socket.getInputStream();
            // The first read takes up to 32 bytes: bytes 0-3 are the version, bytes 4-7 the
            // payload length, and the payload starts at byte 8.
            byte[] receiveBuffer = new byte[32];
            byte[] dataLength = new byte[4];
            byte[] version = new byte[4];

            int readLength = inputStream.read(receiveBuffer);//通过输入流获得服务端发来的数据
            if (readLength >= 0) {
                System.arraycopy(receiveBuffer, 0, version, 0, 4);
                System.arraycopy(receiveBuffer, 4, dataLength, 0, 4);
                int datalen = NumberUtil.decodeIntBigEndian(dataLength, 0); // 计算包数据长度
                int dataVersion = NumberUtil.decodeIntBigEndian(version, 0);
                LogCatUtil.e(LOG_TAG, "Response the data version is: " + dataVersion + " ,length is: " + datalen);

                // Capping datalen at Integer.MAX_VALUE - 8 keeps datalen + 8 from wrapping
                // negative in the comparisons and allocation below.
                if (datalen < 0 || datalen > Integer.MAX_VALUE - 8) {
                    LogCatUtil.e(LOG_TAG, "Response the data length is invalid: " + datalen);
                } else if (readLength >= datalen + 8) {
                    receiveBytes = new byte[datalen];
                    System.arraycopy(receiveBuffer, 8, receiveBytes, 0, datalen);
                } else {
                    // With datalen 100 and 32 bytes read, 24 payload bytes are in hand and 100 + 8
                    // - 32 = 76 more are read here.
                    byte[] moreReceiveBuffer = new byte[datalen + 8 - readLength];
                    int readMoreLength = 0;
                    int readOnce;
                    // A single read may return fewer bytes than asked, so it loops until the
                    // buffer is full or the stream ends.
                    while (readMoreLength < moreReceiveBuffer.length
                            && (readOnce = inputStream.read(moreReceiveBuffer, readMoreLength, moreReceiveBuffer.length - readMoreLength)) >= 0) {//通过输入流获得服务端发来的数据
                        readMoreLength += readOnce;
                    }
                    // If the stream ended early the payload is incomplete and null is returned.
                    if (readMoreLength == moreReceiveBuffer.length) {
                        byte[] data24Bytes = new byte[readLength - 8];
                        System.arraycopy(receiveBuffer, 8, data24Bytes, 0, readLength - 8);
                        receiveBytes = NumberUtil.byteMerge(data24Bytes, moreReceiveBuffer);
                    }
                    LogCatUtil.e(LOG_TAG, "Response the data length is: " + datalen + " ,is bigger than 24, so continue to read the (length-24)bytes data from the socket stream.");
                }
            }
        }catch (Throwable e){
            ErrorCollection.getInstance().putError("sendTcpReq", " ErrMsg:" + handleErrorMessage(e.getMessage()));
            LogCatUtil.e(LOG_TAG, e.getMessage(), e);
        } finally {
            try {
                // Closing a socket stream also closes the socket, so closeSocket below finds it
                // already closed.
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                ErrorCollection.getInstance().putError("sendTcpReq", " ErrMsg:" + handleErrorMessage(e.getMessage()));
                LogCatUtil.e(LOG_TAG, e.getMessage());
            }

            closeSocket();
        }

        return receiveBytes;
    }

    /**
     * checks whether socket is alive
     */
    public boolean socketIsAlive() {
        return this.socket != null && !this.socket.isClosed() && this.socket.isConnected();
    }

    /**
     * close UBT TCP scoket
     */
    public void closeSocket() {
        if (this.socket != null && !this.socket.isClosed() && this.socket.isConnected()) {
            try {
                this.socket.close();
            } catch (IOException e) {
                ErrorCollection.getInstance().putError("closeSocket", " ErrMsg:" + handleErrorMessage(e.getMessage()));
                LogCatUtil.e(LOG_TAG, e.getMessage());
            }
        }
    }

    /**
     * handle error message
     * @param message
     * @return
     */
    public String handleErrorMessage(String message) {
        // Null or blank messages become "", longer ones keep their first 50 characters, so an
        // 80-character message is cut to 50.
        if (message == null || message.trim().length() < 1) {
            return "";
        } else {
            if (message.length() >= 50) {
                return message.substring(0, 50);
            } else {
                return message;
            }
        }
    }
}
