/*
 * Turns two server formats of a story, the travel detail and the CUG detail, into a
 * StoryCommunicateModel whose data is a list of StoryEditModel entries. The two fetch methods
 * start asynchronous requests, and their callbacks, TravelDetailCallback and CugDetailCallback,
 * hand the response back to convertTravelResult or convertCugDetail. Those copy the header fields
 * and leave the per-node work to toEditModels or toEditModelsFromCug, which map nodes to edit
 * entries in order by a numeric type code.
 */
package com.ctrip.gs.note.writestory.convert;

import android.app.Activity;
import android.text.TextUtils;

import com.ctrip.gs.note.features.imagechoose.model.ImageInfo;
import com.ctrip.gs.note.writestory.models.StoryCommunicateModel;
import com.ctrip.gs.note.writestory.models.StoryEditModel;
import com.ctrip.gs.video.info.VideoInfo;

import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.GetTravelDetailForMobileRequestModel;
import gs.business.model.api.model.Node;
import gs.business.model.api.model.PoiNodeModel;
import gs.business.model.api.model.Result_;
import gs.business.retrofit2.ServiceGenerator;
import gs.business.retrofit2.models.GetCugDetailRequest;
import gs.business.retrofit2.models.newmodel25.ContentList;
import gs.business.retrofit2.models.newmodel25.CugDetail;
import gs.business.utils.GSContextHolder;

import java.util.ArrayList;
import java.util.List;

public class StoryConverter {
    /**
     * Shared log tag, also used by both callbacks.
     */
    public static final String TAG = StoryConverter.class.getCanonicalName();

    /**
     * The Ids list is cleared before the id is added, so the request asks for exactly one story.
     * The answer arrives in TravelDetailCallback, which gets the application context from
     * GSContextHolder and the activity used to open the editor.
     */
    public static void fetchTravelDetail(Activity activity, long id) {
        GetTravelDetailForMobileRequestModel m = new GetTravelDetailForMobileRequestModel();
        m.Ids.clear();
        m.Ids.add(id);
        m.TemplateVersion = 2;
        GSApiManager.getInstance().getTravelDetail(m, new TravelDetailCallback(GSContextHolder.context, activity));
    }

    /**
     * createName travels on as the source that CugDetailCallback later passes, with cugId, to
     * GSStoryActivity.
     */
    public static void fetchCugDetail(Activity activity, long cugId, String createName) {
        GetCugDetailRequest request = new GetCugDetailRequest();
        request.cugId = cugId;
        ServiceGenerator.generate().getCugDetail(request).enqueue(new CugDetailCallback(activity, cugId, createName));
    }

    /**
     * Copies id, title and district into the model; the district id is narrowed to int.
     */
    static StoryCommunicateModel convertTravelResult(Result_ result) {
        StoryCommunicateModel model = new StoryCommunicateModel();
        model.setStoryId(result.Id);
        model.setTitle(result.Title);
        model.setDistrictId((int) result.DistrictId);
        model.setDistrictName(result.DistrictName);
        model.setData(toEditModels(result));

        return model;
    }

    /**
     * Unlike the travel path, no district is set; only id, title and the converted content list.
     */
    static StoryCommunicateModel convertCugDetail(CugDetail cugDetail) {
        StoryCommunicateModel model = new StoryCommunicateModel();
        model.setStoryId(cugDetail.cugId);
        model.setTitle(cugDetail.title);

        model.setData(toEditModelsFromCug(cugDetail));

        return model;
    }

