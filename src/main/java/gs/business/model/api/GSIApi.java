/*
 * Declares the Retrofit 1 contract the app uses to reach its backend. Each method maps to one HTTP
 * endpoint, and Retrofit generates the implementation at runtime from the annotations when a
 * RestAdapter creates this interface. Almost every call posts a Map<String, Object> that the
 * adapter's converter serializes as the request body, then hands the parsed response model to a
 * retrofit.Callback instead of returning it, so callers never block and must handle both success
 * and failure in that callback. A few calls differ: the image upload is multipart, the file
 * download streams a raw Response, and several wiki and user lookups are GET requests with query
 * parameters. Base URL, converter, headers and threading all come from whichever adapter builds
 * the proxy.
 */
package gs.business.model.api;

import gs.business.model.api.model.AddLikeResponseModel;
import gs.business.model.api.model.AddTodayChatShareitResponseModel;
import gs.business.model.api.model.AddTravelReplyByUidResponseModel;
import gs.business.model.api.model.AddUserSubscribeResponseModel;
import gs.business.model.api.model.AppStartupResponseModel;
import gs.business.model.api.model.BaseResponseModel;
import gs.business.model.api.model.CountryHomePageResponseModel;
import gs.business.model.api.model.DelUserSubscribeResponseModel;
import gs.business.model.api.model.DestimpressResponseModel;
import gs.business.model.api.model.GSCollectionCancelResponseModel;
import gs.business.model.api.model.GSCollectionDestinationQueryResponseModel;
import gs.business.model.api.model.GSCollectionInsertResponseModel;
import gs.business.model.api.model.GSCollectionJudgeResponseModel;
import gs.business.model.api.model.GSCollectionQueryResponseModel;
import gs.business.model.api.model.GetAdvertBannerInfoResponseModel;
import gs.business.model.api.model.GetBannerListResponseModel;
import gs.business.model.api.model.GetBargainGoodsDetailResponseModel;
import gs.business.model.api.model.GetBargainGoodsInfoDetailResponseModel;
import gs.business.model.api.model.GetBargainGoodsInfoListResponseModel;
import gs.business.model.api.model.GetBargainGoodsListByIdsResponseModel;
import gs.business.model.api.model.GetBargainGoodsListResponseModel;
import gs.business.model.api.model.GetChallengeMissionDetailResponseModel;
import gs.business.model.api.model.GetChallengeMissionListResponseModel;
import gs.business.model.api.model.GetCheaperGoodsListResponseModel;
import gs.business.model.api.model.GetCommentResultInfoResponseModel;
import gs.business.model.api.model.GetCommentStatisticInfoResponseModel;
import gs.business.model.api.model.GetCurrentCityByLatlngResponseModel;
import gs.business.model.api.model.GetCyWikiByCategoryIdResponseModel;
import gs.business.model.api.model.GetCyWikiByIdsResponseModel;
import gs.business.model.api.model.GetCyWikiCategoryListResponseModel;
import gs.business.model.api.model.GetCyWikiConvergeResponseModel;
import gs.business.model.api.model.GetCyWikiInfoByDistrictIdsResponseModel;
import gs.business.model.api.model.GetDestinationDistrictListResponseModel;
import gs.business.model.api.model.GetDistrictGoodsInfoV6ResponseModel;
import gs.business.model.api.model.GetDistrictHomePageInfoInTravelResponseModel;
import gs.business.model.api.model.GetDistrictHomePageInfoPreTravelResponseModel;
import gs.business.model.api.model.GetDistrictListForAppResponseModel;
import gs.business.model.api.model.GetEntertainmentDetailAggregateResponseModel;
import gs.business.model.api.model.GetEntertainmentListForAPP620ResponseModel;
import gs.business.model.api.model.GetEntertainmentListResponseModel;
import gs.business.model.api.model.GetFeaturedDestinationListResponseModel;
import gs.business.model.api.model.GetHighlightListResponseModel;
import gs.business.model.api.model.GetHomeCityMainForNewAppResponseModel;
import gs.business.model.api.model.GetMainForNewAppResponseModel;
import gs.business.model.api.model.GetMapItemOfV610ResponseModel;
import gs.business.model.api.model.GetMyCommentsResponseModel;
import gs.business.model.api.model.GetNearCityListResponseModel;
import gs.business.model.api.model.GetPoiImageListResponseModel;
import gs.business.model.api.model.GetRankDestInfoByParentIdResponseModel;
import gs.business.model.api.model.GetRecommendBargainGoodsListResponseModel;
import gs.business.model.api.model.GetRecommendsTravelsListResponseModel;
import gs.business.model.api.model.GetRestaurantDetailResponseModel;
import gs.business.model.api.model.GetRestaurantListResponseModel;
import gs.business.model.api.model.GetSearchShopListResponseModel;
import gs.business.model.api.model.GetShoppingDetailByIdResponseModel;
import gs.business.model.api.model.GetSightDetailAggregateResponseModel;
import gs.business.model.api.model.GetSightListForAPP620ResponseModel;
import gs.business.model.api.model.GetSightListResponseModel;
import gs.business.model.api.model.GetSpecialFoodPageViewModelResponseModel;
import gs.business.model.api.model.GetSpecialFoodResponseModel;
import gs.business.model.api.model.GetSpecialGoodsResponseModel;
import gs.business.model.api.model.GetSuggestDistrictListResponseModel;
import gs.business.model.api.model.GetTodayChatListResponseModel;
import gs.business.model.api.model.GetTravelDetailForMobileResponseModel;
import gs.business.model.api.model.GetTravelListForMobileResponseModel;
import gs.business.model.api.model.GetTravelReplyListByUidResponseModel;
import gs.business.model.api.model.GetUserHeadAndNicksResponseModel;
import gs.business.model.api.model.GetUserIsCommentPoiResponseModel;
import gs.business.model.api.model.GetUserOwnerCommentResponseModel;
import gs.business.model.api.model.GetUserSubscribeByIdResponseModel;
import gs.business.model.api.model.GetUserSubscribeByUserIdResponseModel;
import gs.business.model.api.model.GetUserSubscribePushResponseModel;
import gs.business.model.api.model.GetUserTotalCommentListResponseModel;
import gs.business.model.api.model.GetUserTravelListByUidResponseModel;
import gs.business.model.api.model.HotThemeListResponseModel;
import gs.business.model.api.model.InsertAppClientTokenInfoResponseModel;
import gs.business.model.api.model.LoginResponseModel;
import gs.business.model.api.model.PoiTipResponseModel;
import gs.business.model.api.model.SaveCommentWritingResponseModel;
import gs.business.model.api.model.SearchCyWikiResponseModel;
import gs.business.model.api.model.SetUserfulResponseModel;
import gs.business.model.api.model.UpdateUserInfoResponseModel;
import gs.business.model.api.model.UploadImageResponseModel;
import gs.business.model.api.model.ValidVerifyCodeResponseModel;
import gs.business.model.api.model.msgmodel.HomeMessageListResponseModel;
import gs.business.model.api.model.msgmodel.MessageIsNewResponseModel;
import gs.business.model.api.model.msgmodel.UserMsgListResponseModel;
import gs.business.model.api.model.newmodel.CreateClientIDResponseModel;
import gs.business.model.api.model.newmodel.GSAddWeiTravelForGsAppResponseModel;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteCancelLikeResponseModel;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteDeleteResponseModel;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteResponseModel;
import gs.business.model.api.model.newmodel.GetDistrictDetailResponseModel;
import gs.business.model.api.model.newmodel.GetDistrictInfoByIdListResponseModel;
import gs.business.model.api.model.newmodel.GetDistrictInfoForGsAppRequestModel;
import gs.business.model.api.model.newmodel.GetDistrictInfoForGsAppResponseModel;
import gs.business.model.api.model.newmodel.GetHotSaleNewFirstRoomResponseModel;
import gs.business.model.api.model.newmodel.GetIconTargetListResponseModel;
import gs.business.model.api.model.newmodel.GetPatchInfoResponseModel;
import gs.business.model.api.model.newmodel.GetStartUpPictureResponseModel;
import gs.business.model.api.model.newmodel.GetTodayBestTravelResponseModel;
import gs.business.model.api.model.newmodel.GetUserHeadNickGenderResponseModel;
import gs.business.model.api.model.newmodel.GetWeenkendTravelPushProdcutResponseModel;
import gs.business.model.api.model.newmodel.GsAppHotwordResponseModel;
import gs.business.model.api.model.newmodel.IsNewUserByClientTokenResponseModel;
import gs.business.model.api.model.newmodel.IsShiMeiLinDistrictResponseModel;
import gs.business.model.api.model.newmodel.IsUserSubscribeResponseModel;
import gs.business.model.api.model.newmodel.LotteryGetUserTimesResponseModel;
import gs.business.model.api.model.newmodel.LotteryLuckyDrawCommitResponseModel;
import gs.business.model.api.model.newmodel.LotteryLuckyDrawPresetResponseModel;
import gs.business.model.api.model.newmodel.LotteryLuckyDrawResponseModel;
import gs.business.model.api.model.newmodel.PrizeGetPrizeInfoForActivityResponseModel;
import gs.business.model.api.model.newmodel.SubmitUserSubscribeResponseModel;

