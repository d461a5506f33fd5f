/*
 * Turns message fields and protobuf SubPacks into queue Messages and hands them to the LocalQueue
 * singleton, either one at a time through offer or as a batch through offerToDB. Each public add
 * method rejects a blank type or version and a non-positive priority or TTL, logging and returning
 * false. createQueueMsg stamps each Message with the current time and converts the TTL into an
 * absolute expiry. realTimeSendQueueAdd sends monitor SubPacks down the database path under a
 * fixed type and priority.
 */
package com.ctrip.ubt.mobile;

import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.queue.LocalQueue;
import com.ctrip.ubt.mobile.util.LogCatUtil;
import com.ctrip.ubt.protobuf.Package;
import com.ctrip.ubt.protobuf.Package.SubPack;

import java.util.ArrayList;
import java.util.List;

public class Producer  {

	private static final String LOG_TAG = "UBTMobileAgent-Producer";
	
	private LocalQueue msgQueue = LocalQueue.getInstance();
	
	private Producer() {
		
	}
	

	 

	private enum InstanceEnum {
		
		MsgProducer(new Producer());
		
		private Producer instance;
		
		private InstanceEnum(Producer instance) {
			this.instance = instance;
		}
	}
	
	public static Producer getInstance() {
		return InstanceEnum.MsgProducer.instance;
	}
	


	public boolean add(String msgType,
					   short priority,
					   String version,
					   long expiredTime,
					   SubPack subPack) {
		boolean result = false;
		
		if(msgType == null || 
				version == null || 
				msgType.trim().length() < 1 ||
				version.trim().length() < 1 ||
				priority <=0 || 		
				expiredTime<= 0 ||
				subPack == null ){
			
			LogCatUtil.i(LOG_TAG, "加入的消息数据中包含空字段");
			return result;
		}
		
		
		result = msgQueue.offer(createQueueMsg(msgType, priority, version, expiredTime, subPack));
		return result;
	}

	
	
	public boolean addToDB(String msgType,
			short priority,
			String version,
			long expiredTime,
			List<SubPack> subPackList) {
		boolean result = false;

		if(msgType == null || 
				version == null || 
				msgType.trim().length() < 1 ||
				version.trim().length() < 1 ||
				priority <=0 || 		
				expiredTime<= 0 ||
				subPackList == null || 
				subPackList.isEmpty()){
			
			LogCatUtil.i(LOG_TAG, "加入的消息数据中包含空字段");
			return result;
		}
		
		
		// One Message per SubPack, all sharing the same type, priority, version and TTL.
		List<Message> list = new ArrayList<Message>(subPackList.size());
		
		for(SubPack subdata : subPackList){
			list.add(createQueueMsg(msgType, priority, version, expiredTime, subdata) );
		}
		result = msgQueue.offerToDB(list);
		return result;
	}


	public boolean addToDB(String msgType,
			short priority,
			String version,
			long expiredTime,
			Package data) {
		
		boolean result = false;

		if(msgType == null || 
				version == null || 
				msgType.trim().length() < 1 ||
				version.trim().length() < 1 ||
				priority <=0 || 		
				expiredTime<= 0 ||
				data == null ){			
			LogCatUtil.i(LOG_TAG, "加入的消息数据中包含空字段");
			return result;
		}
		
		// An empty part list passes the checks and reaches offerToDB as an empty list.
		List<Message> messageList = new ArrayList<Message>(data.part.size());
		
		for(SubPack subPack : data.part){
			
			messageList.add(createQueueMsg(msgType, priority, version, expiredTime, subPack) );
		}		
		
		result = msgQueue.offerToDB(messageList);		
		return result;
		
	}
	
	
	public boolean realTimeSendQueueAdd(List<SubPack> spData){
		
		boolean enableFlag = true;
		
		if(spData.isEmpty()){
		    LogCatUtil.i(LOG_TAG,"add the list is empty");
			return false;
		}
		
		// Only the first element is inspected: if it carries monitor entries, the whole list is
		// stored as type m_monitor, version 1, priority 99, with the TTL configured for that type.
		SubPack pData = spData.get(0);		
		if(pData!=null){
		    if(pData.monitor.size() > 0){
		        enableFlag = true;
		        long expiredTime = DispatcherContext.getInstance().getTTLByType("m_monitor");
		        getInstance().addToDB("m_monitor", (short)99, "1", expiredTime, spData);
		    }
		}
		
		// Returns true for any non-empty list, whether or not it was stored.
		return enableFlag;
	}
	

	
	private Message createQueueMsg(String msgType,
							 		short priority,
							 		String version,
									long expiredTime,
									SubPack data){	
		
		long currentTime = System.currentTimeMillis();
		Message msg = new Message();
		
		msg.setType(msgType);
		msg.setPriority(priority);
		msg.setVersion(version);
		// expiredTime is a duration: a TTL of 60000 at current time T yields an expiry of T +
		// 60000, and the offer time is the same T.
		msg.setExpireTime(expiredTime + currentTime);
		msg.setSubPack(data);
		msg.setOfferTime(currentTime);
		
		return msg;		
	}	
}
