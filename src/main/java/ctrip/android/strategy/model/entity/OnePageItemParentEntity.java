/*
 * Serializable item group on a page with expand, search-score and position state. It keeps its
 * child sections as a raw JSON array string and parses that string on demand.
 */
package ctrip.android.strategy.model.entity;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class OnePageItemParentEntity implements Serializable {

    public boolean isExpand = false;
    public int searchScore = 0;
    public int parentPageIndex = 0;
    public int childPosition = 0;// 父item下第几个标签

    public int onePageItemParentSectionId;
    public String title;
    //一个json数组字符串
    public String onePageItemChildSections;


    public JSONArray getOnePageItemChildSections(){
        JSONArray jsonArray;
        try {
            // The string is parsed again on every call, so edits to it show on the next call.
            // Malformed JSON gives an empty array instead of an exception.
            jsonArray = new JSONArray(onePageItemChildSections);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        }
        return jsonArray;
    }
}