import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.mime.TypedFile;

/**
 * Declared without public, so only classes in gs.business.model.api can name it and hand it to a
 * RestAdapter. Every method returns void and takes a Callback as its last parameter. Retrofit 1
 * therefore runs each request off the calling thread and reports back through the callback's
 * success or failure method. A method declared with a return value instead would run synchronously
 * on whatever thread called it.
 */
interface GSIApi {

    //异步请求
    @POST("/10200/sendverifycode")
    public void sendVerifyCode(@Body Map<String, Object> map, retrofit.Callback<BaseResponseModel> cb);

    /**
     * Pairs with sendVerifyCode just above on the same path prefix. A Map body is serialized as
     * is, so key names and value types are checked by nothing here; only the callers that fill the
     * map and the server decide whether they are right.
     */
    @POST("/10200/validverifycode")
    public void validVerifyCode(@Body Map<String, Object> map, retrofit.Callback<ValidVerifyCodeResponseModel> cb);

    /**
     * Shares LoginResponseModel with registerByToken, so one success handler can process both
     * responses. A null map is rejected by Retrofit before any request is sent, because body
     * parameters may not be null.
     */
    @POST("/10200/gslogin")
    public void login(@Body Map<String, Object> map, retrofit.Callback<LoginResponseModel> cb);

    /**
     * Same response model as login but a different path, so the server route, not the parsed type,
     * separates the two operations.
     */
    @POST("/10200/registerbytoken")
    public void registerByToken(@Body Map<String, Object> map, retrofit.Callback<LoginResponseModel> callback);

    /**
     * The coordinates travel inside the body map rather than as query parameters, so their key
     * names and number formats are fixed only by the callers that build the map and by the
     * converter.
     */
    @POST("/10011/GetCurrentCityByLatlng")
    public void getCurrentCityByLatlng(@Body Map<String, Object> map, retrofit.Callback<GetCurrentCityByLatlngResponseModel> callback);

