/*
 * EditText that draws a dashed rule under each line of text and continues the rules down to the
 * bottom of the view, like ruled paper, then draws the text on top.
 */
package com.ctrip.gs.note.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class LinedEditText extends EditText {

    /**
     * Distance in pixels below each baseline at which a rule is drawn.
     */
    private final int lineOffset = 7;

    // we need this constructor for LayoutInflater
    public LinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRect = new Rect();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(-2142220208);
        // One-pixel stroke with a dash pattern of 2 on and 1 off, phase 1.
        mPaint.setPathEffect(new DashPathEffect(new float[]{2, 1}, 1));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private Rect mRect;
    private Paint mPaint;

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getLineCount();
        // The one mRect is reused for every line's bounds.
        Rect r = mRect;
        Paint paint = mPaint;
        int baseline = 0;
        for (int i = 0; i < count; i++) {
            baseline = getLineBounds(i, r);
            Path path = new Path();
            path.moveTo(r.left, baseline + lineOffset);
            path.lineTo(r.right, baseline + lineOffset);
            canvas.drawPath(path, paint);

        }
        int height = getHeight();
        int line_height = getLineHeight();

        // Number of rules needed to fill the height: a height of 500 with a line height of 40
        // gives 13, and the rules after the last text line are placed 40 px apart from its
        // baseline.
        int count_empty = height / line_height + 1;

        // fill the rest of the view with empty lines
        if (count < count_empty) {
            for (int i = count; i < count_empty; i++) {
                baseline += line_height;
                Path path = new Path();
                // Uses the left and right of the last text line's bounds.
                path.moveTo(r.left, baseline + lineOffset);
                path.lineTo(r.right, baseline + lineOffset);
                canvas.drawPath(path, paint);
            }
        }
        // Called last so that the text paints over the rules.
        super.onDraw(canvas);
    }
}
