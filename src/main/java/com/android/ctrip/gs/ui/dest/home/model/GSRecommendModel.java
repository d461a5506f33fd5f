/*
 * Tree model for monthly recommended destinations, loaded from the destlst.json asset.
 * loadDestinationList reads the whole file, parses its data array and returns a flat list. In that
 * list each month adds a header node that carries only the month, followed by a group node whose
 * children are that month's district entries. A row with a non-empty month starts a new month, and
 * rows with an empty month join the current group. Read or JSON failures are printed, and whatever
 * was built so far is returned.
 */
package com.android.ctrip.gs.ui.dest.home.model;

import com.android.ctrip.gs.GSApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GSRecommendModel {
    /**
     * Child district nodes; loadDestinationList fills this only on group nodes, so header and
     * district nodes keep an empty list.
     */
    ArrayList<GSRecommendModel> children = new ArrayList<>();

    String month;

    boolean group;

    /**
     * Boxed Long, so it stays null on nodes built with the month-only or no-argument constructors.
     */
    Long districtId;

    String districtCnName;

    String districtEnName;

    String districtDesc;

    String imageUrl;

    public GSRecommendModel() {

    }

    /**
     * The children list is still created by its field initializer, so month-only nodes can take
     * children at once.
     */
    public GSRecommendModel(String month) {
        super();
        this.month = month;
    }

    public GSRecommendModel(String month, boolean group, Long districtId,
            String districtCnName, String districtEnName, String districtDesc,
            String imageUrl) {
        super();
        this.month = month;
        this.group = group;
        this.districtId = districtId;
        this.districtCnName = districtCnName;
        this.districtEnName = districtEnName;
        this.districtDesc = districtDesc;
        this.imageUrl = imageUrl;
    }

    public ArrayList<GSRecommendModel> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<GSRecommendModel> children) {
        this.children = children;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public Long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Long districtId) {
        this.districtId = districtId;
    }

    public String getDistrictCnName() {
        return districtCnName;
    }

    public void setDistrictCnName(String districtCnName) {
        this.districtCnName = districtCnName;
    }

    public String getDistrictEnName() {
        return districtEnName;
    }

    public void setDistrictEnName(String districtEnName) {
        this.districtEnName = districtEnName;
    }

    public String getDistrictDesc() {
        return districtDesc;
    }

    public void setDistrictDesc(String districtDesc) {
        this.districtDesc = districtDesc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Example: rows (month 1, A), (empty, B), (month 2, C) give header 1, group 1 with A and B,
     * header 2, group 2 with C. Group 1 is flushed when month 2 arrives, and group 2 on the extra
     * pass after the last row.
     */
    public static ArrayList<GSRecommendModel> loadDestinationList() {
        ArrayList<GSRecommendModel> groups = new ArrayList<>();

        InputStream is = null;
        try {
            is = GSApplication.getInstance().getApplicationContext().getResources().getAssets().open("destlst.json");
            byte[] buffer;

            // The asset is read with one read call into a buffer sized from available(), then
            // decoded as UTF-8.
            buffer = new byte[is.available()];

            is.read(buffer);

            String String_buffer;

            String_buffer = new String(buffer, "utf-8");// 返回字符串格式的数据

            is.close();
            JSONObject json = null;
            // JSON errors are caught here, so a malformed file still returns the groups added
            // before the failure.
            try {
                json = new JSONObject(String_buffer);
                JSONArray jsonArray = json.getJSONArray("data");

                GSRecommendModel group = null;
                int size = jsonArray.length();
                // one extra pass adds the last open group
                for (int i = 0; i < jsonArray.length() + 1; i++) {
                    if (i == size) {
                        groups.add(group);
                        break;
                    }
                    JSONObject object = jsonArray.getJSONObject(i);
                    // A non-empty month opens a new month. The previous group, if any, is flushed
                    // first, then a header node and a fresh group holding this row are added, so
                    // each header precedes its group.
                    if (!object.getString("month").equals("")) {
                        if (group != null) {
                            groups.add(group);
                        }

                        GSRecommendModel header = new GSRecommendModel();
                        header.setMonth(object.getString("month"));
                        groups.add(header);

                        group = new GSRecommendModel();
                        group.setMonth(object.getString("month"));

                        GSRecommendModel model = new GSRecommendModel();
                        model.setDistrictCnName(object.getString("districtCnName"));
                        model.setDistrictEnName(object.getString("districtEnName"));
                        model.setImageUrl(object.getString("districtDesc"));
                        // districtId arrives as a string; a non-numeric value throws
                        // NumberFormatException, which neither catch handles, so it leaves the
                        // method.
                        model.setDistrictId(Long.parseLong(object.getString("districtId")));
                        model.setDistrictDesc(object.getString("imageUrl"));
                        group.getChildren().add(model);
                    } else {
                        // An empty month adds the row to the group opened by the last non-empty
                        // month.
                        GSRecommendModel model = new GSRecommendModel();
                        model.setDistrictCnName(object.getString("districtCnName"));
                        model.setDistrictEnName(object.getString("districtEnName"));
                        model.setImageUrl(object.getString("districtDesc"));
                        model.setDistrictId(Long.parseLong(object.getString("districtId")));
                        model.setDistrictDesc(object.getString("imageUrl"));
                        group.getChildren().add(model);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return groups;
    }
}
