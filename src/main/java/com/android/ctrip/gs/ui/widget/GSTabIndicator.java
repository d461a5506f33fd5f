/*
 * Takes over the pager's single page-change listener in setViewPager and forwards every event to
 * the listener set on this view, highlighting the new tab first when a page is selected.
 * setViewPager must come before notifyDataSetChanged or setCurrentItem, which both read viewPager.
 * notifyDataSetChanged rebuilds the tabs from the adapter and must be called again whenever its
 * pages or titles change.
 */
package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, titled by the adapter's page titles. The tab of the
 * current page is highlighted; a tap on a tab turns to its page.
 */
public class GSTabIndicator extends HorizontalScrollView {

    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFF33BBFF;

    ViewPager viewPager;
    private final LinearLayout tabLayout;
    private ViewPager.OnPageChangeListener listener;
    /**
     * One listener instance serves every tab; each tab carries its own index.
     */
    private final TabClickListener tabClickListener = new TabClickListener(this);

    public GSTabIndicator(Context context) {
        this(context, null);
    }

    public GSTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport plus zero-width, weight-1 tabs share the visible width equally, e.g. four
        // tabs on a 1080-pixel strip get about 270 pixels each.
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // setOnPageChangeListener replaces any listener already on the pager, so other code must
        // listen through this view's setOnPageChangeListener instead.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // getChildAt returns null for a position with no tab, and highlightTab(null) then
                // clears every tab.
                highlightTab((TabView) tabLayout.getChildAt(position));
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Old tabs are dropped and recreated, so the highlight is recomputed from the pager's
        // current item.
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TabView tab = new TabView(getContext());
            tab.index = i;
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setOnClickListener(tabClickListener);
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (count > 0) {
            highlightTab((TabView) tabLayout.getChildAt(viewPager.getCurrentItem()));
        }
    }

    /**
     * May be set before or after setViewPager, since the forwarding listener reads the field on
     * each event.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int index) {
        setCurrentItem(index);
    }

    public void setCurrentItem(int index) {
        viewPager.setCurrentItem(index);
        // The highlight is set here directly, without relying on the pager's callback; an index
        // with no tab changes no highlight.
        if (index >= 0 && index < tabLayout.getChildCount()) {
            highlightTab((TabView) tabLayout.getChildAt(index));
        }
    }

    public void highlightTab(TabView selected) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TabView tab = (TabView) tabLayout.getChildAt(i);
            boolean on = tab == selected;
            tab.setSelected(on);
            tab.setTextColor(on ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /**
     * One tab: its title and the index of its page.
     */
    public static class TabView extends TextView {
        int index;

        public TabView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // 10 dp converted to pixels; at density 3.0 the padding is 30 pixels on each side.
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
        }
    }
}
