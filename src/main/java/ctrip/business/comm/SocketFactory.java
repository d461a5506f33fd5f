/*
 * Keeps one shared set of candidate server IPs for main and payment services, each with a weight
 * from -5 to 5, and opens configured sockets. Candidates start from preset lists; a background
 * thread then puts DNS-resolved addresses at the front and resets every weight to 0. In
 * production, getIP returns the highest-weighted candidate, the earliest winning ties, while test
 * and special environments return fixed configured addresses. Callers report outcomes through
 * reportIP, which moves that IP's weight by one within the bounds, so failing addresses fall
 * behind working ones.
 */
package ctrip.business.comm;

import ctrip.business.comm.CommConfig.EnvTypeEnum;
import ctrip.foundation.util.NetworkStateUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/*
 * Creates main and payment service connections.
 * Picks the server IP by weight and uses the reports
 * of the client to adjust each IP's priority.
 */
public class SocketFactory {
    /**
     * clearIPWeight and the DNS thread lock on this instance, so it must be assigned before
     * initIPCandidates runs, as getInstance does.
     */
    static SocketFactory socketFactory = null;
    
    private static final String DEFAULT_MAIN_IP = "203.0.113.1";
    private static final String DEFAULT_PAYMENT_IP = "203.0.113.2";

    /**
     * reportIP keeps weights in this range; reaching the top lets selection stop scanning early.
     */
    private static final int MAX_IP_WIGHT = 5;
    private static final int MIN_IP_WIGHT = -5;
    
    /**
     * Order matters: on equal weight the earlier entry is chosen, and DNS results are inserted at
     * the front.
     */
    ArrayList<String> mainIPCandidates = new ArrayList<String>();
    ArrayList<String> paymentIPCandidates = new ArrayList<String>();
    /**
     * Only IPs put here by clearIPWeight are ever adjusted by reportIP.
     */
    private HashMap<String, Integer> mainIPWeight = new HashMap<String, Integer>();
    private HashMap<String, Integer> paymentIPWeight = new HashMap<String, Integer>();

    public static SocketFactory getInstance() {
        if (socketFactory == null) {
            socketFactory = new SocketFactory();
            socketFactory.initIPCandidates();
        }
        return socketFactory;
    }

    private SocketFactory() {
    }

    private synchronized void initIPCandidates() {
        // preset IP
        for (String ip : CommConfig.getInstance().getCommConfigSource()
                .getMainIPList()) {
            mainIPCandidates.add(ip);
        }
        for (String ip : CommConfig.getInstance().getCommConfigSource()
                .getPaymentIPList()) {
            paymentIPCandidates.add(ip);
        }
        // Every candidate starts at weight 0, so list order decides until reports separate them.
        clearIPWeight();
        // DNS resolve IP
        retrieveIPFromDNS();
    }

    private void retrieveIPFromDNS() {
        /*
         * add the DNS-resolved IPs to the front of the candidate lists,
         * the preset IPs stay behind them
         */

        new Thread(new Runnable() {

            @Override
            public void run() {
                // get IP by DNS
                String ip1 = getIPbyHostName(CommConfig.getInstance()
                        .getCommConfigSource().getMainServerForDNS());
                String ip2 = getIPbyHostName(CommConfig.getInstance()
                        .getCommConfigSource().getPaymentServerForDNS());

                // Both lookups finish before the lock is taken, so getIP keeps using the preset
                // lists meanwhile.
                synchronized (socketFactory) {
                    // An empty result means the lookup failed, so nothing is added.
                    if (ip1.length() > 0)
                        mainIPCandidates.add(0, ip1);

                    if (ip2.length() > 0)
                        paymentIPCandidates.add(0, ip2);

                    // Resetting after the insert makes all candidates tie at 0, so the DNS
                    // address, now first, is preferred and earlier reports are dropped; a DNS
                    // address that is also a preset appears twice but shares one weight entry.
                    clearIPWeight();
                }
            }
        }).start();
    }

    final void clearIPWeight() {
        synchronized (socketFactory) {
            for (String ip : mainIPCandidates) {
                mainIPWeight.put(ip, 0);
            }

            for (String ip : paymentIPCandidates) {
                paymentIPWeight.put(ip, 0);
            }
        }
    }

