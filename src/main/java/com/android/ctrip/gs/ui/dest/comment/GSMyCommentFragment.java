/*
 * Shows the signed-in user's own comments in a pull-to-refresh list, loading them one page at a
 * time through GSCommentController with an auth token. It opens in its own activity through start,
 * which passes the token in the arguments, or joins an existing fragment manager through show,
 * which passes an empty Bundle. onCreateView reads the token, requests the current page and shows
 * the loading view. The retry button and the pull-up gesture both call loadComments, which always
 * sends the current value of page. Results go to a CommentsCallback built with this fragment.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.util.GSFragmentManager;

import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.GSTitleView;
import gs.business.view.widget.pulltorefresh.PullToRefreshBase;
import gs.business.view.widget.pulltorefresh.PullToRefreshListView;

public class GSMyCommentFragment extends GSBaseFragment implements PullToRefreshBase.OnPullUpRefreshListener<ListView> {
    private static String clientAuthKey = "CLIENTAUTH";
    PullToRefreshListView listView;
    /**
     * One-based page number. It only grows, once per pull-up, and a retry resends whatever page it
     * holds.
     */
    int page = 1;
    GSFrameLayout4Loading loadingLayout;
    GSCommentAdapter adapter;
    String authToken = "";
    private GSTitleView titleView;

    public static void start(Activity activity, String authToken) {
        Bundle args = new Bundle();
        args.putString(clientAuthKey, authToken);
        GSCommonActivity.start(activity, GSMyCommentFragment.class, args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PageCode = "MyComments";

        View view = inflater.inflate(R.layout.gs_my_commentlist, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.cmt_list);
        loadingLayout = (GSFrameLayout4Loading) view.findViewById(R.id.loadLayout);
        titleView = (GSTitleView) view.findViewById(R.id.title_from);
        // After show(), the arguments exist but hold no token, so Bundle.getString returns null
        // and authToken becomes null. The title is set on both launch paths.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            authToken = bundle.getString(clientAuthKey);
            titleView.setTitle("点评");
        }
        loadComments();
        loadingLayout.showLoadingView();
        loadingLayout.setRefreshListener(new GSFrameLayout4Loading.onRetryRefreshListener() {
            @Override
            public void onRetryClick() {
                loadComments();
            }
        });
        listView.setOnPullUpRefreshListener(this);
        return view;
    }

    final void loadComments() {
        GSCommentController.requestMyComments(getActivity(), authToken, page, new CommentsCallback(this));
    }

    public static void show(FragmentManager fragmentManager) {
        GSMyCommentFragment fragment = new GSMyCommentFragment();
        fragment.setArguments(new Bundle());
        GSFragmentManager.addFragment(fragmentManager, fragment);
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is incremented before the request, so the first pull-up asks for page 2.
        page++;
        loadComments();
    }
}
