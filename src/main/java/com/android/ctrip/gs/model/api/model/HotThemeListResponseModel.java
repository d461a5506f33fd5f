/*
 * Response with CoverImg and Introduction strings plus two lists, DistrictList of DistrictList__
 * and OverseaDistrictList, each created empty so neither starts null.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotThemeListResponseModel
    extends BaseResponseModel
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    public String CoverImg = "";
    public List<DistrictList__> DistrictList = new ArrayList();
    public String Introduction = "";
    public List<OverseaDistrictList> OverseaDistrictList = new ArrayList();
}