    /**
     * Posts to GetMainForNewApp. getHomeCityMain further down posts to GetHomeCityMainForNewApp on
     * the same prefix with a separate response model, so the two cannot share a callback type.
     */
    @POST("/10200/GetMainForNewApp")
    public void getMainForNewApp(@Body Map<String, Object> map, retrofit.Callback<GetMainForNewAppResponseModel> callback);

    /**
     * The Java name getDistrictList differs from the remote path GetSuggestDistrictList, and
     * getSuggestList below targets PoiTip. When tracing a server endpoint back to its caller,
     * search by path string rather than by method name.
     */
    @POST("/10159/GetSuggestDistrictList")
    public void getDistrictList(@Body Map<String, Object> map, retrofit.Callback<GetSuggestDistrictListResponseModel> callback);

    @POST("/10200/PoiTip")
    public void getSuggestList(@Body Map<String, Object> map, retrofit.Callback<PoiTipResponseModel> callback);

    //youji
    @POST("/10129/GetTravelListForMobile")
    public void getTravelList(@Body Map<String, Object> map, retrofit.Callback<GetTravelListForMobileResponseModel> callback);
    /**
     * Detail counterpart of getTravelList on the same prefix. Both take an untyped map, so the
     * note to fetch is identified only by whatever key the caller puts in it.
     */
    @POST("/10129/GetTravelDetailForMobile")
    public void getTravelDetail(@Body Map<String, Object> map, retrofit.Callback<GetTravelDetailForMobileResponseModel> callback);

//userinfo
    @POST("/10159/SetUserful")
    public void setCommentUserful(@Body Map<String, Object> map, retrofit.Callback<SetUserfulResponseModel> callback);

    /**
     * Same prefix as the comment list and SetUserful calls. Each returns its own model type, so
     * none of their callbacks are interchangeable.
     */
    @POST("/10159/GetUserOwnerComment")
    public void getUserOwnerComment(@Body Map<String, Object> map, retrofit.Callback<GetUserOwnerCommentResponseModel> callback);

    /**
     * The leading path segment differs from the neighbouring user calls. Only the path string, not
     * where a method sits in this interface, decides where the request goes.
     */
    @POST("/10149/UpdateUserInfo")
    public void updateUserInfo(@Body Map<String, Object> map, retrofit.Callback<UpdateUserInfoResponseModel> callback);

    /**
     * Returns its data only through the callback. If the response body cannot be converted into
     * GetMyCommentsResponseModel, Retrofit reports a conversion error through failure rather than
     * calling success.
     */
    @POST("/10159/GetMyComments")
    public void getMyComments(@Body Map<String, Object> map, retrofit.Callback<GetMyCommentsResponseModel> callback);
//upload
@Multipart
@POST("/")
public void uploadImage(
    @Part("type") String type,
        @Part("typeID") String typeID,
        @Part("token") String token,
        @Part("randomKey") String randomKey,
        @Part("new") String newstring,
        @Part("source") String source,
        @Part("File") TypedFile file,
        @Part("phonetype") String phonetype,
        @Part("lat") String lat,
        @Part("lon") String lon,
        @Part("shoottime") String shoottime,
        retrofit.Callback<UploadImageResponseModel> callback
);

    //base client & home
    @POST("/10200/GsAppStartup")
    public void getAppStartup(@Body Map<String, Object> map, retrofit.Callback<AppStartupResponseModel> callback);

    /**
     * Like the startup call just above, this posts an untyped map to the same prefix. The callback
     * fires once per request, on success or on failure.
     */
    @POST("/10200/GetNearCityList")
    public void getNearCityList(@Body Map<String, Object> map, retrofit.Callback<GetNearCityListResponseModel> callback);

    /**
     * Country-level page under the same prefix as the startup and nearby-city calls, parsed into
     * its own CountryHomePageResponseModel.
     */
    @POST("/10200/CountryHomePage")
    public void getCountryHomePage(@Body Map<String, Object> map, retrofit.Callback<CountryHomePageResponseModel> callback);

    /**
     * The Java name says list, but the path is GetSpecialFoodPageViewModel. getSpecialFood below
     * posts to GetSpecialFood and parses into a different model, so callers pick by the response
     * type they expect.
     */
    @POST("/10332/GetSpecialFoodPageViewModel")
    public void getSpecialFoodList(@Body Map<String, Object> map, retrofit.Callback<GetSpecialFoodPageViewModelResponseModel> callback);

    @POST("/10332/GetSpecialFood")
    public void getSpecialFood(@Body Map<String, Object> map, retrofit.Callback<GetSpecialFoodResponseModel> callback);

    /**
     * Shares its prefix with the bargain-goods, featured-destination and today-chat calls.
     * Grouping under a prefix has no effect beyond the URL that is built.
     */
    @POST("/10526/GetCheaperGoodsList")
    public void getCheaperGoodsList(@Body Map<String, Object> map, retrofit.Callback<GetCheaperGoodsListResponseModel> callback);

    @POST("/10200/HotThemeList")
    public void getHotThemeList(@Body Map<String, Object> map, retrofit.Callback<HotThemeListResponseModel> callback);

    /**
     * Posts to GetFeaturedDestinationList and hands back GetFeaturedDestinationListResponseModel.
     * No paging or limits are applied here; any such fields go in the map.
     */
    @POST("/10526/GetFeaturedDestinationList")
    public void getFeaturedDestinationList(@Body Map<String, Object> map, retrofit.Callback<GetFeaturedDestinationListResponseModel> callback);

    /**
     * getSpecialPriceDetail and getSpecialPriceInfoDetail below map to GetBargainGoodsDetail and
     * GetBargainGoodsInfoDetail. The Java names use a different term than the paths, and the two
     * return distinct models that are not interchangeable.
     */
    @POST("/10526/GetBargainGoodsDetail")
    public void getSpecialPriceDetail(@Body Map<String, Object> map, retrofit.Callback<GetBargainGoodsDetailResponseModel> callback);

