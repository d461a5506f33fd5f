/*
 * Routes each login-related request to one handler, chosen by its request bean's real service
 * code, and returns that handler's response entity. Every handler calls sendServer with the
 * response bean class to deserialize into. Thirteen of them then turn a transport success whose
 * bean reports a nonzero result into a failure. The nonmember-login, auth-token-register and
 * nonmember-register-and-login handlers return the transport result as it is. The handlers keep no
 * state, so the lazily created singleton only gives callers one shared entry point.
 */
package ctrip.business.login.businessmodel;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.ServerExceptionDefine;
import ctrip.business.login.sender.CheckLoginStatusByTicketResponse;
import ctrip.business.login.sender.LoginByDynamicPasswordResponse;
import ctrip.business.login.sender.LoginByMoblieAuthTokenResponse;
import ctrip.business.login.sender.NonMemberRegisterAndLoginResponse;
import ctrip.business.login.sender.OtherNonmemberLoginResponse;
import ctrip.business.login.sender.OtherNonmemberRegisterResponse;
import ctrip.business.login.sender.OtherUserLoginResponse;
import ctrip.business.login.sender.RegisterByMobileAuthTokenResponse;
import ctrip.business.login.sender.ResetPasswordByMobileAuthTokenResponse;
import ctrip.business.login.sender.SendDynamicPasswordResponse;
import ctrip.business.login.sender.SendVerifyCodeResponse;
import ctrip.business.login.sender.ThirdPartAuthenticateResponse;
import ctrip.business.login.sender.ThirdPartBindAndLoginResponse;
import ctrip.business.login.sender.ThirdPartLoginResponse;
import ctrip.business.login.sender.UserSummaryInfoResponse;
import ctrip.business.login.sender.ValidateMobilePhoneResponse;

public class BusinessOther {

    private static BusinessOther instance;

    private BusinessOther() {
    }

    public static BusinessOther getInstance() {
        // Created on the first call and returned on every later one; execCommand calls its
        // handlers through this field, which is set by the time any instance exists.
        if (instance == null)
            instance = new BusinessOther();
        return instance;
    }


    public BusinessResponseEntity execCommand(BusinessRequestEntity request) {
        BusinessResponseEntity response;

        // The service code string is parsed as a decimal int, so a non-numeric code throws
        // NumberFormatException here instead of reaching the default branch; for example
        // "95009701" selects getUserSummaryInfo.
        switch (Integer.parseInt(request.getRequestBean().getRealServiceCode())) {
            case 95007901://"发送动态验证码"
                response = instance.getSendDynamicPassword(request);
                break;
            case 95009201: //"动态验证码登录"
                response = instance.getLoginByDynamicPassword(request);
                break;
            case 95003001://"会员登录"
                response = instance.getUserLogin(request);
                break;
            case 95008901: //"非会员注册并登录"
                response = instance.getNonMemberRegisterAndLogin(request);
                break;
            case 95009501: //"绑定并登录"
                response = instance.getThirdPartBindAndLogin(request);
                break;
            case 95009101: //"第三方登录"
                response = instance.getThirdPartLogin(request);
                break;
            case 95009601: //"验证第三方登录信息是否有效"
                response = instance.getThirdPartAuthenticate(request);
                break;
            case 95009701: //获取用户概要信息
                response = instance.getUserSummaryInfo(request);
                break;
            case 95008301://"凭手机authToken登录"
                response = instance.getLoginByMoblieAuthToken(request);
                break;
            case 95008701: //"凭手机authToken注册"
                response = instance.getRegisterByMobileAuthToken(request);
                break;
            case 95008401: //"凭手机authToken重置密码"
                response = instance.getResetPasswordByMobileAuthToken(request);
                break;
            case 95008501://"发送手机验证码给手机"
                response = instance.getSendVerifyCode(request);
                break;
            case 95008601: //"校验手机号是否有效"
                response = instance.getValidateMobilePhone(request);
                break;
            case 95003701: //"非会员注册"
                response = instance.getNonmemberRegister(request);
                break;
            case 95003601: //"非会员登录"
                response = instance.getNonmemberLogin(request);
                break;
            case 95008101: //"凭ticket校验登录状态"
                response = instance.getCheckLoginStatusByTicket(request);
                break;
            default:
                // Any code not listed gets a failure entity with state "1", error 91002 and the
                // message ServerExceptionDefine gives for it, and no request is sent.
                response = BusinessResponseEntity.getInstance();
                response.setResponseState("1");
                response.setErrorCode(91002);
                response.setErrorInfo(ServerExceptionDefine.getExceptionMsg(91002));
                break;
        }
        return response;
    }

