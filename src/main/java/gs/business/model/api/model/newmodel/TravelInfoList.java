/*
 * One summary row for a travel subject: id, title, type and image, the author's name and avatar
 * URL, a label code, view and comment counts and the traveller level.
 */
package gs.business.model.api.model.newmodel;

import java.io.Serializable;

public class TravelInfoList implements Serializable {
    private static final long serialVersionUID = 1L;
    public long SubjectId;
    public String SubjectTitle = "";
    public String ImageUrl = "";
    public long SubjectType;
    public String AuthorName = "";
    public long LookCount;
    public String HeadImgUrl = "";
    public long Label;
    public long CommentCount;
    public long TravelerLevel;
}
