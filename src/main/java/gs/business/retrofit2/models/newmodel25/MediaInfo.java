/*
 * Media attachment for a content node, either an image or a video as mediaType says. The two
 * factories set the type constant and fill only the fields that kind of media uses.
 */
package gs.business.retrofit2.models.newmodel25;

public class MediaInfo {

    public  final static long  TYPE_IMAGE=1;
    public  final static long  TYPE_VIDEO=2;
    // 1:图片 2:视频
    public long mediaType;
    // 媒体ID（图片存picID，视频存videoID）
    public Long resourceId = 0L;
    /**
     * Neither factory sets it, so it stays 1000 unless a caller assigns it.
     */
    public Long duration = 1000L;
    // 地址（图片存normal_url，视频存initial_url）
    public String resourceUrl;
    public String coverUrl;
    // 图片需存储
    public long width;
    public long height;

    public MediaInfo() {
    }

    /**
     * mediaType is unboxed into a long, so passing null throws NullPointerException; width, height
     * and coverUrl stay unset.
     */
    public MediaInfo(Long mediaType, Long resourceId, String resourceUrl) {
        this.mediaType = mediaType;
        this.resourceId = resourceId;
        this.resourceUrl = resourceUrl;
    }

    public static MediaInfo buildImageInfo(Long imgId, String imgUrl, long screenWidth, long screenHeight) {
        MediaInfo imageInfo = new MediaInfo();
        imageInfo.resourceId = imgId;
        imageInfo.mediaType = TYPE_IMAGE;
        imageInfo.resourceUrl = imgUrl;
        imageInfo.width = screenWidth;
        imageInfo.height = screenHeight;
        return imageInfo;
    }

    /**
     * For videos, width and height stay 0. coverUrl is set only here and never by buildImageInfo.
     */
    public static MediaInfo buildVideoInfo(Long videoId, String videoUrl, String coverUrl) {
        MediaInfo nodeMediaInfo = new MediaInfo();
        nodeMediaInfo.resourceId = videoId;
        nodeMediaInfo.mediaType = TYPE_VIDEO;
        nodeMediaInfo.coverUrl = coverUrl;
        nodeMediaInfo.resourceUrl = videoUrl;
        return nodeMediaInfo;
    }
}
