/*
 * Writes debug logging for communication tasks, and only outside the product environment. Public
 * entry points build a LogModel from a request, a task or a bare token, holding the business code,
 * token, connection text, message and caller location. A private writer then sends it to Android's
 * Log as one formatted line under the result, data or trace tag. logMetrics and logTrace instead
 * forward to an analytics agent found by class name through reflection.
 */
package ctrip.business.comm;

import android.util.Log;

import ctrip.business.BusinessRequestEntity;
import ctrip.foundation.util.ExceptionUtil;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class CommLogUtil {

    private static final String comm_result_log_file_name = "comm_result";// 通信结果日志的标签

    private static final String comm_data_log_file_name = "comm_data";// 通信数据日志的标签

    private static final String comm_trace_log_file_name = "comm_trace";// 通信跟踪日志的标签

    /**
     * The business code comes from the request bean's real service code. With an exception, the
     * detail list from ExceptionUtil is appended to the message.
     */
    public static void writeCommResultLog(BusinessRequestEntity request, String infor, Exception exception) {
        if (!isProduct()) {
        	LogModel logModel = new LogModel();
            logModel.businessCode = request.getRequestBean().getRealServiceCode();
            logModel.occurTime = getCurrentTime();
            logModel.token = request.getToken();
            logModel.msg = infor;
            if (null != exception) {
                List<String> list = ExceptionUtil.getExceptionDetailInfor(exception, 5);
                logModel.msg += "信息：" + list.toString();
            }
            // Depth 2 skips getCallerInfor and this method, so the location recorded is the code
            // that called this entry point.
            logModel.callerInfor = getCallerInfor(2);
            writeCommResultLog(logModel);
        }
    }

    /**
     * 记录通信任务的结果：已取消、成功，或失败类型及异常信息。
     * 
     * @param task 通信任务
     */
    public static void writeCommResultLog(KeepAliveTask task) {
        if (!isProduct()) {
        	LogModel logModel = new LogModel();
            logModel.businessCode = task.getBusinessCode();
            logModel.occurTime = getCurrentTime();
            logModel.token = task.getToken();
            logModel.callerInfor = getCallerInfor(2);
            // Cancellation is checked before success, so a canceled task is logged as canceled
            // whatever its success flag. Only the failure branch adds the fail type and exception
            // details, and the detail is empty when no exception is stored.
            if (task.isCanceled()) {
                logModel.msg = "服务已取消!";
            } else if (task.isSuccess()) {
                logModel.msg = "通信成功!";
            } else {
                String detail = "";
                if (task.getException() != null) {
                    List<String> exceptionList = ExceptionUtil.getExceptionDetailInfor(task.getException(), 5);
                    detail = exceptionList.toString();
                }
                logModel.msg = " 通信失败类型：" + task.getFailType() + "|通信失败信息：" + detail;
            }
            writeCommResultLog(logModel);
            // The same record goes to both the result log and the trace log.
            writeCommTraceLog(logModel);
        }
    }

    private static void writeCommResultLog(LogModel logModel) {
        if (!isProduct()) {
            StringBuilder sb = new StringBuilder();
            sb.append(getCurrentTime() + " ");// 当前时间
            sb.append(logModel.occurTime + " ");// 发生时间
            sb.append(logModel.threadId + " ");// 线程ID
            sb.append(logModel.token + " ");// token
            sb.append(logModel.businessCode + " ");// 访问的ServiceCode
            sb.append(logModel.conn + " ");// 连接
            sb.append(logModel.msg + " ");// 要输出的消息
            sb.append(logModel.callerInfor + " ");// 调用者信息

            // The emitted line holds the thread ID, token, business code, message and caller
            // location under the comm_result tag.
            Log.d(comm_result_log_file_name,
                    String.format("threadId:[%s];token:[%s]; businessCode:[%s]; msg:[%s]; #:[%s]", logModel.threadId, logModel.token, logModel.businessCode, logModel.msg, logModel.callerInfor));
        }
    }

    public static void writeCommDataLog(KeepAliveTask task, String infor) {
        if (!isProduct()) {
        	LogModel logModel = new LogModel();
            logModel.businessCode = task.getBusinessCode();
            logModel.occurTime = getCurrentTime();
            logModel.token = task.getToken();
            logModel.callerInfor = getCallerInfor(2);
            logModel.msg = infor;
            writeCommDataLog(logModel);
        }
    }

    private static void writeCommDataLog(LogModel logModel) {
        if (!isProduct()) {
            StringBuilder sb = new StringBuilder();
            sb.append(getCurrentTime() + " ");// 当前时间
            sb.append(logModel.occurTime + " ");// 发生时间
            sb.append(logModel.threadId + " ");// 线程ID
            sb.append(logModel.token + " ");// token
            sb.append(logModel.businessCode + " ");// 访问的ServiceCode
            sb.append(logModel.msg + " ");// 要输出的消息
            sb.append(logModel.callerInfor + " ");// 调用者信息

            Log.d(comm_data_log_file_name,
                    String.format("threadId:[%s];token:[%s];businessCode:[%s];msg:[%s];#:[%s]", logModel.threadId, logModel.token, logModel.businessCode, logModel.msg, logModel.callerInfor));
        }
    }

    public static void writeCommTraceLog(KeepAliveTask task, String infor) {
        if (!isProduct()) {
        	LogModel logModel = new LogModel();
            logModel.businessCode = task.getBusinessCode();
            logModel.occurTime = getCurrentTime();
            logModel.token = task.getToken();
            // Concatenation turns a missing connection into the text "null".
            logModel.conn = task.getConn() + "";
            logModel.callerInfor = getCallerInfor(2);
            logModel.msg = infor;
            writeCommTraceLog(logModel);
        }
    }

    public static void writeCommTraceLog(String token, String infor) {
        if (!isProduct()) {
        	LogModel logModel = new LogModel();
            logModel.businessCode = "";
            logModel.occurTime = getCurrentTime();
            logModel.token = token;
            // Token-only traces have no task, so the business code stays empty and the connection
            // is null.
            logModel.conn = null;
            logModel.callerInfor = getCallerInfor(2);
            logModel.msg = infor;
            writeCommTraceLog(logModel);
        }
    }

    public static void writeCommTraceLog(String token, String infor, Exception exception) {
        if (!isProduct()) {
        	LogModel logModel = new LogModel();
            logModel.businessCode = "";
            logModel.occurTime = getCurrentTime();
            logModel.token = token;
            logModel.conn = null;
            logModel.callerInfor = getCallerInfor(2);
            // With no exception the message still ends with the exception label, followed by
            // nothing.
            logModel.msg = infor + "，异常信息：" + (null != exception ? ExceptionUtil.getExceptionDetailInfor(exception, 5).toString() : "");
            writeCommTraceLog(logModel);
        }
    }

    private static void writeCommTraceLog(LogModel logModel) {
        if (!isProduct()) {
            StringBuilder sb = new StringBuilder();
            sb.append(getCurrentTime() + " ");// 当前时间
            sb.append(logModel.occurTime + " ");// 发生时间
            sb.append(logModel.threadId + " ");// 线程ID
            sb.append(logModel.token + " ");// token
            sb.append(logModel.businessCode + " ");// 访问的ServiceCode
            sb.append(logModel.conn + " ");// 连接
            sb.append(logModel.msg + " ");// 要输出的消息
            sb.append(logModel.callerInfor + " ");// 调用者信息
            sb.append(logModel.isCtripEnc + " ");// isCtripEnc

            // The isCtripEnc flag is printed as isEncode. None of the entry points here set it, so
            // they all log false.
            Log.d(comm_trace_log_file_name,
                    String.format("threadId[%s];token:[%s];businessCode:[%s];msg:[%s];#:[%s];isEncode[%s]", logModel.threadId, logModel.token, logModel.businessCode, logModel.msg, logModel.callerInfor,
                            logModel.isCtripEnc + ""));
        }
    }

    /**
     * Every string field starts empty, and only the token-only trace entry points set conn to
     * null. The time and thread ID are filled at construction, so the thread recorded is the one
     * that built the model.
     */
    public static class LogModel {
        public String occurTime;// 发生时间
        public String threadId;// 线程ID
        public String token;// 任务token
        public String businessCode;// 业务码
        public String conn;// connection对象
        public String msg;// 任务事件信息
        public String callerInfor;// 调用者信息
        public boolean isCtripEnc;// 是否对包体加密

        public LogModel() {
            occurTime = "";
            threadId = "";
            token = "";
            businessCode = "";
            conn = "";
            msg = "";
            callerInfor = "";
            isCtripEnc = false;
            occurTime = getCurrentTime();
            threadId = Thread.currentThread().getId() + "";

        }

    }

    public static void d(String iuput) {
    }

    public static void e(String iuput) {
    }

    public static void d(String iuput, Exception exception) {
    }

    public static void e(String iuput, Exception exception) {
    }

    private static final String SplitSymbol = " ";

    /**
     * 是否是生产环境应用
     */
    private static boolean isProduct() {
        // Every entry point calls this first, so CommConfig's config source must be set before any
        // logging. Otherwise this dereferences null.
        return CommConfig.getInstance().getCommConfigSource().getCurrentEnvType() == CommConfig.EnvTypeEnum.ENV_TYPE_PRODUCT;
    }

    private static String getCurrentTime() {
        Date today = new Date();
        // SimpleDateFormat is not thread-safe, so a fresh instance per call keeps logging threads
        // from sharing one. The output has millisecond precision.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return sdf.format(today);
    }

    private static String getCallerInfor(int methodDepth) {
        // Index 0 of the new trace is this method and index 1 is its caller, so methodDepth counts
        // further up. The result reads "#Class.method()|:line". A trace shorter than methodDepth +
        // 1 frames throws ArrayIndexOutOfBoundsException.
        StackTraceElement callerStack = new Throwable().fillInStackTrace().getStackTrace()[methodDepth];
        return "#" + callerStack.getClassName() + "." + callerStack.getMethodName() + "()|:" + callerStack.getLineNumber();
    }

    /**
     * 
     * 在ubt系统记录指标
     * 
     * @param key ：指标名称
     * @param value：指标的值
     */

    public static void logMetrics(String key, Number value, Map<String, String> tagMap) {
        // 通过反射调用UBTMobileAgent
        try {
            // The agent class is resolved by name at run time. If the class or a method is absent,
            // the exception is caught and printed, and no metric is sent.
            Class<?> ubtClass = Class.forName("com.ctrip.ubt.mobile.UBTMobileAgent");
            Method getInstanceMethod = ubtClass.getMethod("getInstance");
            // getInstance is static, so the receiver passed to invoke is ignored.
            Object ubtClassObject = getInstanceMethod.invoke(ubtClass);
            Method sendMetricMethod = ubtClass.getMethod("sendMetric", String.class, Number.class, Map.class);
            sendMetricMethod.invoke(ubtClassObject, key, value, tagMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 
     * 在ubt系统trace日志
     * 
     * @param key ：日志名称
     * @param value：日志内容
     */

    public static void logTrace(String key, Object value) {
        // 通过反射调用UBTMobileAgent
        try {
            // This uses the same reflective lookup as logMetrics but calls trace, taking a key and
            // any object. Failures are only printed.
            Class<?> ubtClass = Class.forName("com.ctrip.ubt.mobile.UBTMobileAgent");
            Method getInstanceMethod = ubtClass.getMethod("getInstance");
            Object ubtClassObject = getInstanceMethod.invoke(ubtClass);
            Method logTraceMethod = ubtClass.getMethod("trace", String.class, Object.class);
            logTraceMethod.invoke(ubtClassObject, key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
