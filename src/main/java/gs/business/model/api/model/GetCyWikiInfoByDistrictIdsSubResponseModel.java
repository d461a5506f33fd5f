/*
 * Item of GetCyWikiInfoByDistrictIdsResponseModel.CyWikiDatas; it extends no base model, and its
 * String fields start null rather than empty, while its ints start at zero and its flags at false.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class GetCyWikiInfoByDistrictIdsSubResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public int AuthorCount;
    public int CyDestId;
    public String EName;
    public int GoodCount;
    public String ImgUrl;
    public boolean IsNew;
    public boolean IsRelated;
    public String JsonHash;
    public String JsonUrl;
    public String Name;
    public int ParentDistrictId;
    public String WikiSize;

    public GetCyWikiInfoByDistrictIdsSubResponseModel() {
    }
}
