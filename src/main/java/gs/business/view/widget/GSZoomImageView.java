/*
 * Zooms and pans the image by scaling and translating the view itself, not its drawable. Each
 * touch event goes first to a ScaleGestureDetector for pinches and then to a GestureDetector for
 * taps, double taps and drags. Both detectors feed setScale and moveBy, which share the scale
 * field and keep the translation within the range the current scale allows. After every event the
 * parent pager is told whether it may intercept, so paging only happens at 1x with a single finger
 * down.
 */
package gs.business.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image of the image viewer that zooms: pinch or double tap to zoom (up to 4x), drag to move
 * while zoomed. A single tap tells the toggle listener (the viewer shows or hides its controls).
 * While zoomed the pager does not take the drag.
 */
public class GSZoomImageView extends ImageView {

    public interface TouchCallBack {
        void onTouch();
    }

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private TouchCallBack toggleListener;
    private Activity activity;
    private GSZoomViewPager viewPager;
    private int screenWidth;
    private int viewWidth;
    private int viewHeight;
    private float scale = 1f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public GSZoomImageView(Context context) {
        this(context, null);
    }

    public GSZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the change since the previous event, so multiplying compounds
                // it: two steps of 1.5 from 1 give 2.25.
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector keep the gesture; without this it
                // reports no taps, double taps or scrolls.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (toggleListener != null) {
                    toggleListener.onTouch();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 returns to 1, while 1 jumps to 2.
                setScale(scale > 1f ? 1f : DOUBLE_TAP_SCALE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At 1x there is nothing to pan, so the drag is left unconsumed.
                if (scale <= 1f) {
                    return false;
                }
                // The distances are the previous position minus the current one, so they are
                // negated to make the image follow the finger.
                moveBy(-dx, -dy);
                return true;
            }
        });
    }

    public void setOnToggleListener(TouchCallBack listener) {
        toggleListener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setViewPager(GSZoomViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public float getScale() {
        return scale;
    }

    /**
     * 1 shows the whole image; the position is kept inside the image's bounds.
     */
    public void setScale(float newScale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        setScaleX(scale);
        setScaleY(scale);
        // A zero move re-clamps the current translation to the new bounds, so zooming back to 1
        // recentres the image.
        moveBy(0, 0);
    }

    private void moveBy(float dx, float dy) {
        // Width falls back from the set width to the laid-out width and then to the screen width.
        // Height has only the first two, so with both at 0 no vertical pan is allowed.
        float w = viewWidth > 0 ? viewWidth : (getWidth() > 0 ? getWidth() : screenWidth);
        float h = viewHeight > 0 ? viewHeight : getHeight();
        // The view scales about its centre, so it overflows by (scale-1)*w/2 on each side: at 2x
        // on a 1080-wide view it may shift up to 540 either way.
        float maxX = (scale - 1f) * w / 2f;
        float maxY = (scale - 1f) * h / 2f;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (viewPager != null) {
            // This is re-sent on every event, so the pager regains control as soon as the image is
            // at 1x with one finger down.
            viewPager.requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        return true;
    }
}
