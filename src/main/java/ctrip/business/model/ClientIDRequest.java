/*
 * Request bean whose only payload is the optional device ID, sent as protobuf string field 1; the
 * constructor sets the service code.
 */
package ctrip.business.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.protobuf.ProtoBufferField;

/**  业务对象：获取Client 惟一标识
 */
public class ClientIDRequest extends CtripBusinessBean implements Cloneable {
	
	public ClientIDRequest()
	{
		realServiceCode="95000501";
	}

	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL, tag = 1, type = ProtoBufferField.Datatype.STRING)
	public String deviceID="";
		
	@Override
	public ClientIDRequest clone()
	{
		// Stays null if the superclass clone throws, because the catch block discards the
		// exception.
		ClientIDRequest retValue=null;
		 try
	        {
	            retValue=(ClientIDRequest) super.clone();
	        }
	        catch (Exception ex)
	        {
	        }
		return retValue;
	}
}
