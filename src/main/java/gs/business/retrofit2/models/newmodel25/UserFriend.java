/*
 * Serializable friend summary for a user, with follower and follow counts plus three flags, all
 * starting at 0 or false.
 */
package gs.business.retrofit2.models.newmodel25;

import java.io.Serializable;

public class UserFriend implements Serializable {

    private static final long serialVersionUID = 1L;

    public long FriendCount;//粉丝数量
    public long FollowCount; //关注数量
    public boolean IsFriend;    //是否是好友
    public boolean IsHasNewFriend;  //是否是有新好友
    public boolean IsJumpList;  //是否跳转到好友列表
}
