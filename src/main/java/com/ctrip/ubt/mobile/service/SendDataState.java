/*
 * Batches queued analytics messages into size-limited protobuf packages and uploads them, mostly
 * over TCP, with an HTTP path chosen by the dispatcher context. process() reads the message list,
 * and makeProtobufPackageData splits it recursively until each package fits.
 * mergeCommonForSubPackList groups sub-packs by their Common value into the shared packSubPackMap,
 * and makeMobData gzips and AES-encrypts each package into an envelope. That envelope gets an
 * 8-byte frame and is sent on a new TCP connection, and the messages are acknowledged when the
 * reply code is 200. Real-time helpers send single sub-packs directly, re-queueing them through
 * Producer or storing them in a database on failure.
 */
package com.ctrip.ubt.mobile.service;

import android.text.TextUtils;

import com.ctrip.ubt.mobile.Producer;
import com.ctrip.ubt.mobile.UBTInitiator;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.ctrip.ubt.mobile.common.Constant;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.common.Header;
import com.ctrip.ubt.mobile.common.IState;
import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.util.AESCipherUtil;
import com.ctrip.ubt.mobile.util.GzipUtil;
import com.ctrip.ubt.mobile.util.HttpDownUtil;
import com.ctrip.ubt.mobile.util.LogCatUtil;
import com.ctrip.ubt.mobile.util.NetworkUtil;
import com.ctrip.ubt.mobile.util.NumberUtil;
import com.ctrip.ubt.mobile.util.SystemUtil;
import com.ctrip.ubt.mobile.util.TcpConnectUtil;
import com.ctrip.ubt.protobuf.Common;
import com.ctrip.ubt.protobuf.Hybrid;
import com.ctrip.ubt.protobuf.MobData;
import com.ctrip.ubt.protobuf.Monitor;
import com.ctrip.ubt.protobuf.Package;
import com.ctrip.ubt.protobuf.Package.SubPack;
import com.ctrip.ubt.protobuf.PageView;
import com.ctrip.ubt.protobuf.UserAction;
import com.ctrip.ubt.protobuf.UserMetric;
import com.ctrip.ubt.protobuf.UserTrace;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okio.ByteString;

public class SendDataState implements IState {
	
	private static final String LOG_TAG = "UBTMobileAgent-SendDataState";
	
	/**
	 * Outcome of packing a range: OK means the package fits, FAIL means a multi-message range was
	 * too large and must be split, and Delete means a single message was too large on its own.
	 */
	private enum Flag{
		OK,
		FAIL,
		Delete
	}
	
	/**
	 * Result of packing one message range; ids lists the message ids it covers and are what gets
	 * acknowledged. The flag starts as Delete.
	 */
	public static class UBTPackage {
		private List<Integer> ids = new ArrayList<Integer>();
		private Package ubtPackage = null;
		private Flag flag = Flag.Delete;
		
		private UBTPackage() {

		}
		
		public List<Integer> getIds() {
			return ids;
		}

		public Package getPackage() {
			return ubtPackage;
		}
		
		public Flag getFlag() {
			return flag;
		}
	}
	
	/**
	 * Shared scratch map, cleared and refilled by every mergeCommonForSubPackList call, so it only
	 * holds the most recent merge; makeProtobufData reads it right after merging.
	 */
	private Map<Common, SubPack> packSubPackMap = new ConcurrentHashMap<Common, SubPack>();
	
	public Map<Common, SubPack> getpackSubPackMap() {
		return packSubPackMap;
	}
	
    private int sendData(String url, String content) {
        long start = System.currentTimeMillis();
        int retVal = 0;
        try {
            // The content goes into the d parameter, and t adds the current time.
            url =  url + "?ac=p&d=" + content + "&t=" + System.currentTimeMillis();
            
            retVal = HttpDownUtil.upload(url);
             
            // Only one retry is made; its code is returned as is.
            if(needRetryToSendData(retVal)) {
                retVal = HttpDownUtil.upload(url);
            }
        } catch (Throwable e) {
            LogCatUtil.d(LOG_TAG, SystemUtil.getStackTrace(e));
            // Any exception makes the result 0, so callers see it as a non-2xx code.
            return 0;
        } finally {
            LogCatUtil.d(LOG_TAG, "try send data cost:"+(System.currentTimeMillis()-start));
        }
        
        return retVal;
    }
    
