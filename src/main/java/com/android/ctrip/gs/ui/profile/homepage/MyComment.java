/*
 * Shows a paged list of a user's comments in a pull-to-refresh list. It runs either as a tab page
 * or, through start, as a standalone screen with its own title bar. Arguments read in onAttach
 * pick the layout, the title visibility and the clientAuth sent with the request. onCreateView
 * builds the views and requests page 1, and each pull-up asks for the page after currentPage.
 * Requests go through the static requestComments, and their results reach CommentListCallback
 * together with the page number that was asked for.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.comment.GSCommentAdapter;
import com.android.ctrip.gs.ui.dest.comment.model.GSCommentItemModel;

import gs.business.common.GSICallBack;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetUserTotalCommentListRequestModel;
import gs.business.utils.GSStringHelper;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.GSTitleView;
import gs.business.view.widget.pulltorefresh.PullToRefreshBase;
import gs.business.view.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 点评列表
 */
public class MyComment extends GSBaseFragment implements PullToRefreshBase.OnPullUpRefreshListener<ListView> {
    /**
     * Number of comments asked for in each request; requestComments takes it as a long.
     */
    private static final long PAGE_SIZE = 10L;

    /**
     * Opens the fragment in a GSCommonActivity as a standalone page for the current user, so
     * onAttach turns on the title bar and the external layout.
     */
    public static void start(Activity context, String clientAuth) {
        Bundle args = new Bundle();
        args.putBoolean("isSinglePage", true);
        args.putString("clientAuth", clientAuth);
        args.putBoolean("isCurrentUser", true);
        args.putBoolean("fromOutside", true);

        GSCommonActivity.start(context, MyComment.class, args);
    }

    PullToRefreshListView commentList;
    GSCommentAdapter adapter;
    GSFrameLayout4Loading loadingLayout;
    boolean isCurrentUser;
    int currentPage = 1;

    private String clientAuth = "";
    private boolean isSinglePage = false;
    boolean fromOutside = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        // Without arguments the defaults stay: not a single page, not from outside, and an empty
        // clientAuth.
        if (args != null) {
            isSinglePage = args.getBoolean("isSinglePage", isSinglePage);
            clientAuth = args.getString("clientAuth");
            isCurrentUser = args.getBoolean("isCurrentUser");
            fromOutside = args.getBoolean("fromOutside", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PageCode = "MyComments";


        View root = inflater.inflate(fromOutside ? R.layout.my_commentlist_layout_ext : R.layout.my_commentlist_layout, container, false);

        GSTitleView titleView = (GSTitleView) root.findViewById(R.id.titleView);
        titleView.setTitle("我的点评");
        // The title bar is only visible when the fragment is its own page; it is hidden when the
        // fragment is embedded as a tab.
        titleView.setVisibility(isSinglePage ? View.VISIBLE : View.GONE);

        commentList = (PullToRefreshListView) root.findViewById(R.id.cmt_list);
        loadingLayout = (GSFrameLayout4Loading) root.findViewById(R.id.loadLayout);
        loadingLayout.showLoadingView(fromOutside ? 0 : 9);
        loadingLayout.setRefreshListener(new MyCommentRetryClickListener(this));
        commentList.setOnPullUpRefreshListener(this);
        // Loading starts as soon as the view exists, so a recreated view always starts again from
        // page 1.
        loadComments(false);

        return root;
    }

    void loadComments(boolean loadMore) {
        // A fresh load always asks for page 1, while a load-more asks for the page after
        // currentPage, for example 3 when currentPage is 2. The page number also goes into the
        // callback so the result can be tied to it.
        int page = loadMore ? currentPage + 1 : 1;
        requestComments(getActivity(), clientAuth, page, PAGE_SIZE, new CommentListCallback(this, page));
    }

    /**
     * @param pageNow   页码
     * @param pageSize  每页的评论数
     */
    public static void requestComments(Context context, String clientAuth, long pageNow, long pageSize, GSICallBack<ArrayList<GSCommentItemModel>, String> parameter) {
        GetUserTotalCommentListRequestModel request = new GetUserTotalCommentListRequestModel();
        // An empty clientAuth marks the request as the owner's own list; a non-empty one asks for
        // that user's list.
        request.Arg.IsOwner = GSStringHelper.isEmpty(clientAuth);
        request.Arg.PageNow = pageNow;
        request.Arg.PageSize = pageSize;
        request.Arg.clientAuth = clientAuth;

        // The API result passes through UserCommentListCallback, which is built with the context,
        // before it reaches the caller's callback.
        GSApiManager.getInstance().getUserTotalCommentList(request, new UserCommentListCallback(context, parameter));

    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
        loadComments(true);
    }
}