    /***
     * 会员登录
     *
     * @return 应答实体对象
     */
    public BusinessResponseEntity getUserLogin(BusinessRequestEntity request) {
        // sendServer serializes the request, runs it and deserializes the reply into an
        // OtherUserLoginResponse; on transport failure it returns a state "1" entity that already
        // holds its own error code.
        BusinessResponseEntity response = CtripBusiness.sendServer(request, OtherUserLoginResponse.class);
        OtherUserLoginResponse res = (OtherUserLoginResponse) response.getResponseBean();
        // The short-circuit matters: the bean is set only when the server answered with response
        // code 0, so under state "1" res may be null and is not read. Example: state "0" with
        // result 5 becomes state "1", error 10001 and the bean's resultMessage.
        if (response.getResponseState().equals("0") && res.result != 0) {
            response.setResponseState("1");
            response.setErrorCode(10001);
            response.setErrorInfo(res.resultMessage);
        }
        return response;
    }

    /***
     * 非会员注册
     *
     * @return 应答实体对象
     */
    public BusinessResponseEntity getNonmemberRegister(BusinessRequestEntity request) {
        // Same check as getUserLogin: a result of 0 leaves the entity untouched, and any other
        // value, negative included, marks it failed.
        BusinessResponseEntity response = CtripBusiness.sendServer(request, OtherNonmemberRegisterResponse.class);
        OtherNonmemberRegisterResponse res = (OtherNonmemberRegisterResponse) response.getResponseBean();
        if (response.getResponseState().equals("0") && res.result != 0) {
            response.setResponseState("1");
            response.setErrorCode(10001);
            response.setErrorInfo(res.resultMessage);
        }
        return response;
    }

    /***
     * 非会员登录
     *
     * @return 应答实体对象
     */
    public BusinessResponseEntity getNonmemberLogin(BusinessRequestEntity request) {
        // No result check here, so a transport success passes through with state "0" whatever the
        // OtherNonmemberLoginResponse bean's own result says; callers that read the bean have to
        // check it themselves.
        BusinessResponseEntity response = CtripBusiness.sendServer(request, OtherNonmemberLoginResponse.class);
        return response;
    }

    /***
     * 发送动态验证码
     *
     * @return 应答实体对象
     */
    public BusinessResponseEntity getSendDynamicPassword(BusinessRequestEntity request) {
        // Only the transport state and the bean's result decide failure; an earlier transport
        // error keeps the code sendServer chose, such as 90002 or 90003, rather than 10001.
        BusinessResponseEntity response = CtripBusiness.sendServer(request, SendDynamicPasswordResponse.class);
        SendDynamicPasswordResponse res = (SendDynamicPasswordResponse) response.getResponseBean();
        if (response.getResponseState().equals("0") && res.result != 0) {
            response.setResponseState("1");
            response.setErrorCode(10001);
            response.setErrorInfo(res.resultMessage);
        }
        return response;
    }

    /***
     * 凭ticket校验登录状态
     *
     * @return 应答实体对象
     */
    public BusinessResponseEntity getCheckLoginStatusByTicket(BusinessRequestEntity request) {
        // On failure the error text comes straight from the bean's resultMessage, so an empty
        // message gives an empty errorInfo with code 10001.
        BusinessResponseEntity response = CtripBusiness.sendServer(request, CheckLoginStatusByTicketResponse.class);
        CheckLoginStatusByTicketResponse res = (CheckLoginStatusByTicketResponse) response.getResponseBean();
        if (response.getResponseState().equals("0") && res.result != 0) {
            response.setResponseState("1");
            response.setErrorCode(10001);
            response.setErrorInfo(res.resultMessage);
        }
        return response;
    }

