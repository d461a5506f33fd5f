/*
 * Defines the numeric error codes used between the network layer and pages, and turns them into
 * the text shown to the user. getExceptionMsg picks a message per code. Any code without a case,
 * such as EXP_SERVICE_BUSY_FAIL, gets the generic retry message. getErrorMessageWithFailTask adds
 * the keep-alive task's fail type code to that message.
 */
package ctrip.business;

import ctrip.business.comm.KeepAliveTask;

/**
 * 服务返回异常定义
 */
public class ServerExceptionDefine {

	/**
	 * 页面调用出错
	 */
	public static final int EXP_SERVICE_FAIL_INFO=150101;
	
	/**
	 * Maps to an empty message, so the caller supplies its own text for this code.
	 */
	public static final int EXP_FROM_SERVER_COMMON=10001;
	
	/**
	 * 禁止产品环境使用的提交操作
	 */
	public static final int FORBIDEN_ORDER_SUBMIT_WITHIN_PRODUCT_ENVIRONMENT=11001;
	
	/**
	 * 未连接到网络
	 */
	public static final int EXP_NETWORK_NOTAVAILABLE=90001;

	/**
	 * 网络访问超时
	 */
	public static final int EXP_REQUEST_TIMEOUT=90003;
	
	/**
	 * 网络环境不稳定
	 */
	public static final int EXP_NETWORK_NOGOOD=90002;

	/**
	 * 服务内部失败
	 */
	public static final int EXP_SERVICE_FAIL=90004;
	
	/**
	 * 服务锁定
	 */
	public static final int EXP_SERVICE_BUSY_FAIL=303002;

	public static final int EXP_ILLEGAL_PRICE=90005;
	
	/**
	 * 没有关联到 对应BusinessCode Class
	 */
	public static final int EXP_NO_SUCH_BUSINESS=91002;
	
	/**
	 * 获取异常描述
	 * @return
	 */
	public static String getExceptionMsg(int exeptionCode){
		
		String temp="";
		
		// EXP_REQUEST_TIMEOUT and EXP_SERVICE_FAIL share the same text, so the message alone
		// cannot tell them apart.
		switch(exeptionCode){
		case EXP_FROM_SERVER_COMMON:
			temp="";
			break;
		case FORBIDEN_ORDER_SUBMIT_WITHIN_PRODUCT_ENVIRONMENT:
			temp="出错啦，请您稍后重试。";
			break;
		case EXP_NETWORK_NOTAVAILABLE:
			temp="未连接到互联网，请检查网络配置。\n您也可以拨打示例旅行客服电话咨询。";
			break;
		case EXP_REQUEST_TIMEOUT:
			temp="抱歉！加载失败，请重试";
			break;
		case EXP_NETWORK_NOGOOD:
			temp="网络不给力，请稍后再试试吧";
			break;
		case EXP_SERVICE_FAIL:
			temp="抱歉！加载失败，请重试";
			break;
		case EXP_ILLEGAL_PRICE:
			temp="获取价格出错，请稍后重试";
			break;
		case EXP_NO_SUCH_BUSINESS:
			temp="没有找到相关服务。";
			break;
		case EXP_SERVICE_FAIL_INFO:
			temp="抱歉，服务调用出错。";
			break;
		default:
			temp="出错啦，请您稍后重试。";
			break;
		}
		return temp;
	}
	
	/**
	 * 获取错误描述+ERRORCODE
	 * @param exeptionCode
	 * @return
	 */
	public static String getErrorMessageWithFailTask(int exeptionCode,
			final KeepAliveTask failTask) {
		String errorMessage = "";

		// All three labels lead to the same branch, so every code, listed or not, gets the message
		// followed by the fail type code. For example, 90002 with fail code "X" gives
		// "网络不给力，请稍后再试试吧X". failTask must not be null.
		switch (exeptionCode) {
		// 服务连接异常
		case EXP_NETWORK_NOTAVAILABLE:
		case EXP_REQUEST_TIMEOUT:
			// 当服务发生异常，错误描述方法
		default:
			errorMessage = getExceptionMsg(exeptionCode)
					+ failTask.getFailTypeCode();
			break;
		}

		return errorMessage;
	}

	
	
}
