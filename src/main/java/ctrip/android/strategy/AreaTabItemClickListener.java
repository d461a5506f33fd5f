/*
 * Handles taps on the main fragment's area tab list. It records a tracking event, marks the tapped
 * row as selected and refreshes the adapter. It reloads the book list only when the tapped entry
 * carries a different category id from the one shown now. It reads and writes the fragment's
 * areaList, globalCategoryId, pageIndex and bookAdapter directly.
 */
package ctrip.android.strategy;

import android.view.View;
import android.widget.AdapterView;

import ctrip.android.strategy.app.AppContextHolder;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSPreferencesHelper;

import java.util.HashMap;

class AreaTabItemClickListener implements AdapterView.OnItemClickListener {
    final GS_StategyMainFragment mainFragment;

    AreaTabItemClickListener(GS_StategyMainFragment fragment) {
        super();
        mainFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GS_StategyMainFragment.AreaAdapter adapter = (GS_StategyMainFragment.AreaAdapter) mainFragment.areaListView.getAdapter();
        // Position 0 is handled apart from the rest. It tracks a "Downloaded" event and resets the
        // "hasNewPocket" preference to 0. Any other position tracks a "TAB" event labelled with
        // that entry's name.
        if (position == 0) {
            GSCommonUtil.trackEventWithParams("WIKILIST", "Downloaded", "", "");
            GSPreferencesHelper.getInstance(AppContextHolder.context.getApplicationContext()).putInt("hasNewPocket", 0);
        } else {
            HashMap params = new HashMap();
            params.put("postion", position);
            params.put("name", mainFragment.areaList.get(position).getName());
            GSCommonUtil.trackEventWithParams("WIKILIST", "TAB", mainFragment.areaList.get(position).getName(), "");
        }

        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // Each entry's progress field holds a category id, because the category callbacks store
        // CategoryId there. Re-tapping the current tab therefore skips the reload. Otherwise
        // pageIndex goes back to 1 and bookAdapter is dropped, so the new category starts from its
        // first page.
        if (mainFragment.globalCategoryId != mainFragment.areaList.get(position).getProgress()) {
            mainFragment.globalCategoryId = mainFragment.areaList.get(position).getProgress();
            mainFragment.pageIndex = 1;
            mainFragment.bookAdapter = null;
            mainFragment.loadStrategyDataByCategoryId(mainFragment.globalCategoryId, false);
        }

    }
}
