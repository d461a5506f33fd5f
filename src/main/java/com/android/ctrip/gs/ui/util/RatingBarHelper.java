/*
 * Converts a score into a star count in half-star steps, using one of two rounding schemes.
 */
package com.android.ctrip.gs.ui.util;

public class RatingBarHelper {
    /**
     * In both parse methods, unparseable text gives 0, but a null string throws
     * NullPointerException, which is not caught.
     */
    public static float parseHalfStarRating(String star) {
        float starNum = 0.0f;
        try {
            return toHalfStarRating(Float.parseFloat(star));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return starNum;
        }
    }

    /**
     * Zero, negative or NaN input becomes 0. A fraction above .5 rounds up and any other fraction
     * becomes .5: 3.2 gives 3.5 and 3.7 gives 4.0.
     */
    public static float toHalfStarRating(float rawRating) {
        if (!(rawRating > 0.0f)) {
            rawRating = 0.0f;
        }
        if (rawRating != ((float) ((int) rawRating))) {
            if (0.5f + rawRating > ((int) rawRating) + 1) {
                return (float) (((int) rawRating) + 1);
            }
            return ((float) ((int) rawRating)) + 0.5f;
        }
        return rawRating;
    }

    public static float parseStarRating(String star) {
        float starNum = 0.0f;
        try {
            return toStarRating(Float.parseFloat(star));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return starNum;
        }
    }

    /**
     * Adding 0.7 sets the cut points: a fraction under about .3 rounds down, about .8 or more
     * rounds up, and anything between gives .5. So 3.2 gives 3.0, 3.5 gives 3.5 and 3.85 gives
     * 4.0.
     */
    public static float toStarRating(float rawRating) {
        if (!(rawRating > 0.0f)) {
            rawRating = 0.0f;
        }
        float tempR = 0.7f + rawRating;
        if (tempR < ((float) (((int) rawRating) + 1))) {
            return (float) ((int) rawRating);
        }
        if (tempR < ((float) (((int) rawRating) + 1)) || tempR >= ((int) rawRating) + 1.5) {
            return (float) (((int) rawRating) + 1);
        }
        return ((float) ((int) rawRating)) + 0.5f;
    }
}
