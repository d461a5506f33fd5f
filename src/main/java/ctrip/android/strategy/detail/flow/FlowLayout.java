package ctrip.android.strategy.detail.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out in lines, like words: a child that does not fit the rest of the line starts
 * the next one. Horizontal lines run left to right (or right to left); vertical ones top to bottom.
 */
public class FlowLayout extends ViewGroup {

    private final FlowLayoutParams config;
    private final List<FlowLine> lines = new ArrayList<FlowLine>();
    /** Offset of each line along the thickness direction. */
    private final List<Integer> lineOffsets = new ArrayList<Integer>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        config = new FlowLayoutParams(context, attrs);
    }

    public void setOrientation(int orientation) {
        config.setOrientation(orientation);
        requestLayout();
    }

    private boolean horizontal() {
        return config.getOrientation() == LinearLayout.HORIZONTAL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxLength = horizontal()
                ? (widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize)
                : (heightMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : heightSize);

        lines.clear();
        lineOffsets.clear();
        FlowLine line = new FlowLine(maxLength, config);
        int longest = 0;
        int lineLength = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.horizontal = horizontal();
            lp.measuredView = child;
            if (!line.getViews().isEmpty() && !line.canFit(child)) {
                lines.add(line);
                longest = Math.max(longest, lineLength);
                line = new FlowLine(maxLength, config);
                lineLength = 0;
            }
            line.addView(child);
            lineLength += lp.getSpacingLength() + lp.getLength();
        }
        if (!line.getViews().isEmpty()) {
            lines.add(line);
            longest = Math.max(longest, lineLength);
        }
        int thickness = 0;
        for (FlowLine flowLine : lines) {
            lineOffsets.add(thickness);
            thickness += flowLine.getLineSize();
        }
        int contentWidth = horizontal() ? longest : thickness;
        int contentHeight = horizontal() ? thickness : longest;
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean rtl = config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < lines.size(); i++) {
            int lineOffset = lineOffsets.get(i);
            int position = 0;
            for (View child : lines.get(i).getViews()) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                int left;
                int top;
                if (horizontal()) {
                    left = position + lp.leftMargin;
                    top = lineOffset + lp.topMargin;
                    position = left + width + lp.rightMargin;
                    if (rtl) {
                        left = innerWidth - left - width;
                    }
                } else {
                    top = position + lp.topMargin;
                    left = lineOffset + lp.leftMargin;
                    position = top + height + lp.bottomMargin;
                }
                child.layout(getPaddingLeft() + left, getPaddingTop() + top,
                        getPaddingLeft() + left + width, getPaddingTop() + top + height);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new LayoutParams(getContext(), attributeSet);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    /**
     * Margins of a child; "length" runs along its line, "thickness" across it.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        boolean horizontal = true;
        private View measuredView;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public int getSpacingLength() {
            return horizontal ? leftMargin + rightMargin : topMargin + bottomMargin;
        }

        public int getSpacingThickness() {
            return horizontal ? topMargin + bottomMargin : leftMargin + rightMargin;
        }

        public int getLength() {
            return measuredView == null ? 0 : horizontal ? measuredView.getMeasuredWidth() : measuredView.getMeasuredHeight();
        }

        public int getThickness() {
            return measuredView == null ? 0 : horizontal ? measuredView.getMeasuredHeight() : measuredView.getMeasuredWidth();
        }
    }
}
