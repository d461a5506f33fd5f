/*
 * Sub-category record with names, an image URL, ids, the parent district, a JSON URL and hash,
 * wiki size as a string, counts and two flags. Unlike most models here, its strings start null.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class CategorySubModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String Name;
    public String EName;
    public String ImgUrl;
    public int CyDestId;
    public int ParentDistrictId;
    public String ParentDistrictName;
    public String JsonUrl;
    public String WikiSize;
    public String JsonHash;
    public int GoodCount;
    public int AuthorCount;
    public boolean IsNew;
    public boolean IsRelated;
}
