/*
 * Static, stateless helpers for note screens. They size a view from an aspect ratio or the screen
 * width, turn empty or zero values into dashes, and build a price label. They also decode raw
 * resources into bitmaps and reformat date strings.
 */
package com.ctrip.gs.note.features.reading.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import gs.business.common.GSDeviceHelper;
import gs.business.utils.GSContextHolder;
import gs.business.utils.GSDateHelper;
import gs.business.utils.GSStringHelper;

import java.io.InputStream;
import java.util.Calendar;

public class NoteViewUtils {

    /**
     * Scales parentWidth by child width over height; when either side is 0 it returns three
     * quarters of parentWidth. For example, child 400x300 with parent 900 gives 900*400/300 =
     * 1200, and child 0x300 with parent 1080 gives 810.
     */
    public static int scaleByRatio(long childWidth, long childHeight, int parentWidth) {
        return (childWidth == 0 || childHeight == 0) ? parentWidth * 3 / 4 : (int) (parentWidth * childWidth / childHeight);
    }

    /**
     * True only for exactly "0". Strings like "00" or "0.0" are not zero, and a null str throws
     * NullPointerException.
     */
    public static boolean isZero(String str) {
        return str.equals("0");
    }

    /**
     * The empty check runs first, so isZero sees only non-empty values. For example, "0" and ""
     * give "--", while "12" is returned as is.
     */
    public static String valueOrDash(String value) {
        return (GSStringHelper.isEmpty(value) || isZero(value)) ? "--" : value;
    }

    /**
     * A zero price gives an empty builder, so the label shows nothing. Any other price, negatives
     * included, gets the currency sign then its digits; 128 gives the sign followed by 128.
     */
    public static SpannableStringBuilder buildPriceText(int price) {
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
        if (price != 0) {
            priceBuilder.append("\uffe5").append(String.valueOf(price));
        }
        return priceBuilder;
    }

    /**
     * 设置游记封面的高度为宽度的0.6
     *
     * @param imageView 封面
     */
    public static void setCoverHeight(View imageView) {
        DisplayMetrics dm = GSContextHolder.context.getResources().getDisplayMetrics();
        int[] size = GSDeviceHelper.getScreenSize(dm);
        // The width is the screen width less 24 dp. For example, 1080 px minus 72 px at density 3
        // is 1008, and the height becomes round(1008 * 0.6) = 605.
        int width = size[0] - GSDeviceHelper.dp2px(24.0f);
        // The view must already have LayoutParams, for example from being inflated into a parent.
        // Otherwise this reference is null.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = Math.round(width * 0.6f);
        imageView.setLayoutParams(layoutParams);
    }


    /**
     * 加载并显示图片
     *
     * @param context 上下文
     * @param imgView 要加载图片的imageView
     * @param resId   图片资源resID
     * @return Bitmap
     */
    public static Bitmap loadImageInto(Context context, ImageView imgView, int resId) {
        Bitmap bitmap = null;
        // A null view returns null before any decoding.
        if (imgView == null) {
            return null;
        }

        bitmap = decodeResourceBitmap(context, resId);
        // Only a decoded bitmap is set. When decoding yields null, the view keeps its current
        // image and null is returned.
        if (bitmap != null) {
            imgView.setImageBitmap(bitmap);
        }

        return bitmap;
    }


    /**
     * 以 RGB_565 解码原始资源图片
     */
    public static Bitmap decodeResourceBitmap(Context context, int resId) {
        Bitmap bitmap = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel and no alpha channel, so any transparency in the
        // resource is lost.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(resId);
            bitmap = BitmapFactory.decodeStream(is, null, opt);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static final String formatDate(String time) {
        String formatTime = "";
        // Needs at least 10 characters after trimming. Shorter or null input gives an empty
        // string.
        if (time != null && time.trim().length() >= 10) {
            // Keeps characters 0-3, 5-6 and 8-9 joined by dots. A YYYY-MM-DD... string becomes
            // YYYY.MM.DD, and everything from index 10 on is dropped.
            formatTime = time.substring(0, 4) + "." + time.substring(5, 7) + "." + time.substring(8, 10);
        }
        return formatTime;
    }

    private static Calendar parseDate(String date) {
        return GSDateHelper.parseCalendar(date);
    }
}
