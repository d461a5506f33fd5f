/*
 * Draws a horizontal band at vertical offset currentY and height mAnimationHeight: a 5dp orange
 * strip on the left and a translucent light fill from there to the recorded width. start makes the
 * view visible, animates currentY from 0 to the given target with an overshoot curve, and lets
 * FlashViewUpdateListener redraw on each frame. HideFlashViewTask sets it GONE three seconds
 * later. Every window focus change records the width and hides the view, so the width used for the
 * light fill is the one seen at the last focus change.
 */
package ctrip.android.strategy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import ctrip.android.strategy.animator.animation.PropertyAnimator;

import gs.business.utils.DeviceInfoUtil;

public class FlashView extends View {

    private PropertyAnimator mObjectAnimator;
    private Paint mPaintLightYellow = new Paint();
    private Paint mPaintOrange = new Paint();

    private float mWidth = 0;
    private float mAnimationHeight = 0;
    /**
     * Width of the orange strip: 5dp converted to pixels once per instance.
     */
    private float mOrangeWidth = DeviceInfoUtil.dpToPx(5F);
    private float currentY = 0;

    public void setCurrentY(float currentY) {
        this.currentY = currentY;
    }

    public FlashView(Context context) {
        this(context, null);
    }

    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaintLightYellow.setColor(Color.parseColor("#68ffecd7"));
        mPaintOrange.setColor(Color.parseColor("#fda237"));
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // mWidth is only updated here, so before the first focus change the light rectangle has a
        // right edge of 0 and draws nothing.
        mWidth = getWidth();

        invalidate();
        setVisibility(GONE);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, currentY, mOrangeWidth, currentY + mAnimationHeight, mPaintOrange);
        // Starting at mOrangeWidth + 1 leaves a one-pixel gap between the two rectangles.
        canvas.drawRect(mOrangeWidth + 1, currentY, mWidth, currentY + mAnimationHeight, mPaintLightYellow);
    }

    public void start(float currentY, float animationHeight, int repeatCount, float overShoot) {
        setVisibility(VISIBLE);
        mAnimationHeight = animationHeight;
        // The parameter shadows the field: the animation always starts at 0 and ends at the
        // argument, whatever the current offset is.
        mObjectAnimator = PropertyAnimator.ofFloat(this, "currentY", new float[]{0F, currentY});
        mObjectAnimator.setRepeatCount(repeatCount);
        // With overshoot tension above 0, the offset runs past the target and then settles back.
        mObjectAnimator.setInterpolator(new OvershootInterpolator(overShoot));
        mObjectAnimator.addUpdateListener(new FlashViewUpdateListener(this));
        mObjectAnimator.start();

        // The Handler binds to the calling thread's looper. The hide fires after 3000 ms whatever
        // repeatCount is, and each call to start posts another hide.
        new Handler().postDelayed(new HideFlashViewTask(FlashView.this), 3000);
    }
}