    private static String getIPForMain() {
        // Starts below the lowest weight, so with a non-empty list the first candidate is always
        // taken.
        int max = Integer.MIN_VALUE;
        String result = "";

        SocketFactory sf = SocketFactory.getInstance();
        synchronized (sf) {
        Iterator<String> it = sf.mainIPCandidates.iterator();
        while (it.hasNext()) {
            String ip = it.next();
            int weight = sf.mainIPWeight.get(ip);

            // Strict comparison keeps the earliest among equal weights, e.g. weights 0, 2, 2 pick
            // the second IP; a weight of 5 cannot be beaten, so the scan stops.
            if (weight > max) {
                result = ip;
                max = weight;

                if (weight == MAX_IP_WIGHT) {
                    break;
                }
            }
        }
        }

        // use the preset IP if there is no candidate
        if (result == null || result.length() == 0) {
            // With no candidates, the default address is returned and initialisation runs again,
            // re-adding the presets and starting another DNS lookup.
            if (sf.mainIPCandidates.size() == 0) {
                result = DEFAULT_MAIN_IP;
                SocketFactory.getInstance().initIPCandidates();
            } else {
                result = sf.mainIPCandidates.get(0);
            }
        }

        return result;
    }

    /**
     * Same selection and fallback as getIPForMain, over the payment candidates and weights.
     */
    private static String getIPForPayment() {
        int max = Integer.MIN_VALUE;
        String result = "";

        SocketFactory sf = SocketFactory.getInstance();
        synchronized (sf) {
        Iterator<String> it = sf.paymentIPCandidates.iterator();
        while (it.hasNext()) {
            String ip = it.next();
            int weight = sf.paymentIPWeight.get(ip);

            if (weight > max) {
                result = ip;
                max = weight;

                if (weight == MAX_IP_WIGHT) {
                    break;
                }
            }
        }
        }

        // use the preset IP if there is no candidate
        if (result == null || result.length() == 0) {
            if (sf.paymentIPCandidates.size() == 0) {
                result = DEFAULT_PAYMENT_IP;
                SocketFactory.getInstance().initIPCandidates();
            } else {
                result = sf.paymentIPCandidates.get(0);
            }
        }

        return result;
    }

    static String getIPbyHostName(String hostname) {
        // Returns an empty string when the host cannot be resolved; the result is logged either
        // way.
        String ip = "";
        try {
            ip = InetAddress.getByName(hostname).getHostAddress();
        } catch (UnknownHostException u) {
            u.printStackTrace();
            CommLogUtil.writeCommTraceLog("DNS解析", "解析失败", u);
        }
        CommLogUtil.writeCommTraceLog("DNS解析", "解释结果:" + ip);
        return ip;
    }