	/**
	 * Frames a payload as 4-byte big-endian type 1, then a 4-byte big-endian length, then the
	 * bytes; a 300-byte payload becomes 308 bytes.
	 */
	private byte[] makeTcpSendData(byte[] protoBuf) {
		byte[] moredata;
		byte[] msgType = new byte[4];
		byte[] msgLen = new byte[4];
		
		NumberUtil.encodeBigEndian(1, msgType, 0);
		NumberUtil.encodeBigEndian(protoBuf.length, msgLen, 0);
		moredata = NumberUtil.byteMerge(msgType, msgLen);
		moredata = NumberUtil.byteMerge(moredata, protoBuf);
		return moredata;
	}
    
    private boolean convertSendDataReturnCode(int retVal) {
        if(retVal>=200&&retVal<300) {
            return true;
        } else {
            LogCatUtil.i(LOG_TAG, "HttpURLConnection upload responseCode: " + retVal);
            return false;
        }
    }
    
    private boolean needRetryToSendData(int retVal) {
        // 414 is not retried because the retry would send the identical URL.
        if((retVal>=200&&retVal<300)||retVal == 414) {
            return false;
        } else {
            LogCatUtil.i(LOG_TAG, "Send Fail, Need Retry ToSendData. "+"HTTP ResponseCode: " + retVal);
            return true;
        }
    }
    
	private byte[] sendTCPData(byte[] data) {
		byte[] tcpRespData = null;
		// A new connection is opened for every send; null is returned when none of the servers can
		// be reached.
		TcpConnectUtil tcpConnect = new TcpConnectUtil();
		if(tcpConnect.createConnection()) {
			//发送请求
			tcpRespData = tcpConnect.sendTcpReq(data);
		} else {
			LogCatUtil.e(LOG_TAG, "Can't to connect the TCP server list.");
		}
		
		return tcpRespData;
	}
	
	public boolean realTimeSendSubPackData(SubPack pack) {
		boolean retVal = true;
		
		List<SubPack> sbList = new ArrayList<SubPack>();
		sbList.add(pack);
		Package ppkg = new Package.Builder().part(sbList).build();
		
		// 检查单包长度是否超长。
		if (ppkg.toByteArray().length > Constant.PROTOBUF_PACK_MAX_SIZE) {
			LogCatUtil
					.d(LOG_TAG,
							"Discard! Due to packageProtobuf is too long:"
									+ ppkg.toString());
		} else {
			MobData mobData = makeMobData(ppkg);
			retVal = (mobData != null);
			byte[] ret = retVal ? mobData.toByteArray() : null;
			if(ret != null) {
				//发送请求
				byte[] tcpRespData = sendTCPData(makeTcpSendData(ret));
				// Success only when the decoded reply code is exactly 200; a missing or unparsable
				// reply yields 0 and returns false.
				retVal = (convertResponseCode(tcpRespData) == 200);
			}
		}
		return retVal;
	}

	/**
	 * 封装二进制protobuf对象数据, 如果遇到单个SubPack数据超长则丢弃.
	 * 
	 * @param messages
	 *            发送的message
	 * @param from
	 *            从list的索引号
	 * @param to
	 *            到list的索引号
	 * @return 封装结果, from大于to时为null
	 */
	public UBTPackage makeProtobufData(List<Message> messages, int from, int to) {
		UBTPackage ubtPackage = null;
		if (from <= to) {
			ubtPackage = new UBTPackage();
			List<SubPack> subpacks = new ArrayList<SubPack>();
			for (int i = from; i <= to; i++) {
				Message msg = messages.get(i);
				ubtPackage.ids.add(msg.getId());
				subpacks.add(msg.getSubPack());
			}

			// Fills packSubPackMap from these sub-packs, so the next line must follow directly,
			// before any other merge runs.
			mergeCommonForSubPackList(subpacks);
			Package ppkg = packageSubPackToPackage(packSubPackMap);
			if (ppkg.toByteArray().length > Constant.PROTOBUF_PACK_MAX_SIZE) {
				// A single message can't be split further, so the flag stays Delete with its id
				// kept; process() then acks it without sending.
				if (from == to) {
					LogCatUtil.w(LOG_TAG,
							"The single SubPack is too long, so discard:"
									+ ppkg.toString());
				} else {
					// Ids are cleared because the caller discards this range and re-packs its two
					// halves.
					ubtPackage.flag = Flag.FAIL;
					ubtPackage.ids.clear();
				}
			} else {
				ubtPackage.flag = Flag.OK;
				ubtPackage.ubtPackage = ppkg;
			}
		}
		return ubtPackage;
	}
	
