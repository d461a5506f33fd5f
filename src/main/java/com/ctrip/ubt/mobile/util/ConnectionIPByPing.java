/*
 * Keeps a score for each upload server address, where a higher score means a faster ping.
 * getConfigServerIPList must run first: it fills ipList from the "IP_LIST" config value, which
 * holds "ip:port" entries separated by commas. Until then, refreshIPByPing and reportIP return
 * without doing anything. refreshIPByPing runs at most once per two-minute window; it starts a
 * thread that pings each host and passes the result to reportIP, which stores a score from 0 to
 * 2000 in ipWeight. Callers share one instance through getInstance, which is backed by an enum
 * constant.
 */
package com.ctrip.ubt.mobile.util;

import com.ctrip.ubt.mobile.common.DispatcherContext;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * IP 列表权重生成类，通过Ping获取IP响应时间，进行权重设置
 */
public class ConnectionIPByPing {

    private static final String LOG_TAG = "UBTMobileAgent-" + ConnectionIPByPing.class.getSimpleName();

    /**
     * 初始化UBTMobile SDK上传数据服务器IP权重
     */
    private ConcurrentHashMap<String, Integer> ipWeight = new ConcurrentHashMap<String, Integer>();

    /**
     * Time of the last refresh in milliseconds. Its starting value of 0 lets the first call go
     * ahead.
     */
    private long lastRefreshIPTimestamp = 0;

    public static ConnectionIPByPing getInstance() {
        return InstanceEnum.ConnectionIPWeight.instance;
    }

    /**
     * 重复测一次ip，做一次ip ping，更新IP权重
     */
    public synchronized void refreshIPByPing() {
        long curretnTime = System.currentTimeMillis();
        if (curretnTime - lastRefreshIPTimestamp >= 2 * 60 * 1000) {
            // The timestamp is set before the empty-list check, so a call made with an empty list
            // still uses up the two-minute window.
            lastRefreshIPTimestamp = curretnTime;

            if (ipList.isEmpty())
                return;

            Thread refreshThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    String[] ipPort;
                    String ipWithoutPort;
                    for (String ip : ipList) {
                        ipPort = ip.split(":");
                        ipWithoutPort = ipPort[0];

                        HostPinger pinger = new HostPinger(new HostPinger.HostPingFinishedListener() {
                            @Override
                            public void onHostPingFinished(String host, float avgRtt) {
                                // A faster round trip gives a higher score: avgRtt 150 gives 1850.
                                // An avgRtt of 0 or below gives 0.
                                int score = avgRtt > 0 ? (Math.round(2000.0f - avgRtt)) : 0;
                                reportIP(host, score);
                            }
                        });
                        pinger.pingHost(ipWithoutPort);
                    }
                }
            });
            refreshThread.start();
        }
    }

    private ConnectionIPByPing() {

    }

    private enum InstanceEnum {
        ConnectionIPWeight(new ConnectionIPByPing());

        private ConnectionIPByPing instance = null;

        private InstanceEnum(ConnectionIPByPing instance) {
            this.instance = instance;
        }
    }

    /**
     * 更新IP分数
     *
     * @param ip    IP地址
     * @param score IP分数
     */
    public void reportIP(String ip, int score) {
        if (ipList.isEmpty())
            return;

        for (String theIP : ipList) {
            // Hosts are matched by substring, so every entry whose text contains the host is given
            // the score.
            if (theIP.contains(ip)) {
                // Clamps the score to 0..2000. For example, 2500 becomes 2000 and -100 becomes 0.
                score = Math.max(Math.min(score, 2000), 0);
                // 测IP的周期是2分钟，所以只考虑保存一个最新状态即可，不保存历史记录
                ipWeight.put(theIP, score);
            }
        }
    }

    /**
     * 获取初始IP列表
     */
    ArrayList<String> ipList = new ArrayList<String>();

    public void getConfigServerIPList() {
        // IP列表格式: ip:port,ip:port
        String ipsStr = DispatcherContext.getInstance().getConfigString(
                "IP_LIST",
                "");
        if (ipsStr == null || ipsStr.trim().length() < 1) {
            LogCatUtil.e(LOG_TAG, "Not found the server ip address String.");
            return;
        }

        String[] ips = ipsStr.split(",");
        for (String newIP : ips) {
            // Repeated calls only add entries; duplicates are skipped and entries are not trimmed.
            if (!ipList.contains(newIP)) {
                ipList.add(newIP);
            }
        }
    }

    public ConcurrentHashMap<String, Integer> getIPWeight() {
        // Returns the singleton's live map, not a copy.
        return (ConnectionIPByPing.getInstance()).ipWeight;
    }

}