    public static Socket createSocket(String ip, int port) throws IOException {
        long startTime=System.currentTimeMillis();
        String networkState = NetworkStateUtil.getNetworkTypeForHybrid();
        HashMap<String, String> tags = new HashMap<String, String>();
        tags.put("networkInfo", networkState);
        Socket socket = null;
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(ip, port),
                    KeepAliveConfig.getConnectTimeOut());
            // Default 15 second read timeout; ShortConnection replaces it before reading.
            socket.setSoTimeout(15000);
            // Disables Nagle's algorithm so small requests go out at once; linger off lets close
            // return without waiting.
            socket.setTcpNoDelay(true);
            socket.setSoLinger(false, 0);
            // Connect time in seconds, e.g. 250 ms gives 0.25.
            CommLogUtil.logMetrics("o_connection_success", (double) ((System.currentTimeMillis()-startTime)/1000f), tags);
        } catch (IOException e) {
            CommLogUtil.logMetrics("o_connection_fail", (double) ((System.currentTimeMillis()-startTime)/1000f), tags);
            CommLogUtil.d("获取 连接失败：", e);
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ex) {
                    CommLogUtil.d("关闭 连接失败：", ex);
                }
            }
            // The original exception is rethrown, so callers can still tell a
            // SocketTimeoutException from other I/O errors.
            throw e;
        }

        return socket;
    }

    public static int getPort(boolean isLongConnection,String businessCode){
        // Stays 0 for an environment other than the three handled.
        int port = 0;
        EnvTypeEnum envType = CommConfig.getInstance().getCommConfigSource().getCurrentEnvType();
        if(envType == EnvTypeEnum.ENV_TYPE_PRODUCT){
            // In production, payment codes get the payment hot short port and other codes the long
            // port or the main hot short port by connection type; test and special environments
            // ignore connection type.
            port = (KeepAliveConfig.isPaymentServices(businessCode))?
                    CommConfig.getInstance().getCommConfigSource().getPaymentHotShortPort():
                        isLongConnection? CommConfig.getInstance().getCommConfigSource().getLongPort():
                            CommConfig.getInstance().getCommConfigSource().getMainHotShortPort();
        }else if(envType == EnvTypeEnum.ENV_TYPE_TEST){
            port = (KeepAliveConfig.isPaymentServices(businessCode))?
                    CommConfig.getInstance().getCommConfigSource().getTestPaymentPort(): 
                        CommConfig.getInstance().getCommConfigSource().getTestMainPort();
        }else if(envType == EnvTypeEnum.ENV_TYPE_SPESCIAL){
            port = (KeepAliveConfig.isPaymentServices(businessCode))?
                    CommConfig.getInstance().getCommConfigSource().getSpecialPaymentPort():
                        CommConfig.getInstance().getCommConfigSource().getSpecialMainPort();
        }

        return port;
    }

    public static String getIP(String businessCode) {
        String ip = "";
        EnvTypeEnum envType = CommConfig.getInstance().getCommConfigSource()
                .getCurrentEnvType();

        // Only production uses weighted selection; any environment other than the three handled
        // returns an empty string.
        if (envType == EnvTypeEnum.ENV_TYPE_PRODUCT) {
            ip = KeepAliveConfig.isPaymentServices(businessCode) ? getIPForPayment()
                    : getIPForMain();
        } else if (envType == EnvTypeEnum.ENV_TYPE_TEST) {
            ip = KeepAliveConfig.isPaymentServices(businessCode) ? CommConfig
                    .getInstance().getCommConfigSource().getTestPaymentIP()
                    : CommConfig.getInstance().getCommConfigSource()
                            .getTestMainIP();
        } else if (envType == EnvTypeEnum.ENV_TYPE_SPESCIAL) {
            ip = KeepAliveConfig.isPaymentServices(businessCode) ? CommConfig
                    .getInstance().getCommConfigSource().getSpecialPaymentIP()
                    : CommConfig.getInstance().getCommConfigSource()
                            .getSpeciallMainIP();
        }

        return ip;
    }

    public static void reportIP(String ip, Boolean success) {
        int intervalWeight = success ? 1 : -1;

        SocketFactory sk = SocketFactory.getInstance();
        synchronized (sk) {
            // IPs missing from a weight map are ignored, not added; an IP in both maps changes in
            // both.
            if (sk.mainIPWeight.containsKey(ip)) {
                int weight = sk.mainIPWeight.get(ip);
                // A report pushing past a bound leaves the weight unchanged, e.g. 5 after a
                // success stays 5, while 5 after a failure becomes 4.
                if ((weight == MAX_IP_WIGHT && intervalWeight == 1)
                        || (weight == MIN_IP_WIGHT && intervalWeight == -1)) {

                } else {
                    weight = weight + intervalWeight;

                    weight = Math.max(weight, MIN_IP_WIGHT);
                    weight = Math.min(weight, MAX_IP_WIGHT);

                    sk.mainIPWeight.put(ip, weight);
                }
            }

            if (sk.paymentIPWeight.containsKey(ip)) {
                int weight = sk.paymentIPWeight.get(ip);

                if ((weight == MAX_IP_WIGHT && intervalWeight == 1)
                        || (weight == MIN_IP_WIGHT && intervalWeight == -1)) {

                } else {
                    weight = weight + intervalWeight;

                    weight = Math.max(weight, MIN_IP_WIGHT);
                    weight = Math.min(weight, MAX_IP_WIGHT);

                    sk.paymentIPWeight.put(ip, weight);
                }
            }
        }
    }
}
