/*
 * Static helpers for the travel screens turn prices, day counts, dates and tag lists into display
 * text, falling back to "--" or an empty string when there is no value. They also size a view from
 * the screen width, decode drawable resources into bitmaps and count the days between two date
 * strings. They keep no state, and loadBitmapIntoView builds on decodeBitmapResource.
 */
package com.android.ctrip.gs.ui.travels.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.ctrip.gs.GSApplication;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.model.Tag;
import gs.business.utils.GSDateHelper;
import gs.business.utils.GSStringHelper;

import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

public class GSTravelsViewHelper {
  /**
   * s must not be null, because equals is called on it.
   */
  public static boolean isZero(String s) {
    return s.equals("0");
  }

  /**
   * Empty text and "0" both show as "--".
   */
  public static String formatOrDash(String s) {
    return GSStringHelper.isEmpty(s) || isZero(s) ? "--" : s;
  }

  /**
   * Returns true when called with no arguments.
   */
  public static boolean allEmpty(String... s) {
    for (String str : s) {
      if (!GSStringHelper.isEmpty(str)) {
        return false;
      }
    }
    return true;
  }

  /**
   * 0 gives "--", and 35 gives "￥35".
   */
  public static SpannableStringBuilder formatPriceOrDash(int price) {
    if (price == 0) {
      return new SpannableStringBuilder().append("--");
    } else {
      return formatYuan(price);
    }
  }

  public static SpannableStringBuilder formatYuan(int price) {
    SpannableStringBuilder ssbPrice = new SpannableStringBuilder();
    if (price != 0) {
      ssbPrice.append("￥").append(String.valueOf(price));
    }
    return ssbPrice;
  }

  /**
   * Names are separated by a full-width comma with none after the last, and an empty list gives an
   * empty builder.
   */
  public static SpannableStringBuilder joinTagNames(List<Tag> tagList) {
    SpannableStringBuilder spb = new SpannableStringBuilder();
    for (int i = 0; i < tagList.size(); i++) {
      spb.append(tagList.get(i).Name);
      if (i != tagList.size() - 1) spb.append("，");
    }
    return spb;
  }

  /**
   * A count of zero or less gives the empty text, and 3 gives "3天".
   */
  public static String formatDays(long d, boolean nullToEmpty) {
    String emptyText = nullToEmpty ? "" : "--";
    if (d > 0) {
      return String.valueOf(d) + "天";
    }
    return emptyText;
  }

  /**
   * Reads characters 5 and 6 of a yyyy-MM-dd string, so non-empty text needs at least 7
   * characters; "03" parses to 3 and gives "3月".
   */
  public static String formatMonth(String text, boolean nullToEmpty) {
    String emptyText = nullToEmpty ? "" : "--";

    if (GSStringHelper.isEmpty(text)) {
      return emptyText;
    } else {
      String monthText = text.substring(5, 7);
      return Integer.parseInt("" + monthText) + "月";
    }
  }

  /**
   * The view must already have layout params. If dipToPixel(24F) gives 72 on a 1080 px screen, the
   * width is 1008 and the height is 504.
   */
  public static void adjustHeightToHalfWidth(View view) {
    final DisplayMetrics displayMetrics = GSApplication.getInstance().getResources().getDisplayMetrics();
    int[] screenSize = GSDeviceHelper.getScreenSize(displayMetrics);
    int width = screenSize[0] - GSDeviceHelper.dipToPixel(24F);

    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    layoutParams.height = Math.round(width * 0.5f);
    view.setLayoutParams(layoutParams); // 使设置好的布局参数应用到控件
  }

  /**
   * A null imageView returns null without decoding anything.
   */
  public static Bitmap loadBitmapIntoView(Context ctx, ImageView imageView, int drawableId) {
    if (imageView == null) {
      return null;
    }
    Bitmap bitmap = GSTravelsViewHelper.decodeBitmapResource(ctx, drawableId);
    if (bitmap != null) {
      imageView.setImageBitmap(bitmap);
    }
    return bitmap;
  }

  public static Bitmap decodeBitmapResource(Context ctx, int drawableId) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    options.inPurgeable = true;
    options.inInputShareable = true;

    Bitmap bitmap = null;
    try {
      InputStream is = ctx.getResources().openRawResource(drawableId);
      bitmap = BitmapFactory.decodeStream(is, null, options);
      is.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bitmap;
  }

  /**
   * Turns a yyyy-MM-dd style string into yyyy.MM.dd; null, or fewer than 10 characters after
   * trimming, gives an empty string.
   */
  public static final String formatDateDots(String src) {
    if (src == null || src.trim().length() < 10) {
      return "";
    }
    return src.substring(0, 4) + "." + src.substring(5, 7) + "." + src.substring(8, 10);
  }
  
  /**
   * Both strings are reformatted to yyyyMMdd before parsing, and GSTravelsViewModel treats a
   * result of 0 as the same day.
   */
  public static long daysBetween(String a, String b) {
    return GSDateHelper.diffByPrecision(toCalendar(GSDateHelper.formatDateString(a, "yyyyMMdd")), toCalendar(GSDateHelper.formatDateString(b, "yyyyMMdd")), 2);
  }

  private static Calendar toCalendar(String a) {
    return GSDateHelper.parseCalendar(a);
  }


}
