/*
 * Shows a paged list of short travel notes in a pull-to-refresh list, with a write button and a
 * loading view that retries on tap. The fragment owns the items list that NoteListAdapter reads.
 * The pull-up, pull-down, retry and write listeners each receive the fragment itself. loadNotes
 * builds a page request and hands the fragment and an isInit flag to TravelNoteListCallback, which
 * handles the response. Each time the fragment becomes visible, it reloads from the first page.
 */
package com.ctrip.gs.note.features.reading.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ctrip.gs.note.R;

import gs.business.common.TraceUtil;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteRequestModel;
import gs.business.model.api.model.newmodel.Result;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TinyTravelNoteFragment extends GSBaseFragment {

    /**
     * Shared with the adapter by reference, so filling this list and notifying the adapter updates
     * the rows.
     */
    List<Result> items = new ArrayList<>();
    NoteListAdapter adapter;

    /**
     * Photo size sent with each request. Both stay 0 unless assigned from outside.
     */
    public long photoWidth, photoHeight;
    public long pageSize = 20;
    public long pageIndex = 0;
    /**
     * Paging state. totalCount starts at the largest long value.
     */
    public long totalCount = Long.MAX_VALUE;

    GSFrameLayout4Loading loadingView;
    PullToRefreshListView listView;
    private TextView writeButton;
    private FragmentActivity activity;

    public static void start(@NonNull Activity activity) {
        GSCommonActivity.start(activity, TinyTravelNoteFragment.class, null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a FragmentActivity. The adapter and request
        // callbacks use this stored reference.
        this.activity = (FragmentActivity) activity;
        TraceUtil.logSimpleAction(PageCode);
    }

    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gs_tiny_travel_note_fragment, null);
        PageCode = "gs_microtravelnotes";
        isMainPage = true;

        writeButton = (TextView) view.findViewById(R.id.mBtnWrite);
        writeButton.setOnClickListener(new WriteNoteClickListener(this));
        loadingView = (GSFrameLayout4Loading) view.findViewById(R.id.mGSFrameLayout4Loading);
        listView = (PullToRefreshListView) view.findViewById(R.id.mPullRefreshListView);
        // The adapter is built on the fragment's own items list, so both refer to the same list.
        adapter = new NoteListAdapter(items, activity);

        listView.setAdapter(adapter);
        listView.setOnPullUpRefreshListener(new PullUpRefreshListener(this));
        listView.setOnPullDownRefreshListener(new PullDownRefreshListener(this));
        loadingView.setRefreshListener(new RetryClickListener(this));
        // The loading view stays up until the first page arrives, loaded as onHiddenChanged does when shown.
        loadingView.showLoadingView();
        // Starts the first load only when the fragment is not hidden. A hidden fragment loads
        // later, when onHiddenChanged reports false.
        onHiddenChanged(isHidden());

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every switch to visible restarts from page 1, not only the first one.
        if (!hidden) {
            loadNotes(true);
        }
    }

    public void loadNotes(boolean isInit) {
        GSTinyTravelNoteRequestModel model = new GSTinyTravelNoteRequestModel();
        // An init load asks for page 1; otherwise it asks for the page after pageIndex. For
        // example, pageIndex 2 requests page 3.
        model.PageIndex = isInit ? 1 : pageIndex + 1;
        model.PageSize = pageSize;
        model.PhotoWidth = photoWidth;
        model.PhotoHeight = photoHeight;

        // Nothing is returned here; the response is handled only in TravelNoteListCallback.
        GSApiManager.getInstance().getTravelLiveList(model,
                new TravelNoteListCallback(this, activity, isInit));
    }
}
