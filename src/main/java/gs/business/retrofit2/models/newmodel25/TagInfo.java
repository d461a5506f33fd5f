/*
 * Tag with a name and an id; equals matches two tags only when both their names and their ids are
 * equal.
 */
package gs.business.retrofit2.models.newmodel25;

import java.io.Serializable;

public class TagInfo implements Serializable {
    public String name;
    public long tagId;

    public TagInfo() {

    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof TagInfo) {
            TagInfo temp = (TagInfo) obj;
            // Calls equals on the other tag's name, so that name must be non-null or a
            // NullPointerException follows.
            result = temp.name.equals(this.name) && temp.tagId == this.tagId;
        }
        return result;
    }

    public TagInfo(String name, long tagId) {
        this.name = name;
        this.tagId = tagId;
    }
}
