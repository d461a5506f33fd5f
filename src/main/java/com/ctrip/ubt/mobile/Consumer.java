/*
 * Exposes the persisted message queue to readers as a singleton held by an enum constant. get
 * reads a batch from QueueStorageService, capped at 400 rows by default, and ack deletes delivered
 * messages by ID.
 */
package com.ctrip.ubt.mobile;

import com.ctrip.ubt.mobile.common.Message;
import com.ctrip.ubt.mobile.service.QueueStorageService;

import java.util.List;

public class Consumer  {

	private static final int ROW_LIMIT = 400;
	
	private Consumer(){
		
	}
	
	private enum InstanceEnum {
		
		MsgConsumer(new Consumer());
		
		private Consumer instance;
		
		private InstanceEnum(Consumer instance) {
			this.instance = instance;
		}
	}
	
	
	public static Consumer getInstance() {
		return InstanceEnum.MsgConsumer.instance;
	}

	
	
	public List<Message> get(int objs) {	    
		
		return QueueStorageService.getInstance().query(objs);
	}

	
	
	public List<Message> get() {	   	    
		return QueueStorageService.getInstance().query(Consumer.ROW_LIMIT);
	}


	
	public void ack(List<Integer> msgIDList) {
		
		// A null or empty ID list is ignored, so no remove call is made.
		if(msgIDList == null || msgIDList.isEmpty()){
			return;
		}
		
		QueueStorageService.getInstance().remove(msgIDList);
	}

}
