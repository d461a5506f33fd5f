/*
 * Serializable picture detail with author fields, several URL strings, width and height, a like
 * count and float coordinates.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class Picture_ implements Serializable {

    private static final long serialVersionUID = 1L;

    public long Id;

    public String Title = "";

    public String Description = "";

    public long UserId;

    public String Nickname = "";

    public String UpdateTime = "";

    public String BaseUrl = "";

    public String Url = "";

    public String SmallUrl = "";

    /**
     * These are float coordinates: near 121 degrees one float step is about 0.0000076, so finer
     * digits are rounded off.
     */
    public float Lon;

    public float Lat;

    public String DynamicUrl = "";

    public long Witdh;

    public long Height;

    public String UserUrl = "";

    public long LikeCount;

    public String UserHeadPhoto = "";

    public String ShootTime = "";

}
