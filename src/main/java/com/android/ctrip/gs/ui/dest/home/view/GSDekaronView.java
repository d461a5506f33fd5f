/*
 * Shows a horizontally paged carousel of GSDekaronItem cards with a row of dot indicators.
 * setItems builds one dot per item and installs a pager adapter that reports Integer.MAX_VALUE
 * pages and maps each page to an item by position modulo the dot count, so paging never reaches an
 * end. The page-change listener uses the same modulo to mark one dot selected. Every dot shares
 * one of two cached bitmaps. Only the two-argument constructor inflates the layout; after the
 * one-argument constructor viewPager and indicatorGroup stay null.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.widget.GSDekaronItem;

import gs.business.common.GSDeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class GSDekaronView extends FrameLayout {

    public ViewPager viewPager;
    ViewGroup indicatorGroup;
    private Bitmap selectedBitmap, unselectedBitmap;
    private ImageView[] dots;
    private int currentPosition = 0;
    private Context context;
    private ImageView dotView = null;
    private int selectedIndex = -1;//默认没图片被选中
    private int itemCount = -1;
    /**
     * Read once, when the class loads, from the application's display metrics; setItems sizes the
     * pager as a fraction of it.
     */
    private final static int screenWidth = GSDeviceHelper.getScreenSize(GSApplication.getInstance().getResources().getDisplayMetrics())[0];
    /**
     * Six dp in pixels; used as both the width and the height of each indicator bitmap.
     */
    private final static int dotSize = GSDeviceHelper.dipToPx(6.0f);

    public GSDekaronView(Context context) {
        super(context);
    }

    /**
     * Turning off child clipping lets the neighbouring pages draw outside the narrowed pager, and
     * the 20 px page margin separates them.
     */
    public GSDekaronView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gs_dekaron_layout, this);

        this.context = context;
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setClipChildren(false);
        viewPager.setPageMargin(20);
        indicatorGroup = (ViewGroup) findViewById(R.id.viewGroup);
    }


    /**
     * Uses the context saved by the constructor, not the context parameter. Each call rebuilds
     * every dot and installs a new adapter. An empty list leaves dots empty, and the adapter's
     * position % dots.length would then throw ArithmeticException.
     */
    public void setItems(Context context, List<GSDekaronItem> items) {
        indicatorGroup.removeAllViews();
        dots = new ImageView[items.size()];
        for (int i = 0; i < dots.length; i++) {
            dotView = new ImageView(this.context);
            // Each dot view is 40x40 px with 10 px side padding from getDotPadding, while the
            // bitmap inside it is only dotSize px.
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(40, 40);
            dotView.setLayoutParams(layoutParam);

            Padding padding = getDotPadding();
            dotView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            dots[i] = dotView;
            // The first dot starts selected, which matches the start page: 5 items give page 500,
            // and 500 % 5 = 0.
            dots[i].setImageBitmap(getIndicatorBitmap(i == 0));
            indicatorGroup.addView(dots[i]);
        }
        // Keeps two pages on each side of the current one attached, so the side pages that show
        // past the pager's edges are already built.
        viewPager.setOffscreenPageLimit(2);

        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this.context, (ArrayList<GSDekaronItem>) items);
        ViewGroup.LayoutParams vgp = viewPager.getLayoutParams();
        // Example: a 1080 px wide screen gives a pager 864 px wide.
        vgp.width = (int) (screenWidth * 0.8);

        viewPager.setLayoutParams(vgp);
        viewPager.setAdapter(pagerAdapter);
        // Start in the middle of the endless page range
        viewPager.setCurrentItem(dots.length * 100);
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int arg0) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Example with 5 dots: index 503 selects dot 3 and resets dots 0, 1, 2 and 4 to the
         * unselected bitmap.
         */
        public void onPageSelected(int index) {
            currentPosition = index;
            dots[index % dots.length].setImageBitmap(getIndicatorBitmap(true));
            for (int i = 0; i < dots.length; i++){
                if (index % dots.length != i) {
                    dots[i].setImageBitmap(getIndicatorBitmap(false));
                }
            }
        }

    }

    private class ImagePagerAdapter extends PagerAdapter {

        private ArrayList<GSDekaronItem> items = new ArrayList<GSDekaronItem>();
        private Context context;

        public ImagePagerAdapter(Context context, ArrayList<GSDekaronItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // A count this large makes the pages effectively endless, and instantiateItem wraps
            // each position back onto the item list.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new card is built for each page, copying its fields from the item at position %
            // dots.length. This relies on dots having the same length as items, which holds
            // because setItems sizes both from the same list. The toString calls need the item's
            // text and name to be non-null.
            GSDekaronItem itemView = new GSDekaronItem(context);
            GSDekaronItem item = items.get(position % dots.length);
            itemView.setContextText(item.getContextText().toString());
            itemView.setName(item.getName().toString());
            itemView.setRating(item.getRating());
            itemView.setDekaronType(item.getCurrentDekaronType());
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are discarded when they move out of the offscreen range, and instantiateItem
            // builds a fresh card the next time that position is shown.
            container.removeView((GSDekaronItem) object);
        }
    }

    /**
     * Each bitmap is drawn lazily on first use and drawn again if it has been recycled. Every dot
     * points at one of these two shared instances.
     */
    public Bitmap getIndicatorBitmap(boolean isSelected) {
        Bitmap bitmap;

        if (isSelected) {
            if(selectedBitmap == null || selectedBitmap.isRecycled())
                selectedBitmap = createDotBitmap(true);
            bitmap = selectedBitmap;
        } else {
            if(unselectedBitmap == null || unselectedBitmap.isRecycled())
                unselectedBitmap = createDotBitmap(false);
            bitmap = unselectedBitmap;
        }

        return bitmap;
    }

    /**
     * The selected dot uses the Paint's default colour, opaque black, and the unselected one uses
     * #cccccc at alpha 125. With dotSize 12, the radius is 6 and the circle is centred at (6, 6),
     * filling the bitmap.
     */
    public Bitmap createDotBitmap(boolean isSelected) {
        Bitmap bitmap = Bitmap.createBitmap(dotSize, dotSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        int radius = dotSize >> 1;

        if (isSelected) {
            canvas.drawCircle(radius, radius, radius, paint);
        } else {
            paint.setColor(Color.parseColor("#cccccc"));
            paint.setAlpha(125);
            canvas.drawCircle(radius, radius, radius, paint);
        }
        return bitmap;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setItemCount(int count) {
        itemCount = count;
    }

    /**
     * Immutable padding values; getDotPadding returns a new instance on each call.
     */
    public class Padding {
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        public Padding(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    public Padding getDotPadding() {
        return new Padding(10, 0, 10, 0);
    }

    public static interface ImageCycleViewListener {

        void onImageClick(int position, View imageView);

        void onImageLoad(String url, ImageView imageView);
    }

}
