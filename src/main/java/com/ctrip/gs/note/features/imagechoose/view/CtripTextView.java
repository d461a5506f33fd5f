/*
 * A TextView that shows one compound drawable on a chosen side. The drawable, side and size come
 * from XML attributes at construction, or later through setDrawable or setDrawableWithSize. Its
 * size is either the given pixel width and height or the drawable's intrinsic size.
 */
package com.ctrip.gs.note.features.imagechoose.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import ctrip.business.login.R;

public class CtripTextView extends TextView {

    public CtripTextView(Context context) {
        // With null attrs the styled attributes hold only defaults, so no drawable is set here.
        this(context, null);
    }

    public CtripTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.CtripTextView);
        Drawable drawable = attributeArray.getDrawable(R.styleable.CtripTextView_text_drawable_src);
        if(drawable != null){
            int direction = attributeArray.getInt(R.styleable.CtripTextView_login_text_drawable_direction, 0);
            // Any side number outside 0 to 3 falls back to 0.
            if(direction < 0 || direction > 3) {
                direction = 0;
            }
            int width = attributeArray.getDimensionPixelSize(R.styleable.CtripTextView_text_drawable_width, 0);
            int height = attributeArray.getDimensionPixelSize(R.styleable.CtripTextView_text_drawable_height, 0);
            setDrawableWithSize(drawable, direction, width, height);
        }
        // The TypedArray is recycled only after all reads, because reading from it after recycle
        // is not allowed.
        attributeArray.recycle();
    }

    /**
     * Places the drawable on the left at its intrinsic size.
     */
    public void setDrawable(Drawable drawable){
        setDrawableWithSize(drawable, 0, 0, 0);
    }


    /**
     * setCompoundDrawables needs bounds set first, which is why setBounds runs before it.
     * Direction 0 to 3 puts the drawable on the left, top, right or bottom; any other value leaves
     * the drawables unchanged. A size of 0 means the intrinsic size, so width 0 and height 40 on a
     * 24x24 drawable gives 24x40 bounds. A null drawable with a valid direction clears all four
     * sides.
     */
    public void setDrawableWithSize(Drawable drawable, int direction, int width, int height){
        if(drawable != null) {
            drawable.setBounds(0, 0, width == 0 ? drawable.getIntrinsicWidth() : width, height == 0 ? drawable.getIntrinsicHeight() : height);
        }
        switch (direction){
            case 0:
                setCompoundDrawables(drawable, null, null, null);
                break;
            case 1:
                setCompoundDrawables(null, drawable, null, null);
                break;
            case 2:
                setCompoundDrawables(null, null, drawable, null);
                break;
            case 3:
                setCompoundDrawables(null, null, null, drawable);
                break;
        }
    }
}
