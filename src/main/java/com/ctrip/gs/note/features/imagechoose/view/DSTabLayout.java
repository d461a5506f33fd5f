/*
 * A LinearLayout whose inflated children act as tabs, with a bar drawn under the selected one.
 * onFinishInflate registers the layout as each child's click listener. A click marks one child
 * selected, notifies the listener, and stores the index and x position. onMeasure makes the view
 * taller by indicatorThickness pixels and sizes the bar to the selected child. dispatchDraw then
 * paints the bar in that extra strip. selectedIndex, indicatorOffset, indicatorWidth and
 * measuredHeight carry state between these steps.
 */
package com.ctrip.gs.note.features.imagechoose.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DSTabLayout extends LinearLayout implements View.OnClickListener{

    /**
     * indicatorThickness is in raw pixels. tabCount is set only in onFinishInflate, so children
     * added later are not treated as tabs.
     */
    private int indicatorWidth, indicatorThickness = 5, indicatorOffset, measuredHeight, tabCount;
    private int indicatorColor = Color.WHITE;
    OnTabSelectListener listener;
    private Paint indicatorPaint;
    private int selectedIndex;

    public DSTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DSTabLayout(Context context) {
        this(context, null);
    }

    public DSTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(indicatorColor);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener){
        this.listener = listener;
    }

    /**
     * The loop stops at once if the clicked view is not a TextView, so such a child never changes
     * the selection. The listener is called before the bar moves and before the selected states
     * change.
     */
    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabCount; i++){
            View view = getChildAt(i);
            if(!(v instanceof TextView)){
                break;
            }
            if(view == v){
                if(listener != null){
                    listener.onTabSelected(this, v, i);
                }
                moveIndicator(v.getX(), i);
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

    private void moveIndicator(float x, int index) {
        this.selectedIndex = index;
        indicatorWidth = getChildAt(index).getMeasuredWidth();
        // selectedIndex is always stored. indicatorWidth comes from that child here and again at
        // each measure.
        if(indicatorOffset == (int)x){
            return;
        }
        indicatorOffset = (int) x;
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tabCount = getChildCount();
        for(int i = 0; i < tabCount; i++){
            getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This is the children's height before the extra strip is added, and the bar is drawn
        // starting at that y.
        measuredHeight = getMeasuredHeight();
        if(getChildCount() > 0){
            // selectedIndex starts at 0, so the first child sets the bar width before any click.
            indicatorWidth = getChildAt(selectedIndex).getMeasuredWidth();
        } else {
            indicatorWidth = 0;
        }
        setMeasuredDimension(getMeasuredWidth(), measuredHeight + indicatorThickness);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Example: offset 120, width 100, height 48 and thickness 5 give the rectangle (120, 48,
        // 220, 53).
        canvas.drawRect(new Rect(indicatorOffset, measuredHeight, indicatorOffset + indicatorWidth, measuredHeight + indicatorThickness), indicatorPaint);
    }

    public interface OnTabSelectListener{
        public void onTabSelected(ViewGroup tabLayout, View v, int positon);
    }
}