    @POST("/10526/GetBargainGoodsInfoDetail")
    public void getSpecialPriceInfoDetail(@Body Map<String, Object> map, retrofit.Callback<GetBargainGoodsInfoDetailResponseModel> callback);

    /**
     * Uses a different prefix from the bargain calls around it, and the path GetSpecialGoods does
     * not mirror the method name getSpecialGoodsDetail.
     */
    @POST("/10434/GetSpecialGoods")
    public void getSpecialGoodsDetail(@Body Map<String, Object> map, retrofit.Callback<GetSpecialGoodsResponseModel> callback);

    /**
     * getSpecialPriceDistrictList posts to GetDestinationDistrictList. Searching for the method
     * name will not find the endpoint name.
     */
    @POST("/10526/GetDestinationDistrictList")
    public void getSpecialPriceDistrictList(@Body Map<String, Object> map, retrofit.Callback<GetDestinationDistrictListResponseModel> callback);

    /**
     * List variant of the bargain-goods calls. Any page or filter values are plain map entries, so
     * a missing key is sent as absent rather than caught here.
     */
    @POST("/10526/GetBargainGoodsList")
    public void getSpecialPriceList(@Body Map<String, Object> map, retrofit.Callback<GetBargainGoodsListResponseModel> callback);

    /**
     * Batch lookup by ids. Nothing here inspects the map, so an empty or missing id collection is
     * sent to the server unchanged and the result arrives through the callback as usual.
     */
    @POST("/10526/GetBargainGoodsListByIds")
    public void getBargainGoodsListByIds(@Body Map<String, Object> map, retrofit.Callback<GetBargainGoodsListByIdsResponseModel> callback);

    /**
     * Targets the versioned path GetDistrictGoodsInfoV6 spelled out in the annotation. Moving to
     * another version means editing the path string and, if the payload shape changes, the
     * response model too.
     */
    @POST("/10434/GetDistrictGoodsInfoV6")
    public void getSpecialGoodsList(@Body Map<String, Object> map, retrofit.Callback<GetDistrictGoodsInfoV6ResponseModel> callback);

    /**
     * Info-list counterpart of getSpecialPriceInfoDetail, on the same prefix with its own response
     * model.
     */
    @POST("/10526/GetBargainGoodsInfoList")
    public void getSpecialPriceInfoList(@Body Map<String, Object> map, retrofit.Callback<GetBargainGoodsInfoListResponseModel> callback);

    /**
     * The path ends in a slash, and Retrofit appends it exactly as written to the base URL.
     * Removing the slash changes the request URL sent.
     */
    @POST("/10011/GetPoiImageList/")
    public void getPoiImageList(@Body Map<String, Object> map, retrofit.Callback<GetPoiImageListResponseModel> callback);

    /**
     * Posts to destimpress and parses into DestimpressResponseModel. The path keeps its lowercase
     * spelling in the request.
     */
    @POST("/10200/destimpress")
    public void getDestimpress(@Body Map<String, Object> map, retrofit.Callback<DestimpressResponseModel> callback);

    @GET("/{path}")
@retrofit.http.Streaming
    void downloadFile(@Path("path") String path,retrofit.Callback<retrofit.client.Response> cb);

    /**
     * getCommentList posts to GetCommentResultInfo. A screen that also calls
     * getCommentStatisticInfo makes two independent requests whose callbacks can arrive in either
     * order.
     */
    @POST("/10159/GetCommentResultInfo")
    public void getCommentList(@Body Map<String, Object> map, retrofit.Callback<GetCommentResultInfoResponseModel> callback);

    /**
     * Separate request and model from the comment list. Nothing links the two responses, so a
     * caller combining them must wait for both callbacks.
     */
    @POST("/10159/GetCommentStatisticInfo")
    public void getCommentStatisticInfo(@Body Map<String, Object> map, retrofit.Callback<GetCommentStatisticInfoResponseModel> callback);

    /**
     * Its response type comes from the newmodel package, unlike most calls above. The import
     * decides which GetDistrictDetailResponseModel class the converter fills.
     */
    @POST("/10011/GetDistrictDetail")
    public void getDistrictDetail(@Body Map<String, Object> map, retrofit.Callback<GetDistrictDetailResponseModel> callback);

    /**
     * Posts to lowercase createclientid. The path is case-sensitive as sent, so it must match the
     * server's spelling exactly.
     */
    @POST("/10290/createclientid")
    public void createClientid(@Body Map<String, Object> map, retrofit.Callback<CreateClientIDResponseModel> callback);

    /**
     * Detail call for a single restaurant. Its sibling getRestaurantList posts to
     * GetDiscoveryFoodPageViewModel, not to a path named after restaurants.
     */
    @POST("/10332/GetRestaurantDetail")
    public void getRestaurantDetail(@Body Map<String, Object> map, retrofit.Callback<GetRestaurantDetailResponseModel> callback);

    /**
     * The method name and the path GetDiscoveryFoodPageViewModel differ; the path string is what
     * reaches the server.
     */
    @POST("/10332/GetDiscoveryFoodPageViewModel")
    public void getRestaurantList(@Body Map<String, Object> map, retrofit.Callback<GetRestaurantListResponseModel> callback);

    /**
     * getShoppingList posts to GetSearchShopList, and getShoppingDetail below posts to
     * GetShoppingDetailById on the same prefix.
     */
    @POST("/10434/GetSearchShopList")
    public void getShoppingList(@Body Map<String, Object> map, retrofit.Callback<GetSearchShopListResponseModel> callback);

    @POST("/10434/GetShoppingDetailById")
    public void getShoppingDetail(@Body Map<String, Object> map, retrofit.Callback<GetShoppingDetailByIdResponseModel> callback);

