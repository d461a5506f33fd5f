/*
 * Describes one district in a city list: ids for itself, its parent and a hot-city CityId,
 * Chinese, English and pinyin names, a coordinate, a cover image, a distance in kilometres from a
 * reference district, and flags for country and in-China. All fields are public and default to 0,
 * false or "".
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class CityList implements Serializable {
    /**
     * 是否国家。true=是
     * 
     */
    public boolean IsCountry;
    /**
     * 目的地id
     * 
     */
    public long DistrictId;
    /**
     * 中文名称
     * 
     */
    public String DistrictName;
    /**
     * 英文名称
     * 
     */
    public String EName;
    /**
     * 拼音名称
     * 
     */
    public String PyName;
    /**
     * 所属父级
     * 
     */
    public long ParentId;
    /**
     * 坐标纬度
     * 
     */
    public double Lat;
    /**
     * 坐标经度
     * 
     */
    public double Lon;
    /**
     * 封面图片地址
     * 
     */
    public String CoverImg;
    /**
     * 父级中文名称
     * 
     */
    public String ParentName;
    /**
     * 与原目的地的参考距离(单位：千米) 距离单位(1KM)
     * 
     */
    public double Distance;
    /**
     * 热门城市所属CityId
     * 
     */
    public long CityId;

    /**
     * 是否属于中国
     * 
     */
    public boolean IsInChina;

    private static final long serialVersionUID = 1L;

    public CityList() {
        IsCountry = false;
        DistrictId = 0;
        DistrictName = "";
        EName = "";
        PyName = "";
        ParentId = 0;
        Lat = 0;
        Lon = 0;
        CoverImg = "";
        ParentName = "";
        // A fresh instance has Distance 0, which reads the same as a district zero kilometres
        // away, so set it explicitly wherever the value is used.
        Distance = 0;
        CityId = 0;
        // IsCountry and IsInChina are independent flags; nothing here keeps them consistent with
        // ParentId or with each other.
        IsInChina = false;
    }

}
