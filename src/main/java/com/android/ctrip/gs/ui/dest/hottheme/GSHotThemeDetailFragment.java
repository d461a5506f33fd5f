/*
 * Hosts the hot-theme screen. It is started with a theme id and a title, shows a loading view,
 * requests the theme list, and hands the response to ThemeListCallback, which fills the pager.
 * TabClickListener and TabPageChangeListener keep the two tab labels and the pager in step by
 * reaching into this fragment's package-visible view fields, so bindViews must run before any
 * listener or the callback fires. A failed request shows an exception view whose refresh action
 * re-runs loadThemes.
 */
package com.android.ctrip.gs.ui.dest.hottheme;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.HotThemeListRequestModel;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.GSTitleView;

public class GSHotThemeDetailFragment extends GSBaseFragment {

	private GSTitleView                                titleView;


    ViewPager pager;
    TextView chinaTab;
    TextView abroadTab;
    GSFrameLayout4Loading loadingLayout;
    /**
     * Argument keys. KEY_ID and KEY_TITLE are filled by start; KEY_TITLE, KEY_VALUE and
     * KEY_IS_GLOBAL are also used for the per-page arguments built by GSHotThemeAdapter.
     */
    public final static String KEY_ID = "KEY_ID";
    public final static String KEY_TITLE = "KEY_TITLE";
	public final static String KEY_VALUE = "KEY_VALUE";
    public final static String KEY_IS_GLOBAL = "KEY_IS_GLOBAL";

    ViewPager.OnPageChangeListener pageChangeListener =new TabPageChangeListener(this);
    View.OnClickListener tabClickListener = new TabClickListener(this);
	/**
	 * Packs the theme id and title into arguments and opens this fragment inside the common host
	 * activity. A null ThemeId throws when it is unboxed for putLong.
	 */
	public static void start(Activity activity, Long ThemeId,String Title) {
		Bundle args = new Bundle();
		args.putLong(KEY_ID, ThemeId);
		args.putString(KEY_TITLE,Title);
		GSCommonActivity.start(activity, GSHotThemeDetailFragment.class, args);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PageCode = "TopicRecommendation";
			// The fragment instance is retained across configuration changes, so field-held
			// listeners survive while the views are rebuilt in onCreateView.
			setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			View contentView = inflater.inflate(R.layout.gs_home_hottheme, container, false);
			bindViews(contentView);
			// Views must be bound first, because loadThemes immediately uses the title view and
			// the loading layout.
			loadThemes(getArguments());
			loadingLayout.setRefreshListener(new ReloadClickListener(this));
			return contentView;
		}

        /**
         * The parameter receives the fragment's arguments, not saved state. It is passed on to the
         * callback, which reads the title from it. The theme id comes from the arguments, and
         * latitude and longitude are sent as zero.
         */
        void loadThemes(Bundle savedInstanceState){
            titleView.setTitle("当季热门旅行地");
            loadingLayout.showLoadingView();
            HotThemeListRequestModel hotThemeListRequestModel = new HotThemeListRequestModel();
            hotThemeListRequestModel.ThemeId = getArguments().getLong(KEY_ID);
            hotThemeListRequestModel.Latitude = 0.0;
            hotThemeListRequestModel.Longitude = 0.0;
            GSApiManager.getInstance().getHotThemeList(hotThemeListRequestModel,new ThemeListCallback(this,getActivity(),savedInstanceState));
        }
	/**
	 * Wires both tabs to the same listener, which tells them apart by view id.
	 */
	private void bindViews(View v) {
        pager = (ViewPager)v.findViewById(R.id.dest_info_pager);
	    titleView = (GSTitleView)v.findViewById(R.id.title_from);
        loadingLayout = (GSFrameLayout4Loading) v.findViewById(R.id.loading_layout);
        chinaTab = (TextView)v.findViewById(R.id.china);
        abroadTab = (TextView)v.findViewById(R.id.abroad);
        chinaTab.setOnClickListener(tabClickListener);
        abroadTab.setOnClickListener(tabClickListener);
    }

}
