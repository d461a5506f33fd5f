/*
 * Carries the generic type List of CyWikiCityModel so fastjson can parse stored history into typed
 * entries, and keeps its manager.
 */
package ctrip.android.strategy.presenter;

import com.alibaba.fastjson.TypeReference;

import gs.business.model.api.model.CyWikiCityModel;

import java.util.List;

class HistoryTypeReference extends
		TypeReference<List<CyWikiCityModel>> {
		final SearchHistoryManager owner;
		
		HistoryTypeReference(SearchHistoryManager owner){
			this.owner = owner;
		}
}
