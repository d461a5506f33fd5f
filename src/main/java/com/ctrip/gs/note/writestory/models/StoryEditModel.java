/*
 * Models one row of the story editor and the static rules that turn lists of rows into editor
 * content, upload work and post requests. parseData builds the row list from picked pictures or
 * from a stored story. The editor then changes the rows in place. uploadFile sends each row that
 * getImageOrVideoNodeListNotUpdated returns, and its listener's keys fit labelImageNodeAsUploaded,
 * which copies the URL to every row with the same local file. parseDataToPost and parseDataToPost2
 * read the remote URLs and ids that uploads left in the rows. If they run before uploads finish, a
 * row's URL is still the REMOTE_URL_NOT_DEFINED marker.
 */
package com.ctrip.gs.note.writestory.models;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.ctrip.gs.note.features.imagechoose.model.ImageInfo;
import com.ctrip.gs.note.writestory.concurrent.UploadManager;
import com.ctrip.gs.note.writestory.holders.location.LocationChooseActivity;
import com.ctrip.gs.video.info.VideoInfo;

import gs.business.model.api.model.AddMicroStoryModel;
import gs.business.model.api.model.AddMicroStoryNodeModel;
import gs.business.model.api.model.Datum;
import gs.business.model.api.model.PoiNodeModel;
import gs.business.model.api.model.UploadImageResponseModel;
import gs.business.model.api.model.VideoResponseModel;
import gs.business.retrofit2.models.AddCugRequest;
import gs.business.retrofit2.models.newmodel25.ContentList;
import gs.business.retrofit2.models.newmodel25.CugDetail;
import gs.business.retrofit2.models.newmodel25.MediaInfo;
import gs.business.retrofit2.models.newmodel25.TagInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One row of the story editor. Types: 0 plus button, 1 picture, 2 text, 4 title (carries location
 * and tags), 5 footer (agreement and district), 6 video. An editor list is
 * title, plus, (item, plus)*, footer.
 */
