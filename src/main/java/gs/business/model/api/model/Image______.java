/*
 * Extends the Image field set with comment and comment-image ids, deleted and hidden flags, an
 * order index and an extra ImageUrl; flags start false and numbers start at zero.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class Image______ implements Serializable {

    private static final long serialVersionUID = 1L;

    public long CommentId;

    public long CommentImageId;

    public long ImageId;

    public boolean IsDeleted;

    public boolean IsHidden;

    public long OrderIndex;

    public String ImageUrl = "";

    public String Name = "";

    public String UploadTime = "";

    public String PhotoPath = "";

    public String ThumbnailUrl = "";

}
