/*
 * One search-suggestion entry made of a title, type, district name and URL, each starting as an
 * empty string rather than null.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class SuggestResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public String Title = "";
    public String Type = "";
    public String DistrictName = "";
    public String Url = "";
}