    private static List<StoryEditModel> toEditModels(Result_ result) {
        List<StoryEditModel> list = new ArrayList<>();

        for (Node node : result.Nodes) {
            // The code below reduces each node to one type code: NodeType 12 gives 0, a day
            // separator; otherwise MediaType 0 gives 5 when the picture's DynamicUrl is empty and
            // 6 when it is not, and any other MediaType is used as is. For example, MediaType 0
            // with a non-empty DynamicUrl gives 6, a user photo, and MediaType 2 gives 2.
            StoryEditModel storyModel = new StoryEditModel();

            // node type 12: daySeparator
            int type = node.NodeType == 12 ? 0 : (node.NewMedia.MediaType == 0) ?
                    (TextUtils.isEmpty(node.Picture.Picture.DynamicUrl) ? 5 : 6) : node.NewMedia.MediaType;
            storyModel.setText(node.Text);
            switch (type) {
                //picture
                case 3:
                    // Code 3 is stored as an image flagged as a VR picture, with the media id kept
                    // in the video id field.
                    storyModel.setType(StoryEditModel.TYPE_IMAGE);
                    storyModel.setVideoId(node.NewMedia.MediaId);
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.imgPath = node.NewMedia.MediaUrl;
                    storyModel.setImageInfo(imageInfo);
                    storyModel.setVrPicture(true);
                    break;
                //video
                case 1:
                    VideoInfo userPhotoVideo = new VideoInfo();
                    userPhotoVideo.setVideoPath(node.NewMedia.MediaUrl);
                    userPhotoVideo.setThumbPath(node.NewMedia.Thumbnail);
                    storyModel.setVideoInfo(userPhotoVideo);
                    storyModel.setType(StoryEditModel.TYPE_VIDEO);
                    storyModel.setVideoId(node.NewMedia.MediaId);
                    storyModel.setVideoDuration(node.NewMedia.Duration);
                    break;
                // Code 2 builds the same video entry as code 1 and also flags it as VR video.
                case 2:
                    VideoInfo vrVideo = new VideoInfo();
                    vrVideo.setVideoPath(node.NewMedia.MediaUrl);
                    vrVideo.setThumbPath(node.NewMedia.Thumbnail);
                    storyModel.setVideoInfo(vrVideo);
                    storyModel.setType(StoryEditModel.TYPE_VIDEO);
                    storyModel.setVideoId(node.NewMedia.MediaId);
                    storyModel.setVideoDuration(node.NewMedia.Duration);
                    storyModel.setVrVideo(true);
                    break;
                // Same as code 3 except that the image info type is set to 1.
                case 4:

                    storyModel.setType(StoryEditModel.TYPE_IMAGE);
                    storyModel.setVideoId(node.NewMedia.MediaId);
                    ImageInfo image2Info = new ImageInfo();
                    image2Info.imgPath = node.NewMedia.MediaUrl;
                    image2Info.type = 1;
                    storyModel.setImageInfo(image2Info);
                    storyModel.setVrPicture(true);
                    break;
                //title
                case 5:
                    storyModel.setType(StoryEditModel.TYPE_TEXT);
                    break;
                //user photo picture
                case 6:
                    storyModel.setType(StoryEditModel.TYPE_IMAGE);
                    // The entry becomes the cover when its picture id equals the story's
                    // CoverImageId.
                    if (result.CoverImageId == node.Picture.Picture.Id) {
                        storyModel.setIsCover(true);
                    }
                    ImageInfo imageInfoUser = new ImageInfo();
                    imageInfoUser.id = node.Picture.Picture.Id;
                    imageInfoUser.description = node.Picture.Picture.Description;
                    imageInfoUser.createTime = node.Picture.Picture.ShootTime;
                    imageInfoUser.imgPath = node.Picture.Picture.DynamicUrl;
                    imageInfoUser.nickName = node.Picture.Picture.Nickname;
                    imageInfoUser.imgName = node.Picture.Picture.Title;
                    imageInfoUser.lon = String.valueOf(node.Picture.Picture.Lon);
                    imageInfoUser.lat = String.valueOf(node.Picture.Picture.Lat);
                    storyModel.setImageInfo(imageInfoUser);
                    storyModel.setImageId(node.Picture.Picture.Id);
                    break;
                // A day separator is a text entry flagged with dayType.
                case 0:
                    storyModel.setType(StoryEditModel.TYPE_TEXT);
                    storyModel.setDayType(true);
                    break;
            }

            // POI data is optional; when present its long fields are narrowed to int and copied.
            if (node.Poi != null) {
                PoiNodeModel poiNode = new PoiNodeModel();
                poiNode.DistrictId = (int) node.Poi.Poi.DistrictId;
                poiNode.PoiId = (int) node.Poi.Poi.PoiId;
                poiNode.PoiName = node.Poi.Poi.DistrictName;
                poiNode.RelatedStatus = (int) node.Poi.Poi.RelatedStatus;
                poiNode.ResourceType = (int) node.Poi.Poi.PoiType;
                storyModel.setPoiInfo(poiNode);
            }
            // Every node yields one entry, even when no case matched its code; such an entry has
            // only its text set.
            list.add(storyModel);
        }
        return list;
    }

    private static List<StoryEditModel> toEditModelsFromCug(CugDetail cugDetail) {
        List<StoryEditModel> list = new ArrayList<>();
        // Entries without mediaInfo are skipped, so the result can be shorter than contentList.
        for (ContentList nodeList : cugDetail.contentList) {
            StoryEditModel storyEditModel = new StoryEditModel();
            if (nodeList.mediaInfo == null) {
                continue;
            }
            // mediaType is turned into text and parsed back to int; text that is not an integer
            // throws NumberFormatException.
            int type = Integer.parseInt(nodeList.mediaInfo.mediaType + "");
            storyEditModel.setText(nodeList.text);
            // Code 1 is an image, 2 a video and 0 a day separator; any other code leaves only the
            // text set.
            switch (type) {
                case 1:
                    storyEditModel.setType(StoryEditModel.TYPE_IMAGE);
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.imgPath = nodeList.mediaInfo.coverUrl;
                    imageInfo.thumbPath = nodeList.mediaInfo.resourceUrl;
                    imageInfo.id = nodeList.mediaInfo.resourceId;
                    storyEditModel.setImageId(nodeList.mediaInfo.resourceId);
                    storyEditModel.setImageInfo(imageInfo);
                    // The cover is found by matching the cover picture id against this image's
                    // resource id, so only image entries can become the cover.
                    if (cugDetail.coverPic.pictureId == nodeList.mediaInfo.resourceId) {
                        storyEditModel.setIsCover(true);
                    }
                    break;

                case 2:
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.setVideoPath(nodeList.mediaInfo.resourceUrl);
                    videoInfo.setThumbPath(nodeList.mediaInfo.coverUrl);
                    videoInfo.setVideoId(nodeList.mediaInfo.resourceId);
                    // The resource id is stored both in the VideoInfo and on the entry itself.
                    storyEditModel.setVideoId(nodeList.mediaInfo.resourceId);
                    storyEditModel.setVideoInfo(videoInfo);
                    storyEditModel.setType(StoryEditModel.TYPE_VIDEO);
                    storyEditModel.setVideoDuration(nodeList.mediaInfo.duration);
                    break;
                case 0:
                    storyEditModel.setType(StoryEditModel.TYPE_TEXT);
                    storyEditModel.setDayType(true);
                    break;
            }
            list.add(storyEditModel);
        }
        return list;
    }
}
