/*
 * Shorter sight list entry with no coordinates; CommentRating is a long here, so a fractional
 * rating must be cast to a whole number before it is stored.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * [gs.business.model.api.model.SightList_]
 */
public class SightList_ implements Serializable{
    private static final long serialVersionUID = 1L;

    public String Name="";
    public String EName="";
    public String PinYin="";
    public String ImageUrl = "";
    public long SightId;
    public double Distance;
    public long CommentCount;
    public long CommentRating;

}
