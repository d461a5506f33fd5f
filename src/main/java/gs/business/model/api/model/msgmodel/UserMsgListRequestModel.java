/*
 * Message-list request with ids, platform, StartIndex, MaxRecords and EndTime; numbers start at 0,
 * EndTime at empty text.
 */
package gs.business.model.api.model.msgmodel;

import gs.business.model.api.model.BaseRequestModel;

public class UserMsgListRequestModel extends BaseRequestModel {


    public int UserId=0;

    public int MsgServiceId = 0;


    public int Platform = 0;

    public int StartIndex = 0;


    public int MaxRecords = 0;


    public String EndTime = "";
}
