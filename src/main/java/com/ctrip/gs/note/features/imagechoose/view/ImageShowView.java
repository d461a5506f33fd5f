/*
 * A LinearLayout that inflates a ViewPager and a PageIndicator into itself and shows a list of
 * ready-made views as pages. onFinishInflate links the indicator to page scrolls and sets its
 * spacing and drawables. setPageViews then supplies the pages and the dot count. The fields are
 * set only in onFinishInflate, so the view must come from XML inflation before setPageViews is
 * called.
 */
package com.ctrip.gs.note.features.imagechoose.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ctrip.gs.note.R;

import gs.business.utils.DeviceInfoUtil;

import java.util.List;

public class ImageShowView extends LinearLayout {
    ViewPager viewPager;
    PageIndicator indicator;

    public ImageShowView(Context context) {
        this(context, null);
    }

    public ImageShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.show_image_select_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        indicator = (PageIndicator) findViewById(R.id.mIndicator);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);
        // The indicator receives scroll callbacks to move its flow drawable.
        viewPager.addOnPageChangeListener(indicator);
        // Converts 10dp to pixels because the indicator spaces its dots in pixels.
        indicator.setSpacing(DeviceInfoUtil.dpToPx(10.0F));
        // Both drawables are set here because PageIndicator.onMeasure reads the flow drawable
        // whenever a page drawable exists.
        indicator.setPageDrawable(getContext().getResources().getDrawable(R.drawable.hotel_chat_page_indicator));
        indicator.setFlowDrawable(getContext().getResources().getDrawable(R.drawable.hotel_chat_page_indicator_flow));
    }

    public void setIndicatorDrawable(Drawable drawable){

    }
    public void setIndicatorFlowDrawable(Drawable drawable){

    }

    /**
     * views must be non-null here because size() is called on it directly, even though the adapter
     * itself accepts null.
     */
    public void setPageViews(List<View> views){
        ImagePagerAdapter adapter = new ImagePagerAdapter(views);
        viewPager.setAdapter(adapter);
        indicator.setCount(views.size());
    }


    /**
     * The pages are the supplied views themselves. instantiateItem attaches a view and returns it
     * as its own key, so isViewFromObject is an identity check. Each view must have no other
     * parent when it is added.
     */
    class ImagePagerAdapter extends PagerAdapter {

        private List<View> views;
        private int count;
        public ImagePagerAdapter(List<View> views){
            this.views = views;
            // The count is fixed when the adapter is built, so later changes to the list are not
            // reflected.
            this.count = views == null ? 0 : views.size();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }
    }

}
