/*
 * Resolves a drawable resource id through the AppCompat drawable manager singleton.
 */
package com.ctrip.gs.note.features.imagechoose.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatDrawableManager;

public class DrawableUtil
{

    public DrawableUtil()
    {
    }

    public static Drawable getDrawable(Context context, int i)
    {
        return AppCompatDrawableManager.get().getDrawable(context, i);
    }
}
