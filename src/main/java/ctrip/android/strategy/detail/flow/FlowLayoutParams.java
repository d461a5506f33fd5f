/*
 * Reads a FlowLayout's XML attributes into one configuration: orientation, debug flag, default
 * weight, gravity and layout direction. Each setter normalizes its input, so values from the
 * constructor and later setter calls obey the same rules. Orientation is VERTICAL or else
 * HORIZONTAL, and direction is RTL or else LTR. Weight is never negative, and gravity always
 * carries both a horizontal and a vertical part.
 */
package ctrip.android.strategy.detail.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.gs.strategy.R;

/**
 * FlowLayout的配置类
 */
class FlowLayoutParams {

    /**
     * 使用 {@link LinearLayout#HORIZONTAL} 或者 {@link LinearLayout#VERTICAL}.
     */
    private int orientation = LinearLayout.HORIZONTAL;

    /**
     * Debug专用
     */
    private boolean debugDraw = false;

    /**
     * 默认的权重
     */
    private float weightDefault = 0;

    /**
     * 布局的重力/对其方式
     */
    private int gravity = Gravity.TOP | Gravity.LEFT;

    /**
     * {@link View#LAYOUT_DIRECTION_LTR} or {@link View#LAYOUT_DIRECTION_RTL}
     */
    private int layoutDirection = View.LAYOUT_DIRECTION_LTR;

    public FlowLayoutParams(Context context, AttributeSet attrs) {
        // The TypedArray is recycled in finally, so it is released even when a read or setter
        // throws.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        try {
            setOrientation(ta.getInteger(R.styleable.FlowLayout_android_orientation, LinearLayout.HORIZONTAL));
            setDebugDraw(ta.getBoolean(R.styleable.FlowLayout_debugDraw, false));
            setWeightDefault(ta.getFloat(R.styleable.FlowLayout_weightDefault, 0f));
            // A missing gravity reads as 0, which setGravity turns into TOP | LEFT.
            setGravity(ta.getInteger(R.styleable.FlowLayout_android_gravity, 0));
            setLayoutDirection(ta.getInteger(R.styleable.FlowLayout_layoutDirection, View.LAYOUT_DIRECTION_LTR));
        } finally {
            ta.recycle();
        }
    }

    public int getOrientation() {
        return this.orientation;
    }

    public void setOrientation(int orientation) {
        // Any value other than VERTICAL, including an invalid one, is stored as HORIZONTAL.
        if (orientation == LinearLayout.VERTICAL) {
            this.orientation = orientation;
        } else {
            this.orientation = LinearLayout.HORIZONTAL;
        }
    }

    public boolean isDebugDraw() {
        return this.debugDraw;
    }

    public void setDebugDraw(boolean debugDraw) {
        this.debugDraw = debugDraw;
    }

    public float getWeightDefault() {
        return this.weightDefault;
    }

    public void setWeightDefault(float weightDefault) {
        // Negative weights clamp to 0; for example, -1.5 is stored as 0.
        this.weightDefault = Math.max(0, weightDefault);
    }

    public int getGravity() {
        return this.gravity;
    }

    public void setGravity(int gravity) {
        // Fills in whichever axis is missing. CENTER_HORIZONTAL becomes CENTER_HORIZONTAL | TOP, 0
        // becomes LEFT | TOP, and CENTER already has both axes so it stays unchanged.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
            gravity = gravity | Gravity.LEFT;
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
            gravity = gravity | Gravity.TOP;
        }
        this.gravity = gravity;
    }

    public int getLayoutDirection() {
        return this.layoutDirection;
    }

    public void setLayoutDirection(int layoutDirection) {
        // Anything but RTL, such as the inherit or locale directions, is stored as LTR.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            this.layoutDirection = layoutDirection;
        } else {
            this.layoutDirection = View.LAYOUT_DIRECTION_LTR;
        }
    }

}
