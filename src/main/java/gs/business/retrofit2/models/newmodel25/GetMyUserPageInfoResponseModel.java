package gs.business.retrofit2.models.newmodel25;

import gs.business.retrofit2.models.base.ResponseBean;

import java.io.Serializable;

/**
 * ResultInfo ResultInfo //返回结果
 * UserBase UserBase    //基本信息
 * UserFriend UserFriend  //好友信息
 * UserAsset UserAsset  //资产信息
 */

public class GetMyUserPageInfoResponseModel extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Every section is created up front, so its fields can be read before the response fills them.
     */
    public ResultInfo__ ResultInfo = new ResultInfo__();
    public UserBase__ UserBase = new UserBase__();
    public UserFriend UserFriend = new UserFriend();
    public UserAsset UserAsset = new UserAsset();
}
