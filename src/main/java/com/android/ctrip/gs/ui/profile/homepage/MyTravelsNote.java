/*
 * Shows a user's travel notes in three tabs: published notes paged from the server, drafts read
 * from local story storage, and notes whose status asks for edits. onResume reloads when
 * needsReload is set. loadTravels requests one page, and TravelListCallback splits it with
 * splitByStatus into publishedAdapter and needModifyNotes. Tab clicks change which list or empty
 * view is visible and refill the draft and need-modify adapters from their backing lists. The
 * helper listeners in this package read and write these package-private fields directly.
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
import com.android.ctrip.gs.ui.travels.reading.listView.GSMyTravelsListAdapter;
import com.android.ctrip.gs.ui.travels.type.GSMyTravelType;
import com.ctrip.gs.note.media.ImagePathHelper;
import com.ctrip.gs.note.writestory.models.StoryCommunicateModel;

import gs.business.common.eventbus.EventBus;
import gs.business.common.eventbus.eventmodel.RefreshTravelListEvent;
import gs.business.model.api.model.TravelResult;
import gs.business.retrofit2.ServiceGenerator;
import gs.business.retrofit2.models.GetUserTravelListByUidRequestModel;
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

public class MyTravelsNote extends GSBaseFragment implements View.OnClickListener {

    /**
     * Page size sent with every list request. The end of paging is judged from TotalCount, not
     * from this value.
     */
    private static final int pageSize = 10;
    private static String clientAuthKey = "clientAuth";
    /**
     * Drafts built by loadLocalStories carry this TravelType. The click and delete handlers test
     * for it to treat a row as local.
     */
    public static int storyTravelType = 5; //草稿类型
    public static int storyTravelStatus = 5; //草稿状态
    TextView noNoteTip;
    private View tipView;
    /**
     * Read from the arguments and false when there are none. It gates loading drafts, long-press
     * delete, the tip view and the IsOwner request flag.
     */
    boolean isCurrentUser;
    FragmentActivity activity;
    PullToRefreshListView pullRefreshList;
    GSFrameLayout4Loading loadingView;
    GSMyTravelsListAdapter publishedAdapter, draftAdapter, needModifyAdapter;
    View publishEmptyView, draftEmptyView, needModifyEmptyView;
    private View publishContainer;
    private TextView publishedTab, draftTab, needModifyTab;
    private GSTitleView titleView;
    ListView draftListView, needModifyListView;
    private AdapterView.OnItemClickListener itemClickListener = new TravelItemClickListener(this);
    private AdapterView.OnItemLongClickListener itemLongClickListener = new TravelItemLongClickListener(this);


    private boolean isSinglePage = false;
    /**
     * Last page requested, starting at 1. Pull-up advances it, a failed load steps it back, and
     * resume, retry and refresh events reset it to 1.
     */
    int publishPage = 1;
    private String clientAuth = "";
    /**
     * Starts true so the first onResume loads. A successful server delete or opening a draft sets
     * it again, and onResume clears it after reloading.
     */
    boolean needsReload = true;
    /**
     * 1 is published, 2 is drafts and 3 is needs edits, as set in onClick. onResume checks for 2
     * to redraw the draft tab at once.
     */
    private int currentTab = 1;
    /**
     * Backing lists for the need-modify and draft tabs. Their adapters are refilled from these
     * lists, so a removal must hit both the list and the adapter.
     */
    List<TravelResult> needModifyNotes = new ArrayList<>();
    List<TravelResult> draftNotes = new ArrayList<>();

    /**
     * Opens the fragment as its own page for the current user. The arguments turn on the title bar
     * and the outside layout and loading styles.
     */
    public static void launch(Activity activity, String clientAuth) {
        Bundle args = new Bundle();
        args.putBoolean("isSinglePage", true);
        args.putString(MyTravelsNote.clientAuthKey, clientAuth);
        args.putBoolean("isCurrentUser", true);
        args.putBoolean("fromOutside", true);
        GSCommonActivity.start(activity, MyTravelsNote.class, args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity. The stored activity serves the helper listeners for
        // toasts, dialogs and web pages.
        activity = (FragmentActivity) context;
        Bundle args = getArguments();
        if (args != null) {
            isSinglePage = args.getBoolean("isSinglePage", isSinglePage);
            // Read here because onCreateView, which runs after onAttach, picks its layout from
            // this flag.
            fromOutside = args.getBoolean("fromOutside", false);
        }
        // Paired with the unregister in onDetach.
        EventBus.getDefault().register(this);
    }

    boolean fromOutside = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(fromOutside ? R.layout.my_travels_note_list_layout_ext : R.layout.my_travels_note_list_layout, null);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * When the event's flag is set, drops published rows and need-modify notes and requests page 1
     * again. Drafts are left as they are.
     */
    public void onEvent(RefreshTravelListEvent event) {
        if (event.isFlag()) {
            publishedAdapter.clear();
            needModifyNotes.clear();
            publishPage = 1;
            loadTravels(publishPage);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PageCode = "gs_mytravelnotes";
        titleView = (GSTitleView) view.findViewById(R.id.titleView);
        if (isSinglePage) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setTitleText("");
        } else {
            titleView.setVisibility(View.GONE);
        }
        loadingView = (GSFrameLayout4Loading) view.findViewById(R.id.loading_view);
        Bundle args = getArguments();
        View topView = view.findViewById(R.id.my_trNoteList_top_view);

        publishContainer = view.findViewById(R.id.publish_note_container);
        publishEmptyView = view.findViewById(R.id.publish_empty_view);
        draftEmptyView = view.findViewById(R.id.draft_box_empty_view);
        needModifyEmptyView = view.findViewById(R.id.need_modify_empty_view);
        noNoteTip = (TextView) view.findViewById(R.id.no_note_tip);

        publishedTab = (TextView) view.findViewById(R.id.published);
        draftTab = (TextView) view.findViewById(R.id.draft_box);
        needModifyTab = (TextView) view.findViewById(R.id.need_modify);
        draftListView = (ListView) view.findViewById(R.id.draft_box_listView);
        needModifyListView = (ListView) view.findViewById(R.id.need_modify_listView);
        tipView = view.findViewById(R.id.tipTV);
        tipView.setOnClickListener(new TipClickListener(this));

        publishedTab.setOnClickListener(this);
        draftTab.setOnClickListener(this);
        needModifyTab.setOnClickListener(this);
        loadingView.setRefreshListener(new RetryClickListener(this));
        pullRefreshList = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        pullRefreshList.setOnPullUpRefreshListener(pullUpListener);
        publishedAdapter = new GSMyTravelsListAdapter(getActivity());
        draftAdapter = new GSMyTravelsListAdapter(getActivity());
        needModifyAdapter = new GSMyTravelsListAdapter(getActivity());
        pullRefreshList.setAdapter(publishedAdapter);
        draftListView.setAdapter(draftAdapter);
        needModifyListView.setAdapter(needModifyAdapter);

        pullRefreshList.setOnItemClickListener(itemClickListener);
        draftListView.setOnItemClickListener(itemClickListener);
        needModifyListView.setOnItemClickListener(itemClickListener);
        highlightPublishedTab();

        if (args != null) {
            clientAuth = args.getString(clientAuthKey);
            isCurrentUser = args.getBoolean("isCurrentUser");
            // Viewing another user hides the top view and zeroes the publish container's margins.
            if (!isCurrentUser) {
                topView.setVisibility(View.GONE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) publishContainer.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                publishContainer.setLayoutParams(params);
            }
        }
        if (isCurrentUser) {
            pullRefreshList.setOnItemLongClickListener(itemLongClickListener);
            draftListView.setOnItemLongClickListener(itemLongClickListener);
            needModifyListView.setOnItemLongClickListener(itemLongClickListener);
        }
        tipView.setVisibility(isCurrentUser ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reload clears the server data and, for the owner, re-reads drafts from storage. On the
        // draft tab showDrafts redraws them at once; on the other tabs the drafts go into the
        // adapter.
        if (needsReload) {
            publishedAdapter.clear();
            needModifyNotes.clear();
            if (isCurrentUser) {
                draftNotes = loadLocalStories();
                if (currentTab == 2) {
                    showDrafts();
                } else {
                    draftAdapter.addAll(draftNotes);
                }
            }
            publishPage = 1;
            loadTravels(publishPage);

            needsReload = false;
        }
    }

    private PullToRefreshBase.OnPullUpRefreshListener<ListView> pullUpListener = new TravelPullUpListener(this);

    /**
     * Builds and enqueues one page request for the user given by clientAuth. Only page 1 shows the
     * loading mask, styled by fromOutside. TravelListCallback appends rather than replaces, which
     * is why onResume and onEvent clear the adapter before asking for page 1.
     */
    void loadTravels(int page) {
        if (page == 1) {
            loadingView.showLoadingView(fromOutside ? 0 : 9);
        }

        GetUserTravelListByUidRequestModel requestModel = new GetUserTravelListByUidRequestModel();
        requestModel.PageIndex = page;
        requestModel.PageSize = pageSize;
        requestModel.NeedUnreadCount = false;
        requestModel.ClientAuth = clientAuth;
        requestModel.IsOwner = isCurrentUser;
        requestModel.TemplateVersion = 2;
        requestModel.FromMobile = true;
        ServiceGenerator.generate().getUserTravelListbyuid(requestModel).enqueue(new TravelListCallback(this));
    }

    /**
     * Turns each stored story into a TravelResult marked with the draft type and status. The uuid
     * goes into CtripUid so that a click can resume the draft and a delete can remove it. No
     * stored stories gives an empty list.
     */
    private List<TravelResult> loadLocalStories() {
        List<StoryCommunicateModel> noteModels = StoryCommunicateModel.getStories(false);
        List<TravelResult> noteResults = new ArrayList<>();
        if (noteModels.size() > 0) {
            for (StoryCommunicateModel noteModel : noteModels) {
                TravelResult result = new TravelResult();
                result.CoverImageUrl = ImagePathHelper.toImageUrl(noteModel.getCoverUrl());
                result.CtripUid = noteModel.getUuid();
                result.Title = noteModel.getTitle();
                result.TravelType = storyTravelType;
                result.TravelStatus = storyTravelStatus;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // A story with no time keeps PublishTime unset.
                if (noteModel.getTime() != null) {
                    result.PublishTime = sdf.format(noteModel.getTime());
                }
                noteResults.add(result);
            }
        }
        return noteResults;
    }

    /**
     * Splits one page into (published, needs edits). For the owner, notes with the edit status go
     * second and all others first. For other users the second list stays empty. Owner example:
     * statuses edit, check, other give first = [check, other] and second = [edit].
     */
    Pair<List<TravelResult>, List<TravelResult>> splitByStatus(List<TravelResult> travelsResults) {
        List<TravelResult> publishResults = new ArrayList<>();
        List<TravelResult> editResults = new ArrayList<>();
        for (TravelResult result : travelsResults) {
            if (!isCurrentUser) {
                // other users never see notes under review or awaiting edits
                if (result.TravelStatus != GSMyTravelType.TRAVELS_NOTE_CHECK.type && result.TravelStatus != GSMyTravelType.TRAVELS_NOTE_EDIT.type) {
                    publishResults.add(result);
                }
            } else {
                if (result.TravelStatus == GSMyTravelType.TRAVELS_NOTE_EDIT.type) {
                    editResults.add(result);
                } else {
                    publishResults.add(result);
                }
            }
        }
        return new Pair<>(publishResults, editResults);
    }

    /**
     * Sets currentTab, shows the chosen list or its empty view, hides the other tabs' views and
     * updates which tab is selected.
     */
    @Override
    public void onClick(View v) {
        if (v == publishedTab) {
            currentTab = 1;
            if (publishedAdapter.getCount() == 0) {
                publishEmptyView.setVisibility(View.VISIBLE);
                pullRefreshList.setVisibility(View.GONE);
            } else {
                publishEmptyView.setVisibility(View.GONE);
                pullRefreshList.setVisibility(View.VISIBLE);
            }
            draftEmptyView.setVisibility(View.GONE);
            needModifyEmptyView.setVisibility(View.GONE);
            draftListView.setVisibility(View.GONE);
            needModifyListView.setVisibility(View.GONE);
            highlightPublishedTab();
        } else if (v == draftTab) {
            currentTab = 2;
            showDrafts();
            pullRefreshList.setVisibility(View.GONE);
            publishEmptyView.setVisibility(View.GONE);
            needModifyEmptyView.setVisibility(View.GONE);
            needModifyListView.setVisibility(View.GONE);
            draftTab.setSelected(true);
            publishedTab.setSelected(false);
            needModifyTab.setSelected(false);
        } else if (v == needModifyTab) {
            currentTab = 3;
            // The adapter is rebuilt here because TravelListCallback adds only to needModifyNotes,
            // never to this adapter.
            if (needModifyNotes.isEmpty()) {
                needModifyEmptyView.setVisibility(View.VISIBLE);
                needModifyListView.setVisibility(View.GONE);
            } else {
                needModifyEmptyView.setVisibility(View.GONE);
                needModifyListView.setVisibility(View.VISIBLE);
                needModifyAdapter.clear();
                needModifyAdapter.addAll(needModifyNotes);
            }
            pullRefreshList.setVisibility(View.GONE);
            publishEmptyView.setVisibility(View.GONE);
            draftListView.setVisibility(View.GONE);
            draftEmptyView.setVisibility(View.GONE);
            needModifyTab.setSelected(true);
            draftTab.setSelected(false);
            publishedTab.setSelected(false);
        }
    }

    /**
     * With no drafts, shows the empty view. Otherwise it replaces the adapter contents with
     * draftNotes, so calling it again does not duplicate rows.
     */
    private void showDrafts() {
        if (draftNotes.isEmpty()) {
            draftEmptyView.setVisibility(View.VISIBLE);
            draftListView.setVisibility(View.GONE);
        } else {
            draftEmptyView.setVisibility(View.GONE);
            draftListView.setVisibility(View.VISIBLE);
            draftAdapter.clear();
            draftAdapter.addAll(draftNotes);
        }
    }

    private void highlightPublishedTab() {
        publishedTab.setSelected(true);
        draftTab.setSelected(false);
        needModifyTab.setSelected(false);
    }


}