    /**
     * isCommented posts to GetUserIsCommentPoi. Its boolean-sounding name does not change the
     * callback type, which is the full response model.
     */
    @POST("/10159/GetUserIsCommentPoi")
    public void isCommented(@Body Map<String, Object> map, retrofit.Callback<GetUserIsCommentPoiResponseModel> callback);

    /**
     * Comment writes go through the same untyped map as reads, so required fields are enforced
     * only by the server's response.
     */
    @POST("/10159/SaveCommentWriting")
    public void saveComment(@Body Map<String, Object> map, retrofit.Callback<SaveCommentWritingResponseModel> callback);

    /**
     * Returns IsUserSubscribeResponseModel from the newmodel package, on the same prefix as the
     * message and collection calls.
     */
    @POST("/10356/IsUserSubscribe")
    public void isUserSubscribe(@Body Map<String, Object> map, retrofit.Callback<IsUserSubscribeResponseModel> callback);

    /**
     * SubmitUserSubscribe and submitUserSubscribe post to the identical path and differ only in
     * letter case and response type. This one parses into BaseResponseModel, the next into
     * SubmitUserSubscribeResponseModel, so choose by the fields the callback needs.
     */
    @POST("/10356/SubmitUserSubscribe")
    public void SubmitUserSubscribe(@Body Map<String, Object> map, retrofit.Callback<BaseResponseModel> callback);

    /**
     * Same request as the method above; only the converted model differs.
     */
    @POST("/10356/SubmitUserSubscribe")
    public void submitUserSubscribe(@Body Map<String, Object> map, retrofit.Callback<SubmitUserSubscribeResponseModel> callback);

    /**
     * Posts to lowercase cancellike, while addTravelLike posts to AddLike on the same prefix. Each
     * returns its own model, so like and unlike need separate callbacks.
     */
    @POST("/10129/cancellike")
    public void cancelLike(@Body Map<String, Object> map, retrofit.Callback<GSTinyTravelNoteCancelLikeResponseModel> callback);

    /**
     * The AdvertBannerInfo path has no Get prefix, although the method is named
     * getAdvertBannerInfo.
     */
    @POST("/10319/AdvertBannerInfo")
    public void getAdvertBannerInfo(@Body Map<String, Object> map, retrofit.Callback<GetAdvertBannerInfoResponseModel> callback);

    //todaychat
    @POST("/10526/gettodaychatlist")
    public void getTodayChatlist(@Body Map<String, Object> map, retrofit.Callback<GetTodayChatListResponseModel> callback);

    /**
     * Hot-word lookup placed among the today-chat calls; it shares their prefix but returns a
     * model from the newmodel package.
     */
    @POST("/10526/GsAppHotword")
    public void gsAppHotword(@Body Map<String, Object> map, retrofit.Callback<GsAppHotwordResponseModel> callback);

    /**
     * Posts to addtodaychatshareit in lowercase with its own response model.
     */
    @POST("/10526/addtodaychatshareit")
    public void addTodayChatshareit(@Body Map<String, Object> map, retrofit.Callback<AddTodayChatShareitResponseModel> callback);

//travel reply
    @POST("/10615/InsertAppClientTokenInfo")
    public void insertAppClientTokenInfo(@Body Map<String, Object> map, retrofit.Callback<InsertAppClientTokenInfoResponseModel> callback);

    /**
     * getTravelReplyList and addTravelReplyByUid below are independent requests. A caller that
     * lists replies after adding one must issue the list call from the add call's success callback
     * to see the new reply.
     */
    @POST("/10129/GetTravelReplyListByUid")
    public void getTravelReplyList(@Body Map<String, Object> map, retrofit.Callback<GetTravelReplyListByUidResponseModel> callback);

    /**
     * The method is named addTravelReplyByUid, but the path is AddTravelReply.
     */
    @POST("/10129/AddTravelReply")
    public void addTravelReplyByUid(@Body Map<String, Object> map, retrofit.Callback<AddTravelReplyByUidResponseModel> callback);

    /**
     * Counterpart of cancelLike. Nothing here prevents issuing both at once; if that happens, the
     * server decides the final state.
     */
    @POST("/10129/AddLike")
    public void addTravelLike(@Body Map<String, Object> map, retrofit.Callback<AddLikeResponseModel> callback);

//user subscribe
    @POST("/10526/GetUserSubscribeById")
    public void getUserSubscribeById(@Body Map<String, Object> map, retrofit.Callback<GetUserSubscribeByIdResponseModel> callback);

    /**
     * Subscription lookup by user, alongside the lookup by subscription id just above. Which id
     * each expects is set only by the map contents.
     */
    @POST("/10526/GetUserSubscribeByUserId")
    public void getUserSubscribeByUserId(@Body Map<String, Object> map, retrofit.Callback<GetUserSubscribeByUserIdResponseModel> callback);

    /**
     * Add and delete below are separate requests with no ordering enforced here. If both are fired
     * before either completes, their callbacks may return in either order.
     */
    @POST("/10526/AddUserSubscribe")
    public void addUserSubscribe(@Body Map<String, Object> map, retrofit.Callback<AddUserSubscribeResponseModel> callback);

    /**
     * Deletion returns DelUserSubscribeResponseModel rather than the base model used by
     * deleteMessage.
     */
    @POST("/10526/DelUserSubscribe")
    public void delUserSubscribe(@Body Map<String, Object> map, retrofit.Callback<DelUserSubscribeResponseModel> callback);
//user travel
    @POST("/10129/getusertravellistbyuid")
    public void getUserTravelListbyuid(@Body Map<String, Object> map, retrofit.Callback<GetUserTravelListByUidResponseModel> callback);

