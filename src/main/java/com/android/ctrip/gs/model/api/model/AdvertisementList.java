/*
 * Serializable advertisement entry with a title, a link and an image address, each defaulting to
 * an empty string.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class AdvertisementList implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 广告标题
     */
    public String Title = "";
    /**
     * 广告链接地址
     */
    public String Url = "";
    /**
     * 广告图地址
     */
    public String ImageUrl = "";
}
