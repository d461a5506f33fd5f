package com.android.ctrip.gs.ui.common;

import android.support.v4.app.FragmentActivity;

import gs.business.utils.GSStringHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GSHotelEntrance {

    public final static String HOTEL_DETAIL_URL_PREFIX = "http://m.travel.example/webapp/hotel/hoteldetail/";
    public final static String OVERSEA_HOTEL_DETAIL_URL_PREFIX = "http://m.travel.example/webapp/hotel/oversea/hoteldetail/";

    /**
     * 打开酒店详情
     * @param activity
     * @param hotelId
     * @param isDomestic true，打开国内酒店详情。 false，打开国外酒店详情。
     */
    public static void openHotelDetail(FragmentActivity activity, long hotelId, boolean isDomestic) {
        // Both branches open a one-night stay starting today, since days is 1 and atime is null.
        if (isDomestic) {
            openDomesticHotelDetail(activity, hotelId, 1, null);
        } else {
            openOverseasHotelDetail(activity, hotelId, 1, null);
        }
    }

    /**
     * 打开国内酒店详情
     * @param activity
     * @param hotelId
     * @param days 入住天数
     * @param atime 入住时间
     */
    public static void openDomesticHotelDetail(FragmentActivity activity, long hotelId, long days,String atime) {
        // A null activity returns silently and nothing opens.
        if (activity == null) return;
        String addTime;
        // An empty or null atime falls back to today, in yyyyMMdd form, from the device clock and
        // US locale (ASCII digits). Any other atime goes into the URL exactly as passed.
        if (GSStringHelper.isEmpty(atime)){
            addTime=DATE_FORMAT.format(new Date(System.currentTimeMillis()));
        }else{
            addTime=atime;
        }
        GSWebFragment.start(activity, "http://m.travel.example/webapp/hotel/hoteldetail/" + hotelId + ".html?days=" + days + "&atime=" + addTime + "&contrl=2&num=1", null);
    }

    /**
     * 打开国外酒店详情
     * @param activity
     * @param hotelId
     */
    public static void openOverseasHotelDetail(FragmentActivity activity, long hotelId,long days,String atime) {
        // Same rules as the domestic path; only the URL path differs.
        if (activity == null) return;
        String addTime;
        if (GSStringHelper.isEmpty(atime)){
            addTime=DATE_FORMAT.format(new Date(System.currentTimeMillis()));
        }else{
            addTime=atime;
        }
        GSWebFragment.start(activity, "http://m.travel.example/webapp/hotel/oversea/hoteldetail/" + hotelId + ".html?days=" + days + "&atime=" + addTime + "&contrl=2&num=1", null);
    }

    /**
     * Eight digits: a four-digit year, then a two-digit month, then a two-digit day.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.US);

}
