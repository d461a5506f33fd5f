/*
 * Holds process-wide settings for the connection layer as public static fields, and answers
 * questions about a business code by checking it against fixed code lists. Each lookup is a linear
 * scan with equals, so a code matches only by exact string, except for the prefix rules in
 * getReadTimeOut and isNeedUtf8Encode. Most fields can be changed and are not synchronized; only
 * the two port getters lock, to fill their lists once.
 */
package ctrip.business.comm;

import java.util.ArrayList;

/**
 * 长连接相关控制
 * 
 *
 */
public class KeepAliveConfig {
	
	// 挡板环境相关
	public static String BAFFLE_IP_TEST = "172.16.150.208"; // 测试IP
	public static int BAFFLE_PORT_TEST = 8001; // 测试端口
	
	// 连接池大小
	public static final int poolSize = 2;
	// 长连接参数
	// socket在连接池的存活时间，单位：秒
	public static int keepAliveTime = 180;
	// socket在连接池存活的请求数
	public static int keepAliveRequestCount = 100;
	
	// 长连接检查间隔，单位：秒 
	public static int scanTimeInterval = 60; 
	
	// 长连接心跳开关  初始化 true 开
	public static boolean heartBeatFlag = true;
	
	public static int CONNECT_TIMEOUT = 0; // 当前连接的超时时间
	
	// 连接和读超时
	// 大搜索的read超时
	public static int overtimeForSearch = 20000;
	// 各业务的read超时
	public static final int overtimeFor10001102 = 40000;
	/**
	 * Values are in milliseconds; getReadTimeOut picks some of them by exact code match.
	 */
	public static final int overtimeFor10001401 = 40000;
	public static final int overtimeForSelfTravel = 20000;
	public static final int overtimeFor10401001 = 20000;
	public static final int overtimeFor22004801 = 60000;
	public static final int overtimeFor30200101 = 2000;
	public static final int overtimeFor31000301 = 20000;
	public static final int overtimeFor31000401 = 50000;
	// 全局read超时
	public static final int READ_TIMEOUT = 15000; // 15s
	// 全局try read超时
	public static final int TRY_READ_TIMEOUT = 5000; // 5s
	// 连接超时
	public static final int Http_CONNECT_TIMEOUT = 10000;
	// GZIP 和 AES 使用开关 默认false
	public static boolean useNewGZIPAndAESSwitch = false;
	// 新的支付通道 使用开关 默认false
	public static boolean useNewPay2Switch = false;
	
	// 接口支持压缩
	public static String[] businessCodeArr = {"95000201", "10401001", "11000501", "15100901", "25100601", "20101001"};
	// 业务码不支持重试
	public static String[] NoReSenderBusinessCodeArr = {"10401002", "11000502", "25100601","25100602","10500201", "20101001", "23000901", "24000901", 
		"22004801", "30200101", "10001401", "31000401", "17000301", "15101701", "30300201","30300202","30300302"};
	// 使用UTF8的接口
	public static  String[] utf8EncodeBusinessCodeArr = {"17000701","15100201","17000101","15102001","15100001","15101301","15101801",
		"15002701", "90300101", "90100101", "15101401", "15101301", "15100102", "15100202", "30300101", "30300201", 
		"30300302", "30300401", "30300402", "30300403", "22004701"};
	
	// 需要使用 Ctrip Enc 的接口
	public static  String[] ctripEncArr = {"11000102","11000801","10400102","10400202","15100102","15100202", "15002902", "17000101", "24000101", "24000301", "24000501", "23000502", 
			 "30100301", "31000301", "90101102", "31000701", "95007701", "95007801", "95007901", "95009201", 
			 "95008101", "95008201", "95008301", "95008401", "95008501", "95008601", "95008901", "95009101", "95009501", "95009601"};
	
	// 支付服务码
	public static  String[] wpg_paymentServices = {"31000101", "31000301", "31000302", "31000303",
			 "31000401","31000501", "31000601", "31000701", "31000901","31001001","31001002", 
			 "31001101", "31001201", "31001301", "90101001", "90101101", "90101102","90200401","95004801",
			 "31001501","31001601","31001701","31001801","32009507","31002001","31002002", "31001901"};
	
