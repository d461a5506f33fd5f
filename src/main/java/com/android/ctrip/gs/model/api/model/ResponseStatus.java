/*
 * Execution status returned with a service response: an Ack string, a version, a timestamp, a
 * build string, and lists of Error and Extension entries. The four strings have no initializer and
 * so start null, while both lists start empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * SOA返回的执行结果
 *
 */
public class ResponseStatus  implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Ack为Success、Failed、Warning
	 */
	public String Ack;
	
	/**
	 * 服务接口版本号
	 */
	public String Version;
	
	/**
	 * 系统当前实际时间
	 */
	public String Timestamp;
	
	/**
	 * 发布版本;不传入，页面会报错
	 */
	public String Build;
	
	/**
	 * 错误或警告(警告下才会出现)
	 */
	public 	 List<Error> Errors = new ArrayList<Error>();
	
	/**
	 * 扩展字段类型
	 */
	public List<Extension> Extension= new ArrayList<Extension>();
}
