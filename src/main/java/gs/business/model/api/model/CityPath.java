/*
 * Describes one step of a district path: id, name, type string, detail Url, the current CityId
 * plus a list of CityIds, English and pinyin names, and three display flags. The constructor
 * leaves no field null.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityPath implements Serializable {
    /**
     * 目的地id
     * 
     */
    public long Id;
    /**
     * 目地地名称
     * 
     */
    public String Name;
    /**
     * district类型
     * 
     */
    public String DistrictType;
    /**
     * 详情地址
     * 
     */
    public String Url;
    /**
     * 同CityId，当前详情页的CityId
     * 
     */
    public long CityId;
    /**
     * CityId列表
     * 
     */
    public List<Long> CityIds;
    /**
     * 英文名称
     * 
     */
    public String EName;
    /**
     * 拼音
     * 
     */
    public String PinYin;
    /**
     * 是否国外
     * 
     */
    public boolean IsOverseas;
    /**
     * 是否在中国
     * 
     */
    public boolean InChina;
    /**
     * 是否显示GS详情页
     * 
     */
    public boolean IsGsShow;

    private static final long serialVersionUID = 1L;

    public CityPath() {
        Id = 0;
        Name = "";
        DistrictType = "";
        Url = "";
        CityId = 0;
        // CityIds starts empty and is kept apart from CityId; the constructor does not copy CityId
        // into it, so the list holds nothing until a caller adds ids.
        CityIds = new ArrayList<Long>();
        EName = "";
        PinYin = "";
        IsOverseas = false;
        InChina = false;
        IsGsShow = false;
    }

}
