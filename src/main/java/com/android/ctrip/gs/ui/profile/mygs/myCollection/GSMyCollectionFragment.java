/*
 * Hosts the user's favourites as two swipeable tabs, trip locations first and travel notes second,
 * with a GSTabIndicator bound to the ViewPager. The layout is inflated in onCreateView and wired
 * in onViewCreated. There the adapter is built on the child fragment manager, because the tabs are
 * fragments nested inside this one. PageCode is set in onCreate, before the view exists.
 */
package com.android.ctrip.gs.ui.profile.mygs.myCollection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.profile.base.GSProfileBaseFragment;
import com.android.ctrip.gs.ui.widget.GSTabIndicator;

public class GSMyCollectionFragment extends GSProfileBaseFragment {
    private ViewPager viewPager;
    private CollectionPagerAdapter pagerAdapter;
    private GSTabIndicator tabIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageCode = "Favorite";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gs_profile_collection_layout, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.profile_collection_viewpager);
        tabIndicator = (GSTabIndicator) view.findViewById(R.id.profile_collection_indicator);
        // The adapter creates both tab fragments in its constructor, so every call to
        // onViewCreated brings a new adapter with fresh instances.
        pagerAdapter = new CollectionPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        // The first tab is selected explicitly right after binding.
        tabIndicator.setCurrentItem(0);
    }

    private class CollectionPagerAdapter extends FragmentStatePagerAdapter {
        GSProfileBaseFragment tripLocationFragment;
        GSProfileBaseFragment travelsNoteFragment;

        public CollectionPagerAdapter(FragmentManager fm) {
            super(fm);
            tripLocationFragment = new GSMyCollectionTripLocationFragment();
            travelsNoteFragment = new GSMyCollectionTravelsNoteFragment();
        }

        @Override
        public Fragment getItem(int i) {
            // Position 0 maps to the trip-location tab and every other position maps to travel
            // notes, which matches the fixed count of two.
            if (i == 0) {
                return tripLocationFragment;
            } else {
                return travelsNoteFragment;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same 0-or-other split as getItem, so each tab label lines up with
            // its page.
            if (position == 0) {
                return "旅行地点";
            } else {
                return "游记";
            }
        }
    }
}
