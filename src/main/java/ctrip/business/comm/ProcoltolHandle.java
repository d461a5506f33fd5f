/*
 * Frames request bytes for the long connection and parses response bytes back into a
 * ResponseDataBean. A request is a 14-character ASCII prefix (8-digit total length, 4-digit handle
 * type, 2-digit data type fixed at 5) followed by the head and body. The head and body are
 * gzip-compressed together and, for handle type 2, also run through EncodeUtil.Encode. A response
 * is read as a 6-character prefix (handle type and version) and then undone in reverse order. Its
 * first 73 bytes are the head, and when the response code is 1 the body holds error details.
 */
package ctrip.business.comm;

import ctrip.business.handle.SerializeReader;
import ctrip.business.handle.SerializeWriter;
import ctrip.business.util.ListUtil;
import ctrip.foundation.util.EncodeUtil;
import ctrip.foundation.util.GzipUtil;

import java.io.UnsupportedEncodingException;

public class ProcoltolHandle {

	/**
	 * 生成请求包
	 */
	public static RequestDataBean buileRequest(byte[] bodyBytes, String businessCode) throws Exception {
		RequestDataBean requestData = new RequestDataBean();
		// The current time in milliseconds is the serial number and is also written into the head,
		// so two requests built in the same millisecond share it.
		requestData.serialNumber = System.currentTimeMillis();
		byte[] headBuile = buileRequestHead(businessCode, requestData.serialNumber);

		// The same UTF-8 check also sets the head's encoding flag to "1".
		if (KeepAliveConfig.isNeedUtf8Encode(businessCode)) {
			requestData.charsetName = "UTF-8";
		}

		int dataHandleType = getDataHandleType(headBuile, bodyBytes, businessCode);
		byte[] headAndBody = null;
		if (dataHandleType == 2) {
			headAndBody = EncodeUtil.Encode(GzipUtil.compress(headBuile, bodyBytes));
		} else if (dataHandleType == 1) {
			headAndBody = GzipUtil.compress(headBuile, bodyBytes);
		} else {
			headAndBody = ListUtil.combineByteArr(headBuile, bodyBytes);
		}
		// The length field counts the head and body plus 6: a 1000-byte head and body gives 1006.
		byte[] buileRequestHeadOfPrefix = buileRequestHeadOfPrefix(headAndBody.length + 6, dataHandleType,
				businessCode);

		requestData.head = headBuile;
		requestData.body = bodyBytes;
		requestData.dataHandleType = dataHandleType;
		requestData.headPrefix = buileRequestHeadOfPrefix;
		requestData.headAndBody = headAndBody;
		requestData.totelData = ListUtil.combineByteArr(buileRequestHeadOfPrefix, headAndBody);

		return requestData;
	}

	/**
	 * 生成请求报头前缀
	 */
	public static byte[] buileRequestHeadOfPrefix(int allLength, int dataHandleType, String businessCode)
			throws UnsupportedEncodingException {
		// ‘实体长度’+‘是否压缩’+‘数据类型’
		int prefixLength = 8 + 4 + 2;
		SerializeWriter writer = new SerializeWriter(prefixLength, "ASCII");

		// 报文长度
		writer.writeInt(allLength, 8);
		// 压缩
		writer.writeInt(dataHandleType, 4);
		// 数据类型
		writer.writeInt(5, 2);

		return writer.toByteArr();
	}

	/**
	 * 生成请求报文头
	 */
	public static byte[] buileRequestHead(String businessCode, long serialNumber) throws UnsupportedEncodingException {
		int headLength = 118;
		SerializeWriter writer = new SerializeWriter(headLength, "ASCII");

		// Encoding flag: "1" for UTF-8 businesses, "2" for protobuf, "0" otherwise; the UTF-8
		// check is made first, so it wins if both apply.
		if (KeepAliveConfig.isNeedUtf8Encode(businessCode)) {
			writer.writeString("1", 2);
		} else if (KeepAliveConfig.isProtoBufBusiness(businessCode)) {
			writer.writeString("2", 2);
		} else {
			writer.writeString("0", 2);
		}

		// Every remaining field comes from the comm config source, written as fixed-width strings
		// in the order shown, with the widths given here.
		writer.writeString(CommConfig.getInstance().getCommConfigSource().getSystemCode(), 2);
		writer.writeString(CommConfig.getInstance().getCommConfigSource().getLanguage(), 2);
		writer.writeString(CommConfig.getInstance().getCommConfigSource().getUserID(), 20);
		writer.writeString(CommConfig.getInstance().getCommConfigSource().getClientID(), 20);
		writer.writeString(CommConfig.getInstance().getCommConfigSource().getClientIDByClient(), 20);
		writer.writeString(CommConfig.getInstance().getCommConfigSource().getVersion(), 8);
		writer.writeString(CommConfig.getInstance().getCommConfigSource().getSourceID(), 8);
		writer.writeString(CommConfig.getInstance().getCommConfigSource().getValidExtSourceStr(), 8);
		writer.writeString(businessCode, 8);
		writer.writeString(serialNumber + "", 20);
		// Appending "" means a null ticket is written as the text "null".
		writer.writeString(CommConfig.getInstance().getCommConfigSource().getLoginTikcet() + "", 64);

		return writer.toByteArr();
	}