	/**
	 * 根据包的大小整理packageProtobuf, 超长时对半拆分后递归处理。
	 * 
	 * @param messages
	 *            发送的message
	 * @param fromIndex
	 *            从list的索引号
	 * @param toIndex
	 *            到list的索引号
	 */
	public List<UBTPackage> makeProtobufPackageData(List<Message> messages,
			int fromIndex, int toIndex) {

		// validate
		if (messages == null || messages.isEmpty()) {
			return null;
		}

		List<UBTPackage> ubtPackageList = new ArrayList<UBTPackage>();
		if (fromIndex <= toIndex) {
			UBTPackage ubtPackage = makeProtobufData(messages, fromIndex,
					toIndex);
			if(ubtPackage != null) {
				if (ubtPackage.flag == Flag.FAIL) {
					int strat = fromIndex;
					// Splits at the midpoint: a failing range of 0..9 becomes 0..4 and 5..9.
					// Recursion ends because a one-message range is never flagged FAIL.
					int end = (fromIndex + toIndex) / 2;
					List<UBTPackage> list1 = makeProtobufPackageData(messages,
							strat, end);
					List<UBTPackage> list2 = makeProtobufPackageData(messages,
							end + 1, toIndex);

					// The recursive lists are never null here, since messages was already checked
					// non-empty and the same list is passed down.
					ubtPackageList.addAll(list1);
					ubtPackageList.addAll(list2);
				} else {
					ubtPackageList.add(ubtPackage);
				}
			}
		}
		return ubtPackageList;
	}

	@Override
	public int process() {
		// validate network connectivity.
		if (!NetworkUtil.isNetworkConnected(DispatcherContext.getInstance().getContext())) {
			LogCatUtil.w("UBTMobileAgent",
					"Network is not available, so ignore this times send.");
			
			// Because there is no network, discard all cached messages.
			DispatcherContext.getInstance().cleanMessageList();
			return Constant.Load_Queue;
		}
		
		if(DispatcherContext.getInstance().switchTcpToHttp()) {
			// Http send data
			return new HTTPSendData().httpSendUBTData();
		} else {
			// TCP start send data.
			LogCatUtil.d(LOG_TAG, "TCP start send data");
			List<Message> messages = DispatcherContext.getInstance()
					.getMessageList();
			List<UBTPackage> ubtPackageList = makeProtobufPackageData(messages,
					0, messages.size() - 1);
	
			// Null only for an empty message list.
			if (ubtPackageList != null) {
				for(UBTPackage ubtp:ubtPackageList) {
					// A send failure leaves the ids unacknowledged; non-OK entries reaching the
					// else branch carry the Delete flag and are acked without sending.
					if(ubtp.flag == Flag.OK) {
						MobData mobData = makeMobData(ubtp.ubtPackage);
						byte[] ret = mobData == null ? null : mobData.toByteArray();
						if(ret != null) {
						  //发送请求
						  byte[] tcpRespData = sendTCPData(makeTcpSendData(ret));
						  int retcode = convertResponseCode(tcpRespData);
						  if (retcode == 200) {
							  DispatcherContext.getInstance().ack(ubtp.ids);
						  }
						}
					} else {
						DispatcherContext.getInstance().ack(ubtp.ids);
					}
				}
			}
			
			return Constant.Load_Queue;
		}
	}

	public MobData makeMobData(Package clientTraceProtoBufPackage) {
		MobData.Builder mobData = new MobData.Builder();

		MobData.Header.Builder header = new MobData.Header.Builder();
		header.type(2);
		// Serial number is random in 1 to 1000000.
		header.serialno(1 + (long) (Math.random() * 1000000));
		header.vid(UBTMobileAgent.getInstance().vid);
		header.sendts(System.currentTimeMillis());

		mobData.header(header.build());

		byte[] clientTraceProtoBufPackageBytes = null;
		try {
			long t = System.currentTimeMillis();
			// The body is gzipped first and then encrypted; any failure in either step returns
			// null so callers skip or re-queue the data.
			byte[] gzipBytes = GzipUtil.gZipCompress(clientTraceProtoBufPackage
					.toByteArray());
			clientTraceProtoBufPackageBytes = AESCipherUtil.encrypt(gzipBytes);
			LogCatUtil.d(LOG_TAG, "makeMobData compress and encipher cost:"
					+ (System.currentTimeMillis() - t));
		} catch (Throwable e) {
			LogCatUtil.e(LOG_TAG, "makeMobData compress or encrypt error!"
					+ SystemUtil.getStackTrace(e));
			return null;
		}
		mobData.data(ByteString.of(clientTraceProtoBufPackageBytes));

		return mobData.build();
	}

