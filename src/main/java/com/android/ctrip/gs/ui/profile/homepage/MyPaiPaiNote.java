/*
 * Lists a user's 拍拍 notes: published notes come page by page from getMyCugList, and on the
 * viewer's own profile local drafts are read from StoryCommunicateModel and turned into CugInfo
 * items. Two tabs switch between the published list and the draft list, each with its own adapter
 * and empty view; a third, need-modify list has an adapter and listeners, but these tab handlers
 * keep it hidden. The fragment is registered on EventBus from onAttach to onDetach so a
 * RefreshTravelListEvent can reload page 1. onResume does the first load once, gated by needLoad,
 * after onViewCreated has read clientAuth and isCurrentUser.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.travels.reading.listView.GSMyPaiPaiListAdapter;
import com.ctrip.gs.note.media.ImagePathHelper;
import com.ctrip.gs.note.writestory.models.StoryCommunicateModel;

import gs.business.common.eventbus.EventBus;
import gs.business.common.eventbus.eventmodel.RefreshTravelListEvent;
import gs.business.retrofit2.ServiceGenerator;
import gs.business.retrofit2.models.GetCugListRequest;
import gs.business.retrofit2.models.newmodel25.CugInfo;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.GSTitleView;
import gs.business.view.widget.pulltorefresh.PullToRefreshBase;
import gs.business.view.widget.pulltorefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 拍拍游记
 */
public class MyPaiPaiNote extends GSBaseFragment implements View.OnClickListener {
    private static final int MAX_ITEMS = 1000;
    private static String CLIENT_AUTH_KEY = "clientAuth";
    public static int DEFAULT_PAGE_NO = 1;
    /** paipaiType of a local draft (loadNotes marks drafts 1). */
    static final int GSCUG_DRAFT = 1;
    private FragmentActivity activity;
    private GSTitleView titleView;
    PullToRefreshListView listView;
    GSMyPaiPaiListAdapter publishedAdapter;
    GSMyPaiPaiListAdapter draftAdapter;
    private GSMyPaiPaiListAdapter needModifyAdapter;
    View publishEmptyView;
    View draftEmptyView;
    private View needModifyEmptyView;
    boolean needLoad = true;
    private View publishContainer;
    private TextView publishedTab, draftTab;

    ListView draftListView;
    private ListView needModifyListView;

    TextView noteTipText;
    TextView noteTipMoreText;
    TextView emptyHint;
    GSFrameLayout4Loading loadingLayout;
    /**
     * 1 while the published tab is chosen and 2 for the draft tab; onResume uses it to decide how
     * drafts are shown.
     */
    private int currentTab = 1;
    /**
     * Page last requested; set back to 1 whenever the list is reloaded from the top.
     */
    int currentPage = 1;

    private List<CugInfo> cachedNotes = new ArrayList<>();


    /**
     * Drafts built from local stories; rebuilt in onResume only for the viewer's own profile and
     * shown by showDrafts.
     */
    List<CugInfo> drafts = new ArrayList<>();

    private String clientAuth ="";
    private boolean isSinglePage = false;
    boolean fromOutside = false;
    boolean isCurrentUser;

