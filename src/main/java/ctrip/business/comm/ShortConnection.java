/*
 * Runs one request and response exchange over a new socket per call: open, write the request
 * bytes, read a length, read that many bytes, then close. Each step returns at once if the task is
 * canceled or already marked failed, so the first failure recorded on the task skips every later
 * step, while the close, the metrics and the IP report still run. Only a connect timeout falls
 * back to other configured ports, and those retries run one at a time across all instances. The
 * outcome goes to SocketFactory.reportIP, which raises or lowers the weight of the task's IP for
 * later selection.
 */
package ctrip.business.comm;

import ctrip.foundation.util.ExceptionUtil;
import ctrip.foundation.util.NetworkStateUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ShortConnection extends AbstractConnection {

    @Override
    public String toString() {
        return "ShortConn [ip=" + this.ip + ", port=" + this.port
                + ", createTime=" + this.createTime + "]";
    }

    public ShortConnection() {
        super();
        createTime = System.currentTimeMillis();
        lastUseTime = System.currentTimeMillis();
    }

    @Override
    public void doOneDataComm(KeepAliveTask task) {
        long startTime=System.currentTimeMillis();
        
        // Counted before connecting, so every call counts even when the task is already canceled
        // or failed.
        task.requestCount++;

        task.setConn(this);

        connect(task);
        
        send(task);
        
        receiveLength(task);
        
        receiveBody(task);

        task.setConn(null);
        
        // Close runs on both success and failure, since every step catches its own exceptions.
        doClose();
        
        String networkState = NetworkStateUtil.getNetworkTypeForHybrid();
        HashMap<String, String> tags = new HashMap<String, String>();
        tags.put("businessCode", task.getBusinessCode());
        tags.put("failTypeCode", task.getFailTypeCode());
        tags.put("serverIP", task.getIpString());
        tags.put("serverPort", task.getPortString());
        tags.put("serialNumber", task.getSerialNumberString());
        tags.put("networkInfo", networkState);
        
        // Elapsed milliseconds divided by 1000, e.g. 1500 ms gives 1.5 seconds, including connect
        // retries and the close.
        double time=(System.currentTimeMillis()-startTime)/1000f;
        
        // Any fail type recorded by a step lowers the IP's weight by one; only a clean exchange
        // raises it.
        if (task.getFailType() == KeepAliveFailEnum.NO_FAIL) {
            CommLogUtil.logMetrics("o_s_task_success", time, tags);
            SocketFactory.reportIP(task.ipStr, true);
        }
        else {
            CommLogUtil.logMetrics("o_s_task_fail", time, tags);
            SocketFactory.reportIP(task.ipStr, false);
        }
    }

    private void connect(KeepAliveTask task) {
        if (task.isCanceled() || !task.isSuccess()) {
            return;
        }

        if (!setupIpAndPortByTask(task, false)) {
            return;
        }

        try {
            // A task flagged for port retry skips its own port and goes straight to the
            // alternates.
            if (task.needRetryPort) {
                reConnectByOtherPort(task);
            } else {
                socket = SocketFactory.createSocket(ip, port);
            }
            CommLogUtil.writeCommTraceLog(task, "创建sokect：[" + ip + ":" + port
                    + "]成功");
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is an IOException, so this catch must stay above the general
            // one; only a timeout triggers the alternate-port retry.
            task.setFailType(KeepAliveFailEnum.CONNECTION_FAIL);
            task.setException(e);

            reConnectByOtherPort(task);
        } catch (IOException e) {
            // Other I/O errors, such as a refused connection, fail the task without trying other
            // ports.
            CommLogUtil.writeCommTraceLog(task, "创建 sokect：[" + ip + ":" + port
                    + "]" + "失败:" + e.toString());
            task.setFailType(KeepAliveFailEnum.CONNECTION_FAIL);
            task.setException(e);
        }
    }

    private void reConnectByOtherPort(KeepAliveTask task) {
        // Locked on the class, so port retries from all short connections run one at a time.
        synchronized (ShortConnection.class) {
            boolean isPaymentServices = KeepAliveConfig
                    .isPaymentServices(task.businessCode);
            List<Integer> portList = isPaymentServices ? KeepAliveConfig
                    .getPaymentPorts() : KeepAliveConfig.getMainPorts();

            Iterator<Integer> it = portList.iterator();
            while (it.hasNext()) {
                int temPort = it.next();

                // Skips the hot short port and the task's current port, e.g. ports 80, 81, 82 with
                // hot port 80 and task port 81 leave only 82 to try.
                if (isPaymentServices) {
                    if (temPort == CommConfig.getInstance()
                            .getCommConfigSource().getPaymentHotShortPort()
                            || temPort == task.port) {
                        continue;
                    }
                } else {
                    if (temPort == CommConfig.getInstance()
                            .getCommConfigSource().getMainHotShortPort()
                            || temPort == task.port) {
                        continue;
                    }
                }

                // Without this reset, the earlier connect failure would make send and the reads
                // return early even after a port connects.
                if (!task.isSuccess()) {
                    task.resetResult();
                }

                try {
                    // Set before connecting, so after the loop the task names the last port tried.
                    task.port = temPort;
                    socket = SocketFactory.createSocket(ip, temPort);
                    CommLogUtil.writeCommTraceLog(task, "选端口重联成功，新的端口："
                            + temPort);
                    // The first port that connects wins; if none does, the last error stays on the
                    // task.
                    return;
                } catch (IOException e) {
                    task.setFailType(KeepAliveFailEnum.CONNECTION_FAIL);
                    task.setException(e);
                }
            }
        }
    }

    private void send(KeepAliveTask task) {
        if (task.isCanceled() || !task.isSuccess()) {
            return;
        }

        // 取待发送的数据
        byte[] write = task.getRequestData();
        try {
            socket.getOutputStream().write(write);
            CommLogUtil.writeCommTraceLog(task, "发送数据成功！");
        } catch (Exception e) {
            task.setFailType(KeepAliveFailEnum.SEND_DATA_FAIL);
            task.setException(e);
            CommLogUtil.writeCommTraceLog(task,
                    "发送数据失败：" + ExceptionUtil.getExceptionDetailInfor(e));
        }
    }

    private void receiveLength(KeepAliveTask task) {
        if (task.isCanceled() || !task.isSuccess()) {
            return;
        }

        // Stays -1 if reading fails, and that value is still stored on the task.
        int length = -1;

        try {
            int timeOut = KeepAliveConfig.getReadTimeOut(
                    task.getBusinessCode(), false);
            // Replaces the 15 second read timeout set in SocketFactory.createSocket; the body read
            // on the same socket uses it too.
            socket.setSoTimeout(timeOut);

            length = CommUtil.readLength(socket.getInputStream());
            CommLogUtil.writeCommTraceLog(task, "读取报文长度成功！Length=" + length);
        } catch (Exception e) {
            task.setFailType(KeepAliveFailEnum.RECEIVE_LENGTH_FAIL);
            task.setException(e);
            CommLogUtil.writeCommTraceLog(task,
                    "读取报文长度失败：" + ExceptionUtil.getExceptionDetailInfor(e));
        }

        task.setResponseLength(length);
    }

    private void receiveBody(KeepAliveTask task) {
        if (task.isCanceled() || !task.isSuccess()) {
            return;
        }

        // This step runs only when the length read succeeded.
        int length = task.getResponseLength();

        byte[] data = null;

        try {
            data = CommUtil.readData(socket.getInputStream(), length,
                    1024);
            CommLogUtil.writeCommTraceLog(task, "读取报文成功！");
        } catch (Exception e) {
            task.setFailType(KeepAliveFailEnum.RECEIVE_BODY_FAIL);
            task.setException(e);
            CommLogUtil.writeCommTraceLog(task,
                    "读取报文失败：" + ExceptionUtil.getExceptionDetailInfor(e));
        }

        task.setResponseData(data);
    }

    @Override
    public void doClose() {
        // With no open socket nothing happens, so a repeated call does not close twice.
        if (null != socket) {
            try {
                socket.close();
                socket = null;
                // Cleared before the trace log, so the log shows empty values and only createTime
                // identifies the connection.
                ip = "";
                port = 0;

                CommLogUtil.writeCommTraceLog("doClose", "调用了doClose,关闭了短连链路："
                        + this.toString());
            } catch (IOException e) {
                // If close throws, socket, ip and port keep their values.
                CommLogUtil.e("doClose Exception", e);
            }
        }
    }
}
