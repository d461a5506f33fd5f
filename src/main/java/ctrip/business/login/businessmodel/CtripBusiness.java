/*
 * Runs one login-related request end to end. execCommand checks that the request token's thread
 * state is still live, hands the request to BusinessOther, checks again and marks the token
 * finished. BusinessOther's handlers call sendServer, which serializes the request bean and sends
 * it through a KeepAliveTask via Executors.doServer. It then deserializes the reply into the given
 * class, logs both directions and lets handleReturnMsg turn the task outcome into a response state
 * and error code. A token found canceled at a checkpoint aborts the call with a CtripException
 * instead of a response.
 */
package ctrip.business.login.businessmodel;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.ErrorCodeFromServerEnum;
import ctrip.business.ServerExceptionDefine;
import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.business.base.utils.CtripException;
import ctrip.business.comm.CommConfig;
import ctrip.business.comm.CommExpLogUtil;
import ctrip.business.comm.Executors;
import ctrip.business.comm.KeepAliveConfig;
import ctrip.business.comm.KeepAliveFailEnum;
import ctrip.business.comm.KeepAliveTask;
import ctrip.business.comm.RequestDataBean;
import ctrip.business.comm.ResponseDataBean;
import ctrip.business.handle.Serialize;
import ctrip.business.handle.SerializeException;
import ctrip.business.login.util.LogUtil;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

public class CtripBusiness {
    /**
     * Created lazily on the first getInstance call and shared afterwards.
     */
    private static CtripBusiness instance;

    private CtripBusiness() {
    }

    public static CtripBusiness getInstance() {
        if (instance == null)
            instance = new CtripBusiness();
        return instance;
    }


    public BusinessResponseEntity execCommand(BusinessRequestEntity request) {
        String token = request.getToken();
        // The thread state must already be registered for this token; a missing state counts the
        // same as a canceled one.
        ThreadStateEnum threadState = ThreadStateManager.getThreadState(token);
        if (threadState == null || threadState == ThreadStateEnum.cancel) {
            throw new CtripException(1, "Thread of token:" + token + " has canceled");
        }
        BusinessResponseEntity response = BusinessOther.getInstance().execCommand(request);
        // The token is read again after dispatch and checked once more, so a cancel during the
        // server call surfaces as an exception and the token is not marked finish.
        String newToken = request.getToken();
        if (ThreadStateManager.isThreadStateCancel(newToken)) {
            throw new CtripException(1, "Thread of token:" + newToken + " has canceled");
        }
        // Reached only after both checks pass and the handler has returned.
        ThreadStateManager.setThreadState(request.getToken(), ThreadStateEnum.finish);
        return response;
    }