public class StoryEditModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int TYPE_PLUS = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_TITLE = 4;
    public static final int TYPE_FOOTER = 5;
    public static final int TYPE_VIDEO = 6;

    /** Marks "no remote copy yet". */
    public static final String REMOTE_URL_NOT_DEFINED = "REMOTE_URL_NOT_DEFINED";

    /** The picture of rows that show none (plus, text, title, footer). */
    public static final ImageInfo DEFAULT_IMAGE = new ImageInfo();

    /**
     * Starts as "" rather than null, so a row made by the no-argument constructor yields an empty
     * string until a setter puts something else.
     */
    private String text = "";
    private int type;
    private ImageInfo imageInfo;
    private VideoInfo videoInfo;
    /**
     * Path of a scaled copy of the picture; when it names an existing file, uploadFile sends it
     * instead of the original.
     */
    private String cachedUrl;
    /**
     * Both the marker and an empty string count as "not uploaded" in isNodeWaitingToUpload and the
     * URL getters.
     */
    private String remoteImageUrl = REMOTE_URL_NOT_DEFINED;
    private String remoteVideoUrl = REMOTE_URL_NOT_DEFINED;
    private long imageId;
    private long videoId;
    private long videoDuration;
    /**
     * Filled from the upload response, or read from the file header by readImageSize when still 0
     * at posting time.
     */
    private long imageWidth;
    private long imageHeight;
    private boolean vrPicture;
    private boolean vrVideo;
    private boolean cover;
    private boolean agreed;
    /**
     * Only read for text rows, where it selects node type 12 instead of 0 in parseDataToPost.
     */
    private boolean dayType;
    /**
     * Only meaningful on the footer row, whose text holds the district's name.
     */
    private int districtId;
    private PoiNodeModel poiInfo;
    private LocationChooseActivity.LocationInfo locationInfo;
    private List<TagInfo> tags = new ArrayList<>();
    private boolean needToFocus;
    private boolean needToBreath;

    public StoryEditModel() {
    }

    public StoryEditModel(String text, int type, ImageInfo imageInfo) {
        this.text = text;
        this.type = type;
        this.imageInfo = imageInfo;
    }

    public StoryEditModel(String text, int type, VideoInfo videoInfo) {
        this.text = text;
        this.type = type;
        this.videoInfo = videoInfo;
        // The duration is copied once here; getVideoDuration still asks videoInfo later while this
        // stays 0 or below.
        if (videoInfo != null) {
            this.videoDuration = videoInfo.getDuration();
        }
    }

    // ---- list rules ----

    /**
     * The editor list of a new story: title, plus, then each picture followed by a plus, then the
     * footer. The first picture is the cover. A null list gives an empty story.
     */
    public static List<StoryEditModel> parseData(ArrayList<ImageInfo> images) {
        List<StoryEditModel> list = new ArrayList<>();
        list.add(new StoryEditModel("", TYPE_TITLE, DEFAULT_IMAGE));
        list.add(new StoryEditModel("", TYPE_PLUS, DEFAULT_IMAGE));
        // Every row gets its own plus, so n pictures give 2n + 3 rows; two pictures give title,
        // plus, picture (cover), plus, picture, plus, footer.
        if (images != null) {
            // The flag is true only for the first pass of the loop, so only the first picture is
            // the cover.
            boolean cover = true;
            for (ImageInfo info : images) {
                StoryEditModel image = new StoryEditModel("", TYPE_IMAGE, info);
                image.setCover(cover);
                cover = false;
                list.add(image);
                list.add(new StoryEditModel("", TYPE_PLUS, DEFAULT_IMAGE));
            }
        }
        list.add(new StoryEditModel("", TYPE_FOOTER, DEFAULT_IMAGE));
        return list;
    }

    /**
     * The editor list of a stored or fetched story. Its title row (made from the title when the
     * data has none) comes first, each item is followed by a plus, and the footer carries the
     * district.
     */
    public static List<StoryEditModel> parseData(StoryCommunicateModel model) {
        List<StoryEditModel> list = new ArrayList<>();
        // A null data list is treated like an empty one, which still gives title, plus and footer.
        List<StoryEditModel> data = model.getData() == null ? new ArrayList<StoryEditModel>() : model.getData();
        StoryEditModel title = null;
        // The stored title row is reused as the same object, keeping its location and tags; only
        // the first title counts.
        for (StoryEditModel m : data) {
            if (m.getType() == TYPE_TITLE) {
                title = m;
                break;
            }
        }
        if (title == null) {
            title = new StoryEditModel(model.getTitle() == null ? "" : model.getTitle(), TYPE_TITLE, DEFAULT_IMAGE);
        }
        list.add(title);
        list.add(new StoryEditModel("", TYPE_PLUS, DEFAULT_IMAGE));
        // Only content rows are kept, as the same objects; stored plus and footer rows are dropped
        // and rebuilt, so [title, plus, text, plus, image, footer] becomes title, plus, text,
        // plus, image, plus, footer.
        for (StoryEditModel m : data) {
            if (m.getType() == TYPE_IMAGE || m.getType() == TYPE_VIDEO || m.getType() == TYPE_TEXT) {
                list.add(m);
                list.add(new StoryEditModel("", TYPE_PLUS, DEFAULT_IMAGE));
            }
        }
        // The footer's text is the district name, or "" when the story has none.
        StoryEditModel footer = new StoryEditModel(model.getDistrictName() == null ? "" : model.getDistrictName(), TYPE_FOOTER, DEFAULT_IMAGE);
        footer.setDistrictId(model.getDistrictId());
        list.add(footer);
        return list;
    }

    /**
     * Returns the first row of the type. A null list and a list without that type both throw, so
     * callers that allow a missing row catch IllegalStateException.
     */
    private static StoryEditModel findFirst(List<StoryEditModel> list, int type) {
        if (list != null) {
            for (StoryEditModel m : list) {
                if (m.getType() == type) {
                    return m;
                }
            }
        }
        throw new IllegalStateException("no item of type " + type);
    }

    public static StoryEditModel getTitleModel(List<StoryEditModel> list) {
        return findFirst(list, TYPE_TITLE);
    }

    public static StoryEditModel getFooterModel(List<StoryEditModel> list) {
        return findFirst(list, TYPE_FOOTER);
    }

    /**
     * The footer, which holds the district's id and (as its text) name.
     */
    public static StoryEditModel getDistrictModel(List<StoryEditModel> list) {
        return findFirst(list, TYPE_FOOTER);
    }

    /**
     * The picture marked as cover; throws when there is none.
     */
    public static StoryEditModel getCoverModel(List<StoryEditModel> list) {
        // Only picture rows are looked at, so a video can never be returned as cover, even with
        // its cover flag set.
        if (list != null) {
            for (StoryEditModel m : list) {
                if (m.getType() == TYPE_IMAGE && m.isCover()) {
                    return m;
                }
            }
        }
        throw new IllegalStateException("no cover");
    }

    /**
     * Index of this very object in the list; throws when it is not there.
     */
    public static int calcModelPositionInList(StoryEditModel model, List<StoryEditModel> list) {
        for (int i = 0; i < list.size(); i++) {
            // Compares by identity, not equals, so two rows with the same content are told apart
            // and only the exact object passed in is found.
            if (list.get(i) == model) {
                return i;
            }
        }
        throw new IllegalStateException("model not in list");
    }

    /**
     * The content worth keeping: pictures, videos and non-empty texts, in order.
     */
    public static List<StoryEditModel> getValidModelList(List<StoryEditModel> list) {
        List<StoryEditModel> valid = new ArrayList<>();
        for (StoryEditModel m : list) {
            // The && binds tighter than ||, so the emptiness check applies to text rows only;
            // pictures and videos are kept even with an empty caption.
            if (m.getType() == TYPE_IMAGE || m.getType() == TYPE_VIDEO
                    || m.getType() == TYPE_TEXT && !TextUtils.isEmpty(m.getText())) {
                valid.add(m);
            }
        }
        return valid;
    }

    /**
     * Pictures and videos, in order.
     */
    public static List<StoryEditModel> getImageNodeList(List<StoryEditModel> list) {
        List<StoryEditModel> nodes = new ArrayList<>();
        for (StoryEditModel m : list) {
            if (m.getType() == TYPE_IMAGE || m.getType() == TYPE_VIDEO) {
                nodes.add(m);
            }
        }
        return nodes;
    }

    /**
     * Pictures and videos whose file has no uploaded copy yet.
     */
    public static List<StoryEditModel> getImageOrVideoNodeListNotUpdated(List<StoryEditModel> list) {
        List<StoryEditModel> nodes = new ArrayList<>();
        // Filters the picture and video rows further through isNodeWaitingToUpload, so rows whose
        // file is already a URL or already uploaded are left out.
        for (StoryEditModel m : getImageNodeList(list)) {
            if (m.isNodeWaitingToUpload()) {
                nodes.add(m);
            }
        }
        return nodes;
    }

    /**
     * Gives the uploaded copy's URL to the items whose local file is tempKey.
     */
    public static void labelImageNodeAsUploaded(String tempKey, String serverKey, List list) {
        // A null key matches nothing, and every row whose local file equals tempKey gets the URL,
        // so duplicates of one file are all marked by one upload.
        if (tempKey == null) {
            return;
        }
        for (Object o : list) {
            // The list is raw, so any element that is not a StoryEditModel throws
            // ClassCastException here.
            StoryEditModel m = (StoryEditModel) o;
            // tempKey is compared with localPath(), which is the path uploadFile hands to its
            // listener, so the keys line up even when a scaled copy was sent.
            if (tempKey.equals(m.localPath())) {
                // Videos and pictures keep their URLs in separate fields, and the getters for each
                // field read only their own type.
                if (m.getType() == TYPE_VIDEO) {
                    m.remoteVideoUrl = serverKey;
                } else {
                    m.remoteImageUrl = serverKey;
                }
            }
        }
    }

    // ---- posting ----

    /**
     * The photo-story post: title, cover, place, tags and one content entry per item, pictures and
     * videos by their uploaded URL and id.
     */
    public static AddCugRequest parseDataToPost2(List<StoryEditModel> list, long storyId, Context context) {
        AddCugRequest request = new AddCugRequest();
        CugDetail detail = request.cugDetail;
        detail.cugId = storyId;
        StoryEditModel title = getTitleModel(list);
        StoryEditModel cover = null;
        // getCoverModel throws when no picture carries the cover flag; the catch leaves cover
        // null, which later gives an empty cover URL and no picture id.
        try {
            cover = getCoverModel(list);
        } catch (IllegalStateException e) {
            // a story of videos only has no cover picture
        }
        LocationChooseActivity.LocationInfo place = title.getLocationInfo();
        // A title with no chosen place is posted with the fields of a new, empty LocationInfo.
        if (place == null) {
            place = new LocationChooseActivity.LocationInfo();
        }
        detail.setHeadInfomation(title.getText(), cover == null ? "" : cover.getRemoteImageUrl(),
                place.businessId, place.name, place.poiType, place.poiId,
                place.districtId, place.districtName, title.getTags());
        if (cover != null) {
            detail.coverPic.pictureId = cover.getImageId();
        }
        for (StoryEditModel m : getValidModelList(list)) {
            if (m.getType() == TYPE_IMAGE) {
                // Fills width and height from the file header when the upload response gave none,
                // before the sizes go into the content entry.
                m.readImageSize();
                detail.contentList.add(ContentList.buildImageNode(m.getText(), m.getRemoteImageUrl(), m.getImageId(), m.imageWidth, m.imageHeight));
            } else if (m.getType() == TYPE_VIDEO) {
                ContentList node = ContentList.buildVideoNode(m.getText(), m.getRemoteVideoUrl(), m.getVideoInfo().getThumbPath(), m.getVideoId());
                node.mediaInfo.duration = m.getVideoDuration();
                detail.contentList.add(node);
            } else {
                // Text entries carry an empty MediaInfo with zero ids and an empty URL, plus the
                // text itself.
                detail.contentList.add(new ContentList(new MediaInfo(0L, 0L, ""), m.getText()));
            }
        }
        // The first picture with both coordinates sets the post's position; with none, lat and lng
        // keep the request's defaults.
        String[] coords = firstCoords(list);
        if (coords != null) {
            request.lat = parseDouble(coords[0]);
            request.lng = parseDouble(coords[1]);
        }
        return request;
    }

    /**
     * The micro-story post: title, cover id, district and one node per item.
     */
    public static AddMicroStoryModel parseDataToPost(List<StoryEditModel> list, long storyId, Context context) {
        AddMicroStoryModel post = new AddMicroStoryModel();
        // The story id is narrowed to int here.
        post.Id = (int) storyId;
        post.Title = getTitleModel(list).getText();
        try {
            post.CoverImageId = getCoverModel(list).getImageId();
        } catch (IllegalStateException e) {
            // With no cover picture the post sends 0 as cover id.
            post.CoverImageId = 0;
        }
        // Build.MODEL is read as the device model; null is replaced by "".
        post.MobileModel = Build.MODEL == null ? "" : Build.MODEL;
        try {
            int districtId = getDistrictModel(list).getDistrictId();
            // A district id of 0 is treated as "none chosen" and is not added.
            if (districtId != 0) {
                post.DistrictIds.add(districtId);
            }
        } catch (IllegalStateException e) {
            // no footer, no district
        }
        for (StoryEditModel m : getValidModelList(list)) {
            AddMicroStoryNodeModel node = new AddMicroStoryNodeModel();
            node.Text = m.getText() == null ? "" : m.getText();
            if (m.getType() == TYPE_TEXT) {
                // Day-type text rows get node type 12, other text rows 0.
                node.NodeType = m.isDayType() ? 12 : 0;
            } else if (m.getType() == TYPE_IMAGE) {
                ImageInfo info = m.getImageInfo();
                node.Media.PhsId = m.getImageId();
                node.Media.Name = info.imgName == null ? "" : info.imgName;
                // Coordinates that are missing or not numbers become 0 through parseDouble.
                node.Media.Lat = parseDouble(info.lat);
                node.Media.Lon = parseDouble(info.lon);
                // Only VR pictures set NewMedia's type and id; the type depends on the picture
                // info's type being 1, and the id is taken from the video id field.
                if (m.isVrPicture()) {
                    node.NewMedia.MediaType = info.type == 1 ? 4 : 3;
                    node.NewMedia.MediaId = m.getVideoId();
                }
                node.NewMedia.MediaUrl = m.getRemoteImageUrl();
            } else {
                node.NewMedia.MediaType = m.isVrVideo() ? 2 : 1;
                node.NewMedia.MediaId = m.getVideoId();
                node.NewMedia.MediaUrl = m.getRemoteVideoUrl();
            }
            // The node's own Poi is replaced only when the row has one.
            if (m.getPoiInfo() != null) {
                node.Poi = m.getPoiInfo();
            }
            post.Nodes.add(node);
        }
        String[] coords = firstCoords(list);
        if (coords != null) {
            post.Lat = parseDouble(coords[0]);
            post.Lon = parseDouble(coords[1]);
        }
        return post;
    }

    /**
     * Returns {lat, lon} as strings from the first picture where both are non-empty; a picture
     * with just one of them is skipped.
     */
    private static String[] firstCoords(List<StoryEditModel> list) {
        for (StoryEditModel m : list) {
            if (m.getType() == TYPE_IMAGE && m.getImageInfo() != null
                    && !TextUtils.isEmpty(m.getImageInfo().lat) && !TextUtils.isEmpty(m.getImageInfo().lon)) {
                return new String[]{m.getImageInfo().lat, m.getImageInfo().lon};
            }
        }
        return null;
    }

    /**
     * Null and unparseable text both give 0, so "31.2" yields 31.2 and "abc" yields 0.
     */
    private static double parseDouble(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Trims before parsing, so " 42 " gives 42; null or non-numeric text gives 0.
     */
    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void readImageSize() {
        String path = localPath();
        // Runs only when a size is still 0 and the local file exists, so sizes from the upload
        // response are never overwritten.
        if ((imageWidth == 0 || imageHeight == 0) && path != null && new File(path).isFile()) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // With inJustDecodeBounds only the header is read and no bitmap is made, which is
            // enough to learn the size.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            // BitmapFactory reports -1 when it cannot decode the file; clamping keeps that as 0.
            imageWidth = Math.max(bounds.outWidth, 0);
            imageHeight = Math.max(bounds.outHeight, 0);
        }
    }

    // ---- upload ----

    /**
     * The local file of a picture or video, or null when it is a URL already.
     */
    String localPath() {
        // Only a picture row reads imageInfo and only a video row reads videoInfo; other rows, and
        // rows with that info missing, get null.
        String path = null;
        if (type == TYPE_IMAGE && imageInfo != null) {
            path = imageInfo.imgPath;
        } else if (type == TYPE_VIDEO && videoInfo != null) {
            path = videoInfo.getVideoPath();
        }
        if (path == null || path.contains("://") && !path.startsWith("file://")) {
            return null;
        }
        return path.startsWith("file://") ? path.substring("file://".length()) : path;
    }

    /**
     * A picture or video waits for upload while its file is local and no uploaded copy is known.
     */
    @JSONField(serialize = false)
    public boolean isNodeWaitingToUpload() {
        // Rows with no local file (text, plus, or media given as URL) never wait for upload.
        if (localPath() == null) {
            return false;
        }
        if (type == TYPE_IMAGE) {
            return REMOTE_URL_NOT_DEFINED.equals(remoteImageUrl) || TextUtils.isEmpty(remoteImageUrl);
        }
        // Only picture and video rows get past the localPath check above, so this line serves
        // videos.
        return REMOTE_URL_NOT_DEFINED.equals(remoteVideoUrl) || TextUtils.isEmpty(remoteVideoUrl);
    }

    /**
     * Sends this item's file to the upload service (pictures: the scaled copy when there is one)
     * and keeps the uploaded copy's URL and id. The listener hears the local path and the URL.
     */
    public void uploadFile(final FileUploadListener listener) {
        // A non-null path also proves imageInfo or videoInfo is set for the row's type, since
        // localPath returns null otherwise.
        final String path = localPath();
        if (path == null) {
            return;
        }
        if (type == TYPE_IMAGE) {
            // A scaled copy is preferred only when its file exists; otherwise the original is
            // sent.
            String file = !TextUtils.isEmpty(cachedUrl) && new File(cachedUrl).isFile() ? cachedUrl : path;
            UploadManager.getInstance().uploadImage2("story", file,
                    imageInfo.lat == null ? "" : imageInfo.lat,
                    imageInfo.lon == null ? "" : imageInfo.lon,
                    imageInfo.createTime == null ? "" : imageInfo.createTime,
                    new Callback<UploadImageResponseModel>() {
                        @Override
                        public void success(UploadImageResponseModel result, Response response) {
                            // A response without success or without data counts as failure, and
                            // the fields stay unchanged.
                            if (result == null || !result.success || result.data == null || result.data.isEmpty()) {
                                listener.onFail();
                                return;
                            }
                            Datum datum = result.data.get(0);
                            // Only the first entry of the response is used; its full URL wins over
                            // its file URL when both exist.
                            remoteImageUrl = !TextUtils.isEmpty(datum.fullUrl) ? datum.fullUrl : datum.fileUrl;
                            // The id and sizes arrive as text; missing or bad values become 0
                            // through parseLong.
                            imageId = parseLong(datum.data);
                            imageWidth = parseLong(datum.width);
                            imageHeight = parseLong(datum.height);
                            // Hands the original local path, not the scaled copy's, so
                            // labelImageNodeAsUploaded can match rows by localPath().
                            listener.onSuccess(path, remoteImageUrl);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            listener.onFail();
                        }
                    });
        } else if (type == TYPE_VIDEO) {
            File file = new File(path);
            UploadManager.getInstance().uploadVideo2(file.getName(), "", file.getName(), path,
                    new Callback<VideoResponseModel>() {
                        @Override
                        public void success(VideoResponseModel result, Response response) {
                            if (result == null || !result.Result) {
                                listener.onFail();
                                return;
                            }
                            // A result marked unsuccessful calls onFail and leaves the fields
                            // unchanged; on success the URL and id replace the old ones.
                            remoteVideoUrl = result.VideoFileUrl;
                            videoId = result.VideoFileId;
                            // A response duration of 0 or less keeps the duration already known.
                            if (result.VideoDuration > 0) {
                                videoDuration = result.VideoDuration;
                            }
                            listener.onSuccess(path, remoteVideoUrl);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            listener.onFail();
                        }
                    });
        }
    }

    /**
     * Receives the outcome of uploadFile: onSuccess gets the local path as tempKey and the
     * uploaded URL as serverKey, which is what labelImageNodeAsUploaded takes.
     */
    public interface FileUploadListener {
        void onSuccess(String tempKey, String serverKey);

        void onFail();
    }

    // ---- properties ----

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public String getCachedUrl() {
        return cachedUrl;
    }

    public void setCachedUrl(String cachedUrl) {
        this.cachedUrl = cachedUrl;
    }

    /**
     * Stores the same field as setCachedUrl.
     */
    public void setCachedAndScaledUrl(String cachedUrl) {
        this.cachedUrl = cachedUrl;
    }

    /**
     * The uploaded picture's URL; a picture that is a URL already is its own copy.
     */
    public String getRemoteImageUrl() {
        if ((REMOTE_URL_NOT_DEFINED.equals(remoteImageUrl) || TextUtils.isEmpty(remoteImageUrl))
                && imageInfo != null && localPath() == null && type == TYPE_IMAGE) {
            return imageInfo.imgPath;
        }
        return remoteImageUrl;
    }

    public void setRemoteImageUrl(String remoteImageUrl) {
        this.remoteImageUrl = remoteImageUrl;
    }

    /**
     * The uploaded video's URL; a video that is a URL already is its own copy.
     */
    public String getRemoteVideoUrl() {
        if ((REMOTE_URL_NOT_DEFINED.equals(remoteVideoUrl) || TextUtils.isEmpty(remoteVideoUrl))
                && videoInfo != null && localPath() == null && type == TYPE_VIDEO) {
            return videoInfo.getVideoPath();
        }
        return remoteVideoUrl;
    }

    public void setRemoteVideoUrl(String remoteVideoUrl) {
        this.remoteVideoUrl = remoteVideoUrl;
    }

    public long getImageId() {
        return imageId;
    }

    /**
     * Takes a boxed value so that a null id becomes 0.
     */
    public void setImageId(Long imageId) {
        this.imageId = imageId == null ? 0 : imageId;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId == null ? 0 : videoId;
    }

    /**
     * Length in ms: the known one, else the video file's.
     */
    public long getVideoDuration() {
        // With no known length, say 0, and a file that reports 5000, this returns 5000 without
        // storing it.
        if (videoDuration <= 0 && videoInfo != null) {
            return videoInfo.getDuration();
        }
        return videoDuration;
    }

    public void setVideoDuration(Long videoDuration) {
        this.videoDuration = videoDuration == null ? 0 : videoDuration;
    }

    public boolean isVrPicture() {
        return vrPicture;
    }

    public void setVrPicture(boolean vrPicture) {
        this.vrPicture = vrPicture;
    }

    public boolean isVrVideo() {
        return vrVideo;
    }

    public void setVrVideo(boolean vrVideo) {
        this.vrVideo = vrVideo;
    }

    public boolean isCover() {
        return cover;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    public void setIsCover(boolean cover) {
        this.cover = cover;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public boolean isDayType() {
        return dayType;
    }

    public void setDayType(boolean dayType) {
        this.dayType = dayType;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public PoiNodeModel getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiNodeModel poiInfo) {
        this.poiInfo = poiInfo;
    }

    public LocationChooseActivity.LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(LocationChooseActivity.LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    public List<TagInfo> getTags() {
        return tags;
    }

    public void setTags(List<TagInfo> tags) {
        // A null argument is replaced by an empty list, so the setter keeps getTags non-null for
        // the tag reading in parseDataToPost2.
        this.tags = tags == null ? new ArrayList<TagInfo>() : tags;
    }

    public boolean isNeedToFocus() {
        return needToFocus;
    }

    public void setNeedToFocus(boolean needToFocus) {
        this.needToFocus = needToFocus;
    }

    public boolean isNeedToBreath() {
        return needToBreath;
    }

    public void setNeedToBreath(boolean needToBreath) {
        this.needToBreath = needToBreath;
    }
}
