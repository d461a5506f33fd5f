/*
 * Sends the app's server requests by turning request model objects into flat parameter maps and
 * passing them, with a GSRetrofitCallback wrapped around the caller's GSApiCallback, to Retrofit
 * proxies of GSIApi. A single shared instance holds up to three proxies: api for the base URL,
 * built when the class loads, and httpsApi and uploadApi, built on first use from the URLs held in
 * GSModelDefines. buildParams stamps each request it is given with the same header fields and then
 * drops empty values before the map is sent. setBaseUrl switches environments by rebuilding
 * proxies and updating the shared URL settings, and downloadFile2 builds a throwaway proxy for
 * each download.
 */
package com.android.ctrip.gs.model.api;

import android.os.Build;
import android.text.TextUtils;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.model.GSModelDefines;
import com.android.ctrip.gs.model.api.model.AddChallengeCommentRequestModel;
import com.android.ctrip.gs.model.api.model.AddChallengeCommentResponseModel;
import com.android.ctrip.gs.model.api.model.AddChallengeCommentVoteRequestModel;
import com.android.ctrip.gs.model.api.model.AddChallengeCommentVoteResponseModel;
import com.android.ctrip.gs.model.api.model.AddInterestedChallengeMissionRequestModel;
import com.android.ctrip.gs.model.api.model.AddInterestedChallengeMissionResponseModel;
import com.android.ctrip.gs.model.api.model.AddLikeRequestModel;
import com.android.ctrip.gs.model.api.model.AddLikeResponseModel;
import com.android.ctrip.gs.model.api.model.AddTodayChatShareitRequestModel;
import com.android.ctrip.gs.model.api.model.AddTodayChatShareitResponseModel;
import com.android.ctrip.gs.model.api.model.AddTravelReplyByUidRequestModel;
import com.android.ctrip.gs.model.api.model.AddTravelReplyByUidResponseModel;
import com.android.ctrip.gs.model.api.model.AddUserSubscribeRequestModel;
import com.android.ctrip.gs.model.api.model.AddUserSubscribeResponseModel;
import com.android.ctrip.gs.model.api.model.AppStartupRequestModel;
import com.android.ctrip.gs.model.api.model.AppStartupResponseModel;
import com.android.ctrip.gs.model.api.model.BaseRequestModel;
import com.android.ctrip.gs.model.api.model.BaseResponseModel;
import com.android.ctrip.gs.model.api.model.CountryHomePageRequestModel;
import com.android.ctrip.gs.model.api.model.CountryHomePageResponseModel;
import com.android.ctrip.gs.model.api.model.DelUserSubscribeRequestModel;
import com.android.ctrip.gs.model.api.model.DelUserSubscribeResponseModel;
import com.android.ctrip.gs.model.api.model.DestimpressRequestModel;
import com.android.ctrip.gs.model.api.model.DestimpressResponseModel;
import com.android.ctrip.gs.model.api.model.Extension_;
import com.android.ctrip.gs.model.api.model.GSCollectionCancelRequestModel;
import com.android.ctrip.gs.model.api.model.GSCollectionCancelResponseModel;
import com.android.ctrip.gs.model.api.model.GSCollectionDestinationQueryRequestModel;
import com.android.ctrip.gs.model.api.model.GSCollectionDestinationQueryResponseModel;
import com.android.ctrip.gs.model.api.model.GSCollectionInsertRequestModel;
import com.android.ctrip.gs.model.api.model.GSCollectionInsertResponseModel;
import com.android.ctrip.gs.model.api.model.GSCollectionJudgeRequestModel;
import com.android.ctrip.gs.model.api.model.GSCollectionJudgeResponseModel;
import com.android.ctrip.gs.model.api.model.GSCollectionQueryRequestModel;
import com.android.ctrip.gs.model.api.model.GSCollectionQueryResponseModel;
import com.android.ctrip.gs.model.api.model.GetBannerListRequestModel;
import com.android.ctrip.gs.model.api.model.GetBannerListResponseModel;
import com.android.ctrip.gs.model.api.model.GetBargainGoodsDetailRequestModel;
import com.android.ctrip.gs.model.api.model.GetBargainGoodsDetailResponseModel;
import com.android.ctrip.gs.model.api.model.GetBargainGoodsInfoDetailRequestModel;
import com.android.ctrip.gs.model.api.model.GetBargainGoodsInfoDetailResponseModel;
import com.android.ctrip.gs.model.api.model.GetBargainGoodsInfoListResponseModel;
import com.android.ctrip.gs.model.api.model.GetBargainGoodsListByIdsRequestModel;
import com.android.ctrip.gs.model.api.model.GetBargainGoodsListByIdsResponseModel;
import com.android.ctrip.gs.model.api.model.GetBargainGoodsListRequestModel;
import com.android.ctrip.gs.model.api.model.GetBargainGoodsListResponseModel;
import gs.business.model.api.model.GetChallengeMissionDetailRequestModel;
import gs.business.model.api.model.GetChallengeMissionDetailResponseModel;
import gs.business.model.api.model.GetChallengeMissionListRequestModel;
import gs.business.model.api.model.GetChallengeMissionListResponseModel;
import com.android.ctrip.gs.model.api.model.GetCheaperGoodsListRequestModel;
import com.android.ctrip.gs.model.api.model.GetCheaperGoodsListResponseModel;
import com.android.ctrip.gs.model.api.model.GetCommentResultInfoRequestModel;
import com.android.ctrip.gs.model.api.model.GetCommentResultInfoResponseModel;
import com.android.ctrip.gs.model.api.model.GetCommentStatisticInfoRequestModel;
import com.android.ctrip.gs.model.api.model.GetCommentStatisticInfoResponseModel;
import com.android.ctrip.gs.model.api.model.GetCurrentCityByLatlngRequestModel;
import com.android.ctrip.gs.model.api.model.GetCurrentCityByLatlngResponseModel;
import com.android.ctrip.gs.model.api.model.GetCyWikiByIdsRequestModel;
import com.android.ctrip.gs.model.api.model.GetCyWikiByIdsResponseModel;
import com.android.ctrip.gs.model.api.model.GetCyWikiListRequestModel;
import com.android.ctrip.gs.model.api.model.GetCyWikiListResponseModel;
import com.android.ctrip.gs.model.api.model.GetDestinationDistrictListResponseModel;
import com.android.ctrip.gs.model.api.model.GetDistrictGoodsInfoV6RequestModel;
import com.android.ctrip.gs.model.api.model.GetDistrictGoodsInfoV6ResponseModel;
import com.android.ctrip.gs.model.api.model.GetDistrictHomePageInfoInTravelRequestModel;
import com.android.ctrip.gs.model.api.model.GetDistrictHomePageInfoInTravelResponseModel;
import com.android.ctrip.gs.model.api.model.GetDistrictHomePageInfoPreTravelRequestModel;
import com.android.ctrip.gs.model.api.model.GetDistrictHomePageInfoPreTravelResponseModel;
import com.android.ctrip.gs.model.api.model.GetDistrictListForAppRequestModel;
import com.android.ctrip.gs.model.api.model.GetDistrictListForAppResponseModel;
import com.android.ctrip.gs.model.api.model.GetEntertainmentDetailAggregateRequestModel;
import com.android.ctrip.gs.model.api.model.GetEntertainmentDetailAggregateResponseModel;
import com.android.ctrip.gs.model.api.model.GetEntertainmentListForAPP620RequestModel;
import com.android.ctrip.gs.model.api.model.GetEntertainmentListForAPP620ResponseModel;
import com.android.ctrip.gs.model.api.model.GetFeaturedDestinationListResponseModel;
import com.android.ctrip.gs.model.api.model.GetHighlightListRequestModel;
import com.android.ctrip.gs.model.api.model.GetHighlightListResponseModel;
import com.android.ctrip.gs.model.api.model.GetHomeCityMainForNewAppRequestModel;
import com.android.ctrip.gs.model.api.model.GetHomeCityMainForNewAppResponseModel;
import com.android.ctrip.gs.model.api.model.GetMainForNewAppResponseModel;
import com.android.ctrip.gs.model.api.model.GetMapItemOfV610RequestModel;
import com.android.ctrip.gs.model.api.model.GetMapItemOfV610ResponseModel;
import com.android.ctrip.gs.model.api.model.GetMyCommentsRequestModel;
import com.android.ctrip.gs.model.api.model.GetMyCommentsResponseModel;
import com.android.ctrip.gs.model.api.model.GetNearCityListRequestModel;
import com.android.ctrip.gs.model.api.model.GetNearCityListResponseModel;
import com.android.ctrip.gs.model.api.model.GetPoiImageListRequestModel;
import com.android.ctrip.gs.model.api.model.GetPoiImageListResponseModel;
import com.android.ctrip.gs.model.api.model.GetRankDestInfoByParentIdRequestModel;
import com.android.ctrip.gs.model.api.model.GetRankDestInfoByParentIdResponseModel;
import com.android.ctrip.gs.model.api.model.GetRecommendBargainGoodsListRequestModel;
import com.android.ctrip.gs.model.api.model.GetRecommendBargainGoodsListResponseModel;
import com.android.ctrip.gs.model.api.model.GetRecommendChallengeMissionListRequestModel;
import com.android.ctrip.gs.model.api.model.GetRecommendChallengeMissionListResponseModel;
import com.android.ctrip.gs.model.api.model.GetRecommendsTravelsListRequestModel;
import com.android.ctrip.gs.model.api.model.GetRecommendsTravelsListResponseModel;
import com.android.ctrip.gs.model.api.model.GetRestaurantDetailRequestModel;
import com.android.ctrip.gs.model.api.model.GetRestaurantDetailResponseModel;
import com.android.ctrip.gs.model.api.model.GetRestaurantListRequestModel;
import com.android.ctrip.gs.model.api.model.GetRestaurantListResponseModel;
import com.android.ctrip.gs.model.api.model.GetSearchShopListRequestModel;
import com.android.ctrip.gs.model.api.model.GetSearchShopListResponseModel;
import com.android.ctrip.gs.model.api.model.GetShoppingDetailByIdRequestModel;
import com.android.ctrip.gs.model.api.model.GetShoppingDetailByIdResponseModel;
import com.android.ctrip.gs.model.api.model.GetSightDetailAggregateRequestModel;
import com.android.ctrip.gs.model.api.model.GetSightDetailAggregateResponseModel;
import com.android.ctrip.gs.model.api.model.GetSightListForAPP620RequestModel;
import com.android.ctrip.gs.model.api.model.GetSightListForAPP620ResponseModel;
import com.android.ctrip.gs.model.api.model.GetSpecialFoodPageViewModelRequestModel;
import com.android.ctrip.gs.model.api.model.GetSpecialFoodPageViewModelResponseModel;
import com.android.ctrip.gs.model.api.model.GetSpecialFoodRequestModel;
import com.android.ctrip.gs.model.api.model.GetSpecialFoodResponseModel;
import com.android.ctrip.gs.model.api.model.GetSpecialGoodsRequestModel;
import com.android.ctrip.gs.model.api.model.GetSpecialGoodsResponseModel;
import com.android.ctrip.gs.model.api.model.GetSuggestDistrictListRequestModel;
import com.android.ctrip.gs.model.api.model.GetSuggestDistrictListResponseModel;
import com.android.ctrip.gs.model.api.model.GetTodayChatListRequestModel;
import com.android.ctrip.gs.model.api.model.GetTodayChatListResponseModel;
import com.android.ctrip.gs.model.api.model.GetTravelDetailForMobileRequestModel;
import com.android.ctrip.gs.model.api.model.GetTravelDetailForMobileResponseModel;
import com.android.ctrip.gs.model.api.model.GetTravelListForMobileRequestModel;
import com.android.ctrip.gs.model.api.model.GetTravelListForMobileResponseModel;
import com.android.ctrip.gs.model.api.model.GetTravelReplyListByUidRequestModel;
import com.android.ctrip.gs.model.api.model.GetTravelReplyListByUidResponseModel;
import com.android.ctrip.gs.model.api.model.GetUserHeadAndNicksRequestModel;
import com.android.ctrip.gs.model.api.model.GetUserHeadAndNicksResponseModel;
import com.android.ctrip.gs.model.api.model.GetUserIsCommentPoiRequestModel;
import com.android.ctrip.gs.model.api.model.GetUserIsCommentPoiResponseModel;
import com.android.ctrip.gs.model.api.model.GetUserOwnerCommentRequestModel;
import com.android.ctrip.gs.model.api.model.GetUserOwnerCommentResponseModel;
import com.android.ctrip.gs.model.api.model.GetUserSubscribeByIdRequestModel;
import com.android.ctrip.gs.model.api.model.GetUserSubscribeByIdResponseModel;
import com.android.ctrip.gs.model.api.model.GetUserSubscribeByUserIdRequestModel;
import com.android.ctrip.gs.model.api.model.GetUserSubscribeByUserIdResponseModel;
import com.android.ctrip.gs.model.api.model.GetUserSubscribePushResponseModel;
import com.android.ctrip.gs.model.api.model.GetUserTotalCommentListRequestModel;
import com.android.ctrip.gs.model.api.model.GetUserTotalCommentListResponseModel;
import com.android.ctrip.gs.model.api.model.GetUserTravelListByUidRequestModel;
import com.android.ctrip.gs.model.api.model.GetUserTravelListByUidResponseModel;
import com.android.ctrip.gs.model.api.model.HotThemeListRequestModel;
import com.android.ctrip.gs.model.api.model.HotThemeListResponseModel;
import com.android.ctrip.gs.model.api.model.InsertAppClientTokenInfoRequestModel;
import com.android.ctrip.gs.model.api.model.InsertAppClientTokenInfoResponseModel;
import com.android.ctrip.gs.model.api.model.LoginRequestModel;
import com.android.ctrip.gs.model.api.model.LoginResponseModel;
import com.android.ctrip.gs.model.api.model.PoiTipRequestModel;
import com.android.ctrip.gs.model.api.model.PoiTipResponseModel;
import com.android.ctrip.gs.model.api.model.RegisterByTokenRequestModel;
import com.android.ctrip.gs.model.api.model.SaveCommentWritingRequestModel;
import com.android.ctrip.gs.model.api.model.SaveCommentWritingResponseModel;
import com.android.ctrip.gs.model.api.model.SendVerifyCodeRequestModel;
import com.android.ctrip.gs.model.api.model.SetUserfulRequestModel;
import com.android.ctrip.gs.model.api.model.SetUserfulResponseModel;
import com.android.ctrip.gs.model.api.model.UploadImageResponseModel;
import com.android.ctrip.gs.model.api.model.ValidVerifyCodeRequestModel;
import com.android.ctrip.gs.model.api.model.ValidVerifyCodeResponseModel;
import com.android.ctrip.gs.model.db.GSDBManager;
import com.android.ctrip.gs.ui.common.GSH5Url;
import com.android.ctrip.gs.ui.util.GSCommonUtil;
import com.android.ctrip.gs.ui.util.GSDeviceHelper;
import com.android.ctrip.gs.ui.util.GSFilePathHelper;
import com.android.ctrip.gs.ui.util.GSICallBack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;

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

