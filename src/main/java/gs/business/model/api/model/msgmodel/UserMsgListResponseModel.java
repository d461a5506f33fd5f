/*
 * Response whose SystemMessageList of MessageDetailModel starts as an empty list rather than null.
 */
package gs.business.model.api.model.msgmodel;

import gs.business.model.api.model.BaseResponseModel;

import java.util.ArrayList;
import java.util.List;

public class UserMsgListResponseModel extends BaseResponseModel {


    public List<MessageDetailModel> SystemMessageList = new ArrayList<>();

}