    /**
     * 凭手机authToken登录
     *
     * @return 应答实体对象
     */
    public BusinessResponseEntity getLoginByMoblieAuthToken(BusinessRequestEntity request) {
        // If the request token is canceled during the exchange, sendServer throws CtripException,
        // so this handler returns nothing and the exception reaches the caller of
        // CtripBusiness.execCommand.
        BusinessResponseEntity response = CtripBusiness.sendServer(request, LoginByMoblieAuthTokenResponse.class);
        LoginByMoblieAuthTokenResponse res = (LoginByMoblieAuthTokenResponse) response.getResponseBean();
        if (response.getResponseState().equals("0") && res.result != 0) {
            response.setResponseState("1");
            response.setErrorCode(10001);
            response.setErrorInfo(res.resultMessage);
        }
        return response;
    }

    /**
     * 凭手机authToken重置密码
     *
     * @return 应答实体对象
     */
    public BusinessResponseEntity getResetPasswordByMobileAuthToken(BusinessRequestEntity request) {
        // Reached through code 95008401; like the others it changes and returns the entity from
        // sendServer rather than building a new one.
        BusinessResponseEntity response = CtripBusiness.sendServer(request, ResetPasswordByMobileAuthTokenResponse.class);
        ResetPasswordByMobileAuthTokenResponse res = (ResetPasswordByMobileAuthTokenResponse) response.getResponseBean();
        if (response.getResponseState().equals("0") && res.result != 0) {
            response.setResponseState("1");
            response.setErrorCode(10001);
            response.setErrorInfo(res.resultMessage);
        }
        return response;
    }

    /**
     * 发送手机验证码给手机
     *
     * @return 应答实体对象
     */
    public BusinessResponseEntity getSendVerifyCode(BusinessRequestEntity request) {
        // The state is compared as a string with equals, and sendServer sets it on every path that
        // returns, so there is always a value to compare.
        BusinessResponseEntity response = CtripBusiness.sendServer(request, SendVerifyCodeResponse.class);
        SendVerifyCodeResponse res = (SendVerifyCodeResponse) response.getResponseBean();
        if (response.getResponseState().equals("0") && res.result != 0) {
            response.setResponseState("1");
            response.setErrorCode(10001);
            response.setErrorInfo(res.resultMessage);
        }
        return response;
    }

    /**
     * 校验手机号是否有效
     *
     * @return 应答实体对象
     */
    public BusinessResponseEntity getValidateMobilePhone(BusinessRequestEntity request) {
        // handleReturnMsg also uses error 10001 for a server-supplied error text, so callers can't
        // tell from the code alone whether the failure came from the transport reply or from this
        // result check.
        BusinessResponseEntity response = CtripBusiness.sendServer(request, ValidateMobilePhoneResponse.class);
        ValidateMobilePhoneResponse res = (ValidateMobilePhoneResponse) response.getResponseBean();
        if (response.getResponseState().equals("0") && res.result != 0) {
            response.setResponseState("1");
            response.setErrorCode(10001);
            response.setErrorInfo(res.resultMessage);
        }
        return response;
    }

    /**
     * 凭手机authToken注册
     *
     * @return 应答实体对象
     */
    public BusinessResponseEntity getRegisterByMobileAuthToken(BusinessRequestEntity request) {
        // Returned unchanged, like the other two unchecked handlers, so a
        // RegisterByMobileAuthTokenResponse with a nonzero result still arrives with state "0".
        BusinessResponseEntity response = CtripBusiness.sendServer(request, RegisterByMobileAuthTokenResponse.class);
        return response;
    }


