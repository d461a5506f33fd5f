package ctrip.business.comm;

/**
 * The parts of a built request packet (see ProcoltolHandle.buileRequest).
 */
public class RequestDataBean {
	public long serialNumber = 0;
	/** charset of head and body text; UTF-8 for the businesses KeepAliveConfig names */
	public String charsetName = "GBK";
	public byte[] head = new byte[0];
	public byte[] body = new byte[0];
	public byte[] headPrefix = new byte[0];
	/** 1 gzip, 2 gzip then EncodeUtil */
	public int dataHandleType = 1;
	public byte[] headAndBody = new byte[0];
	public byte[] totelData = new byte[0];
}
