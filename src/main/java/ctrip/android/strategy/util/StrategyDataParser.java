/*
 * Builds the flat row list in two passes. The first pass records each distinct ParentDistrictId in
 * order of first appearance. The second pass walks all guides again for each such id, emitting one
 * section row before the first matching guide and then one row per matching guide. Stored state is
 * looked up by the guide's CyDestId widened to long; a guide with no stored entry keeps the
 * model's default download fields. The nested walk costs districts times guides.
 */
package ctrip.android.strategy.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ctrip.android.strategy.download.GSStrategyModel;

import gs.business.model.api.model.CategorySubModel;

/**
 * Turns a category's guides into list rows: a section row (viewType 0) for each parent district,
 * in the order the districts first appear, followed by its guides (viewType 1). A guide already
 * stored carries its stored download state; a finished one whose data changed on the server is
 * marked for update.
 */
public class StrategyDataParser {

    public ArrayList<GSStrategyModel> parse(List<CategorySubModel> guides, Map<Long, GSStrategyModel> stored) {
        ArrayList<Integer> districtOrder = new ArrayList<Integer>();
        for (CategorySubModel guide : guides) {
            // Keeps the order of first appearance; e.g. parent ids 7, 3, 7, 5 give the order 7, 3,
            // 5, and both guides of 7 land under one section.
            if (!districtOrder.contains(guide.ParentDistrictId)) {
                districtOrder.add(guide.ParentDistrictId);
            }
        }
        ArrayList<GSStrategyModel> rows = new ArrayList<GSStrategyModel>();
        for (Integer districtId : districtOrder) {
            boolean sectionAdded = false;
            for (CategorySubModel guide : guides) {
                if (guide.ParentDistrictId != districtId) {
                    continue;
                }
                if (!sectionAdded) {
                    GSStrategyModel section = new GSStrategyModel();
                    section.viewType = 0;
                    section.parentDistrictId = guide.ParentDistrictId;
                    section.parentDistrictName = guide.ParentDistrictName;
                    // Section rows carry the district name in NameZhCn as well, with null mapped
                    // to an empty string.
                    section.NameZhCn = guide.ParentDistrictName == null ? "" : guide.ParentDistrictName;
                    rows.add(section);
                    sectionAdded = true;
                }
                // A guide with no stored entry gets null from the map, and toModel then skips the
                // stored fields.
                rows.add(toModel(guide, stored.get((long) guide.CyDestId)));
            }
        }
        return rows;
    }

    private static GSStrategyModel toModel(CategorySubModel guide, GSStrategyModel storedModel) {
        GSStrategyModel model = new GSStrategyModel();
        model.viewType = 1;
        model.cyDestinationId = guide.CyDestId;
        model.NameZhCn = guide.Name == null ? "" : guide.Name;
        model.NameEn = guide.EName == null ? "" : guide.EName;
        model.ImageUrl = guide.ImgUrl == null ? "" : guide.ImgUrl;
        model.JsonUrl = guide.JsonUrl == null ? "" : guide.JsonUrl;
        model.JsonHash = guide.JsonHash == null ? "" : guide.JsonHash;
        model.wikiSize = guide.WikiSize == null ? "" : guide.WikiSize;
        model.goodCount = guide.GoodCount;
        model.isNew = guide.IsNew;
        model.parentDistrictId = guide.ParentDistrictId;
        model.parentDistrictName = guide.ParentDistrictName;
        if (storedModel != null) {
            model.downLoadStatus = storedModel.downLoadStatus;
            model.progress = storedModel.progress;
            model.hasAlreadyDownLoad = storedModel.hasAlreadyDownLoad;
            // An update is flagged only for a fully downloaded guide (progress 100) whose stored
            // hash differs from the new one; e.g. stored progress 60 never flags, whatever the
            // hash. JsonHash was already mapped from null to empty, so equals is called on a
            // non-null string.
            model.isNeedUpdate = storedModel.progress == 100 && !model.JsonHash.equals(storedModel.JsonHash);
        }
        return model;
    }
}
