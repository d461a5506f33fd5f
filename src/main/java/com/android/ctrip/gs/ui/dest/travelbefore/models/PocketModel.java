package com.android.ctrip.gs.ui.dest.travelbefore.models;

/**
 * One pocket-guide entry of a destination: its title and where in the district's guide it opens
 * (the guide's page and the position inside that page).
 */
public class PocketModel {
    public String title;
    public int id;
    public int categoryId;
    public int typeId;
    public int position;

    public PocketModel(String title, int id, int categoryId, int typeId, int position) {
        this.title = title;
        this.id = id;
        this.categoryId = categoryId;
        this.typeId = typeId;
        this.position = position;
    }
}
