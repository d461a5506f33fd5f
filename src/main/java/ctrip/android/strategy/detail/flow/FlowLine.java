/*
 * Models one line of a flow layout. It collects views and tracks the span of the most recently
 * added view along the line (lineStart to lineEnd), limited by maxLength. It also tracks the
 * line's thickness, the largest thickness-direction spacing, and start and end padding that
 * callers add. canFit tests a measured view against the remaining length in the config's
 * orientation. addView advances the offsets using the view's FlowLayout.LayoutParams.
 */
package ctrip.android.strategy.detail.flow;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 布局行模型，负责对填充View的增删
 */
class FlowLine {

    private final int maxLength;
    private final FlowLayoutParams config;

    private final List<View> views = new ArrayList<View>();

    private int lineStart;     // 行起始位置
    private int lineEnd;        // 行结束位置

    private int paddingStart = 0;   // 前置填充
    private int paddingEnd = 0;     // 后置填充

    private int lineSize;           // 行实际尺寸
    private int maxMargin;         // 行中最大的厚度方向间距

    public FlowLine(int maxLength, FlowLayoutParams config) {
        this.maxLength = maxLength;
        this.config = config;
    }

    /**
     * 添加View
     */
    public void addView(View view) {
        this.addView(views.size(), view);
    }

    /**
     * 添加View
     */
    public void addView(int index, View view) {
        // A view must carry FlowLayout.LayoutParams, or the cast throws ClassCastException.
        FlowLayout.LayoutParams lp = (FlowLayout.LayoutParams) view.getLayoutParams();
        views.add(index, view);
        // The offsets always advance from the current lineEnd, whatever index is given. For
        // example, with lineEnd 100, spacing 8 and length 40, lineStart becomes 108 and lineEnd
        // becomes 148.
        this.lineStart = lineEnd + lp.getSpacingLength();
        this.lineEnd = lineStart + lp.getLength();
        // Thickness keeps the largest spacing-plus-thickness seen among the added views.
        this.lineSize = Math.max(this.lineSize, lp.getSpacingThickness() + lp.getThickness());
        this.maxMargin = Math.max(this.maxMargin, lp.getSpacingThickness());
    }

    /**
     * 是否能填充View
     */
    public boolean canFit(View view) {
        // Only the measured size is compared, without spacing, so the view must already be
        // measured. For example, lineEnd 148 plus width 50 gives 198, which fits a maxLength of
        // 200.
        int length = (config.getOrientation() == LinearLayout.HORIZONTAL) ? view.getMeasuredWidth() : view.getMeasuredHeight();
        return lineEnd + length <= maxLength;
    }

    public int getPaddingStart() {
        return paddingStart;
    }

    public int getLineSize() {
        return lineSize;
    }

    public int getLineStart() {
        return lineStart;
    }

    public int getPaddingEnd() {
        return paddingEnd;
    }

    public List<View> getViews() {
        return views;
    }

    /**
     * 设置行尺寸
     */
    public void setLineSize(int lineSize) {
        // Keeps lineSize minus maxMargin constant. For example, lineSize 30 with maxMargin 6 gives
        // a diff of 24; setting 40 then makes maxMargin 16.
        int diff = this.lineSize - this.maxMargin;
        this.lineSize = lineSize;
        this.maxMargin = lineSize - diff;
    }

    /**
     * 设置行起始位置
     */
    public void setLineStart(int start) {
        // Moves the span while keeping its length. For example, 108..148 moved to start 120
        // becomes 120..160.
        int diff = lineEnd - this.lineStart;
        this.lineStart = start;
        this.lineEnd = diff + start;
    }

    /**
     * 增大起始填充
     */
    public void addPaddingStart(int paddingStart) {
        // Paddings accumulate across calls instead of being replaced.
        this.paddingStart += paddingStart;
    }

    /**
     * 增大结束填充
     */
    public void addPaddingEnd(int paddingEnd) {
        this.paddingEnd += paddingEnd;
    }

}
