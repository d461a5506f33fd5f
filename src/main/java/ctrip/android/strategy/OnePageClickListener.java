/*
 * Handles taps on a list row that shows two catalog entries, opening the detail screen for the
 * tapped one. The clicked view's id picks the entry: btn1 opens catalogEntity, btn2 opens
 * secondEntity, and any other id does nothing. A gone activity makes the tap do nothing.
 */
package ctrip.android.strategy;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gs.strategy.R;

import ctrip.android.strategy.detail.GSStrategyDetailActivity;
import ctrip.android.strategy.model.entity.OnePageEntity;
import ctrip.android.strategy.util.CommonCheckUtil;

import java.util.HashMap;
import java.util.Map;

class OnePageClickListener implements View.OnClickListener {
    final GSStrategyContentsAdapter adapter;
    final OnePageEntity catalogEntity;
    final OnePageEntity secondEntity;

    OnePageClickListener(GSStrategyContentsAdapter adapter, OnePageEntity catalogEntity, OnePageEntity secondEntity) {
        this.adapter = adapter;
        this.catalogEntity = catalogEntity;
        this.secondEntity = secondEntity;
    }

    public void onClick(View v) {
        // The cast happens before the validity check, so an activity that is not a
        // FragmentActivity throws here.
        FragmentActivity activity = (FragmentActivity) adapter.mActivity;
        // Returns early when isAnyInvalid reports true (the activity is gone).
        if (CommonCheckUtil.isAnyInvalid(activity)) {
            return;
        }
        Map<String, String> openModel = new HashMap<String, String>();
        openModel.put("name", catalogEntity.catalog_name);
        openModel.put("catalogname", catalogEntity.title);
        // The switch has only a default branch, so every category_type follows the same id-based
        // path.
        switch (catalogEntity.category_type) {
            default: {
                // R.id values are not compile-time constants here, so compare with if
                int viewId = v.getId();
                if (viewId == R.id.btn1) {
                    // Each branch passes its own entry's index and title, so the two buttons of
                    // one row open different pages.
                    GSStrategyDetailActivity.goToFromContents(activity, catalogEntity.index, -1,
                            catalogEntity.title);
                } else if (viewId == R.id.btn2) {
                    GSStrategyDetailActivity.goToFromContents(activity, secondEntity.index, -1,
                            secondEntity.title);
                }
            }
        }
    }
}
