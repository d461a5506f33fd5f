/*
 * Checks whether a finished offline guide for the fragment's destination is out of date. For each
 * wiki entry in the response, the server JSON hash is compared with the locally stored one. When
 * they differ for the matching destination and the local download is complete, the shared download
 * model is flagged for update with progress reset to 0, and the bottom bar is switched to an
 * update button. Errors are ignored.
 */
package ctrip.android.strategy;

import android.content.Context;
import android.view.View;

import ctrip.android.strategy.util.StrategyFileUtil;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetCyWikiInfoByDistrictIdsResponseModel;
import gs.business.model.api.model.GetCyWikiInfoByDistrictIdsSubResponseModel;

class CyWikiInfoCallback extends GSApiCallback<GetCyWikiInfoByDistrictIdsResponseModel> {
    final GSStrategyContentsFragment fragment;

    CyWikiInfoCallback(GSStrategyContentsFragment fragment, Context mContext) {
        super(mContext);
        this.fragment = fragment;
    }

    protected void onSuccess(GetCyWikiInfoByDistrictIdsResponseModel responseModel) {
        for (GetCyWikiInfoByDistrictIdsSubResponseModel subResponseModel : responseModel.CyWikiDatas) {
            // This is assigned on every iteration before the id test, so after the loop the model
            // holds the hash of the last entry in CyWikiDatas.
            fragment.mDownloadModel.JsonHash = subResponseModel.JsonHash;
            if (subResponseModel.CyDestId == fragment.mDownloadModel.cyDestinationId) {
                // Only a complete download counts as outdated: a stored hash that differs with
                // progress 100 sets the flag, while a differing hash at progress 60 leaves the
                // model untouched.
                if (!subResponseModel.JsonHash.equals(StrategyFileUtil.getJsonHash(fragment.mDistrictId))
                        && StrategyFileUtil.getProgress(fragment.mDistrictId) == 100) {
                    fragment.mDownloadModel.isNeedUpdate = true;
                    fragment.mDownloadModel.progress = 0;
                }
            }
        }
        if (fragment.mDownloadModel.isNeedUpdate) {
            // View updates are wrapped, so an exception from any view is printed instead of
            // escaping the callback.
            try {
                fragment.mTitleDownTV.setVisibility(View.GONE);
                fragment.mDownloadLayout.setVisibility(View.VISIBLE);
                fragment.mBootomProgressBar.setVisibility(View.GONE);
                fragment.mBootomImage.setVisibility(View.VISIBLE);
                fragment.mBootomDownloadTV.setText("更新口袋攻略");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void onError(int errorType, String errorMessage) {
    }
}