	// 使用UTF8的机票业务
	public static  String[] utf8_flightServices = {"10001002", "10001102", "10001202", "10001401",
			 "10001501","10001601", "10001701", "10001801", "10001901","10200101","10200201", 
			 "10200301", "10200401", "10200501", "10200601", "10200602","10200701","10200801",
			 "10399701","10399801","10399901","10400001","10400101","10400201","10400202",
			 "10400501","10400702","10400801", "10400902", "10401001", "10401002","10401101", 
			 "11000102", "11000301", "11000302", 
			 "11000502", "11000102", "11000501","11000601","11000701",
			 "11000801","11000802","11000901","11000902","11001001",
			 "11001101","12200101","13001201","13001301","13001401",
			 "13001502","13001601","13001701","10002001","13001901",
			 "10002102", "10400102"};

	
	// 强制使用protobuf的接口
	public static  String[] ctripProtoBufBusinessArr = {"95000501"};
	
	// 新的携程短链接口列表
	public static  String[] USE_NEW_HTTP_SERVICE = {"25100101", "95007101"};
	
	// 支付使用的端口
	public static ArrayList<Integer> paymentPorts = new ArrayList<Integer>();
	
	// 非支付走的常规端口
	public static ArrayList<Integer> mainPorts = new ArrayList<Integer>();
	
	
	/**
	 * Picks a base read timeout in milliseconds from the business code, replaces it in the test
	 * environment, then shortens it by TRY_READ_TIMEOUT for a try read. businessCode must not be
	 * null once the first exact match fails, since startsWith is called on it.
	 */
	public static int getReadTimeOut(String businessCode, boolean isTry) {
		
		int readTimeOut = READ_TIMEOUT;
		
		// 大搜索的超时
		if ("11000102".equals(businessCode)) {
			readTimeOut = overtimeForSearch;
		} 
		// 2400开头业务的超时 
		else if (businessCode.startsWith("2400")) {
			readTimeOut = 20000;
		} 
		// 支付的超时 
		else if ("22004801".equals(businessCode)) {
			readTimeOut = overtimeFor22004801;
		} else if ("30200101".equals(businessCode)) {
			readTimeOut = overtimeFor30200101;
		} else if ("31000301".equals(businessCode)) {
			readTimeOut = overtimeFor31000301;
		} else if ("31000401".equals(businessCode)) {
			readTimeOut = overtimeFor31000401;
		}  
		else if ("10001102".equals(businessCode)) {
			readTimeOut = overtimeFor10001102;
		} 
		else if ("10401001".equals(businessCode)) {
			readTimeOut = overtimeFor10401001;
		} 
		else if ("10001401".equals(businessCode)) {
			readTimeOut = overtimeFor10001401;
		} 
		else {
			readTimeOut = READ_TIMEOUT;
		}
		
		// 测试环境，加长read超时
		if (CommConfig.getInstance().getCommConfigSource().getCurrentEnvType() == CommConfig.EnvTypeEnum.ENV_TYPE_TEST) {
			
			if ("31000101".equals(businessCode)) {
				readTimeOut = 180000;
			} else if ("31000301".equals(businessCode)) {
				readTimeOut = 180000;
			} else if ("30300101".equals(businessCode)) {
				readTimeOut = 180000;
			} else if ("11000501".equals(businessCode)) {
				readTimeOut = 120000;
			} else if ("11000302".equals(businessCode)) {
				readTimeOut = 120000;
			} else {
				readTimeOut = 120000;
			}
		}
		
		

		// A try read subtracts 5000. For 31000401 outside the test environment, 50000 becomes
		// 45000, and the default 15000 becomes 10000.
		if (isTry) {
			readTimeOut = readTimeOut - TRY_READ_TIMEOUT;
		} 
		
		return readTimeOut;
	}

	public static int getConnectTimeOut() {
		return 5000;
	}

	// 判断是否需要压缩
	public static boolean isNeedCompress(String businessCode, int bytes) {	

		boolean isNeedCompress = false;
		// A listed code is compressed at any size; otherwise only bodies over 512 bytes are, so
		// 512 gives false and 513 gives true.
		for (String code : businessCodeArr) {
			if (code.equals(businessCode)) {
				isNeedCompress = true;
				return isNeedCompress;
			}
		}

		if (bytes > 512) { // 大于512字节压缩
			isNeedCompress = true;
		} else {
			isNeedCompress = false;
		}

		return isNeedCompress;
	}

