/*
 * Starts third-party sign-in for Weibo, WeChat, QQ and Renren from one lazily created singleton
 * that keeps the most recent caller's Context. Each start method first writes the chosen provider
 * into the static trdType, then either calls into a provider SDK or opens an activity. The Weibo,
 * QQ and Renren web paths each build an authorization URL, check the INTERNET permission, store
 * the URL in the target activity's static URL field and launch that activity without history.
 * Provider credentials and redirect addresses live in mutable static fields, so they must be
 * assigned before any start method runs.
 */
package ctrip.business.login.thirdLogin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.sso.SsoHandler;
import com.weibo.sdk.android.util.Utility;

import ctrip.business.base.enumclass.LoginEntranceEnum;
import ctrip.business.login.businessmodel.ThirdPary_SourceType;
import ctrip.business.login.view.interfaces.ThirdDialogListener;

import java.util.Date;
import java.util.UUID;

public class ThirdLoginUtil {
	/**
	 * Being non-negative, this code makes authorize try single sign-on before falling back to the
	 * web page.
	 */
	public static final int DEFAULT_AUTH_ACTIVITY_CODE = 32973;
	/**
	 * Comma-separated Weibo scope, passed to Weibo.getInstance in authorizeWeibo.
	 */
	public static final String SCOPE = 
			"email,direct_messages_read,direct_messages_write,"
			+"friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
			+"follow_app_official_microblog," +
			"invitation_write";
	private SharedPreferences mSharePreference;
	/**
	 * Preference keys for stored Weibo tokens; the start methods read these from the default
	 * SharedPreferences.
	 */
	public static final String WB_OPEN_ID	    		= "wb_openid";
	public static final String WB_ACCESS_TOKEN  		= "wb_access_token";
	public static final String WB_REFRESH_TOKEN 		= "wb_refresh_token";
	public static final String WB_EXPIRES_IN  			= "wb_expires_in";
	public static final String WB_ACCESS_TOKEN_INIAL_TIME = "wb_access_token_time";
	public static final String WB_CODE 	   		= "wb_code";
	
	public static final String QQ_OPEN_ID	    		= "qq_openid";
	public static final String QQ_ACCESS_TOKEN  		= "qq_access_token";
	public static final String QQ_REFRESH_TOKEN 		= "qq_refresh_token";
	public static final String QQ_EXPIRES_IN  			= "qq_expires_in";
	public static final String QQ_ACCESS_TOKEN_INIAL_TIME = "qq_access_token_time";
	public static final String QQ_CODE 	   				= "qq_code";
	public static final String QQ_AUTH_CODE 	   		= "qq_auth_code";
	
	public static final String RR_OPEN_ID	    		= "rr_openid";
	public static final String RR_ACCESS_TOKEN  		= "rr_access_token";
	public static final String RR_REFRESH_TOKEN 		= "rr_refresh_token";
	public static final String RR_EXPIRES_IN  			= "rr_expires_in";
	public static final String RR_ACCESS_TOKEN_INIAL_TIME = "rr_access_token_time";
	public static final String RR_CODE 	   				= "rr_code";	
	public static final String ACCESS_TOKEN	    		= "access_token";
	public static final String REFRESH_TOKEN 			= "refresh_token";
	public static final String EXPIRES_IN  				= "expires_in";
	public static final String CODE 					= "code";
	public static final String OPEN_ID					= "openid";

	public static String SINAWB_APP_ID = "";
	public static String SINAWB_APP_KEY = ""; 
	public static String REDIRECTURL = "";
	public static final String URL_OAUTH2_ACCESS_AUTHORIZE = "https://api.weibo.com/oauth2/authorize";
	/**
	 * Bracketed tokens in these URL templates are placeholders meant to be swapped with
	 * String.replace, as startQQDialogAuth does for its template.
	 */
	public static final String WB_URL_OAUTH2_ACCESSTOKEN = "https://api.weibo.com/oauth2/access_token?client_id=[YOUR_CLIENT_ID]&client_secret=[YOUR_CLIENT_SECRET]&grant_type=authorization_code&" +
			"redirect_uri=[YOUR_REGISTERED_REDIRECT_URI]&code=[CODE]";
	
	public static String WEIXIN_APP_ID = "";
	
