/*
 * Serializable data holder for one category and its pages. The page list starts empty rather than
 * null, and the size and type counters start at 0.
 */
package ctrip.android.strategy.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OneCategoryEntity implements Serializable {
    //category页面的名字
    public String catalog_name;
    public String catalog_ename;
    public String catalog_imageurl;
    public ArrayList<OnePageEntity> pages = new ArrayList<OnePageEntity>();

    public boolean IsOverSeas;
    public int total_size = 0;

    public int category_type = 0;
}
