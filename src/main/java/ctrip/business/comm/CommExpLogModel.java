/*
 * Holds the outcome of one communication task and flattens it, through toString, into a single
 * pipe-delimited line. Every field starts as an empty string and holds its value as text.
 */
package ctrip.business.comm;

/**
 * 用于保存通信异常日志记录
 */
public class CommExpLogModel {

    /** 通信任务创建时间 */
    public String startDate = "";

    /** 通信任务完成时间 */
    public String endDate = "";

    /** 网络类型 */
    public String netType = "";

    /** 有无网络 */
    public String hasNet = "";

    /** 通信任务的业务码 */
    public String businessCode = "";

    /** 通信任务流水号 */
    public String messageNumber = "";

    /** 通信任务发送token */
    public String sendertoken = "";

    /** 通信任务使用的Ip */
    public String ipStr = "";

    /** 通信任务使用的port */
    public String port = "";

    /** 通信任务的版本 */
    public String version = "";

    /** 通信任务的状态，有无取消 */
    public String isCanceled = "";

    /** 通信任务的结果 */
    public String commResult = "";

    /** 通信失败类型 */
    public String failType = "";

    /** 通信异常信息 */
    public String expInfo = "";

    /** 通信的版本 */
    public String commVersion = "";

    /** 通信任务重发格式化信息[port,failtype];[port,failtype] */
    public String reSendStr = "";

    /** 通信任务所属clientId */
    public String clientid = "";

    /** 通信任务发送的客户端token */
    public String clientToken = "";

    /** 通信任务发送的userid */
    public String userid = "";

    /**
     * The field order sets the line format. It starts with format version 1, then the 19 fields in
     * declaration order, each followed by "|", so the line also ends with "|". Values are appended
     * without escaping, and empty ones leave adjacent pipes.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(1).append("|"); // 表示LOG格式的版本号目前是1
        sb.append(startDate).append("|");
        sb.append(endDate).append("|");
        sb.append(netType).append("|");
        sb.append(hasNet).append("|");
        sb.append(businessCode).append("|");
        sb.append(messageNumber).append("|");
        sb.append(sendertoken).append("|");
        sb.append(ipStr).append("|");
        sb.append(port).append("|");
        sb.append(version).append("|");
        sb.append(isCanceled).append("|");
        sb.append(commResult).append("|");
        sb.append(failType).append("|");
        sb.append(expInfo).append("|");
        sb.append(commVersion).append("|");
        sb.append(reSendStr).append("|");
        sb.append(clientid).append("|");
        sb.append(clientToken).append("|");
        sb.append(userid).append("|");

        return sb.toString();
    }

}
