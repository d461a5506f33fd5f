package com.android.ctrip.gs.ui.util;

/**
 * One button of a web page's navigation bar or side bar, as the page's nav bar JSON describes it.
 */
public class NavBarItem {
    public String tagname = "";
    public String value = "";
    public String title = "";
    public String id = "";
    public String imagePath = "";
    public String pressedImagePath = "";
    public String httpImageUrl = "";
    public String iconUrl = "";
    public int imageResId;
    public int pressedImageResId;
    public int badgeNumber;
    public int badgeCount;
    public String pageId = "";
    public String businessCode = "";

    public NavBarItem() {
    }

    /**
     * The page gives local images as a file URL or a plain path; Drawable.createFromPath wants the
     * plain path.
     */
    public String resolveImagePath(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("file://")) {
            return path.substring("file://".length());
        }
        return path;
    }
}
