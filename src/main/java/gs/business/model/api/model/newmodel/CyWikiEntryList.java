/*
 * Despite its name, one entry rather than a list: category, district, page and sub-page ids plus a
 * title.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class CyWikiEntryList implements Serializable {

    public CyWikiEntryList() {
    }

    private static final long serialVersionUID = 1L;
    public long CategoryId;
    public long DistrictId;
    public long PageId;
    public long SubPageId;
    public String Title="";
}
