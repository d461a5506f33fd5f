/*
 * Serializable follow-list entry with a user's auth string, nickname, photo URL, sex, and friend
 * and follow counts; each string starts as an empty string, not null.
 */
package gs.business.retrofit2.models.newmodel25;

import java.io.Serializable;

public class FollowList implements Serializable {
    private static final long serialVersionUID = 1L;
    public String UserClientAuth = "";
    public String NickName = "";
    public long IsFriend;
    public long CanCancelFollow;
    public String HeadsPhotoImageUrl = "";
    public long Sex;
    public long FollowCount;
    public long FriendCount;
}
