/*
 * Holds metadata for one travel picture: title, description and id, uploader name and id, upload
 * and shooting times as text, pixel size in Witdh and Height, several picture and avatar URLs, and
 * a like count. Every field is public, and the constructor fills each one with 0 or "".
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class ClassicTravelPicture implements Serializable {
    /**
     * 图片标题
     * 
     */
    public String Title;
    /**
     * 图片描述
     * 
     */
    public String Description;
    /**
     * 图片Id
     * 
     */
    public long Id;
    /**
     * 用户名称
     * 
     */
    public String Nickname;
    /**
     * 上传时间
     * 
     */
    public String UpdateTime;
    /**
     * 拍摄时间
     * 
     */
    public String ShootTime;
    /**
     * 图片宽度
     * 
     */
    public long Witdh;
    /**
     * 图片高度
     * 
     */
    public long Height;
    /**
     * 用驹id
     * 
     */
    public long UserId;
    /**
     * 图片地址 baseUrl/imgUrl/attribute
     * 
     */
    public String BaseUrl;
    /**
     * url
     * 
     */
    public String Url;
    /**
     * 小图地址 baseUrl/imgUrl/attribute
     * 
     */
    public String SmallUrl;
    /**
     * 动态图片地址
     * 
     */
    public String DynamicUrl;
    /**
     * 用户头像Url; baseUrl/imgUrl/attribute
     * 
     */
    public String UserUrl;
    /**
     * 用户头像小图 baseUrl/imgUrl/attribute
     * 
     */
    public String UserHeadPhoto;
    /**
     * 点赞次数
     * 
     */
    public long LikeCount;

    private static final long serialVersionUID = 1L;

    public ClassicTravelPicture() {
        Title = "";
        Description = "";
        Id = 0;
        Nickname = "";
        // Both times are plain strings; nothing here parses them, so their format is whatever the
        // producer wrote.
        UpdateTime = "";
        ShootTime = "";
        // Witdh and Height start at 0; an aspect ratio such as Witdh / Height throws
        // ArithmeticException on long division by zero, so check Height before dividing.
        Witdh = 0;
        Height = 0;
        UserId = 0;
        BaseUrl = "";
        Url = "";
        SmallUrl = "";
        DynamicUrl = "";
        UserUrl = "";
        UserHeadPhoto = "";
        LikeCount = 0;
    }

}