    public static BusinessResponseEntity sendServer(BusinessRequestEntity request, Class<?> responseClassName) {
        Executors.refreshClientIDIfNeed();
        BusinessResponseEntity response = BusinessResponseEntity.getInstance();
        // The network check is skipped in the test environment; otherwise, with no connectivity,
        // no task is built and the caller gets state "1" with error 90001.
        if (CommConfig.getInstance().getCommConfigSource().getCurrentEnvType() == CommConfig.EnvTypeEnum.ENV_TYPE_TEST
                || (NetworkStateUtil.checkNetworkState())) {
            // Kept so this bean can be put back on the request at the end when the task reports
            // isUseBaffle.
            CtripBusinessBean requestBean = request.getRequestBean();
            String token = request.getToken();
            KeepAliveTask task = new KeepAliveTask(requestBean.getRealServiceCode(), token);
            // If serialization fails, serializeRequest records SERIALIZE_REQUEST_FAIL on the task
            // and passes null on to buileRequest.
            RequestDataBean requestDataBean = task.buileRequest(serializeRequest(task, request.getRequestBean()));
            // Checked before sending, so a request canceled while its body was built never reaches
            // the server, and again afterwards, so a reply for a canceled token is dropped by
            // throwing CtripException.
            checkIsCancel(token);
            Executors.doServer(task, request);
            checkIsCancel(token);
            // The body is deserialized only when the task succeeded and the server answered with
            // response code 0; on any other outcome the entity carries no response bean.
            if (task.isSuccess() && task.getResponseDataBean().getResponseCode() == 0) {
                CtripBusinessBean rs = serializeResponse(task, responseClassName);
                response.setResponseBean(rs);
            }
            // The raw request bytes, and below the response bytes, are decoded with their own
            // charsets only for logging; an unknown charset is logged and skipped without changing
            // the result.
            if (requestDataBean != null) {
                byte[] bodyDate = requestDataBean.body;
                byte[] headDate = requestDataBean.head;
                byte[] headDatePrefix = requestDataBean.headPrefix;
                String charsetName = requestDataBean.charsetName;

                try {
                    String sendPostBodyStringHeaderPrefix = new String(headDatePrefix, charsetName);
                    String sendPostBodyStringHeader = new String(headDate, charsetName);
                    String sendPostBodyString = new String(bodyDate, charsetName);

                    sendPostBodyStringHeaderPrefix = "$$Request headPrefix " + charsetName + "= ["
                            + sendPostBodyStringHeaderPrefix + "]";

                    sendPostBodyStringHeader = "$$Request Head " + charsetName + "= ["
                            + sendPostBodyStringHeader + "]";
                    sendPostBodyString = "$$Request body " + charsetName + "= ["
                            + sendPostBodyString + "]";
                    LogUtil.x("request headPrefixStr=", sendPostBodyStringHeaderPrefix);
                    LogUtil.x("request headStr=", sendPostBodyStringHeader);
                    LogUtil.x("request bodyStr=", sendPostBodyString);


                } catch (UnsupportedEncodingException e) {
                    LogUtil.d("UnsupportedEncodingException:", e);
                }
            }

            if (task.getResponseDataBean() != null) {
                byte[] reponseHeadPrefixDate = task.getResponseDataBean().headPrefixDate;
                byte[] responseHeadDate = task.getResponseDataBean().headDate;
                byte[] responseBodyDate = task.getResponseDataBean().bodyDate;
                String harsetName = task.getResponseDataBean().getCharsetName();
                try {
                    String receiveRsponseBodyStringHeader = new String(reponseHeadPrefixDate, harsetName);
                    String receiveRsponseBodyHead = new String(responseHeadDate, harsetName);
                    String responseBodyStringReceive = new String(responseBodyDate, harsetName);
                    receiveRsponseBodyStringHeader = "$$Response headPrefix " + harsetName + "= [" + receiveRsponseBodyStringHeader + "]";
                    receiveRsponseBodyHead = "$$Response Head " + harsetName + "= [" + receiveRsponseBodyHead + "]";
                    responseBodyStringReceive = "$$Response body " + harsetName + "= [" + responseBodyStringReceive + "]";
                    LogUtil.x("response headPrefixStr=", receiveRsponseBodyStringHeader);
                    LogUtil.x("response headStr=", receiveRsponseBodyHead);
                    LogUtil.x("response bodyStr=", responseBodyStringReceive);
                } catch (UnsupportedEncodingException e) {
                    LogUtil.d("UnsupportedEncodingException:", e);
                }
            }
            // The task is written to the log file before its outcome is mapped, whether it
            // succeeded or not.
            CommExpLogUtil.writeLogToFile(task);
            // Sets the state, error code and text on every branch, so the returned entity always
            // has a state.
            handleReturnMsg(response, task);
            // The bean read before sending is set back on the request.
            if (task.isUseBaffle) {
                request.setRequestBean(requestBean);
            }
        } else {
            response.setResponseState("1");
            response.setErrorCode(90001);
            response.setErrorInfo(ServerExceptionDefine.getExceptionMsg(90001));
        }
        return response;
    }