	public static String QQ_APP_ID = "";
	public static String QQ_APP_KEY = ""; 
	public static String QQ_APP_REDIRECTURL = "";
	public static final String QQ_SCOPE = "get_user_info";
	public static final String 	QQ_PACKAGE_NAME = "com.tencent.mobileqq";
	public static final String QQ_URL_OAUTH2_AUTHORIZATION_CODE = "https://graph.qq.com/oauth2.0/authorize?response_type=code&client_id=[YOUR_APPID]&redirect_uri=[YOUR_REDIRECT_URI]&scope=[THE_SCOPE]" +
	"&state=test";
	public static final String QQ_URL_OAUTH2_ACCESSTOKEN = "https://graph.qq.com/oauth2.0/token?grant_type=authorization_code&client_id=[YOUR_APPID]&client_secret=[YOUR_APP_Key]&code=[The_AUTHORIZATION_CODE]" +
			"&state=test&redirect_uri=[YOUR_REDIRECT_URI]";
	public static final String QQ_URL_OAUTH2_OPENID = "https://graph.qq.com/oauth2.0/me?access_token=[YOUR_ACCESS_TOKEN]";
	public static final String QQ_URL_GET_USER_INFO = "https://graph.qq.com/user/get_user_info?access_token=[YOUR_ACCESS_TOKEN]&oauth_consumer_key=[YOUR_APPID]&openid=[YOUR_OPENID]";
	
	/**
	 * Process-wide singleton, created on the first getInstance call.
	 */
	private static ThirdLoginUtil instance = null;
	private Context mContext = null;
	
	private Oauth2AccessToken mAccessToken;
	private SsoHandler mSsoHandler;
	private Weibo mWeibo;
	private IWeiboShareAPI mWeiboAPI = null;
	/**
	 * Shared WeChat API handle, created lazily by isWXAppInstalled or getIWXAPI and bound to
	 * whichever Context was current at that moment.
	 */
	private IWXAPI mApi;
	private static final int WEIBO_MULTIPLE_MESSAGE_MINI_API_LEVEL = 10351;
	private static final int THUMB_SIZE = 100;

	private ThirdDialogListener mAuthDialogListener;
	
	/**
	 * Records the provider chosen by the most recent start call; every start method overwrites it.
	 */
	public static ThirdPary_SourceType trdType = ThirdPary_SourceType.netease;
	public static LoginEntranceEnum loginEntranceEnum = LoginEntranceEnum.LoginMask;
	
	public static String accessToken = "";
	
	private boolean bNewContentWindow = false;
	public boolean bNoticeFriend = false;
	public static final String RENREN_APP_ID = "YOUR_RENREN_APP_ID";
	public static final String RENREN_URL_OAUTH2_AUTHORIZATION_CODE = "https://graph.renren.com/oauth/authorize?client_id=[YOUR_API_KEY]&redirect_uri=[YOUR_CALLBACK_URL]&response_type=code&display=touch" +
	"&x_renew=true";
	public static final String RENREN_URL_OAUTH2_ACCESSTOKEN = "https://graph.renren.com/oauth/token?grant_type=authorization_code&client_id=[YOUR_API_KEY]&redirect_uri=[YOUR_CALLBACK_URL]&client_secret=[YOUR_SECRET_KEY]&code=[The_AUTHORIZATION_CODE]";
	public static final String WEIBO_SERVER = "https://upload.api.weibo.com/";
	
	public ThirdLoginUtil(Context context) {
		super();
		mContext = context;
	}
	
	/**
	 * Not synchronized. A caller passing a different Context replaces the stored one, so later
	 * launches and preference reads use the newest caller's Context.
	 */
	public static ThirdLoginUtil getInstance(Context context){
		if(instance == null) {
			instance = new ThirdLoginUtil(context);
		}
		if(!instance.mContext.equals(context)) {
			instance.mContext = context;
		}
		return instance;
	}
	
	/**
	 * Creates the WeChat API handle on first use, so this and getIWXAPI share one instance.
	 */
	public boolean isWXAppInstalled(){
		if (this.mApi == null) {
			this.mApi = WXAPIFactory.createWXAPI(mContext, WEIXIN_APP_ID);
		}
		return this.mApi.isWXAppInstalled();
	}
		
	public IWXAPI getIWXAPI()
	{
		if (this.mApi == null) {
			this.mApi = WXAPIFactory.createWXAPI(mContext,
					WEIXIN_APP_ID);
		}
		return mApi;
	}
	
	public void startWeixin(){
		ThirdLoginUtil.trdType = ThirdPary_SourceType.wechat_you;
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		// A fresh random state is sent with each request, so every authorization request carries
		// its own value.
		req.state = UUID.randomUUID().toString();
		req.openId = WEIXIN_APP_ID;
		mApi = getIWXAPI();
		// The app id is registered with the API before the request is sent.
		mApi.registerApp(WEIXIN_APP_ID);
		mApi.sendReq(req);
	}
	
