/*
 * Holds the same comment record as CommentInfo, with images as Image___ and nested parts as
 * SightExtInfo__, EntertainmentExtInfo__, RestaurantExtInfo__, ShopExtInfo__ and UserInfoModel__.
 * CommentResult keeps a list of these records. The constructor creates every list and nested
 * object, so reading a nested field of a fresh instance never hits null. Because the nested types
 * differ from those of the other CommentInfo classes, moving data between them needs a
 * field-by-field copy.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentInfo__ implements Serializable {
	 /**
     * 评论Id
     * 
     */
    public long CommentId;
    
    /**
     * 所评论POI的Id,如果为空则为0
     * 
     */
    public long POIId;
    
    /**
     * 所评论POI的名称;如果为空则为"";
     * 
     */
    public String POIName;
    
    /**
     * 被评论业务实体的Id
     * 
     */
    public long BusinessId;
    
    /**
     * 被评论业务实体的标题
     * 
     */
    public String BusinessTitle;
    
    /**
     * 被评论业务实体的Url
     * 
     */
    public String BusinessUrl;
    
    /**
     * 被评论业务实体的类型
     * 
     */
    public long BusinessType;
    
    /**
     * 父评论Id 若没有则为-1
     * 
     */
    public long ParentCommentId;
    
    /**
     * 回复玩乐的游玩时间（年份 eg : 2015）
     * 
     */
    public long PlayYear;
    
    /**
     * 回复玩乐的游玩时间（月份 eg : 7）PlayMonth可能为3,PlayYear为2015,则说明为3月份；如果PlayYear为0则为本年
     * 
     */
    public long PlayMonth;
    
    /**
     * 图片列表
     * 
     */
    public List<Image___> Images;

    /**
     * 评论文字内容长度 例：1234
     * 
     */
    public long ContentLength;

    /**
     * 评论文字内容
     * 
     */
    public String Content;

    /**
     * 有用数
     * 
     */
    public long UsefulCount;

    /**
     * 当前用户是否有用
     * 
     */
    public boolean UserfulWhether;

    /**
     * 手机设备平台类型 值： Android = 2;1; Ios = 2,AndroidPad = 3,3; IosPad = 4, WebUser = 5,
     * DateTask = 6
     * 
     */
    public long Platform;

    /**
     * 百度客户端机器码
     * 
     */
    public String PlatformVersion;

    /**
     * 来源
     * 
     */
    public long SourceType;

    /**
     * 0:原生景点圈子点评,1:圈子点评合作信息,2:玩乐社区qz.gs,3:分享会/游记
     * 
     */
    public long ResourceType;

    /**
     * 外网id,对于来自qz或者点评的评论,该id字段值描述为qz的帖子变更历史Id.
     * 
     */
    public long ResourceId;

    /**
     * 发布者作者用户Id
     * 
     */
    public long UserId;

    /**
     * 用户类型
     * 
     */
    public long TouristType;

    /**
     * 点评的游客的IP地址
     * 
     */
    public String IP;

    /**
     * 点评发表的时间
     * 
     */
    public String PublishTime;

    /**
     * 发表状态：值N:提交待审，0未知、-1:系统软删除，1:运营审核中,2 :运营审核不通过，3:运营人员审核通过（插入全局可恢复的评论成功）（系统可见）,4:申请审核中（系统不可见）, 5:申请审核不通过，6:申请审核通过（管理员可恢复）,7:审核拒绝，8发表成功，9审核不通过（CMS端重新编辑提交重新送审）, 10:会员删除,11:删除失败,12: 系统确认出错没审核
     * 
     */
    public long PublishStatus;

    /**
     * 审核人
     * 
     */
    public String Auditor;

    /**
     * 审核时间
     * 
     */
    public String AuditTime;

    /**
     * 最后一次修改时间
     * 
     */
    public String LastModifyTime;

    /**
     * 是否是推荐帖子
     * 
     */
    public boolean IsRecommend;

    /**
     * 综合评分 例：4.3整数部分为评论星级，小数部分为5分的子星级
     * 
     */
    public double TotalStar;

    /**
     * 景点信息类点评扩展数据
     * 
     */
    public SightExtInfo__ SightExtInfo;

    /**
     * 娱乐信息类点评扩展数据
     * 
     */
    public EntertainmentExtInfo__ EntertainmentExtInfo;

    /**
     * 餐饮信息类点评扩展数据
     * 
     */
    public RestaurantExtInfo__ RestaurantExtInfo;

    /**
     * 购物信息类点评扩展数据
     * 
     */
    public ShopExtInfo__ ShopExtInfo;

    /**
     * 用户信息
     * 
     */
    public UserInfoModel__ UserInfoModel;

    private static final long serialVersionUID = 1L;

    /**
     * Deserialization through Java serialization skips this constructor; fields that a stream
     * lacks get null or 0, not the defaults below.
     */
    public CommentInfo__() {
        CommentId = 0;
        POIId = 0;
        POIName = "";
        BusinessId = 0;
        BusinessTitle = "";
        BusinessUrl = "";
        BusinessType = 0;
        ParentCommentId = 0;
        PlayYear = 0;
        PlayMonth = 0;
        // Images starts as an empty ArrayList of Image___, so iterating it on a fresh record is
        // safe and finds nothing.
        Images = new ArrayList<Image___>();
        // The length is stored as given and is not recomputed from Content; keep the two in step
        // when editing either.
        ContentLength = 0;
        Content = "";
        UsefulCount = 0;
        UserfulWhether = false;
        Platform = 0;
        PlatformVersion = "";
        SourceType = 0;
        ResourceType = 0;
        ResourceId = 0;
        UserId = 0;
        TouristType = 0;
        // IP is plain text with no format check; the empty default means none was recorded.
        IP = "";
        PublishTime = "";
        PublishStatus = 0;
        Auditor = "";
        AuditTime = "";
        LastModifyTime = "";
        IsRecommend = false;
        // TotalStar 4.3 splits into (long) 4.3 = 4 stars and a remainder of about 0.3; binary
        // doubles cannot hold 0.3 exactly, so compare the remainder with a tolerance.
        TotalStar = 0;
        // Creating all four extension objects here means callers cannot test for null to find the
        // comment's category.
        SightExtInfo = new SightExtInfo__();
        EntertainmentExtInfo = new EntertainmentExtInfo__();
        RestaurantExtInfo = new RestaurantExtInfo__();
        ShopExtInfo = new ShopExtInfo__();
        // A new UserInfoModel__ per record, so changing one comment's user data does not affect
        // another's.
        UserInfoModel = new UserInfoModel__();
    }

}
