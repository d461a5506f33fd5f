/*
 * Decides how a KeepAliveTask is sent and which fallbacks apply, driving KeepAliveConnection from
 * the pool or ShortConnection. doService tries a pooled long connection first. It decides whether
 * that connection goes back to the pool or is removed, then resends by short connection on
 * connect-stage failures or a response code of 2. The other entry points use short connections
 * only and differ in which failures earn one retry. Each entry point except doServiceForBaffle
 * keeps the task in KeepAliveManager.taskSet for as long as it runs.
 */
package ctrip.business.comm;

import ctrip.foundation.util.ExceptionUtil;

public class KeepAliveExecutor {

    /**
     * 开始服务
     */
    public static void doService(KeepAliveTask task) {
        // A task whose request data could not be built is never registered or sent.
        if (task.getFailType() == KeepAliveFailEnum.BUILD_REQUEST_DATA_FAIL) {
            return;
        }
        KeepAliveManager.taskSet.add(task);
        ConnPool connPool = KeepAliveManager.getInstance().getConnPool();
        KeepAliveConnection conn = null;
        try {
            // A null connection skips the exchange; the fallback checks below still run on the
            // task's fail type.
            conn = connPool.getObject(task);
            if (conn != null) {
                conn.doOneDataComm(task);
                task.buileResponse();
            }
        } finally {
            // A connection goes back as idle only if the task was not canceled, the result did not
            // come from the short-connection race, and the exchange succeeded; otherwise it is
            // removed from the pool.
            if (conn != null) {
                if (task.isCanceled()) {
                    CommLogUtil.writeCommTraceLog(task, "服务已取消，删除长连接！");
                    connPool.returnObject(conn, ConnectionStatus.remove);
                } else if (task.isResponseFromShortConn) {
                    CommLogUtil.writeCommTraceLog(task, "通信结果来自短链，删除长连接！");
                    connPool.returnObject(conn, ConnectionStatus.remove);
                } else if (task.isSuccess()) {
                    CommLogUtil.writeCommTraceLog(task, "通信成功，返还长连接！");
                    connPool.returnObject(conn, ConnectionStatus.idle);
                } else {
                    CommLogUtil.writeCommTraceLog(task, "通信失败，删除长连接！");
                    connPool.returnObject(conn, ConnectionStatus.remove);
                }
            }
        }

        //如果服务被取消, 不继续
        if (task.isCanceled()) {
            KeepAliveManager.taskSet.remove(task);
            return;
        }

        // Only pool, connect and send failures trigger this resend, and only if no
        // short-connection result has come back already; receive failures are left to the race
        // inside KeepAliveConnection.receive.
        if (!task.isResponseFromShortConn && (task.getFailType() == KeepAliveFailEnum.GET_CONNECTION_FAIL || task.getFailType() == KeepAliveFailEnum.CONNECTION_FAIL
                || task.getFailType() == KeepAliveFailEnum.SEND_DATA_FAIL)) {
            CommLogUtil.writeCommTraceLog(task, "将用短链重发,重发原因：" + task.getFailType() + "，异常信息："
                    + ExceptionUtil.getExceptionDetailInfor(task.getException()));
            reSenderForShort(task);
            task.buileResponse();
        }

        // A successful response carrying code 2 makes the request be rebuilt and sent again over a
        // short connection.
        if (task.isSuccess() && !task.isCanceled() && task.getResponseDataBean().getResponseCode() == 2) {
            CommLogUtil.writeCommTraceLog(task, "将用短链重发,重发原因：服务端下发的code=2");
            task.reBuileRequest();
            task.setFailType(KeepAliveFailEnum.RESPONSE_REPEAT_FAIL);
            reSenderForShort(task);
            task.buileResponse();
        }
        KeepAliveManager.taskSet.remove(task);
    }