	public void startWeibo(){
		ThirdLoginUtil.trdType = ThirdPary_SourceType.sina;
		mSharePreference = PreferenceManager.getDefaultSharedPreferences(mContext);
		String wb_id = mSharePreference.getString(this.WB_OPEN_ID, "");
		String wb_token = mSharePreference.getString(this.WB_ACCESS_TOKEN, "");
		long  wb_expires_in =mSharePreference.getLong(this.WB_EXPIRES_IN, 0);
		// The stored time is divided by 1000, which gives seconds only if it was saved in
		// milliseconds.
		long wb_access_token_time = mSharePreference.getLong(this.WB_ACCESS_TOKEN_INIAL_TIME, 0)/1000;
		long cur_time = new Date().getTime();
		// Remaining lifetime in seconds. For example, expires_in 7200, stored time 1,000,000,000
		// ms (1,000,000 s) and now 1,003,600,000 ms (1,003,600 s) give 7200 + 1,000,000 −
		// 1,003,600 = 3600.
		long exp_in_time = wb_expires_in+ wb_access_token_time - cur_time/1000;
		// isWebViewAuthorized is true only when the Weibo app is not installed. So an installed
		// app leads to WeiBoEntryActivity, and otherwise the flow goes straight to web
		// authorization with no listener.
		boolean isAuthorized = isWebViewAuthorized();
		if(!isAuthorized)
        {
            Intent intent = new Intent(mContext, WeiBoEntryActivity.class);
            mContext.startActivity(intent);
        }else{
        	this.authorizeWeibo(null);
        }
	}
	
	public void authorizeWeibo(final ThirdDialogListener listener) {
		// Builds the Weibo client from the static app id, redirect and scope, so these must be set
		// before this call.
		this.mWeibo = Weibo.getInstance(this.SINAWB_APP_ID, this.REDIRECTURL,this.SCOPE);
		this.authorize(listener);
	}
	
	private void authorize(final ThirdDialogListener listener) {	
		// An empty permission array means startDialogAuth adds only its fixed scope parameter.
		this.authorize(new String[]{}, DEFAULT_AUTH_ACTIVITY_CODE,listener);
	}
	
	private void authorize(final String[] permissions, final int activityCode, 
			final ThirdDialogListener listener) {
		
		// The listener is stored before either authorization path starts.
		this.mAuthDialogListener = listener;
		boolean singleSignOnStarted = false;
		
		if (activityCode >= 0) {
			singleSignOnStarted = this.startSingleSignOn(this.SINAWB_APP_ID, permissions, activityCode);
		}
		
		// Fall back to the web authorization page when single sign-on did not start
		if (activityCode < 0 || !singleSignOnStarted) {
			this.startDialogAuth(permissions);
		}
	}
	
	private void startDialogAuth(final String[] permissions) {
		
		WeiboParameters params = new WeiboParameters();
		// A non-empty array such as {"email"} would add a second scope entry next to the fixed one
		// at the end. The empty array from authorize adds nothing here.
		if (permissions.length > 0) {
			params.add("scope", TextUtils.join(",", permissions));
		}
		// CookieSyncManager needs a created instance before the web authorization page uses
		// cookies.
		CookieSyncManager.createInstance(mContext);
		
		params.add("client_id", this.SINAWB_APP_ID);
		params.add("response_type", "code");
		params.add("redirect_uri", this.REDIRECTURL);
		params.add("display", "mobile");
		params.add("scope", "follow_app_official_microblog");

		// An access token is attached only when one is held and its session is valid.
		if (this.mAccessToken != null && this.mAccessToken.isSessionValid()) {
			params.add("access_token", this.mAccessToken.getToken());
		}
		
		String url = URL_OAUTH2_ACCESS_AUTHORIZE + "?" + Utility.encodeUrl(params);
		// Without INTERNET permission nothing is launched, and an error message is passed to
		// Utility.showAlert instead.
		if (mContext.checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
			Utility.showAlert(mContext, "Error", "Application requires permission to access the Internet");
		} else {
			Intent intent = new Intent(mContext, WeiBoAuthorizeActivity.class);		
			// The URL reaches the activity through a static field rather than an intent extra, so
			// it must be assigned before startActivity.
			WeiBoAuthorizeActivity.URL = url;
			// NO_HISTORY keeps the authorization page off the back stack once the user leaves it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);			
			mContext.startActivity(intent);
		}
	}

