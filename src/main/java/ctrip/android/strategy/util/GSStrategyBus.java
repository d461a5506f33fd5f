/*
 * Holds the state of the currently loaded guide as a process-wide singleton: its category list,
 * destination id and names, JSON and share-image URLs, entry type, overseas flag and size.
 * initWithGSStrategyContentsFragmentInit replaces all of this at once after calling reset, and the
 * getters read it back. The flattened page list is built lazily from the category list and cached
 * until the next reset. Page lookups and the size label are derived from the stored category list
 * through GSStrategyHelper.
 */
package ctrip.android.strategy.util;

import ctrip.android.strategy.model.entity.OneCategoryEntity;
import ctrip.android.strategy.model.entity.OnePageEntity;

import java.math.BigDecimal;
import java.util.ArrayList;

public class GSStrategyBus {
    private String shareImageUrl;
    private int categoryType;
    private boolean IsOverSeas;
    private ArrayList<OnePageEntity> allPages;
    private ArrayList<OneCategoryEntity> allCategoryList;
    private StrategyType strategyType;
    private int districtId;//目的地id
    private String districtEName;
    private String districtName;//目的地中文名
    private String jsonUrl;
    private String districtDetailName;
    private String wikiSize;

    /**
     * The holder class is initialised on the first getInstance call, so the instance is created
     * lazily, and the JVM's class-initialisation guarantee makes that creation thread-safe.
     */
    private static class InstanceHolder {
        public static GSStrategyBus instance = new GSStrategyBus();
    }

    public static GSStrategyBus getInstance() {
        return InstanceHolder.instance;
    }

    private GSStrategyBus() {
    }

    /**
     * This reads the raw field, so an unset (null) type answers false, the same as FROM_OTHERS.
     */
    public boolean isFromListDestFoodShopping(){
        if (strategyType == GSStrategyBus.StrategyType.FROM_DEST || strategyType == GSStrategyBus.StrategyType.FROM_LIST
            || strategyType == GSStrategyBus.StrategyType.FROM_RESTAURANT
            || strategyType == GSStrategyBus.StrategyType.FROM_SHOPPING){
            return  true;
        }
        return false;
    }

    public String getDistrictEName() {
        return districtEName;
    }

    public void setDistrictEName(String districtEName) {
        this.districtEName = districtEName;
    }

    public String getDistrictDetailName() {
        return districtDetailName;
    }

    public void setDistrictDetailName(String districtDetailName) {
        this.districtDetailName = districtDetailName;
    }

    /**
     * Each constant carries a numeric category code. FROM_OTHERS has code 0 and is also what
     * getStrategyType returns when no type is set.
     */
    public enum StrategyType{
        FROM_DEST(2),FROM_LIST(1),FROM_RESTAURANT(7),FROM_SHOPPING(8),FROM_OTHERS(0);
        public int category = 0;
        StrategyType(int i) {
            this.category = i;

        }

        public boolean isShoppingOrFood() {
            return this.equals(FROM_RESTAURANT) || this.equals(FROM_SHOPPING);

        }

        public boolean isNotShopFoodListDest() {
           return this.equals(FROM_OTHERS);
        }
    }

    public String getWikiSize() {
        return wikiSize;
    }

    public void setWikiSize(String wikiSize) {
        this.wikiSize = wikiSize;
    }

    /**
     * Mapping null to FROM_OTHERS lets callers call isShoppingOrFood or isNotShopFoodListDest on
     * the result without a null check.
     */
    public StrategyType getStrategyType() {
        return strategyType == null ? StrategyType.FROM_OTHERS : strategyType;
    }

    public boolean isOverSeas() {
        return IsOverSeas;
    }

    /**
     * Clears every field, including the cached allPages, so the next getAllPages call rebuilds it.
     * Name and URL strings become empty, while jsonUrl and both lists become null.
     */
    public void reset() {
        allCategoryList = null;
        allCategoryList = null;
        allPages = null;
        categoryType = -1;
        districtId = 0;
        districtName = "";
        jsonUrl = null;
        shareImageUrl = "";
        strategyType = null;
        IsOverSeas = false;
        districtEName= "";
        districtDetailName= "";
        wikiSize= "";
    }

    public void initWithGSStrategyContentsFragmentInit(ArrayList<OneCategoryEntity> allCategoryList,
                                           int districtId, String districtName, String jsonurl,
                                           String shareImageurl, StrategyType strategyType,
                                           boolean isOverSeas, String districtEname, String districtDetailName, String wikiSize){
        // Calling reset first drops the page cache from the previous guide. Without it,
        // getAllPages would keep returning the old pages.
        reset();
        this.allCategoryList = allCategoryList;
        this.districtId = districtId;
        this.districtName = districtName;
        this.jsonUrl = jsonurl;
        this.shareImageUrl = shareImageurl;
        this.strategyType = strategyType;
        this.IsOverSeas = isOverSeas;
        this.districtEName = districtEname;
        this.districtDetailName = districtDetailName;
        this.wikiSize = wikiSize;

    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    /**
     * Built once. If no category list is loaded when first called, an empty list is cached and
     * returned until reset or init runs.
     */
    public ArrayList<OnePageEntity> getAllPages() {
        if (allPages == null) {
            if (allCategoryList != null) {
                allPages = GSStrategyHelper.getAllPages(allCategoryList);
            } else {
                allPages = new ArrayList<OnePageEntity>();
            }
        }
        return allPages;
    }


    /**
     * 根据rid获得 攻略页面
     * @param rid
     * @return
     */
    public ArrayList<OnePageEntity> getOnePageFromRelatedLinkBySectionId(int rid) {
        // Returns an empty list when no category list is loaded. Otherwise the helper returns
        // section-level matches, or whole pages as a fallback.
        ArrayList<OnePageEntity> onePages = new ArrayList<OnePageEntity>();
        if (allCategoryList != null) {
            onePages = GSStrategyHelper.getOnePageBySectionId(allCategoryList,rid);
        }
        return onePages;
    }

    public String getDistrictName() {
        return districtName;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getTotalSize() {

        // Only the first category's total_size is used, read as kilobytes. Zero, negative or
        // missing sizes give an empty string.
        if (allCategoryList != null && allCategoryList.size() > 0) {
            int total_size = allCategoryList.get(0).total_size;
            if (total_size > 0 && total_size < 100) {
                // For example, 50 gives "(50K)".
                return "(" + total_size + "K)";
            } else if (total_size >= 100) {
                // Sizes of 100 or more are converted to megabytes and rounded half-up to one
                // decimal. For example, 1536 gives 1.5 and "(1.5M)", and 100 gives 0.0977, which
                // rounds to "(0.1M)".
                double fsize = total_size / 1024.0;
                return "" + "(" + (new BigDecimal(fsize).setScale(1, BigDecimal.ROUND_HALF_UP)).floatValue() + "M)";
            }
        }
        return "";
    }

    public String getJsonUrl() {
        return jsonUrl;
    }

    public void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }
}
