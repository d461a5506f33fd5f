/*
 * Request with an int UserId and a list of message ids, which starts as an empty ArrayList.
 */
package gs.business.model.api.model.msgmodel;

import gs.business.model.api.model.BaseRequestModel;

import java.util.ArrayList;
import java.util.List;

public class DeleteMessageRequestModel extends BaseRequestModel {


    public int UserId=0;


    public List<Long> MsgIds = new ArrayList<>();
}
