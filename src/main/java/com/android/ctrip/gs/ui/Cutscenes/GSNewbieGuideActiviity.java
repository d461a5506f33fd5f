/*
 * Runs the first-launch guide: a ViewPager of three GSCutscenesFragment pages plus a row of
 * indicator dots, with the first dot lit. GuideAdapter's constructor fills the activity's pages
 * list, which getItem and getCount then read. The page-change listener gets this activity, so it
 * can reach pointViews. onCreate also stores the app version code and marks the guide as shown in
 * preferences, before the user has swiped through.
 */
package com.android.ctrip.gs.ui.Cutscenes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.ctrip.gs.R;
import gs.business.view.GSBaseActivity;
import gs.business.common.GSPreferencesHelper;
import com.android.ctrip.gs.ui.util.GSDeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class GSNewbieGuideActiviity extends GSBaseActivity {
    List<Fragment> pages;
    private ViewPager pager;
    LinearLayout pointContainer;
    /**
     * Dot i corresponds to pager page i, because dots are created in adapter order.
     */
    ArrayList<ImageView> pointViews = new ArrayList<ImageView>();
    ViewPager.OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gs_activity_guide);
        pager = (ViewPager) findViewById(R.id.dest_guide_pager);
        pointContainer = findViewById(R.id.viewGroup);

        String[] guideTitles = getResources().getStringArray(R.array.startguide);

        // The adapter constructor assigns pages, so getCount is only valid after this line.
        GuideAdapter adapter = new GuideAdapter(getSupportFragmentManager(), guideTitles);

        // All dots share this one params object. 20 px on each side puts 40 px between
        // neighbouring dots.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 20;
        params.rightMargin = 20;
        // 立即显示第一个点是亮的。
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView point = new ImageView(this);

            // The pager opens on page 0, so only that dot starts lit.
            if (i == 0) {
                point.setImageResource(R.drawable.c_point_y);
            } else {
                point.setImageResource(R.drawable.c_point_d); // 暗
            }

            point.setLayoutParams(params);

            pointViews.add(point);

            pointContainer.addView(point);
        }

        // A limit of 2 keeps up to two pages on each side alive. With three pages, every fragment
        // stays created while the user swipes.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(pageChangeListener);

        // Both values are written during onCreate, so the flag is set even if the user leaves the
        // guide early.
        GSPreferencesHelper.getInstance(this).putInt("sp_version_code", GSDeviceHelper.getVersionCode(this));
        GSPreferencesHelper.getInstance(this).putBoolean("sp_isshow_guide", true);
    }


    /**
     * FragmentPagerAdapter calls getItem only when a page's fragment is not already in the
     * manager. Returning prebuilt instances keeps each page's state.
     */
    public class GuideAdapter extends FragmentPagerAdapter {
        public GuideAdapter(FragmentManager fm, String[] data) {
            super(fm);
            pages = new ArrayList<Fragment>();

            // The first AnimationBean argument runs 0, 1, 2 in page order.
            GSCutscenesFragment fragment_one= GSCutscenesFragment.newInstance(new GSCutscenesFragment.AnimationBean(0,
                    R.drawable.app_animation_fragment_page1_bg, R.drawable.app_animation_fragment_page1_show,
                    "60个热门国家速览", "1分钟读懂世界"));
            pages.add(fragment_one);
            GSCutscenesFragment fragment_to= GSCutscenesFragment.newInstance(new GSCutscenesFragment.AnimationBean(1,
                    R.drawable.app_animation_fragment_page2_bg, R.drawable.app_animation_fragment_page2_show,
                    "贴心离线下载攻略", "省时省力省流量"));
            pages.add(fragment_to);
            GSCutscenesFragment fragment_three= GSCutscenesFragment.newInstance(new GSCutscenesFragment.AnimationBean(2,
                    R.drawable.app_animation_fragment_page3_bg, R.drawable.app_animation_fragment_page3_show,
                    "个性特价订阅提醒", "最低价不在错过"));
            pages.add(fragment_three);
        }


        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to size-1 throw, but the pager only asks for positions below
            // getCount.
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

    }
}
