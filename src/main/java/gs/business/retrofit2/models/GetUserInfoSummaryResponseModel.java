/*
 * Summary of one user: base profile data, friend counts and flags, and whether this is the current
 * user. The two parts are inner classes, and the constructor creates one of each, so neither field
 * starts null.
 */
package gs.business.retrofit2.models;

import gs.business.retrofit2.models.base.ResponseBean;

public class GetUserInfoSummaryResponseModel extends ResponseBean
{
    /**
     * This is an inner, non-static class, so each instance needs an enclosing response; the
     * constructor supplies that by making one per response.
     */
    public class UserBaseSummaryDto
    {
        public String ClientAuth;

        public String HeadPhoto;

        public String NickName;

        public int Gender;

        public int LevelValue;
    }

    /**
     * This is also inner, so it gets built the same way as the base summary.
     */
    public class UserFriendSummaryDto
    {
        public long FollowCount;

        // 收听总数
        public long FriendCount;

        public boolean IsHasNewFriend;

        public boolean IsJumpList;

        public boolean IsFriend;
    }

    public UserBaseSummaryDto UserBase;
    public UserFriendSummaryDto UserFriend;

    public boolean IsCurrentUser;


    public GetUserInfoSummaryResponseModel()
    {
        UserBase = new UserBaseSummaryDto();
        UserFriend = new UserFriendSummaryDto();
    }
}
