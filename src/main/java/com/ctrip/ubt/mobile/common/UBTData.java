/*
 * Bundles a header, holding type, version and common items, with a body holding data items and an
 * ID, as one serializable record; every mutator forwards to whichever Header or Body object is
 * currently set.
 */
package com.ctrip.ubt.mobile.common;

import java.io.Serializable;
import java.util.List;

public class UBTData implements Serializable {

	private static final long serialVersionUID = 8684954330030395365L;

	private Header header;

	private Body body;

	public UBTData(String type, String version) {
		header = new Header(type, version);
		body = new Body();
	}

	public UBTData() {
		// Header type and version start as null here until setHeader fills them in.
		this(null, null);
	}

	public void setHeader(String type, String version) {
		this.header.setType(type);
		this.header.setVersion(version);
	}

	public void addCommon(Object common) {
		this.header.addCommon(common);
	}

	public void addBody(Object data) {
		this.body.addData(data);
	}

	public void putBody(List<Object> data) {
		this.body.setData(data);
	}

	public Header getHeader() {
		return header;
	}

	public Body getBody() {
		return body;
	}

	public void setID(int iD) {
		body.setID(iD);
	}

	public void setHeader(Header header) {
		this.header = header;
	}

	public void setBody(Body body) {
		this.body = body;
	}

}
