/*
 * Describes one image in the viewer and is serializable so it can travel in intent extras and
 * CacheBean. index and count feed the position label, and isShowImageLove decides whether the like
 * controls appear.
 */
package gs.business.common.imageviewer;

import java.io.Serializable;

public class GSImageInfoModel implements Serializable{

    private static final long serialVersionUID = 6578946557865824322L;

    public String url;
    public String displayName;

    public int width;
    public int height;
    public int index;
    public int count;

    public long id;
    public long likeCount;
    public String date;
    public boolean isLike;
    public String desc;
    public String author;
    public boolean isShowImageLove = false;
}
