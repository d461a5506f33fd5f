/*
 * A concrete flip card whose two faces are ImageViews inflated from the same one-side layout, with
 * no padding and no tap-to-flip. Callers set each face's background resource and can schedule one
 * delayed flip.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.android.ctrip.gs.R;

public class FlipView extends AbstractFlipView {
    
    /**
     * Assigned in createUpView while the super constructor runs; since it has no initialiser, that
     * assignment is kept.
     */
    ImageView frontImage;
    ImageView backImage;

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reloads the clockwise animators that the super constructor has already loaded.
        setDirection(Direction.CLOCK_WISE);
    }

    @Override
    protected View createUpView() {
        frontImage = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.layout_one_side, this, false);
        return frontImage;
    }

    @Override
    protected View createDownView() {
        backImage = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.layout_one_side, this, false);
        return backImage;
    }

    @Override
    protected int getUpPadding() {
        return 0;
    }

    @Override
    protected int getDownPadding() {
        return 0;
    }

    @Override
    protected boolean isFlipOnClick() {
        return false;
    }

    @Override
    protected void initSides() {
        
    }
    
    public void flipDelayed() {
        // new Handler() binds to the calling thread's Looper, and a FlipViewRunnable for this view
        // is posted after 1200 ms; the log line runs right away, before that delay ends.
        new Handler().postDelayed(new FlipViewRunnable(this), 1200);
        Log.d("flip", "fliped");
    }
    
    public void setFrontBackground(int iconRes) {
        frontImage.setBackgroundResource(iconRes);
    }
    
    public void setBackBackground(int iconRes) {
        backImage.setBackgroundResource(iconRes);
    }

}
