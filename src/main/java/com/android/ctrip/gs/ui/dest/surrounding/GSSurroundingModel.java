/*
 * Serializable row model filled by toSurroundingModels and read by the adapter and
 * ItemClickListener.
 */
package com.android.ctrip.gs.ui.dest.surrounding;

import java.io.Serializable;

public class GSSurroundingModel implements Serializable {
    private static final long serialVersionUID = 1;
    long distance;
    String imageUrl = "";
    String name = "";
    String extraText = "";
    String introduce;
    long districtId;
}
