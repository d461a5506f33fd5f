/*
 * Static rules that turn a POI type, an entry channel and a page parameter model into list-page
 * decisions: search hint, type lists, titles, tab titles, which views to show, distance and sort
 * codes, district prefix text and detail-click tracking. Several rules compare
 * CTLocatManager.getDistrictId() with the page's district id, so results for the grid and
 * travel-home channels change with the current location.
 */
package com.android.ctrip.gs.ui.util;

import com.android.ctrip.gs.ui.dest.poi.GSFromChannel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPageParameterModel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;

import gs.business.common.GSCommonUtil;
import gs.business.utils.CTLocatManager;
import gs.business.utils.GSStringHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GSTTDRuleUtil implements Serializable {
    private static final long serialVersionUID = 1;
    Map<GSTTDPoiType, GSTTDPageParameterModel> pageParameterMap = new HashMap();
    List<GSTTDPoiType> poiTypes = new ArrayList();

    /**
     * Returns the hint for SIGHT or RESTAURANT and an empty string for any other type, including
     * null.
     */
    public static String getSearchHintTextByType(GSTTDPoiType type) {
        String hintText = "";
        if (type == GSTTDPoiType.SIGHT) {
            hintText = "搜索当地景点";
        } else if (type == GSTTDPoiType.RESTAURANT) {
            hintText = "搜索当地餐馆";
        } else if (type == GSTTDPoiType.RESTAURANT) {
            hintText = "搜索当地美食";
        }
        return hintText;
    }

    /**
     * Expands one type into the types to query: RESTAURANT gives RESTAURANT and FOOD, SHOPPING
     * gives SHOPPING and GOODS, SIGHT and FUNNY give themselves, and anything else gives an empty
     * list. A new list is built on each call.
     */
    public static List<GSTTDPoiType> getJoyTypeList(GSTTDPoiType type) {
        List<GSTTDPoiType> list = new ArrayList();
        if (type == GSTTDPoiType.SIGHT) {
            list.add(GSTTDPoiType.SIGHT);
        } else if (type == GSTTDPoiType.RESTAURANT) {
            list.add(GSTTDPoiType.RESTAURANT);
            list.add(GSTTDPoiType.FOOD);
        } else if (type == GSTTDPoiType.SHOPPING) {
            list.add(GSTTDPoiType.SHOPPING);
            list.add(GSTTDPoiType.GOODS);
        } else if (type == GSTTDPoiType.FUNNY) {
            list.add(GSTTDPoiType.FUNNY);
        }
        return list;
    }

    /**
     * Returns the argument itself, not a copy, so edits through either reference change the same
     * list.
     */
    public static List<GSTTDPoiType> getJoyTypeListWithKeyword(List<GSTTDPoiType> keyList) {
        return keyList;
    }

    /**
     * Search channels quote the keyword. Grid and travel-home take the first match in the order
     * SIGHT, RESTAURANT, SHOPPING, FUNNY, then FOOD or GOODS only as the sole entry; for example
     * RESTAURANT plus FOOD gives 美食, while FOOD alone gives FOOD's title. PoiDetails prefixes 附近.
     * Other channels, or no match, give an empty string. poiTypeList must be non-null for the
     * non-search channels.
     */
    public static String getTitleTextByType(GSTTDPageParameterModel model, GSFromChannel channel) {
        String titleText = "";
        if (channel == GSFromChannel.HomeSearch || channel == GSFromChannel.LocalSearch) {
            titleText = "\"" + model.keyWord + "\"的搜索结果";
        } else if (channel == GSFromChannel.GRID4 || channel == GSFromChannel.TravelHome) {
            if (model.poiTypeList.contains(GSTTDPoiType.SIGHT)) {
                titleText = GSTTDPoiType.SIGHT.title;
            } else if (model.poiTypeList.contains(GSTTDPoiType.RESTAURANT)) {
                titleText = "美食";
            } else if (model.poiTypeList.contains(GSTTDPoiType.SHOPPING)) {
                titleText = "购物";
            } else if (model.poiTypeList.contains(GSTTDPoiType.FUNNY)) {
                titleText = GSTTDPoiType.FUNNY.title;
            } else if (model.poiTypeList.contains(GSTTDPoiType.FOOD) && model.poiTypeList.size() == 1) {
                titleText = GSTTDPoiType.FOOD.title;
            } else if (model.poiTypeList.contains(GSTTDPoiType.GOODS) && model.poiTypeList.size() == 1) {
                titleText = GSTTDPoiType.GOODS.title;
            }
        } else if (channel == GSFromChannel.PoiDetails) {
            if (model.poiTypeList.contains(GSTTDPoiType.SIGHT)) {
                titleText = "附近" + GSTTDPoiType.SIGHT.title;
            } else if (model.poiTypeList.contains(GSTTDPoiType.RESTAURANT)) {
                titleText = "附近" + GSTTDPoiType.RESTAURANT.title;
            } else if (model.poiTypeList.contains(GSTTDPoiType.SHOPPING)) {
                titleText = "附近" + "购物";
            } else if (model.poiTypeList.contains(GSTTDPoiType.FUNNY)) {
                titleText = "附近" + GSTTDPoiType.FUNNY.title;
            }
        }
        return titleText;
    }

    /**
     * Hidden only for the two search channels; any other channel, null included, shows the button.
     */
    public static boolean isShowMapBtn(GSFromChannel channel) {
        if (channel == GSFromChannel.HomeSearch || channel == GSFromChannel.LocalSearch) {
            return false;
        }
        return true;
    }

    /**
     * For search channels, SHOPPING and FUNNY get fixed short titles; every other case returns
     * type.title, so a null type throws NullPointerException.
     */
    public static String getTabTitleTextByType(GSFromChannel channel, GSTTDPoiType type) {
        if (channel == GSFromChannel.HomeSearch || channel == GSFromChannel.LocalSearch) {
            if (type == GSTTDPoiType.SIGHT) {
                return GSTTDPoiType.SIGHT.title;
            }
            if (type == GSTTDPoiType.RESTAURANT) {
                return GSTTDPoiType.RESTAURANT.title;
            }
            if (type == GSTTDPoiType.SHOPPING) {
                return "购物";
            }
            if (type == GSTTDPoiType.FUNNY) {
                return "玩乐";
            }
        }
        return type.title;
    }

    /**
     * True only for grid or travel-home when the located district equals districtId and the type
     * is not FOOD, GOODS or DESTINATION; search channels are rejected first.
     */
    public static boolean isShowFilterView(GSTTDPoiType type, long districtId, GSFromChannel channel) {
        if (channel == GSFromChannel.HomeSearch || channel == GSFromChannel.LocalSearch) {
            return false;
        }
        if (type == GSTTDPoiType.FOOD || type == GSTTDPoiType.GOODS || type == GSTTDPoiType.DESTINATION) {
            return false;
        }
        if ((channel == GSFromChannel.GRID4 || channel == GSFromChannel.TravelHome) && CTLocatManager.getDistrictId() == districtId) {
            return true;
        }
        return false;
    }

    /**
     * A null, FOOD, GOODS or DESTINATION type is never shown. Otherwise PoiDetails always shows
     * the view, and grid or travel-home show it only when the located district matches
     * model.districtId.
     */
    public static boolean isShowLocationView(GSTTDPoiType type, GSTTDPageParameterModel model, GSFromChannel channel) {
        if (type != null && type != GSTTDPoiType.FOOD && type != GSTTDPoiType.GOODS && type != GSTTDPoiType.DESTINATION) {
            return channel == GSFromChannel.PoiDetails || ((channel == GSFromChannel.GRID4 || channel == GSFromChannel.TravelHome) && CTLocatManager.getDistrictId() == model.districtId);
        } else {
            return false;
        }
    }

    /**
     * PoiDetails maps to 5 and every other channel to 0.
     */
    public static int getGSDistanceType(GSFromChannel channel) {
        if (channel == GSFromChannel.PoiDetails) {
            return 5;
        }
        return 0;
    }

    /**
     * Uses the same district rule as isShowLocationView but has no type check; model is read only
     * for the grid and travel-home channels.
     */
    public static boolean isShowDistance(GSTTDPageParameterModel model, GSFromChannel channel) {
        if ((channel == GSFromChannel.GRID4 || channel == GSFromChannel.TravelHome) && CTLocatManager.getDistrictId() == model.districtId) {
            return true;
        }
        if (channel == GSFromChannel.PoiDetails) {
            return true;
        }
        return false;
    }

    /**
     * Returns a district name followed by two spaces, or an empty string. Either name null gives
     * empty. Grid and travel-home show gdDistrictName only when it is non-empty and differs from
     * gsDistrictName: gs "A" with gd "B" gives "B  ", while gd "A" gives empty. PoiDetails and the
     * search channels always return gdDistrictName plus the spaces, even when it is empty.
     */
    public static String getShowDistrictName(GSFromChannel channel, String gsDistrictName, String gdDistrictName) {
        if (gsDistrictName == null || gdDistrictName == null) {
            return "";
        }
        if ((channel == GSFromChannel.GRID4 || channel == GSFromChannel.TravelHome) && !gsDistrictName.equals(gdDistrictName) && !GSStringHelper.isEmpty(gdDistrictName)) {
            return gdDistrictName + "  ";
        }
        if (channel == GSFromChannel.PoiDetails || channel == GSFromChannel.HomeSearch || channel == GSFromChannel.LocalSearch) {
            return gdDistrictName + "  ";
        }
        return "";
    }

    /**
     * RESTAURANT is decided first by getGSRestauRantSortType, whatever the channel. Otherwise
     * search gives 1 and PoiDetails gives 4; grid or travel-home give 4 only for a non-SIGHT type
     * in the located district and 1 in every other case; any other channel gives 1. model is read
     * only in the grid and travel-home case.
     */
    public static int getGSSortType(GSTTDPoiType type, GSFromChannel channel, GSTTDPageParameterModel model) {
        int sortType = 4;
        if (type == GSTTDPoiType.RESTAURANT) {
            sortType = getGSRestauRantSortType(channel);
        } else if (channel == GSFromChannel.HomeSearch || channel == GSFromChannel.LocalSearch) {
            sortType = 1;
        } else if (channel == GSFromChannel.PoiDetails) {
            sortType = 4;
        } else if (channel == GSFromChannel.GRID4 || channel == GSFromChannel.TravelHome) {
            if (CTLocatManager.getDistrictId() == model.districtId) {
                if (type == GSTTDPoiType.SIGHT || type == GSTTDPoiType.RESTAURANT) {
                    sortType = 1;
                } else {
                    sortType = 4;
                }
            } else {
                sortType = 1;
            }
        } else {
            sortType = 1;
        }
        return sortType;
    }

    /**
     * 1 for PoiDetails, 0 for every other channel.
     */
    public static int getGSRestauRantSortType(GSFromChannel channel) {
        return channel == GSFromChannel.PoiDetails ? 1 : 0;
    }

    /**
     * Maps a tip type string to a POI type; unknown strings give null, and a null argument throws
     * NullPointerException.
     */
    public static GSTTDPoiType getPoiTypeByTipType(String tipType) {
        if (tipType.equals("DISTRICT")) {
            return GSTTDPoiType.DESTINATION;
        }
        if (tipType.equals("SIGHT")) {
            return GSTTDPoiType.SIGHT;
        }
        if (tipType.equals("SHOP")) {
            return GSTTDPoiType.SHOPPING;
        }
        if (tipType.equals("ENTERTAINMENT")) {
            return GSTTDPoiType.FUNNY;
        }
        if (tipType.equals("RESTAURANT")) {
            return GSTTDPoiType.RESTAURANT;
        }
        return null;
    }

    /**
     * Picks the event name from the POI type and sends it with the ids and the name; a type
     * outside the six listed sends an empty event name.
     */
    public static void setPoiDetailClickTaceStr(GSTTDPoiType poiType, String gdPoiId, String districtId, String poiName) {
        String tace = "";
        if (poiType == GSTTDPoiType.SIGHT) {
            tace = "View_Detail";
        } else if (poiType == GSTTDPoiType.FUNNY) {
            tace = "Entertainment_Detail";
        } else if (poiType == GSTTDPoiType.SHOPPING) {
            tace = "Shopping_Detail";
        } else if (poiType == GSTTDPoiType.RESTAURANT) {
            tace = "Restaurant_Detail";
        } else if (poiType == GSTTDPoiType.GOODS) {
            tace = "Speciality_Detail";
        } else if (poiType == GSTTDPoiType.FOOD) {
            tace = "Cuisine_Detail";
        }
        GSCommonUtil.trackEventWithParams(tace, gdPoiId, districtId, poiName);
    }
}
