/*
 * One content node of a post, pairing a text with optional media. The static builders wrap the
 * MediaInfo factories, so a caller gets an image node or a video node in one call.
 */
package gs.business.retrofit2.models.newmodel25;

public class ContentList {

    public MediaInfo mediaInfo;
    public String text;

    /**
     * Stays 0 unless a caller assigns it, because neither constructor nor builder sets it.
     */
    public long contentId = 0;

    public ContentList() {
    }

    public ContentList(MediaInfo mediaInfo, String text) {
        this.mediaInfo = mediaInfo;
        this.text = text;
    }

    public static ContentList buildImageNode(String text, String imgUrl, long imgId, long width, long height) {
        return new ContentList(MediaInfo.buildImageInfo(imgId, imgUrl, width, height), text);
    }

    public static ContentList buildVideoNode(String text, String videoUrl, String coverUrl, long videoId) {
        return new ContentList(MediaInfo.buildVideoInfo(videoId, videoUrl, coverUrl), text);
    }
}
