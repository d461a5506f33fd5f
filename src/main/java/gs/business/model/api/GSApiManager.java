/*
 * Sends every network request of the app through Retrofit proxies of GSIApi, turning request model
 * objects into flat parameter maps and wrapping each caller's GSApiCallback in a
 * GSRetrofitCallback. A single shared manager holds four proxies. The general api proxy is built
 * in the constructor from GSModelDefines.apiBaseUrl, while authApi, uploadApi and videoUploadApi
 * start null and are filled from other GSModelDefines base URLs. switchServer re-points api and
 * rewrites the shared base URL fields in GSModelDefines and GSH5Url, rebuilding only the secondary
 * proxies that already exist. buildParams stamps each request head with the shared extension list,
 * the login auth, and device and app identity, then copies the non-empty public fields into the
 * map.
 */
package gs.business.model.api;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSDeviceHelper;
import gs.business.common.GSFilePathHelper;
import gs.business.common.GSH5Url;
import gs.business.common.GSICallBack;
import gs.business.model.GSModelDefines;
import gs.business.model.api.model.AddLikeRequestModel;
import gs.business.model.api.model.AddLikeResponseModel;
import gs.business.model.api.model.AddMicroStoryModel;
import gs.business.model.api.model.AddTodayChatShareitRequestModel;
import gs.business.model.api.model.AddTodayChatShareitResponseModel;
import gs.business.model.api.model.AddTravelReplyByUidRequestModel;
import gs.business.model.api.model.AddTravelReplyByUidResponseModel;
import gs.business.model.api.model.AddUserSubscribeRequestModel;
import gs.business.model.api.model.AddUserSubscribeResponseModel;
import gs.business.model.api.model.AppStartupRequestModel;
import gs.business.model.api.model.AppStartupResponseModel;
import gs.business.model.api.model.BaseRequestModel;
import gs.business.model.api.model.BaseResponseModel;
import gs.business.model.api.model.CountryHomePageRequestModel;
import gs.business.model.api.model.CountryHomePageResponseModel;
import gs.business.model.api.model.DelUserSubscribeRequestModel;
import gs.business.model.api.model.DelUserSubscribeResponseModel;
import gs.business.model.api.model.DestimpressRequestModel;
import gs.business.model.api.model.DestimpressResponseModel;
import gs.business.model.api.model.Extension_;
import gs.business.model.api.model.GSCollectionCancelRequestModel;
import gs.business.model.api.model.GSCollectionCancelResponseModel;
import gs.business.model.api.model.GSCollectionDestinationQueryRequestModel;
import gs.business.model.api.model.GSCollectionDestinationQueryResponseModel;
import gs.business.model.api.model.GSCollectionInsertRequestModel;
import gs.business.model.api.model.GSCollectionInsertResponseModel;
import gs.business.model.api.model.GSCollectionJudgeRequestModel;
import gs.business.model.api.model.GSCollectionJudgeResponseModel;
import gs.business.model.api.model.GSCollectionQueryRequestModel;
import gs.business.model.api.model.GSCollectionQueryResponseModel;
import gs.business.model.api.model.GetAdvertBannerInfoRequestModel;
import gs.business.model.api.model.GetAdvertBannerInfoResponseModel;
import gs.business.model.api.model.GetBannerListRequestModel;
import gs.business.model.api.model.GetBannerListResponseModel;
import gs.business.model.api.model.GetBargainGoodsDetailRequestModel;
import gs.business.model.api.model.GetBargainGoodsDetailResponseModel;
import gs.business.model.api.model.GetBargainGoodsInfoDetailRequestModel;
import gs.business.model.api.model.GetBargainGoodsInfoDetailResponseModel;
import gs.business.model.api.model.GetBargainGoodsInfoListResponseModel;
import gs.business.model.api.model.GetBargainGoodsListByIdsRequestModel;
import gs.business.model.api.model.GetBargainGoodsListByIdsResponseModel;
import gs.business.model.api.model.GetBargainGoodsListRequestModel;
import gs.business.model.api.model.GetBargainGoodsListResponseModel;
import gs.business.model.api.model.GetChallengeMissionDetailRequestModel;
import gs.business.model.api.model.GetChallengeMissionDetailResponseModel;
import gs.business.model.api.model.GetChallengeMissionListRequestModel;
import gs.business.model.api.model.GetChallengeMissionListResponseModel;
import gs.business.model.api.model.GetCheaperGoodsListRequestModel;
import gs.business.model.api.model.GetCheaperGoodsListResponseModel;
import gs.business.model.api.model.GetCommentResultInfoRequestModel;
import gs.business.model.api.model.GetCommentResultInfoResponseModel;
import gs.business.model.api.model.GetCommentStatisticInfoRequestModel;
import gs.business.model.api.model.GetCommentStatisticInfoResponseModel;
import gs.business.model.api.model.GetCurrentCityByLatlngRequestModel;
import gs.business.model.api.model.GetCurrentCityByLatlngResponseModel;
import gs.business.model.api.model.GetCyWikiByCategoryIdRequestModel;
import gs.business.model.api.model.GetCyWikiByCategoryIdResponseModel;
import gs.business.model.api.model.GetCyWikiByIdsRequestModel;
import gs.business.model.api.model.GetCyWikiByIdsResponseModel;
import gs.business.model.api.model.GetCyWikiCategoryListResponseModel;
import gs.business.model.api.model.GetCyWikiConvergeRequestModel;
import gs.business.model.api.model.GetCyWikiConvergeResponseModel;
import gs.business.model.api.model.GetCyWikiInfoByDistrictIdsRequestModel;
import gs.business.model.api.model.GetCyWikiInfoByDistrictIdsResponseModel;
import gs.business.model.api.model.GetDestinationDistrictListResponseModel;
import gs.business.model.api.model.GetDistrictGoodsInfoV6RequestModel;
import gs.business.model.api.model.GetDistrictGoodsInfoV6ResponseModel;
import gs.business.model.api.model.GetDistrictHomePageInfoInTravelRequestModel;
import gs.business.model.api.model.GetDistrictHomePageInfoInTravelResponseModel;
import gs.business.model.api.model.GetDistrictListForAppRequestModel;
import gs.business.model.api.model.GetDistrictListForAppResponseModel;
import gs.business.model.api.model.GetEntertainmentDetailAggregateRequestModel;
import gs.business.model.api.model.GetEntertainmentDetailAggregateResponseModel;
import gs.business.model.api.model.GetEntertainmentListForAPP620RequestModel;
import gs.business.model.api.model.GetEntertainmentListForAPP620ResponseModel;
import gs.business.model.api.model.GetFeaturedDestinationListResponseModel;
import gs.business.model.api.model.GetHighlightListRequestModel;
import gs.business.model.api.model.GetHighlightListResponseModel;
import gs.business.model.api.model.GetHomeCityMainForNewAppRequestModel;
import gs.business.model.api.model.GetHomeCityMainForNewAppResponseModel;
import gs.business.model.api.model.GetMainForNewAppResponseModel;
import gs.business.model.api.model.GetMapItemOfV610RequestModel;
import gs.business.model.api.model.GetMapItemOfV610ResponseModel;
import gs.business.model.api.model.GetMyCommentsRequestModel;
import gs.business.model.api.model.GetMyCommentsResponseModel;
import gs.business.model.api.model.GetNearCityListRequestModel;
import gs.business.model.api.model.GetNearCityListResponseModel;
import gs.business.model.api.model.GetPoiImageListRequestModel;
import gs.business.model.api.model.GetPoiImageListResponseModel;
import gs.business.model.api.model.GetRankDestInfoByParentIdRequestModel;
import gs.business.model.api.model.GetRankDestInfoByParentIdResponseModel;
import gs.business.model.api.model.GetRecommendBargainGoodsListRequestModel;
import gs.business.model.api.model.GetRecommendBargainGoodsListResponseModel;
import gs.business.model.api.model.GetRecommendsTravelsListRequestModel;
import gs.business.model.api.model.GetRecommendsTravelsListResponseModel;
import gs.business.model.api.model.GetRestaurantDetailRequestModel;
import gs.business.model.api.model.GetRestaurantDetailResponseModel;
import gs.business.model.api.model.GetRestaurantListRequestModel;
import gs.business.model.api.model.GetRestaurantListResponseModel;
import gs.business.model.api.model.GetSearchShopListRequestModel;
import gs.business.model.api.model.GetSearchShopListResponseModel;
import gs.business.model.api.model.GetShoppingDetailByIdRequestModel;
import gs.business.model.api.model.GetShoppingDetailByIdResponseModel;
import gs.business.model.api.model.GetSightDetailAggregateRequestModel;
import gs.business.model.api.model.GetSightDetailAggregateResponseModel;
import gs.business.model.api.model.GetSightListForAPP620RequestModel;
import gs.business.model.api.model.GetSightListForAPP620ResponseModel;
import gs.business.model.api.model.GetSpecialFoodPageViewModelRequestModel;
import gs.business.model.api.model.GetSpecialFoodPageViewModelResponseModel;
import gs.business.model.api.model.GetSpecialFoodRequestModel;
import gs.business.model.api.model.GetSpecialFoodResponseModel;
import gs.business.model.api.model.GetSpecialGoodsRequestModel;
import gs.business.model.api.model.GetSpecialGoodsResponseModel;
import gs.business.model.api.model.GetSuggestDistrictListRequestModel;
import gs.business.model.api.model.GetSuggestDistrictListResponseModel;
import gs.business.model.api.model.GetTodayChatListRequestModel;
import gs.business.model.api.model.GetTodayChatListResponseModel;
import gs.business.model.api.model.GetTravelDetailForMobileRequestModel;
import gs.business.model.api.model.GetTravelDetailForMobileResponseModel;
import gs.business.model.api.model.GetTravelListForMobileRequestModel;
import gs.business.model.api.model.GetTravelListForMobileResponseModel;
import gs.business.model.api.model.GetTravelReplyListByUidRequestModel;
import gs.business.model.api.model.GetTravelReplyListByUidResponseModel;
import gs.business.model.api.model.GetUserHeadAndNicksRequestModel;
import gs.business.model.api.model.GetUserHeadAndNicksResponseModel;
import gs.business.model.api.model.GetUserIsCommentPoiRequestModel;
import gs.business.model.api.model.GetUserIsCommentPoiResponseModel;
import gs.business.model.api.model.GetUserOwnerCommentRequestModel;
import gs.business.model.api.model.GetUserOwnerCommentResponseModel;
import gs.business.model.api.model.GetUserSubscribeByIdRequestModel;
import gs.business.model.api.model.GetUserSubscribeByIdResponseModel;
import gs.business.model.api.model.GetUserSubscribeByUserIdRequestModel;
import gs.business.model.api.model.GetUserSubscribeByUserIdResponseModel;
import gs.business.model.api.model.GetUserSubscribePushResponseModel;
import gs.business.model.api.model.GetUserTotalCommentListRequestModel;
import gs.business.model.api.model.GetUserTotalCommentListResponseModel;
import gs.business.model.api.model.GetUserTravelListByUidRequestModel;
import gs.business.model.api.model.GetUserTravelListByUidResponseModel;
import gs.business.model.api.model.HotThemeListRequestModel;
import gs.business.model.api.model.HotThemeListResponseModel;
import gs.business.model.api.model.InsertAppClientTokenInfoRequestModel;
import gs.business.model.api.model.InsertAppClientTokenInfoResponseModel;
import gs.business.model.api.model.LoginRequestModel;
import gs.business.model.api.model.LoginResponseModel;
import gs.business.model.api.model.PoiTipRequestModel;
import gs.business.model.api.model.PoiTipResponseModel;
import gs.business.model.api.model.RegisterByTokenRequestModel;
import gs.business.model.api.model.SaveCommentWritingRequestModel;
import gs.business.model.api.model.SaveCommentWritingResponseModel;
import gs.business.model.api.model.SearchCyWikiResponseModel;
import gs.business.model.api.model.SendVerifyCodeRequestModel;
import gs.business.model.api.model.SetUserfulRequestModel;
import gs.business.model.api.model.SetUserfulResponseModel;
import gs.business.model.api.model.UpdateUserInfoRequestModel;
import gs.business.model.api.model.UpdateUserInfoResponseModel;
import gs.business.model.api.model.UploadImageResponseModel;
import gs.business.model.api.model.ValidVerifyCodeRequestModel;
import gs.business.model.api.model.ValidVerifyCodeResponseModel;
import gs.business.model.api.model.msgmodel.DeleteMessageRequestModel;
import gs.business.model.api.model.msgmodel.HomeMessageListResponseModel;
import gs.business.model.api.model.msgmodel.MessageIsNewRequestModel;
import gs.business.model.api.model.msgmodel.MessageIsNewResponseModel;
import gs.business.model.api.model.msgmodel.UserMsgListRequestModel;
import gs.business.model.api.model.msgmodel.UserMsgListResponseModel;
import gs.business.model.api.model.newmodel.AddTravelViewRequestModel;
import gs.business.model.api.model.newmodel.CreateClientIDRequestModel;
import gs.business.model.api.model.newmodel.CreateClientIDResponseModel;
import gs.business.model.api.model.newmodel.GSAddWeiTravelForGsAppResponseModel;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteCancelLikeRequestModel;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteCancelLikeResponseModel;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteDeleteRequestModel;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteDeleteResponseModel;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteRequestModel;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteResponseModel;
import gs.business.model.api.model.newmodel.GetDistrictDetailRequestModel;
import gs.business.model.api.model.newmodel.GetDistrictDetailResponseModel;
import gs.business.model.api.model.newmodel.GetDistrictInfoByIdListRequestModel;
import gs.business.model.api.model.newmodel.GetDistrictInfoByIdListResponseModel;
import gs.business.model.api.model.newmodel.GetDistrictInfoForGsAppRequestModel;
import gs.business.model.api.model.newmodel.GetDistrictInfoForGsAppResponseModel;
import gs.business.model.api.model.newmodel.GetHotSaleNewFirstRoomRequestModel;
import gs.business.model.api.model.newmodel.GetHotSaleNewFirstRoomResponseModel;
import gs.business.model.api.model.newmodel.GetIconTargetListResponseModel;
import gs.business.model.api.model.newmodel.GetPatchInfoRequestModel;
import gs.business.model.api.model.newmodel.GetPatchInfoResponseModel;
import gs.business.model.api.model.newmodel.GetStartUpPictureResponseModel;
import gs.business.model.api.model.newmodel.GetTodayBestTravelRequestModel;
import gs.business.model.api.model.newmodel.GetTodayBestTravelResponseModel;
import gs.business.model.api.model.newmodel.GetUserHeadNickGenderRequestModel;
import gs.business.model.api.model.newmodel.GetUserHeadNickGenderResponseModel;
import gs.business.model.api.model.newmodel.GetWeenkendTravelPushProdcutRequestModel;
import gs.business.model.api.model.newmodel.GetWeenkendTravelPushProdcutResponseModel;
import gs.business.model.api.model.newmodel.GsAppHotwordRequestModel;
import gs.business.model.api.model.newmodel.GsAppHotwordResponseModel;
import gs.business.model.api.model.newmodel.IsNewUserByClientTokenResponseModel;
import gs.business.model.api.model.newmodel.IsShiMeiLinDistrictRequestModel;
import gs.business.model.api.model.newmodel.IsShiMeiLinDistrictResponseModel;
import gs.business.model.api.model.newmodel.IsUserSubscribeRequestModel;
import gs.business.model.api.model.newmodel.IsUserSubscribeResponseModel;
import gs.business.model.api.model.newmodel.LotteryGetUserTimesRequestModel;
import gs.business.model.api.model.newmodel.LotteryGetUserTimesResponseModel;
import gs.business.model.api.model.newmodel.LotteryLuckyDrawCommitRequestModel;
import gs.business.model.api.model.newmodel.LotteryLuckyDrawCommitResponseModel;
import gs.business.model.api.model.newmodel.LotteryLuckyDrawPresetRequestModel;
import gs.business.model.api.model.newmodel.LotteryLuckyDrawPresetResponseModel;
import gs.business.model.api.model.newmodel.LotteryLuckyDrawRequestModel;
import gs.business.model.api.model.newmodel.LotteryLuckyDrawResponseModel;
import gs.business.model.api.model.newmodel.PrizeGetPrizeInfoForActivityRequestModel;
import gs.business.model.api.model.newmodel.PrizeGetPrizeInfoForActivityResponseModel;
import gs.business.model.api.model.newmodel.SubmitUserSubscribeRequestModel;
import gs.business.model.api.model.newmodel.SubmitUserSubscribeResponseModel;
import gs.business.model.db.GSDBManager;
import gs.business.utils.GSContextHolder;

