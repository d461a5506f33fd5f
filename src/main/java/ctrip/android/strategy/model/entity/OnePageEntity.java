/*
 * Serializable data holder for one page inside a category. Its list of item groups starts empty
 * rather than null.
 */
package ctrip.android.strategy.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OnePageEntity implements Serializable {
    public int index;
    //page页面的名字
    public String title;
    public ArrayList<OnePageItemParentEntity> children = new ArrayList<OnePageItemParentEntity>();
    public int category_type = 0;
    public int onePageId;
    public String catalog_name;
}
