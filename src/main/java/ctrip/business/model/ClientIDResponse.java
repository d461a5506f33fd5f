/*
 * Response bean whose only payload is the client ID, read as optional protobuf string field 1; the
 * constructor sets the same service code as the request.
 */
package ctrip.business.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.protobuf.ProtoBufferField;

/** 服务端实体对象：返回Client惟一标识
 */
public class ClientIDResponse extends CtripBusinessBean implements Cloneable {
	public ClientIDResponse()
	{
		realServiceCode="95000501";
	}
	
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL, tag = 1, type = ProtoBufferField.Datatype.STRING)
	public String clientID="";
	
	@Override
	public ClientIDResponse clone()
	{
		// Returned as null when the superclass clone throws, since the exception is discarded.
		ClientIDResponse retValue=null;
		 try
	        {
	            retValue=(ClientIDResponse) super.clone();
	        }
	        catch (Exception ex)
	        {
	        }
		return retValue;
	}
	
}
