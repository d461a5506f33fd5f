/*
 * One page of the theme pager. It reads the region flag, title and response model from its
 * arguments and shows them in a pinned-section list backed by GSHotThemeItemAdapter. The list view
 * and fields must be set before setupAdapter runs.
 */
package com.android.ctrip.gs.ui.dest.hottheme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.ctrip.gs.R;

import gs.business.model.api.model.HotThemeListResponseModel;
import gs.business.view.GSBaseFragment;
import gs.business.view.widget.PinnedSectionListView;

public class GSHotThemeItemFragment extends GSBaseFragment {
    PinnedSectionListView listView;
    boolean isDomestic;
    String title;
    HotThemeListResponseModel model;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gs_hottheme_items, container, false);
        listView = (PinnedSectionListView)view.findViewById(R.id.hotthemeitem);
        // The pager passes a global flag; the page is domestic when that flag is false, so page 0
        // shows domestic rows and page 1 shows overseas rows.
        isDomestic = !getArguments().getBoolean(GSHotThemeDetailFragment.KEY_IS_GLOBAL);
        title = getArguments().getString(GSHotThemeDetailFragment.KEY_TITLE);
        setupAdapter();
        return view;
    }

    public void setupAdapter(){
        // The response model is read back from the serialized arguments each time the view is
        // created, and the adapter is rebuilt from it. No item click listener is supplied.
        GSHotThemeItemAdapter adapter = new GSHotThemeItemAdapter((HotThemeListResponseModel)getArguments().getSerializable(GSHotThemeDetailFragment.KEY_VALUE) ,title,isDomestic,getActivity(),null);
        listView.setAdapter(adapter);

    }

}