import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.ApacheClient;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedFile;

public class GSApiManager {
    /**
     * Static fields initialise in textual order, so this constructor runs before extensions is
     * assigned and before the static block fills it. Construction only calls createApi, which
     * never reads extensions, so the order works; any constructor code that read extensions would
     * see null at this point.
     */
    private static GSApiManager instance = new GSApiManager();
    /**
     * Proxy for the secure endpoint. It stays null until login, sendVerifyCode, validVerifyCode or
     * registerByToken first needs it, and setBaseUrl replaces it only when it already exists.
     */
    public GSIApi httpsApi;
    /**
     * Proxy for image uploads. It stays null until uploadImage first runs, which builds it from
     * GSModelDefines.uploadUrl; setBaseUrl rebuilds it only when it is non-null and the new base
     * URL is one of the two environments that carry an upload address.
     */
    public GSIApi uploadApi;
    /**
     * Main proxy, built during construction from whatever GSModelDefines.baseUrl holds when this
     * class loads. setBaseUrl swaps it for a new proxy, and every call not routed to the secure or
     * upload proxies goes through it.
     */
    public GSIApi api = createApi(GSModelDefines.baseUrl);

    /**
     * One list shared by reference: buildParams assigns this same object to each request's
     * head.extension rather than a copy, so a change to it would show in every later request and
     * in any request model still held by a caller.
     */
    private static List<Extension_> extensions = new ArrayList<Extension_>();

