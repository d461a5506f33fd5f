package ctrip.business.login.sender;

import android.os.Handler;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import gs.business.utils.CacheKeyEnum;
import ctrip.business.base.enumclass.LoginEntranceEnum;
import ctrip.business.base.enumclass.LoginTypeEnum;
import ctrip.business.base.enumclass.LoginWayEnum;
import ctrip.business.base.logical.BusinessController;
import ctrip.business.base.logical.Sender;
import ctrip.business.base.logical.SenderCallBack;
import ctrip.business.base.logical.SenderResultModel;
import ctrip.business.base.logical.SenderTask;
import ctrip.business.base.utils.BusinessStringUtil;
import ctrip.business.base.utils.DeviceInfoUtil;
import ctrip.business.login.CTLogin;
import ctrip.business.login.businessmodel.KeyValueStringItemModel;
import ctrip.business.login.businessmodel.OtherUserInformationModel;
import ctrip.business.login.businessmodel.ThirdPary_SourceType;
import ctrip.business.login.businessmodel.UserInfoViewModel;
import ctrip.business.login.businessmodel.UserSummaryInfoModel;
import ctrip.business.login.cache.CTLoginSessionCache;
import ctrip.business.login.cache.CTLoginSharePrefs;
import ctrip.business.login.cachebean.AuthTokenCacheBean;
import ctrip.business.login.cachebean.DynamicPwdCacheBean;
import ctrip.business.login.cachebean.LoginCacheBean;
import ctrip.business.login.cachebean.OtherThirdAccountCacheBean;
import ctrip.business.login.cachebean.VerifyCodeCacheBean;
import ctrip.business.login.config.CTLoginConfig;
import ctrip.business.login.util.LogUtil;
import ctrip.business.login.util.LoginUtil;
import ctrip.foundation.util.EncryptUtil;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Send methods hand their results over through the SenderCallBack, whose methods write into cache
 * beans, the session cache or BusinessController attributes. The SenderResultModel each method
 * returns carries the validation outcome and the token that every trace log records.
 */
public class LoginSender extends Sender {

	/**
	 * Single shared instance, created lazily by getInstance; sendCheckLoginStatusByTicket and its
	 * callbacks read and write loginStatus through this static field rather than through this.
	 */
	static LoginSender instance;

	/**
	 * Private, so instances come only from getInstance.
	 */
	private LoginSender() {
	}

	/**
	 * Creates the instance on the first call and marks it as not checking, so the first
	 * sendCheckLoginStatusByTicket can proceed. Later calls return the same object and leave
	 * loginStatus as it is.
	 */
	public static LoginSender getInstance() {
		if (instance == null) {
			instance = new LoginSender();
			instance.loginStatus = eLoginStatusChecked;
		}
		return instance;
	}

	/**
	 * setUseCache is applied to the one shared instance, not to a per-caller copy, so its effect
	 * is not limited to the caller that passed the flag.
	 */
	public static LoginSender getInstance(boolean isUseCache) {
		LoginSender instance = getInstance();
		instance.setUseCache(isUseCache);
		return instance;
	}

	// -----------------------------------------------------------------

	public SenderResultModel sendFastRegist(final String mobilephone) {

		// Besides sendLogin, this is the only validator here that can reject input: an empty or
		// null mobilephone appends a message to errorMessageBuilder and returns false. The request
		// below is built only when the resulting model reports isCanSender.
		SenderResultModel resultModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {
					@Override
					public boolean checkValue(String errorMsgOut,
							StringBuilder errorMessageBuilder) {
						boolean success = true;

						if (StringUtil.emptyOrNull(mobilephone)) {
							errorMessageBuilder
									.append("mobileNumber can't be emptyOrNull！");
							success = false;
						}

						return success;
					}
				}, "sendFastRegist");

		if (resultModel.isCanSender()) {

			BusinessRequestEntity registEntity = BusinessRequestEntity
					.getInstance();

			// Registration sends only the mobile number. The callbacks read nothing from the
			// response and only report true on success and false on failure.
			OtherNonmemberRegisterRequest reg = new OtherNonmemberRegisterRequest();
			registEntity.setRequestBean(reg);

			reg.mobilephone = mobilephone;
			senderService(resultModel, new SenderCallBack() {

				@Override
				public boolean senderSuccess(SenderTask senderTask,
						int receivedIndex) {
					return true;
				}

				@Override
				public boolean senderFail(SenderTask senderTask,
						int receivedIndex) {
					return false;
				}
			}, registEntity);
		}

