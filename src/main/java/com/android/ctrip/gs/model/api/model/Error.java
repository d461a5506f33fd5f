/*
 * Serializable error description: classification, code, message, severity, per-field errors and
 * stack trace. Unlike most models here, its strings have no default and start null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Error implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String ErrorClassification;
	public String ErrorCode;
	public String Message;
	public String SeverityCode;
	public List<ErrorField> ErrorFields = new ArrayList<ErrorField>();
	public String StackTrace;
}