    static {
        Extension_ name = new Extension_();
        name.name = "gs_app_name";
        name.value = "旅行指南";
        extensions.add(name);

        Extension_ version = new Extension_();
        version.name = "gs_app_version";
        version.value = GSDeviceHelper.getVersionName(GSApplication.getContext());
        extensions.add(version);

        Extension_ device = new Extension_();
        device.name = "gs_app_device";
        device.value = Build.MODEL + "," + Build.VERSION.SDK_INT;
        extensions.add(device);
    }

    /**
     * Returns the eagerly created singleton; the instance exists as soon as the class is loaded,
     * so every call returns the same object and no null check is needed.
     */
    public static GSApiManager getInstance() {
        return instance;
    }

    /**
     * Switches the server environment. Nothing happens when the URL equals the current
     * GSModelDefines.baseUrl; otherwise the stored user is removed through GSDBManager before
     * anything is rebuilt. baseUrl must be non-null, because equals is called on it.
     */
    public void setBaseUrl(String baseUrl) {
        if (!baseUrl.equals(GSModelDefines.baseUrl)) {
            GSDBManager.getInstance().deleteUser();
            // The main proxy is always rebuilt, even for a URL that matches none of the branches
            // below; in that case httpsApi, uploadApi and the other shared URLs keep their
            // previous values and only api and GSModelDefines.baseUrl change.
            api = createApi(baseUrl);
            // For each recognised base URL the secure proxy is rebuilt only if it already exists.
            // When it is still null, the next secure call creates it lazily from
            // GSModelDefines.httpsBaseUrl, which is updated just after, so both routes reach the
            // same host.
            if (baseUrl.equals("http://gateway.fws.qa.example/restapi/soa2/")) {
                if (httpsApi != null) {
                    httpsApi = createApi("https://gateway.fws.qa.example/restapi/soa2/");
                }
                // Updated whether or not httpsApi existed, so a lazily created proxy picks up this
                // environment. This branch leaves uploadUrl and uploadApi untouched, so uploads
                // keep going to whichever upload host was set before.
                GSModelDefines.httpsBaseUrl = "https://gateway.fws.qa.example/restapi/soa2/";
                GSH5Url.baseUrl = "http://m.fat.qa.example";
            } else if (baseUrl.equals("http://gateway.uat.qa.example/restapi/soa2/")) {
                if (httpsApi != null) {
                    httpsApi = createApi("https://gateway.uat.qa.example/restapi/soa2/");
                }
                GSModelDefines.httpsBaseUrl = "https://gateway.uat.qa.example/restapi/soa2/";
                if (uploadApi != null) {
                    uploadApi = createApi("http://imgupload.uat.qa.example/uploadphotosvc/photoupload.ashx");
                }
                GSModelDefines.uploadUrl = "http://imgupload.uat.qa.example/uploadphotosvc/photoupload.ashx";
                GSH5Url.baseUrl = "http://m.uat.qa.example";
            } else if (baseUrl.equals("http://m.travel.example/restapi/soa2/")) {
                if (httpsApi != null) {
                    httpsApi = createApi("https://sec-m.travel.example/restapi/soa2/");
                }
                GSModelDefines.httpsBaseUrl = "https://sec-m.travel.example/restapi/soa2/";
                if (uploadApi != null) {
                    uploadApi = createApi("http://imgupload.travel.example/uploadphotosvc/photoupload.ashx");
                }
                GSModelDefines.uploadUrl = "http://imgupload.travel.example/uploadphotosvc/photoupload.ashx";
                GSH5Url.baseUrl = "http://m.travel.example";
            }
            // Stored last, so the equality check at the top of this method matches this URL on the
            // next call and repeating the same switch does nothing.
            GSModelDefines.baseUrl = baseUrl;
        }
    }

