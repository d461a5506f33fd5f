/*
 * Request body for replying to a travel note: the reply text, source platform, coordinates, device
 * identifiers and the reply ids it relates to. Strings start empty and ReplyIds starts as an empty
 * list, so none of these fields is null on a fresh instance.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddTravelReplyByUidRequestModel extends BaseRequestModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 目的地旅行游记Id
     */
    public long TravelId;
    /**
     * 回复内容
     */
    public String Content = "";
    /**
     * 回复来源编码
     */
    public long Platform;
    /**
     * 纬度
     */
    public double Lat;
    /**
     * 经度
     */
    public double Lon;
    /**
     * IP
     */
    public String Ip = "";
    /**
     * 手机IMEI码
     */
    public String IMEI = "";
    /**
     * 手机ClientId
     */
    public String ClientId = "";
    /**
     * 手机MobileModel
     */
    public String MobileModel = "";
    /**
     * 回复Id集合（父评论Id、子评论Id）
     */
    public List<Long> ReplyIds = new ArrayList<Long>();
}
