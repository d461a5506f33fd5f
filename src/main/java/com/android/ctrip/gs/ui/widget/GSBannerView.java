/*
 * Shows a list of banners in a ViewPager that appears endless, with one indicator dot per banner
 * and automatic advance. setBanners rebuilds the dots, installs a new adapter, jumps to a page far
 * from zero and starts the auto-scroll timer. Every page index maps to a banner by taking it
 * modulo the banner count. The page-change listener restarts the timer whenever scrolling settles
 * and repaints the dots for the selected page. The selected and unselected dot bitmaps are cached
 * and shared across all dots.
 */
package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.ctrip.gs.R;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.model.BannerList_;
import gs.business.view.widget.GSImageView;

import java.util.ArrayList;
import java.util.List;

public class GSBannerView extends FrameLayout {
    /**
     * Edge length of each dot bitmap in pixels, converted from 6dp.
     */
    private static final int DOT_SIZE = GSDeviceHelper.dpToPx(6.0F);
    private ImageView dotView = null;
    public interface ImageCycleViewListener {

        /**
         * 单击图片事件
         */
        public void onImageClick(int position, View imageView);

        public void loadImage(String url , ImageView view);
    }

    private Context context;
    public ViewPager viewPager;
    private Bitmap selectedDot;
    private Bitmap unselectedDot;
    /**
     * The view keeps this for the single-banner check in scheduleAutoScroll, and the adapter holds
     * its own reference to the same list.
     */
    List<BannerList_>banners=new ArrayList<BannerList_>();

    class ImagePagerAdapter extends PagerAdapter {
        /**
         * Views released by destroyItem are reused by instantiateItem, so paging does not inflate
         * a new image view for each page.
         */
        private ArrayList<GSImageView> recycledViews;
        private List<BannerList_>banners=new ArrayList<BannerList_>();
        Context context;
        final GSBannerView bannerView = GSBannerView.this;
        public ImagePagerAdapter(Context context,  List<BannerList_>banners) {
            this.context = context;
            this.banners=banners;
            recycledViews = new ArrayList<GSImageView>();
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages let the user keep swiping in either direction. The banner
            // shown is always position % dots.length. With no banners there are no pages.
            return banners.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {


            // The page index is mapped using dots.length, which setBanners sets to the same list
            // size. Example: with 3 banners, page 300 shows banner 0 and page 301 shows banner 1.
            String url=banners.get(position %dots.length).ImgUrl ;
            GSImageView v;
            if(recycledViews.isEmpty()) {
                v = new GSImageView(context);
                // Only new views get a click listener; recycled views keep the one they already
                // have.
                v.setOnClickListener(new BannerClickListener(this));
            } else {
                v = recycledViews.remove(0);
            }
            v.setTag(url);
            view.addView(v);
            v.loadImage(url );


            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            GSImageView view = (GSImageView) object;
            container.removeView(view);
            recycledViews.add(view);
        }
    }

    ViewGroup dotContainer;
    /**
     * dots[i] is the indicator for banner i. The array is null until setBanners runs.
     */
    ImageView[] dots;
    
    int currentPosition=0;
    private int selectedColor = Color.WHITE, unselectedColor = Color.WHITE;
	private Handler handler = new Handler();
	/**
	 * BannerAutoScrollTask is given this view. It is posted on handler and removed by
	 * cancelAutoScroll.
	 */
	private Runnable autoScrollTask = new BannerAutoScrollTask(this);


    public GSBannerView(Context context) {
    	this(context, null);
    }

    public GSBannerView(Context context, AttributeSet attrs) {
    	super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.gs_banner_layout,
                this);
        this.context=context;

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setOnTouchListener(new BannerTouchListener(this));

        dotContainer=(ViewGroup) findViewById(R.id.viewGroup);
    }

    public void setBanners(Context context, List<BannerList_> banners){
        // Clears dots from any earlier call so that repeated calls do not stack indicators.
        dotContainer.removeAllViews();
        int dotLength=banners.size() ;
        this.banners=banners;

        dots=new ImageView[dotLength];
        for(int i=0;i<dotLength;i++){

            dotView = new ImageView(this.context);
            dotView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Padding padding=defaultPadding();
            dotView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            dots[i]=dotView;
            // Only the first dot starts selected, matching the start page chosen below.
            dots[i].setImageBitmap(getDotBitmap(i==0));
            dotContainer.addView(dots[i]);
        }


        ImagePagerAdapter adapter=new ImagePagerAdapter(this.context,  banners);
        viewPager.setAdapter(adapter);
        // This multiple of the count shows banner 0 and leaves many pages to swipe back through.
        // Example: with 4 banners the pager starts at page 400.
        viewPager.setCurrentItem(dots.length * 100);
        scheduleAutoScroll();
    }

    public void resumeAutoScroll(){
    	scheduleAutoScroll();
    }
    
    public void pauseAutoScroll(){
    	cancelAutoScroll();
    }
    
    final void scheduleAutoScroll() {
    	// A single banner never auto-scrolls. Any other count, including zero, is scheduled.
    	if(banners.size() == 1) return;
    	
		// Removing first keeps at most one task pending, so repeated calls restart the 2500 ms
		// delay instead of stacking.
		cancelAutoScroll();
		handler.postDelayed(autoScrollTask, 2500);
	}

	final void cancelAutoScroll() {
		handler.removeCallbacks(autoScrollTask);
	}
	
    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            // The delay starts over each time a manual or automatic scroll settles.
            if(state == ViewPager.SCROLL_STATE_IDLE)
				scheduleAutoScroll();
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {}

        @Override
        public void onPageSelected(int postion) {
            currentPosition=postion;
            // The page index is reduced modulo the dot count to select one dot, and every other
            // dot gets the unselected bitmap.
            dots [postion % dots.length].setImageBitmap(getDotBitmap(true));
            for(int i=0;i<dots.length;i++){
                 if(postion%dots.length!=i){
                     dots[i].setImageBitmap(getDotBitmap(false));
                 }
            }
        }
    }
    public Bitmap getDotBitmap(boolean isSelected) {
        Bitmap bitmap;
        if (isSelected) {
            // The cached bitmaps are rebuilt only when missing or recycled, so calling a color
            // setter after a bitmap exists leaves that bitmap unchanged.
            if(selectedDot == null || selectedDot.isRecycled())
                selectedDot = createDotBitmap(true);
            bitmap = selectedDot;
        } else {
            if(unselectedDot == null || unselectedDot.isRecycled())
                unselectedDot = createDotBitmap(false);
            bitmap = unselectedDot;
        }
        return bitmap;
    }

    public  Bitmap createDotBitmap(boolean isSelected) {
        Bitmap bitmap = Bitmap.createBitmap(DOT_SIZE, DOT_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setColor(selectedColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // With a DOT_SIZE of 12, the center and radius are both 6, so the circle fills the bitmap.
        int cx = DOT_SIZE >> 1;
        int cy = DOT_SIZE >> 1;
        int radius = DOT_SIZE >> 1;

        if (isSelected) {
            canvas.drawCircle(cx, cy, radius, paint);
        } else {
            paint.setColor(unselectedColor);
            // Alpha 125 out of 255 draws unselected dots about half transparent, replacing any
            // alpha in unselectedColor.
            paint.setAlpha(125);
            canvas.drawCircle(cx, cy, radius, paint);
        }

        return bitmap;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    public Padding defaultPadding(){
        // Ten pixels on each side between dots and no vertical padding. These are raw pixels, not
        // dp.
        return new Padding(10,0,10,0);
    }

    public class Padding {
        public final int left,top,right,bottom;

        public Padding(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
