/*
 * Serializable friend-list entry with the same fields as FollowList; its strings start empty, so
 * they are never null before data is set.
 */
package gs.business.retrofit2.models.newmodel25;

import java.io.Serializable;

public class FriendList implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable for as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 1L;
    public String UserClientAuth = "";// 序列化id（用户鉴权中带出）
    public String NickName = "";// 昵称
    public long IsFriend;// 是否互为好友，如果是好友则是1
    public long CanCancelFollow;//如果是好友则是1，取消好友标志，
    public String HeadsPhotoImageUrl = "";// 头像的url
    public long Sex;// 性别
    public long FollowCount;// 关注数
    public long FriendCount;// 粉丝数
}
