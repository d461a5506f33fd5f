/*
 * Same fields as HomeMessageModel plus CoverImage; defaults are 0, empty text or false, so a new
 * instance has no nulls.
 */
package gs.business.model.api.model.msgmodel;

import java.io.Serializable;

public class MessageDetailModel implements Serializable {

    public long MsgId = 0;


    public long MsgServiceId = 0;


    public String Title = "";

    public String ContentType = "";


    public String Content = "";


    public String RedirectUrl = "";


    public String CoverImage = "";

    public String SendTime = "";

    public boolean IsRead = false;

    public MessageDetailModel() {
    }
}