    /**
     * Builds a Retrofit proxy for GSIApi against baseUrl with a plain Gson converter. The
     * transport is chosen from the URL text: any URL containing "https" gets an Apache client,
     * everything else an OkHttp client with 30-second connect and read timeouts.
     */
    private GSIApi createApi(String baseUrl) {
        Gson gson = new GsonBuilder().create();
        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setEndpoint(baseUrl).setConverter(new GsonConverter(gson));
        // Full request and response logging happens only when GSModelDefines.isDebug is set;
        // otherwise the same logger is attached with level NONE, so nothing is written.
        if (GSModelDefines.isDebug) {
            builder.setLog(new AndroidLog(GSApiManager.class.getCanonicalName())).setLogLevel(RestAdapter.LogLevel.FULL);
        } else {
            builder.setLog(new AndroidLog(GSApiManager.class.getCanonicalName())).setLogLevel(RestAdapter.LogLevel.NONE);
        }

        // A plain substring test on the whole URL, so an http URL whose host or path contains
        // "https" also takes this branch.
        if (baseUrl.contains("https")) {
            try {
                // The hostname verifier is set on the factory returned by getSocketFactory(), and
                // that same factory is then registered for the https scheme below.
                SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
                sf.setHostnameVerifier(org.apache.http.conn.ssl.SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

                BasicHttpParams params = new BasicHttpParams();
                HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setContentCharset(params, "UTF-8");

                // Maps scheme names to socket factories for the connection manager: plain sockets
                // for http on port 80 and the SSL factory for https on port 443.
                SchemeRegistry registry = new SchemeRegistry();
                registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                registry.register(new Scheme("https", sf, 443));

                // ThreadSafeClientConnManager pools connections so that concurrent Retrofit calls
                // can share this one DefaultHttpClient.
                ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);
                DefaultHttpClient httpClient = new DefaultHttpClient(ccm, params);
                // These client parameters fix HTTP/1.1, a fixed user-agent header and UTF-8
                // content, and turn off Expect: 100-continue, so request bodies are sent without
                // waiting for an interim reply from the server.
                httpClient.getParams().setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
                httpClient.getParams().setParameter("http.useragent", "Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 5.1)");
                httpClient.getParams().setParameter("http.protocol.expect-continue", Boolean.FALSE);
                httpClient.getParams().setParameter("http.protocol.content-charset", "UTF-8");
                //set connect time out to 60s
                HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 60 * 1000);

                // Only the connect timeout is set on this client, at 60 seconds; no socket read
                // timeout is configured on this path, unlike the 30-second read limit on the
                // OkHttp path.
                builder.setClient(new ApacheClient(httpClient));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Timeouts belong to this client, so the 30-second connect and read limits apply only
            // to proxies built through this branch, not to the download client made in
            // downloadFile2.
            OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(30, TimeUnit.SECONDS);
            client.setReadTimeout(30, TimeUnit.SECONDS);
            builder.setClient(new OkClient(client));
        }

        // create returns a dynamic proxy whose methods send the HTTP calls described by the
        // annotations on GSIApi.
        GSIApi api = builder.build().create(GSIApi.class);
        return api;

    }