	public int convertResponseCode(byte[] tcpRespData) {
		int returnCode = 0;

		// Returns 0 for a null or empty reply, a parse error, or a reply without a header.
		if (tcpRespData != null && tcpRespData.length >= 1) {

			MobData respMobData = null;
			try {
				Wire wire = new Wire();
				respMobData = wire.parseFrom(tcpRespData, MobData.class);
			} catch (Exception exp) {
				LogCatUtil.e(LOG_TAG, "convertResponseCode error!"
						+ SystemUtil.getStackTrace(exp));
			}

			if (respMobData != null && respMobData.header != null) {
				returnCode = respMobData.header.code;
			}
		}

		return returnCode;
	}

	public boolean realTimeSendProtobufCachedata(
			Package clientTraceProtoBufPackage, List<SubPack> subPacketList) {
		// 检查单包长度是否超长。
		if (clientTraceProtoBufPackage.toByteArray().length > Constant.PROTOBUF_PACK_MAX_SIZE) {
			LogCatUtil.d(LOG_TAG, "packageProtobuf is too long:"
					+ clientTraceProtoBufPackage.toString());
		} else {

			MobData mobData = makeMobData(clientTraceProtoBufPackage);
			// Encoding failure re-queues the sub-packs for a later real-time send.
			if (mobData == null) {
				Producer.getInstance().realTimeSendQueueAdd(subPacketList);
				return true;
			}
			byte[] ret = mobData.toByteArray();
			if (ret != null) {
				// 发送请求
				byte[] tcpRespData = sendTCPData(makeTcpSendData(ret));
				int returnCode = convertResponseCode(tcpRespData);

				if (returnCode != 200) {
					Producer.getInstance().realTimeSendQueueAdd(subPacketList);
				}
			}
		}
		// Always true; failures are handled by re-queueing instead of the return value.
		return true;
	}

	public void realTimeSendFailSaveToDB(
			Header header,
			List<Integer> indexs, List<SubPack> subPacketList) {
		// Everything goes to the m_monitor table with type "1" and that table's TTL, whatever the
		// sub-packs contain; header and indexs are not read.
		long ttl = DispatcherContext.getInstance().getTTLByType("m_monitor");
		Producer.getInstance().addToDB("m_monitor", (short) 99 ,"1", ttl, subPacketList);
	}
	
	/**
	 * 将SubPack数据持久化。
	 * 
	 * @param subPacket
	 */
	public void realTimeSubPackSaveToDB(SubPack subPacket) {
		String tableName = null;
		String type = null;
		long persistTime = 0;
		// Table and type follow the first non-empty list in the order trace, metric, monitor, pv,
		// action, which differs from the merge priority. Trace, metric and action use type "3",
		// monitor "1" and pv "2".
		if (subPacket.trace.size() > 0) {
			tableName = "m_trace";
			type = "3";
			persistTime = DispatcherContext.getInstance().getTTLByType(
					tableName);
		} else if (subPacket.metric.size() > 0) {
			tableName = "m_metric";
			type = "3";
			persistTime = DispatcherContext.getInstance().getTTLByType(
					tableName);
		} else if (subPacket.monitor.size() > 0) {
			tableName = "m_monitor";
			type = "1";
			persistTime = DispatcherContext.getInstance().getTTLByType(
					tableName);
		} else if (subPacket.pv.size() > 0) {
			tableName = "m_pv";
			type = "2";
			persistTime = DispatcherContext.getInstance().getTTLByType(
					tableName);
		} else if (subPacket.action.size() > 0) {
			tableName = "m_action";
			type = "3";
			persistTime = DispatcherContext.getInstance().getTTLByType(
					tableName);
		} else {
			// With every list empty, tableName and type stay null and are passed on that way.
			persistTime = DispatcherContext.getInstance().getTTLByType(
					tableName);
		}

		List<SubPack> subPacketList = new ArrayList<SubPack>();
		subPacketList.add(subPacket);
		Producer.getInstance()
				.addToDB(tableName, (short) 99, type, persistTime, subPacketList);
	}