    /**
     * getTravelLiveList posts to gettravellivelist but parses into GSTinyTravelNoteResponseModel,
     * which is named differently from the endpoint.
     */
    @POST("/10129/gettravellivelist")
    public void getTravelLiveList(@Body Map<String, Object> map, retrofit.Callback<GSTinyTravelNoteResponseModel> callback);

    /**
     * The path getUserHeadAndNick is singular while the method and model are plural.
     * getUserHeadNickGender further down is a separate endpoint with a different prefix and model.
     */
    @POST("/10615/getUserHeadAndNick")
    public void getUserHeadAndNicks(@Body Map<String, Object> map, retrofit.Callback<GetUserHeadAndNicksResponseModel> callback);

    /**
     * The Java method name starts with an uppercase letter, matching the path rather than the
     * lowercase style of most methods here.
     */
    @POST("/10526/GetRecommendsTravelsList")
    public void GetRecommendsTravelsList(@Body Map<String, Object> map, retrofit.Callback<GetRecommendsTravelsListResponseModel> callback);

    /**
     * The path carries an App prefix (AppGetUserTotalCommentList) that the method name omits.
     */
    @POST("/10491/AppGetUserTotalCommentList")
    public void getUserTotalCommentList(@Body Map<String, Object> map, retrofit.Callback<GetUserTotalCommentListResponseModel> callback);


    /**
     * addMicroStory posts to AddWeiTravelForGsApp. Its body parameter is named params, but it is
     * handled exactly like the other map bodies.
     */
    @POST("/10129/AddWeiTravelForGsApp")
    public void addMicroStory(@Body Map<String, Object> params, retrofit.Callback<GSAddWeiTravelForGsAppResponseModel> cb);

    /**
     * Plain list endpoint. getEntertainmentListForAPP620 below posts to a different path with a
     * different model, so the two are not drop-in replacements.
     */
    @POST("/10159/GetEntertainmentList")
    public void getEntertainmentList(@Body Map<String, Object> map, retrofit.Callback<GetEntertainmentListResponseModel> callback);
    /**
     * Declared without public, which in an interface changes nothing, since every interface method
     * is implicitly public.
     */
    @POST("/10159/GetEntertainmentDetailAggregate")
    void getEntertainmentDetailAggregate(@Body Map<String, Object> map, retrofit.Callback<GetEntertainmentDetailAggregateResponseModel> callback);

    /**
     * Sight list with its own model. It follows the same list, detail and APP620 pattern as the
     * entertainment calls.
     */
    @POST("/10159/GetSightList")
    public void getSightList(@Body Map<String, Object> map, retrofit.Callback<GetSightListResponseModel> callback);

    /**
     * Aggregate detail call for a single sight. The detail and list responses arrive through
     * separate callbacks.
     */
    @POST("/10159/GetSightDetailAggregate")
    void getSightDetailAggregate(@Body Map<String, Object> map, retrofit.Callback<GetSightDetailAggregateResponseModel> callback);

    /**
     * Switching a screen from getEntertainmentList to this call means changing its callback type
     * as well as the request.
     */
    @POST("/10159/GetEntertainmentListForAPP620")
    void getEntertainmentListForAPP620(@Body Map<String, Object> map, retrofit.Callback<GetEntertainmentListForAPP620ResponseModel> callback);

    /**
     * The method name starts with an uppercase letter here, unlike getEntertainmentListForAPP620.
     */
    @POST("/10159/GetSightListForAPP620")
    void GetSightListForAPP620(@Body Map<String, Object> map, retrofit.Callback<GetSightListForAPP620ResponseModel> callback);

    /**
     * The parent id travels in the map body; nothing here enforces that it is present.
     */
    @POST("/10159/GetRankDestInfoByParentId")
    void getRankDestInfoByParentId(@Body Map<String, Object> map, retrofit.Callback<GetRankDestInfoByParentIdResponseModel> callback);

    /**
     * InTravel and PreTravel below post to different paths and fill different models. A caller
     * choosing between them must also choose the matching callback type.
     */
    @POST("/10159/GetDistrictHomePageInfoInTravel")
    void getDistrictHomePageInfoInTravel(@Body Map<String, Object> map, retrofit.Callback<GetDistrictHomePageInfoInTravelResponseModel> callback);

    @POST("/10159/GetDistrictHomePageInfoPreTravel")
    void getDistrictHomePageInfoPreTravel(@Body Map<String, Object> map, retrofit.Callback<GetDistrictHomePageInfoPreTravelResponseModel> callback);


    /**
     * getHomeCityMain posts to GetHomeCityMainForNewApp, which is distinct from GetMainForNewApp
     * near the top.
     */
    @POST("/10200/GetHomeCityMainForNewApp")
    public void getHomeCityMain(@Body Map<String, Object> map, retrofit.Callback<GetHomeCityMainForNewAppResponseModel> callback);

    /**
     * Banner list on the 10200 prefix. getAdvertBannerInfo is a separate endpoint with a different
     * model.
     */
    @POST("/10200/GetBannerList")
    public void getBannerList(@Body Map<String, Object> map, retrofit.Callback<GetBannerListResponseModel> callback);

    /**
     * Recommended bargain goods, on the same prefix as the other bargain calls but with its own
     * model.
     */
    @POST("/10526/GetRecommendBargainGoodsList")
    public void getRecommendBargainGoodsList(@Body Map<String, Object> map, retrofit.Callback<GetRecommendBargainGoodsListResponseModel> callback);

    /**
     * List and detail calls for challenge missions are independent. The detail call needs whatever
     * key identifies the mission in its map.
     */
    @POST("/10526/GetChallengeMissionList")
    public void getChallengeMissionList(@Body Map<String, Object> map, retrofit.Callback<GetChallengeMissionListResponseModel> callback);