    /**
     * Turns a request model into the field-name-to-value map that is sent as the request.
     * requestModel must be a BaseRequestModel with a non-null head; if the cast fails, a field
     * cannot be read or anything else throws, the stack trace is printed and null is returned
     * instead of a partial map.
     */
    public static <T> Map<String, Object> buildParams(T requestModel) {
        Map<String, Object> params = null;
        // The header is filled in place on the caller's object before reflection reads it, so
        // these values reach the map inside the head field and the caller's model keeps them
        // afterwards. Syscode, client version and session id are set on each call.
        try {
            ((BaseRequestModel) requestModel).head.extension = extensions;
            // Auth is copied from the stored user only when GSDBManager reports a logged-in user;
            // otherwise head.auth keeps whatever the model already held.
            if (GSDBManager.getInstance().isLoggedIn()) {
                ((BaseRequestModel) requestModel).head.auth = GSDBManager.getInstance().getUser().getAuth();
            }
            ((BaseRequestModel) requestModel).head.syscode = "app_android";
            ((BaseRequestModel) requestModel).head.cver = GSDeviceHelper.getVersionName(GSApplication.getContext());
            ((BaseRequestModel) requestModel).head.sid = GSCommonUtil.getSessionId();

            // getFields returns public fields only, inherited ones included, so head from
            // BaseRequestModel is read along with the subclass fields while non-public fields are
            // never sent.
            Field[] fields = requestModel.getClass().getFields();

            params = new HashMap<String, Object>();
            // Null values are always skipped. A field declared as List is dropped when empty,
            // boxed Long and Double values when zero, and Strings when empty; other types, Integer
            // and Boolean included, pass through even when zero or false. Example: fields holding
            // Long 0, String "" and Long 5 give one map entry, the Long 5 under its field name.
            for (Field field : fields) {
                Object object = field.get(requestModel);
                Class<?> fieldClass = field.getType();
                // skip empty lists, zero numbers and empty strings
                if (object != null) {
                    boolean bfilter = false;
                    // This compares the declared type, so a field declared as ArrayList or
                    // Collection skips the empty check and an empty one is kept. The cast also
                    // needs the value to be an ArrayList; any other List implementation throws
                    // into the catch below and the whole map becomes null.
                    if (fieldClass == List.class) {
                        if (((ArrayList<?>) object).size() == 0) {
                            bfilter = true;
                        }
                    } else if (object.getClass() == Long.class) {
                        if((Long)object == 0) {
                            bfilter = true;
                        }
                    } else if (object.getClass() == Double.class) {
                        // Double comparison: -0.0 equals 0 and is dropped too, while NaN never
                        // equals 0 and is kept.
                        if ((Double)object == 0) {
                            bfilter = true;
                        }
                    } else if (object.getClass() == String.class) {
                        // TextUtils.isEmpty is true only for zero length here, since null was
                        // already excluded above; a string of spaces is sent.
                        if (TextUtils.isEmpty((String)object)) {
                            bfilter = true;
                           }
                    }

                    // Keys are field names, so a subclass field hiding a public superclass field
                    // of the same name overwrites it in the map, whichever of the two getFields
                    // returns later. A HashMap also gives the parameters no defined order.
                    if (!bfilter) {
                        params.put(field.getName(), object);
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            // Reset so a caller never gets a half-filled map; the wrappers below pass this null on
            // to the GSIApi call unchanged.
            params = null;
        }

        return params;
    }


    /**
     * Secure endpoint calls create httpsApi on first use from the current
     * GSModelDefines.httpsBaseUrl, so a base URL switched earlier through setBaseUrl is already
     * reflected; the same check is repeated in the next three methods.
     */
    public void login(LoginRequestModel requestModel, final GSApiCallback<LoginResponseModel> callback) {
        if (httpsApi == null) {
            httpsApi = createApi(GSModelDefines.httpsBaseUrl);
        }
        Map<String, Object> params = buildParams(requestModel);
        // The header built by buildParams carries the stored auth if a user is logged in, and the
        // caller's callback is wrapped in GSRetrofitCallback before Retrofit sees it.
        httpsApi.login(params, new GSRetrofitCallback<>(callback));
    }


    /**
     * Same lazy secure-proxy setup as login; the result type is the bare BaseResponseModel, as no
     * specific response model is declared for this call.
     */
    public void sendVerifyCode(SendVerifyCodeRequestModel requestModel, final GSApiCallback<BaseResponseModel> callback) {
        if (httpsApi == null) {
            httpsApi = createApi(GSModelDefines.httpsBaseUrl);
        }
        Map<String, Object> params = buildParams(requestModel);
        httpsApi.sendVerifyCode(params, new GSRetrofitCallback<>(callback));
    }

    public void validVerifyCode(ValidVerifyCodeRequestModel requestModel, final GSApiCallback<ValidVerifyCodeResponseModel> callback) {
        if (httpsApi == null) {
            httpsApi = createApi(GSModelDefines.httpsBaseUrl);
        }
        Map<String, Object> params = buildParams(requestModel);
        httpsApi.validVerifyCode(params, new GSRetrofitCallback<>(callback));
    }

    /**
     * Goes over the secure proxy and reuses LoginResponseModel as its result type.
     */
    public void registerByToken(RegisterByTokenRequestModel requestModel, final GSApiCallback<LoginResponseModel> callback) {
        if (httpsApi == null) {
            httpsApi = createApi(GSModelDefines.httpsBaseUrl);
        }
        Map<String, Object> params = buildParams(requestModel);
        httpsApi.registerByToken(params, new GSRetrofitCallback<>(callback));
    }


    /**
     * Builds an empty request model itself, so the server receives only the fields that model
     * declares plus the header that buildParams adds.
     */
    public void getUserHeadAndNicks(final GSApiCallback<GetUserHeadAndNicksResponseModel> callback) {
        GetUserHeadAndNicksRequestModel requestModel = new GetUserHeadAndNicksRequestModel();
        Map<String, Object> params = buildParams(requestModel);
        api.getUserHeadAndNicks(params, new GSRetrofitCallback<>(callback));
    }

    /**
     * Fills the nested appClientTokenInfo object, which must already exist after the request model
     * is constructed. PhoneType is always sent as the fixed string "0", and the nested object goes
     * into the map whole because it is neither null nor one of the filtered types.
     */
    public void insertAppClientTokenInfo(String token, final GSApiCallback<InsertAppClientTokenInfoResponseModel> callback) {
        InsertAppClientTokenInfoRequestModel requestModel = new InsertAppClientTokenInfoRequestModel();

        requestModel.appClientTokenInfo.ClientToken = token;
        requestModel.appClientTokenInfo.PhoneType = "0";
        Map<String, Object> params = buildParams(requestModel);
        api.insertAppClientTokenInfo(params, new GSRetrofitCallback<>(callback));
    }

    /**
     * Most wrappers from here on take the same two steps: buildParams on the caller's model, then
     * the matching GSIApi call on the main proxy with the callback wrapped.
     */
    public void getCurrentCityByLatlng(GetCurrentCityByLatlngRequestModel requestModel, final GSApiCallback<GetCurrentCityByLatlngResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getCurrentCityByLatlng(params, new GSRetrofitCallback<>(callback));
    }

    /**
     * A bare BaseRequestModel means only the header is sent; getUserSubscribePush further down
     * does the same.
     */
    public void getMainForNewApp(final GSApiCallback<GetMainForNewAppResponseModel> callback) {
        BaseRequestModel requestModel = new BaseRequestModel();
        Map<String, Object> params = buildParams(requestModel);
        api.getMainForNewApp(params, new GSRetrofitCallback<>(callback));
    }

    public void getHotThemeList(HotThemeListRequestModel requestModel, final GSApiCallback<HotThemeListResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getHotThemeList(params, new GSRetrofitCallback<>(callback));
    }

    public void getNearCityList(GetNearCityListRequestModel requestModel, final GSApiCallback<GetNearCityListResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getNearCityList(params, new GSRetrofitCallback<>(callback));
    }

    public void getHomeCityMain(GetHomeCityMainForNewAppRequestModel requestModel, final GSApiCallback<GetHomeCityMainForNewAppResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getHomeCityMain(params, new GSRetrofitCallback<>(callback));
    }

    public void getCountryHomePage(CountryHomePageRequestModel requestModel, final GSApiCallback<CountryHomePageResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getCountryHomePage(params, new GSRetrofitCallback<>(callback));
    }

    public void getDistrictHomePageInfoInTravel(GetDistrictHomePageInfoInTravelRequestModel requestModel, final GSApiCallback<GetDistrictHomePageInfoInTravelResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getDistrictHomePageInfoInTravel(params, new GSRetrofitCallback<>(callback));
    }

    public void getDistrictHomePageInfoPreTravel(GetDistrictHomePageInfoPreTravelRequestModel requestModel, final GSApiCallback<GetDistrictHomePageInfoPreTravelResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getDistrictHomePageInfoPreTravel(params, new GSRetrofitCallback<>(callback));
    }

    public void getRankDestInfoByParentId(GetRankDestInfoByParentIdRequestModel requestModel, final GSApiCallback<GetRankDestInfoByParentIdResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getRankDestInfoByParentId(params, new GSRetrofitCallback<>(callback));
    }

    /**
     * Each wrapper forwards to a GSIApi method whose name may differ from its own; this one sends
     * through getSuggestList.
     */
    public void getPoiTip(PoiTipRequestModel requestModel, final GSApiCallback<PoiTipResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getSuggestList(params, new GSRetrofitCallback<>(callback));
    }

    public void getDistrictListForApp(GetDistrictListForAppRequestModel requestModel, final GSApiCallback<GetDistrictListForAppResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getDistrictListForApp(params, new GSRetrofitCallback<>(callback));
    }

    //for search suggest
    public void getSuggestDistrictList(GetSuggestDistrictListRequestModel requestModel, final GSApiCallback<GetSuggestDistrictListResponseModel> callback) {
        // The search-suggest wrapper sends through getDistrictList, not getSuggestDistrictList.
        Map<String, Object> params = buildParams(requestModel);
        api.getDistrictList(params, new GSRetrofitCallback<>(callback));
    }

    public void getSightListForApp620(GetSightListForAPP620RequestModel requestModel, final GSApiCallback<GetSightListForAPP620ResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        // Only the casing differs here: the GSIApi method GetSightListForAPP620 starts with a
        // capital letter.
        api.GetSightListForAPP620(params, new GSRetrofitCallback<>(callback));
    }

    public void getSightDetailAggregate(GetSightDetailAggregateRequestModel requestModel, final GSApiCallback<GetSightDetailAggregateResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getSightDetailAggregate(params, new GSRetrofitCallback<>(callback));
    }

    public void getEntertainmentListForApp620(GetEntertainmentListForAPP620RequestModel requestModel, final GSApiCallback<GetEntertainmentListForAPP620ResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getEntertainmentListForAPP620(params, new GSRetrofitCallback<>(callback));
    }

    public void getEntertainmentDetailAggregate(GetEntertainmentDetailAggregateRequestModel requestModel, final GSApiCallback<GetEntertainmentDetailAggregateResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getEntertainmentDetailAggregate(params, new GSRetrofitCallback<>(callback));
    }

    public void getRestaurantList(GetRestaurantListRequestModel requestModel, final GSApiCallback<GetRestaurantListResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getRestaurantList(params, new GSRetrofitCallback<>(callback));
    }

    public void getRestaurantDetail(GetRestaurantDetailRequestModel requestModel, final GSApiCallback<GetRestaurantDetailResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getRestaurantDetail(params, new GSRetrofitCallback<>(callback));
    }

    /**
     * Shop search goes through getShoppingList, and the detail wrapper below through
     * getShoppingDetail.
     */
    public void getSearchShopList(GetSearchShopListRequestModel requestModel, final GSApiCallback<GetSearchShopListResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getShoppingList(params, new GSRetrofitCallback<>(callback));
    }

    public void getShoppingDetailById(GetShoppingDetailByIdRequestModel requestModel, final GSApiCallback<GetShoppingDetailByIdResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getShoppingDetail(params, new GSRetrofitCallback<>(callback));
    }

    /**
     * getDistrictGoodsInfoV6 reaches GSIApi.getSpecialGoodsList, and getSpecialGoods below reaches
     * getSpecialGoodsDetail.
     */
    public void getDistrictGoodsInfoV6(GetDistrictGoodsInfoV6RequestModel requestModel, final GSApiCallback<GetDistrictGoodsInfoV6ResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getSpecialGoodsList(params, new GSRetrofitCallback<>(callback));
    }

    public void getSpecialGoods(GetSpecialGoodsRequestModel requestModel, final GSApiCallback<GetSpecialGoodsResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getSpecialGoodsDetail(params, new GSRetrofitCallback<>(callback));
    }

    public void getSpecialFoodPageViewModel(GetSpecialFoodPageViewModelRequestModel requestModel, final GSApiCallback<GetSpecialFoodPageViewModelResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getSpecialFoodList(params, new GSRetrofitCallback<>(callback));
    }

    public void getSpecialFood(GetSpecialFoodRequestModel requestModel, final GSApiCallback<GetSpecialFoodResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getSpecialFood(params, new GSRetrofitCallback<>(callback));
    }

    public void getPoiImageList(GetPoiImageListRequestModel requestModel, final GSApiCallback<GetPoiImageListResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getPoiImageList(params, new GSRetrofitCallback<>(callback));
    }

    public void getMapItemOfV610(GetMapItemOfV610RequestModel requestModel, final GSApiCallback<GetMapItemOfV610ResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        // The map-item request is sent through searchPoiOnMap.
        api.searchPoiOnMap(params, new GSRetrofitCallback<>(callback));
    }

    public void getCyWikiList(GetCyWikiListRequestModel requestModel, final GSApiCallback<GetCyWikiListResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getCyWikiListRequest(params, new GSRetrofitCallback<>(callback));
    }

    public void getTravelList(GetTravelListForMobileRequestModel requestModel, final GSApiCallback<GetTravelListForMobileResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getTravelList(params, new GSRetrofitCallback<>(callback));
    }

    public void getTravelDetail(GetTravelDetailForMobileRequestModel requestModel, final GSApiCallback<GetTravelDetailForMobileResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getTravelDetail(params, new GSRetrofitCallback<>(callback));
    }

    public void getTravelReplyListByUid(GetTravelReplyListByUidRequestModel requestModel, final GSApiCallback<GetTravelReplyListByUidResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getTravelReplyList(params, new GSRetrofitCallback<>(callback));
    }

    public void addLike(AddLikeRequestModel requestModel, final GSApiCallback<AddLikeResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        // addLike sends through addTravelLike.
        api.addTravelLike(params, new GSRetrofitCallback<>(callback));
    }

    public void addTravelReplyByUid(AddTravelReplyByUidRequestModel requestModel, final GSApiCallback<AddTravelReplyByUidResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.addTravelReplyByUid(params, new GSRetrofitCallback<>(callback));
    }


    /**
     * The challenge-mission request and response models come from the gs.business package rather
     * than this app's model package, yet the request still has to be a BaseRequestModel for the
     * cast in buildParams to succeed.
     */
    public void getChallengeMissionList(GetChallengeMissionListRequestModel requestModel, final GSApiCallback<GetChallengeMissionListResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getChallengeMissionList(params, new GSRetrofitCallback<>(callback));
    }

    public void getChallengeMissionDetail(GetChallengeMissionDetailRequestModel requestModel, final GSApiCallback<GetChallengeMissionDetailResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getChallengeMissionDetail(params, new GSRetrofitCallback<>(callback));
    }

    public void getRecommendChallengeMissionList(GetRecommendChallengeMissionListRequestModel requestModel, final GSApiCallback<GetRecommendChallengeMissionListResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getRecommendChallengeMissionList(params, new GSRetrofitCallback<>(callback));
    }

    public void addInterestedChallengeMission(AddInterestedChallengeMissionRequestModel requestModel, final GSApiCallback<AddInterestedChallengeMissionResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.addInterestedChallengeMission(params, new GSRetrofitCallback<>(callback));
    }

    public void addChallengeComment(AddChallengeCommentRequestModel requestModel, final GSApiCallback<AddChallengeCommentResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.addChallengeComment(params, new GSRetrofitCallback<>(callback));
    }

    public void addChallengeCommentVote(AddChallengeCommentVoteRequestModel requestModel, final GSApiCallback<AddChallengeCommentVoteResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.addChallengeCommentVote(params, new GSRetrofitCallback<>(callback));
    }

    public void getBargainGoodsList(GetBargainGoodsListRequestModel requestModel, final GSApiCallback<GetBargainGoodsListResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        // The bargain-goods wrappers map onto GSIApi's getSpecialPrice methods: list, detail, info
        // list and info detail.
        api.getSpecialPriceList(params, new GSRetrofitCallback<>(callback));
    }

    public void getBargainGoodsDetail(GetBargainGoodsDetailRequestModel requestModel, final GSApiCallback<GetBargainGoodsDetailResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getSpecialPriceDetail(params, new GSRetrofitCallback<>(callback));
    }

    /**
     * Sends an empty map without calling buildParams, so no header, session id or auth goes with
     * this request; getDestinationDistrictList and getFeaturedDestinationList work the same way.
     */
    public void getBargainGoodsInfoList(final GSApiCallback<GetBargainGoodsInfoListResponseModel> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        api.getSpecialPriceInfoList(params, new GSRetrofitCallback<>(callback));
    }

    public void getBargainGoodsInfoDetail(GetBargainGoodsInfoDetailRequestModel requestModel, final GSApiCallback<GetBargainGoodsInfoDetailResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getSpecialPriceInfoDetail(params, new GSRetrofitCallback<>(callback));
    }

    public void getBargainGoodsListByIds(GetBargainGoodsListByIdsRequestModel requestModel, final GSApiCallback<GetBargainGoodsListByIdsResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getBargainGoodsListByIds(params, new GSRetrofitCallback<>(callback));
    }

    public void getCheaperGoodsList(GetCheaperGoodsListRequestModel requestModel, final GSApiCallback<GetCheaperGoodsListResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getCheaperGoodsList(params, new GSRetrofitCallback<>(callback));
    }

    public void getRecommendBargainGoodsList(GetRecommendBargainGoodsListRequestModel requestModel, final GSApiCallback<GetRecommendBargainGoodsListResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getRecommendBargainGoodsList(params, new GSRetrofitCallback<>(callback));
    }

    /**
     * Same header-less empty map as getBargainGoodsInfoList.
     */
    public void getDestinationDistrictList(final GSApiCallback<GetDestinationDistrictListResponseModel> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        api.getSpecialPriceDistrictList(params, new GSRetrofitCallback<>(callback));
    }

    public void saveCommentWriting(SaveCommentWritingRequestModel requestModel, final GSApiCallback<SaveCommentWritingResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        // The comment wrappers send through GSIApi names that differ from their own: saveComment,
        // getCommentList, isCommented and setCommentUserful.
        api.saveComment(params, new GSRetrofitCallback<>(callback));
    }

    public void getCommentResultInfo(GetCommentResultInfoRequestModel requestModel, final GSApiCallback<GetCommentResultInfoResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getCommentList(params, new GSRetrofitCallback<>(callback));
    }

    public void getCommentStatisticInfo(GetCommentStatisticInfoRequestModel requestModel, final GSApiCallback<GetCommentStatisticInfoResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getCommentStatisticInfo(params, new GSRetrofitCallback<>(callback));
    }


    public void isUserCommentPoi(GetUserIsCommentPoiRequestModel requestModel, final GSApiCallback<GetUserIsCommentPoiResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.isCommented(params, new GSRetrofitCallback<>(callback));
    }

    public void setUserful(SetUserfulRequestModel requestModel, final GSApiCallback<SetUserfulResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.setCommentUserful(params, new GSRetrofitCallback<>(callback));
    }

    public void getUserOwnerComment(GetUserOwnerCommentRequestModel requestModel, final GSApiCallback<GetUserOwnerCommentResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getUserOwnerComment(params, new GSRetrofitCallback<>(callback));
    }

    public void getMyComments(GetMyCommentsRequestModel requestModel, final GSApiCallback<GetMyCommentsResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getMyComments(params, new GSRetrofitCallback<>(callback));
    }

    public void getUserTotalCommentList(GetUserTotalCommentListRequestModel requestModel, final GSApiCallback<GetUserTotalCommentListResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getUserTotalCommentList(params, new GSRetrofitCallback<>(callback));
    }

    /**
     * Collection wrappers map onto doCollect, cancelCollect, getCollectList, getCollectDestList
     * and, further down, getCollectionjudge; each carries the stored auth in its header when a
     * user is logged in.
     */
    public void insertCollection(GSCollectionInsertRequestModel requestModel, final GSApiCallback<GSCollectionInsertResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.doCollect(params, new GSRetrofitCallback<>(callback));
    }

    public void cancelCollection(GSCollectionCancelRequestModel requestModel, final GSApiCallback<GSCollectionCancelResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.cancelCollect(params, new GSRetrofitCallback<>(callback));
    }

    public void queryCollection(GSCollectionQueryRequestModel requestModel, final GSApiCallback<GSCollectionQueryResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getCollectList(params, new GSRetrofitCallback<>(callback));
    }


    public void queryCollectionDestination(GSCollectionDestinationQueryRequestModel requestModel, final GSApiCallback<GSCollectionDestinationQueryResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getCollectDestList(params, new GSRetrofitCallback<>(callback));
    }

    public void appStartup(AppStartupRequestModel requestModel, final GSApiCallback<AppStartupResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        // The startup request goes through getAppStartup with the usual header.
        api.getAppStartup(params, new GSRetrofitCallback<>(callback));
    }

    public void getCyWikiByIds(GetCyWikiByIdsRequestModel requestModel, final GSApiCallback<GetCyWikiByIdsResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getCyWikiByIds(params, new GSRetrofitCallback<>(callback));
    }


    /**
     * Multipart upload through uploadApi, created on first use from GSModelDefines.uploadUrl.
     * width, height and file_size are passed on as strings exactly as the caller gives them, since
     * nothing here reads the image, and no buildParams call happens, so no header or auth is sent.
     */
    public void uploadImage(String pagepath, String image_path, String width, String height, String file_size, final GSApiCallback<UploadImageResponseModel> callback) {

        if (uploadApi == null) {
            uploadApi = createApi(GSModelDefines.uploadUrl);
        }

        // There is no existence check: a missing path still yields a TypedFile, and the failure
        // only appears when Retrofit reads the file during the request.
        File File = new File(image_path);
        // Declares a wildcard image MIME type for the part whatever the file's real format is.
        TypedFile photo = new TypedFile("image/*", File);

        // The fixed string arguments are passed positionally, so their order must match the
        // GSIApi.uploadImage parameter list exactly.
        uploadApi.uploadImage(pagepath, "1", "YOUR_UPLOAD_APP_KEY", "xxx", "1", "2", photo, "2", width, height, file_size, new GSRetrofitCallback<>(callback));

    }

    /**
     * Header-less empty map, as in getBargainGoodsInfoList.
     */
    public void getFeaturedDestinationList(final GSApiCallback<GetFeaturedDestinationListResponseModel> callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        api.getFeaturedDestinationList(params, new GSRetrofitCallback<>(callback));
    }

    public void getRecommendsTravelsList(GetRecommendsTravelsListRequestModel requestModel, final GSApiCallback<GetRecommendsTravelsListResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        // Another capitalised GSIApi method name, GetRecommendsTravelsList.
        api.GetRecommendsTravelsList(params, new GSRetrofitCallback<>(callback));
    }


    public void getDestimpress(DestimpressRequestModel requestModel, final GSApiCallback<DestimpressResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getDestimpress(params, new GSRetrofitCallback<>(callback));
    }

    public void getUserSubscribeByUserId(GetUserSubscribeByUserIdRequestModel requestModel, final GSApiCallback<GetUserSubscribeByUserIdResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getUserSubscribeByUserId(params, new GSRetrofitCallback<>(callback));
    }

    public void addUserSubscribe(AddUserSubscribeRequestModel requestModel, final GSApiCallback<AddUserSubscribeResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.addUserSubscribe(params, new GSRetrofitCallback<>(callback));
    }

    public void delUserSubscribe(DelUserSubscribeRequestModel requestModel, final GSApiCallback<DelUserSubscribeResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.delUserSubscribe(params, new GSRetrofitCallback<>(callback));
    }

    public void getUserSubscribeById(GetUserSubscribeByIdRequestModel requestModel, final GSApiCallback<GetUserSubscribeByIdResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getUserSubscribeById(params, new GSRetrofitCallback<>(callback));
    }

    /**
     * Header-only request, like getMainForNewApp.
     */
    public void getUserSubscribePush(final GSApiCallback<GetUserSubscribePushResponseModel> callback) {
        BaseRequestModel requestModel = new BaseRequestModel();
        Map<String, Object> params = buildParams(requestModel);
        api.getUserSubscribePush(params, new GSRetrofitCallback<>(callback));
    }

    public void getHighlightList(GetHighlightListRequestModel requestModel, final GSApiCallback<GetHighlightListResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getHighlightList(params, new GSRetrofitCallback<>(callback));
    }

    public void getTodayChatList(GetTodayChatListRequestModel requestModel, final GSApiCallback<GetTodayChatListResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        // The GSIApi names here use lower-case inner words: getTodayChatlist, addTodayChatshareit
        // and getUserTravelListbyuid.
        api.getTodayChatlist(params, new GSRetrofitCallback<>(callback));
    }

    public void addTodayChatShareit(AddTodayChatShareitRequestModel requestModel, final GSApiCallback<AddTodayChatShareitResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.addTodayChatshareit(params, new GSRetrofitCallback<>(callback));
    }

    public void getUserTravelListByUid(GetUserTravelListByUidRequestModel requestModel, final GSApiCallback<GetUserTravelListByUidResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getUserTravelListbyuid(params, new GSRetrofitCallback<>(callback));
    }


    public void judgeCollection(GSCollectionJudgeRequestModel requestModel, final GSApiCallback<GSCollectionJudgeResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getCollectionjudge(params, new GSRetrofitCallback<>(callback));
    }

    public void getBannerList(GetBannerListRequestModel requestModel, final GSApiCallback<GetBannerListResponseModel> callback) {
        Map<String, Object> params = buildParams(requestModel);
        api.getBannerList(params, new GSRetrofitCallback<>(callback));
    }

    /**
     * Downloads the file at url to the local path GSFilePathHelper derives from it. A null or
     * empty url reports "url is empty" through onError when a callback is given and does nothing
     * else; otherwise any old copy is deleted and a one-off proxy is built for the file's
     * directory.
     */
    public void downloadFile2(String url, GSICallBack<JSONArray, String> callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError("url is empty");
            }
        } else {
            String localPath = GSFilePathHelper.getDownloadPath(url);
            File file = new File(localPath);
            // The previous copy is deleted before the request starts, so it is gone even if the
            // download then fails.
            if (file.exists()) {
                file.delete();
            }
            // Splits at the last slash: for "a/b/c.json" the endpoint is "a/b" and filePath
            // "c.json". The url must contain a slash, since lastIndexOf returns -1 otherwise and
            // substring(0, -1) throws.
            int slashPosition = 0;
            slashPosition = url.lastIndexOf('/');
            String endPoint = url.substring(0, slashPosition);
            String filePath = url.substring(slashPosition + 1);


            // A fresh adapter for each download, with 120-second connect and read timeouts, longer
            // than the 30 seconds used by the API proxies, and no converter set.
            RestAdapter.Builder builder = new RestAdapter.Builder();
            builder.setEndpoint(endPoint);
            OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(120, TimeUnit.SECONDS);
            client.setReadTimeout(120, TimeUnit.SECONDS);
            builder.setClient(new OkClient(client));
            // Logging is FULL here whatever GSModelDefines.isDebug holds, unlike the proxies built
            // by createApi.
            builder.setLog(new AndroidLog(GSApiManager.class.getCanonicalName())).setLogLevel(RestAdapter.LogLevel.FULL);

            GSIApi gsiApi = builder.build().create(GSIApi.class);
            // FileDownloadCallback receives this manager, the target File and the caller's
            // callback.
            gsiApi.downloadFile(filePath, new FileDownloadCallback(this, file, callback));
        }
    }
}
