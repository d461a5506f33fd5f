/*
 * Chooses the background setter by the running API level, so one call works on old and new
 * devices.
 */
package gs.business.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View calls that differ between Android versions.
 */
public class ViewCompat {

    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable background) {
        // View.setBackground exists only from API 16; older versions have only
        // setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }
}