		return resultModel;
	}

	// -----------------------------------------------------------------

	public SenderResultModel sendNotMemberLogin() {

		// Start time for the elapsedTime trace field, taken before validation, so the span covers
		// validation, sending and the response. Example: a callback running 2350 ms after this
		// point logs 2.35 seconds.
		final long currentTime = System.currentTimeMillis();
		// checkValue 传入,抽象函数!!!
		SenderResultModel resultModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String errorMsgOut,
							StringBuilder errorMessageBuilder) {
						boolean success = true;
						return success;
					}
				}, "sendNotMemberLogin");
		if (resultModel.isCanSender()) {
			BusinessRequestEntity bRequestEntity = BusinessRequestEntity
					.getInstance();

			// Non-member login sends no credentials: only a request UUID and the client_id
			// attribute as device token identify the caller.
			OtherNonmemberLoginRequest login = new OtherNonmemberLoginRequest();
			login.uUID = BusinessStringUtil.getRequestUUID();
			login.deviceToken = BusinessController
					.getAttribute(CacheKeyEnum.client_id);

			bRequestEntity.setRequestBean(login);

			senderService(resultModel, new SenderCallBack() {

				@Override
				public boolean senderSuccess(SenderTask senderTask,
						int receivedIndex) {
					boolean success = false;

					long timeSpend = System.currentTimeMillis();

					HashMap<String, Object> logMap = new HashMap<String, Object>();

					BusinessResponseEntity responseEntity = senderTask
							.getResponseEntityArr()[receivedIndex];
					BusinessRequestEntity requestEntity = senderTask
							.getRequestEntityArr()[receivedIndex];
					// Cast without a type check: this single-request flow expects the response
					// bean to be an OtherNonmemberLoginResponse.
					OtherNonmemberLoginResponse response = (OtherNonmemberLoginResponse) responseEntity
							.getResponseBean();
					success = true;
					// The session cache is cleared before the status flag is written, so nothing
					// from an earlier member session survives into the non-member one. Swapping
					// the two calls would erase the flag just written.
					CTLoginSessionCache.getInstance(
							CTLoginConfig.getApplication()).clear();
					CTLoginSessionCache.getInstance(
							CTLoginConfig.getApplication()).put(
							"LOGIN_STATUS_FLAG",
							CTLoginConfig.LoginStatusEnum.NonMemberLogin);

					// The server's userID replaces the user_id attribute, and user_name is
					// overwritten with an empty string, so no earlier member name stays behind.
					BusinessController
							.setAttribute(CacheKeyEnum.user_id, response.userID);
					BusinessController.setAttribute(CacheKeyEnum.user_name, "");

					LoginUtil.updateUserModel(response);

					// Every trace map in this class uses the same keys: the SenderResultModel
					// token, the request's real service code, 1 or 0 for short connection, a
					// result text, a message, elapsed seconds as a float, a network flag and the
					// network type.
					logMap.put("token", resultModel.getToken());
					logMap.put("serviceCode", requestEntity.getRequestBean()
							.getRealServiceCode());
					logMap.put("isShortConn",
							requestEntity.isShortConn() ? 1 : 0);
					logMap.put("result", "SuccessCallBack");
					logMap.put("resultMsg", "");
					logMap.put("elapsedTime",
							(timeSpend - currentTime) / (float) 1000);
					logMap.put("hasNetwork", NetworkStateUtil
							.checkNetworkState() ? 1 : 0);
					logMap.put("networkType", NetworkStateUtil.getNetType());

					LogUtil.logTrace("o_sender_nomemberlogin_success", logMap);

					return success;
				}

				@Override
				public boolean senderFail(SenderTask senderTask,
						int receivedIndex) {
					boolean success = false;
					BusinessResponseEntity responseEntity = senderTask
							.getResponseEntityArr()[receivedIndex];
					BusinessRequestEntity requestEntity = senderTask
							.getRequestEntityArr()[receivedIndex];

					long timeSpend = System.currentTimeMillis();
					HashMap<String, Object> logMap = new HashMap<String, Object>();

					logMap.put("token", resultModel.getToken());
					logMap.put("serviceCode", requestEntity.getRequestBean()
							.getRealServiceCode());
					logMap.put("isShortConn",
							requestEntity.isShortConn() ? 1 : 0);
					// Nothing is copied into a cache bean in this flow, so the failure trace takes
					// its code and message straight from the response entity.
					logMap.put(
							"result",
							"FailedCallBack:errCode="
									+ responseEntity.getErrorCode());
					logMap.put("resultMsg", responseEntity.getErrorInfo());
					logMap.put("elapsedTime",
							(timeSpend - currentTime) / (float) 1000);
					logMap.put("hasNetwork", NetworkStateUtil
							.checkNetworkState() ? 1 : 0);
					logMap.put("networkType", NetworkStateUtil.getNetType());

					LogUtil.logTrace("o_sender_nomemberlogin_failed", logMap);

					return success;
				}
			}, bRequestEntity);
		}

		return resultModel;

	}

	// -----------------------------------------------------------------

	public SenderResultModel sendLogin(final String userId,
			final String password) {

		final long currentTime = System.currentTimeMillis();
		// checkValue 传入,抽象函数!!!
		SenderResultModel resultModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String errorMsgOut,
							StringBuilder errorMessageBuilder) {
						boolean success = true;

						// Each value is paired with the label checkEmptyOrNull uses in its error
						// text; its boolean result decides whether sending goes ahead.
						String[][] null_args = { { userId, "userId" },
								{ password, "password" } };
						success = StringUtil.checkEmptyOrNull(null_args,
								errorMessageBuilder);

						return success;
					}
				}, "sendLogin");
		if (resultModel.isCanSender()) {
			BusinessRequestEntity bRequestEntity = BusinessRequestEntity
					.getInstance();

			OtherUserLoginRequest login = new OtherUserLoginRequest();

			// Both fields are encrypted before sending. If EncryptUtil throws, the exception is
			// only logged and the request still goes out with whichever field was set before the
			// throw: neither if userId failed, userId alone if password failed.
			try {
				login.userId = EncryptUtil.encrypt(userId);
				login.password = EncryptUtil.encrypt(password);
			} catch (Exception e) {
				LogUtil.d("登录加密UID和密码出错", e);
			}

			// The same request UUID and client_id device token as in the non-member login go with
			// the credentials.
			login.uUID = BusinessStringUtil.getRequestUUID();
			login.deviceToken = BusinessController
					.getAttribute(CacheKeyEnum.client_id);

			bRequestEntity.setRequestBean(login);

			senderService(resultModel, new SenderCallBack() {

				@SuppressWarnings("unchecked")
				@Override
				public boolean senderSuccess(SenderTask senderTask,
						int receivedIndex) {
					boolean success = false;
					// timeSpend is read at the top of the callback, so elapsedTime excludes the
					// session updates done further down.
					long timeSpend = System.currentTimeMillis();

					BusinessResponseEntity responseEntity = senderTask
							.getResponseEntityArr()[receivedIndex];

					BusinessRequestEntity requestEntity = senderTask
							.getRequestEntityArr()[receivedIndex];
					if (responseEntity.getResponseBean() instanceof OtherUserLoginResponse) {

					}

					OtherUserLoginResponse response = (OtherUserLoginResponse) responseEntity
							.getResponseBean();

					LoginCacheBean.getInstance();

					OtherUserInformationModel userModel = response.userModel;
					boolean cacheUserInfo = true;
					// Only a response that carries a user model logs the user in. A null userModel
					// still returns true and writes the success trace, but leaves session state
					// untouched.
					if (userModel != null) {
						// cacheUserInfo true also writes the converted model to shared
						// preferences, where restoreLoginStatus reads it back later.
						handleLoginSuccessResponse(
								LoginUtil.transUserInfoModelToViewModel(userModel),
								cacheUserInfo, true);
					}

					success = true;

					HashMap<String, Object> logMap = new HashMap<String, Object>();

					logMap.put("token", resultModel.getToken());
					logMap.put("serviceCode", requestEntity.getRequestBean()
							.getRealServiceCode());
					logMap.put("isShortConn",
							requestEntity.isShortConn() ? 1 : 0);
					logMap.put("result", "SuccessCallBack");
					logMap.put("resultMsg", "");
					logMap.put("elapsedTime",
							(timeSpend - currentTime) / (float) 1000);
					logMap.put("hasNetwork", NetworkStateUtil
							.checkNetworkState() ? 1 : 0);
					logMap.put("networkType", NetworkStateUtil.getNetType());

					LogUtil.logTrace("o_sender_memberlogin_success", logMap);

					return success;
				}

				@Override
				public boolean senderFail(SenderTask senderTask,
						int receivedIndex) {
					boolean success = false;

					BusinessResponseEntity responseEntity = senderTask
							.getResponseEntityArr()[receivedIndex];

					BusinessRequestEntity requestEntity = senderTask
							.getRequestEntityArr()[receivedIndex];

					// The shared LoginCacheBean is reset first, so no code or message from an
					// earlier attempt mixes into this failure.
					LoginCacheBean cacheBean = LoginCacheBean.getInstance();
					cacheBean.clean();

					// Only a response bean of the login type supplies the server's result and
					// message; any other bean leaves the fields as clean() set them.
					if (responseEntity.getResponseBean() instanceof OtherUserLoginResponse) {

						OtherUserLoginResponse otherUserLoginResponse = (OtherUserLoginResponse) responseEntity
								.getResponseBean();
						cacheBean.errorCode = otherUserLoginResponse.result;
						cacheBean.regMsgString = otherUserLoginResponse.resultMessage;

					}

					// Message and code fall back to the transport values on the response entity:
					// an empty server message is replaced by getErrorInfo, and a code of 0 by
					// getErrorCode. Example: result 0 with an empty resultMessage logs the
					// entity's own code and info.
					String errorMsg = cacheBean.regMsgString;

					if (StringUtil.emptyOrNull(errorMsg)) {
						errorMsg = responseEntity.getErrorInfo();
					}

					int errorCode = cacheBean.errorCode;

					if (errorCode == 0) {
						errorCode = responseEntity.getErrorCode();
					}

					long timeSpend = System.currentTimeMillis();
					HashMap<String, Object> logMap = new HashMap<String, Object>();

					logMap.put("token", resultModel.getToken());
					logMap.put("serviceCode", requestEntity.getRequestBean()
							.getRealServiceCode());
					logMap.put("isShortConn",
							requestEntity.isShortConn() ? 1 : 0);
					logMap.put("result", "FailedCallback:errCode=" + errorCode);
					logMap.put("resultMsg", errorMsg);
					logMap.put("elapsedTime",
							(timeSpend - currentTime) / (float) 1000);
					logMap.put("hasNetwork", NetworkStateUtil
							.checkNetworkState() ? 1 : 0);
					logMap.put("networkType", NetworkStateUtil.getNetType());

					LogUtil.logTrace("o_sender_memberlogin_failed", logMap);

					return success;
				}
			}, bRequestEntity);
		}
		return resultModel;
	}

	// -----------------------------------------------------------------

	private void initDataWithLoginSuccess() {
		// First step of handleLoginSuccessResponse: the whole session cache is cleared, so each
		// member login replaces every session entry instead of merging with the old ones.
		CTLoginSessionCache.getInstance(CTLoginConfig.getApplication())
				.clear();
	}

	/**
	 * Always reports false.
	 */
	private boolean isAutoLoginEnable() {
		return false;
	}

	// -----------------------------------------------------------------
	private static final int eLoginStatusChecked = 1;
	/**
	 * Values of loginStatus: 1 means no ticket check is outstanding, 0 means
	 * sendCheckLoginStatusByTicket has a request out.
	 */
	private static final int eLoginStatusChecking = 0;

	/**
	 * Guard kept on the single instance. sendCheckLoginStatusByTicket sets it to checking before
	 * sending, and both of its callbacks set it back to checked.
	 */
	int loginStatus = eLoginStatusChecked;

	// -----------------------------------------------------------------

	public SenderResultModel sendGetDynamicPassword(final String mobilePhone,
			final DynamicPwdCacheBean bean) {

		// The caller's bean is cleaned before validation, so it is reset even when nothing is
		// sent.
		bean.clean();

		SenderResultModel resultModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String errorMsgOut,
							StringBuilder errorMessageBuilder) {
						boolean success = true;
						return success;
					}
				}, "sendGetDynamicPassword");

		if (resultModel.isCanSender()) {

			BusinessRequestEntity requestEntity = BusinessRequestEntity
					.getInstance();

			// Only the phone number is sent; the response reports the allowed number of sends and
			// how many remain.
			SendDynamicPasswordRequest request = new SendDynamicPasswordRequest();
			request.mobilePhone = mobilePhone;

			requestEntity.setRequestBean(request);

			senderService(resultModel, new SenderCallBack() {

				@Override
				public boolean senderSuccess(SenderTask senderTask,
						int receivedIndex) {

					// The success path casts and reads the response without a null check, then
					// copies the send limits, result and message into the caller's bean.
					SendDynamicPasswordResponse response = (SendDynamicPasswordResponse) senderTask
							.getResponseEntityArr()[receivedIndex]
							.getResponseBean();
					bean.iMaxSendTimes = response.maxSendTimes;
					bean.iLeftSendTimes = response.leftSendTimes;
					bean.result = response.result;
					bean.resultMessage = response.resultMessage;

					return true;
				}

				@Override
				public boolean senderFail(SenderTask senderTask,
						int receivedIndex) {
					SendDynamicPasswordResponse response = (SendDynamicPasswordResponse) senderTask
							.getResponseEntityArr()[receivedIndex]
							.getResponseBean();
					// On failure a response bean may be missing. Result and message are copied
					// only when one exists, and the send counts keep what clean() set.
					if (response != null) {
						bean.result = response.result;
						bean.resultMessage = response.resultMessage;
					}

					return false;
				}
			}, requestEntity);

		}

		return resultModel;
	}

	// ------------------------------------------------------
	// 动态密码登录
	public SenderResultModel sendDynamicPwdLogin(final String mobilePhone,
			final String verifyCode, final LoginEntranceEnum loginEntrance) {

		final long currentTime = System.currentTimeMillis();
		SenderResultModel resultModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String errorMsgOut,
							StringBuilder errorMessageBuilder) {
						boolean success = true;
						return success;
					}
				}, "sendDynamicPwdLogin");

		if (resultModel.isCanSender()) {

			BusinessRequestEntity requestEntity = BusinessRequestEntity
					.getInstance();

			// The login is fixed to autoLogin true and LoginWayEnum.App, and carries device
			// context plus the cached third-party OpenID from getContextInfo.
			LoginByDynamicPasswordRequest request = new LoginByDynamicPasswordRequest();
			request.mobilePhone = mobilePhone;
			request.code = verifyCode;
			request.autoLogin = true;
			request.loginEntrance = loginEntrance;
			request.loginWay = LoginWayEnum.App;
			request.contextList = getContextInfo();

			requestEntity.setRequestBean(request);

			// Second request of the chain. Its authToken is empty here and is filled from the
			// first response's ticket in senderSuccess, so the summary it fetches belongs to the
			// session just created.
			final BusinessRequestEntity summary_requestEntity = BusinessRequestEntity
					.getInstance();

			final UserSummaryInfoRequest summary_request = new UserSummaryInfoRequest();
			summary_requestEntity.setRequestBean(summary_request);

			// senderService receives both entities. receivedIndex tells each callback which entity
			// answered, and the instanceof tests below pick the step.
			senderService(resultModel, new SenderCallBack() {

				@SuppressWarnings("unchecked")
				@Override
				public boolean senderSuccess(SenderTask senderTask,
						int receivedIndex) {

					long timeSpend = System.currentTimeMillis();

					BusinessResponseEntity responseEntity = senderTask
							.getResponseEntityArr()[receivedIndex];

					// First step: the login result and message go into LoginCacheBean and the
					// ticket into summary_request. The summary request carries this ticket only if
					// it is sent after this callback has run.
					if (responseEntity.getResponseBean() instanceof LoginByDynamicPasswordResponse) {

						LoginByDynamicPasswordResponse response = (LoginByDynamicPasswordResponse) responseEntity
								.getResponseBean();

						LoginCacheBean cacheBean = LoginCacheBean
								.getInstance();
						cacheBean.result = response.result;
						cacheBean.regMsgString = response.resultMessage;

						summary_request.authToken = response.ticket;
					}

					// Second step: only here is the success trace written and the user logged in,
					// so if no summary response comes back, session state stays unchanged.
					if (responseEntity.getResponseBean() instanceof UserSummaryInfoResponse) {

						HashMap<String, Object> logMap = new HashMap<String, Object>();

						logMap.put("token", resultModel.getToken());
						// serviceCode is read from the outer requestEntity captured by this
						// callback, which is the dynamic-password login request, even though this
						// branch handles the summary response.
						logMap.put("serviceCode",
								requestEntity.getRequestBean()
										.getRealServiceCode());
						logMap.put("isShortConn",
								requestEntity.isShortConn() ? 1 : 0);
						logMap.put("result", "SuccessCallBack");
						logMap.put("resultMsg", "");
						logMap.put("elapsedTime",
								(timeSpend - currentTime) / (float) 1000);
						logMap.put("hasNetwork", NetworkStateUtil
								.checkNetworkState() ? 1 : 0);
						logMap.put("networkType", NetworkStateUtil.getNetType());

						LogUtil.logTrace("o_sender_DynamicPwdLogin_success",
								logMap);

						UserSummaryInfoModel userModel = ((UserSummaryInfoResponse) responseEntity
								.getResponseBean()).userModel;
						if (userModel != null) {
							boolean cacheUserInfo = true;
							handleLoginSuccessResponse(
									LoginUtil
											.transUserInfoModelToViewModel(userModel),
									cacheUserInfo, true);
						}

					}
					return true;
				}

				@Override
				public boolean senderFail(SenderTask senderTask,
						int receivedIndex) {

					long timeSpend = System.currentTimeMillis();

					BusinessResponseEntity responseEntity = senderTask
							.getResponseEntityArr()[receivedIndex];

					// A failure in either step resets LoginCacheBean, then fills result and
					// message from whichever response type came back.
					LoginCacheBean cacheBean = LoginCacheBean.getInstance();

					cacheBean.clean();

					if (responseEntity.getResponseBean() instanceof LoginByDynamicPasswordResponse) {
						LoginByDynamicPasswordResponse response = (LoginByDynamicPasswordResponse) responseEntity
								.getResponseBean();
						cacheBean.result = response.result;
						cacheBean.regMsgString = response.resultMessage;
					}

					if (responseEntity.getResponseBean() instanceof UserSummaryInfoResponse) {
						UserSummaryInfoResponse response = (UserSummaryInfoResponse) responseEntity
								.getResponseBean();
						cacheBean.result = response.result;
						cacheBean.regMsgString = response.resultMessage;
					}

					// As in sendLogin, an empty message and a zero code fall back to the response
					// entity's error info and error code before they are logged.
					String errorMsg = cacheBean.regMsgString;
					if (StringUtil.emptyOrNull(errorMsg)) {
						errorMsg = responseEntity.getErrorInfo();
					}

					int errorCode = cacheBean.errorCode;
					if (errorCode == 0) {
						errorCode = responseEntity.getErrorCode();
					}

					HashMap<String, Object> logMap = new HashMap<String, Object>();

					logMap.put("token", resultModel.getToken());
					logMap.put("serviceCode",
							requestEntity.getRequestBean().getRealServiceCode());
					logMap.put("isShortConn",
							requestEntity.isShortConn() ? 1 : 0);
					logMap.put("result", "FailedCallback:errCode=" + errorCode);
					logMap.put("resultMsg", errorMsg);
					logMap.put("elapsedTime",
							(timeSpend - currentTime) / (float) 1000);
					logMap.put("hasNetwork", NetworkStateUtil
							.checkNetworkState() ? 1 : 0);
					logMap.put("networkType", NetworkStateUtil.getNetType());

					LogUtil.logTrace("o_sender_DynamicPwdLogin_failed", logMap);

					// Returns false for both steps of the chain.
					return false;
				}
			}, requestEntity, summary_requestEntity);

		}

		return resultModel;
	}

	// ---------------------------------------------------------
	// 获取手机验证码
	public SenderResultModel sendGetVerifyCode(final String mobilePhoneNumber,
			final int appID, final VerifyCodeCacheBean bean) {

		// Cleaned before validation, as in sendGetDynamicPassword, so the caller never sees a
		// result left from an earlier request.
		bean.clean();

		SenderResultModel resultModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {
					@Override
					public boolean checkValue(String errorMsgOut,
							StringBuilder errorMessageBuilder) {
						boolean success = true;
						return success;
					}
				}, "sendGetVerifyCode");

		if (resultModel.isCanSender()) {

			BusinessRequestEntity requestEntity = BusinessRequestEntity
					.getInstance();

			// appID goes with the phone number. On success the send limits, result and message are
			// copied into the caller's bean without a null check on the response.
			SendVerifyCodeRequest request = new SendVerifyCodeRequest();
			request.mobilePhoneNumber = mobilePhoneNumber;
			request.appID = appID;

			requestEntity.setRequestBean(request);

			senderService(resultModel, new SenderCallBack() {
				@Override
				public boolean senderSuccess(SenderTask senderTask,
						int receivedIndex) {
					SendVerifyCodeResponse response = (SendVerifyCodeResponse) senderTask
							.getResponseEntityArr()[receivedIndex]
							.getResponseBean();
					bean.iMaxSendTimes = response.maxSendTimes;
					bean.iLeftSendTimes = response.leftSendTimes;
					bean.result = response.result;
					bean.resultMessage = response.resultMessage;

					return true;
				}

				@Override
				public boolean senderFail(SenderTask senderTask,
						int receivedIndex) {

					// Failure copies only result and message, and only when a response bean
					// exists.
					SendVerifyCodeResponse response = (SendVerifyCodeResponse) senderTask
							.getResponseEntityArr()[receivedIndex]
							.getResponseBean();

					if (response != null) {
						bean.result = response.result;
						bean.resultMessage = response.resultMessage;
					}

					return false;
				}
			}, requestEntity);
		}

		return resultModel;
	}

	// -----------------------------------------------------------------
	// 验证手机验证码
	public SenderResultModel sendCheckVerifyCode(final String mobilePhoneNumber,
			final String verifyCode, final int appID, final VerifyCodeCacheBean bean) {
		
		bean.clean();
		
		SenderResultModel resultModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String errorMsgOut,
							StringBuilder errorMessageBuilder) {
						boolean success = true;
						return success;
					}
				}, "sendCheckVerifyCode");

		if (resultModel.isCanSender()) {

			BusinessRequestEntity requestEntity = BusinessRequestEntity
					.getInstance();

			// The check sends phone number, code and appID. On success the response's uID,
			// expirationTime and token are stored in the bean together with the send counts and
			// the result.
			ValidateMobilePhoneRequest request = new ValidateMobilePhoneRequest();
			request.mobilePhoneNumber = mobilePhoneNumber;
			request.appID = appID;
			request.verifyCode = verifyCode;

			requestEntity.setRequestBean(request);

			senderService(resultModel, new SenderCallBack() {

				@Override
				public boolean senderSuccess(SenderTask senderTask,
						int receivedIndex) {

					ValidateMobilePhoneResponse response = (ValidateMobilePhoneResponse) senderTask
							.getResponseEntityArr()[receivedIndex]
							.getResponseBean();
					// Unlike the other single-step success callbacks that read a response, this
					// one checks for null and leaves the cleaned bean untouched when there is no
					// response.
					if (response != null) {
						bean.iMaxSendTimes = response.maxSendTimes;
						bean.iLeftSendTimes = response.leftSendTimes;
						
						bean.uID = response.uID;
						bean.expirationTime = response.expirationTime;
						bean.token = response.token;
						
						bean.result = response.result;
						bean.resultMessage = response.resultMessage;
					}

					return true;
				}

				@Override
				public boolean senderFail(SenderTask senderTask,
						int receivedIndex) {

					ValidateMobilePhoneResponse response = (ValidateMobilePhoneResponse) senderTask
							.getResponseEntityArr()[receivedIndex]
							.getResponseBean();
					if (response != null) {
						bean.result = response.result;
						bean.resultMessage = response.resultMessage;
					}

					return false;
				}
			}, requestEntity);
		}

		return resultModel;
	}

	/**
	 * Resets a password using a token and the new password, and reports the server's result and
	 * message through the caller's AuthTokenCacheBean. The bean is cleaned before validation; the
	 * success path reads the response without a null check, and the failure path copies values
	 * only when a response bean exists.
	 */
	public SenderResultModel sendResetPwdByAuthToken(final String token,
			final String newPassword, final AuthTokenCacheBean bean) {

		bean.clean();

		SenderResultModel resultModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {
					@Override
					public boolean checkValue(String errorMsgOut,
							StringBuilder errorMessageBuilder) {
						boolean success = true;
						return success;
					}
				}, "sendResetPwdByAuthToken");

		if (resultModel.isCanSender()) {

			BusinessRequestEntity requestEntity = BusinessRequestEntity
					.getInstance();

			ResetPasswordByMobileAuthTokenRequest request = new ResetPasswordByMobileAuthTokenRequest();
			request.token = token;
			request.newPassword = newPassword;

			requestEntity.setRequestBean(request);

			senderService(resultModel, new SenderCallBack() {
				@Override
				public boolean senderSuccess(SenderTask senderTask,
						int receivedIndex) {

					ResetPasswordByMobileAuthTokenResponse response = (ResetPasswordByMobileAuthTokenResponse) senderTask
							.getResponseEntityArr()[receivedIndex]
							.getResponseBean();
					bean.result = response.result;
					bean.resultMessage = response.resultMessage;
					return true;
				}

				@Override
				public boolean senderFail(SenderTask senderTask,
						int receivedIndex) {

					ResetPasswordByMobileAuthTokenResponse response = (ResetPasswordByMobileAuthTokenResponse) senderTask
							.getResponseEntityArr()[receivedIndex]
							.getResponseBean();
					if (response != null) {
						bean.result = response.result;
						bean.resultMessage = response.resultMessage;
					}
					return false;
				}
			}, requestEntity);

		}

		return resultModel;
	}

	// -------------------------------------------------------------------------------------------
	// 根据authtoken登录

	public SenderResultModel sendLoginByMobileAuthToken(final String token,
			final LoginTypeEnum loginType,
			final LoginEntranceEnum loginEntrance, final LoginWayEnum loginWay) {

		// Two-step token login in the same shape as sendDynamicPwdLogin. Login type, entrance and
		// way come from the caller, and no trace logs are written in either callback.
		SenderResultModel resultModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String errorMsgOut,
							StringBuilder errorMessageBuilder) {
						boolean success = true;
						return success;
					}
				}, "sendLoginByMobileAuthToken");

		if (resultModel.isCanSender()) {

			BusinessRequestEntity requestEntity = BusinessRequestEntity
					.getInstance();

			// autoLogin is forced to true, and device context plus the cached third-party OpenID
			// are sent as contextList.
			LoginByMoblieAuthTokenRequest request = new LoginByMoblieAuthTokenRequest();
			request.token = token;
			request.loginEntrance = loginEntrance;
			request.loginType = loginType;
			request.loginWay = loginWay;
			request.autoLogin = true;
			request.contextList = getContextInfo();

			requestEntity.setRequestBean(request);

			final BusinessRequestEntity summary_requestEntity = BusinessRequestEntity
					.getInstance();

			final UserSummaryInfoRequest summary_request = new UserSummaryInfoRequest();
			summary_requestEntity.setRequestBean(summary_request);

			senderService(resultModel, new SenderCallBack() {
				@Override
				public boolean senderSuccess(SenderTask senderTask,
						int receivedIndex) {
					BusinessResponseEntity responseEntity = senderTask
							.getResponseEntityArr()[receivedIndex];

					// First response: result and message go into LoginCacheBean, and the returned
					// ticket becomes the authToken of the already-built summary request.
					if (responseEntity.getResponseBean() instanceof LoginByMoblieAuthTokenResponse) {

						LoginByMoblieAuthTokenResponse response = (LoginByMoblieAuthTokenResponse) responseEntity
								.getResponseBean();

						LoginCacheBean cacheBean = LoginCacheBean
								.getInstance();
						cacheBean.result = response.result;
						cacheBean.regMsgString = response.resultMessage;

						summary_request.authToken = response.ticket;
					}

					// Second response: a non-null user model logs the user in and persists the
					// model to shared preferences.
					if (responseEntity.getResponseBean() instanceof UserSummaryInfoResponse) {
						UserSummaryInfoModel userModel = ((UserSummaryInfoResponse) responseEntity
								.getResponseBean()).userModel;
						if (userModel != null) {
							boolean cacheUserInfo = true;
							handleLoginSuccessResponse(
									LoginUtil
											.transUserInfoModelToViewModel(userModel),
									cacheUserInfo, true);
						}

					}
					return true;
				}

				@Override
				public boolean senderFail(SenderTask senderTask,
						int receivedIndex) {

					BusinessResponseEntity responseEntity = senderTask
							.getResponseEntityArr()[receivedIndex];

					// On failure the server result is stored as errorCode rather than result,
					// together with the message, from whichever response type came back.
					LoginCacheBean cacheBean = LoginCacheBean.getInstance();
					cacheBean.clean();

					if (responseEntity.getResponseBean() instanceof LoginByMoblieAuthTokenResponse) {
						LoginByMoblieAuthTokenResponse response = (LoginByMoblieAuthTokenResponse) responseEntity
								.getResponseBean();
						cacheBean.errorCode = response.result;
						cacheBean.regMsgString = response.resultMessage;
					}

					if (responseEntity.getResponseBean() instanceof UserSummaryInfoResponse) {
						UserSummaryInfoResponse response = (UserSummaryInfoResponse) responseEntity
								.getResponseBean();
						cacheBean.errorCode = response.result;
						cacheBean.regMsgString = response.resultMessage;
					}

					if (StringUtil.emptyOrNull(cacheBean.regMsgString)) {
						responseEntity.getErrorInfo();
					}

					if (cacheBean.errorCode == 0) {
						responseEntity.getErrorCode();
					}

					return false;
				}
			}, requestEntity, summary_requestEntity);

		}

		return resultModel;
	}

	// ------------------------------------------------------------------------------------------
	// 注册后紧接着用新账号登录
	public SenderResultModel sendRegisterByMobileAuthToken(final String token, final String password) {

		// Registers with the token and password, then logs in as the new account within the same
		// senderService chain.
		SenderResultModel resultModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String errorMsgOut,
							StringBuilder errorMessageBuilder) {
						boolean success = true;
						return success;
					}
				}, "sendLoginByMobileAuthToken");

		if (resultModel.isCanSender()) {

			BusinessRequestEntity requestEntity = BusinessRequestEntity
					.getInstance();

			RegisterByMobileAuthTokenRequest request = new RegisterByMobileAuthTokenRequest();
			request.token = token;
			request.password = password;
			// Device and location fields are sent as empty strings, and sourceID is built by
			// prefixing a fixed literal to CTLoginConfig.SOURCEID.
			request.iP = "";
			request.deviceID = "";
			request.oSVersion = "";
			request.longitude = "";
			request.latitude = "";
			request.sourceID = "5555" + CTLoginConfig.SOURCEID;

			requestEntity.setRequestBean(request);

			final BusinessRequestEntity requestEntity_2 = BusinessRequestEntity
					.getInstance();

			// The follow-up login request starts empty. Its encrypted userId and password are
			// filled in the first callback from the new account's uID and the caller's password.
			final OtherUserLoginRequest request_2 = new OtherUserLoginRequest();
			requestEntity_2.setRequestBean(request_2);

			senderService(resultModel, new SenderCallBack() {
				@Override
				public boolean senderSuccess(SenderTask senderTask,
						int receivedIndex) {

					BusinessResponseEntity responseEntity = senderTask
							.getResponseEntityArr()[receivedIndex];

					if (responseEntity.getResponseBean() instanceof RegisterByMobileAuthTokenResponse) {

						RegisterByMobileAuthTokenResponse response = (RegisterByMobileAuthTokenResponse) responseEntity
								.getResponseBean();
						// Credentials are set only when registration returns a uID. With an empty
						// uID, or when encryption throws (which is only logged), the login request
						// keeps whatever it held before.
						if (!StringUtil.emptyOrNull(response.uID)) {
							try {
								request_2.userId = EncryptUtil
										.encrypt(response.uID);
								request_2.password = EncryptUtil
										.encrypt(password);
							} catch (Exception e) {
								LogUtil.d("登录加密UID和密码出错", e);
							}
						}
					}

					// Login step: handled like sendLogin's success path, a non-null user model
					// logs in and persists, but no trace is written.
					if (responseEntity.getResponseBean() instanceof OtherUserLoginResponse) {
						OtherUserInformationModel userModel = ((OtherUserLoginResponse) responseEntity
								.getResponseBean()).userModel;
						if (userModel != null) {
							boolean cacheUserInfo = true;
							handleLoginSuccessResponse(LoginUtil
									.transUserInfoModelToViewModel(userModel),
									cacheUserInfo, true);
						}
					}
					return true;
				}

				@Override
				public boolean senderFail(SenderTask senderTask,
						int receivedIndex) {
					BusinessResponseEntity responseEntity = senderTask
							.getResponseEntityArr()[receivedIndex];

					LoginCacheBean cacheBean = LoginCacheBean.getInstance();
					cacheBean.clean();

					if (responseEntity.getResponseBean() instanceof RegisterByMobileAuthTokenResponse) {
						RegisterByMobileAuthTokenResponse response = (RegisterByMobileAuthTokenResponse) responseEntity
								.getResponseBean();

						// The registration response reports returnCode and returnMessage, while
						// the login response uses result and resultMessage; both end up in
						// errorCode and regMsgString.
						cacheBean.errorCode = response.returnCode;
						cacheBean.regMsgString = response.returnMessage;
					}

					if (responseEntity.getResponseBean() instanceof OtherUserLoginResponse) {
						OtherUserLoginResponse response = (OtherUserLoginResponse) responseEntity
								.getResponseBean();
						cacheBean.errorCode = response.result;
						cacheBean.regMsgString = response.resultMessage;
					}

					if (StringUtil.emptyOrNull(cacheBean.regMsgString)) {
						responseEntity.getErrorInfo();
					}

					if (cacheBean.errorCode == 0) {
						responseEntity.getErrorCode();
					}

					return false;
				}
			}, requestEntity, requestEntity_2);

		}

		return resultModel;
	}

	// -------------------------------------------------------------------------------------------

	// getthirdaccountstatus
	public SenderResultModel sendCheckThirdAccountStatusV2(
			final ThirdPary_SourceType thirdType, final String requestToken) {

		// Asks whether a third-party token maps to an account and stores the answer in the shared
		// OtherThirdAccountCacheBean. The two third-party login methods below and getContextInfo
		// read this cache later.
		SenderResultModel resultModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String errorMsgOut,
							StringBuilder errorMessageBuilder) {
						boolean success = true;
						return success;
					}
				}, "sendCheckThirdAccountStatusV2");

		if (resultModel.isCanSender()) {

			BusinessRequestEntity requestEntity = BusinessRequestEntity
					.getInstance();

			final ThirdPartAuthenticateRequest request = new ThirdPartAuthenticateRequest();
			request.requestToken = requestToken;
			// thirdType must be non-null, because toString is called on it; its toString value is
			// what the server receives.
			request.thirdType = thirdType.toString();

			requestEntity.setRequestBean(request);

			senderService(resultModel, new SenderCallBack() {
				@Override
				public boolean senderSuccess(SenderTask senderTask,
						int receivedIndex) {

					ThirdPartAuthenticateResponse response = (ThirdPartAuthenticateResponse) senderTask
							.getResponseEntityArr()[receivedIndex]
							.getResponseBean();

					OtherThirdAccountCacheBean cacheBean = OtherThirdAccountCacheBean
							.getInstance();

					// On success, result is derived from uID instead of copied: 1 when no uID came
					// back, 0 when one did. Example: uID "123" gives 0, while a null or empty uID
					// gives 1.
					cacheBean.uid = response.uID;
					if (StringUtil.emptyOrNull(response.uID)) {
						cacheBean.result = 1;
					} else {
						cacheBean.result = 0;
					}
					// A non-empty accessToken stored here takes the place of the caller's
					// requestToken in both third-party login methods, and openID is sent as
					// context by getContextInfo.
					cacheBean.accessToken = response.accessToken;
					cacheBean.openID = response.openID;
					cacheBean.bindMail = response.bindedEmail;
					cacheBean.bindMobileNum = response.bindedMobilePhone;
					cacheBean.resultMessage = response.resultMessage;

					return true;
				}

				@Override
				public boolean senderFail(SenderTask senderTask,
						int receivedIndex) {

					ThirdPartAuthenticateResponse response = (ThirdPartAuthenticateResponse) senderTask
							.getResponseEntityArr()[receivedIndex]
							.getResponseBean();

					OtherThirdAccountCacheBean cacheBean = OtherThirdAccountCacheBean
							.getInstance();

					// On failure the server's result is copied as it is, so the 0/1 derivation
					// above applies only to success.
					if (response != null) {
						cacheBean.uid = response.uID;
						cacheBean.result = response.result;
						cacheBean.accessToken = response.accessToken;
						cacheBean.openID = response.openID;
						cacheBean.bindMail = response.bindedEmail;
						cacheBean.bindMobileNum = response.bindedMobilePhone;
						cacheBean.resultMessage = response.resultMessage;
					}

					return false;
				}
			}, requestEntity);
		}

		return resultModel;
	}

	// -------------------------------------------------------------------------------------------

	public SenderResultModel sendAutoBindThirdPartyLogin(
			final String requestToken,
			final ThirdPary_SourceType thirdType,
			final LoginEntranceEnum loginEntrance, final LoginWayEnum loginWay) {

		// Third-party login with autoRegister and autoLogin set, followed by a user-summary
		// request that takes the ticket from the first response, in the same two-step pattern as
		// sendDynamicPwdLogin.
		final long currentTime = System.currentTimeMillis();
		SenderResultModel resultModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {
					@Override
					public boolean checkValue(String errorMsgOut,
							StringBuilder errorMessageBuilder) {
						boolean success = true;
						return success;
					}
				}, "sendAutoBindThirdPartyLogin");

		if (resultModel.isCanSender()) {
			BusinessRequestEntity requestEntity = BusinessRequestEntity
					.getInstance();

			ThirdPartLoginRequest request = new ThirdPartLoginRequest();

			// A non-empty accessToken cached by sendCheckThirdAccountStatusV2 replaces the
			// caller's requestToken; the caller's token is used only when nothing is cached. The
			// cache bean is a singleton, so a token from an earlier check is reused until it is
			// replaced.
			if (!StringUtil
					.emptyOrNull(OtherThirdAccountCacheBean.getInstance().accessToken)) {
				request.requestToken = OtherThirdAccountCacheBean.getInstance().accessToken;
			} else {
				request.requestToken = requestToken;
			}

			request.thirdType = thirdType.toString();
			request.autoRegister = true;
			request.autoLogin = true;
			request.loginEntrance = loginEntrance;
			request.loginWay = loginWay;
			request.contextList = getContextInfo();

			requestEntity.setRequestBean(request);

			final BusinessRequestEntity summary_requestEntity = BusinessRequestEntity
					.getInstance();

			final UserSummaryInfoRequest summary_request = new UserSummaryInfoRequest();
			summary_requestEntity.setRequestBean(summary_request);

			senderService(resultModel, new SenderCallBack() {
				@Override
				public boolean senderSuccess(SenderTask senderTask,
						int receivedIndex) {

					BusinessResponseEntity responseEntity = senderTask
							.getResponseEntityArr()[receivedIndex];

					// Here the request entity comes from the task at receivedIndex and shadows the
					// outer one, so the success trace's serviceCode belongs to the summary
					// request.
					BusinessRequestEntity requestEntity = senderTask
							.getRequestEntityArr()[receivedIndex];

					if (responseEntity.getResponseBean() instanceof ThirdPartLoginResponse) {

						ThirdPartLoginResponse response = (ThirdPartLoginResponse) responseEntity
								.getResponseBean();

						LoginCacheBean cacheBean = LoginCacheBean
								.getInstance();
						cacheBean.result = response.result;
						cacheBean.regMsgString = response.resultMessage;

						// The ticket written here is the summary request's only authToken; it
						// reaches the server only if the summary request is sent after this
						// callback has run.
						summary_request.authToken = response.ticket;
					}

					if (responseEntity.getResponseBean() instanceof UserSummaryInfoResponse) {

						// Success is traced once per chain, on the summary response, with elapsed
						// time measured from the start of the method.
						long timeSpend = System.currentTimeMillis();

						HashMap<String, Object> logMap = new HashMap<String, Object>();

						logMap.put("token", resultModel.getToken());
						logMap.put("serviceCode",
								requestEntity.getRequestBean()
										.getRealServiceCode());
						logMap.put("isShortConn",
								requestEntity.isShortConn() ? 1 : 0);
						logMap.put("result", "SuccessCallBack");
						logMap.put("resultMsg", "");
						logMap.put("elapsedTime",
								(timeSpend - currentTime) / (float) 1000);
						logMap.put("hasNetwork", NetworkStateUtil
								.checkNetworkState() ? 1 : 0);
						logMap.put("networkType", NetworkStateUtil.getNetType());

						LogUtil.logTrace("o_sender_TrdAutoBindlogin_success",
								logMap);

						UserSummaryInfoModel userModel = ((UserSummaryInfoResponse) responseEntity
								.getResponseBean()).userModel;
						if (userModel != null) {
							boolean cacheUserInfo = true;
							handleLoginSuccessResponse(
									LoginUtil
											.transUserInfoModelToViewModel(userModel),
									cacheUserInfo, true);
						}

					}
					return true;
				}

				@Override
				public boolean senderFail(SenderTask senderTask,
						int receivedIndex) {

					BusinessResponseEntity responseEntity = senderTask
							.getResponseEntityArr()[receivedIndex];

					BusinessRequestEntity requestEntity = senderTask
							.getRequestEntityArr()[receivedIndex];

					// Failure handling stores the server result in errorCode and the message in
					// regMsgString from whichever step failed, then falls back to the entity's
					// values when they are empty or zero, before logging.
					LoginCacheBean cacheBean = LoginCacheBean.getInstance();
					cacheBean.clean();

					if (responseEntity.getResponseBean() instanceof ThirdPartLoginResponse) {

						ThirdPartLoginResponse response = (ThirdPartLoginResponse) responseEntity
								.getResponseBean();
						cacheBean.errorCode = response.result;
						cacheBean.regMsgString = response.resultMessage;

					}

					if (responseEntity.getResponseBean() instanceof UserSummaryInfoResponse) {
						UserSummaryInfoResponse response = (UserSummaryInfoResponse) responseEntity
								.getResponseBean();
						cacheBean.errorCode = response.result;
						cacheBean.regMsgString = response.resultMessage;
					}

					String errorMsg = cacheBean.regMsgString;
					if (StringUtil.emptyOrNull(errorMsg)) {
						errorMsg = responseEntity.getErrorInfo();
					}

					int errorCode = cacheBean.errorCode;
					if (errorCode == 0) {
						errorCode = responseEntity.getErrorCode();
					}

					long timeSpend = System.currentTimeMillis();
					HashMap<String, Object> logMap = new HashMap<String, Object>();

					logMap.put("token", resultModel.getToken());
					logMap.put("serviceCode",
							requestEntity.getRequestBean().getRealServiceCode());
					logMap.put("isShortConn",
							requestEntity.isShortConn() ? 1 : 0);
					logMap.put("result", "FailedCallBack:errCode=" + errorCode);
					logMap.put("resultMsg", errorMsg);
					logMap.put("elapsedTime",
							(timeSpend - currentTime) / (float) 1000);
					logMap.put("hasNetwork", NetworkStateUtil
							.checkNetworkState() ? 1 : 0);
					logMap.put("networkType", NetworkStateUtil.getNetType());

					LogUtil.logTrace("o_sender_TrdAutoBindlogin_failed", logMap);

					return false;
				}
			}, requestEntity, summary_requestEntity);
		}

		return resultModel;

	}

	// ----------------------------------------------------------------

	public SenderResultModel sendBindCtripAccountThirdPartyLogin(
			final String requestToken,
			final String loginName,
			final String password,
			final ThirdPary_SourceType thirdType,
			final LoginEntranceEnum loginEntrance, final LoginWayEnum loginWay) {

		// Same two-step flow as sendAutoBindThirdPartyLogin, but it sends loginName and password
		// with the token and does not set autoRegister.
		final long currentTime = System.currentTimeMillis();
		SenderResultModel resultModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {
					@Override
					public boolean checkValue(String errorMsgOut,
							StringBuilder errorMessageBuilder) {
						boolean success = true;
						return success;
					}
				}, "sendBindCtripAccountThirdPartyLogin");

		if (resultModel.isCanSender()) {
			BusinessRequestEntity requestEntity = BusinessRequestEntity
					.getInstance();

			ThirdPartBindAndLoginRequest request = new ThirdPartBindAndLoginRequest();
			// Same token choice as in the auto-bind login: the cached accessToken wins over the
			// caller's requestToken whenever it is non-empty.
			if (!StringUtil
					.emptyOrNull(OtherThirdAccountCacheBean.getInstance().accessToken)) {
				request.requestToken = OtherThirdAccountCacheBean.getInstance().accessToken;
			} else {
				request.requestToken = requestToken;
			}

			request.thirdType = thirdType.toString();
			request.loginName = loginName;
			request.password = password;
			request.autoLogin = true;
			request.loginEntrance = loginEntrance;
			request.loginWay = loginWay;
			request.contextList = getContextInfo();

			requestEntity.setRequestBean(request);

			final BusinessRequestEntity summary_requestEntity = BusinessRequestEntity
					.getInstance();

			final UserSummaryInfoRequest summary_request = new UserSummaryInfoRequest();
			summary_requestEntity.setRequestBean(summary_request);

			senderService(resultModel, new SenderCallBack() {
				@Override
				public boolean senderSuccess(SenderTask senderTask,
						int receivedIndex) {

					BusinessResponseEntity responseEntity = senderTask
							.getResponseEntityArr()[receivedIndex];
					BusinessRequestEntity requestEntity = senderTask
							.getRequestEntityArr()[receivedIndex];

					if (responseEntity.getResponseBean() instanceof ThirdPartBindAndLoginResponse) {

						ThirdPartBindAndLoginResponse response = (ThirdPartBindAndLoginResponse) responseEntity
								.getResponseBean();

						LoginCacheBean cacheBean = LoginCacheBean
								.getInstance();
						cacheBean.result = response.result;
						cacheBean.regMsgString = response.resultMessage;

						// The ticket from the bind-and-login response becomes the summary
						// request's authToken.
						summary_request.authToken = response.ticket;
					}

					if (responseEntity.getResponseBean() instanceof UserSummaryInfoResponse) {

						long timeSpend = System.currentTimeMillis();

						HashMap<String, Object> logMap = new HashMap<String, Object>();

						logMap.put("token", resultModel.getToken());
						logMap.put("serviceCode",
								requestEntity.getRequestBean()
										.getRealServiceCode());
						logMap.put("isShortConn",
								requestEntity.isShortConn() ? 1 : 0);
						logMap.put("result", "SuccessCallBack");
						logMap.put("resultMsg", "");
						logMap.put("elapsedTime",
								(timeSpend - currentTime) / (float) 1000);
						logMap.put("hasNetwork", NetworkStateUtil
								.checkNetworkState() ? 1 : 0);
						logMap.put("networkType", NetworkStateUtil.getNetType());

						LogUtil.logTrace("o_sender_TrdBindCtriplogin_success",
								logMap);

						UserSummaryInfoModel userModel = ((UserSummaryInfoResponse) responseEntity
								.getResponseBean()).userModel;
						if (userModel != null) {
							boolean cacheUserInfo = true;
							handleLoginSuccessResponse(
									LoginUtil
											.transUserInfoModelToViewModel(userModel),
									cacheUserInfo, true);
						}

					}

					return true;
				}

				@Override
				public boolean senderFail(SenderTask senderTask,
						int receivedIndex) {

					// elapsedTime here is measured when the failure callback starts, before the
					// cache bean is reset.
					long timeSpend = System.currentTimeMillis();

					BusinessResponseEntity responseEntity = senderTask
							.getResponseEntityArr()[receivedIndex];

					BusinessRequestEntity requestEntity = senderTask
							.getRequestEntityArr()[receivedIndex];

					LoginCacheBean cacheBean = LoginCacheBean.getInstance();
					cacheBean.clean();

					if (responseEntity.getResponseBean() instanceof ThirdPartBindAndLoginResponse) {

						ThirdPartBindAndLoginResponse response = (ThirdPartBindAndLoginResponse) responseEntity
								.getResponseBean();
						cacheBean.errorCode = response.result;
						cacheBean.regMsgString = response.resultMessage;

					}

					if (responseEntity.getResponseBean() instanceof UserSummaryInfoResponse) {
						UserSummaryInfoResponse response = (UserSummaryInfoResponse) responseEntity
								.getResponseBean();
						cacheBean.errorCode = response.result;
						cacheBean.regMsgString = response.resultMessage;
					}

					String errorMsg = cacheBean.regMsgString;
					if (StringUtil.emptyOrNull(errorMsg)) {
						errorMsg = responseEntity.getErrorInfo();
					}

					int errorCode = cacheBean.errorCode;
					if (errorCode == 0) {
						errorCode = responseEntity.getErrorCode();
					}

					HashMap<String, Object> logMap = new HashMap<String, Object>();

					logMap.put("token", resultModel.getToken());
					logMap.put("serviceCode",
							requestEntity.getRequestBean().getRealServiceCode());
					logMap.put("isShortConn",
							requestEntity.isShortConn() ? 1 : 0);
					logMap.put("result", "FailedCallBack:errCode=" + errorCode);
					logMap.put("resultMsg", errorMsg);
					logMap.put("elapsedTime",
							(timeSpend - currentTime) / (float) 1000);
					logMap.put("hasNetwork", NetworkStateUtil
							.checkNetworkState() ? 1 : 0);
					logMap.put("networkType", NetworkStateUtil.getNetType());

					LogUtil.logTrace("o_sender_TrdBindCtriplogin_failed",
							logMap);

					return false;
				}
			}, requestEntity, summary_requestEntity);
		}

		return resultModel;

	}

	/**
	 * @param model
	 * @param cacheUserInfo
	 *            whether the user model is also saved to shared preferences
	 */
	public void handleLoginSuccessResponse(final UserInfoViewModel model,
			final boolean cacheUserInfo, boolean fromLoginFlow) {
		// The order is fixed: the session cache is cleared first, so the member-login flag written
		// next survives. The user data stored after it also lands in an empty cache.
		initDataWithLoginSuccess();

		CTLoginSessionCache.getInstance(CTLoginConfig.getApplication()).put(
				"LOGIN_STATUS_FLAG",
				CTLoginConfig.LoginStatusEnum.MemberLogin);

		// A null model still marks the session as member-logged-in, but no model, user id or name
		// is stored.
		if (model != null) {
			CTLoginSessionCache.getInstance(CTLoginConfig.getApplication()).put(
					"OPTION_USERMODEL_CACHE", model);

			// The user id and name are kept in two places: as BusinessController attributes and,
			// for the id, under USER_ID in the session cache.
			BusinessController.setAttribute(CacheKeyEnum.user_id, model.userID);
			BusinessController.setAttribute(CacheKeyEnum.user_name, model.userName);

			CTLoginSessionCache.getInstance(CTLoginConfig.getApplication()).put(
					"USER_ID", model.userID);
		}

		// The encoded model written here is what restoreLoginStatus decodes later. Passing false
		// leaves the stored preference as it was.
		if (cacheUserInfo) {

			String encodeSessionCache = LoginUtil.EncodeUserModel(model);
			CTLoginSharePrefs.getInstance(CTLoginConfig.getApplication())
					.setUserModelCache(encodeSessionCache);

		}

	}

	// Device info entries plus the third-party OpenID, sent as login context.
	private ArrayList<KeyValueStringItemModel> getContextInfo() {

		ArrayList<KeyValueStringItemModel> contextList = new ArrayList<KeyValueStringItemModel>();

		JSONObject deviceInfo = DeviceInfoUtil.getDeviceInfo();
		// Keys come from one getDeviceInfo result, but each value is read from a fresh
		// getDeviceInfo call. A key that getString cannot resolve throws JSONException, which is
		// logged; that entry is skipped and iteration continues.
		Iterator<String> iterator = deviceInfo.keys();
		while (iterator.hasNext()) {
			try {
				KeyValueStringItemModel kvm = new KeyValueStringItemModel();
				kvm.key = iterator.next().toString();
				kvm.value = DeviceInfoUtil.getDeviceInfo().getString(
						kvm.key);
				contextList.add(kvm);
			} catch (JSONException e) {
				LogUtil.e("JSONException", e);
			}
		}

		// The OpenID entry is always appended last, holding whatever OtherThirdAccountCacheBean
		// currently has. Example: device info with three keys gives a list of four items.
		KeyValueStringItemModel openID = new KeyValueStringItemModel();
		openID.key = "OpenID";
		openID.value = OtherThirdAccountCacheBean.getInstance().openID;
		contextList.add(openID);

		return contextList;
	}

	/**
	 * Checks a stored login ticket by requesting the user summary with the model's authentication
	 * value, and tells the registered CTLoginResultListener whether the restore succeeded or
	 * failed. getDataFromeCacheIfNull must be non-null, because its authentication field is read
	 * before sending.
	 */
	public SenderResultModel sendCheckLoginStatusByTicket(
			final UserInfoViewModel getDataFromeCacheIfNull, final Handler pHandler) {

		final long currentTime = System.currentTimeMillis();
		// checkValue 传入,抽象函数!!!
		final SenderResultModel resultModel = checkValueAndGetSenderResul(
				new CheckValueInterface() {

					@Override
					public boolean checkValue(String errorMsgOut,
							StringBuilder errorMessageBuilder) {
						boolean success = true;
						return success;
					}
				}, "sendCheckLoginStatusByTicket");

		if (resultModel.isCanSender()) {
			// a check is already running
			if (instance != null) {
				// A call made while another check is outstanding returns the model without sending
				// anything; that model still reports isCanSender true.
				if (instance.loginStatus != eLoginStatusChecked) {
					return resultModel;
				}
			}

			// Set before sending and reset at the top of both callbacks, so the guard holds only
			// while one request is outstanding.
			instance.loginStatus = eLoginStatusChecking;
			BusinessRequestEntity requestEntity = BusinessRequestEntity
					.getInstance();

			UserSummaryInfoRequest loginRequest = new UserSummaryInfoRequest();

			loginRequest.authToken = getDataFromeCacheIfNull.authentication;
			requestEntity.setRequestBean(loginRequest);

			// The check goes out as a short connection, which the trace logs record as isShortConn
			// 1.
			requestEntity.setShortConn(true);

			senderService(resultModel, new SenderCallBack() {

				@SuppressWarnings("unchecked")
				@Override
				public boolean senderSuccess(SenderTask senderTask,
						int receivedIndex) {
					boolean success = false;
					long timeSpend = System.currentTimeMillis();
					// 请求返回，设置请求状态.
					instance.loginStatus = eLoginStatusChecked;
					BusinessResponseEntity responseEntity = senderTask
							.getResponseEntityArr()[receivedIndex];

					// A summary that carries a user model replaces the session with the server's
					// data and persists it; fromLoginFlow is passed as false.
					if (responseEntity.getResponseBean() instanceof UserSummaryInfoResponse) {

						UserSummaryInfoModel userModel = ((UserSummaryInfoResponse) responseEntity
								.getResponseBean()).userModel;
						if (userModel != null) {
							boolean cacheUserInfo = true;
							handleLoginSuccessResponse(
									LoginUtil
											.transUserInfoModelToViewModel(userModel),
									cacheUserInfo, false);

						}

					}

					// The listener is told the restore succeeded whenever this callback runs, even
					// when the response carried no user model.
					CTLogin.CTLoginResultListener listener = CTLoginSessionCache
							.getInstance(CTLoginConfig.getApplication())
							.getLoginResultListener();

					if (listener != null) {

						listener.onLoginResultBlock(
								CTLogin.CTLoginResult.ECTRestoreLoginSuccess, "", "");
					}

					success = true;

					BusinessRequestEntity requestEntity = senderTask
							.getRequestEntityArr()[receivedIndex];

					HashMap<String, Object> logMap = new HashMap<String, Object>();
					logMap.put("token", resultModel.getToken());
					logMap.put("serviceCode",
							requestEntity.getRequestBean().getRealServiceCode());
					logMap.put("isShortConn",
							requestEntity.isShortConn() ? 1 : 0);

					logMap.put("result", "SuccessCallBack");
					logMap.put("resultMsg", "");
					logMap.put("elapsedTime",
							(timeSpend - currentTime) / (float) 1000);
					logMap.put("hasNetwork", NetworkStateUtil
							.checkNetworkState() ? 1 : 0);
					logMap.put("networkType", NetworkStateUtil.getNetType());

					LogUtil.logTrace("o_sender_CheckLoginStatus_success",
							logMap);

					return success;
				}

				@Override
				public boolean senderFail(SenderTask senderTask,
						int receivedIndex) {
					long timeSpend = System.currentTimeMillis();
					instance.loginStatus = eLoginStatusChecked;

					BusinessResponseEntity responseEntity = senderTask
							.getResponseEntityArr()[receivedIndex];

					LoginCacheBean cacheBean = LoginCacheBean.getInstance();
					cacheBean.clean();

					if (responseEntity.getResponseBean() instanceof UserSummaryInfoResponse) {
						UserSummaryInfoResponse response = (UserSummaryInfoResponse) responseEntity
								.getResponseBean();
						cacheBean.errorCode = response.result;
						cacheBean.regMsgString = response.resultMessage;
					}

					String errorMsg = cacheBean.regMsgString;

					if (StringUtil.emptyOrNull(errorMsg)) {
						errorMsg = responseEntity.getErrorInfo();
					}

					int errorCode = cacheBean.errorCode;

					if (errorCode == 0) {
						errorCode = responseEntity.getErrorCode();
					}

					// only these codes reject the ticket; otherwise the cached login is kept
					if (cacheBean.errorCode != 1001
							&& cacheBean.errorCode != 2001
							&& cacheBean.errorCode != 3001
							&& cacheBean.errorCode != 2002) {

						// The test above reads cacheBean.errorCode, not the local errorCode with
						// its fallback, so an entity-level error code alone never decides the
						// branch. The cached model is reapplied with cacheUserInfo false, so the
						// stored preference is not rewritten. Example: a summary result of 2001
						// ends in ECTRestoreLoginFail, while a result of 5 keeps the login.
						if (getDataFromeCacheIfNull != null) {
							handleLoginSuccessResponse(
									getDataFromeCacheIfNull, false, false);
						}

						CTLogin.CTLoginResultListener listener = CTLoginSessionCache
								.getInstance(CTLoginConfig.getApplication())
								.getLoginResultListener();

						if (listener != null) {

							listener.onLoginResultBlock(
									CTLogin.CTLoginResult.ECTRestoreLoginSuccess, "",
									"");
						}

						BusinessRequestEntity requestEntity = senderTask
								.getRequestEntityArr()[receivedIndex];

						HashMap<String, Object> logMap = new HashMap<String, Object>();
						logMap.put("token", resultModel.getToken());
						logMap.put("serviceCode",
								requestEntity.getRequestBean()
										.getRealServiceCode());
						logMap.put("isShortConn",
								requestEntity.isShortConn() ? 1 : 0);

						// This outcome is logged under the success trace name, with a result text
						// marking a restored ticket, while resultMsg still holds the error
						// message.
						logMap.put("result",
								"SuccessCallBack:Restore LoginTicket.");
						logMap.put("resultMsg", errorMsg);
						logMap.put("elapsedTime",
								(timeSpend - currentTime) / (float) 1000);
						logMap.put("hasNetwork", NetworkStateUtil
								.checkNetworkState() ? 1 : 0);
						logMap.put("networkType", NetworkStateUtil.getNetType());

						LogUtil.logTrace("o_sender_CheckLoginStatus_success",
								logMap);

					} else {
						// Reject branch: the listener gets ECTRestoreLoginFail. Session state
						// applied earlier, for example by restoreLoginStatus, is not undone here.
						final CTLogin.CTLoginResultListener listener1 = CTLoginSessionCache
								.getInstance(CTLoginConfig.getApplication())
								.getLoginResultListener();

						if (listener1 != null) {

							listener1.onLoginResultBlock(
									CTLogin.CTLoginResult.ECTRestoreLoginFail, "", "");
						}

						BusinessRequestEntity requestEntity = senderTask
								.getRequestEntityArr()[receivedIndex];

						HashMap<String, Object> logMap = new HashMap<String, Object>();
						logMap.put("token", resultModel.getToken());
						logMap.put("serviceCode",
								requestEntity.getRequestBean()
										.getRealServiceCode());
						logMap.put("isShortConn",
								requestEntity.isShortConn() ? 1 : 0);
						logMap.put("result", "FailedCallback:errCode="
								+ errorCode);
						logMap.put("resultMsg", errorMsg);
						logMap.put("elapsedTime",
								(timeSpend - currentTime) / (float) 1000);
						logMap.put("hasNetwork", NetworkStateUtil
								.checkNetworkState() ? 1 : 0);
						logMap.put("networkType", NetworkStateUtil.getNetType());

						LogUtil.logTrace("o_sender_CheckLoginStatus_failed",
								logMap);

					}

					// Returns false in both branches, including when the cached login was kept.
					return false;
				}
			}, requestEntity);
		}

		return resultModel;

	}

	// ---------------------------------------------------------

	/**
	 * @return true if a cached login was restored, false otherwise.
	 */
	public boolean restoreLoginStatus() {

		// Restores optimistically: a decoded model with a non-empty authentication value is
		// applied to the session at once, and the server check follows only when a network is
		// available.
		boolean onLoginRunning = false;

		final String responseString = CTLoginSharePrefs.getInstance(
				CTLoginConfig.getApplication()).getUserModelCache();

		if (!StringUtil.emptyOrNull(responseString)) {
			final UserInfoViewModel model = LoginUtil
					.DecodeUserModel(responseString);
			// A missing preference, a string that decodes to null, or an empty authentication
			// value leaves the session alone and returns false.
			if (model != null && !StringUtil.emptyOrNull(model.authentication)) {
				onLoginRunning = true;
				// cacheUserInfo true writes the same model back to preferences after it is applied
				// to the session.
				handleLoginSuccessResponse(model, true, true);

				// Without a network the restored login stays unchecked and true is still returned.
				// With a network the check runs with a null Handler, and its callbacks may later
				// report the restore as failed to the listener.
				if (NetworkStateUtil.checkNetworkState()) {
					sendCheckLoginStatusByTicket(model, null);
				}

			}

		}

		return onLoginRunning;
	}

}
