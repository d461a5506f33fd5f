/*
 * Extends Button with its background removed and places one drawable on a chosen side. The
 * attribute constructor reads the drawable, width, height and direction from the CtripTextView
 * styleable and passes them to setCompoundDrawable, which sizes the drawable and installs it.
 */
package ctrip.business.login.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import ctrip.business.login.R;

/**
 * A text with one drawable of a given size on one side (0 left, 1 top, 2 right, 3 bottom), set
 * from the layout's attributes or setCompoundDrawable.
 */
public class CtripTextView extends Button {

    public CtripTextView(Context context) {
        super(context);
        setBackgroundDrawable(null);
    }

    public CtripTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundDrawable(null);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CtripTextView);
        Drawable drawable = a.getDrawable(R.styleable.CtripTextView_text_drawable_src);
        int width = a.getDimensionPixelSize(R.styleable.CtripTextView_text_drawable_width, 0);
        int height = a.getDimensionPixelSize(R.styleable.CtripTextView_text_drawable_height, 0);
        int direction = a.getInt(R.styleable.CtripTextView_login_text_drawable_direction, 0);
        // All values are read before recycle, because the TypedArray must not be used after it.
        a.recycle();
        if (drawable != null) {
            setCompoundDrawable(drawable, direction, width, height);
        }
    }

    public void setCompoundDrawable(Drawable drawable, int direction, int width, int height) {
        if (drawable != null) {
            // A width or height of 0 or less falls back to the intrinsic size, e.g. width 0 and
            // height 24 on a 48x48 icon gives 48x24.
            drawable.setBounds(0, 0, width > 0 ? width : drawable.getIntrinsicWidth(),
                    height > 0 ? height : drawable.getIntrinsicHeight());
        }
        Drawable[] d = new Drawable[4];
        // A direction outside 0 to 3 puts the drawable on the left; the other three sides are set
        // to null, so any earlier compound drawables are dropped.
        d[direction >= 0 && direction < 4 ? direction : 0] = drawable;
        setCompoundDrawables(d[0], d[1], d[2], d[3]);
    }
}
