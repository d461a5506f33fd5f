/*
 * Shows the guides under one destination as a list fetched from the server. start packs three ids
 * into the fragment arguments, onCreate reads them back, and onCreateView builds the list with a
 * footer, attaches the adapter and calls loadList. loadList switches the loading layout to its
 * loading state and sends a wiki-list request whose reply goes to CyWikiListCallback. The footer's
 * reply button and the loading layout's retry hook are each given a listener that holds this
 * fragment.
 */
package com.android.ctrip.gs.ui.strategy;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.ctrip.gs.R;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetCyWikiListRequestModel;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import com.android.ctrip.gs.ui.common.GSFrameLayout4Loading;

public class GSCountryStrategyListFragment extends GSBaseFragment
{
    ListView listView;
    GSFrameLayout4Loading loadingLayout;
    GSCountryStrategyAdapter adapter;
    View footerView;

    /**
     * Filled from the arguments in onCreate; they stay 0 when no arguments were set, and are sent
     * unchanged as the request's parent ids and search type.
     */
    long districtId, destId, searchType;

    /**
     * Returns without launching when owner is null; the keys written here must match the ones read
     * in onCreate.
     */
    public static void start(Activity owner, long districtId, long destId, long searchType)
    {
        if (owner == null)
        {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("KEY_DISTRICT_ID", districtId);
        bundle.putLong("KEY_ID", destId);
        bundle.putLong("KEY_TYPE", searchType);

        GSCommonActivity.launchFragment(owner, GSCountryStrategyListFragment.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        pageName = "CountryTravelguide";

        if (bundle != null)
        {
            districtId = bundle.getLong("KEY_DISTRICT_ID");
            destId = bundle.getLong("KEY_ID");
            searchType = bundle.getLong("KEY_TYPE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View ret = inflater.inflate(R.layout.gs_strategy_country_list, container, false);
        loadingLayout = (GSFrameLayout4Loading) ret.findViewById(R.id.strategy_list_loadinglayout);
        listView = (ListView) ret.findViewById(R.id.strategy_country_list);

        if (districtId == 0)
        {
            adapter = new GSCountryStrategyAdapter(getActivity());
        }
        else
        {
            adapter = new GSCountryStrategyAdapter(getActivity());
        }

        // The footer is added before setAdapter, which older Android versions require for list
        // footers to appear.
        footerView = inflater.inflate(R.layout.gs_strategy_country_bottom_item, null);

        footerView.findViewById(R.id.reply_tv).setOnClickListener(
                new ReplyClickListener(GSCountryStrategyListFragment.this));

        listView.addFooterView(footerView);
        listView.setAdapter(adapter);

        // loadList calls showLoading on loadingLayout, so it must run after the findViewById calls
        // above have assigned it.
        loadList();

        loadingLayout.setRetryListener(new CountryRetryListener(this));

        return ret;
    }

    /**
     * Each call rebuilds the request from the current ids, shows the loading state again and hands
     * the reply to a new CyWikiListCallback holding this fragment and its activity.
     */
    final void loadList()
    {
        GetCyWikiListRequestModel request = new GetCyWikiListRequestModel();
        request.ParentCyDestId = districtId;
        request.ParentiGsDestId = destId;
        request.SearchType = searchType;

        loadingLayout.showLoading();

        GSApiManager.getInstance().getCyWikiList(request,
                new CyWikiListCallback(GSCountryStrategyListFragment.this, getActivity()));
    }
}