	/**
	 * 按Common信息合并SubPack列表, 结果存入packSubPackMap.
	 * 
	 * @param subpacks
	 *            待合并的SubPack数据
	 */
	public void mergeCommonForSubPackList(List<SubPack> subpacks) {
		packSubPackMap.clear();
		// 根据Common信息整理
		for (int i = 0; i < subpacks.size(); i++) {
			SubPack subPack = subpacks.get(i);
			// Lookup depends on Common equality, so sub-packs with equal Common values merge into
			// one entry.
			SubPack pack = packSubPackMap.get(subPack.common);
            if(pack == null) {
                pack = new SubPack.Builder().common(subPack.common).build();
            }
			// 只合并第一个非空的数据类型: action, trace, monitor, pv, metric, hybrid
			int type = -1;
			// The assignments run lowest priority first, so the last non-empty list wins: a
			// sub-pack with both trace and pv gets type 1, and only its traces are merged.
			type = subPack.hybrid.size() > 0 ? 5 : type;
			type = subPack.metric.size() > 0 ? 4 : type;
			type = subPack.pv.size() > 0 ? 3 : type;
			type = subPack.monitor.size() > 0 ? 2 : type;
			type = subPack.trace.size() > 0 ? 1 : type;
			type = subPack.action.size() > 0 ? 0 : type;
			
			// 将subpack合并存入packSubPackMap.
			switch (type) {
			case 0:
				List<UserAction> actionList = new ArrayList<UserAction>();
				actionList.addAll(pack.action);
				actionList.addAll(subPack.action);
				pack = (new SubPack.Builder(pack)).action(actionList).build();
				break;
			case 1:
				List<UserTrace> traceList = new ArrayList<UserTrace>();
				traceList.addAll(pack.trace);
				traceList.addAll(subPack.trace);
				pack = (new SubPack.Builder(pack)).trace(traceList).build();
				break;
			case 2:
				List<Monitor> monitorList = new ArrayList<Monitor>();
				monitorList.addAll(pack.monitor);
				monitorList.addAll(subPack.monitor);
				pack = (new SubPack.Builder(pack)).monitor(monitorList).build();
				break;
			case 3:
				List<PageView> pageViewList = new ArrayList<PageView>();
				pageViewList.addAll(pack.pv);
				pageViewList.addAll(subPack.pv);
				pack = (new SubPack.Builder(pack)).pv(pageViewList).build();
				break;
			case 4:
				List<UserMetric> metricList = new ArrayList<UserMetric>();
				metricList.addAll(pack.metric);
				metricList.addAll(subPack.metric);
				pack = (new SubPack.Builder(pack)).metric(metricList).build();
				break;
			case 5:
				List<Hybrid> hybridList = new ArrayList<Hybrid>();
				hybridList.addAll(pack.hybrid);
				hybridList.addAll(subPack.hybrid);
				pack = (new SubPack.Builder(pack)).hybrid(hybridList).build();
				break;
			}
			
			// When type stays -1 no case runs, but the entry is still stored, holding just the
			// Common value or the earlier merge.
			packSubPackMap.put(subPack.common, pack);
		}
	}

	private Package packageSubPackToPackage(Map<Common, SubPack> packAgeMap) {
		Package.Builder build = new Package.Builder();
		List<SubPack> list = new ArrayList<SubPack>();
		// Part order follows map iteration, not the order of the input messages.
		for (Common c : packAgeMap.keySet()) {
			list.add(packAgeMap.get(c));
		}
		build.part(list);
		return build.build();
	}
	
	/**
	 * Never returns null: an empty or missing DISPATCH_URL falls back to the initiator default,
	 * and if that is empty too the result is "".
	 */
	private String getEndPoint() {
		String notFormatedUrl = DispatcherContext.getInstance().getConfigString("DISPATCH_URL", "");
        if(TextUtils.isEmpty(notFormatedUrl)) {
        	notFormatedUrl = UBTInitiator.getInstance().getDefaultDispatchURL();
        }
        
        if(TextUtils.isEmpty(notFormatedUrl)) {
        	LogCatUtil.e(LOG_TAG, "Cannot Got DISPATCH_URL, And Default DISPATCH_URL is Empty.");
        	notFormatedUrl = "";
        } 
        
        return notFormatedUrl;
	}
}