import java.io.File;
import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpVersion;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.ApacheClient;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedFile;

public class GSApiManager {
    /**
     * Built during class loading, so GSModelDefines.apiBaseUrl and debugMode are read at that
     * moment. Static initializers run in textual order, so this constructor runs before the
     * extensionList block below has filled the list. That works only because the constructor
     * builds proxies and never calls buildParams. Later changes to apiBaseUrl reach the api proxy
     * only through switchServer.
     */
    private static GSApiManager instance = new GSApiManager();

    /**
     * Returns the instance that was created eagerly. No locking or lazy creation is needed. The
     * public constructor can still make separate managers, each with its own proxies.
     */
    public static GSApiManager getInstance() {
        return instance;
    }

    /**
     * General-purpose proxy, non-null from construction onward. It is a public field that
     * switchServer replaces, so code that reads it after a switch gets the new endpoint.
     */
    public GSIApi api;

    /**
     * Null until the first login, sendVerifyCode, validVerifyCode or registerByToken call builds
     * it from GSModelDefines.secApiBaseUrl. switchServer rebuilds it only when it is already
     * non-null.
     */
    public GSIApi authApi;

    /**
     * Null until uploadImage first builds it from GSModelDefines.imageUploadBaseUrl. After that,
     * only switchServer replaces it.
     */
    public GSIApi uploadApi;

    /**
     * Only switchServer assigns it here, and only when it is already non-null. Each time it does,
     * it also updates GSModelDefines.videoUploadBaseUrl for whichever code builds it.
     */
    public GSIApi videoUploadApi;


    /**
     * Built once and shared. buildParams assigns this same list instance to every request head, so
     * any change to its entries shows up in all later requests.
     */
    private static List<Extension_> extensionList;

    static {
        // Runs once at class load, after the instance above has been constructed. App version,
        // device model, SDK level and screen size are captured here and never refreshed, so they
        // reflect GSContextHolder.context and the display as they were when this class was first
        // touched.
        extensionList = new ArrayList<>();
        Extension_ appNameExt = new Extension_();
        appNameExt.name = "gs_app_name";
        appNameExt.value = "示例旅行";
        extensionList.add(appNameExt);

        Extension_ appVersionExt = new Extension_();
        appVersionExt.name = "gs_app_version";
        appVersionExt.value = GSDeviceHelper.getAppVersion(GSContextHolder.context);
        extensionList.add(appVersionExt);

        Extension_ appDeviceExt = new Extension_();
        appDeviceExt.name = "gs_app_device";
        // Device model and SDK level joined by a comma. For example, a model string M on SDK level
        // 28 gives "M,28".
        appDeviceExt.value = Build.MODEL + "," + Build.VERSION.SDK_INT;
        extensionList.add(appDeviceExt);

        Extension_ widthExt = new Extension_();
        widthExt.name = "width";
        // The integer width is turned into text by concatenation, so 1080 becomes "1080". Height
        // below is handled the same way.
        widthExt.value = GSDeviceHelper.getScreenWidth()+"";
        extensionList.add(widthExt);

        Extension_ heightExt = new Extension_();
        heightExt.name = "height";
        heightExt.value = GSDeviceHelper.getScreenHeight()+"";
        extensionList.add(heightExt);
    }

