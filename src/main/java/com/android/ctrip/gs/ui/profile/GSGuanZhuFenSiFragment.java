/*
 * Hosts two tabs, follows and fans, for one user, each an instance of
 * GSGuanZhuFenSiFollowChildFragment. open packs the user, whether it is the signed-in user and a
 * start position into arguments, then shows this fragment through GSCommonActivity. The fragment
 * listens on the event bus between onAttach and onDestroy. Children post
 * GuanZhuFenSiTabTitleChangeEvent after each load, so the tab title shows the list total.
 */
package com.android.ctrip.gs.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import gs.business.common.eventbus.EventBus;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;

public class GSGuanZhuFenSiFragment extends GSBaseFragment {
    public static void open(Activity activity,boolean isCurrentUser,String userClientAuth,int defaultPosition) {
        Bundle b = new Bundle();
        b.putInt("defaultPosition",defaultPosition);
        b.putBoolean("isCurrentUser",isCurrentUser);
        b.putString("userClientAuth",userClientAuth);
        GSCommonActivity.start(activity,GSGuanZhuFenSiFragment.class,b);
    }

    private ViewPager viewPager;
    private SmartTabLayout tabLayout;
    Activity activity;
    private int defaultPosition = 0;
    /**
     * 本页面支持查看他人关注或粉丝列表
     */
    private String userClientAuth = null;
    private boolean isCurrentUser = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity)context;
        Bundle args = getArguments();
        if (args != null) {
            defaultPosition = args.getInt("defaultPosition",defaultPosition);
            userClientAuth = args.getString("userClientAuth",userClientAuth);
            isCurrentUser = args.getBoolean("isCurrentUser",isCurrentUser);
        }
        // Registered here and unregistered in onDestroy; events posted in between reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gs_guan_zhu_fen_si_fragment,container,false);
        view.findViewById(R.id.btnBack).setOnClickListener(new CloseClickListener(this));
        viewPager = (ViewPager)view.findViewById(R.id.viewPager);
        tabLayout = (SmartTabLayout)view.findViewById(R.id.viewPagerTab);
        setupTabs();
        setupViewPager();
        return view;
    }

    private void setupTabs() {
        // Each tab uses a custom layout, and onEventMainThread updates only a tab whose view is a
        // TextView.
        tabLayout.setCustomTabView(R.layout.gs_follow_fans_tab_text,R.id.text);
    }

    /**
     * Both children get the same user and current-user flag. viewPagerPosition 0 marks the first
     * tab and 1 the second, in the order the tabs are added below.
     */
    private void setupViewPager() {
        Bundle b1 = new Bundle();
        b1.putString("userClientAuth",userClientAuth);
        b1.putInt("viewPagerPosition",0);
        b1.putBoolean("isCurrentUser",isCurrentUser);

        Bundle b2 = new Bundle();
        b2.putString("userClientAuth",userClientAuth);
        b2.putInt("viewPagerPosition",1);
        b2.putBoolean("isCurrentUser",isCurrentUser);

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
               getFragmentManager(),
               FragmentPagerItems.with(activity)
               .add("关注",GSGuanZhuFenSiFollowChildFragment.class,b1)
               .add("粉丝",GSGuanZhuFenSiFollowChildFragment.class,b2)
               .create()
        );
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * The event bus runs this method on the main thread, as its name asks, so views can be updated
     * here. An index outside 0..1 falls back to the first tab; for tabIndex 1 and count 8 the
     * title becomes "粉丝8".
     */
    public void onEventMainThread(GuanZhuFenSiTabTitleChangeEvent event) {
        if (event != null) {
            int i = 0;
            if (event.tabIndex >= 0 && event.tabIndex < 2) {
                i = event.tabIndex;
            }
            View v = tabLayout.getTabAt(i);
            if (v != null && v instanceof TextView) {
                ((TextView) v).setText((i == 0 ? "关注" : "粉丝") + event.count);
            }

        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Carries a list total and the tab it belongs to. The constructor takes count first, then
     * tabIndex.
     */
    public static class GuanZhuFenSiTabTitleChangeEvent {
        int tabIndex = 0;
        long count;
        public GuanZhuFenSiTabTitleChangeEvent(long count,int tabIndex) {
            this.count = count;
            this.tabIndex = tabIndex;
        }
    }
}
