/*
 * Holds the state one socket connection shares with its subclasses: the endpoint, a status guarded
 * by a lock, and the creation and last-use times. setupIpAndPortByTask works out the endpoint for
 * a task and copies it onto both the connection and the task.
 */
package ctrip.business.comm;

import java.net.Socket;

public class AbstractConnection {

    protected static final int READ_BUFFER_LENGTH = 1024;

    /**
     * Both getStatus and setStatus lock on this object, so a status read never overlaps a status
     * write.
     */
    private Object statusLock = new Object();
    protected Socket socket = null;

    protected volatile ConnectionStatus status = ConnectionStatus.idle;
    protected String ip = "";
    protected int port = 0;

    protected long createTime = 0;
    protected long lastUseTime = 0;

    public AbstractConnection() {

    }

    public void doOneDataComm(KeepAliveTask task) {

    }

    public void doClose() {

    }

    /**
     * Baffle tasks use the fixed test endpoint from KeepAliveConfig. Other tasks ask SocketFactory
     * by business code, and isSpecial is passed only to the port lookup. Any exception marks the
     * task GET_IP_FAIL, stores the exception and returns false.
     */
    public boolean setupIpAndPortByTask(KeepAliveTask task, boolean isSpecial) {

        try {

            boolean isBaffle = task.isUseBaffle;
            if (isBaffle) {
                ip = KeepAliveConfig.BAFFLE_IP_TEST;
                port = KeepAliveConfig.BAFFLE_PORT_TEST;
            } else {
                ip = SocketFactory.getIP(task.businessCode);
                port = SocketFactory.getPort(isSpecial, task.businessCode);
            }
            // These copies run only after both lookups succeed. If the port lookup throws, ip
            // already holds the new address while port keeps its old value.
            task.ipStr = ip;
            task.port = port;
        } catch (Exception e) {
            task.setFailType(KeepAliveFailEnum.GET_IP_FAIL);
            task.setException(e);
            return false;
        }
        return true;
    }

    public ConnectionStatus getStatus() {
        synchronized (statusLock) {
            return status;
        }
    }

    public void setStatus(ConnectionStatus status) {
        synchronized (statusLock) {
            this.status = status;
        }
    }

    public long getLastUseTime() {
        return lastUseTime;
    }

    public void setLastUseTime(long lastUseTime) {
        this.lastUseTime = lastUseTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getIpStr() {
        return ip;
    }

    public void setIpStr(String ipStr) {
        this.ip = ipStr;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

}
