/*
 * Tag entry with a boxed id; buildTagList copies TagInfo items into these entries one to one and
 * keeps their order.
 */
package gs.business.retrofit2.models.newmodel25;

import java.util.ArrayList;
import java.util.List;

public class TagList {
    public String name;
    public Long tagId;

    public TagList() {

    }

    public TagList(String name, Long tagId) {
        this.name = name;
        this.tagId = tagId;
    }

    public static List<TagList> buildTagList(List<TagInfo> tagInfoList) {
        List<TagList> tagLists = new ArrayList<>();
        for (TagInfo tagInfo : tagInfoList) {
            // tagId is boxed from long to Long. The input list must be non-null, and an empty one
            // gives an empty list.
            tagLists.add(new TagList(tagInfo.name, tagInfo.tagId));
        }
        return tagLists;
    }
}
