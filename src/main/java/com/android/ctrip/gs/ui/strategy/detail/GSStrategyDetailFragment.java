/*
 * Opens a full-screen pager of strategy pages at a chosen position. show hands the entity list
 * over through CacheBean and puts only the index, title and cache directory in the fragment
 * arguments. onViewCreated reads both back, flattens every entity's pages into one list and gives
 * that list to a GSStrategyDetailViewPagerAdapter. onDestroy clears the cached list, so a later
 * instance finds data only after show has cached the list again.
 */
package com.android.ctrip.gs.ui.strategy.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import com.android.ctrip.gs.ui.common.CacheBean;
import com.android.ctrip.gs.ui.common.GSFrameLayout4Loading;
import gs.business.common.GSPreferencesHelper;
import com.android.ctrip.gs.ui.strategy.GSStrategyContentsFragment.AllDataEntity;
import com.android.ctrip.gs.ui.strategy.GSStrategyContentsFragment.OnePageEntity;
import com.android.ctrip.gs.ui.util.GSFragmentManager;
import com.android.ctrip.gs.ui.widget.GSTitleView;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class GSStrategyDetailFragment extends GSBaseFragment {

    /*缓存*/
    private static final String cacheNamespace = "GSStrategy-M";
    private static final String listKey = "KEY_LIST";

    private static final String indexKey = "KEY_INDEX";
    private static final String titleKey = "KEY_TITLE";
    private static final String cacheDirKey = "KEY_CACHEDIR";

    /**
     * A null or empty list returns at once and no fragment is added. The list goes through
     * CacheBean rather than the Bundle; only the int and the strings travel as arguments.
     */
    public static void show(FragmentManager fragmentManager, ArrayList<AllDataEntity> lists,
                            int index, String title, String cacheDir) {

        if(lists == null || lists.size() == 0)return;

        CacheBean.put(cacheNamespace, listKey, lists);

        GSStrategyDetailFragment fragment = new GSStrategyDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(indexKey, index);
        bundle.putString(titleKey, title);
        bundle.putString(cacheDirKey, cacheDir);
        fragment.setArguments(bundle);

        GSFragmentManager.addFragment(fragmentManager,fragment);
    }

    private GSFrameLayout4Loading loadingLayout;
    GSTitleView titleView;

    /*引导*/
    RelativeLayout toastLayout;

    /*ui*/
    private ViewPager viewPager = null;
    private GSStrategyDetailViewPagerAdapter pagerAdapter = null;

    private ArrayList<AllDataEntity> dataList = new ArrayList<AllDataEntity>();
    ArrayList<OnePageEntity> pageList = new ArrayList<OnePageEntity>();

    private String cacheDir = null;


    /**
     * Position in the flattened page list, not in the entity list.
     */
    private int index = 0; //去第几个页面
    private String title;  //标题

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        pageName = "TravelguideDetail";

        View v = inflater.inflate(R.layout.gs_fragment_strategy_detail, null);
        titleView = (GSTitleView) v.findViewById(R.id.mTitleView);
        viewPager = (ViewPager) v.findViewById(R.id.mViewPager);
        loadingLayout = (GSFrameLayout4Loading) v.findViewById(R.id.mLoadingLayout);


        toastLayout = (RelativeLayout) v.findViewById(R.id.mToastLayout);

        // The guide overlay is made visible only on the first opening: the preference flag is set
        // to true in the same step, so later openings skip the setVisibility call.
        GSPreferencesHelper preferencesHelper = GSPreferencesHelper.getInstance(getActivity());
        if (!preferencesHelper
                .getBoolean("GS_STRATEGY_TOAST_HADSHOW",
                        false)) {
            preferencesHelper.putBoolean("GS_STRATEGY_TOAST_HADSHOW", true);
            toastLayout.setVisibility(View.VISIBLE);
        }
        toastLayout.setOnClickListener(new ToastClickListener(this));

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading state stays up until the adapter is attached; each early return below
        // replaces it with the empty state.
        loadingLayout.showLoading();

        if(getArguments() != null){
            index = getArguments().getInt(indexKey);
            title = getArguments().getString(titleKey);
            cacheDir = getArguments().getString(cacheDirKey);

            titleView.setTitle(title);
        }

        // If nothing is cached under the key, for example after onDestroy removed it, the fragment
        // ends in the empty state.
        Object listObj = CacheBean.get(cacheNamespace,listKey);
        if(listObj == null){
            loadingLayout.showEmpty();
            return;
        }
        dataList = (ArrayList<AllDataEntity>) listObj;
        // No views are built for an activity that is gone or finishing, since the adapter needs it
        // as its Context.
        if(getActivity() == null || getActivity().isFinishing()){
            loadingLayout.showEmpty();
            return;
        }

        // Pages are concatenated in entity order. For example, entities with 2 and 3 pages give 5
        // pages, and index 3 is the second page of the second entity.
        for(AllDataEntity entity : dataList){
            for(OnePageEntity pageEntity : entity.pages){
                pageList.add(pageEntity);
            }
        }

        pagerAdapter = new GSStrategyDetailViewPagerAdapter(getActivity(),pageList,cacheDir);
        viewPager.setAdapter(pagerAdapter);

        // The page is selected before the listener is set, so this first jump is not reported to
        // PageChangeListener.
        viewPager.setCurrentItem(index);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        loadingLayout.hideLoading();
    }

    @Override
    public void onDestroy() {
        // Drops the cached list so it is not held after the fragment is gone; reopening the detail
        // view needs show to cache it again.
        CacheBean.remove(cacheNamespace); //清除该fragment的缓存
        super.onDestroy();
    }
}
