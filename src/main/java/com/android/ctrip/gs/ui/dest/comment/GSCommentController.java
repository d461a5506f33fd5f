/*
 * Builds request models for the comment service and hands each one to the shared GSApiManager
 * instance. There is one static method per call: statistics, a paged list, marking a comment
 * useful, the user's own comments, saving a new comment, and checking whether the user has already
 * commented. Every method except setUseful wraps the caller's GSICallBack, together with the
 * Context, in a response callback object. The statistic, list and save requests convert the
 * caller's type code with toBusinessType, while getMyComments and isUserCommentedPoi send the type
 * unchanged. No state is kept between calls.
 */
package com.android.ctrip.gs.ui.dest.comment;

import android.content.Context;

import com.android.ctrip.gs.ui.dest.comment.model.GSCommentHeadModel;
import com.android.ctrip.gs.ui.dest.comment.model.GSCommentItemModel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;

import gs.business.common.GSICallBack;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.CommentResultInfoEntity;
import gs.business.model.api.model.CommentStatisticInfoRequestArg;
import gs.business.model.api.model.GetCommentResultInfoRequestModel;
import gs.business.model.api.model.GetCommentStatisticInfoRequestModel;
import gs.business.model.api.model.GetMyCommentsRequestModel;
import gs.business.model.api.model.GetUserIsCommentPoiRequestModel;
import gs.business.model.api.model.GetUserIsCommentPoiResponseModel;
import gs.business.model.api.model.SaveCommentWritingRequestModel;
import gs.business.model.api.model.SaveCommentWritingResponseModel;
import gs.business.model.api.model.SetUserfulRequestModel;
import gs.business.utils.GSDateHelper;

import java.util.ArrayList;
import java.util.List;

public class GSCommentController {
    /**
     * 获取评论统计
     *
     * @param context 调用者上下文
     * @param type    TTDPoiType.poiType
     * @param back    回调
     */
    public static void getCommentStatistic(Context context, long businessId, long poiId, int type, GSICallBack<GSCommentHeadModel, String> back) {

        // The statistic request takes a list of arguments, but only one entry is built here, with
        // both the star and tourist-type filters set to 0.
        List<CommentStatisticInfoRequestArg> args = new ArrayList<>();
        CommentStatisticInfoRequestArg arg = new CommentStatisticInfoRequestArg();
        arg.BusinessId = businessId;
        arg.BusinessType=toBusinessType(type);
        arg.POIId = poiId;
        arg.StarFilter = 0;
        arg.TouristTypeFilter = 0;
        args.add(arg);
        GetCommentStatisticInfoRequestModel requestModel = new GetCommentStatisticInfoRequestModel();
        requestModel.CommentStatisticInfoRequestArgs = args;

        GSApiManager.getInstance().getCommentStatisticInfo(requestModel, new CommentStatisticsCallback(context, back));
    }

    /**
     * 获取评论列表
     *
     * @param context     调用者上下文
     * @param type        TTDPoiType.poiType
     * @param pageIndex   页索引
     * @param sortType    排序类型
     * @param callback    回调
     */
    public static void getCommentList(Context context, long businessId, long id, int type, int pageIndex, int sortType, int starFilter, int userFilter, GSICallBack<ArrayList<GSCommentItemModel>, String> callback) {
        // Page size is fixed at 20 comments. pageIndex is passed through untouched, so the caller
        // owns the numbering; the list fragment starts at 1.
        CommentResultInfoEntity param = new CommentResultInfoEntity();
        param.BusinessId = businessId;
        param.BusinessType=toBusinessType(type);
        param.PageIndex = pageIndex;
        param.PageSize = 20;
        param.PoiId = id;
        param.SortType = sortType;
        param.StarType = starFilter;
        param.TouristType = userFilter;
        GetCommentResultInfoRequestModel entity = new GetCommentResultInfoRequestModel();
        entity.CommentResultInfoEntity = param;
        GSApiManager.getInstance().getCommentResultInfo(entity, new CommentResultInfoCallback(context, callback));
    }

    /**
     * 点赞
     *
     * @param commentId 评论id
     */
    public static void setUseful(long commentId) {
        // Only the comment id is filled in on the request's UserfulInfo.
        SetUserfulRequestModel requestModel = new SetUserfulRequestModel();
        requestModel.UserfulInfo.CommentId = commentId;
        // No callback is given, so the caller never learns whether the call succeeded or failed.
        GSApiManager.getInstance().setCommentUseful(requestModel, null);
    }

    /**
     * 获取我的评论列表
     */
    public static void getMyComments(Context context, long businessId, long poiId, int businessType, GSICallBack<ArrayList<GSCommentItemModel>, String> callback) {

        // Unlike the list and statistic calls, businessType goes out without toBusinessType
        // conversion, so whatever value the caller passes is sent exactly as it is.
        GetMyCommentsRequestModel requestModel = new GetMyCommentsRequestModel();
        requestModel.BusinessId = businessId;
        requestModel.BusinessType = businessType;
        requestModel.PoiId = poiId;

        GSApiManager.getInstance().getMyComments(requestModel, new MyCommentsCallback(context, callback));

    }

