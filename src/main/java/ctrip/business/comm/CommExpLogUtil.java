/*
 * Builds a one-line failure log for a finished keep-alive task. writeLogToFile copies into a
 * CommExpLogModel the task's timing, the network state, the endpoint, the cancel and success
 * flags, and the retry trail. getFailTypeInt maps fail types to fixed integer codes. The line
 * returned is the model's toString. The config source in CommConfig must be set before the call,
 * because the version and the client and user IDs come from it.
 */
package ctrip.business.comm;

import ctrip.foundation.util.NetworkStateUtil;

/**
 * 该类用于保存通信任务通信的异常情况
 */
public class CommExpLogUtil {

    public static String writeLogToFile(KeepAliveTask task) {
        CommExpLogModel logModel = new CommExpLogModel();

        // 通信任务创建和完成时间
        logModel.startDate = task.startTime;
        logModel.endDate = task.endTime;

        // 网络状况
        logModel.netType = NetworkStateUtil.getNetType();
        logModel.hasNet = NetworkStateUtil.checkNetworkState() ? "1" : "0";

        // 通信任务信息
        logModel.businessCode = task.getBusinessCode();
        // The serial number and the port become text by concatenation with an empty string.
        logModel.messageNumber = "" + task.serialNumber;
        logModel.sendertoken = task.getToken();
        logModel.ipStr = task.ipStr;
        logModel.port = "" + task.port;
        logModel.version = CommConfig.getInstance().getCommConfigSource().getVersion();
        logModel.isCanceled = task.isCanceled() ? "1" : "0";
        logModel.commResult = task.isSuccess() ? "1" : "0";
        // The fail type is logged as 0 when the task has none set.
        logModel.failType = getFailTypeInt(task.getFailType()) + "";

        Exception exception = task.getException();
        if (null != exception) {
            // Only the exception's toString, its class name and message, is stored, not its stack.
            logModel.expInfo = exception.toString();
        }
        logModel.commVersion = "1";

        // 通信任务重发格式化信息
        StringBuilder sb = new StringBuilder();
        // Each trace entry becomes [port,code], and the entries are joined by ";" after the
        // trailing one is removed. Example: entries (443, GET_IP_FAIL) and (8080, CONNECTION_FAIL)
        // give "[443,2];[8080,3]". An empty trace list leaves the string empty.
        for (KeepAliveTask.TaskExpTraceModel expModel : task.taskTraceList) {
            sb.append("[").append(expModel.port).append(",").append(getFailTypeInt(expModel.failType)).append("]").append(";");
        }
        if (sb.length() != 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        logModel.reSendStr = sb.toString();
        logModel.clientid = CommConfig.getInstance().getCommConfigSource().getClientID();
        logModel.clientToken = CommConfig.getInstance().getCommConfigSource().getClientIDByClient();
        logModel.userid = CommConfig.getInstance().getCommConfigSource().getUserID();

        String logStr = logModel.toString();

        wirteActionCode("10", "", true, logStr);

        return logStr;
    }

    /**
     * 根据失败类型，获得失败类型对应的int值
     * 
     * @param failType ：失败类型
     * @return 失败类型对应的int值，为null时返回0
     */
    private static int getFailTypeInt(KeepAliveFailEnum failType) {
        int intFailType = 0;
        if (failType == null) {
            return intFailType;
        }
        // The listed cases map to codes 1 through 11 in order. Any other constant of the enum maps
        // to -1.
        switch (failType) {
        case GET_CONNECTION_FAIL:
            intFailType = 1;
            break;
        case GET_IP_FAIL:
            intFailType = 2;
            break;
        case CONNECTION_FAIL:
            intFailType = 3;
            break;
        case SEND_DATA_FAIL:
            intFailType = 4;
            break;
        case RECEIVE_LENGTH_FAIL:
            intFailType = 5;
            break;
        case RECEIVE_BODY_FAIL:
            intFailType = 6;
            break;
        case BUILD_REQUEST_DATA_FAIL:
            intFailType = 7;
            break;
        case BUILD_RESPONSE_DATA_FAIL:
            intFailType = 8;
            break;
        case RESPONSE_REPEAT_FAIL:
            intFailType = 9;
            break;
        case SERIALIZE_REQUEST_FAIL:
            intFailType = 10;
            break;
        case SERIALIZE_RESPONSE_FAIL:
            intFailType = 11;
            break;
        default:
            intFailType = -1;
            break;
        }

        return intFailType;
    }

    private static void wirteActionCode(String code, String paramString, boolean b, String... params) {

    }

}
