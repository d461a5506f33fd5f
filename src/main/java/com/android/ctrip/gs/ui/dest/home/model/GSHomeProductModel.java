/*
 * Serializable holder for one product card: a numeric id and six strings for image URL, link URL,
 * product type, price, title and discount. The id starts at 0 and every string at null.
 */
package com.android.ctrip.gs.ui.dest.home.model;

import java.io.Serializable;

public class GSHomeProductModel implements Serializable {
    private static final long serialVersionUID = -4800255124858895401L;

    long id;
    String imgUrl;
    String linkUrl;
    String productType;
    /**
     * Price and discount are Strings, stored exactly as received with no parsing or number checks.
     */
    String price;
    String title;
    String discount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The link accessors are spelled with a lowercase l (getlinkUrl, setlinkUrl), and callers must
     * use that spelling.
     */
    public String getlinkUrl() {
        return linkUrl;
    }

    public void setlinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