    private static void reSenderForShort(KeepAliveTask task) {
        task.resetResult();
        // The resend works on a copy, so the original task only takes on its outcome when the copy
        // was not canceled.
        KeepAliveTask tempTask = task.copy();
        KeepAliveManager.taskSet.add(tempTask);
        new ShortConnection().doOneDataComm(tempTask);
        KeepAliveManager.taskSet.remove(tempTask);

        if (tempTask.isCanceled()) {
            return;
        }
        if (tempTask.isSuccess()) {
            task.setResponseData(tempTask.getResponseData());
            // Request counts add up across attempts, so the original task reflects both the long
            // and the short tries.
            task.requestCount += tempTask.requestCount;
        } else {
            task.setFailType(tempTask.getFailType());
            task.setException(tempTask.getException());
            task.requestCount += tempTask.requestCount;
        }
        // The endpoint and short-connection flag are taken from the copy on success and failure
        // alike, so later checks treat the result as short-connection.
        task.ipStr = tempTask.ipStr;
        task.port = tempTask.port;
        task.isResponseFromShortConn = true;
    }

    public static void doServiceByShort(KeepAliveTask task) {
        if (task.getFailType() == KeepAliveFailEnum.BUILD_REQUEST_DATA_FAIL) {
            return;
        }
        KeepAliveManager.taskSet.add(task);
        ShortConnection conn = new ShortConnection();
        conn.doOneDataComm(task);

        // At most one retry: on connect or send failure, or on a header-read failure for codes
        // that allow resending.
        if ((task.getFailType() == KeepAliveFailEnum.CONNECTION_FAIL || task.getFailType() == KeepAliveFailEnum.SEND_DATA_FAIL)
                || (task.getFailType() == KeepAliveFailEnum.RECEIVE_LENGTH_FAIL && !KeepAliveConfig.isNoReSenderBusinessCode(task.getBusinessCode()))) {
            CommLogUtil.writeCommTraceLog(task,
                    "将用短链重发,重发原因：" + task.getFailType() + "，异常信息："
                            + ExceptionUtil
                            .getExceptionDetailInfor(task.getException()));
            if (task.getFailType() == KeepAliveFailEnum.RECEIVE_LENGTH_FAIL) {
                // After a header-read failure the request may already have reached the server, so
                // it is rebuilt before resending.
                task.reBuileRequest();
            }
            task.resetResult();
            task.needRetryPort = true;
            // The same ShortConnection is used again with needRetryPort set on the task.
            conn.doOneDataComm(task);
        }

        task.buileResponse();

        // Same code-2 rule as doService, but resent on the same ShortConnection.
        if (task.isSuccess() && !task.isCanceled() && task.getResponseDataBean().getResponseCode() == 2) {
            task.setFailType(KeepAliveFailEnum.RESPONSE_REPEAT_FAIL);
            CommLogUtil.writeCommTraceLog(task, "将用短链重发,重发原因：服务端下发的code=2");
            task.reBuileRequest();
            task.resetResult();
            conn.doOneDataComm(task);
            task.buileResponse();
        }

        task.isResponseFromShortConn = true;
        KeepAliveManager.taskSet.remove(task);
    }

    public static void doServiceForPayment(KeepAliveTask task) {
        // Only a task that has not already failed is sent; unlike the other paths, a header-read
        // failure is retried whatever the business code, and code 2 is not handled.
        if (task.isSuccess()) {
            KeepAliveManager.taskSet.add(task);
            ShortConnection conn = new ShortConnection();
            conn.doOneDataComm(task);

            if ((task.getFailType() == KeepAliveFailEnum.CONNECTION_FAIL || task.getFailType() == KeepAliveFailEnum.SEND_DATA_FAIL || task
                    .getFailType() ==
                    KeepAliveFailEnum.RECEIVE_LENGTH_FAIL)) {
                if (task.getFailType() == KeepAliveFailEnum.RECEIVE_LENGTH_FAIL) {
                    task.reBuileRequest();
                }
                task.resetResult();
                task.needRetryPort = true;
                conn.doOneDataComm(task);
            }

            task.buileResponse();

            task.isResponseFromShortConn = true;
            KeepAliveManager.taskSet.remove(task);
        }
    }

    public static void doServiceForBaffle(KeepAliveTask task) {
        // A single short-connection attempt with no retry and no taskSet registration.
        if (task.isSuccess()) {
            ShortConnection conn = new ShortConnection();
            conn.doOneDataComm(task);
            task.buileResponse();
        }
    }

}
