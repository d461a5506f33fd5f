/*
 * District record holding path, ids, names, coordinates, audit and edit trail, publish status,
 * zone strings and display flags. Strings start empty and both lists start as empty ArrayLists, so
 * a freshly built instance has no null references. Primitive fields read 0 or false until
 * assigned, so an unset DistrictType or Root reads the same as a real 0.
 */
package gs.business.model.api.model.newmodel;

public class Result_ implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	public java.lang.String DistrictPath = "";
	public long DistrictId;
	public long ParentDistrictId;
	public java.lang.String Name = "";
	public java.lang.String ENName = "";
	public java.lang.String Alias = "";
	public java.lang.String Pinyin = "";
	public long Root;
	public long DistrictType;
	public long DistrictScore;
	public long POIId;
	/**
	 * Coordinates are longs here, so they hold whole numbers only.
	 */
	public long Lon;
	public long Lat;
	public long BLon;
	public long BLat;
	public long CityID;
	public java.lang.String Address = "";
	public java.lang.String EAddress = "";
	public long CtripDistrict;
	public long PageType;
	public long SubDistrictId;
	public long DistrictLevel;
	public long OfficalLevel;
	public long CoverImageId;
	public java.lang.String ThreeCode = "";
	public java.lang.String Intro = "";
	public java.lang.String Creator = "";
	public java.lang.String DataChangeCreateTime = "";
	public java.lang.String Auditor = "";
	public java.lang.String AuditTime = "";
	public java.lang.String Editor = "";
	public java.lang.String EditTime = "";
	public java.lang.String DataChangeLastTime = "";
	/**
	 * The field shares its element type's name; inside this class the bare name
	 * ResourceSuitableList in an expression means this list.
	 */
	public java.util.List<ResourceSuitableList> ResourceSuitableList = new java.util.ArrayList<ResourceSuitableList>();
	public java.lang.String CLongName = "";
	public java.lang.String ELongName = "";
	public long PublishStatus;
	public java.lang.String GDistrictZone = "";
	public java.lang.String GDistrictGeneralZone = "";
	public java.lang.String BDistrictZone = "";
	public java.lang.String BDistrictGeneralZone = "";
	/**
	 * A separate long from PublishStatus; nothing here keeps the two in step.
	 */
	public long PublishStatusEnum;
	public java.lang.String Tips = "";
	public java.lang.String StatusDescription = "";
	public boolean IsAggregate;
	public boolean IsSightArea;
	public boolean IsInChina;
	public boolean IsNoFollow;
	public boolean IsVacationShow;
	public java.lang.String DistrictPathName = "";
	public java.lang.String DataPathNameEn = "";
	public boolean IsOverSeas;
	public boolean IsGSShow;
	public java.lang.String RootName = "";
	public java.lang.String RootNameEn = "";
	public java.util.List<SuitableList> SuitableList = new java.util.ArrayList<SuitableList>();
	public java.lang.String PathTemplate = "";

}
