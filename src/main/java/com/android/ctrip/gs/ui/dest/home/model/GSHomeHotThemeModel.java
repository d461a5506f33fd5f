/*
 * Plain holder for one hot-theme entry: image URL, title, subtitle and link URL, each null until
 * set.
 */
package com.android.ctrip.gs.ui.dest.home.model;

public class GSHomeHotThemeModel {
    private String imageUrl;// 图片
    private String title;// 标题
    private String subtitle;// 子标题
    private String linkUrl;// 链接

    /**
     * Factory that fills a new instance through its setters in one call; every argument, null
     * included, is stored as given with no checks or trimming.
     */
    public static GSHomeHotThemeModel create(String imageUrl, String title, String subtitle, String linkUrl) {
        GSHomeHotThemeModel model = new GSHomeHotThemeModel();
        model.setImageUrl(imageUrl);
        model.setTitle(title);
        model.setSubtitle(subtitle);
        model.setLinkUrl(linkUrl);
        return model;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
