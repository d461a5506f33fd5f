/*
 * Lists the travel notes the user has saved, loading them in pages of 20 through GSApiManager and
 * showing them with GSMyCollectionTravelsNoteListAdapter. onViewCreated wires the loading and
 * retry layout, the pull-down and pull-up listeners and the long-click handler, then loads the
 * first page. A pull-up moves an inclusive offset window forward and requests the next page. A
 * long press asks for confirmation and then cancels the favourite. Responses go to
 * CollectionQueryCallback and CollectionCancelCallback, which receive this fragment and its
 * activity.
 */
package com.android.ctrip.gs.ui.profile.mygs.myCollection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.profile.base.GSProfileBaseFragment;

import gs.business.common.GSCommonUtil;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GSCollectionCancelRequestModel;
import gs.business.model.api.model.GSCollectionQueryRequestModel;
import gs.business.model.api.model.ResultsList;
import gs.business.utils.GSDialogHelper;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.pulltorefresh.PullToRefreshBase;
import gs.business.view.widget.pulltorefresh.PullToRefreshListView;

public class GSMyCollectionTravelsNoteFragment extends GSProfileBaseFragment implements AdapterView.OnItemLongClickListener, PullToRefreshBase.OnPullUpRefreshListener<ListView> {
    PullToRefreshListView listView;
    View emptyLayout;
    GSFrameLayout4Loading loadingLayout;
    GSMyCollectionTravelsNoteListAdapter adapter;
    /**
     * The page number only decides whether the full loading view is shown. The request itself is
     * driven by the offset pair.
     */
    int page = 1;
    private static final int PAGE_SIZE = 20;
    /**
     * The offsets form an inclusive, one-based window, so the first request covers 1 to 20.
     */
    private int startOffset = 1;
    private int endOffset = PAGE_SIZE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gs_profile_collection_travels_note_layout,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyLayout = view.findViewById(R.id.empty_layout);
        loadingLayout = (GSFrameLayout4Loading) view.findViewById(R.id.profile_collection_travels_note_loading);
        loadingLayout.setRefreshListener(new TravelsNoteRetryListener(this));
        listView = (PullToRefreshListView) view.findViewById(R.id.travels_note_listView);
        listView.setOnRefreshListener(new TravelsNoteRefreshListener(this));
        adapter = new GSMyCollectionTravelsNoteListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnPullUpRefreshListener((PullToRefreshBase.OnPullUpRefreshListener<ListView>)this);
        listView.setOnItemLongClickListener((AdapterView.OnItemLongClickListener) this);
        loadPage(page);
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
        // From the window 1..20 this step yields 21..40 and page 2. The next pull gives 41..60 and
        // page 3.
        startOffset = endOffset + 1;
        endOffset += PAGE_SIZE;
        loadPage(++page);
    }

    private void loadPage(int page) {
        // Only the first page covers the screen with the loading view. Later pages load without
        // it.
        if(page == 1) {
            loadingLayout.showLoadingView();
        }
        GSCollectionQueryRequestModel model = new GSCollectionQueryRequestModel();
        model.ProductTypeList = 3;//游记
        model.StartOffset = startOffset;
        model.EndOffset = endOffset;
        GSApiManager.getInstance().requestCollectionQuery(model, new CollectionQueryCallback(this,getActivity()));
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        GSCommonUtil.logTraceEvent("FavoriteClick", "编辑", "", "");
        final ResultsList collection = (ResultsList) parent.getItemAtPosition(position);
        GSDialogHelper.showConfirmDialog(getActivity(), "确认要删除这条收藏吗？", "确认", "取消", new CollectionDeleteConfirmListener(this,collection), true);
        // Returning true consumes the long press, so it does not also count as an ordinary item
        // click.
        return true;
    }

    private void cancelCollection(final ResultsList collection) {
        // The row is removed from the adapter before the cancel request is sent, so it leaves the
        // list at once.
        adapter.remove(collection);
        adapter.notifyDataSetChanged();
        GSCollectionCancelRequestModel model = new GSCollectionCancelRequestModel();
        model.BusinessId = collection.ProductID;
        // BusinessTypeId depends on TravelTypeName. Any name other than the two exact strings gets
        // 6, a null name included.
        if ("微游记2.0".equals(collection.CollectionTravelDto.TravelTypeName)) {
            model.BusinessTypeId = 8;
        } else if ("微游记".equals(collection.CollectionTravelDto.TravelTypeName)) {
            model.BusinessTypeId = 7;
        } else {
            model.BusinessTypeId = 6;
        }
        GSApiManager.getInstance().requestCollectionCancel(model, new CollectionCancelCallback(this, getActivity()));


    }


}