	// 是否不进行失败重试
	public static boolean isNoReSenderBusinessCode(String businessCode) {
		// Returns true when the code is in NoReSenderBusinessCodeArr, meaning it must not be
		// retried; unlisted codes return false.
		boolean isNeedAutoRetry = false;

		for (String code : NoReSenderBusinessCodeArr) {
			if (code.equals(businessCode)) {
				isNeedAutoRetry = true;
				break;
			}
		}

		return isNeedAutoRetry;
	}
	
	// 判断某个接口请求前是否需要Utf8编码
	public static boolean isNeedUtf8Encode(String businessCode) {
		
		boolean isNeedUtf8Encode = false;
		
		// Any code starting with 21 or 22, such as 22004801, is UTF-8 without checking the lists;
		// other codes must appear in one of the two lists.
		if (businessCode.startsWith("21") || businessCode.startsWith("22")) {
			isNeedUtf8Encode = true;
		} else {
			
			for (String code : utf8EncodeBusinessCodeArr) {
				if (code.equals(businessCode)) {
					isNeedUtf8Encode = true;
					return isNeedUtf8Encode;
				}
			}
			
			for (String code : utf8_flightServices) {
				if (code.equals(businessCode)) {
					isNeedUtf8Encode = true;
					return isNeedUtf8Encode;
				}
			}
			
		}

		return isNeedUtf8Encode;	
	}
	
	// 根据业务码确定编码
	public static String getCharsetByBusinessCode(String businessCode) {
		
		// GBK is the default; only codes that isNeedUtf8Encode accepts get UTF-8.
		String charset = "GBK";
		
		if (isNeedUtf8Encode(businessCode)) {
			charset = "UTF-8";
		}
		
		return charset;
	}
	
	// 判断是否需要使用CtripEnc的模式
	public static boolean isNeedCtripEnc(String businessCode) {
		
		boolean isNeedCtripEnc = false;
		// With useNewGZIPAndAESSwitch off, every code answers false, including codes in both
		// lists.
		if (!useNewGZIPAndAESSwitch) {
			isNeedCtripEnc = false;
		} else {

			for (String code : ctripEncArr) {
				if (code.equals(businessCode)) {
					isNeedCtripEnc = true;
					return isNeedCtripEnc;
				}
			}
			
			// Payment codes also qualify, so 31000101 answers true when the switch is on, even
			// though it is not in ctripEncArr.
			for (String code : wpg_paymentServices) {
				if (code.equals(businessCode)) {
					isNeedCtripEnc = true;
					return isNeedCtripEnc;
				}
			}
			
		}

		return isNeedCtripEnc;	
	}
	
	/**
	 * Decides both the payment path and the connection-type tag in Executors.doServer.
	 */
	public static boolean isPaymentServices(String businessCode) {
		boolean result = false;

		for (String code : wpg_paymentServices) {
			if (code.equals(businessCode)) {
				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * Fills the list on the first call, under the class lock so two threads cannot both add. It
	 * returns the shared list itself, so callers that change it change later results, and code
	 * that reads mainPorts directly before this call sees an empty list.
	 */
	public synchronized static ArrayList<Integer> getMainPorts(){
		if(mainPorts.isEmpty()){
			mainPorts.add(995); // 主端口
			mainPorts.add(8080);
			mainPorts.add(28749);
		}
		return mainPorts;
	}
	
	/**
	 * Same one-time fill for payment ports, which start with 80 instead of 995.
	 */
	public synchronized static ArrayList<Integer> getPaymentPorts(){
		if(paymentPorts.isEmpty()){
			paymentPorts.add(80);
			paymentPorts.add(995); // 主端口
			paymentPorts.add(28749); // 后备端口
		}
		return paymentPorts;
	}
	
	/**
	 * Exact match against ctripProtoBufBusinessArr, which holds a single code.
	 */
	public static boolean isProtoBufBusiness(String businessCode) {
		boolean result = false;
		for (String code : ctripProtoBufBusinessArr) {
			if (code.equals(businessCode)) {
				result = true;
				break;
			}
		}
		
		return result;
	}

}
