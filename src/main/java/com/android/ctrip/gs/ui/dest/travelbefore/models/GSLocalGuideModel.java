package com.android.ctrip.gs.ui.dest.travelbefore.models;

/**
 * One local guide of a destination as the local-guide grid shows it: photo, name, service line and
 * gender ("男" or "女").
 */
public class GSLocalGuideModel {
    private final String imageUrl;
    private final String title;
    private final String subTitle;
    private final String gender;

    public GSLocalGuideModel(String imageUrl, String title, String subTitle, String gender) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.subTitle = subTitle;
        this.gender = gender;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getGender() {
        return gender;
    }
}
