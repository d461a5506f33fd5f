/*
 * Holds one brand entry made of an icon chosen from ImageKeys, a title and a subtitle. The fields
 * have no initial values, so the no-argument constructor leaves all three null. The three-argument
 * constructor at the end fills them at once.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.models;

/**
 * 目的地品牌的入口(图标_标题_副标题)
 */

public class GSLogoTextSubTextModel {

    public enum ImageKeys {
        SVG_HOTEL,
        SVG_VACATION,
        SVG_FLIGHT,
        SVG_SERVICE,
        SVG_ASK,
        SVG_ACCOMPANY,
    }

    /**
     * 图标
     */
    private ImageKeys icon;

    /**
     * 标题
     */
    private String title;

    /**
     * 副标题
     */
    private String subtitle;

    public GSLogoTextSubTextModel() {
    }

    @Override
    public int hashCode() {
        // For an instance made with the no-argument constructor, all three fields are null and
        // this throws NullPointerException. Set the icon, title and subtitle before hashing, for
        // example before adding the instance to a HashSet.
        return (this.icon.hashCode() + this.title.hashCode() + this.subtitle.hashCode());
    }

    public ImageKeys getIcon() {
        return icon;
    }

    public void setIcon(ImageKeys icon) {
        this.icon = icon;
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

    public GSLogoTextSubTextModel(ImageKeys icon, String title, String subtitle)  {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }


}
