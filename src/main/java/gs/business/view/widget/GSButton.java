package gs.business.view.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A button with an icon above its text; the icon's size and tint can be set.
 */
public class GSButton extends TextView {

    private Drawable icon;
    private int iconSize;
    private int iconColor;

    public GSButton(Context context) {
        this(context, null);
    }

    public GSButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public void setIconResId(int resId) {
        icon = resId == 0 ? null : getResources().getDrawable(resId).mutate();
        applyIcon();
    }

    /**
     * Width and height of the icon in pixels; 0 keeps its own size.
     */
    public void setIconSize(int size) {
        iconSize = size;
        applyIcon();
    }

    /**
     * 0 shows the icon in its own colours.
     */
    public void setIconColor(int color) {
        iconColor = color;
        applyIcon();
    }

    private void applyIcon() {
        if (icon == null) {
            setCompoundDrawables(null, null, null, null);
            return;
        }
        int w = iconSize > 0 ? iconSize : icon.getIntrinsicWidth();
        int h = iconSize > 0 ? iconSize : icon.getIntrinsicHeight();
        icon.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
        if (iconColor != 0) {
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        } else {
            icon.clearColorFilter();
        }
        setCompoundDrawables(null, icon, null, null);
    }
}
