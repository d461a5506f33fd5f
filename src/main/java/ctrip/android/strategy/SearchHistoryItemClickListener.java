/*
 * Tapping a history row puts that row's text into keywordInput and searches for it. The item comes
 * from the ListView's adapter and is turned into the keyword with toString(). The same text is
 * fetched twice, once for the field and once for doSearch.
 */
package ctrip.android.strategy;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final GSStrategySearchFragment searchFragment;

    SearchHistoryItemClickListener(GSStrategySearchFragment fragment) {
        super();
        searchFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        searchFragment.keywordInput.setText(((ListView) parent).getAdapter().getItem(position).toString());
        searchFragment.doSearch(((ListView) parent).getAdapter().getItem(position).toString());
    }
}