    public static String TAG = GSApiManager.class.getCanonicalName();

    /**
     * Builds only the general proxy. The auth and upload proxies are created on first use by the
     * methods that need them.
     */
    public GSApiManager() {
        api = createApi(GSModelDefines.apiBaseUrl);
    }

    /**
     * Does nothing when the URL equals the current GSModelDefines.apiBaseUrl. Otherwise it clears
     * the stored user first, then rebuilds api. Three exact URLs each select a matching set of
     * secondary base URLs and an H5 host. Any other URL changes only api and apiBaseUrl, leaving
     * the secure, upload and H5 settings as they were.
     */
    public void switchServer(String apiBaseUrl) {
        // equals is called on the argument, so a null apiBaseUrl throws NullPointerException
        // before anything changes.
        if (!apiBaseUrl.equals(GSModelDefines.apiBaseUrl)) {
            // The user is cleared before any proxy is replaced. From the next buildParams call
            // onward, auth is attached only if GSDBManager reports a login again.
            GSDBManager.getInstance().clearUser();
            api = createApi(apiBaseUrl);
            // This environment updates only the secure base URL and the H5 host. The image and
            // video upload URLs keep their previous values.
            if (apiBaseUrl.equals("http://gateway.fws.example/restapi/soa2/")) {
                // An existing auth proxy is rebuilt right away. A null one is left null and later
                // picks up the secApiBaseUrl assigned on the next line when login or a related
                // method creates it. That is why the field is written whether or not the proxy
                // exists.
                if (authApi != null) {
                    authApi = createApi("https://gateway.fws.example/restapi/soa2/");
                }
                GSModelDefines.secApiBaseUrl = "https://gateway.fws.example/restapi/soa2/";
                GSH5Url.BASE_HOST = "http://m.fat.example";

            } else if (apiBaseUrl.equals("http://gateway.uat.example/restapi/soa2/")) {
                if (authApi != null) {
                    authApi = createApi("https://gateway.uat.example/restapi/soa2/");
                }
                GSModelDefines.secApiBaseUrl = "https://gateway.uat.example/restapi/soa2/";

                // Same rebuild-if-present pattern as authApi. A null upload proxy is left for
                // uploadImage to create from imageUploadBaseUrl.
                if (uploadApi != null) {
                    uploadApi = createApi("http://imgupload.uat.example/uploadphotosvc/photoupload.ashx");
                }
                GSModelDefines.imageUploadBaseUrl = "http://imgupload.uat.example/uploadphotosvc/photoupload.ashx";

                // The video proxy follows the same rule, rebuilt here only if something has
                // already assigned it.
                if (videoUploadApi != null) {
                    videoUploadApi = createApi("http://imgupload.uat.example/uploadphotosvc/photoupload.ashx");
                }
                GSModelDefines.videoUploadBaseUrl = "http://imgupload.uat.example/uploadphotosvc/photoupload.ashx";
                GSH5Url.BASE_HOST = "http://m.uat.example";

            } else if (apiBaseUrl.equals("https://m.travel.example/restapi/soa2/")) {
                if (authApi != null) {
                    authApi = createApi("https://sec-m.travel.example/restapi/soa2/");
                }
                GSModelDefines.secApiBaseUrl = "https://sec-m.travel.example/restapi/soa2/";

                if (uploadApi != null) {
                    uploadApi = createApi("http://imgupload.travel.example/uploadphotosvc/photoupload.ashx");
                }
                GSModelDefines.imageUploadBaseUrl = "http://imgupload.travel.example/uploadphotosvc/photoupload.ashx";

                if (videoUploadApi != null) {
                    videoUploadApi = createApi("http://streamupload.fat.example/VideoUpload");
                }
                GSModelDefines.videoUploadBaseUrl = "http://streamupload.fat.example/VideoUpload";
                GSH5Url.BASE_HOST = "https://m.travel.example";

            }

            // Written last, after the branches have compared against the argument. The guard at
            // the top of the next call therefore compares against this value, and a repeated
            // switch to the same URL does nothing.
            GSModelDefines.apiBaseUrl = apiBaseUrl;
        }
    }

    /**
     * Builds a Retrofit RestAdapter for baseUrl with a Gson converter and returns a GSIApi proxy.
     * The HTTP client depends on whether the URL text contains "https": an Apache
     * DefaultHttpClient in that case, otherwise OkHttp. Both clients use 20-second timeouts. Each
     * call builds a new client and adapter, so earlier proxies keep their own.
     */
    private GSIApi createApi(String baseUrl) {
        // create gson
        Gson gson = new GsonBuilder()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();

        //各种retrofit配置
        RestAdapter.Builder adapterBuilder = new RestAdapter.Builder();
        // The endpoint is fixed per adapter. Relative paths declared on GSIApi are resolved
        // against this base, so changing the base means building a new proxy.
        adapterBuilder
                .setEndpoint(baseUrl)
                .setConverter(new GsonConverter(gson));


        // debugMode is read when the proxy is built. Toggling it later has no effect on existing
        // proxies until switchServer or a lazy creation builds new ones.
        if(GSModelDefines.debugMode) {
            adapterBuilder
                    .setLog(new AndroidLog(GSApiManager.class.getCanonicalName()))
                    .setLogLevel(RestAdapter.LogLevel.FULL);
        } else {
            adapterBuilder
                    .setLog(new AndroidLog(GSApiManager.class.getCanonicalName()))
                    .setLogLevel(RestAdapter.LogLevel.NONE);

        }

        // A plain substring test. Any URL containing "https" anywhere, not just in its scheme,
        // takes the Apache client branch.
        if (baseUrl.contains("https")) {
            try {
                SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
                sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

                BasicHttpParams params = new BasicHttpParams();
                HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setContentCharset(params, "UTF-8");

                // Registers http on port 80 and https on port 443, so this client can serve either
                // scheme if a request path leads elsewhere.
                SchemeRegistry registry = new SchemeRegistry();
                registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                registry.register(new Scheme("https", sf, 443));

                // The thread-safe manager lets concurrent Retrofit callbacks share one client and
                // its connection pool.
                ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);

                DefaultHttpClient mHttpClient = new DefaultHttpClient(ccm, params);
                // Repeats the HTTP/1.1 version on the client's own params and sets a fixed
                // browser-style user agent string for every request from this proxy.
                mHttpClient.getParams().setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
                mHttpClient.getParams()
                        .setParameter("http.useragent", "Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 5.1)");
                // Turning off expect-continue makes the client send request bodies at once instead
                // of first waiting for an interim 100 Continue reply.
                mHttpClient.getParams().setParameter("http.protocol.expect-continue", false);
                mHttpClient.getParams().setParameter("http.protocol.content-charset", "UTF-8");

                // 20000 ms is used as both the connect timeout and the socket read timeout,
                // matching the 20 seconds of the OkHttp branch.
                int timeOutConnection = 20000;
                //HTTP连接超时
                HttpConnectionParams.setConnectionTimeout(mHttpClient.getParams(), timeOutConnection);
                //HTTP连接服务超时
                HttpConnectionParams.setSoTimeout(mHttpClient.getParams(), timeOutConnection);

                ApacheClient httpClient = new ApacheClient(mHttpClient);
                adapterBuilder.setClient(httpClient);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Non-https bases use OkHttp with equal 20-second connect, read and write timeouts, so
            // a stalled upload body also fails after 20 seconds.
            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.setConnectTimeout(20, TimeUnit.SECONDS);
            okHttpClient.setReadTimeout(20, TimeUnit.SECONDS);
            okHttpClient.setWriteTimeout(20, TimeUnit.SECONDS);
            adapterBuilder.setClient(new OkClient(okHttpClient));
        }
        RestAdapter restAdapter = adapterBuilder.build();

        // The proxy implements GSIApi's declared calls. Every wrapper below hands it a Callback,
        // so results arrive asynchronously rather than as return values.
        return restAdapter.create(GSIApi.class);
    }

