/*
 * Serializable holder for a description plus an H5 link and an App link, all empty by default.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class BarCodeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Desc = "";
    /**
     * H5链接
     */
    public String H5Url = "";
    /**
     * App链接
     */
    public String AppUrl = "";
}