    @POST("/10526/GetChallengeMissionDetail")
    public void getChallengeMissionDetail(@Body Map<String, Object> map, retrofit.Callback<GetChallengeMissionDetailResponseModel> callback);

    /**
     * Posts to lowercase highlightlist; the request path keeps that case.
     */
    @POST("/10200/highlightlist")
    public void getHighlightList(@Body Map<String, Object> map, retrofit.Callback<GetHighlightListResponseModel> callback);

//CyWiki
    @GET("/10848/GetCyWikiCategoryList")
    public void getCyWikiCategoryList(retrofit.Callback<GetCyWikiCategoryListResponseModel> callback);

    /**
     * GET with three query parameters appended in declaration order. Because the ints are
     * primitives, every request carries all three. For example, category 5, page 1, size 20 yields
     * ?CategoryId=5&pageindex=1&pagesize=20.
     */
    @GET("/10848/GetCyWikiByCategoryId")
    public void getCyWikiByCategoryId(@retrofit.http.Query("CategoryId")int cyWikiCategoryId, @retrofit.http.Query("pageindex")int pageIndex, @retrofit.http.Query("pagesize")int pageSize, retrofit.Callback<GetCyWikiByCategoryIdResponseModel> callback);

    /**
     * Retrofit 1 expands an Iterable query value into one DistrictIds entry per non-null element,
     * so [1, 2] is sent as DistrictIds=1&DistrictIds=2. A null list adds nothing.
     */
    @GET("/10848/GetCyWikiInfoByDistrictIds")
    public void getCyWikiInfoByDistrictIds(@retrofit.http.Query("DistrictIds") List<Integer> DistrictIdList,retrofit.Callback<GetCyWikiInfoByDistrictIdsResponseModel> callback);

    /**
     * Retrofit URL-encodes Keyword into the query string, so the caller does not escape spaces or
     * non-ASCII text. A null keyword drops the parameter entirely instead of sending an empty
     * value.
     */
    @GET("/10848/SearchCyWiki")
    public void searchCyWiki(@retrofit.http.Query("Keyword") String Keyword,retrofit.Callback<SearchCyWikiResponseModel> callback);

    /**
     * Unlike the other wiki reads on this prefix, this one is a POST with a map body.
     */
    @POST("/10848/GetCyWikiConverge")
    public void getCyWikiConvergeRequest(@Body Map<String, Object> map, retrofit.Callback<GetCyWikiConvergeResponseModel> callback);

    /**
     * Fetches wiki entries by id under the 10200 prefix rather than 10848, where the other wiki
     * calls live.
     */
    @POST("/10200/GetCyWikiByIds")
    public void getCyWikiByIds(@Body Map<String, Object> map, retrofit.Callback<GetCyWikiByIdsResponseModel> callback);

//NewMsg
    @POST("/10356/MessageIsNew")
    public void messageIsNew(@Body Map<String, Object> map, retrofit.Callback<MessageIsNewResponseModel> callback);

    /**
     * Message calls share one prefix but each parses into its own model in the msgmodel package,
     * except deleteMessage.
     */
    @POST("/10356/GetHomeMessageList")
    public void getHomeMessageList(@Body Map<String, Object> map, retrofit.Callback<HomeMessageListResponseModel> callback);

    /**
     * Returns UserMsgListResponseModel. Any paging values go in the map.
     */
    @POST("/10356/GetUserMsgList")
    public void getUserMsgList(@Body Map<String, Object> map, retrofit.Callback<UserMsgListResponseModel> callback);

    /**
     * Deletion parses only into BaseResponseModel, so the callback sees just the fields that base
     * model carries.
     */
    @POST("/10356/DeleteMessage")
    public void deleteMessage(@Body Map<String, Object> map, retrofit.Callback<BaseResponseModel> callback);
//UserSubscribe
    @POST("/10526/getusersubscribepush")
    public void getUserSubscribePush(@Body Map<String, Object> map, retrofit.Callback<GetUserSubscribePushResponseModel> callback);
//Collection
    @POST("/10356/GSCollectionInsert")
    public void doCollect(@Body Map<String, Object> map, retrofit.Callback<GSCollectionInsertResponseModel> callback);

    /**
     * Insert and cancel are separate requests. Their order on the server follows arrival, not the
     * order of the calls here.
     */
    @POST("/10356/GSCollectionCancel")
    public void cancelCollect(@Body Map<String, Object> map, retrofit.Callback<GSCollectionCancelResponseModel> callback);

    /**
     * Collection query and destination query below post to different paths with distinct models.
     */
    @POST("/10356/GSCollectionQuery")
    public void getCollectList(@Body Map<String, Object> map, retrofit.Callback<GSCollectionQueryResponseModel> callback);

    @POST("/10356/GSCollectionDestinationQuery")
    public void getCollectDestList(@Body Map<String, Object> map, retrofit.Callback<GSCollectionDestinationQueryResponseModel> callback);

    /**
     * The path gscollectionjudge is lowercase, unlike the other GSCollection paths, and is sent
     * exactly as written.
     */
    @POST("/10356/gscollectionjudge")
    public void getCollectionjudge(@Body Map<String, Object> map, retrofit.Callback<GSCollectionJudgeResponseModel> callback);

//NewTravel
    @POST("/10129/AddTravelView")
    public void addNoteView(@Body Map<String, Object> map, retrofit.Callback<BaseResponseModel> callback);

    /**
     * searchPoiOnMap posts to GetMapItemOfV610, whose path ends in a slash that Retrofit keeps in
     * the URL.
     */
    @POST("/10159/GetMapItemOfV610/")
    public void searchPoiOnMap(@Body Map<String, Object> map, retrofit.Callback<GetMapItemOfV610ResponseModel> callback);

