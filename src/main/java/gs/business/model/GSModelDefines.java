/*
 * Holds the service addresses for APIs, secure APIs, image upload and video upload as mutable
 * static fields, initialized from the constants above. When debugMode is set, applyDebugAddress
 * replaces them from saved preferences and points GSH5Url.BASE_HOST at a matching web host.
 * isNonProductionAddress then reports whether the API address differs from production.
 */
package gs.business.model;

import android.text.TextUtils;

import gs.business.common.GSH5Url;
import gs.business.common.GSPreferencesHelper;
import gs.business.utils.GSContextHolder;

public class GSModelDefines {

    /**
     * Must be true before applyDebugAddress is called, or that call changes nothing.
     */
    public static boolean debugMode = false;

    public static final String uatApiUrl = "http://gateway.uat.internal.example/restapi/soa2/";
    public static final String fwsApiUrl = "http://gateway.fws.internal.example/restapi/soa2/";
    public static final String prodApiUrl = "https://m.travel.example/restapi/soa2/";

    public static final String uatHttpsApiUrl = "https://gateway.uat.internal.example/restapi/soa2/";
    public static final String fwsHttpsApiUrl = "https://gateway.fws.internal.example/restapi/soa2/";

    public static final String secHttpsApiUrl = "https://sec-m.travel.example/restapi/soa2/";

    public static final String uatImageUploadUrl = "http://imgupload.uat.internal.example/uploadphotosvc/photoupload.ashx";
    public static final String imageUploadUrl = "http://imgupload.travel.example/uploadphotosvc/photoupload.ashx";

    public static final String fatVideoUploadUrl = "http://streamupload.fat.internal.example/VideoUpload";
    public static final String videoUploadUrl = "http://streamupload.fat.internal.example/VideoUpload";

    public static String apiBaseUrl = prodApiUrl;
    public static String secApiBaseUrl = secHttpsApiUrl;

    public static String imageUploadBaseUrl = imageUploadUrl;
    public static String videoUploadBaseUrl = fatVideoUploadUrl;

    public static void applyDebugAddress() {
        if(debugMode){
            // A saved "debug_address" replaces the API base. An empty or missing value falls back
            // to production and also resets the web host.
            apiBaseUrl = GSPreferencesHelper.getInstance(GSContextHolder.context).getString("debug_address");
            if (TextUtils.isEmpty(apiBaseUrl)) {
                apiBaseUrl = prodApiUrl;
                GSH5Url.BASE_HOST = "https://m.travel.example";
            }
            // Defaults to 3 when nothing is saved. A value of 1 picks the fws set, 2 the uat set,
            // and 3 the production set. Any other value leaves the secure, upload and host fields
            // unchanged. apiBaseUrl is set only by the step above, independently of this choice.
            int selectType = GSPreferencesHelper.getInstance(GSContextHolder.context).getInt("debug_address_checked", 3);// 默认正式
            if (selectType == 1) {
                secApiBaseUrl = fwsHttpsApiUrl;
                imageUploadBaseUrl = uatImageUploadUrl;
                videoUploadBaseUrl = fatVideoUploadUrl;
                GSH5Url.BASE_HOST = "http://m.fat.internal.example";
            } else if(selectType == 2){
                // uat
                secApiBaseUrl = uatHttpsApiUrl;
                imageUploadBaseUrl = uatImageUploadUrl;
                videoUploadBaseUrl = fatVideoUploadUrl;
                GSH5Url.BASE_HOST = "http://m.uat.internal.example";
            } else if(selectType == 3) {
                secApiBaseUrl = secHttpsApiUrl;
                imageUploadBaseUrl = imageUploadUrl;
                videoUploadBaseUrl = fatVideoUploadUrl;
                GSH5Url.BASE_HOST = "https://m.travel.example";
            }
        }
    }

    public static boolean isNonProductionAddress() {
        // Compares only apiBaseUrl, so a choice that changes only the secure or upload addresses
        // still reports production.
        return !apiBaseUrl.equals(prodApiUrl);
    }
}
