/*
 * Shows one tab of a user's follow or fans list and loads it a page at a time. Arguments from the
 * parent fragment choose the user, the tab (position 0 or 1) and whether the user is the signed-in
 * one. loadData requests the next page through the network service, and onListLoaded and
 * onLoadError are the entry points for results. They append rows, update the loading mask and post
 * the total to the parent's tab title. Pull-up and the retry button both call loadData again, so
 * each continues after the rows already held.
 */
package com.android.ctrip.gs.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.widget.recyclerview.MListAdapter;

import gs.business.common.GSDeviceHelper;
import gs.business.common.eventbus.EventBus;
import gs.business.retrofit2.ServiceGenerator;
import gs.business.retrofit2.models.newmodel25.FriendUserList;
import gs.business.retrofit2.models.newmodel25.GetFollowListForAppRequestModel;
import gs.business.retrofit2.models.newmodel25.GetFriendListForAppRequestModel;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class GSGuanZhuFenSiFollowChildFragment extends GSBaseFragment {
    /**
     * Holds the row views, looked up once per inflated row; FollowListAdapter fills them.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView userNameView;
        TextView userLevelView;
        TextView travelView;
        TextView commentView;
        TextView paipaiView;


        ItemViewHolder(View view) {
            super(view);
            avatarView = (ImageView) view.findViewById(R.id.imageAvatar);
            userNameView = (TextView) view.findViewById(R.id.textUserName);
            userLevelView = (TextView) view.findViewById(R.id.textUserLevel);
            travelView = (TextView) view.findViewById(R.id.textTravel);
            commentView = (TextView) view.findViewById(R.id.textComment);
            paipaiView = (TextView) view.findViewById(R.id.textPaiPai);
        }
    }
    /**
     * Set in onAttach. The adapter uses it to inflate rows, and the click listener uses it to open
     * profiles.
     */
    Activity activity;
    /**
     * Number of rows requested per call.
     */
    private static final int PAGE_SIZE = 15;
    /**
     * 40 dp converted to pixels once and used as the avatar size for image loading.
     */
    static final int AVATAR_SIZE = GSDeviceHelper.dp2px(40.0F);

    private PullToRefreshListView listView;
    private GSFrameLayout4Loading loadingLayout;
    /**
     * Holds the FollowListAdapter once initListView has run; the adapter reads its items back
     * through this field.
     */
    MListAdapter<FriendUserList,ItemViewHolder> adapter = null;
    /**
     * Holds every loaded row in order; its size decides where the next page starts.
     */
    private List<FriendUserList> users = new ArrayList<>();

    private boolean isFollowList = true;//是关注列表，否则粉丝列表
    private int viewPagerPosition = 0;
    //是否是当前登录用户的界面
    private boolean isCurrentUser = false;
    private String userClientAuth = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity)context;
        Bundle args = getArguments();
        if (args != null) {
            userClientAuth = args.getString("userClientAuth",userClientAuth);
            viewPagerPosition = args.getInt("viewPagerPosition",viewPagerPosition);
            isCurrentUser = args.getBoolean("isCurrentUser",isCurrentUser);
        }
        // Position 0, the first tab, sets isFollowList; any other value clears it.
        isFollowList = viewPagerPosition == 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gs_follow_child_fragment,container,false);
        listView = (PullToRefreshListView)view.findViewById(R.id.listView);
        loadingLayout = (GSFrameLayout4Loading)view.findViewById(R.id.frameLayoutLoading);
        initListView();
        // Retry on the error view reloads through loadData.
        loadingLayout.setRefreshListener(new LoadRetryListener(this));
        loadingLayout.showLoadingView();
        loadData();
        return view;
    }

     final void loadData() {
        // When isFollowList is set (position 0) this requests getFriendListForApp; position 1
        // requests getFollowListForApp. Both calls pass isRefresh as false, so results are
        // appended.
        if(isFollowList) {
            loadFriendList(false);
        } else {
            loadFollowList(false);
        }
    }



    private void initListView() {
        listView.setOnPullUpRefreshListener(new PullUpRefreshListener(this));
        adapter = new FollowListAdapter(this,activity,users);
        listView.setAdapter(adapter);

    }

    private void loadFollowList(final boolean isRefresh) {
        GetFollowListForAppRequestModel requestModel = new GetFollowListForAppRequestModel();
        requestModel.ClientAuth = userClientAuth;
        // StartNum is 1-based: with 30 rows held, the request asks for 15 more starting at 31.
        // isRefresh would restart at 1, but the calls shown always pass false.
        requestModel.StartNum = isRefresh ? 1 : users.size() + 1;
        requestModel.Count = PAGE_SIZE;
        ServiceGenerator.generate().getFollowListForApp(requestModel).enqueue(new FollowListCallback(this));
    }

    private void loadFriendList(final boolean isRefresh) {
        GetFriendListForAppRequestModel requestModel = new GetFriendListForAppRequestModel();
        requestModel.ClientAuth = userClientAuth;
        requestModel.StartNum = isRefresh ? 1 : users.size() + 1;
        requestModel.Count = PAGE_SIZE;
        ServiceGenerator.generate().getFriendListForApp(requestModel).enqueue(new FriendListCallback(this));
    }

    void onListLoaded(List<FriendUserList> userList,long totalCount) {
        // Tab index 0 or 1 follows the parent's tab order, so the parent puts totalCount in the
        // matching title.
        EventBus.getDefault().post(new GSGuanZhuFenSiFragment.GuanZhuFenSiTabTitleChangeEvent(totalCount,isFollowList ? 0 : 1));
        loadingLayout.hideAllMask();
        listView.onRefreshComplete();
        if(userList != null && !userList.isEmpty()) {
            users.addAll(userList);
            adapter.notifyDataSetChanged();
            // For a totalCount of 32, pages of 15, 15 and 2 bring users to 32, and the
            // no-more-data footer appears after the third page.
            if (users.size() >= totalCount) {
                listView.showNoMoreData();
            }
        }
        // Checked after appending, so the empty view shows only when no rows are held. The tip
        // depends on the tab and on whether this is the signed-in user's own list.
        if(users.isEmpty()) {
            loadingLayout.showEmptyView();
            if(isCurrentUser) {
                loadingLayout.setEmptyViewTip(isFollowList? "您尚未关注任何人" : "您尚未被任何人关注");
            } else {
                loadingLayout.setEmptyViewTip(isFollowList? "该用户尚未关注任何人" : "该用户尚未被任何人关注");
            }
        }
    }

    void onLoadError(int errorCode,String errorMsg) {
        // Shows the error view for the code. Its retry calls loadData, which continues after the
        // rows already held.
        loadingLayout.showExceptionView(errorCode);
        listView.onRefreshComplete();
    }


}
