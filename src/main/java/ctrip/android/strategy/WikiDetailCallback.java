/*
 * Second step of StrategyLauncher's open: on success one guide entry is picked from the response,
 * and its names, URLs and size go to openStrategyContents with the positions, category and source
 * kept from construction. A failed request or an empty result dismisses the launcher's progress
 * dialog and shows a toast.
 */
package ctrip.android.strategy;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import ctrip.android.strategy.util.GSStrategyBus;

import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GetCyWikiInfoByDistrictIdsResponseModel;
import gs.business.model.api.model.GetCyWikiInfoByDistrictIdsSubResponseModel;

/**
 * Continues StrategyLauncher's open once the server named the district's guide.
 */
class WikiDetailCallback extends GSApiCallback<GetCyWikiInfoByDistrictIdsResponseModel> {
    final StrategyLauncher launcher;
    final FragmentActivity activity;
    final int categoryType;
    final int pagePosition;
    final int childPosition;
    final String source;
    final int districtId;

    WikiDetailCallback(StrategyLauncher launcher, Context context, int categoryType, FragmentActivity activity,
                       int pagePosition, int childPosition, String source, int districtId) {
        super(context);
        this.launcher = launcher;
        this.activity = activity;
        this.categoryType = categoryType;
        this.pagePosition = pagePosition;
        this.childPosition = childPosition;
        this.source = source;
        this.districtId = districtId;
    }

    @Override
    protected void onSuccess(GetCyWikiInfoByDistrictIdsResponseModel response) {
        GetCyWikiInfoByDistrictIdsSubResponseModel data = null;
        // The entry for the requested district wins when present, and otherwise the first entry is
        // kept. Asking for 9 with ids 5, 9 gives 9; with ids 5, 7 it gives 5. If two entries
        // match, the last one wins.
        for (GetCyWikiInfoByDistrictIdsSubResponseModel item : response.CyWikiDatas) {
            if (item.CyDestId == districtId || data == null) {
                data = item;
            }
        }
        // Only an empty list leaves data null, since the first entry is always taken.
        if (data == null) {
            launcher.dismissProcessDialog();
            Toast.makeText(activity, "该目的地暂无口袋攻略", Toast.LENGTH_SHORT).show();
            return;
        }
        launcher.openStrategyContents(activity, data.CyDestId, data.Name, data.EName, data.JsonUrl, data.ImgUrl,
                typeOf(categoryType), data.WikiSize, pagePosition, childPosition, categoryType, source);
    }

    @Override
    protected void onError(int code, String message) {
        launcher.dismissProcessDialog();
        Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * A linear search over the enum constants: the first with a matching category wins, and an
     * unmatched number yields FROM_OTHERS.
     */
    private static GSStrategyBus.StrategyType typeOf(int category) {
        for (GSStrategyBus.StrategyType type : GSStrategyBus.StrategyType.values()) {
            if (type.category == category) {
                return type;
            }
        }
        return GSStrategyBus.StrategyType.FROM_OTHERS;
    }
}
