/*
 * Request with a long UserId and an int Platform, both zero by default.
 */
package gs.business.model.api.model.msgmodel;

import gs.business.model.api.model.BaseRequestModel;

public class MessageIsNewRequestModel extends BaseRequestModel {
    public long UserId = 0;


    public int Platform = 0;
}