    private static void handleReturnMsg(
            BusinessResponseEntity response, KeepAliveTask task) {

        // Example: a successful task with response code 1 and an empty errorInfor gives state "1"
        // and 90004; with non-empty text it gives 10001 and that text as is. Code 2 gives 90003,
        // code 0 gives success, and any other code gives 90004.
        if (task.isSuccess()) {
            ResponseDataBean responseDataBean = task.getResponseDataBean();
            if (responseDataBean.getResponseCode() == 2) {

                response.setResponseState("1");
                response.setErrorCode(90003);
                response.setErrorInfo(ServerExceptionDefine.getErrorMessageWithFailTask(
                        90003, task));
            } else if (responseDataBean.getResponseCode() == 1) {
                response.setResponseState("1");
                // The server's numeric error code is kept separately as an enum value, apart from
                // the errorCode set below.
                response.errorCodeFromServer = ErrorCodeFromServerEnum
                        .getEnumByValue(responseDataBean.errorCode);
                String errorInfor = responseDataBean.getErrorInfor();
                LogUtil.d("responseDataBean.debugInfor:[" + responseDataBean.debugInfor + "] token:[" + task.getToken() + "] businessCode:[" + task.getBusinessCode() + "]");
                if (StringUtil.emptyOrNull(errorInfor)) {
                    response.setErrorCode(90004);
                    response.setErrorInfo(ServerExceptionDefine.getErrorMessageWithFailTask(
                            90004, task));
                } else {
                    response.setErrorCode(10001);
                    response.setErrorInfo(errorInfor);
                }
            } else if (responseDataBean.getResponseCode() == 0) {
                response.setResponseState("0");
                response.setErrorCode(0);
                response.setErrorInfo("");
            } else {
                response.setResponseState("1");
                response.setErrorCode(90004);
                response.setErrorInfo(ServerExceptionDefine.getErrorMessageWithFailTask(
                        90004, task));
            }
        } else {
            response.setResponseState("1");
            // For failed tasks, a socket timeout maps to 90003, the same code as server response
            // code 2. The five build, serialize and repeat fail types map to 90004, and any other
            // fail type, null included, maps to 90002.
            if (task.getException() instanceof SocketTimeoutException) {
                response.setErrorCode(90003);
                response.setErrorInfo(ServerExceptionDefine.getErrorMessageWithFailTask(
                        90003, task));
            } else {
                KeepAliveFailEnum failEnum = task.getFailType();
                if (failEnum == KeepAliveFailEnum.BUILD_REQUEST_DATA_FAIL
                        || failEnum == KeepAliveFailEnum.BUILD_RESPONSE_DATA_FAIL
                        || failEnum == KeepAliveFailEnum.RESPONSE_REPEAT_FAIL
                        || failEnum == KeepAliveFailEnum.SERIALIZE_REQUEST_FAIL
                        || failEnum == KeepAliveFailEnum.SERIALIZE_RESPONSE_FAIL) {
                    response.setErrorCode(90004);
                    response.setErrorInfo(ServerExceptionDefine.getErrorMessageWithFailTask(
                            90004, task));

                } else {
                    response.setErrorCode(90002);
                    response.setErrorInfo(ServerExceptionDefine.getErrorMessageWithFailTask(
                            90002, task));

                }
            }

        }
    }

    private static void checkIsCancel(String token) {
        // A null state is treated the same as cancel.
        ThreadStateEnum threadState = ThreadStateManager.getThreadState(token);
        if (threadState == null || threadState == ThreadStateEnum.cancel) {
            throw new CtripException(1, "Thread of token:" + token + " has canceled");
        }
    }

    private static byte[] serializeRequest(KeepAliveTask task, CtripBusinessBean ctripBusinessBean) {
        byte[] sendbt = null;
        try {
            // The charset comes from KeepAliveConfig for this bean's real service code, so the
            // encoding follows the service.
            sendbt = Serialize.serialize(ctripBusinessBean,
                    KeepAliveConfig.getCharsetByBusinessCode(ctripBusinessBean.getRealServiceCode()));
        } catch (SerializeException e) {
            task.setFailType(KeepAliveFailEnum.SERIALIZE_REQUEST_FAIL);
            task.setException(e);
        }
        return sendbt;
    }

    private static CtripBusinessBean serializeResponse(KeepAliveTask task, Class<?> responseClassName) {
        CtripBusinessBean resultCtripBusinessBean = null;
        ResponseDataBean dataBean = task.getResponseDataBean();
        String charsetName = dataBean.getCharsetName();
        try {
            // Decodes the body with the charset the response declared; on SerializeException the
            // task is marked SERIALIZE_RESPONSE_FAIL and null is returned, which the caller stores
            // as the response bean.
            resultCtripBusinessBean = (CtripBusinessBean) Serialize.deserialize(dataBean.getBodyDate(),
                    responseClassName, charsetName);
        } catch (SerializeException e) {
            task.setFailType(KeepAliveFailEnum.SERIALIZE_RESPONSE_FAIL);
            task.setException(e);
        }
        return resultCtripBusinessBean;
    }
}