    /**
     * Precondition: data is a BaseRequestModel or a subclass, and its head is non-null. The
     * model's head is changed in place before the fields are read, so the same object carries the
     * stamped head afterward. Any exception, such as a cast failure or a null head, is caught, and
     * the result becomes null. For example, a model whose public fields are head, Keyword = "" and
     * PageIndex = 1 (an int) yields a map with head and PageIndex only.
     */
    public static <T> Map<String, Object> buildParams(T data) {
        Map<String, Object> map = null;
        try {
            // A data object that is not a BaseRequestModel throws ClassCastException here, which
            // the catch below turns into a null map.
            BaseRequestModel request = (BaseRequestModel) data;
            // Every request shares the same list object built in the static block. Nothing copies
            // it per request.
            request.head.extension = extensionList;
            // Auth is written only for a logged-in user. Otherwise head.auth keeps whatever value
            // the model already held.
            if (GSDBManager.getInstance().isLoggedIn()) {
                request.head.auth = GSDBManager.getInstance().getUser().getAuthentication();
            }
            // These four head values are recomputed on every call. Unlike the extension list,
            // channel name and client id can therefore change between requests.
            request.head.syscode = "app_android";
            request.head.cver = GSDeviceHelper.getAppVersion(GSContextHolder.context);
            request.head.sid = GSCommonUtil.getChannelName();
            request.head.cid = GSDeviceHelper.getClientId(GSContextHolder.context);

            // getFields returns only public fields, both inherited ones such as head and the
            // subclass's own. Static public fields are included too and would be copied like
            // instance fields. Private and protected fields are never sent.
            Field[] fields = data.getClass().getFields();
            map = new HashMap<>();

            for (Field field : fields) {
                // Field.get boxes primitives, so a long field arrives as Long and an int field as
                // Integer. The runtime-class checks below depend on this boxing.
                Object subData = field.get(data);
                Class<?> fieldType = field.getType();

                if (subData != null) {
                    boolean isNotEmpty = false;
                    // This compares the declared type exactly. Fields declared as ArrayList or
                    // another collection type skip this check and are kept whenever non-null. The
                    // value is cast to ArrayList, so a List field holding some other
                    // implementation raises ClassCastException, and the whole result becomes null.
                    if(fieldType == List.class) {  //特殊处理 List
                        ArrayList< Object> list =  (ArrayList< Object>) subData;
                        if(list.size() != 0) {
                            isNotEmpty = true;
                        }

                    } else if(subData.getClass() == Long.class) {  //特殊处理 Long
                        if ((Long)subData != 0) {
                            isNotEmpty = true;
                        }
                    } else if(subData.getClass() == Double.class) {  //特殊处理 double
                        // 0.0 and -0.0 both compare equal to zero and are dropped. NaN is never
                        // equal to zero, so it is kept. A float field boxes to Float and falls
                        // through to the catch-all branch, so a float 0 is still sent.
                        if ((Double)subData != 0) {
                            isNotEmpty = true;
                        }
                    } else if(subData.getClass() == String.class) {   //特殊处理 String
                        // TextUtils.isEmpty is true for "", so an empty string is dropped just
                        // like null. A string made only of spaces is kept.
                        if (!TextUtils.isEmpty((String)subData)) {
                            isNotEmpty = true;
                        }
                    } else {   //其他的类只要不为空就放入参数表
                        // Booleans, including false, Integers, including 0, nested objects such as
                        // head, and any other non-null value are always included. Nested objects
                        // are sent whole, without the emptiness filter being applied inside them.
                        isNotEmpty = true;
                    }

                    if(isNotEmpty) {
                        // Keys are the Java field names exactly as declared, case included.
                        // Server-side parameter names therefore follow the model classes' field
                        // names.
                        map.put(field.getName(), subData);
                    }
                }
            }

        } catch (Exception e) {
            // On failure the caller receives null instead of a partial map. Every wrapper below
            // passes that result on to the proxy without checking it.
            e.printStackTrace();
            map = null;
        }

        return map;
    }

    /**
     * The secure proxy is created on the first auth-related call from the secApiBaseUrl current at
     * that moment. After that it changes only through switchServer.
     */
    public void login(LoginRequestModel model, final GSApiCallback<LoginResponseModel> callback) {
        if (authApi == null) {
            authApi = createApi(GSModelDefines.secApiBaseUrl);
        }

        Map<String, Object> params = GSApiManager.buildParams(model);

        authApi.login(params,  new GSRetrofitCallback<LoginResponseModel>(callback));
    }

    /**
     * Same lazy secure-proxy setup as login. The reply is read as a bare BaseResponseModel.
     */
    public void sendVerifyCode(SendVerifyCodeRequestModel model, final GSApiCallback<BaseResponseModel> callback) {
        if (authApi == null) {
            authApi = createApi(GSModelDefines.secApiBaseUrl);
        }

        Map<String, Object> params = GSApiManager.buildParams(model);
        authApi.sendVerifyCode(params,  new GSRetrofitCallback<BaseResponseModel>(callback));
    }

    /**
     * Same lazy secure-proxy setup as login. The code entered by the user travels in the model's
     * public fields through buildParams.
     */
    public void validVerifyCode(ValidVerifyCodeRequestModel model, final GSApiCallback<ValidVerifyCodeResponseModel> callback) {
        if (authApi == null) {
            authApi = createApi(GSModelDefines.secApiBaseUrl);
        }

        Map<String, Object> params = GSApiManager.buildParams(model);
        authApi.validVerifyCode(params,  new GSRetrofitCallback<ValidVerifyCodeResponseModel>(callback));
    }

    /**
     * Uses the secure proxy like login and answers with the same LoginResponseModel type, so
     * callers can handle both results alike.
     */
    public void registerByToken(RegisterByTokenRequestModel model, final GSApiCallback<LoginResponseModel> callback) {
        if (authApi == null) {
            authApi = createApi(GSModelDefines.secApiBaseUrl);
        }

        Map<String, Object> params = GSApiManager.buildParams(model);
        authApi.registerByToken(params,  new GSRetrofitCallback<LoginResponseModel>(callback));
    }


    /**
     * A fresh request model is used, so the map carries the stamped head plus whatever public
     * defaults GetUserHeadAndNicksRequestModel itself sets.
     */
    public void getUserHeadAndNicks(final GSApiCallback<GetUserHeadAndNicksResponseModel> callback) {
        Map<String, Object> params = GSApiManager.buildParams(new GetUserHeadAndNicksRequestModel());
        api.getUserHeadAndNicks(params,  new GSRetrofitCallback<GetUserHeadAndNicksResponseModel>(callback));
    }

    /**
     * The token and phone type sit inside the nested appClientTokenInfo object. buildParams keeps
     * that object whole without filtering its members, so an empty dToken is still sent as an
     * empty ClientToken.
     */
    public void insertAppClientTokenInfo(String dToken, final GSApiCallback<InsertAppClientTokenInfoResponseModel> completion) {
        InsertAppClientTokenInfoRequestModel model = new InsertAppClientTokenInfoRequestModel();
        model.appClientTokenInfo.ClientToken = dToken;
        model.appClientTokenInfo.PhoneType = "0";

        Map<String, Object> params = GSApiManager.buildParams(model);
        api.insertAppClientTokenInfo(params,  new GSRetrofitCallback<InsertAppClientTokenInfoResponseModel>(completion));
    }

