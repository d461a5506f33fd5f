/*
 * Full post record built from content nodes, place, tags, counters, cover and author. The
 * constructor starts the lists and the author as non-null, and setHeadInfomation then fills title,
 * cover, place and tags from flat arguments.
 */
package gs.business.retrofit2.models.newmodel25;

import java.util.ArrayList;
import java.util.List;

public class CugDetail {

    public long cugId;
    public String title;
    public String brief;
    public String publishTime;
    public String version;

    public List<ContentList> contentList;
    public PlaceInfo placeInfo;
    public List<TagList> tagList;

    public int viewCount;
    public int likeCount;
    public int commentCount;
    public int publishStatus;
    public int likeUserCount;
    public int picCount;
    public boolean isPublishedToday;
    public String lastTime;
    public boolean isLike;
    public int userPublishStatus;
    public String poemsImageUrl;
    public CoverPicDto coverPic;
    public UserInfoDto authorInfo;

    /**
     * After construction both lists are empty and authorInfo is a blank UserInfoDto, so none of
     * them is null; coverPic and placeInfo stay null until they are set.
     */
    public CugDetail() {
        tagList = new ArrayList<>();
        contentList = new ArrayList<>();
        authorInfo = new UserInfoDto();
    }

    /**
     * 填充帖子：基本信息，封面信息
     *
     * @param title       标题
     * @param coverUrl    封面图片
     * @param businessId  商圈id
     * @param businessName 商圈名称
     * @param placeType
     * @param poiId       地标id
     * @param districtId   城区id
     * @param districtName 城区名称
     * @param tagInfoList 标签列表
     */
    public void setHeadInfomation(String title, String coverUrl,
                                  Long businessId, String businessName,
                                  Long placeType, Long poiId,
                                  Long districtId, String districtName,
                                  List<TagInfo> tagInfoList) {
        this.title = title;

        // The new cover carries only fullUrl, and its other fields keep their defaults.
        this.coverPic = CoverPicDto.buildCoverPic(coverUrl);
        // placeInfo becomes null when poiId is 0, and poiId must not be null because
        // buildPlaceInfo unboxes it.
        this.placeInfo = PlaceInfo.buildPlaceInfo(businessId, businessName, placeType, poiId, districtId, districtName);

        // Replaces the list from the constructor; tagInfoList must not be null, and an empty one
        // gives an empty tag list.
        this.tagList = TagList.buildTagList(tagInfoList);
    }
}
