/*
 * A row of count page dots drawn from pageDrawable, separated by spacing, with flowDrawable drawn
 * on top. The flow drawable follows ViewPager scrolling through offset. Once a page drawable is
 * set, onMeasure sizes the view exactly to the row, and the flow drawable must be set as well.
 * onPageScrolled recomputes offset from the scroll position and redraws.
 */
package com.ctrip.gs.note.features.imagechoose.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class PageIndicator extends View implements ViewPager.OnPageChangeListener {


    private int count;
    int spacing;
    Drawable pageDrawable;
    Drawable flowDrawable;
    private int offset;
    /**
     * The extra pixels by which the flow drawable is wider than a dot; recomputed at each measure.
     */
    private int extraWidth;


    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getPageDrawable();
        if(drawable != null){
            int pageDrawableWidth = drawable.getIntrinsicWidth();
            int pageDrawableHeight = drawable.getIntrinsicHeight();
            // flowDrawable must be non-null here whenever pageDrawable is set.
            int flowDrawableWidth = flowDrawable.getIntrinsicWidth();
            int flowDrawableHeight = flowDrawable.getIntrinsicHeight();
            extraWidth = 0;
            if(flowDrawableWidth > pageDrawableWidth){
                extraWidth = flowDrawableWidth - pageDrawableWidth;
            }
            // Example: dots 10px wide, flow drawable 20px, count 3 and spacing 30 give extraWidth
            // 10 and a total of 30 + 60 + 10 = 100.
            int totalWidth = pageDrawableWidth * count + (count - 1) * spacing + extraWidth;
            int totalHeight = Math.max(pageDrawableHeight, flowDrawableHeight);
            int widthMeasureSpce = MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY);
            int heightMeasureSpce = MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY);
            setMeasuredDimension(widthMeasureSpce, heightMeasureSpce);
        }
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
    }

    public void setPageDrawable(Drawable drawable) {
        this.pageDrawable = drawable;
        // The drawable must be non-null. Bounds at the origin with intrinsic size let onDraw place
        // it by translating the canvas.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        requestLayout();
    }

    public Drawable getPageDrawable() {
        return pageDrawable;
    }


    public void setFlowDrawable(Drawable drawable) {
        this.flowDrawable = drawable;
        this.flowDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        requestLayout();
    }
    public void setSpacing(int spacing){
        this.spacing = spacing;
        requestLayout();
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getPageDrawable();
        if(drawable == null){
            return;
        }
        canvas.save();
        // The dots are shifted right by half the extra width so that a wider flow drawable at x 0
        // is centred on the first dot. For example, a 20px flow over 10px dots starts the dots at
        // 5.
        canvas.translate(extraWidth / 2, 0);
        for(int i = 0; i < count; i++){
            if(i > 0){
                // Each later dot moves one dot width plus spacing further right.
                canvas.translate(drawable.getIntrinsicWidth(), 0);
                canvas.translate(spacing, 0);
            }
            drawable.draw(canvas);
        }
        canvas.restore();
        if(flowDrawable != null){
            canvas.save();
            // No half-extra shift is applied here, because the flow drawable's left edge is
            // already aligned for centring.
            canvas.translate(offset, 0);
            flowDrawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.d("12345", "position:" + position + ",positionOffset:" + positionOffset);
        // pageDrawable must be set before scrolling begins. offset works out to (width + spacing)
        // * (position + positionOffset). For example, width 10, spacing 30, position 1 and
        // positionOffset 0.5 give 60.
        int width = getPageDrawable().getIntrinsicWidth();
        this.offset = (int) ((width + spacing) * positionOffset + (spacing + width) * position);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
