/*
 * Banner record: module, title, content, link and picture URLs, a display window, audit strings, a
 * display flag and a position. Title, Content, URL and PictureURL start empty, while Districts and
 * the time, creator and editor strings start null.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class AdvertBannerInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public long BannerCommonID;
    public String Districts;

    public int ModuleId;
    public String Title = "";
    public String Content = "";
    public String URL = "";
    public String PictureURL = "";
    public String StartTime;
    public String EndTime;
    public String Creator;
    public String Editor;
    public String DataChange_LastTime;
    public String DataChange_CreateTime;
    public boolean DisplayStatus;
    public int PositionNumber;
}