    /**
     * 非会员注册并登录
     *
     * @return 应答实体对象
     */
    public BusinessResponseEntity getNonMemberRegisterAndLogin(BusinessRequestEntity request) {
        // Dispatched for code 95008901; interpreting the bean's result is left to the caller.
        BusinessResponseEntity response = CtripBusiness.sendServer(request, NonMemberRegisterAndLoginResponse.class);
        return response;
    }


    /**
     * 获取用户概要信息
     *
     * @return 应答实体对象
     */
    public BusinessResponseEntity getUserSummaryInfo(BusinessRequestEntity request) {
        // Reached through code 95009701, the same real service code that a KeyValueStringItemModel
        // carries.
        BusinessResponseEntity response = CtripBusiness.sendServer(request, UserSummaryInfoResponse.class);

        UserSummaryInfoResponse res = (UserSummaryInfoResponse) response.getResponseBean();
        if (response.getResponseState().equals("0") && res.result != 0) {
            response.setResponseState("1");
            response.setErrorCode(10001);
            response.setErrorInfo(res.resultMessage);
        }
        return response;
    }


    /**
     * 绑定并登录
     *
     * @return 应答实体对象
     */
    public BusinessResponseEntity getThirdPartBindAndLogin(BusinessRequestEntity request) {
        // Fields this block doesn't touch, such as errorCodeFromServer, keep whatever sendServer
        // set.
        BusinessResponseEntity response = CtripBusiness.sendServer(request, ThirdPartBindAndLoginResponse.class);
        ThirdPartBindAndLoginResponse res = (ThirdPartBindAndLoginResponse) response.getResponseBean();
        if (response.getResponseState().equals("0") && res.result != 0) {
            response.setResponseState("1");
            response.setErrorCode(10001);
            response.setErrorInfo(res.resultMessage);
        }
        return response;
    }

    /**
     * 第三方登录
     *
     * @return 应答实体对象
     */
    public BusinessResponseEntity getThirdPartLogin(BusinessRequestEntity request) {
        // Handles code 95009101; the reply body was decoded with the charset the server response
        // declared, as serializeResponse does.
        BusinessResponseEntity response = CtripBusiness.sendServer(request, ThirdPartLoginResponse.class);
        ThirdPartLoginResponse res = (ThirdPartLoginResponse) response.getResponseBean();
        if (response.getResponseState().equals("0") && res.result != 0) {
            response.setResponseState("1");
            response.setErrorCode(10001);
            response.setErrorInfo(res.resultMessage);
        }
        return response;
    }

    /**
     * 动态验证码登录
     *
     * @return 应答实体对象
     */
    public BusinessResponseEntity getLoginByDynamicPassword(BusinessRequestEntity request) {
        // Handles code 95009201; state "0" with result 0 is the only combination that leaves the
        // entity reporting success.
        BusinessResponseEntity response = CtripBusiness.sendServer(request, LoginByDynamicPasswordResponse.class);
        LoginByDynamicPasswordResponse res = (LoginByDynamicPasswordResponse) response.getResponseBean();
        if (response.getResponseState().equals("0") && res.result != 0) {
            response.setResponseState("1");
            response.setErrorCode(10001);
            response.setErrorInfo(res.resultMessage);
        }
        return response;
    }

    /**
     * 验证第三方登录信息是否有效
     *
     * @return 应答实体对象
     */
    public BusinessResponseEntity getThirdPartAuthenticate(BusinessRequestEntity request) {
        // Handles code 95009601; like every handler it returns the entity even on failure, so
        // callers check getResponseState, and only the cancel exception from sendServer escapes.
        BusinessResponseEntity response = CtripBusiness.sendServer(request, ThirdPartAuthenticateResponse.class);
        ThirdPartAuthenticateResponse res = (ThirdPartAuthenticateResponse) response.getResponseBean();
        if (response.getResponseState().equals("0") && res.result != 0) {
            response.setResponseState("1");
            response.setErrorCode(10001);
            response.setErrorInfo(res.resultMessage);
        }
        return response;
    }

}
