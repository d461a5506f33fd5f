/*
 * Shows a paged list of travel notes: the signed-in user's own when clientAuth is empty, or
 * another user's when clientAuth is passed through launch. onViewCreated wires the title bar,
 * loading view, list, adapter and listeners, and each listener and the list callback receives this
 * fragment. Whenever needsReload is set, onResume clears the adapter, adds local drafts for the
 * owner and requests page 1. While attached, the fragment is registered on the EventBus, so a
 * RefreshTravelListEvent also re-requests page 1.
 */
package com.android.ctrip.gs.ui.travels.reading.listView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.ctrip.gs.R;
import com.ctrip.gs.note.media.ImagePathHelper;
import com.ctrip.gs.note.writestory.models.StoryCommunicateModel;

import gs.business.common.eventbus.EventBus;
import gs.business.common.eventbus.eventmodel.RefreshTravelListEvent;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetUserTravelListByUidRequestModel;
import gs.business.model.api.model.Result______;
import gs.business.utils.GSStringHelper;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.GSTitleView;
import gs.business.view.widget.pulltorefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GSMyTravelsListFragment extends GSBaseFragment {

    PullToRefreshListView listView;
    GSMyTravelsListAdapter adapter;
    FragmentActivity activity;
    GSFrameLayout4Loading loadingView;

    private GSTitleView titleBar;

    /**
     * Page index last requested; reset to 1 for every full reload.
     */
    int currentPage = 1;

    private String title = "我的游记";

    public static int travelType = 5;
    /**
     * Status value stamped on local drafts by buildLocalStories and compared by the list adapter
     * to choose the draft icon.
     */
    public static int draftStatus = 5;

    /**
     * Empty means the list belongs to the viewer; a non-empty value from the arguments switches to
     * someone else's notes.
     */
    private String clientAuth = "";
    private static String clientAuthKey = "CLIENTAUTH";

    /**
     * Starts true so the first onResume loads; onResume clears it after reloading, so later
     * resumes keep the current list unless something sets it again.
     */
    boolean needsReload = true;

    private AdapterView.OnItemClickListener onItemClickListener = new MyTravelsItemClickListener(this);

    @Override
    public void onResume() {

        super.onResume();
        if(needsReload){

            // The adapter is only created in onViewCreated, which the fragment lifecycle runs
            // before onResume.
            adapter.clear();
            if(clientAuth.equals(""))
                adapter.addAll(buildLocalStories());
            currentPage = 1;
            loadTravels(currentPage);
            needsReload = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
        // Registering here and unregistering in onDetach limits event delivery to the time the
        // fragment is attached to an activity.
        EventBus.getDefault().register(this);
    }

    public static void launch(Activity activity, String clientAuth){

        Bundle bundle = new Bundle();
        bundle.putString(clientAuthKey, clientAuth);
        GSCommonActivity.start(activity, GSMyTravelsListFragment.class, bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.gs_my_travels_note_list_layout, null);
        return view;
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    // 刷新《我的游记》列表
    public void onEvent(RefreshTravelListEvent event) {
        // Unlike onResume, this reload does not clear the adapter or re-add local drafts.
        if (event.isFlag()) {
            currentPage = 1;
            loadTravels(currentPage);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        titleBar = (GSTitleView) view.findViewById(R.id.titlebar);
        titleBar.setTitle(title);
        loadingView = (GSFrameLayout4Loading) view.findViewById(R.id.loading_view);
        PageCode = "gs_mytravelnotes";

        Bundle arg = getArguments();
        // Without this argument clientAuth stays empty and the default title remains, so the
        // fragment behaves as the owner's list.
        if(arg != null && arg.get(clientAuthKey) != null){

            clientAuth = getArguments().getString(clientAuthKey);
            if(clientAuth.equals("")){

                titleBar.setTitle("我的游记");
                titleBar.setRightText("写游记");
            } else {

                titleBar.setTitle("TA的游记");
                titleBar.setRightText("");
            }
        }

        loadingView.setRefreshListener(new MyTravelsRefreshClickListener(this));

        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        listView.setOnPullUpListener(new MyTravelsPullUpListener(this));
        adapter = new GSMyTravelsListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);

        this.titleBar.setRightClickListener(new MyTravelsWriteClickListener(this));

        setupPullToRefresh();
    }

    final void loadTravels(int page) {

        // Only a first-page load covers the screen with the loading view; later pages load without
        // it.
        if (page == 1) {

            loadingView.showLoadingView();
        }

        GetUserTravelListByUidRequestModel requestData = new GetUserTravelListByUidRequestModel();
        requestData.PageIndex = page;
        requestData.PageSize = 20;
        requestData.NeedUnreadCount = false;
        requestData.ClientAuth = clientAuth;
        // IsOwner is derived from clientAuth, true exactly when it is empty.
        requestData.IsOwner = GSStringHelper.isEmpty(clientAuth)? true: false;
        requestData.TemplateVersion = 2;
        requestData.FromMobile = true;

        GSApiManager.getInstance().getUserTravelListByUid(requestData, new MyTravelsListCallback(this, getActivity()));
    }

    /**
     * Turns each story from StoryCommunicateModel.getStories(false) into a list entry tagged with
     * travelType and draftStatus. Each entry uses the story's uuid as CtripUid and its cover path
     * resolved through ImagePathHelper; with no stories the list is empty.
     */
    private List<Result______> buildLocalStories(){

        List<Result______> travelsList = new ArrayList<>();
        Result______ result______;
        List<StoryCommunicateModel> storyCommunicateModels = StoryCommunicateModel.getStories(false);
        if(storyCommunicateModels.size() > 0)  {

            for(StoryCommunicateModel storyCommunicateModel : storyCommunicateModels) {

                result______ = new  Result______();

                result______.CoverImageUrl = ImagePathHelper.getImagePath(storyCommunicateModel.getCoverUrl());

                result______.CtripUid = storyCommunicateModel.getUuid();
                result______.Title = storyCommunicateModel.getTitle();
                result______.TravelType = travelType;
                result______.TravelStatus = draftStatus;

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // UpdateTime is left unset when a story has no time.
                if(storyCommunicateModel.getTime() != null){

                    result______.UpdateTime = sdf.format(storyCommunicateModel.getTime());
                }

                travelsList.add(result______);
            }
        }

        return travelsList;
    }

    private void setupPullToRefresh() {

        // Long-click handling is installed only for the owner's own list.
        if(GSStringHelper.isEmpty(clientAuth))
            listView.setOnItemLongClickListener(new MyTravelsItemLongClickListener(this));
    }
}
