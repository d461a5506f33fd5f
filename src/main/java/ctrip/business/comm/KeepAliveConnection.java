/*
 * Runs one request/response exchange over a pooled long-lived socket for a KeepAliveTask, then
 * reports its duration and outcome as metrics. doOneDataComm calls connect, send and receive in
 * that order. Each step returns at once if the task is canceled or already failed, so the first
 * failure skips the rest while still recording a fail type and exception on the task. The socket,
 * ip, port, createTime and lastUseTime are inherited state that outlives a single task. When no
 * header arrives within 5 seconds, receive races the old socket against a short-connection resend
 * on two threads and keeps the better result.
 */
package ctrip.business.comm;

import ctrip.foundation.util.ExceptionUtil;
import ctrip.foundation.util.NetworkStateUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 长联连接主体
 */
public class KeepAliveConnection extends AbstractConnection {

    /**
     * Number of sends made on the current socket; connect sets it back to 0 whenever it opens a
     * new socket.
     */
    private long requestCount = 0;

    public KeepAliveConnection() {
        super();
        createTime = System.currentTimeMillis();
        lastUseTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "Conn [ip=" + ip + ", port=" + port + ", createTime=" + createTime + "]";
    }

    @Override
    public void doOneDataComm(KeepAliveTask task) {
        final long startTime = System.currentTimeMillis();
        task.requestCount++;
        task.setConn(this);
        connect(task);
        send(task);
        receive(task);
        task.setConn(null);

        //埋点
        String netWorkInfo = NetworkStateUtil.getNetworkTypeForHybrid();
        Map<String, String> tags = new HashMap<String, String>();
        tags.put("businessCode", task.getBusinessCode());
        tags.put("failTypeCode", task.getFailTypeCode());
        tags.put("serverIP", task.getIpString());
        tags.put("serverPort", task.getPortString());
        tags.put("serialNumber", task.getSerialNumberString());
        tags.put("networkInfo", netWorkInfo);
        // Milliseconds are divided by 1000, so the metric is in seconds, e.g. 1500 ms gives 1.5.
        double elapsed = (System.currentTimeMillis() - startTime) / 1000.0F;
        if (task.getFailType() == KeepAliveFailEnum.NO_FAIL) {
            CommLogUtil.logMetrics("o_l_task_success", elapsed, tags);
            // The IP outcome is reported from task.ipStr, which connect fills even when an
            // existing socket is reused.
            SocketFactory.reportIP(task.ipStr, true);
        } else {
            CommLogUtil.logMetrics("o_l_task_fail", elapsed, tags);
            SocketFactory.reportIP(task.ipStr, false);
        }
    }

    /**
     * 如果已建立链路，则复用该链路；
     * 如果未建立链路，则按task要求建立链路
     *
     * @param task 长联任务
     */
    private void connect(KeepAliveTask task) {
        // Same guard as send, receive, receiveLength and receiveBody: a canceled or already failed
        // task does no work.
        if (task.isCanceled() || !task.isSuccess()) {
            return;
        }
        lastUseTime = System.currentTimeMillis();
        //未建立链路
        if (socket == null || socket.isClosed() || !socket.isConnected()) {
            //初始化一个
            if (!setupIpAndPortByTask(task, true)) {
                return;
            }
            // The counters are reset before the socket is created, so they describe the new link
            // even if creation then fails.
            requestCount = 0;
            createTime = System.currentTimeMillis();
            try {
                socket = SocketFactory.createSocket(ip, port);
                CommLogUtil.writeCommTraceLog(task, "创建长联sokect：[" + ip + ":" + port + "]成功");
            } catch (Exception e) {
                task.setFailType(KeepAliveFailEnum.CONNECTION_FAIL);
                task.setException(e);
                CommLogUtil.writeCommTraceLog(task, "创建长联sokect：[" + ip + ":" + port + "]失败:" + e.toString());
            }
            //已经建立链路
        } else {
            // On reuse the task gets the connection's endpoint, so metrics and IP reports name the
            // server actually used.
            task.ipStr = ip;
            task.port = port;
            CommLogUtil.writeCommTraceLog(task, "使用原长联sokect：[" + ip + ":" + port + "]");
        }
        lastUseTime = System.currentTimeMillis();
    }