    /**
     * Coordinates travel as public fields of the model. A Double field set to 0.0 is dropped by
     * buildParams, so a location exactly at zero is not sent.
     */
    public void getCurrentCityByLatlng(GetCurrentCityByLatlngRequestModel model, final GSApiCallback<GetCurrentCityByLatlngResponseModel> callback) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getCurrentCityByLatlng(params,  new GSRetrofitCallback<GetCurrentCityByLatlngResponseModel>(callback));
    }

    /**
     * Sends a bare BaseRequestModel, so only head and any public base-class fields reach the
     * server.
     */
    public void getMainForNewApp(final GSApiCallback<GetMainForNewAppResponseModel> callback) {
        Map<String, Object> params = GSApiManager.buildParams(new BaseRequestModel());
        api.getMainForNewApp(params,  new GSRetrofitCallback<GetMainForNewAppResponseModel>(callback));
    }

    /**
     * Sends the same bare request to the same proxy call and returns the same response type as
     * getMainForNewApp.
     */
    public void getMainData(final GSApiCallback<GetMainForNewAppResponseModel> callback) {
        Map<String, Object> params = GSApiManager.buildParams(new BaseRequestModel());
        api.getMainForNewApp(params,  new GSRetrofitCallback<GetMainForNewAppResponseModel>(callback));
    }

    /**
     * The device id is passed straight to the proxy with no parameter map, so no head, auth or
     * extension list is added. It uses the same proxy call as isNewUserByClientToken.
     */
    public void getRedPacketStatus(String deviceId, final GSApiCallback<IsNewUserByClientTokenResponseModel> callback) {
        api.isNewUserByClientToken(deviceId,  new GSRetrofitCallback<IsNewUserByClientTokenResponseModel>(callback));
    }

    /**
     * The model object is handed to the proxy as is. buildParams does not run, so its head is
     * whatever the caller filled in, and Gson serializes its null fields because serializeNulls is
     * on.
     */
    public void getDistrictInfoForGsApp(GetDistrictInfoForGsAppRequestModel model, final GSApiCallback<GetDistrictInfoForGsAppResponseModel> completion) {
        api.getDistrictInfoForGsApp(model,  new GSRetrofitCallback<GetDistrictInfoForGsAppResponseModel>(completion));
    }

    /**
     * Takes a prepared model, while the overload below builds one from three values. Both send
     * through the same proxy call.
     */
    public void getHotThemeList(HotThemeListRequestModel model, GSApiCallback<HotThemeListResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getHotThemeList(params,  new GSRetrofitCallback<HotThemeListResponseModel>(completion));
    }

    /**
     * Convenience overload that copies the district and paging values into a new model before the
     * usual parameter flow. Zero-valued long fields in that model are dropped by buildParams.
     */
    public void getHotThemeList(long districtId, int pageIndex, int pageSize, GSApiCallback<HotThemeListResponseModel> completion) {
        HotThemeListRequestModel model = new HotThemeListRequestModel();
        model.DistrictId = districtId;
        model.PageIndex = pageIndex;
        model.PageSize = pageSize;
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getHotThemeList(params,  new GSRetrofitCallback<HotThemeListResponseModel>(completion));
    }

    /**
     * Standard pattern: buildParams stamps the head and filters empty fields, then a
     * GSRetrofitCallback wraps the caller's callback. The district wrappers that follow work the
     * same way.
     */
    public void getDistrictInfoByIdList(GetDistrictInfoByIdListRequestModel model, GSApiCallback<GetDistrictInfoByIdListResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getDistrictInfoByIdList(params,  new GSRetrofitCallback<GetDistrictInfoByIdListResponseModel>(completion));
    }

    public void getDistrictDetail(GetDistrictDetailRequestModel model, GSApiCallback<GetDistrictDetailResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getDistrictDetail(params,  new GSRetrofitCallback<GetDistrictDetailResponseModel>(completion));
    }


    public void getNearCityList(GetNearCityListRequestModel model, GSApiCallback<GetNearCityListResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getNearCityList(params,  new GSRetrofitCallback<GetNearCityListResponseModel>(completion));
    }


    /**
     * The wrapper name differs from the response type. It returns
     * GetHomeCityMainForNewAppResponseModel through the proxy's getHomeCityMain call.
     */
    public void getHomeCityMain(GetHomeCityMainForNewAppRequestModel model, GSApiCallback<GetHomeCityMainForNewAppResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getHomeCityMain(params,  new GSRetrofitCallback<GetHomeCityMainForNewAppResponseModel>(completion));
    }

    public void getCountryHomePage(CountryHomePageRequestModel model, GSApiCallback<CountryHomePageResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getCountryHomePage(params,  new GSRetrofitCallback<CountryHomePageResponseModel>(completion));
    }


    public void getDistrictHomePageInfoInTravel(GetDistrictHomePageInfoInTravelRequestModel model, GSApiCallback<GetDistrictHomePageInfoInTravelResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getDistrictHomePageInfoInTravel(params,  new GSRetrofitCallback<GetDistrictHomePageInfoInTravelResponseModel>(completion));
    }


    public void getRankDestInfoByParentId(GetRankDestInfoByParentIdRequestModel model, GSApiCallback<GetRankDestInfoByParentIdResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getRankDestInfoByParentId(params,  new GSRetrofitCallback<GetRankDestInfoByParentIdResponseModel>(completion));
    }

    /**
     * Despite the method name, this sends a PoiTipRequestModel and answers with
     * PoiTipResponseModel.
     */
    public void getSuggestList(PoiTipRequestModel model, GSApiCallback<PoiTipResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getSuggestList(params,  new GSRetrofitCallback<PoiTipResponseModel>(completion));
    }

    public void getDistrictListForApp(GetDistrictListForAppRequestModel model, GSApiCallback<GetDistrictListForAppResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getDistrictListForApp(params,  new GSRetrofitCallback<GetDistrictListForAppResponseModel>(completion));
    }

    /**
     * Sends GetSuggestDistrictListRequestModel through the proxy's getDistrictList call, which is
     * distinct from getDistrictListForApp above.
     */
    public void getDistrictList(GetSuggestDistrictListRequestModel model, GSApiCallback<GetSuggestDistrictListResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getDistrictList(params,  new GSRetrofitCallback<GetSuggestDistrictListResponseModel>(completion));
    }



    /**
     * The proxy method keeps its capitalized GetSightListForAPP620 name, so renaming it on GSIApi
     * means changing it here too.
     */
    public void getSightListForApp620(GetSightListForAPP620RequestModel model, GSApiCallback<GetSightListForAPP620ResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.GetSightListForAPP620(params,  new GSRetrofitCallback<GetSightListForAPP620ResponseModel>(completion));
    }

    public void getSightDetailAggregate(GetSightDetailAggregateRequestModel model, GSApiCallback<GetSightDetailAggregateResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getSightDetailAggregate(params,  new GSRetrofitCallback<GetSightDetailAggregateResponseModel>(completion));
    }

    public void getEntertainmentListForApp620(GetEntertainmentListForAPP620RequestModel model, GSApiCallback<GetEntertainmentListForAPP620ResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getEntertainmentListForAPP620(params,  new GSRetrofitCallback<GetEntertainmentListForAPP620ResponseModel>(completion));
    }


    public void getEntertainmentDetailAggregate(GetEntertainmentDetailAggregateRequestModel model, GSApiCallback<GetEntertainmentDetailAggregateResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getEntertainmentDetailAggregate(params,  new GSRetrofitCallback<GetEntertainmentDetailAggregateResponseModel>(completion));
    }


    public void getRestaurantList(GetRestaurantListRequestModel model, GSApiCallback<GetRestaurantListResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getRestaurantList(params,  new GSRetrofitCallback<GetRestaurantListResponseModel>(completion));
    }


    public void getRestaurantDetail(GetRestaurantDetailRequestModel model, GSApiCallback<GetRestaurantDetailResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getRestaurantDetail(params,  new GSRetrofitCallback<GetRestaurantDetailResponseModel>(completion));
    }


    public void getShoppingList(GetSearchShopListRequestModel model, GSApiCallback<GetSearchShopListResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getShoppingList(params,  new GSRetrofitCallback<GetSearchShopListResponseModel>(completion));
    }

    public void getShoppingDetail(GetShoppingDetailByIdRequestModel model, GSApiCallback<GetShoppingDetailByIdResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getShoppingDetail(params,  new GSRetrofitCallback<GetShoppingDetailByIdResponseModel>(completion));
    }

    /**
     * The wrapper name refers to special goods, but it sends GetDistrictGoodsInfoV6RequestModel.
     * The detail call below uses different model types.
     */
    public void getSpecialGoodsList(GetDistrictGoodsInfoV6RequestModel model, GSApiCallback<GetDistrictGoodsInfoV6ResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getSpecialGoodsList(params,  new GSRetrofitCallback<GetDistrictGoodsInfoV6ResponseModel>(completion));
    }


    public void getSpecialGoodsDetail(GetSpecialGoodsRequestModel model, GSApiCallback<GetSpecialGoodsResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getSpecialGoodsDetail(params,  new GSRetrofitCallback<GetSpecialGoodsResponseModel>(completion));
    }


    public void getSpecialFoodList(GetSpecialFoodPageViewModelRequestModel model, GSApiCallback<GetSpecialFoodPageViewModelResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getSpecialFoodList(params,  new GSRetrofitCallback<GetSpecialFoodPageViewModelResponseModel>(completion));
    }

    public void getSpecialFood(GetSpecialFoodRequestModel model, GSApiCallback<GetSpecialFoodResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getSpecialFood(params,  new GSRetrofitCallback<GetSpecialFoodResponseModel>(completion));
    }


    public void getPoiImageList(GetPoiImageListRequestModel model, GSApiCallback<GetPoiImageListResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getPoiImageList(params,  new GSRetrofitCallback<GetPoiImageListResponseModel>(completion));
    }

    /**
     * Sends a map-item request model through the proxy's searchPoiOnMap call.
     */
    public void searchPoiOnMap(GetMapItemOfV610RequestModel model, GSApiCallback<GetMapItemOfV610ResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.searchPoiOnMap(params,  new GSRetrofitCallback<GetMapItemOfV610ResponseModel>(completion));
    }


    /**
     * The proxy method carries a Request suffix that the wrapper drops.
     */
    public void getCyWikiConverge(GetCyWikiConvergeRequestModel model, GSApiCallback<GetCyWikiConvergeResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getCyWikiConvergeRequest(params,  new GSRetrofitCallback<GetCyWikiConvergeResponseModel>(completion));
    }

    public void getTravelList(GetTravelListForMobileRequestModel model, final GSApiCallback<GetTravelListForMobileResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getTravelList(params,  new GSRetrofitCallback<GetTravelListForMobileResponseModel>(completion));
    }

    /**
     * Both photo sizes are set to 0L. If those fields are long-typed, buildParams drops them, and
     * neither size key reaches the map.
     */
    public  void getTodayBestTravel(final GSApiCallback<GetTodayBestTravelResponseModel> completion){
        GetTodayBestTravelRequestModel getTodayBestTravelRequestModel = new GetTodayBestTravelRequestModel();
        getTodayBestTravelRequestModel.PhotoHeight = 0L;
        getTodayBestTravelRequestModel.PhotoWidth = 0L;
        Map<String, Object> params = GSApiManager.buildParams(getTodayBestTravelRequestModel);
        api.getTodayBestTravel(params, new GSRetrofitCallback<GetTodayBestTravelResponseModel>(completion));
    }

    public void getTravelDetail(GetTravelDetailForMobileRequestModel model, final GSApiCallback<GetTravelDetailForMobileResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getTravelDetail(params,  new GSRetrofitCallback<GetTravelDetailForMobileResponseModel>(completion));
    }

    public void getTravelReplyList(GetTravelReplyListByUidRequestModel model, final GSApiCallback<GetTravelReplyListByUidResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getTravelReplyList(params,  new GSRetrofitCallback<GetTravelReplyListByUidResponseModel>(completion));
    }

    public void addTravelLike(AddLikeRequestModel model, final GSApiCallback<AddLikeResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.addTravelLike(params,  new GSRetrofitCallback<AddLikeResponseModel>(completion));
    }

    public void addTravelReplyByUid(AddTravelReplyByUidRequestModel model, final GSApiCallback<AddTravelReplyByUidResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.addTravelReplyByUid(params,  new GSRetrofitCallback<AddTravelReplyByUidResponseModel>(completion));
    }


    /**
     * Bargain goods wrappers map onto the proxy's special price calls. This one uses
     * getSpecialPriceList, and the detail wrapper below uses getSpecialPriceDetail.
     */
    public void getBargainGoodsList(GetBargainGoodsListRequestModel model, final GSApiCallback<GetBargainGoodsListResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getSpecialPriceList(params,  new GSRetrofitCallback<GetBargainGoodsListResponseModel>(completion));
    }

    public void getBargainGoodsDetail(GetBargainGoodsDetailRequestModel model, final GSApiCallback<GetBargainGoodsDetailResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getSpecialPriceDetail(params,  new GSRetrofitCallback<GetBargainGoodsDetailResponseModel>(completion));
    }

    /**
     * Sends an empty HashMap without buildParams, so this request carries no head, no auth, no
     * client id and no extension list.
     */
    public void getBargainGoodsInfoList(final GSApiCallback<GetBargainGoodsInfoListResponseModel> completion) {
        Map<String, Object> params = new HashMap<>();
        api.getSpecialPriceInfoList(params,  new GSRetrofitCallback<GetBargainGoodsInfoListResponseModel>(completion));
    }


    /**
     * Goes through buildParams like most wrappers, unlike the info list call above, so this
     * request does carry the stamped head.
     */
    public void getBargainGoodsInfoDetail(GetBargainGoodsInfoDetailRequestModel model, GSApiCallback<GetBargainGoodsInfoDetailResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getSpecialPriceInfoDetail(params,  new GSRetrofitCallback<GetBargainGoodsInfoDetailResponseModel>(completion));
    }


    public void getBargainGoodsListByIds(GetBargainGoodsListByIdsRequestModel model, GSApiCallback<GetBargainGoodsListByIdsResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getBargainGoodsListByIds(params,  new GSRetrofitCallback<GetBargainGoodsListByIdsResponseModel>(completion));
    }



    public void getCheaperGoodsList(GetCheaperGoodsListRequestModel model, GSApiCallback<GetCheaperGoodsListResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getCheaperGoodsList(params,  new GSRetrofitCallback<GetCheaperGoodsListResponseModel>(completion));
    }


    public void getRecommendBargainGoodsList(GetRecommendBargainGoodsListRequestModel model, GSApiCallback<GetRecommendBargainGoodsListResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getRecommendBargainGoodsList(params,  new GSRetrofitCallback<GetRecommendBargainGoodsListResponseModel>(completion));
    }

    public void getChallengeMissionList(GetChallengeMissionListRequestModel model, GSApiCallback<GetChallengeMissionListResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getChallengeMissionList(params,  new GSRetrofitCallback<GetChallengeMissionListResponseModel>(completion));
    }

    public void getChallengeMissionDetail(GetChallengeMissionDetailRequestModel model, GSApiCallback<GetChallengeMissionDetailResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getChallengeMissionDetail(params,  new GSRetrofitCallback<GetChallengeMissionDetailResponseModel>(completion));
    }

    /**
     * Like getBargainGoodsInfoList, this sends an empty map with no head. The proxy call is
     * getSpecialPriceDistrictList.
     */
    public void getDestinationDistrictList(final GSApiCallback<GetDestinationDistrictListResponseModel> completion) {
        Map<String, Object> params = new HashMap<>();
        api.getSpecialPriceDistrictList(params,  new GSRetrofitCallback<GetDestinationDistrictListResponseModel>(completion));
    }


    /**
     * Posts the written comment through the proxy's saveComment call, with the usual head stamping
     * and empty-field filtering.
     */
    public void saveCommentWriting(SaveCommentWritingRequestModel model, final GSApiCallback<SaveCommentWritingResponseModel> callback) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.saveComment(params,  new GSRetrofitCallback<SaveCommentWritingResponseModel>(callback));
    }

    /**
     * The proxy call is getCommentList, even though the wrapper and models are named after comment
     * result info.
     */
    public void getCommentResultInfo(GetCommentResultInfoRequestModel model, GSApiCallback<GetCommentResultInfoResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getCommentList(params,  new GSRetrofitCallback<GetCommentResultInfoResponseModel>(completion));
    }


    public void getCommentStatisticInfo(GetCommentStatisticInfoRequestModel model, GSApiCallback<GetCommentStatisticInfoResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getCommentStatisticInfo(params,  new GSRetrofitCallback<GetCommentStatisticInfoResponseModel>(completion));
    }


    public void isCommented(GetUserIsCommentPoiRequestModel model, GSApiCallback<GetUserIsCommentPoiResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.isCommented(params,  new GSRetrofitCallback<GetUserIsCommentPoiResponseModel>(completion));
    }



    /**
     * Maps to the proxy method spelled setCommentUserful. The request and response models use that
     * same spelling.
     */
    public void setCommentUseful(SetUserfulRequestModel model, GSApiCallback<SetUserfulResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.setCommentUserful(params,  new GSRetrofitCallback<SetUserfulResponseModel>(completion));
    }


    public void getUserOwnerComment(GetUserOwnerCommentRequestModel model, GSApiCallback<GetUserOwnerCommentResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getUserOwnerComment(params,  new GSRetrofitCallback<GetUserOwnerCommentResponseModel>(completion));
    }


    public void getMyComments(GetMyCommentsRequestModel model, GSApiCallback<GetMyCommentsResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getMyComments(params,  new GSRetrofitCallback<GetMyCommentsResponseModel>(completion));
    }

    public void getUserTotalCommentList(GetUserTotalCommentListRequestModel model, GSApiCallback<GetUserTotalCommentListResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getUserTotalCommentList(params,  new GSRetrofitCallback<GetUserTotalCommentListResponseModel>(completion));
    }


    /**
     * Adding a collection goes to the proxy's doCollect call, and cancelCollection below goes to
     * cancelCollect.
     */
    public void addCollection(GSCollectionInsertRequestModel model, GSApiCallback<GSCollectionInsertResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.doCollect(params,  new GSRetrofitCallback<GSCollectionInsertResponseModel>(completion));
    }

    public void cancelCollection(GSCollectionCancelRequestModel model, GSApiCallback<GSCollectionCancelResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.cancelCollect(params,  new GSRetrofitCallback<GSCollectionCancelResponseModel>(completion));
    }


    /**
     * getCollectionList, queryCollection and requestCollectionQuery all send the same model type
     * to the same getCollectList proxy call and behave identically.
     */
    public void getCollectionList(GSCollectionQueryRequestModel model, GSApiCallback<GSCollectionQueryResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getCollectList(params,  new GSRetrofitCallback<GSCollectionQueryResponseModel>(completion));
    }


    public void queryCollection(GSCollectionQueryRequestModel model, GSApiCallback<GSCollectionQueryResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getCollectList(params,  new GSRetrofitCallback<GSCollectionQueryResponseModel>(completion));
    }

    public void requestCollectionQuery(GSCollectionQueryRequestModel model, GSApiCallback<GSCollectionQueryResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getCollectList(params,  new GSRetrofitCallback<GSCollectionQueryResponseModel>(completion));
    }

    /**
     * Sends the same request as cancelCollection through the same cancelCollect proxy call.
     */
    public void requestCollectionCancel(GSCollectionCancelRequestModel model, GSApiCallback<GSCollectionCancelResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.cancelCollect(params,  new GSRetrofitCallback<GSCollectionCancelResponseModel>(completion));
    }

    public void getCollectionDestList(GSCollectionDestinationQueryRequestModel model, GSApiCallback<GSCollectionDestinationQueryResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getCollectDestList(params,  new GSRetrofitCallback<GSCollectionDestinationQueryResponseModel>(completion));
    }

    /**
     * Maps to the proxy's getAppStartup call, with the usual head stamping and empty-field
     * filtering.
     */
    public void appStartup(AppStartupRequestModel model, GSApiCallback<AppStartupResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getAppStartup(params,  new GSRetrofitCallback<AppStartupResponseModel>(completion));
    }

    public void getCyWikiByIds(GetCyWikiByIdsRequestModel model, GSApiCallback<GetCyWikiByIdsResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getCyWikiByIds(params,  new GSRetrofitCallback<GetCyWikiByIdsResponseModel>(completion));
    }

    /**
     * Uses the upload proxy, creating it on first use from imageUploadBaseUrl. The image is sent
     * as a TypedFile alongside fixed positional values and the caller's business identifiers. The
     * argument order must match the uploadImage declaration on GSIApi, because Retrofit binds
     * these values by position. No head, parameter map or extension list is involved.
     */
    public void uploadImage(String authKey, String imagePath, String businessCode, String businessUid, String photoUid, GSApiCallback<UploadImageResponseModel> completion) {
        if (uploadApi == null) {
            uploadApi = createApi(GSModelDefines.imageUploadBaseUrl);
        }

        // The path is not checked here. Whether the file exists matters only when Retrofit reads
        // it to send the request body.
        File f = new File(imagePath);
        TypedFile typedFile = new TypedFile("image/*", f);

        String uploadKey = "YOUR_UPLOAD_KEY";

        uploadApi.uploadImage(authKey, "1", uploadKey, "xxx", "1", "2", typedFile, "2", businessCode,
                businessUid, photoUid, new GSRetrofitCallback<UploadImageResponseModel>(completion));
    }


    /**
     * Sends an empty map, so the request carries no head, like the bargain info list and
     * destination district calls.
     */
    public void getFeaturedDestinationList(final GSApiCallback<GetFeaturedDestinationListResponseModel> completion) {
        Map<String, Object> params = new HashMap<>();
        api.getFeaturedDestinationList(params,  new GSRetrofitCallback<GetFeaturedDestinationListResponseModel>(completion));
    }

    /**
     * The proxy method name begins with a capital letter, unlike the wrapper.
     */
    public void getRecommendsTravelsList(GetRecommendsTravelsListRequestModel model, GSApiCallback<GetRecommendsTravelsListResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.GetRecommendsTravelsList(params,  new GSRetrofitCallback<GetRecommendsTravelsListResponseModel>(completion));
    }

    public void getDestimpress(DestimpressRequestModel model, GSApiCallback<DestimpressResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getDestimpress(params,  new GSRetrofitCallback<DestimpressResponseModel>(completion));
    }

    public void getUserSubscribeByUserId(GetUserSubscribeByUserIdRequestModel model, GSApiCallback<GetUserSubscribeByUserIdResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getUserSubscribeByUserId(params,  new GSRetrofitCallback<GetUserSubscribeByUserIdResponseModel>(completion));
    }

    public void addUserSubscribe(AddUserSubscribeRequestModel model, GSApiCallback<AddUserSubscribeResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.addUserSubscribe(params,  new GSRetrofitCallback<AddUserSubscribeResponseModel>(completion));
    }

    public void delUserSubscribe(DelUserSubscribeRequestModel model, GSApiCallback<DelUserSubscribeResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.delUserSubscribe(params,  new GSRetrofitCallback<DelUserSubscribeResponseModel>(completion));
    }

    public void getUserSubscribeById(GetUserSubscribeByIdRequestModel model, GSApiCallback<GetUserSubscribeByIdResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getUserSubscribeById(params,  new GSRetrofitCallback<GetUserSubscribeByIdResponseModel>(completion));
    }

    /**
     * Sends a bare BaseRequestModel, so the server sees only the stamped head to tell which user's
     * subscriptions to push.
     */
    public void getUserSubscribePush(final GSApiCallback<GetUserSubscribePushResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(new BaseRequestModel());
        api.getUserSubscribePush(params,  new GSRetrofitCallback<GetUserSubscribePushResponseModel>(completion));
    }

    public void getHighlightList(GetHighlightListRequestModel model, GSApiCallback<GetHighlightListResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getHighlightList(params,  new GSRetrofitCallback<GetHighlightListResponseModel>(completion));
    }

    /**
     * The proxy methods for chat list, chat share, user travel list and collection judge use
     * lowercase spellings such as getTodayChatlist, which differ from these wrapper names.
     */
    public void getTodayChatList(GetTodayChatListRequestModel model, GSApiCallback<GetTodayChatListResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getTodayChatlist(params,  new GSRetrofitCallback<GetTodayChatListResponseModel>(completion));
    }

    public void addTodayChatShareit(AddTodayChatShareitRequestModel model, GSApiCallback<AddTodayChatShareitResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.addTodayChatshareit(params,  new GSRetrofitCallback<AddTodayChatShareitResponseModel>(completion));
    }

    public void getUserTravelListByUid(GetUserTravelListByUidRequestModel model, GSApiCallback<GetUserTravelListByUidResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getUserTravelListbyuid(params,  new GSRetrofitCallback<GetUserTravelListByUidResponseModel>(completion));
    }

    public void getCollectionJudge(GSCollectionJudgeRequestModel model, GSApiCallback<GSCollectionJudgeResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getCollectionjudge(params,  new GSRetrofitCallback<GSCollectionJudgeResponseModel>(completion));
    }

    public void getBannerList(GetBannerListRequestModel model, GSApiCallback<GetBannerListResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getBannerList(params,  new GSRetrofitCallback<GetBannerListResponseModel>(completion));
    }

    public void getAdvertBannerInfo(GetAdvertBannerInfoRequestModel model, GSApiCallback<GetAdvertBannerInfoResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getAdvertBannerInfo(params,  new GSRetrofitCallback<GetAdvertBannerInfoResponseModel>(completion));
    }

    /**
     * Takes a raw Retrofit Callback, not a GSApiCallback. No GSRetrofitCallback wraps it, so the
     * caller receives Retrofit's success and failure calls directly.
     */
    public void addMicroStory(AddMicroStoryModel model, Callback<GSAddWeiTravelForGsAppResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.addMicroStory(params, completion);
    }

    public void updateUserInfo(UpdateUserInfoRequestModel model, GSApiCallback<UpdateUserInfoResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.updateUserInfo(params,  new GSRetrofitCallback<UpdateUserInfoResponseModel>(completion));
    }

    /**
     * Passes the category id and paging values as separate arguments. No parameter map or head is
     * built, so auth and device extensions are not sent.
     */
    public void getCyWikiByCategoryId(GetCyWikiByCategoryIdRequestModel model, GSApiCallback<GetCyWikiByCategoryIdResponseModel> completion) {
        api.getCyWikiByCategoryId(model.CategoryId, model.pageindex, model.pagesize, new GSRetrofitCallback<GetCyWikiByCategoryIdResponseModel>(completion));
    }

    /**
     * The keyword goes straight to the proxy with no head or map. An empty keyword is not filtered
     * here.
     */
    public void searchCyWiki(String keyword, GSApiCallback<SearchCyWikiResponseModel> completion) {
        api.searchCyWiki(keyword,  new GSRetrofitCallback<SearchCyWikiResponseModel>(completion));
    }

    /**
     * Takes no input at all. The proxy call receives only the wrapped callback.
     */
    public void getCyWikiCategoryList(GSApiCallback<GetCyWikiCategoryListResponseModel> completion) {
        api.getCyWikiCategoryList(new GSRetrofitCallback<GetCyWikiCategoryListResponseModel>(completion));
    }

    /**
     * The proxy receives the model's DistrictIds value directly as an argument, not a parameter
     * map.
     */
    public void getCyWikiInfoByDistrictIds(GetCyWikiInfoByDistrictIdsRequestModel model, GSApiCallback<GetCyWikiInfoByDistrictIdsResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getCyWikiInfoByDistrictIds(model.DistrictIds, new GSRetrofitCallback<GetCyWikiInfoByDistrictIdsResponseModel>(completion));
    }
    /**
     * Same proxy call as getRedPacketStatus, with the token passed as a bare argument and no head.
     */
    public void isNewUserByClientToken(String clientToken,GSApiCallback<IsNewUserByClientTokenResponseModel> completion){
        api.isNewUserByClientToken(clientToken,new GSRetrofitCallback<IsNewUserByClientTokenResponseModel>(completion));

    }
    /**
     * Unlike the other lottery calls further down, this one sends whatever the caller put in the
     * model, with no fixed activity values.
     */
    public void lotteryLuckyDraw(LotteryLuckyDrawRequestModel model,GSApiCallback<LotteryLuckyDrawResponseModel> completion) {
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.lotteryLuckyDraw(params,  new GSRetrofitCallback<LotteryLuckyDrawResponseModel>(completion));
    }
    /**
     * Live travel notes use GSTinyTravelNote models. Deleting and cancelling a like below follow
     * the same map-then-wrap flow.
     */
    public void getTravelLiveList(GSTinyTravelNoteRequestModel model, GSApiCallback<GSTinyTravelNoteResponseModel> completion){
        Map<String,Object> params = GSApiManager.buildParams(model);
        api.getTravelLiveList(params, new GSRetrofitCallback<GSTinyTravelNoteResponseModel>(completion));
    }
    public void deleteTinyTravelNote(GSTinyTravelNoteDeleteRequestModel model,GSApiCallback<GSTinyTravelNoteDeleteResponseModel> completion){
        Map<String,Object> params = GSApiManager.buildParams(model);
        api.delTinyTravelNote(params, new GSRetrofitCallback<GSTinyTravelNoteDeleteResponseModel>(completion));
    }
    public void cancelLike(GSTinyTravelNoteCancelLikeRequestModel model, GSApiCallback<GSTinyTravelNoteCancelLikeResponseModel> completion){
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.cancelLike(params, new GSRetrofitCallback<GSTinyTravelNoteCancelLikeResponseModel>(completion));

    }
    /**
     * A recorded note view returns only a BaseResponseModel, so callers get status fields and no
     * payload.
     */
    public void addNoteView(AddTravelViewRequestModel model, GSApiCallback<BaseResponseModel> completion){
        Map<String,Object> params = GSApiManager.buildParams(model);
        api.addNoteView(params, new GSRetrofitCallback<BaseResponseModel>(completion));
    }
    public void getUserHeadNickGender(GetUserHeadNickGenderRequestModel model,GSApiCallback<GetUserHeadNickGenderResponseModel> completion){
        Map<String,Object> params = GSApiManager.buildParams(model);
        api.getUserHeadNickGender(params,new GSRetrofitCallback<GetUserHeadNickGenderResponseModel>(completion));
    }

    /**
     * Downloads url into the cache path derived from it, using a one-off Retrofit proxy whose
     * endpoint is everything before the last '/' and whose path is the rest. For example,
     * a/b/c.json gives endpoint a/b and file name c.json. The url must contain '/': otherwise
     * lastIndexOf returns -1 and substring(0, -1) throws. A trailing '/' leaves an empty file
     * name. The result and the target file are handled by JsonFileDownloadCallback.
     */
    public  void downloadFile2(String url,final GSICallBack<JSONArray,String> callBack){
        // 检查文件路径是否合法
        if(TextUtils.isEmpty(url)){
            // callBack may be null here, in which case an empty url just returns without any
            // notice.
            if(callBack != null)
                callBack.onFailure("url is empty");
            return;
        }
        // Any existing cached copy is deleted before the download starts, so once this runs the
        // old file is gone even if the download later fails.
        String filePath = GSFilePathHelper.resolveCachePath(url);
        final File targetFile =  new File(filePath);
        if(targetFile.exists()){
            targetFile.delete();
        }
        int end = url.lastIndexOf('/');
        String baseUrl = url.substring(0, end);
        String targetFileName = url.substring(end+1);
        RestAdapter.Builder adapterBuilder = new RestAdapter.Builder();
        adapterBuilder.setEndpoint(baseUrl);
        OkHttpClient okHttpClient = new OkHttpClient();
        // These are longer limits than the 20 seconds of createApi. No write timeout is set, so
        // OkHttp's own default applies.
        okHttpClient.setConnectTimeout(120, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(120, TimeUnit.SECONDS);
        adapterBuilder.setClient(new OkClient(okHttpClient));
        // Download logging is FULL whatever debugMode says. No Gson converter is set, so the
        // adapter uses Retrofit's default converter.
        adapterBuilder.setLog(new AndroidLog(GSApiManager.class.getCanonicalName())).setLogLevel(RestAdapter.LogLevel.FULL);
        // A new proxy is built for every download and not stored, so separate downloads never
        // share an endpoint.
        GSIApi fileDnLoadApi = adapterBuilder.build().create(GSIApi.class);
        // The callback gets this manager, the target file and the caller's callback. Writing the
        // file and reporting the JSONArray are left to it.
        fileDnLoadApi.downloadFile(targetFileName, new JsonFileDownloadCallback(this,targetFile,callBack));
    }

    /**
     * Takes a caller-supplied BaseRequestModel and stamps its head in place through buildParams
     * before sending.
     */
    public void getHomeMessageList(BaseRequestModel model,GSApiCallback<HomeMessageListResponseModel> completion){
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.getHomeMessageList(params,new GSRetrofitCallback<HomeMessageListResponseModel>(completion));
    }

    public void submitUserSubscribe(SubmitUserSubscribeRequestModel model,GSApiCallback<SubmitUserSubscribeResponseModel> completion){
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.submitUserSubscribe(params,new GSRetrofitCallback<SubmitUserSubscribeResponseModel>(completion));
    }

    public void isUserSubscribe(IsUserSubscribeRequestModel model,GSApiCallback<IsUserSubscribeResponseModel> completion){
        Map<String, Object> params = GSApiManager.buildParams(model);
        api.isUserSubscribe(params,new GSRetrofitCallback<IsUserSubscribeResponseModel>(completion));
    }

    public void getUserMsgList(UserMsgListRequestModel model,GSApiCallback<UserMsgListResponseModel> completion){
        Map<String,Object> params = GSApiManager.buildParams(model);
        api.getUserMsgList(params,new GSRetrofitCallback<UserMsgListResponseModel>(completion));
    }

    public void deleteMessage(DeleteMessageRequestModel model,GSApiCallback<BaseResponseModel> completion){
        Map<String,Object> params = GSApiManager.buildParams(model);
        api.deleteMessage(params,new GSRetrofitCallback<BaseResponseModel>(completion));
    }

    public void messageIsNew(MessageIsNewRequestModel model,GSApiCallback<MessageIsNewResponseModel> completion){
        Map<String,Object> params = GSApiManager.buildParams(model);
        api.messageIsNew(params,new GSRetrofitCallback<MessageIsNewResponseModel>(completion));
    }
    /**
     * A convenience wrapper that fills only DistrictId and passes buildParams' result inline to
     * the proxy.
     */
    public void getHotSaleNewFirstRoom(int DistrictId,GSApiCallback<GetHotSaleNewFirstRoomResponseModel> completion )
    {
        GetHotSaleNewFirstRoomRequestModel requestModel = new GetHotSaleNewFirstRoomRequestModel();
        requestModel.DistrictId = DistrictId;
        api.getHotSaleNewFirstRoom(buildParams(requestModel),new GSRetrofitCallback<GetHotSaleNewFirstRoomResponseModel>(completion));
    }
    /**
     * The paging size is named PageCount here rather than PageSize. The proxy and model keep the
     * Weenkend and Prodcut spellings.
     */
    public void getWeenkendTravelPushProduct(int DistrictId,int PageIndex,int PageCount,GSApiCallback<GetWeenkendTravelPushProdcutResponseModel> completion)
    {
        GetWeenkendTravelPushProdcutRequestModel requestModel = new GetWeenkendTravelPushProdcutRequestModel();
        requestModel.DistrictId = DistrictId;
        requestModel.PageCount = PageCount;
        requestModel.PageIndex = PageIndex;
        api.getWeenkendTravelPushProdcut(buildParams(requestModel), new GSRetrofitCallback<GetWeenkendTravelPushProdcutResponseModel>(completion));
    }
    public void getStartUpPicture(BaseRequestModel model,GSApiCallback<GetStartUpPictureResponseModel> completion){
        Map<String,Object> params = GSApiManager.buildParams(model);
        api.getStartUpPicture(params,new GSRetrofitCallback<GetStartUpPictureResponseModel>(completion));
    }

    /**
     * Fills only DistrictId, then follows the usual map-then-wrap flow.
     */
    public void isShiMeiLinDistrict(int DistrictId,GSApiCallback<IsShiMeiLinDistrictResponseModel> completion)
    {
        IsShiMeiLinDistrictRequestModel requestModel = new IsShiMeiLinDistrictRequestModel();
        requestModel.DistrictId = DistrictId;
        Map<String,Object> params = GSApiManager.buildParams(requestModel);
        api.isShiMeiLinDistrict(params, new GSRetrofitCallback<IsShiMeiLinDistrictResponseModel>(completion));
    }

    /**
     * All request values are fixed, and the caller supplies only the callback. The ActivityID
     * string "5" is repeated in the preset and commit calls, while prizeGetPrizeInfoForActivity
     * sets ActivityID as the long 5L. Changing the activity means updating all four places.
     */
    public void lotteryGetUserTimes(GSApiCallback<LotteryGetUserTimesResponseModel> completion)
    {
        LotteryGetUserTimesRequestModel requestModel = new LotteryGetUserTimesRequestModel();
        requestModel.ActivityID = "5";
        requestModel.IsDate = true;
        requestModel.UserID = -99L;
        Map<String,Object> params = GSApiManager.buildParams(requestModel);
        api.lotteryGetUserTimes(params, new GSRetrofitCallback<LotteryGetUserTimesResponseModel>(completion));
    }

    /**
     * BizCode is turned into its decimal text, so 1234 becomes "1234". The fixed ActivityID,
     * LotteryKind and UserID match the commit call below.
     */
    public void lotteryLuckyDrawPreset(long BizCode,GSApiCallback<LotteryLuckyDrawPresetResponseModel> completion)
    {
        LotteryLuckyDrawPresetRequestModel requestModel = new LotteryLuckyDrawPresetRequestModel();
        requestModel.ActivityID = "5";
        requestModel.BizCode = String.valueOf(BizCode);
        requestModel.LotteryKind = 3003L;
        requestModel.UserID = -99L;
        Map<String,Object> params = GSApiManager.buildParams(requestModel);
        api.lotteryLuckyDrawPreset(params,new GSRetrofitCallback<LotteryLuckyDrawPresetResponseModel>(completion));
    }

    /**
     * Repeats the preset's fixed fields and BizCode conversion, and adds the caller's WinID.
     */
    public void lotteryLuckyDrawCommit(long BizCode,long WinID,GSApiCallback<LotteryLuckyDrawCommitResponseModel> completion)
    {
        LotteryLuckyDrawCommitRequestModel requestModel = new LotteryLuckyDrawCommitRequestModel();
        requestModel.ActivityID = "5";
        requestModel.BizCode = String.valueOf(BizCode);
        requestModel.LotteryKind = 3003L;
        requestModel.UserID = -99L;
        requestModel.WinID = WinID;
        Map<String,Object> params = GSApiManager.buildParams(requestModel);
        api.lotteryLuckyDrawCommit(params, new GSRetrofitCallback<LotteryLuckyDrawCommitResponseModel>(completion));
    }
    /**
     * IsValid is a fixed true, and Booleans always pass buildParams' filter, so it is always sent.
     */
    public void prizeGetPrizeInfoForActivity( GSApiCallback<PrizeGetPrizeInfoForActivityResponseModel> completion)
    {
        PrizeGetPrizeInfoForActivityRequestModel requestModel = new PrizeGetPrizeInfoForActivityRequestModel();
        requestModel.ActivityID = 5L;
        requestModel.IsValid = true;
        Map<String,Object> params = GSApiManager.buildParams(requestModel);
        api.prizeGetPrizeInfoForActivity(params, new GSRetrofitCallback<PrizeGetPrizeInfoForActivityResponseModel>(completion));
    }
    /**
     * Sends a bare BaseRequestModel, so the map holds only the head and any public base-class
     * fields.
     */
    public void getIconTargetList(final GSApiCallback<GetIconTargetListResponseModel> completion)
    {
        api.getIconTargetList(buildParams(new BaseRequestModel()),new GSRetrofitCallback<GetIconTargetListResponseModel>(completion));
    }
    /**
     * Lat and Lon land in the model as Doubles, and buildParams drops exact zeros. A call with Lat
     * 0.0 and Lon 0.0 therefore sends neither key.
     */
    public void gsAppHotword(long DistrictId,double Lat,double Lon,GSApiCallback<GsAppHotwordResponseModel> completion){
        GsAppHotwordRequestModel requestModel = new GsAppHotwordRequestModel();
        requestModel.DistrictId = DistrictId;
        requestModel.Lat = Lat;
        requestModel.Lon = Lon;
        api.gsAppHotword(buildParams(requestModel),new GSRetrofitCallback<GsAppHotwordResponseModel>(completion));
    }
    /**
     * DeviceInfo is set to an empty string, which buildParams drops, so that key never reaches the
     * map. CreateType 0L is dropped as well if that field is long-typed, leaving SystemCode among
     * the model's own fields.
     */
    public void createClientId(GSApiCallback<CreateClientIDResponseModel> completion){
        CreateClientIDRequestModel requestModel =new CreateClientIDRequestModel();
        requestModel.CreateType = 0L;
        requestModel.DeviceInfo = "";
        requestModel.SystemCode = 32L;

        api.createClientid(buildParams(requestModel),new GSRetrofitCallback<CreateClientIDResponseModel>(completion));

    }
    /**
     * A null or empty PatchTag is left out of the map entirely, so the server gets no PatchTag key
     * at all.
     */
    public void getPatchInfo(String PatchTag, GSApiCallback<GetPatchInfoResponseModel> completion){
        GetPatchInfoRequestModel requestModel = new GetPatchInfoRequestModel();
        requestModel.PatchTag = PatchTag;
        api.GetPatchInfo(buildParams(requestModel), new GSRetrofitCallback<GetPatchInfoResponseModel>(completion));
    }
}
