/*
 * Static hub for the business layer. It runs a request synchronously and turns any Exception into
 * a response entity. It holds the responses that reader threads deliver, keyed by token, until a
 * consumer takes them, and it keeps a process-wide attribute map keyed by CacheKeyEnum. Both maps
 * are static and locked on themselves, so any thread may use them. It also reads the mobile
 * country code and formats the current time in seconds.
 */
package ctrip.business.base.logical;

import android.content.Context;
import android.telephony.TelephonyManager;

import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.ThreadStateManager;
import gs.business.utils.CacheKeyEnum;
import ctrip.business.base.utils.CtripException;
import ctrip.business.comm.CommLogUtil;
import ctrip.business.login.businessmodel.CtripBusiness;
import ctrip.business.ServerExceptionDefine;
import ctrip.business.login.config.CTLoginConfig;
import ctrip.business.login.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;

/**
 * <B>说明：</B><br>
 * 主调用模块 逻辑模型<br>
 */
public class BusinessController {

	/**
	 * -360 lies outside the range of both latitude (±90) and longitude (±180), so it cannot be
	 * mistaken for a real coordinate.
	 */
	public static final double LATITUDE_AND_LONGITUDE_INVALID_VALUE = -360;

	/** 缓存数据 */
	private static HashMap<CacheKeyEnum, Object> attributeMap = new HashMap<CacheKeyEnum, Object>(
			16);

	/**
	 * 获取MCC值<br>
	 * 
	 * @return
	 */
	public static int getNetworkMCC() {
		// The network operator string begins with the three-digit mobile country code, so "46000"
		// gives 460. A missing or short string gives 0, and a non-numeric prefix throws inside the
		// try, which also gives 0.
		int mcc = 0;
		try {
			TelephonyManager tm = (TelephonyManager) CTLoginConfig
					.getApplication().getSystemService(
							Context.TELEPHONY_SERVICE);
			String operator = tm.getNetworkOperator();
			if (!StringUtil.emptyOrNull(operator) && operator.length() > 3) {
				mcc = Integer.valueOf(operator.substring(0, 3));
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return mcc;
	}

	/**
	 * 返回服务底层回来的 ResponseModel
	 * 
	 * @param token
	 *            唯一标志
	 * @return
	 */
	public static ResponseModel getResponseModel(String token) {
		synchronized (responseMap) {
			// Removing the entry makes each response a one-time read: a second call with the same
			// token returns null.
			return responseMap.remove(token);
		}
	}

	/**
	 * DataReadThread fills this map under the parent token, or under a child's business code,
	 * before it notifies the handler that reads it.
	 */
	private static HashMap<String, ResponseModel> responseMap = new HashMap<String, ResponseModel>();

	/**
	 * 将服务底层回来的 数据加入缓存
	 * 
	 * @param token
	 *            唯一标志
	 * @param rm
	 */
	public static void putResponseModel(String token, ResponseModel rm) {
		synchronized (responseMap) {
			responseMap.put(token, rm);
		}
	}

	/**
	 * 设置枚举属性
	 * 
	 * @param key
	 * @param value
	 */
	public static void setAttribute(CacheKeyEnum key, String value) {
		synchronized (attributeMap) {
			attributeMap.put(key, value);
		}
	}

	/**
	 * 获取枚举属性
	 * 
	 * @param key
	 * @return
	 */
	public static String getAttribute(CacheKeyEnum key) {
		String value = "";
		synchronized (attributeMap) {
			// A stored object is turned into text with + "", so any type stored in the map comes
			// back as its toString.
			if (attributeMap.containsKey(key) && attributeMap.get(key) != null) {
				value = attributeMap.get(key) + "";
			}
		}
		// For client_id, an empty value or one shorter than 20 characters returns the fixed string
		// of twenty zeros instead.
		if (key == CacheKeyEnum.client_id
				&& (StringUtil.emptyOrNull(value) || value.length() < 20)) {
			return "00000000000000000000";
		}
		return value;
	}

	/**
	 * 获取基础属性Token
	 * 
	 * @return
	 */
	public static String getAttribute() {
		// Unlike the keyed version, this has no client_id rule and returns "" when no token is
		// stored.
		String value = "";
		synchronized (attributeMap) {
			if (attributeMap.containsKey(CacheKeyEnum.token)
					&& attributeMap.get(CacheKeyEnum.token) != null) {
				value = attributeMap.get(CacheKeyEnum.token) + "";
			}
		}
		return value;
	}

	/**
	 * 删除枚举属性
	 * 
	 * @param key
	 */
	public static void removeAttribute(CacheKeyEnum key) {
		synchronized (attributeMap) {
			if (attributeMap.containsKey(key)) {
				attributeMap.remove(key);
			}
		}
	}

	/**
	 * 框架 同步读取数据方法
	 * 
	 * @param requestEntity
	 *            数据服务调用 请求实体
	 * @return 数据服务回来后 结果封装，作为 同步或异步读取数据回来的返回对象 保存 返回对象包括 错误码、错误描述、返回数据对象
	 */
	public static BusinessResponseEntity excuteData(
			BusinessRequestEntity requestEntity) {
		// 封装数据
		BusinessResponseEntity response = null;
		// A successful call returns whatever execCommand returned. Each failure path below builds
		// a fresh entity instead, so callers inspect its response state rather than catching
		// exceptions.
		try {
			// 发送请求 并 初始化 返回对象
			response = CtripBusiness.getInstance()
					.execCommand(requestEntity);

		} catch (CtripException ctripExp) {
			LogUtil.d("CtripException", ctripExp);
			// 错误类别
			// 如因中断抛出的异常
			response = BusinessResponseEntity.getInstance();
			if (ctripExp.getExceptionCode() == 1) {
				// The token's state is removed before the response is returned, so that
				// ThreadStateManager no longer tracks the cancelled request.
				ThreadStateManager.removeThreadState(requestEntity.getToken());

				response.setResponseState(BusinessResponseEntity.RESPONSE_CANCEL);
				CommLogUtil.writeCommResultLog(requestEntity, "服务被取消了：",
						ctripExp);

				// 其他异常
			} else {
				response.setResponseState(BusinessResponseEntity.RESPONSE_FAIL);
				// 90004 is EXP_SERVICE_FAIL, so the user sees that constant's retry text.
				response.setErrorCode(90004);
				response.setErrorInfo(ServerExceptionDefine
						.getExceptionMsg(90004));
				CommLogUtil.writeCommResultLog(requestEntity, "未知异常：",
						ctripExp);
			}

		} catch (Exception exp) {
			LogUtil.d("Exception", exp);
			// Failures other than the framework exception get the same fail state, code and text.
			response = BusinessResponseEntity.getInstance();
			response.setResponseState(BusinessResponseEntity.RESPONSE_FAIL);
			response.setErrorCode(90004);
			response.setErrorInfo(ServerExceptionDefine
					.getExceptionMsg(90004));
			CommLogUtil.writeCommResultLog(requestEntity, "未知异常：", exp);
		}

		return response;
	}

	/**
	 * 获取系统时间
	 * 
	 * @return
	 */
	public static String getSystemCurrentTime() {
		// Milliseconds are divided by 1000 with integer division, so 12345 ms gives "12".
		return "" + (System.currentTimeMillis() / 1000);
	}
}
