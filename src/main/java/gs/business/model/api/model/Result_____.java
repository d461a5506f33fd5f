/*
 * Serializable destination record: ids, type, names, score, location flags, introduction, image
 * size map, two coordinate objects, parent district path, distance and pinyin.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Result_____ implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public long Id;
	public long CityId;
	public String DistrictType = ""; // 目的地种类
	public String Name = ""; //目的地名称
	public String EName = ""; //目的地英文名
	public double Score; //评分
	public boolean InChina; //是否国内
	public long CoverImageId;
	public String Introduce = ""; //介绍
	public boolean IsOverseas; //是否海外
	/**
	 * The lists and coordinate objects start as new empty instances rather than null.
	 */
	public List<ImageSizeMap_> ImageSizeMap = new ArrayList<ImageSizeMap_>();
	public GCoord GCoord = new GCoord();
	public BCoord BCoord = new BCoord();
	public List<ParentDistrictPath> ParentDistrictPath = new ArrayList<ParentDistrictPath>();
	public long Distance;
	public String PinYin = "";

}
