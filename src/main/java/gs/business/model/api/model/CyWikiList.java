/*
 * One wiki entry under a district: district and wiki destination ids, Chinese and English names,
 * whether it has children and how many, a storage hash, a data URL and an image key, all defaulted
 * to 0, false or "".
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class CyWikiList implements Serializable {
    /**
     * 地区Id
     * 
     */
    public long DistrictId;
    /**
     * Wiki目的地Id
     * 
     */
    public long CyDestinationId;
    /**
     * Wiki中文名称
     * 
     */
    public String NameZhCn;
    /**
     * 英文名称
     * 
     */
    public String NameEn;
    /**
     * 是否有子级
     * 
     */
    public boolean IsParent;
    /**
     * 子wiki数量
     * 
     */
    public long ChildWikiCount;
    /**
     * 七牛存储GUID（老字段）
     * 
     */
    public String JsonHash;
    /**
     * 数据URL地址
     * 
     */
    public String JsonUrl;
    /**
     * key(图片url)
     * 
     */
    public String ImageUrl;

    private static final long serialVersionUID = 1L;

    public CyWikiList() {
        DistrictId = 0;
        CyDestinationId = 0;
        NameZhCn = "";
        NameEn = "";
        // IsParent and ChildWikiCount are set separately; nothing here keeps IsParent true exactly
        // when the count is above 0.
        IsParent = false;
        ChildWikiCount = 0;
        JsonHash = "";
        JsonUrl = "";
        ImageUrl = "";
    }

}