    /**
     * Response model from the newmodel package, posted under the same prefix as the travel-note
     * calls.
     */
    @POST("/10129/GetTodayBestTravel")
    void getTodayBestTravel(@Body Map<String, Object> map, retrofit.Callback<GetTodayBestTravelResponseModel> callback);

    /**
     * First of several calls on the 11833 prefix, each parsing into its own newmodel type.
     */
    @POST("/11833/GetHotSaleNewFirstRoom")
    void getHotSaleNewFirstRoom(@Body Map<String, Object> map, retrofit.Callback<GetHotSaleNewFirstRoomResponseModel> callback);

    @POST("/11833/GetIconTargetList")
    void getIconTargetList(@Body Map<String, Object> map, retrofit.Callback<GetIconTargetListResponseModel> callback);

    /**
     * The startup picture is fetched like the others, through a callback. Any caller that shows it
     * must handle the failure path as well.
     */
    @POST("/11833/GetStartUpPicture")
    void getStartUpPicture(@Body Map<String, Object> map, retrofit.Callback<GetStartUpPictureResponseModel> callback);

    /**
     * The method and model names are spelled differently from the path
     * GetWeekendTravelPushProduct; search by the path string.
     */
    @POST("/11833/GetWeekendTravelPushProduct")
    void getWeenkendTravelPushProdcut(@Body Map<String, Object> map, retrofit.Callback<GetWeenkendTravelPushProdcutResponseModel> callback);

    /**
     * Separate from getUserHeadAndNicks: a different prefix, path and response model.
     */
    @POST("/10615/GetUserHeadNickGender")
    void getUserHeadNickGender(@Body Map<String, Object> map, retrofit.Callback<GetUserHeadNickGenderResponseModel> callback);

    /**
     * delTinyTravelNote posts to lowercase deletetravelforapp under the travel-note prefix.
     */
    @POST("/10129/deletetravelforapp")
    public void delTinyTravelNote(@Body Map<String, Object> map, retrofit.Callback<GSTinyTravelNoteDeleteResponseModel> callback);

    /**
     * Uppercase Java method name matching the path GetPatchInfo.
     */
    @POST("/10526/GetPatchInfo")
    public void GetPatchInfo(@Body Map<String, Object> map, retrofit.Callback<GetPatchInfoResponseModel> callback);

    /**
     * Lookup of several districts at once. The id list lives in the map and is not checked here.
     */
    @POST("/10978/GetDistrictInfoByIdList")
    public void getDistrictInfoByIdList(@Body Map<String, Object> map, retrofit.Callback<GetDistrictInfoByIdListResponseModel> callback);

    /**
     * This is the one POST whose body is a typed request object rather than a map. The converter
     * serializes the fields of GetDistrictInfoForGsAppRequestModel, so renaming a field there can
     * change the key sent.
     */
    @POST("/10159/GetDistrictInfoForGsApp")
    public void getDistrictInfoForGsApp(@Body GetDistrictInfoForGsAppRequestModel map, retrofit.Callback<GetDistrictInfoForGsAppResponseModel> callback);

    /**
     * Posts to GetDistrictListForApp under its own prefix, separate from getDistrictList near the
     * top.
     */
    @POST("/10318/GetDistrictListForApp")
    public void getDistrictListForApp(@Body Map<String, Object> map, retrofit.Callback<GetDistrictListForAppResponseModel> callback);

    /**
     * GET with a single ClientToken query parameter. A null token omits the parameter instead of
     * sending it empty.
     */
    @GET("/10615/IsNewUserByClientToken")
    public void isNewUserByClientToken(@retrofit.http.Query("ClientToken") String clientToken, retrofit.Callback<IsNewUserByClientTokenResponseModel> callback);

    /**
     * Prize information shares the 10319 prefix with the lottery calls below and the advert banner
     * call.
     */
    @POST("/10319/PrizeGetPrizeInfoForActivity")
    public void prizeGetPrizeInfoForActivity(@Body Map<String, Object> map, retrofit.Callback<PrizeGetPrizeInfoForActivityResponseModel> callback);

    /**
     * Preset, draw and commit are three separate endpoints. Nothing here enforces calling them in
     * sequence, so a caller needing that order issues each next request from the previous call's
     * success callback.
     */
    @POST("/10319/LotteryLuckyDrawPreset")
    public void lotteryLuckyDrawPreset(@Body Map<String, Object> map, retrofit.Callback<LotteryLuckyDrawPresetResponseModel> callback);

    @POST("/10319/LotteryLuckyDraw")
    public void lotteryLuckyDraw(@Body Map<String, Object> map, retrofit.Callback<LotteryLuckyDrawResponseModel> callback);

    /**
     * The commit call has its own response model, distinct from the draw result.
     */
    @POST("/10319/LotteryLuckyDrawCommit")
    public void lotteryLuckyDrawCommit(@Body Map<String, Object> map, retrofit.Callback<LotteryLuckyDrawCommitResponseModel> callback);

    /**
     * Returns LotteryGetUserTimesResponseModel, independent of any draw in progress.
     */
    @POST("/10319/LotteryGetUserTimes")
    public void lotteryGetUserTimes(@Body Map<String, Object> map, retrofit.Callback<LotteryGetUserTimesResponseModel> callback);

    /**
     * The path has three segments rather than two; the foodfrontend segment is part of the literal
     * path and is sent unchanged.
     */
    @POST("/10332/foodfrontend/IsShiMeiLinDistrict")
    public void isShiMeiLinDistrict(@Body Map<String, Object> map, retrofit.Callback<IsShiMeiLinDistrictResponseModel> callback);


}
