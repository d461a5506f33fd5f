/*
 * One entry of a sight list: names in three forms, an image URL, the id, a numeric distance,
 * comment count and rating, and GLat/GLon coordinates, with every string starting empty.
 */
package gs.business.model.api.model;

import java.io.Serializable;

/**
 * 景点列表
 * [gs.business.model.api.model.SightList]
 */
public class SightList implements Serializable{
    private static final long serialVersionUID = 1L;

    public String Name="";
    public String EName="";
    public String PinYin="";
    public String ImageUrl = "";
    public long SightId;
    public double Distance;
    public long CommentCount;
    public double CommentRating;
    public double GLat;
    public double GLon;

}
