/*
 * Serializable container that pairs a Version number with BargainGoodsList__ entries and a
 * Description text.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheaperGoods implements Serializable
{
	private static final long	serialVersionUID	= 1L;

	public long Version;
	
	/**
	 * Starts as an empty list, not null, on every new instance.
	 */
	public List<BargainGoodsList__> BargainGoodsList=new ArrayList<BargainGoodsList__>();
	
	public String Description = "";
}
