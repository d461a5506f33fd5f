/*
 * Serializable counts of a user's content items, each a long that starts at 0; FriendUserList
 * embeds this type.
 */
package gs.business.retrofit2.models.newmodel25;

import java.io.Serializable;

public class UserUGC implements Serializable {

    private static final long serialVersionUID = 1L;

    public long CugCount;//cug文章数量
    public long AskCount; //问答数量
    public long CommentCount;//评论数量
    public long TravelCount;//路线数量
    public long EventsCount; //活动参加数量
}
