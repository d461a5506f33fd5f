/*
 * Response model on ResponseBean returning a ResultInfo_ status, a list of FriendUserList entries
 * and two counts; the status and the list are created non-null, and the list starts empty.
 */
package gs.business.retrofit2.models.newmodel25;

import gs.business.retrofit2.models.base.ResponseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetFollowListForAppResponseModel extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public ResultInfo_ ResultInfo = new ResultInfo_();
    public List<FriendUserList> FollowUserList = new ArrayList<>();
    public long FriendCount;//粉丝数
    public long FollowCount;//关注数
}