	// Single sign-on is not supported; always reports that it did not start
	private boolean startSingleSignOn(final String applicationId, final String[] permissions,
			final int activityCode) {
		return false;
	}
	public void startQQ(){
		ThirdLoginUtil.trdType = ThirdPary_SourceType.qq;
		mSharePreference = PreferenceManager.getDefaultSharedPreferences(mContext);
		String qq_id = mSharePreference.getString(QQ_OPEN_ID, "");
		String qq_token = mSharePreference.getString(QQ_ACCESS_TOKEN, "");
		long  qq_expires_in =mSharePreference.getLong(QQ_EXPIRES_IN, 0);
		// Same seconds arithmetic as startWeibo, read from the QQ keys.
		long qq_access_token_time = mSharePreference.getLong(QQ_ACCESS_TOKEN_INIAL_TIME, 0)/1000;
		long cur_time = new Date().getTime();
		long exp_in_time = qq_expires_in+ qq_access_token_time - cur_time/1000;
		// Every call opens QQSSOEntryActivity, whatever tokens are stored.
		Intent intent = new Intent(mContext, QQSSOEntryActivity.class);
        mContext.startActivity(intent);
	}

	private void startQQDialogAuth()
	{
		CookieSyncManager.createInstance(mContext);
		// Fills the app id, redirect and scope placeholders; the remaining query parameters stay
		// as written in the template.
		String url = QQ_URL_OAUTH2_AUTHORIZATION_CODE.replace("[YOUR_APPID]", QQ_APP_ID).replace("[YOUR_REDIRECT_URI]", QQ_APP_REDIRECTURL).replace("[THE_SCOPE]", QQ_SCOPE);
		// Same permission check and static-URL launch as the Weibo web path, aimed at
		// QQAuthorizeActivity.
		if (mContext.checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
			Utility.showAlert(mContext, "Error", "Application requires permission to access the Internet");
		} else {
			Intent intent = new Intent(mContext, QQAuthorizeActivity.class);		
			QQAuthorizeActivity.URL = url;
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);			
			mContext.startActivity(intent);
		}
	}
	public void startRenRen(){
		ThirdLoginUtil.trdType = ThirdPary_SourceType.renren;
		mSharePreference = PreferenceManager.getDefaultSharedPreferences(mContext);
		String rr_id = mSharePreference.getString(this.RR_OPEN_ID, "");
		String rr_token = mSharePreference.getString(this.RR_ACCESS_TOKEN, "");
		long  rr_expires_in =mSharePreference.getLong(this.RR_EXPIRES_IN, 0);
		long rr_access_token_time = mSharePreference.getLong(this.RR_ACCESS_TOKEN_INIAL_TIME, 0)/1000;
		long cur_time = new Date().getTime();
		// Same seconds arithmetic as startWeibo, read from the Renren keys; the web dialog is then
		// always opened.
		long exp_in_time = rr_expires_in+ rr_access_token_time - cur_time/1000;
		startRenRenDialogAuth();
	}
	
	private void startRenRenDialogAuth()
	{
		CookieSyncManager.createInstance(mContext);
		// The callback placeholder takes REDIRECTURL, the same redirect field the Weibo flow uses.
		String url = RENREN_URL_OAUTH2_AUTHORIZATION_CODE.replace("[YOUR_API_KEY]", "").replace("[YOUR_CALLBACK_URL]", REDIRECTURL);
		if (mContext.checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
			Utility.showAlert(mContext, "Error", "Application requires permission to access the Internet");
		} else {
			// Launched like the other web paths: the URL goes through RenRenAuthorizeActivity's
			// static field, with NO_HISTORY set.
			Intent intent = new Intent(mContext, RenRenAuthorizeActivity.class);		
			RenRenAuthorizeActivity.URL = url;
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);			
			mContext.startActivity(intent);
		}
	}
	
	private boolean isWebViewAuthorized()
    {
        // Recreates the Weibo share API on each call, using the current Context and app id.
        mWeiboAPI = WeiboShareSDK.createWeiboAPI(mContext, SINAWB_APP_ID);
        // Inverts the install check: true means the Weibo app is absent, so web authorization is
        // needed.
        return !mWeiboAPI.isWeiboAppInstalled();        
    }
	
	private boolean isPkgInstalled(String pkgName){  
        PackageInfo pkgInfo = null;  
        try {  
            // A missing package throws NameNotFoundException, which is caught, so pkgInfo stays
            // null and the method returns false.
            pkgInfo = mContext.getPackageManager().getPackageInfo(pkgName, 0);  
        } catch (PackageManager.NameNotFoundException e) {  
            e.printStackTrace();  
        }  
        if (pkgInfo == null) {  
        	return false;  
        } else {  
        	return true;  
        }  	
	}
}
