/*
 * Checks downloaded guides for server updates: each returned entry is matched to the main
 * fragment's task model by district id. A model is flagged and given the new hash when the server
 * hash is non-null, differs from the saved one and the saved progress is 100. The adapter redraws
 * once, only if something changed, and errors change nothing.
 */
package ctrip.android.strategy;

import android.content.Context;

import ctrip.android.strategy.download.GSStrategyModel;
import ctrip.android.strategy.util.StrategyFileUtil;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetCyWikiInfoByDistrictIdsResponseModel;
import gs.business.model.api.model.GetCyWikiInfoByDistrictIdsSubResponseModel;

/**
 * Marks the downloaded guides whose data changed on the server (a complete download whose saved
 * hash differs) so their rows offer the update.
 */
class WikiUpdateCallback extends GSApiCallback<GetCyWikiInfoByDistrictIdsResponseModel> {
    final GS_StategyMainFragment mainFragment;

    WikiUpdateCallback(GS_StategyMainFragment fragment, Context context) {
        super(context);
        this.mainFragment = fragment;
    }

    @Override
    protected void onSuccess(GetCyWikiInfoByDistrictIdsResponseModel response) {
        boolean changed = false;
        for (GetCyWikiInfoByDistrictIdsSubResponseModel data : response.CyWikiDatas) {
            // The map is keyed by Long, so the int id is cast to long before boxing; an Integer
            // key would never match.
            GSStrategyModel model = mainFragment.mTaskModelMap.get((long) data.CyDestId);
            if (model != null && data.JsonHash != null
                    && !data.JsonHash.equals(StrategyFileUtil.getJsonHash(data.CyDestId))
                    && StrategyFileUtil.getProgress(data.CyDestId) == 100) {
                model.isNeedUpdate = true;
                model.JsonHash = data.JsonHash;
                changed = true;
            }
        }
        if (changed && mainFragment.bookAdapter != null) {
            mainFragment.bookAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onError(int code, String message) {
    }
}
