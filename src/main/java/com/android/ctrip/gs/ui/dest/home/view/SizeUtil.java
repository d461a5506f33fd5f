/*
 * Lazily created singleton that reads the display's width, height and density once from the
 * context in GSContextHolder and converts dp to pixels with those metrics.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import gs.business.utils.GSContextHolder;

public class SizeUtil {

    private static volatile SizeUtil instance = null;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private float density = 0;
    /**
     * Field initialisers run before the constructor body, so displayMetrics is ready when the
     * constructor copies from it. GSContextHolder.context must therefore be set before the first
     * getInstance call.
     */
    DisplayMetrics displayMetrics = GSContextHolder.context.getResources().getDisplayMetrics();


    private SizeUtil(){
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;
    }

    /**
     * Double-checked locking on the volatile field means only the first caller builds the
     * instance, while later calls skip the lock.
     */
    public static SizeUtil getInstance() {
        if (instance == null) {
            synchronized (SizeUtil.class) {
                if (instance == null)
                    instance = new SizeUtil();
            }
        }
        return instance;
    }

    public int getScreenWidth(){
        return screenWidth;
    }
    public int getScreenHeight(){
        return screenHeight;
    }
    public float getDensity(){
        return density;
    }

    public int dpToPx(float dp){
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 1.5, 3 dp gives 4.5
        // + 0.5 = 5 px.
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,displayMetrics) + 0.5f);

    }
}
