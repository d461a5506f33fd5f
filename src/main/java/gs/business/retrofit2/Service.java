/*
 * Declares the Retrofit endpoints. Every method is a POST whose request object the Gson converter
 * serializes as the JSON body and whose response JSON is parsed into the declared model. Paths are
 * relative, a numeric segment followed by an operation name, so each resolves under the base URL
 * chosen in ServiceGenerator. Because generate() with no argument uses BASE_TYPE, these calls go
 * to apiBaseUrl unless the caller passes another ServiceType. Each method returns an unstarted
 * Call that the caller must enqueue or execute.
 */
package gs.business.retrofit2;

import gs.business.retrofit2.models.AddCugRequest;
import gs.business.retrofit2.models.AddCugResponse;
import gs.business.retrofit2.models.AdvertRequest;
import gs.business.retrofit2.models.AdvertResponse;
import gs.business.retrofit2.models.ChangeCugStatusRequest;
import gs.business.retrofit2.models.ChangeCugStatusResponse;
import gs.business.retrofit2.models.FriendRequestModel;
import gs.business.retrofit2.models.GetActivityCouponRequestModel;
import gs.business.retrofit2.models.GetActivityCouponResponseModel;
import gs.business.retrofit2.models.GetCugDetailRequest;
import gs.business.retrofit2.models.GetCugDetailResponse;
import gs.business.retrofit2.models.GetCugListRequest;
import gs.business.retrofit2.models.GetCugListResponse;
import gs.business.retrofit2.models.GetLocationRequestModel;
import gs.business.retrofit2.models.GetLocationResponseModel;
import gs.business.retrofit2.models.GetTagListByKeywordRequest;
import gs.business.retrofit2.models.GetTagListByKeywordResponse;
import gs.business.retrofit2.models.GetUserInfoSummaryRequestModel;
import gs.business.retrofit2.models.GetUserInfoSummaryResponseModel;
import gs.business.retrofit2.models.GetUserTravelListByUidRequestModel;
import gs.business.retrofit2.models.GetUserTravelListByUidResponseModel;
import gs.business.retrofit2.models.ResumeHotelCouponResponseModel;
import gs.business.retrofit2.models.base.RequestBean;
import gs.business.retrofit2.models.base.ResponseBean;
import gs.business.retrofit2.models.newmodel25.GetCurrDistrictWeChatGroupRequestModel;
import gs.business.retrofit2.models.newmodel25.GetCurrDistrictWeChatGroupResponseModel;
import gs.business.retrofit2.models.newmodel25.GetFollowListForAppRequestModel;
import gs.business.retrofit2.models.newmodel25.GetFollowListForAppResponseModel;
import gs.business.retrofit2.models.newmodel25.GetFriendListForAppRequestModel;
import gs.business.retrofit2.models.newmodel25.GetFriendListForAppResponseModel;
import gs.business.retrofit2.models.newmodel25.GetMyUserPageInfoResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Several endpoints share model types. The current-district and district WeChat group calls take
 * the same request and response classes, and getCugList and getMyCugList both return
 * GetCugListResponse. resumeHotelCoupon and getMyUserPageInfo accept any RequestBean, which lets
 * the test listener pass a GetActivityCouponRequestModel. addFriendForApp and deleteFriendForApp
 * return a bare ResponseBean, so Retrofit2Callback can report only their Ack status. Path strings
 * are sent exactly as written, including their mixed casing.
 */
public interface Service {

    //当前区域微信群
    @POST("11833/getcurrdistrictwechatgroup")
    Call<GetCurrDistrictWeChatGroupResponseModel> getCurrDistrictWeChatGroup(
            @Body GetCurrDistrictWeChatGroupRequestModel request);

    //区域微信群
    @POST("11833/getdistrictwechatgroup")
    Call<GetCurrDistrictWeChatGroupResponseModel> getDistrictWeChatGroup(
            @Body GetCurrDistrictWeChatGroupRequestModel request);

    //广告
    @POST("10319/AdvertBannerInfo")
    Call<AdvertResponse> advertBannerInfo(@Body AdvertRequest request);

    //查询目的地
    @POST("12593/GetPlaceList")
    Call<GetLocationResponseModel> getLocationHint(@Body GetLocationRequestModel request);

    //查询标签
    @POST("12593/GetTagListByKeyword")
    Call<GetTagListByKeywordResponse> getTagHint(@Body GetTagListByKeywordRequest request);

    //查询chug
    @POST("12593/getCugList")
    Call<GetCugListResponse> getCugList(@Body GetCugListRequest request);

    //我的Chug
    @POST("12593/GetMyCugList")
    Call<GetCugListResponse> getMyCugList(@Body GetCugListRequest request);

    //Chug详情
    @POST("12593/getCugDetail")
    Call<GetCugDetailResponse> getCugDetail(@Body GetCugDetailRequest request);

    //创建Chug
    @POST("12593/AddCug")
    Call<AddCugResponse> addCug(@Body AddCugRequest request);

    //通过某个用户ID拉去其他用户的行程列表
    @POST("10129/GetUserTravelListByUid")
    Call<GetUserTravelListByUidResponseModel> getUserTravelListbyuid(
            @Body GetUserTravelListByUidRequestModel request);

    //通过某个用户ID拉去其他用户的摘要信息
    @POST("10356/GetUserInfoSummary")
    Call<GetUserInfoSummaryResponseModel> getUserInfoSummary(
            @Body GetUserInfoSummaryRequestModel request);

    //更改Chug状态
    @POST("12593/changeUserStatus")
    Call<ChangeCugStatusResponse> changeUserStatus(
            @Body ChangeCugStatusRequest request);


    //随游获取关注或收藏
    @POST("10356/getfollowinfolist")
    Call<GetFollowListForAppResponseModel> getFollowListForApp(
            @Body GetFollowListForAppRequestModel request);

    //随游获取好友列表
    @POST("10356/getfriendinfolist")
    Call<GetFriendListForAppResponseModel> getFriendListForApp(
            @Body GetFriendListForAppRequestModel request);

    //酒店优惠券
    @POST("11833/ResumeHotelCoupon")
    Call<ResumeHotelCouponResponseModel> resumeHotelCoupon(
            @Body RequestBean request);
    //领取活动优惠券
    @POST("10526/GetActivityCoupon")
    Call<GetActivityCouponResponseModel> getActivityCoupon(
            @Body GetActivityCouponRequestModel request);

    //获得自己的UserID和个人详情页
    //10356-getmyuserpageinfo
    @POST("10356/getmyuserpageinfo")
    Call<GetMyUserPageInfoResponseModel> getMyUserPageInfo(
            @Body RequestBean request);

    //关注并把ta拉到我的好友列表
    //10356-AddFriendForApp
    @POST("10356/AddFriendForApp")
    Call<ResponseBean> addFriendForApp(
            @Body FriendRequestModel request);

    //删除好友or取消关注
    //10356-DeleteFriendForApp
    @POST("10356/DeleteFriendForApp")
    Call<ResponseBean> deleteFriendForApp(
            @Body FriendRequestModel request);
}
