/*
 * Recommendation record that pairs a recommendation id and a start-time string with a list of
 * travel note ids; the list holds boxed Long values and starts empty.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendsTravelsIdAll implements Serializable {
	private static final long serialVersionUID = 1L;

	public RecommendsTravelsIdAll() {
	}

	/**
	 * 推荐游记ID
	 */
	public long TravelsRecommendId;

	/**
	 * 生效日期
	 */
	public String ValidStartTime="";

	/**
	 * 游记ID
	 */
	public List<Long> RecommendsTravelsIdList = new ArrayList<Long>();

}
