/*
 * Shows one place's comments in a pull-to-refresh list, with a statistics header, a star filter
 * and sort labels. start passes the place id, district id, name and GSTTDPoiType as arguments, and
 * onCreateView reads them and wires the views. Every onResume shows the loading view and requests
 * the statistics through GSCommentController. updateHeadLabels turns those statistics into the
 * star and sort label lists that updateDistanceText and updateSortText display. Each pull-up calls
 * loadComments with the stored page, sort and star filter; loadComments requests that page and
 * advances pageIndex.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.comment.model.GSCommentHeadModel;
import com.android.ctrip.gs.ui.dest.comment.view.GSCommentProgress;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.widget.GSListViewAtAll;

import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.GSTitleView;
import gs.business.view.widget.pulltorefresh.PullToRefreshBase;
import gs.business.view.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class GSPoiCommentListFragment extends GSBaseFragment implements PullToRefreshBase.OnPullUpRefreshListener<ListView> {
    View headView;
    PullToRefreshListView listView;
    GSCommentAdapter adapter;
    GSTitleView titleView;
    LinearLayout headLayout;
    GSFrameLayout4Loading loadingLayout;

    long poiId = 0;
    long districtId = 0;
    String poiName = "";
    GSTTDPoiType poiType;
    LinearLayout sortLayout;

    /**
     * The next page to request; numbering starts at 1.
     */
    int pageIndex = 1;
    int sortType = 3;//初始为智能排序 排序类型（1-时间排序 2-有用排序 3-智能排序）
    int starFilter = 0;//初始为全部点评   0-全部 5-很好 4-较好 3-一般 2-较差 1-很差

    RatingBar ratingBar;
    GSCommentProgress progress5, progress4, progress3, progress2, progress1;
    LinearLayout distanceLayout;
    TextView distanceText, sortText, scoreText, titleCount;
    ImageView distanceIcon;
    ImageView sortIcon;
    LinearLayout filterLayout;

    GSListViewAtAll innerListView;

    ArrayList<String> starLabels = new ArrayList<>();
    ArrayList<String> sortLabels = new ArrayList<>();
    /**
     * starIndex and sortIndex point into both the label lists and the static value arrays, since
     * updateHeadLabels builds each label at the same position as its value.
     */
    int starIndex = 0;//初始化为全部点评
    int sortIndex = 0;
    /**
     * Shared by all instances. Position i here is position i in starLabels, so index 1 is the
     * five-star option.
     */
    static int[] starFilterValues = new int[]{0, 5, 4, 3, 2, 1};
    /**
     * Shared by all instances. Smart sorting comes first, so sortIndex 0 means sortType 3.
     */
    static int[] sortTypes = new int[]{3, 1, 2};

    int headCount = 0;//0--don't show head;1--show head

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageCode = "CommentList";
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the statistics reload each time the screen comes back to the
        // front.
        loadingLayout.showLoadingView();
        loadHeadInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gs_poi_commentlist, container, false);
        Bundle bundle = this.getArguments();
        // The arguments must exist, as start provides them; without them getLong is called on null
        // and throws.
        poiId = bundle.getLong("KEY_ID");
        poiName = bundle.getString("KEY_NAME");
        districtId = bundle.getLong("KEY_DISTRICT_ID");
        // KEY_TYPE must hold a GSTTDPoiType, because both loads read poiType.poiType.
        poiType = (GSTTDPoiType) bundle.getSerializable("KEY_TYPE");

        loadingLayout = (GSFrameLayout4Loading) view.findViewById(R.id.loadLayout);
        // Inflated without a parent and added as the list's header below, before any data arrives.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.gs_poi_cmt_head, null);
        titleView = (GSTitleView) view.findViewById(R.id.title_from);
        titleView.setTitle("点评");
        listView = (PullToRefreshListView) view.findViewById(R.id.cmt_list);
        distanceLayout = (LinearLayout) view.findViewById(R.id.distance_lt);
        filterLayout = (LinearLayout) view.findViewById(R.id.filter_layout);
        sortLayout = (LinearLayout) view.findViewById(R.id.sort_lt);
        distanceText = (TextView) view.findViewById(R.id.distance_tv);
        distanceIcon = (ImageView) view.findViewById(R.id.distance_iv);
        sortText = (TextView) view.findViewById(R.id.sort_tv);
        sortIcon = (ImageView) view.findViewById(R.id.sort_iv);

        listView.addHeaderView(headView);

        // A tap on the loading layout's refresh goes to ReloadClickListener, which holds this
        // fragment.
        loadingLayout.setRefreshListener(new ReloadClickListener(this));

        listView.setOnPullUpRefreshListener(this);

        loadingLayout.showLoadingView();
        return view;
    }


    void loadComments(final int pageIndex, int sortType, int starFilter, int userFilter) {
        // A nonzero star filter hides the summary head. With no filter, the head is shown only
        // when headCount is nonzero.
        if (starFilter != 0) {
            headLayout.setVisibility(View.GONE);
        } else {
            if (headCount != 0) {
                headLayout.setVisibility(View.VISIBLE);
            }
        }
        // The pull-up listener is registered again on every load.
        listView.setOnPullUpRefreshListener(this);
        // The callback receives the requested page number, so it can tell which page came back.
        GSCommentController.getCommentList(getActivity(), poiId, districtId, poiType.poiType, pageIndex, sortType, starFilter, userFilter, new CommentListCallback(this, pageIndex));
        // The page number advances as soon as the request is sent; a failed page puts it back, so
        // the next pull-up asks for that page again.
        this.pageIndex = pageIndex + 1;
    }

    /**
     * 获取评论简要信息，统计
     */
    void loadHeadInfo() {
        // The statistics response goes to CommentHeadCallback, which holds this fragment.
        GSCommentController.getCommentStatistic(getActivity(), poiId, districtId, poiType.poiType, new CommentHeadCallback(this));
    }

    //更新筛选选项
    void updateHeadLabels(GSCommentHeadModel head) {
        // Both lists are cleared first, so repeated statistics loads don't add duplicate labels.
        starLabels.clear();
        sortLabels.clear();
        //初始化筛选项
        for (int i = 0; i < starFilterValues.length; i++) {
            int value = starFilterValues[i];
            switch (value) {
                case 0:
                    starLabels.add("全部点评" + "   " + String.valueOf(head.getCommentCount()) + "条");
                    break;
                case 1:
                    starLabels.add("很差" + "   " + String.valueOf(head.getOneStarCount()) + "条");
                    break;
                case 2:
                    starLabels.add("较差" + "   " + String.valueOf(head.getTwoStarCount()) + "条");
                    break;
                case 3:
                    starLabels.add("一般" + "   " + String.valueOf(head.getThreeStarCount()) + "条");
                    break;
                case 4:
                    starLabels.add("较好" + "   " + String.valueOf(head.getFourStarCount()) + "条");
                    break;
                case 5:
                    starLabels.add("很好" + "   " + String.valueOf(head.getFiveStarCount()) + "条");
                    break;
                default:
                    break;
            }
            // If the current starFilter is not in the array, starIndex keeps its previous value.
            if (value == starFilter) {
                starIndex = i;
            }
        }

        for (int i = 0; i < sortTypes.length; i++) {
            int value = sortTypes[i];
            switch (value) {
                case 1:
                    sortLabels.add("时间排序");
                    break;
                case 2:
                    sortLabels.add("有用排序");
                    break;
                case 3:
                    sortLabels.add("智能排序");
                    break;
                default:
                    break;
            }
            // sortType 3 gives sortIndex 0, 1 gives 1 and 2 gives 2; any other value leaves
            // sortIndex unchanged.
            if (value == sortType) {
                sortIndex = i;
            }
        }
    }

    //更新排序文字
    void updateSortText(boolean selected) {
        // updateHeadLabels must have run first, or get on the empty list throws.
        sortText.setText(sortLabels.get(sortIndex));
        if (selected) {
            sortText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ttd_arrow_up), null);
        } else {
            sortText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ttd_arrow_down), null);
        }
    }

    //更新星级选项文字
    final void updateDistanceText(boolean opened) {
        String text = starLabels.get(starIndex);
        // Keeps the text before the first space, so "较好   12条" shows as "较好". Every label built in
        // updateHeadLabels contains a space, so indexOf never returns -1 for them.
        text = text.substring(0, text.indexOf(" "));
        distanceText.setText(text);
        if (opened) {
            distanceText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ttd_arrow_up), null);
        } else {
            distanceText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ttd_arrow_down), null);
        }
    }

    /**
     * The keys written here are the ones onCreateView reads.
     */
    public static void start(Activity activity, long poiId, long districtId, String poiName, GSTTDPoiType poiType) {
        Bundle arguments = new Bundle();
        arguments.putLong("KEY_ID", poiId);
        arguments.putLong("KEY_DISTRICT_ID", districtId);
        arguments.putString("KEY_NAME", poiName);
        arguments.putSerializable("KEY_TYPE", poiType);
        GSCommonActivity.start(activity, GSPoiCommentListFragment.class, arguments);
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests the stored next page with the current sort and star filter; the user filter is
        // always 0.
        loadComments(pageIndex, sortType, starFilter, 0);
    }

}
