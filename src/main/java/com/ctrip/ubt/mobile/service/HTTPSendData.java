/*
 * Turns queued tracking messages into JSON upload packages, encrypts each one, compresses it with
 * LZ77Util and uploads it as the d parameter of the dispatch URL. In the batch path,
 * httpSendUBTData takes DispatcherContext's message list. messageListToUBTCache converts the
 * messages and groups their bodies by Header, makePackageData halves each group until every JSON
 * piece fits PACK_MAX_SIZE, and sendData uploads each piece; ids of settled pieces are acked back
 * to DispatcherContext. The two real-time paths send either one UBTData or a pre-grouped map with
 * realtime=1 and do no acking; the map path re-queues its SubPacks through Producer instead.
 * getEndPoint supplies the URL to all three paths, and an empty result makes each of them skip
 * sending.
 */
package com.ctrip.ubt.mobile.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ctrip.ubt.mobile.Producer;
import com.ctrip.ubt.mobile.UBTInitiator;
import com.ctrip.ubt.mobile.common.Body;
import com.ctrip.ubt.mobile.common.Constant;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.common.Header;
import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.common.ProtobufToUBTData;
import com.ctrip.ubt.mobile.common.UBTData;
import com.ctrip.ubt.mobile.util.AESCipherUtil;
import com.ctrip.ubt.mobile.util.DebugUtil;
import com.ctrip.ubt.mobile.util.HttpDownUtil;
import com.ctrip.ubt.mobile.util.LZ77Util;
import com.ctrip.ubt.mobile.util.LogCatUtil;
import com.ctrip.ubt.mobile.util.SystemUtil;
import com.ctrip.ubt.protobuf.Package.SubPack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HTTPSendData {
    private static final String LOG_TAG = "UBTMobileAgent-HTTPSendData";

    /**
     * One upload unit: the ids of the bodies it carries (used for acks), the serialized JSON, its
     * size flag and whether it uses the hybrid layout. The constructor is private, so only the
     * outer class creates packages and sets these fields directly.
     */
    public static class UBTPackage {
        private List<Integer> ids = new ArrayList<>();
        private String json = null;
        /**
         * Starts as Delete; makeData overwrites it with OK or FAIL, while realTimeSendUBTData
         * never touches or checks it.
         */
        private Flag flag = Flag.Delete;
        private boolean isHybrid = false;

        private UBTPackage() {
        }

        public List<Integer> getIds() {
            return this.ids;
        }

        public String getJson() {
            return this.json;
        }

        public Flag getFlag() {
            return this.flag;
        }

        public boolean getIsHybrid() {
            return this.isHybrid;
        }
    }

    /**
     * OK means the package can be sent, and FAIL means its body range was too long and must be
     * halved; makePackageData returns only OK packages.
     */
    private enum Flag {OK, FAIL, Delete}

    /**
     * Builds the URL with ac=h for hybrid or p otherwise, the payload as d, a millisecond
     * timestamp as t and realtime=1 or 0, then uploads it. At most one retry is made, and the
     * second status code replaces the first.
     */
    private int sendData(String url, String str, boolean isRealtime, boolean isHybrid) {
        int result = 0;
        long start = System.currentTimeMillis();
        String rt = isRealtime ? "1" : "0";
        String ph;
        if (isHybrid) {
            ph = "h";
        } else {
            ph = "p";
        }
        try {
            String fullURL = url + "?ac=" + ph
                    + "&d=" + str
                    + "&t=" + System.currentTimeMillis()
                    + "&realtime=" + rt;
            result = HttpDownUtil.upload(fullURL);
            // A 2xx or 414 reply skips the retry; any other code, such as 500, triggers exactly
            // one more upload of the same URL.
            if(needRetryToSendData(result)){
                result = HttpDownUtil.upload(fullURL);
            }
        } catch (Throwable e) {
            LogCatUtil.d(LOG_TAG, SystemUtil.getStackTrace(e));
            // 0 lies outside 2xx and is not 414, so every caller treats a thrown error as a failed
            // send.
            return 0;
        } finally {
            LogCatUtil.d(LOG_TAG, "try send data cost:" + (System.currentTimeMillis() - start));
        }
        return result;
    }

    /**
     * Success only for 200 to 299: for example 204 gives true, while 414 or 0 gives false and is
     * logged.
     */
    public boolean convertSendDataReturnCode(int code) {
        boolean result ;
        if (code >= 200 && code < 300) {
            result = true;
        } else {
            result = false;
            LogCatUtil.i(LOG_TAG, "HttpURLConnection upload responseCode: " + code);
        }
        return result;
    }

    /**
     * 414 is excluded along with 2xx because resending the identical URL would be just as long;
     * the batch path acks such data and the cache path drops it.
     */
    public boolean needRetryToSendData(int code){
        boolean result;
        if ((code >= 200 && code < 300) || code == 414){
            result = false;
        } else{
            result = true;
            LogCatUtil.i(LOG_TAG, "Send Fail, Need Retry ToSendData. HTTP ResponseCode: " + code);

        }
        return result;
    }

    /**
     * Sends one event at once, without splitting. Returns false when there is no endpoint or the
     * compressed result is null. Returns true for null data or when encryption or compression
     * throws. Otherwise it returns whether the upload got a 2xx reply.
     */
    public boolean realTimeSendUBTData(UBTData data) {
        boolean result = false;
        String url = getEndPoint();
        if (!TextUtils.isEmpty(url)) {
            if (data == null) {
                result = true;
            } else {
                UBTPackage ubtp = new UBTPackage();
                List<Object> json = new ArrayList<>();
                // Hybrid layout: a flat array holding the body's single data item; a body with
                // zero or several items adds nothing, so the JSON is "[]".
                if ("m_hybrid".equals(data.getHeader().getType())) {
                    List<Object> d = data.getBody().getData();
                    if (d.size() == 1) {
                        json.add(d.get(0));
                    }
                    ubtp.isHybrid = true;
                } else {
                    // Same layout as makeData's non-hybrid branch: [[type, version], common,
                    // [data]], where the whole data list is the one element of the body array.
                    List<Object> header = new ArrayList<>();
                    json.add(header);
                    Header h = data.getHeader();
                    header.add(h.getType());
                    header.add(h.getVersion());
                    json.add(h.getCommon());
                    List<Object> body = new ArrayList<>();
                    json.add(body);
                    List<Object> d = data.getBody().getData();
                    body.add(d);
                }
                ubtp.json = JSON.toJSONString(json);
                // An oversized single event is only logged and is still sent whole.
                if (ubtp.json.length() > Constant.PACK_MAX_SIZE) {
                    LogCatUtil.w(LOG_TAG, "RealTimeSend pkg is too long:" + ubtp.json);
                }

                 String zip = null;
                try {
                    // Encryption runs before compression, so the compressor works on encrypted
                    // bytes; getBytes() uses the platform default charset.
                    byte[] encrypt = AESCipherUtil.encrypt(ubtp.json.getBytes());
                    long start = System.currentTimeMillis();
                    zip = LZ77Util.getInstance().compress(encrypt);
                    LogCatUtil.d(LOG_TAG, "RealTimeSend compress cost:" + (System.currentTimeMillis() - start));
                } catch (Throwable e) {
                    LogCatUtil.e(LOG_TAG, "RealTimeSend compress or encrypt error!" + e.getMessage());
                    // Reports the event as handled even though nothing was uploaded.
                    return true;
                }
                try {
                    if (zip != null){
                        int rt = sendData(url, zip, true, ubtp.isHybrid);
                        result = convertSendDataReturnCode(rt);
                    } else {
                        LogCatUtil.e(LOG_TAG, "After encrypt and compress, the data is null!");
                    }
                } catch (Throwable e) {
                }
            }
        }
        return result;
    }

    /**
     * On any non-2xx reply other than 414, the whole subPackList is re-queued once, however many
     * packages fail. Returns true whenever an endpoint exists, whatever the send results.
     */
    public boolean realTimeSendCacheData(Map<Header, List<Body>> cacheMessages, List<SubPack> subPackList) {
        boolean result = false;
        LogCatUtil.d(LOG_TAG, "RealTime Send Cache Data");
        String url = getEndPoint();
        if (!TextUtils.isEmpty(url)) {
            boolean needRequeue = false;
            // Each Header group is split over its full index range; an empty body list gives right
            // = -1 and therefore no packages.
            for (Map.Entry<Header, List<Body>> entry : cacheMessages.entrySet()) {
                Header h = entry.getKey();
                List<Body> bs = entry.getValue();
                long start = System.currentTimeMillis();
                List<UBTPackage> packages = makePackageData(h, bs, 0, bs.size() - 1);
                LogCatUtil.d(LOG_TAG, "RealTimeSendCacheData json cost:" + (System.currentTimeMillis() - start));
            for (UBTPackage ubtp : packages) {
                if (ubtp.flag == Flag.OK) {

                        String zip = null;
                        try {
                            byte[] encrypt = AESCipherUtil.encrypt(ubtp.json.getBytes());
                            start = System.currentTimeMillis();
                            zip = LZ77Util.getInstance().compress(encrypt);
                            LogCatUtil.d(LOG_TAG, "RealTimeSendCacheData compress cost:" + (System.currentTimeMillis() - start));
                        } catch (Throwable e) {
                            // A failure leaves zip null, so this package is skipped without
                            // setting the re-queue flag.
                            LogCatUtil.e(LOG_TAG, "RealTimeSendCacheData compress or encrypt error!" + SystemUtil.getStackTrace(e));
                        }
                        if (zip != null) {
                            int rt = sendData(url, zip, true, ubtp.isHybrid);
                            // 414 is dropped without re-queueing; any other non-2xx code sets the
                            // flag, so the original SubPacks are queued again, once, after the
                            // loop.
                            if(rt == 414){
                                LogCatUtil.i(LOG_TAG,"RealTimeSendCacheData sendData returnCode:" + rt + ", discard this data.");
                            }else if (!convertSendDataReturnCode(rt)) {
                                LogCatUtil.i(LOG_TAG,"RealTimeSendCacheData sendData returnCode:" + rt + ", save to DB.");
                                needRequeue = true;
                            }
                        }
                    } else {
                        LogCatUtil.i(LOG_TAG,"RealTimeSendCacheData package fail, so discard this data.");
                    }
                }
            }
            if (needRequeue) {
                Producer.getInstance().realTimeSendQueueAdd(subPackList);
            }
        result = true;
        }
        return result;
    }

    /**
     * Returns Constant.Load_Queue on every path, including when there is no endpoint. Ids are
     * acked after a 2xx or 414 reply, after an encryption or compression error, and for non-OK
     * packages; any other failed upload leaves them unacked.
     */
    public int httpSendUBTData() {
        LogCatUtil.d(LOG_TAG, "Http start send data");
        String url = getEndPoint();
        if (TextUtils.isEmpty(url)) {
            return Constant.Load_Queue;
        }
        // messages presorted , make data
        Map<Header, List<Body>> cacheMessages = messageListToUBTCache(DispatcherContext.getInstance().getMessageList());
        // null means the message list was null or empty, so nothing is sent.
        if (cacheMessages != null) {
            for (Map.Entry<Header, List<Body>> entry : cacheMessages.entrySet()) {
                Header h = entry.getKey();
                List<Body> bs = entry.getValue();
                long start = System.currentTimeMillis();
                List<UBTPackage> packages = makePackageData(h, bs, 0, bs.size() - 1);
                LogCatUtil.d(LOG_TAG, "json cost:" + (System.currentTimeMillis() - start));
                // compress data if need & send
                for (UBTPackage ubtp : packages) {
                    if (ubtp.flag == Flag.OK) {
                        String zip = null;
                        try {

                            byte[] encrypt = AESCipherUtil.encrypt(ubtp.json.getBytes());
                            start = System.currentTimeMillis();
                            zip = LZ77Util.getInstance().compress(encrypt);
                            LogCatUtil.d(LOG_TAG, "compress cost:" + (System.currentTimeMillis() - start));
                        } catch (Throwable e) {
                            LogCatUtil.e(LOG_TAG, "compress or encrypt error!" + SystemUtil.getStackTrace(e));
                            // The ids are acked as if sent, and zip stays null, so no upload
                            // follows for this package.
                            DispatcherContext.getInstance().ack(h, ubtp.ids);
                        }

                        if (zip != null) {
                            // Batch sends pass realtime=0.
                            int rt = sendData(url, zip, false, ubtp.isHybrid);
                            if (convertSendDataReturnCode(rt) || rt == 414) {
                                DispatcherContext.getInstance().ack(h, ubtp.ids);
                            }
                        }
                    } else {
                        // package partion failed
                        DispatcherContext.getInstance().ack(h, ubtp.ids);
                    }
                }
            }
        }
        return Constant.Load_Queue;
    }

    /**
     * Converts each Message into UBTData through ProtobufToUBTData, choosing the converter by its
     * type string, and groups the bodies under equal Header keys in arrival order. Unknown types
     * are skipped, and an exception drops only that one message. Returns null for a null or empty
     * list; otherwise it returns a map that may be empty.
     */
    private Map<Header, List<Body>> messageListToUBTCache(List<Message> messages) {
        Map<Header, List<Body>> cacheMessages = null;
        if (messages != null && !messages.isEmpty()) {
            cacheMessages = new ConcurrentHashMap<>();
            try {
                for (Message m : messages) {
                    try {
                        UBTData data = null;
                        String msgType = m.getType();
                        if (msgType.equals("m_pv")) {
                            data = (ProtobufToUBTData.makePV(m));
                        } else if (msgType.equals("m_metric")) {
                            data = (ProtobufToUBTData.makeMetric(m));
                        } else if (msgType.equals("m_monitor")) {
                            data = (ProtobufToUBTData.makeMonitor(m));
                        } else if (msgType.equals("m_action")) {
                            data = (ProtobufToUBTData.makeAction(m));
                        } else if (msgType.equals("m_trace")) {
                            data = (ProtobufToUBTData.makeTrace(m));
                        } else if (msgType.equals("m_hybrid")) {
                            data = (ProtobufToUBTData.makeHybrid(m));
                        }

                        if (data != null) {
                            // The message id is set on the converted data before its body is
                            // grouped; makeData later collects ids through Body.getID for acking.
                            data.setID(m.getId());
                            List<Body> bs = cacheMessages.get(data.getHeader());
                            if (bs == null) {
                                bs = new ArrayList<>();
                                cacheMessages.put(data.getHeader(), bs);
                            }
                            bs.add(data.getBody());
                        }
                    } catch (Exception e) {
                        LogCatUtil.e(LOG_TAG, "messageListToUBTCache exception:" + e.getStackTrace());
                    }
                }
            } catch (Exception e) {
                LogCatUtil.e(LOG_TAG, "messageListToUBTCache exception:" + e.getStackTrace());
            }
        }

        return cacheMessages;
    }

    /**
     * Serializes bodies left..right (inclusive) into one package. Too-long JSON is FAIL when the
     * range holds several bodies, but OK with a warning when it holds a single body. Returns null
     * when left > right, which makePackageData skips.
     */
    public UBTPackage makeData(Header h, List<Body> bs, int left, int right) {
        UBTPackage up = null;
        if (left <= right) {
            up = new UBTPackage();
            List<Object> json = new ArrayList<>();
            // In this layout each body's single data item goes into one flat array. A body holding
            // zero or several items adds nothing to the JSON but still contributes its id.
            if ("m_hybrid".equals(h.getType())) {
                for (int i = left; i <= right; i++) {
                    Body b = bs.get(i);
                    List<Object> d = b.getData();
                    if (d.size() == 1) {
                        json.add(d.get(0));
                    }
                    up.ids.add(b.getID());
                }
                up.json = JSON.toJSONString(json);
                up.isHybrid = true;
            } else {
                List<Object> header = new ArrayList<>();
                json.add(header);
                header.add(h.getType());
                header.add(h.getVersion());
                json.add(h.getCommon());
                List<Object> body = new ArrayList<>();
                json.add(body);
                for (int i = left; i <= right; i++) {
                    Body b = bs.get(i);
                    List<Object> d = b.getData();
                    body.add(d);
                    up.ids.add(b.getID());
                }
                up.json = JSON.toJSONString(json);
            }

            // The length is counted in characters of the JSON string, before encryption and
            // compression.
            if (up.json.length() > Constant.PACK_MAX_SIZE) {
                if (left == right) {
                    up.flag = Flag.OK;
                    LogCatUtil.w(LOG_TAG, "pkg is too long:" + up.json);
                } else {
                    up.flag = Flag.FAIL;
                    // Clearing the ids keeps a FAIL package from acking anything; makePackageData
                    // discards it and rebuilds both halves.
                    up.ids.clear();
                }
            } else {
                up.flag = Flag.OK;
            }
        }
        return up;
    }

    /**
     * Recursively halves a range that is too long. For example, 0..4 splits at middle 2 into 0..2
     * and 3..4, and 0..2 then splits into 0..1 and 2..2. A single body is never FAIL, so the
     * recursion ends, and the packages come out in body index order. Each level serializes its
     * range again.
     */
    private List<UBTPackage> makePackageData(Header h, List<Body> bs, int left, int right) {
        List<UBTPackage> packages = new ArrayList<>();
        if (left <= right) {
            UBTPackage up = makeData(h, bs, left, right);
            if (up != null) {
                if (up.flag == Flag.FAIL) {
                    int middle = (left + right) / 2;
                    List<UBTPackage> up1 = makePackageData(h, bs, left, middle);
                    List<UBTPackage> up2 = makePackageData(h, bs, middle + 1, right);
                    packages.addAll(up1);
                    packages.addAll(up2);
                } else if (up.flag == Flag.OK) {
                    packages.add(up);
                }
            }
        }
        return packages;
    }

    /**
     * Prefers DebugUtil's debug URL; when that is "", it falls back to the DISPATCH_URL config and
     * then to the initiator's default URL. A null debug URL is returned unchanged, and callers'
     * TextUtils.isEmpty checks treat it as having no endpoint.
     */
    public String getEndPoint() {
        String url = DebugUtil.getHTTPDebugUrl();
        if (url == "") {
            url = DispatcherContext.getInstance().getConfigString("DISPATCH_URL", "");
            if (TextUtils.isEmpty(url)) {
                url = UBTInitiator.getInstance().getDefaultDispatchURL();
            }
            if (TextUtils.isEmpty(url)) {
                LogCatUtil.e(LOG_TAG, "Cannot Got DISPATCH_URL, And Default DISPATCH_URL is Empty.");
                url = "";
            }
        }
        return url;
    }

}
