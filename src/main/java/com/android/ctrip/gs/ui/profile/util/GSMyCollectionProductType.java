package com.android.ctrip.gs.ui.profile.util;

public enum GSMyCollectionProductType {
    ViewSpot(0, 1, "ViewSpot"), Shopping(1, 3, "Shopping"), Restaurant(3, 4, "Restaurant"), Entertainment(2, 2, "Entertainment"), Bargain(4, 5, "Bargain");
    public int poiType, deleteId;
    public String name;

    private GSMyCollectionProductType(int poiType, int deleteId, String name) {
        this.poiType = poiType;
        this.deleteId = deleteId;
        this.name = name;
    }

    /**
     * Matches on the name field, not the enum constant name, and returns -1 when nothing matches.
     * productName must be non-null. For example, "Restaurant" gives poiType 3.
     */
    public static int getProductTypePoi(String productName) {
        GSMyCollectionProductType[] productTypes = GSMyCollectionProductType.values();
        for (GSMyCollectionProductType type : productTypes) {
            if (productName.equals(type.name)) {
                return type.poiType;
            }
        }
        return -1;
    }

    /**
     * Uses the same name lookup as getProductTypePoi but returns deleteId, which differs from
     * poiType. For example, "Restaurant" gives 4 and "Shopping" gives 3. Returns -1 when nothing
     * matches, a missing name included.
     */
    public static int getProductDeleteId(String productName) {
        GSMyCollectionProductType[] productTypes = GSMyCollectionProductType.values();
        for (GSMyCollectionProductType type : productTypes) {
            if (type.name.equals(productName)) {
                return type.deleteId;
            }
        }
        return -1;
    }
}
