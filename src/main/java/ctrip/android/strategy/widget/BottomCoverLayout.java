/*
 * A LinearLayout that paints a bitmap cover across its full width, in a band ending coverHeight
 * (172dp) from the top. The band's top is coverHeight minus the bitmap's height, fixed in the
 * constructor. onDraw fills in the right edge from the current width and draws only when the view
 * reaches down past the band's top. Children are drawn afterwards, on top.
 */
package ctrip.android.strategy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.gs.strategy.R;

import ctrip.android.strategy.download.DisplayHelper;

public class BottomCoverLayout extends LinearLayout {

    /**
     * Computed once when the class loads, through DisplayHelper.
     */
    public static final int coverHeight = DisplayHelper.toPixelsFromDp(172);

    private Rect coverRect = new Rect();
    private Bitmap coverBitmap;
    private int coverBitmapWidth;
    private int coverBitmapHeight;
    private Paint coverPaint;

    public BottomCoverLayout(Context context) {
        this(context, null);
    }

    /**
     * A ViewGroup skips onDraw unless it has a background or willNotDraw is cleared, so it is
     * cleared here. Children draw after onDraw, so they paint over the cover.
     */
    public BottomCoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);

        // The cast requires the drawable to be a BitmapDrawable; any other type throws
        // ClassCastException here.
        coverBitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.common_head_cover_bootm)).getBitmap();
        coverBitmapWidth = coverBitmap.getWidth();
        coverBitmapHeight = coverBitmap.getHeight();
        coverPaint = new Paint();

        // left stays 0 from new Rect(). For example, with a 60px-tall bitmap and coverHeight 344px
        // (172dp at density 2), the band spans y 284 to 344.
        coverRect.top = coverHeight - coverBitmapHeight;
        coverRect.bottom = coverHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Equivalent to getHeight() > coverHeight - bitmapHeight. With the numbers above, the
        // cover draws only when the view is taller than 284px.
        if(getHeight() + coverBitmapHeight > coverHeight){
            coverRect.right = getWidth();
            // A null source rectangle draws the whole bitmap, scaled into coverRect.
            canvas.drawBitmap(coverBitmap, null, coverRect, coverPaint);
        }
    }
}
