/*
 * Serializable holder for POI detail fields: position, ids, counts of nearby places, prices, text,
 * images and a comment summary. String fields start as empty strings and lists start as empty
 * ArrayLists, so they are non-null until something assigns null. imageType has no default and
 * starts null; numeric fields start at zero.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GSBasePoiDetailModel implements Serializable {
    /**
     * Fixes the serialization version id instead of letting Java compute one from the class shape.
     */
    private static final long serialVersionUID = 1L;
    public long id;

    public double Longitude;
    public double Latitude;
    public boolean isInChina;
    public long poiId;
    public long districtId;

    public long hotelCount;
    public long restaurantCount;
    public long funnyCount;
    public long sightCount;
    public long groupCount;

    public int hotelPrice;
    public double ticketPrice;
    public String currencyCName = "";
    public String openTime = "";
    public List<String> bookTelList = new ArrayList<String>();
    public String name = "";
    public String egName = "";
    public String districtName = "";
    public String imageType;
    public String imageUrl = "";
    public String address = "";
    public String traffic = "";
    public String feature = "";
    public String introduction = "";
    public double imageCount;
    public String ticketDesc = "";
    public double totalStar;

    public String webUrl = "";
    public String impressionTitle = "";

    public boolean isCollected;

    public double pirce;
    public double commentCount;
    public double commentScore;
    public double headCommentCount;//头图评论数
    public double niceCommentRate;//好评率

    public String commentTime = "";//评论时间
    public String commentContent = "";//评论内容
    /**
     * Holds GSPoiImageModel entries for the pictures attached to the shown comment.
     */
    public List<GSPoiImageModel> commentPictruesList = new ArrayList<GSPoiImageModel>();//评论图片
}