	/**
	 * 解析返回包
	 */
	public static ResponseDataBean buileResponse(byte[] responseFull) throws Exception {
		ResponseDataBean response = new ResponseDataBean();
		// The buffer is read as starting with the 6-character prefix; the rest is the possibly
		// compressed head and body.
		byte[] headPrefixDate = ListUtil.subByteArr(responseFull, 0, 6);
		byte[] headPrefixDeletedDate = ListUtil.subByteArr(responseFull, 6);

		buileResponseHeadOfPrefix(headPrefixDate, response);

		byte[] headAndBodyDate = null;
		// Reverses the request side: type 2 is decoded and then gunzipped, type 1 only gunzipped,
		// and anything else is taken as is.
		if (response.dataHandleType == 2) {
			headAndBodyDate = GzipUtil.uncompress(EncodeUtil.Decode(headPrefixDeletedDate));
		} else if (response.dataHandleType == 1) {
			headAndBodyDate = GzipUtil.uncompress(headPrefixDeletedDate);
		} else {
			headAndBodyDate = headPrefixDeletedDate;
		}
		// 73 is the total of the head fields read in buileResponseHead: 2+2+20+8+20+20+1.
		byte[] headDate = ListUtil.subByteArr(headAndBodyDate, 0, 73);
		byte[] bodyDate = ListUtil.subByteArr(headAndBodyDate, 73);

		response.headPrefixDate = headPrefixDate;
		response.headDate = headDate;
		response.bodyDate = bodyDate;

		buileResponseHead(headDate, response);

		if (response.getResponseCode() == 1) {
			buileResponseErrorInfo(response, bodyDate);
		}

		return response;
	}

	/**
	 * Error body layout: a 10-digit error code, then a 4-digit length and that many characters of
	 * debug text, then another 4-digit length and the full error text, all read with the
	 * response's charset.
	 */
	public static void buileResponseErrorInfo(ResponseDataBean response, byte[] bodyDate) {
		String charsetName = response.getCharsetName();
		SerializeReader reader = new SerializeReader(bodyDate, charsetName);
		int errorCode = reader.readInt(10);
		int errorStringLength = reader.readInt(4);
		String debugInfor = reader.readString(errorStringLength);
		int errorFullStringLength = reader.readInt(4);
		String errorFullString = reader.readString(errorFullStringLength);

		response.errorCode = errorCode;
		response.debugInfor = debugInfor;
		response.setErrorInfor(errorFullString);
	}

	/**
	 * The 6-character prefix is a 4-digit handle type followed by a 2-digit version.
	 */
	private static void buileResponseHeadOfPrefix(byte[] headPrefixDate, ResponseDataBean response) {
		SerializeReader reader = new SerializeReader(headPrefixDate, "ASCII");
		int dataHandleType = reader.readInt(4);
		int version = reader.readInt(2);
		response.dataHandleType = dataHandleType;
		response.setVersion(version);
	}

	private static void buileResponseHead(byte[] headDate, ResponseDataBean response) {
		SerializeReader reader = new SerializeReader(headDate, "ASCII");
		// The fields are read in this order: encoding code, response code, token, service code,
		// message number, client id, last flag. A last flag of 1 means true and any other digit
		// false.
		int encCode = reader.readInt(2);

		int responseCode = reader.readInt(2);
		String token = reader.readString(20);
		String serviceCode = reader.readString(8);
		String messageNumber = reader.readString(20);
		String clientId = reader.readString(20);
		int isLast = reader.readInt(1);

		response.setEncodingCode(encCode);
		response.setResponseCode(responseCode);
		response.setToken(token);
		response.setServiceCode(serviceCode);
		response.messageNumber = messageNumber;
		response.clientId = clientId;
		response.isLast = (isLast == 1);
	}

	/**
	 * The 14 added to the length is the request prefix size. The result is 2 when the business
	 * needs EncodeUtil encoding and 1 otherwise.
	 */
	public static int getDataHandleType(byte[] headBytes, byte[] bodyBytes, String businessCode) {
		int allBodyByteLength = 0;
		allBodyByteLength += headBytes.length;
		allBodyByteLength += 14;
		allBodyByteLength += bodyBytes.length;
		// the result is not used: data is always compressed
		KeepAliveConfig.isNeedCompress(businessCode, allBodyByteLength);
		if (KeepAliveConfig.isNeedCtripEnc(businessCode)) {
			return 2;
		}
		return 1;
	}
}