    /**
     * The caller's local type code is converted for BusinessType and PoiType. The unconverted code
     * picks which three detail fields receive rating1 to rating3. playDate must not be null and
     * must produce at least a year and a month part, or parsing throws before any request is sent.
     */
    public static void saveCommentWriting(Context context, long businessId, long poiId, int businessType, double score, double rating1, double rating2, double rating3, String content, int travelType, String playDate, double avgConsumption, List<Long> remoteImageIdList, GSICallBack<SaveCommentWritingResponseModel, String> callback) {
        SaveCommentWritingRequestModel requestModel = new SaveCommentWritingRequestModel();
        requestModel.CommentWriting.BusinessId = businessId;
        requestModel.CommentWriting.BusinessType=toBusinessType(businessType);
        requestModel.CommentWriting.PoiId = poiId;
        // PoiType receives the same converted value as BusinessType.
        requestModel.CommentWriting.PoiType=toBusinessType(businessType);

        requestModel.CommentWriting.Score = score;

        requestModel.CommentWriting.ImageIdList = remoteImageIdList;
        requestModel.CommentWriting.Platform = "1";
        requestModel.CommentWriting.sourcetype = 39;

        // Only sight, restaurant and shopping types store the three sub-ratings. For any other
        // type, rating1 to rating3 are ignored and those fields keep the request model's defaults.
        switch (GSTTDPoiType.getPoiType(businessType)) {
            case SIGHT:
                requestModel.CommentWriting.Scenery = rating1;
                requestModel.CommentWriting.Interest = rating2;
                requestModel.CommentWriting.Price = rating3;
                break;
            case RESTAURANT:
                requestModel.CommentWriting.Flavor = rating1;
                requestModel.CommentWriting.CEnvironmental = rating2;
                requestModel.CommentWriting.CService = rating3;
                break;
            case SHOPPING:
                requestModel.CommentWriting.Shop = rating1;
                requestModel.CommentWriting.SEnvironmental = rating2;
                requestModel.CommentWriting.SService = rating3;
                break;
            default:
                break;
        }

        requestModel.CommentWriting.Content = content;
        // -1 is sent as 0; any other travel type goes through unchanged.
        requestModel.CommentWriting.TravelType = travelType == -1 ? 0 : travelType;
        // The year and month markers become dashes, so text shaped like Y年M月 turns into Y-M-
        // before GSDateHelper reformats it.
        String dateStr = playDate.replace("年", "-").replace("月", "-");
        dateStr = GSDateHelper.convertMsDateToDefault(dateStr);
        // Only the first two dash-separated parts are used, part 0 as year and part 1 as month.
        // Fewer than two parts throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException, both before the request goes out.
        String[] dateSub = dateStr.split("-");
        requestModel.CommentWriting.PlayYear = Long.parseLong(dateSub[0]);
        requestModel.CommentWriting.PlayMonth = Long.parseLong(dateSub[1]);
        requestModel.CommentWriting.AvgConsumption = avgConsumption;

        // The response and any error reach the caller through SaveCommentCallback, built with the
        // caller's context and callback.
        GSApiManager.getInstance().saveCommentWriting(requestModel, new SaveCommentCallback(context, callback));
    }

    public static void isUserCommentedPoi(Context context, long businessId, long poiId, int type, GSICallBack<GetUserIsCommentPoiResponseModel, String> callback) {
        GetUserIsCommentPoiRequestModel requestModel = new GetUserIsCommentPoiRequestModel();
        requestModel.BusinessId = businessId;
        // The type is sent unconverted, as in getMyComments.
        requestModel.BusinessType = type;
        requestModel.PoiId = poiId;
        GSApiManager.getInstance().isCommented(requestModel, new UserCommentedCallback(context, callback));
    }

    /**
     * Maps the local codes 1 to 7 onto the service's codes; for example, 3 becomes 12 and 4
     * becomes 26. Every other input, 0 included, falls to 11.
     */
    public static int toBusinessType(int businessType) {
        switch (businessType) {
            case 1:
                return 13;
            case 2:
                return 18;
            case 3:
                return 12;
            case 4:
                return 26;
            case 5:
                return 28;
            case 6:
                return 27;
            case 7:
                return 34;
            default:
                return 11;
        }
    }
    /**
     * Inverse of toBusinessType for the seven mapped codes. Anything else, including 11, returns
     * 0, so fromBusinessType(toBusinessType(0)) gives 0 back, and an unmapped input such as 9 ends
     * up as 0 after a round trip.
     */
    public static int fromBusinessType(int businessType) {
        switch (businessType) {
            case 13:
                return 1;
            case 18:
                return 2;
            case 12:
                return 3;
            case 26:
                return 4;
            case 28:
                return 5;
            case 27:
                return 6;
            case 34:
                return 7;
            default:
                return 0;
        }
    }
}