    private void send(KeepAliveTask task) {
        if (task.isCanceled() || !task.isSuccess()) {
            return;
        }
        // The count rises before the write, so a failed send still counts as a request on this
        // link.
        requestCount++;
        byte[] requestData = task.getRequestData();
        try {
            socket.getOutputStream().write(requestData);
            CommLogUtil.writeCommTraceLog(task, "发送数据成功！");
        } catch (IOException e) {
            task.setFailType(KeepAliveFailEnum.SEND_DATA_FAIL);
            task.setException(e);
            CommLogUtil.writeCommTraceLog(task, "发送数据失败：" + ExceptionUtil.getExceptionDetailInfor(e));
        }
        lastUseTime = System.currentTimeMillis();
    }

    private void receive(KeepAliveTask task) {
        if (task.isCanceled() || !task.isSuccess()) {
            return;
        }
        int timeOut = 0;
        //不需要重发的报文接收
        if (KeepAliveConfig.isNoReSenderBusinessCode(task.getBusinessCode())) {
            timeOut = KeepAliveConfig.getReadTimeOut(task.businessCode, false);
            receiveLength(task, timeOut);
            receiveBody(task);
            //需要重发的处理
        } else {
            // Other codes get only 5000 ms for the header before the resend race begins.
            timeOut = 5000;
            CommLogUtil.writeCommTraceLog(task, "开始尝试5秒内读报文头。");
            receiveLength(task, timeOut);

            //如果服务被取消, 不继续
            if (task.isCanceled()) {
                CommLogUtil.writeCommTraceLog(task, "服务已被取消");
                return;
            }
            //读报文头成功，正常
            if (task.isSuccess()) {
                CommLogUtil.writeCommTraceLog(task, "5秒内读报文头  成功！");
                receiveBody(task);
            //读报文头失败，尝试用短连重发
            } else {
                CommLogUtil.writeCommTraceLog(task, "5秒内读报文头  失败！失败原因：" + ExceptionUtil.getExceptionDetailInfor(task.getException()));
                // Clears the header-read failure so both copies start as successful and pass the
                // guards in receiveLength and ShortConnection.
                task.resetResult();
                //建立一个容量为2的线程安全queue，用于在两个线程中交换task：1.老的长联链路继续读数据；2.新线程上用短连发服务；
                ArrayBlockingQueue<KeepAliveTask> backQueue = new ArrayBlockingQueue<KeepAliveTask>(2);
                //老的长联链路继续读数据
                final KeepAliveTask taskForLong = task.copy();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        CommLogUtil.writeCommTraceLog(task, "开始在新线程上、老的长连 链路上 继续读数据！");
                        int timeOut = KeepAliveConfig.getReadTimeOut(task.getBusinessCode(), true);
                        receiveLength(taskForLong, timeOut);
                        receiveBody(taskForLong);
                        CommLogUtil.writeCommTraceLog(task,
                                "结束在新线程上、老的长连 链路上 继续读数据!,通信结果：" + taskForLong.isSuccess());
                        try {
                            backQueue.put(taskForLong);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                //在新线程上用短连发服务
                final KeepAliveTask taskForShort = task.copy();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        CommLogUtil.writeCommTraceLog(task, "开始在新线程上、用短连 发服务！");
                        // The short-side copy is registered in KeepAliveManager.taskSet while it
                        // runs and removed afterwards.
                        KeepAliveManager.taskSet.add(taskForShort);
                        new ShortConnection().doOneDataComm(taskForShort);
                        KeepAliveManager.taskSet.remove(taskForShort);
                        CommLogUtil.writeCommTraceLog(task,
                                "结束在新线程上、用短连 发服务!,通信结果：" + taskForShort.isSuccess());
                        try {
                            backQueue.put(taskForShort);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

                KeepAliveTask temp;
                try {
                    // Blocks until whichever path finishes first; if that result succeeds, the
                    // other thread's later result is left in the queue unused.
                    temp = backQueue.take();
                    // The flag is set by identity, not by outcome; doService later drops this long
                    // connection whenever it is true.
                    task.isResponseFromShortConn = temp == taskForShort;
                    CommLogUtil.writeCommTraceLog(task, "第一次返回的是：" + (task.isResponseFromShortConn ? "短链" : "长联") + ",通信结果：" + temp.isSuccess());
                    if (temp.isCanceled()) {
                        return;
                    }

                    if (temp.isSuccess()) {//第一个成功返回：Set信息
                        task.setResponseData(temp.getResponseData());
                    } else {//第一个失败：等待第二个返回，处理结果
                        // The first result failed, so the second one decides the outcome, success
                        // or not.
                        temp = backQueue.take();
                        task.isResponseFromShortConn = temp == taskForShort;
                        CommLogUtil.writeCommTraceLog(task, "第二次返回的是：" + (task.isResponseFromShortConn ? "短链" : "长联") + ",通信结果：" + temp.isSuccess());
                        //已处理取消操作
                        if (temp.isCanceled()) {
                            return;
                        }

                        if (temp.isSuccess()) {
                            task.setResponseData(temp.getResponseData());
                        } else {
                            task.setFailType(temp.getFailType());
                            task.setException(temp.getException());
                        }
                    }
                    // Only a short-connection result replaces the endpoint, since the long side
                    // already used this connection's ip and port.
                    if (task.isResponseFromShortConn) {
                        task.ipStr = temp.ipStr;
                        task.port = temp.port;
                    }
                } catch (InterruptedException e) {
                    // An interrupted wait is reported as a header-read failure.
                    task.setFailType(KeepAliveFailEnum.RECEIVE_LENGTH_FAIL);
                    task.setException(e);
                    CommLogUtil.writeCommTraceLog(task, "读取报文长度失败：" + ExceptionUtil.getExceptionDetailInfor(e));
                }
            }
        }
        lastUseTime = System.currentTimeMillis();
    }

    /**
     * 读取报文的长度
     */
    final void receiveLength(KeepAliveTask task, int timeOut) {
        if (task.isCanceled() || !task.isSuccess()) {
            return;
        }
        int length = -1;
        try {
            // The read timeout is set on the socket before each header read, so the 5 s probe and
            // the configured timeouts each take effect in turn.
            socket.setSoTimeout(timeOut);
            length = CommUtil.readLength(socket.getInputStream());
            CommLogUtil.writeCommTraceLog(task, "读取报文长度成功！Length=" + length);
        } catch (Exception e) {
            task.setFailType(KeepAliveFailEnum.RECEIVE_LENGTH_FAIL);
            task.setException(e);
            CommLogUtil.writeCommTraceLog(task, "读取报文长度失败：" + ExceptionUtil.getExceptionDetailInfor(e));
        }
        // On failure the length stays -1 and is still stored; receiveBody will not run because the
        // task is then unsuccessful.
        task.setResponseLength(length);
    }

    final void receiveBody(KeepAliveTask task) {
        if (task.isCanceled() || !task.isSuccess()) {
            return;
        }
        int responseLength = task.getResponseLength();
        byte[] result = null;
        try {
            // Reads exactly the length from the header; on an exception result stays null and that
            // null is stored as the response.
            result = CommUtil.readData(socket.getInputStream(), responseLength, 1024);
            CommLogUtil.writeCommTraceLog(task, "读取报文成功！");
        } catch (Exception e) {
            task.setFailType(KeepAliveFailEnum.RECEIVE_BODY_FAIL);
            task.setException(e);
            CommLogUtil.writeCommTraceLog(task, "读取报文失败：" + ExceptionUtil.getExceptionDetailInfor(e));
        }
        task.setResponseData(result);
    }

    @Override
    public void doClose() {
        if (socket != null) {
            try {
                socket.close();
                // Clearing socket, ip and port makes the next connect build a new link; if close
                // throws, these fields keep their old values.
                socket = null;
                ip = "";
                port = 0;
                CommLogUtil.writeCommTraceLog("doClose", "调用了doClose,关闭了长连链路：" + this);
            } catch (Exception ex) {
                CommLogUtil.writeCommTraceLog("doClose", "调用了doClose,出现异常：" + this);
            }
        }
    }

    /**
     * 长联链路发生请求次数
     */
    public long getRequestCount() {
        // Counts sends on the current socket only, since connect resets it for each new one.
        return requestCount;
    }
}
