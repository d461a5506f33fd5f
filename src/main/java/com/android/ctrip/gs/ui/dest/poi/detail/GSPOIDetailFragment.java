/*
 * Opens and hosts the detail page of a point of interest. openPoiDetail sends the sight,
 * entertainment, shopping and restaurant types to web pages through GSWebFragment and all other
 * types to this fragment; start always opens this fragment. At creation the arguments supply type,
 * id and name. The type then picks a page code, a body child fragment and a detail request.
 * loadDetail shows the loading view and asks the service whether the point is collected. The
 * shared collected flag drives the collect icon, decides whether a click inserts or cancels the
 * collection, and is posted on the EventBus by finish.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.service.GSTTDSevice;
import com.android.ctrip.gs.ui.util.GSTTDRuleUtil;
import com.android.ctrip.gs.ui.widget.WatcherScrollView;

import gs.business.common.GSH5Url;
import gs.business.common.eventbus.EventBus;
import gs.business.model.api.GSApiCallback;
import gs.business.model.api.model.GSCollectionCancelResponseModel;
import gs.business.model.api.model.GSCollectionInsertResponseModel;
import gs.business.model.api.model.GetEntertainmentDetailAggregateResponseModel;
import gs.business.model.api.model.GetRestaurantDetailResponseModel;
import gs.business.model.api.model.GetShoppingDetailByIdResponseModel;
import gs.business.model.api.model.GetSightDetailAggregateResponseModel;
import gs.business.utils.CheckDoubleClick;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import java.util.Locale;

public class GSPOIDetailFragment extends GSBaseFragment {
    /**
     * Extra key under which finish posts the collected state.
     */
    public static final String IS_COLLECT = "IsCollect";

    TextView titleBarText;
    TextView poiNameView;
    TextView poiEgNameView;
    ProgressBar coverProgress;
    View rootView;

    /**
     * The web branches ignore name and fill the path with an empty prefix, a 0 and the id.
     * Locale.US keeps the digits ASCII, so a sight with id 123 gives
     * "/webapp/you/sight/0/123.html", which GSH5Url expands to a full URL. These branches cast
     * activity to FragmentActivity, and any other activity throws ClassCastException.
     */
    public static void openPoiDetail(Activity activity, int type, String name, long id) {
        GSTTDPoiType poiType = GSTTDPoiType.getPoiType(type);
        switch (poiType) {
            case SIGHT:
                String body = "/webapp/you/sight/%s%d/%d.html";
                String disName = "";
                GSWebFragment.start((FragmentActivity)activity, GSH5Url.getFullUrl(String.format(Locale.US, body, disName, 0, id)), "");
                break;
            case FUNNY:
				String body1 = "/webapp/you/resort/%s%d/%d.html";
				String cityName1 = "";
				GSWebFragment.start((FragmentActivity)activity, GSH5Url.getFullUrl(String.format(Locale.US, body1, cityName1, 0, id)), "");
                break;
            case SHOPPING:
				String body2 = "/webapp/you/shops/%s%d/%d.html";
				String cityName2 = "";
				GSWebFragment.start((FragmentActivity)activity, GSH5Url.getFullUrl(String.format(Locale.US, body2, cityName2, 0, id)), "");
                break;
            case RESTAURANT:
				String body3 = "/webapp/you/foods/%s%d/%d.html";
				String cityName3 = "";
				GSWebFragment.start((FragmentActivity)activity, GSH5Url.getFullUrl(String.format(Locale.US, body3, cityName3, 0, id)), "");
                break;
            // Types without a web page open this fragment through GSCommonActivity, using the same
            // three keys that onCreate reads.
            default:
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_TYPE", type);
                bundle.putString("KEY_NAME", name);
                bundle.putLong("KEY_ID", id);
                GSCommonActivity.start(activity, GSPOIDetailFragment.class, bundle);
                break;
        }
    }

    /**
     * Opens this native detail page for any type, with type, name and id as its arguments.
     */
    public static void start(Activity activity, int type, String name, Long id) {
        // id is a boxed Long, so a null id throws NullPointerException when it is unboxed for
        // putLong.
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", type);
        bundle.putString("KEY_NAME", name);
        bundle.putLong("KEY_ID", id);
        GSCommonActivity.start(activity, GSPOIDetailFragment.class, bundle);
    }

	String poiName = "";
    GSFrameLayout4Loading loadingLayout;

	String subtitle = "";
    /**
     * Decoded from KEY_TYPE in onCreate; it selects the page code, the body fragment and the
     * detail request.
     */
    GSTTDPoiType poiType;
    long poiId;
    WatcherScrollView scrollView;
    ImageView backButton;
    ImageView collectButton;
    ImageView shareButton;
    /**
     * Placed in ft_poi_content. It stays null for any type other than the four handled in
     * onViewCreated.
     */
    GSBaseFragment bodyFragment;

    /**
     * Whether the point is in the user's collection; read by updateCollectIcon, toggleCollect and
     * finish.
     */
    boolean collected;
    FrameLayout writeCommentLayout;
    LinearLayout bottomLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, poiId stays 0, poiName keeps "" and poiType stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
			poiId = bundle.getLong("KEY_ID");
            poiType = GSTTDPoiType.getPoiType(bundle.getInt("KEY_TYPE"));
            poiName = bundle.getString("KEY_NAME");
        }
        // PageCode is inherited from GSBaseFragment; types outside these four leave it unchanged.
        switch (poiType) {
            case SIGHT:
                PageCode = "ViewDetail";
                break;
            case FUNNY:
                PageCode = "EntertainmentDetail";
                break;
            case SHOPPING:
                PageCode = "ShoppingDetail";
                break;
            case RESTAURANT:
                PageCode = "FoodDetail";
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.gs_poi_detail_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        loadingLayout = (GSFrameLayout4Loading)view.findViewById(R.id.loading_layout);
        titleBarText = (TextView)view.findViewById(R.id.mTitlebarText);
        poiNameView = (TextView)view.findViewById(R.id.tv_poi_name);
        poiEgNameView = (TextView)view.findViewById(R.id.tv_poi_egname);
        coverProgress = (ProgressBar)view.findViewById(R.id.pb_load_cover);
        scrollView = (WatcherScrollView)view.findViewById(R.id.scrollView);
		writeCommentLayout = (FrameLayout)view.findViewById(R.id.tv_writecomment_dest);
		bottomLayout = (LinearLayout)view.findViewById(R.id.gs_poi_detail_bottom_lt);

		// Sight and entertainment share GSSightBodyFragment, while shopping and restaurant each
		// get their own body.
		if (poiType == GSTTDPoiType.SIGHT || poiType == GSTTDPoiType.FUNNY) {
			bodyFragment = new GSSightBodyFragment();
		} else if (poiType == GSTTDPoiType.SHOPPING) {
			bodyFragment = new GSShoppingBodyFragment();
		} else if (poiType == GSTTDPoiType.RESTAURANT) {
			bodyFragment = new GSRestaurantBodyFragment();
		}

		backButton = (ImageView)view.findViewById(R.id.mBtnBack);
		backButton.setOnClickListener(new BackClickListener(this));
		collectButton = (ImageView) view.findViewById(R.id.mCollect);
        shareButton = (ImageView) view.findViewById(R.id.mShare);

		// The child fragment manager ties the body to this fragment's lifecycle.
		// commitAllowingStateLoss lets the commit run even after state was saved, at the risk that
		// the change is not restored. With no body the empty transaction is still committed.
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		if (bodyFragment != null)
			ft.replace(R.id.ft_poi_content, bodyFragment);
		ft.commitAllowingStateLoss();

		loadingLayout.setRefreshListener(new ReloadClickListener(this));
		// Must run after loadingLayout is assigned, because loadDetail starts by showing the
		// loading view.
		loadDetail();
        scrollView.setOnScrollListener(new PoiDetailScrollListener(this));
    }

    /**
     * Only the collection-status request is sent here. CollectionJudgeApiCallback gets this
     * fragment and the activity current at this call.
     */
    final void loadDetail() {
		loadingLayout.showLoadingView();
        GSTTDSevice.requestCollectionJudge(poiType, poiId, new CollectionJudgeApiCallback(this, getActivity()));
    }

    /**
     * Shopping is requested by id alone; the other three also pass poiName. Any other type sends
     * no request.
     */
    final void loadDetailByType(GSTTDPoiType poiType){
        if(poiType == GSTTDPoiType.SIGHT) {
            GSTTDSevice.requestSightDetail(poiId, poiName, sightDetailCallback());
        } else if(poiType == GSTTDPoiType.FUNNY) {
            GSTTDSevice.requestEntertainmentDetail(poiId, poiName, entertainmentDetailCallback());
        } else if(poiType == GSTTDPoiType.RESTAURANT) {
            GSTTDSevice.requestRestaurantDetail(poiId, poiName, restaurantDetailCallback());
        } else if(poiType == GSTTDPoiType.SHOPPING) {
            GSTTDSevice.requestShoppingDetail(poiId, shoppingDetailCallback());
        }
    }

    /**
     * Each factory builds a new callback bound to this fragment and to getActivity() at call time,
     * which is null if the fragment is detached by then.
     */
    public GSApiCallback<GetSightDetailAggregateResponseModel> sightDetailCallback() {
        return new SightDetailApiCallback(this, getActivity());
    }
    public GSApiCallback<GetEntertainmentDetailAggregateResponseModel> entertainmentDetailCallback() {
        return new EntertainmentDetailCallback(this, getActivity());
    }
    public GSApiCallback<GetShoppingDetailByIdResponseModel> shoppingDetailCallback() {
        return new ShoppingDetailCallback(this,getActivity());
    }
    public GSApiCallback<GetRestaurantDetailResponseModel> restaurantDetailCallback() {
        return new RestaurantDetailCallback(this,getActivity());
    }

    /**
     * Needs collectButton, so it only works after onViewCreated has run.
     */
    public void updateCollectIcon() {
		if (collected) {
            collectButton.setImageResource(R.drawable.poi_title_collected);
        } else {
            collectButton.setImageResource(R.drawable.poi_title_not_collect);
        }
    }

	public GSApiCallback<GSCollectionInsertResponseModel> collectInsertCallback() {
        return new CollectionInsertCallback(this, getActivity());
    }
    public GSApiCallback<GSCollectionCancelResponseModel> cancelCollectCallback() {
        return new CollectionCancelApiCallback(this, getActivity());
    }
    /**
     * An inner class, so it reads the fragment's collected and poiType. Its own poiId, typeId and
     * bizId shadow the fragment's poiId, and these are the values passed to toggleCollect.
     */
    class CollectClickListener implements View.OnClickListener{
		long poiId;
		long typeId;
		long bizId;
		final GSPOIDetailFragment fragment = GSPOIDetailFragment.this;
        @Override
        public void onClick(View v) {
            // Rapid repeat taps are dropped before any login or network call.
            if (CheckDoubleClick.isDoubleClick())
                return;
            // Logged-out users go through member login, with CollectLoginCallback holding this
            // listener. Logged-in users first get a "收藏" click trace and then the toggle.
            if(!GSLoginManager.isLoggedIn()){
                GSLoginUtil.loginWithMember(getActivity(), new CollectLoginCallback(this));
            } else {
				GSTTDRuleUtil.setPoiDetailClickTaceStr(poiType, "收藏", "", "");
				toggleCollect(collected, poiId, typeId, bizId);
            }
        }
		CollectClickListener(long poiId, long typeId, long bizId){
			this.poiId = poiId;
			this.typeId = typeId;
			this.bizId = bizId;
		}
    }

	/**
	 * The branch follows the field this.collected, not the collected argument. When not collected
	 * it sends an insert with the three ids and two zeros; when collected it sends a cancel with
	 * only poiId and bizId.
	 */
	void toggleCollect(boolean collected, long poiId, long typeId, long bizId){
		if (!this.collected)
			GSTTDSevice.requestCollectionInsert(poiId, typeId, bizId, 0, 0, collectInsertCallback()); // insert collect

		else
			GSTTDSevice.requestCollectionCancel(poiId, bizId, cancelCollectCallback()); // cancel collect
	}

	@Override
	public boolean finish() {
		// Posts an Intent carrying IS_COLLECT to the default EventBus so subscribers receive the
		// final collected state, then returns false.
		Intent data = new Intent();
		data.putExtra(IS_COLLECT, collected);
		EventBus.getDefault().post(data);
		return false;
	}

}
