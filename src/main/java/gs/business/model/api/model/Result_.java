package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Result_ implements Serializable
{
	/**
	 * Runs after field initializers, so these values win; UserId, Nickname, UserUrl and the other
	 * fields it skips keep their declared defaults.
	 */
	public Result_()
	{
		Id = 0;
		DistrictId = 0;
		DistrictName = "";
		Title = "";
		TravelStatus = 0;
		TravelType = 0;
		VisitCount = 0;
		CoverImageId = 0;
		CoverImageUrl = "";
		CoverSmallImageUrl = "";
		PublishTime = "";
		UpdateTime = "";
		DayCount = 0;
		ImageCount = 0;
		PlatForm = 0;
		Version = 0;
		UnReadRelplyCount = 0;
		Consume = 0;
		CollectionCount = 0;
		LikeCount = 0;
		TravelDays = 0;
		PictureCount = 0;
		IsCollection = false;
		IsLike = false;
		Label = 0;
		SourceType = 0;
		TempleteVersion = 0;
		CoverDynamicImageUrl = "";
		CoverImageBaseUrl = "";
		SystemUpdateTime = "";
		UserHeadPhoto = "";
		Brief = "";
		IsOwner = false;
	}
	
	private static final long serialVersionUID = 1L;
	public long Id;
	public long UserId;//用户ID      
	public String Nickname = "";//用户名称        
	public String UserUrl = "";//用户链接        
	public String UserHeadPhoto = "";//用户头像链接        
	public long DistrictId;//目的地编号 
	public String DistrictName = "";//目的地        
	public String Title = "";//游记标题     
	/**
	 * Codes 0 to 7 are distinct states, not bit flags; 3 is its own state, not 1 | 2.
	 */
	public long TravelStatus;//游记状态    0:草稿   1：发表    2：精华  3:专属  4:同步的游记有该状态  5:推荐 6：优秀    7：精选
	public long TravelType;//游记类型    1：攻略      2：游记   3：点评      4：问答   5：问路
	public long VisitCount;// 浏览次数        
	public long CoverImageId;// 封面图片id       
	public String CoverImageUrl = "";//         封面图片链接地址（大图）   
	public String CoverSmallImageUrl = "";//         封面图片链接地址（小图）   
	public String CoverDynamicImageUrl = "";//      动图封面    
	public String CoverImageBaseUrl = "";//  公用前缀    
	public String PublishTime = "";//        发表时间  即首次发表的时间     
	public String UpdateTime = "";//    更新时间    
	public String SystemUpdateTime = "";//   系统更新时间   
	/**
	 * An int, unlike most numeric fields here; copying a long into it needs a cast.
	 */
	public int TempleteVersion;// 1：混合版本，2：html，3：dom，4：360del版    
	public int TravellerLevel;
	public long DayCount;// 游记的总天数        
	public long CompanionType;//1：自由 2：家庭 3：朋友  4：情侣     5：独自    6：团队        
	public long ImageCount;//图片总数        
	public long PlatForm;//来源
	/**
	 * A travel updated twice has Version 3.
	 */
	public long Version;//版本 第一版本为1，每更新一次加1        
	public long UnReadRelplyCount;//未读评论数        
	public long ReplyCount;
	/**
	 * Per person per day: 600 spent by 2 people over 3 days gives 100.
	 */
	public double Consume;//人均费用元/人/天        
	public long CollectionCount;//喜欢 收藏数        
	public long LikeCount;//赞数        
	public long TravelDays;
	public long PictureCount;//标准图片总数        
	public boolean IsCollection;//是否已经被当前用户收藏        
	public boolean IsLike;//是否已经被当前用户点赞        
	public long Label;//标签     
	public long SourceType;//来源类型
	public String Brief = "";//简介    
	public String Url = "";
	public boolean IsOwner;//是否自己的游记    
	public List<Tag> Tags = new ArrayList<Tag>();//标签集合         
	public List<TravelDistrict> TravelDistricts = new ArrayList<TravelDistrict>();//         目的地集合   
	/**
	 * Raw JSON text; it is not parsed into Nodes here.
	 */
	public String Content = "";//json内容     
	public List<ClassicTravelPicture> ClassicTravelPictures = new ArrayList<ClassicTravelPicture>();//经典游记图片集合     
	public List<Node> Nodes = new ArrayList<Node>();//        发表游记节点集合     
	public String DepartureDate = "";
	public String CtripUid = "";
	public String Auth = "";
}