    /**
     * Opens the list in a GSCommonActivity as a standalone page for the current user, with the
     * title bar and the external layout.
     */
    public static void start(Activity mContext, String clientAuth) {
        Bundle args = new Bundle();
        args.putBoolean("isSinglePage", true);
        args.putString("clientAuth", clientAuth);
        args.putBoolean("isCurrentUser", true);
        args.putBoolean("fromOutside", true);

        GSCommonActivity.start(mContext, MyPaiPaiNote.class, args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity.
        activity = (FragmentActivity) context;
        Bundle args = getArguments();
        if(args != null){
            isSinglePage = args.getBoolean("isSinglePage", isSinglePage);
            // Only the page mode and the layout choice are read here; clientAuth and isCurrentUser
            // are read later, in onViewCreated.
            fromOutside = args.getBoolean("fromOutside", false);
        }
        // From here until onDetach unregisters it, EventBus delivers RefreshTravelListEvent posts
        // to onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(fromOutside ? R.layout.my_paipai_note_list_layout_ext : R.layout.my_paipai_note_list_layout, null);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    public void onEvent(RefreshTravelListEvent refresh){
        // Only a refresh event with its flag set triggers a reload, and the list restarts at page
        // 1.
        if(refresh.isFlag()){
            currentPage = 1;
            loadNotes(1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PageCode = "gs_mytravelnotes";
        titleView = (GSTitleView) view.findViewById(R.id.titleView);
        titleView.setTitle("我的拍拍");
        if (this.isSinglePage) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        loadingLayout = (GSFrameLayout4Loading) view.findViewById(R.id.loading_view);

        Bundle args = getArguments();
        View topView = view.findViewById(R.id.my_trNoteList_top_view);

        publishContainer = view.findViewById(R.id.publish_note_container);
        publishEmptyView = view.findViewById(R.id.publish_empty_view);
        draftEmptyView = view.findViewById(R.id.draft_box_empty_view);
        needModifyEmptyView = view.findViewById(R.id.need_modify_empty_view);

        noteTipText  = (TextView) view.findViewById(R.id.no_note_tip);
        noteTipMoreText = (TextView) view.findViewById(R.id.no_note_tip_more);
        emptyHint = (TextView) view.findViewById(R.id.tipTV);
        publishedTab = (TextView) view.findViewById(R.id.published);
        draftTab = (TextView) view.findViewById(R.id.draft_box);
        draftListView = (ListView) view.findViewById(R.id.draft_box_listView);
        needModifyListView = (ListView) view.findViewById(R.id.need_modify_listView);
        publishedTab.setOnClickListener(this);
        draftTab.setOnClickListener(this);
        loadingLayout.setRefreshListener(new NoteTypeClickListener(this));

        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        listView.setOnPullUpRefreshListener(pullUpRefreshListener);

        publishedAdapter = new GSMyPaiPaiListAdapter(getActivity());
        draftAdapter = new GSMyPaiPaiListAdapter(getActivity());
        needModifyAdapter = new GSMyPaiPaiListAdapter(getActivity());
        // Each of the three lists has its own adapter, but all three share one item-click
        // listener.
        listView.setAdapter(publishedAdapter);
        draftListView.setAdapter(draftAdapter);
        needModifyListView.setAdapter(needModifyAdapter);

        listView.setOnItemClickListener(itemClickListener);
        draftListView.setOnItemClickListener(itemClickListener);
        needModifyListView.setOnItemClickListener(itemClickListener);
        selectPublishedTab();

        // Without arguments isCurrentUser stays false, so no drafts are loaded and long clicks
        // stay off.
        if (args != null) {
            clientAuth = args.getString(CLIENT_AUTH_KEY);
            isCurrentUser = args.getBoolean("isCurrentUser");
            // On someone else's profile the top view is hidden and the margins of the list
            // container are set to zero.
            if (!isCurrentUser) {
                topView.setVisibility(View.GONE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) publishContainer.getLayoutParams();
                params.setMargins(0,0,0,0);
                publishContainer.setLayoutParams(params);
            }
        }

        // Long-click handling is attached only for the owner.
        if (isCurrentUser) {
            listView.setOnItemLongClickListener(itemLongClickListener);
            draftListView.setOnItemLongClickListener(itemLongClickListener);
            needModifyListView.setOnItemLongClickListener(itemLongClickListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // needLoad limits the full reload to the first resume; later resumes keep the lists unless
        // something sets needLoad to true again. The published adapter is emptied before page 1 is
        // asked for.
        if (needLoad) {
            publishedAdapter.clear();
            if (isCurrentUser) {
                drafts = loadLocalStories();
                // On the draft tab, showDrafts replaces the adapter content and sets the empty
                // view; on the published tab the drafts are only added to draftAdapter, without
                // clearing it first.
                if(currentTab == 2){
                    showDrafts();
                }else {
                    draftAdapter.addAll(drafts);
                }
            }
            currentPage = 1;
            loadNotes(1);
            needLoad = false;
        }
    }

    /**
     * Only the first page shows the loading overlay, so loading more pages through a pull-up
     * leaves the list visible. The page size is fixed at 10.
     */
    void loadNotes(int pageNo) {
        if(pageNo==1){
            loadingLayout.showLoadingView(fromOutside ? 0 : 9);
        }

        GetCugListRequest request = new GetCugListRequest();
        request.pageNo = pageNo;
        request.pageSize = 10;
        request.clientAuth = clientAuth;
        ServiceGenerator.generate().getMyCugList(request).enqueue(new CugListCallback(this));
    }

    /**
     * Each local story becomes a CugInfo marked with paipaiType 1 (GSCUG_DRAFT), with its cover
     * path resolved by ImagePathHelper and its time formatted as yyyy-MM-dd in the default locale.
     * With no stories the result is an empty list.
     */
    private List<CugInfo> loadLocalStories(){
        List<StoryCommunicateModel> stories = StoryCommunicateModel.getStories(true);
        List<CugInfo> cugInfos = new ArrayList<>();
        if(stories.size() > 0){
            for (StoryCommunicateModel model : stories) {
                CugInfo cugInfo = new CugInfo();
                cugInfo.coverPic.coverUrl = ImagePathHelper.getImagePath(model.getCoverUrl());
                cugInfo.title = model.getTitle();
                cugInfo.paipaiType = 1;
                cugInfo.uuid = model.getUuid();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // A story without a time leaves publishTime unset.
                if (model.getTime() != null) {
                    cugInfo.publishTime = formatter.format(model.getTime());
                }
                cugInfos.add(cugInfo);
            }
        }
        return cugInfos;
    }

    /**
     * Copies every item in order into the first list and pairs it with a new, empty second list;
     * the input list itself is not changed.
     */
    Pair<List<CugInfo>, List<CugInfo>> splitNotes(List<CugInfo> cugInfos) {
        List<CugInfo> cugInfoList = new ArrayList<>();
        List<CugInfo> drafts = new ArrayList<>();
        for (CugInfo cugInfo : cugInfos) {
            cugInfoList.add(cugInfo);
        }
        return Pair.create(cugInfoList, drafts);
    }

    private AdapterView.OnItemClickListener itemClickListener = new CugItemClickListener(this);


    private AdapterView.OnItemLongClickListener itemLongClickListener = new CugItemLongClickListener(this);


    @Override
    public void onClick(View v) {
        // Choosing the published tab shows either the list or its empty view, based on
        // publishedAdapter's count, and hides the draft and need-modify views.
        if(v == publishedTab){
            currentTab = 1;
            if(publishedAdapter.getCount() == 0){
                publishEmptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }else {
                publishEmptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            draftEmptyView.setVisibility(View.GONE);
            needModifyEmptyView.setVisibility(View.GONE);
            draftListView.setVisibility(View.GONE);
            needModifyListView.setVisibility(View.GONE);
            selectPublishedTab();
        }else if(v == draftTab){
            currentTab = 2;
            // showDrafts chooses between the draft list and its empty view; the other lists are
            // hidden afterwards.
            showDrafts();
            listView.setVisibility(View.GONE);
            publishEmptyView.setVisibility(View.GONE);
            needModifyEmptyView.setVisibility(View.GONE);
            needModifyListView.setVisibility(View.GONE);
            draftTab.setSelected(true);
            publishedTab.setSelected(false);
        }
    }

    private void showDrafts() {
        // With no drafts, the adapter is left as it is and only the empty view is shown.
        if(drafts.isEmpty()){
            draftEmptyView.setVisibility(View.VISIBLE);
            draftListView.setVisibility(View.GONE);
        }else{
            draftEmptyView.setVisibility(View.GONE);
            draftListView.setVisibility(View.VISIBLE);
            // The adapter is cleared first so that repeated visits to the tab do not pile up the
            // same drafts.
            draftAdapter.clear();
            draftAdapter.addAll(drafts);
        }
    }

    private void selectPublishedTab() {
        publishedTab.setSelected(true);
        draftTab.setSelected(false);
    }

    private PullToRefreshBase.OnPullUpRefreshListener<ListView> pullUpRefreshListener = new PaiPaiPullUpListener(this);
}
