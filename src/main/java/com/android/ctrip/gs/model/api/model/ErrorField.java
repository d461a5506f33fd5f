/*
 * Serializable error tied to one field name, with a code and a message. All three start null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class ErrorField implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String FieldName;
	public String ErrorCode;
	public String Message;
}
