/*
 * Routes taps on list rows after hiding the keyboard. Marker rows run the "more" search, replay a
 * history entry or clear history. POI rows go by the type that toPoiType returns. A null type
 * opens RedirectUrl in a web page. A destination opens the destination screen, or on the
 * full-search screen saves a home city and returns it to the caller. Any other type opens the POI
 * detail screen. The web and other-type routes always save a GSSearchHistoryEntity first, and
 * destination taps do so only on the district-search screen.
 */
package com.android.ctrip.gs.ui.dest.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.poi.GSFromChannel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.GSTTDTabFragment;
import com.android.ctrip.gs.ui.dest.poi.detail.GSPOIDetailFragment;
import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;
import com.android.ctrip.gs.ui.util.GSInputMethodManager;
import com.android.ctrip.gs.ui.util.Wrapper;

import gs.business.model.GSHomeModel;
import gs.business.model.api.model.PoiList;
import gs.business.model.db.GSDBManager;
import gs.business.model.db.GSSearchHistoryEntity;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final GSSearchFragment searchFragment;

    SearchItemClickListener(GSSearchFragment fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GSInputMethodManager.hideKeyboard(searchFragment.searchInput);
        // Positions past the adapter's count, such as list footer views, are ignored.
        if (searchFragment.adapter.getCount() > position) {
            Object data = searchFragment.adapter.getItem(position);
            // A null item is ignored.
            if (data == null) {
                return;
            }
            if (data instanceof Wrapper<?>) {
                // Unchecked cast; every item this adapter holds is a Wrapper of PoiList.
                Wrapper<PoiList> wrapper = (Wrapper<PoiList>) data;
                if (!wrapper.hasValue()) {
                    // Same path as the editor's search action: the keyword is saved and the tabs
                    // open, and nothing happens when the keyword is empty.
                    if (GSSuggestAdapter.MORE_EXTRA.equals(wrapper.getExtra())) { // 点击搜索更多
                        if (!TextUtils.isEmpty(searchFragment.keyword)) {
                            GSDBManager.getInstance().saveSearchHistory(searchFragment.keyword);
                            GSTTDTabFragment.startTddWithKeyword(searchFragment.getActivity(), searchFragment.poiTypes, searchFragment.districtId, searchFragment.keyword,
                                    searchFragment.districtId == 0 ? GSFromChannel.HomeSearch : GSFromChannel.LocalSearch);
                        }
                    } else if (wrapper.getExtra() instanceof GSSearchHistoryEntity) {
                        GSSearchHistoryEntity history = (GSSearchHistoryEntity) wrapper.getExtra();
                        // The fragment handles the chosen entry first, and then the history list
                        // is shown again.
                        searchFragment.onHistoryClicked(history);
                        // 恢复历史记录的显示
                        searchFragment.showHistory();
                    } else if (GSSuggestAdapter.CLEAR_HISTORY_EXTRA.equals(wrapper.getExtra())) {
                        // Wrapped rows of the empty-result or footer kind match none of these
                        // branches, so tapping them does nothing.
                        searchFragment.clearHistory();
                    }
                } else {
                    final PoiList poiData = wrapper.getValue();
                    // A null result means the type has no native screen, and the row is handled as
                    // a web link.
                    GSTTDPoiType poiType = searchFragment.toPoiType(poiData.PoiType);
                    if (poiType == null) { // H5
                        GSSearchHistoryEntity item = new GSSearchHistoryEntity();
                        // ResourceId is narrowed to int for the history record.
                        item.setDistrictId((int) poiData.ResourceId);
                        item.setCityName(poiData.PoiName);
                        item.setKeyword(poiData.PoiName);
                        // The redirect URL is stored in the city English name field with a "#-#"
                        // prefix, so "u" is saved as "#-#u".
                        item.setCityEName("#-#" + wrapper.getValue().RedirectUrl);
                        GSDBManager.getInstance().updateSearchHistory(item);

                        GSWebFragment.start(searchFragment.getActivity(), wrapper.getValue().RedirectUrl, "");
                    } else if (poiType == GSTTDPoiType.DESTINATION) {
                        // TYPE_FULL_SEARCH picks a home city. It saves the choice and returns
                        // KEY_DISTRICT_ID and KEY_CITY_NAME to the caller instead of opening the
                        // destination.
                        if (searchFragment.searchType != GSSearchFragment.TYPE_FULL_SEARCH) {
                            // Only TYPE_DISTRICT_SEARCH records destination clicks in history.
                            if (searchFragment.searchType == GSSearchFragment.TYPE_DISTRICT_SEARCH) {
                                // 保存搜索历史
                                GSSearchHistoryEntity item = new GSSearchHistoryEntity();
                                // Destination history stores the POI type string in the city
                                // English name field, unlike the web route.
                                item.setDistrictId((int) poiData.ResourceId);
                                item.setCityName(poiData.PoiName);
                                item.setKeyword(poiData.PoiName);
                                item.setCityEName(poiData.PoiType);
                                GSDBManager.getInstance().updateSearchHistory(item);
                            }
                            // Every screen type other than full search opens the destination
                            // screen.
                            DestinationActivity.start(searchFragment.getActivity(), (int) poiData.ResourceId);
                        } else {
                            GSHomeModel mHomeModel = new GSHomeModel();
                            // The home city is saved before the result goes back to the caller.
                            mHomeModel.mDistrictId = poiData.ResourceId;
                            mHomeModel.mDistrictName = poiData.PoiName;
                            GSDBManager.getInstance().saveHomeCity(mHomeModel);

                            Intent data1 = new Intent();
                            // ResourceId is put here without the int narrowing used elsewhere, so
                            // the extra keeps its declared type.
                            data1.putExtra("KEY_DISTRICT_ID", poiData.ResourceId);
                            data1.putExtra("KEY_CITY_NAME", poiData.PoiName);
                            // The result is set before finish, so the caller receives both extras
                            // with RESULT_OK.
                            searchFragment.getActivity().setResult(android.app.Activity.RESULT_OK, data1);
                            searchFragment.getActivity().finish();
                        }
                    } else {
                        // 在这里插入数据库
                        GSSearchHistoryEntity item = new GSSearchHistoryEntity();
                        // Uses the same record shape as destination history, with the POI type in
                        // the city English name field.
                        item.setDistrictId((int) poiData.ResourceId);
                        item.setCityName(poiData.PoiName);
                        item.setKeyword(poiData.PoiName);
                        item.setCityEName(poiData.PoiType);
                        GSDBManager.getInstance().updateSearchHistory(item);

                        // The detail screen gets the mapped type's poiType, together with the
                        // POI's name and id.
                        GSPOIDetailFragment.openPoiDetail(searchFragment.getActivity(), poiType.poiType, poiData.PoiName, poiData.ResourceId);
                    }
                }
            }
        }
    }
}
