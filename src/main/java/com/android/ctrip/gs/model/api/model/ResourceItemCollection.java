/*
 * Groups resource entries under one ResourceType; each ResourceItemInfoList element also carries
 * its own ResourceType, and this class does not keep the two in step.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResourceItemCollection implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * 资源类型（1=酒店，3=景点 ，12=机票，24=门票）
	 */
	public long ResourceType;
	/**
	 * 资源详细列表
	 */
	public List<ResourceItemInfoList>  ResourceItemInfoList = new ArrayList<ResourceItemInfoList>();
}
