/*
 * Builds a six-entry share sheet (Weibo, WeChat, WeChat Moments, QQ, Qzone, copy) on top of the
 * Umeng social SDK, and produces the per-platform share texts that feed it. Each sheet method
 * calls initSocialSdk first. That call reads the static app ids and keys and registers the
 * platform handlers. The sheet method then fills a GSAlertDialogGridView with the same six items
 * and hands the caller's arrays to a click listener class. All content arrays share one index
 * order: 0 to 5, matching sheet items 1 to 6, and the sheet methods ignore a null array or one
 * shorter than six. The build methods read templates from GSContextHolder.context, format them
 * with the default locale, and return six-slot String arrays or ShareModel sets for those sheets.
 */
package gs.business.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SnsAccount;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import gs.business.R;
import gs.business.common.GSICallBack;
import gs.business.view.widget.dialog.GSAlertDialogGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * 分享相关
 */
public class GSShareHelper {

    /**
     * Every getUMSocialService lookup in this class passes this key. The Sina SSO handler set in
     * initSocialSdk, the authorization calls and the user-info call therefore all use the service
     * registered under this one name.
     */
    public static final String SHARE_SERVICE_NAME = "com.umeng.share";
    /**
     * Public and non-final, so any caller can reassign it at runtime.
     */
    public static String DEFAULT_IMAGE_URL = "http://images.example/share/default.jpg";
    /**
     * Static and overwritten on every shareImageToMedia call. It holds only the image of the most
     * recent image share, shared by all callers of the class.
     */
    static UMImage shareImage;
    /**
     * initSocialSdk reads these at call time to build the WeChat and QQ handlers. They must be
     * assigned before any method that calls initSocialSdk, and a later change only takes effect on
     * the next such call.
     */
    public static String weixinAppId, weixinAppSecret, qqAppId, qqAppKey;

    /**
     * Registers the Sina SSO handler on the shared service config, then adds WeChat, WeChat
     * Moments, QQ and Qzone handlers to the SDK. Every sheet method and authorizePlatform call
     * this again before use. The handlers are therefore rebuilt each time with the Activity passed
     * in and the current static ids.
     */
    public static void initSocialSdk(Activity activity) {
        //        设置sina sso
        UMServiceFactory.getUMSocialService(SHARE_SERVICE_NAME)
                .getConfig()
                .setSsoHandler(new SinaSsoHandler());
        //        weixin
        UMWXHandler wxHandler = new UMWXHandler(activity, weixinAppId, weixinAppSecret);
        // Plain WeChat chat handler. A second handler with the same id and secret follows for
        // Moments.
        wxHandler.addToSocialSDK();

        // A separate instance is needed for Moments, marked by setToCircle(true). Calling
        // setToCircle on wxHandler instead would turn the chat handler into the Moments one.
        UMWXHandler weixinFriendHandler = new UMWXHandler(activity, weixinAppId, weixinAppSecret);
        weixinFriendHandler.setToCircle(true);
        weixinFriendHandler.addToSocialSDK();
        //        qq
        UMQQSsoHandler qqHandler = new UMQQSsoHandler(activity, qqAppId, qqAppKey);
        qqHandler.addToSocialSDK();

        // qzone
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, qqAppId, qqAppKey);
        qZoneSsoHandler.addToSocialSDK();
    }

    /**
     * 补全http前缀, 空地址返回空串
     *
     * @param url
     * @return
     */
    static String ensureHttpPrefix(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.trim().startsWith("http")) {
                url = "http://" + url;
            }
        } else {
            url = "";
        }
        return url;
    }

    /**
     * 有回调接口使用
     *
     * @param activity
     * @param shareContent
     */
    public static void showShareSheetWithCallback(final Activity activity,
                                                  ShareModel[] shareContent,
                                                  final String imageUrl, final String targetUrl,
                                                  ICallBack<SocializeEntity, Integer> callBack) {
        // Null, or fewer than six entries, returns silently: no SDK setup and no dialog. Longer
        // arrays pass this check and are handed on whole.
        if (shareContent == null || shareContent.length < 6) {
            return;
        }
        // Runs before the dialog is built, so the platform handlers are registered by the time the
        // sheet is visible.
        initSocialSdk(activity);
        // Six items in a fixed order: Weibo, WeChat, Moments, QQ, Qzone, copy. The last
        // constructor argument runs 1 to 6 and lines up with content indexes 0 to 5. The other
        // numeric arguments are the same for every item except the fourth, colour-valued one.
        ArrayList<GSAlertDialogGridView.SheetItem> items = new ArrayList<>();
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_weibo),
                R.drawable.icon_share_weibo, 95, 0xffff0000, 0xff888888, 1));
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_weixin),
                R.drawable.icon_share_weixin, 95, Color.parseColor("#23b43b"),
                0xff888888, 2));
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_weixin_circle),
                R.drawable.icon_share_weixin_friends, 95, Color.parseColor("#ffffff"),
                0xff888888, 3));
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_qq), R.drawable.icon_share_qq,
                95, Color.parseColor("#46b7f1"), 0xff888888, 4));
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_qzone),
                R.drawable.icon_share_qq_space, 95, Color.parseColor("#2380dc"),
                0xff888888, 5));
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_copy),
                R.drawable.icon_share_copy, 95, Color.parseColor("#45d0dc"), 0xff888888, 6));

        // setItems pairs the six items with ShareWithCallBackGridListener. That listener is given
        // the Activity, the image URL, the content array, the target URL and the caller's
        // callBack.
        GSAlertDialogGridView gvTravels = new GSAlertDialogGridView(activity);
        gvTravels.setItems(items, new ShareWithCallBackGridListener(
                activity, imageUrl, shareContent, targetUrl, callBack));
        gvTravels.show();
    }

    /**
     * 展示分享
     *
     * @param activity
     * @param shareContent
     * @param imageResId
     * @param targetUrl
     */
    public static void showShareSheetWithIndex(final Activity activity,
                                               ShareModel[] shareContent,
                                               final int imageResId, final String targetUrl) {
        // Same guard as showShareSheetWithCallback: a null array or one shorter than six shows
        // nothing.
        if (shareContent == null || shareContent.length < 6) {
            return;
        }
        initSocialSdk(activity);
        // The item list here matches the other three sheet methods item for item. A change to one
        // list must be repeated in all four, or item positions stop matching the content indexes
        // their listeners get.
        ArrayList<GSAlertDialogGridView.SheetItem> items = new ArrayList<>();
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_weibo),
                R.drawable.icon_share_weibo, 95, 0xffff0000, 0xff888888, 1));
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_weixin),
                R.drawable.icon_share_weixin, 95, Color.parseColor("#23b43b"),
                0xff888888, 2));
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_weixin_circle),
                R.drawable.icon_share_weixin_friends, 95, Color.parseColor("#ffffff"),
                0xff888888, 3));
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_qq), R.drawable.icon_share_qq,
                95, Color.parseColor("#46b7f1"), 0xff888888, 4));
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_qzone),
                R.drawable.icon_share_qq_space, 95, Color.parseColor("#2380dc"),
                0xff888888, 5));
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_copy),
                R.drawable.icon_share_copy, 95, Color.parseColor("#45d0dc"), 0xff888888, 6));

        // This variant carries the image as an int resource id rather than a URL. It goes to
        // ShareGridListener together with the content array and target URL.
        GSAlertDialogGridView gvTravels = new GSAlertDialogGridView(activity);
        gvTravels.setItems(items, new ShareGridListener(activity, imageResId,
                shareContent, targetUrl));
        gvTravels.show();
    }

    /**
     * 展示分享
     *
     * @param activity
     * @param shareContent
     * @param targetUrl
     */
    public static void showShareSheet(final Activity activity, ShareModel[] shareContent,
                                      final String targetUrl) {
        // Same six-entry guard; nothing is set up or shown for shorter or null input.
        if (shareContent == null || shareContent.length < 6) {
            return;
        }
        initSocialSdk(activity);
        ArrayList<GSAlertDialogGridView.SheetItem> items = new ArrayList<>();
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_weibo),
                R.drawable.icon_share_weibo, 95, 0xffff0000, 0xff888888, 1));
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_weixin),
                R.drawable.icon_share_weixin, 95, Color.parseColor("#23b43b"),
                0xff888888, 2));
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_weixin_circle),
                R.drawable.icon_share_weixin_friends, 95, Color.parseColor("#ffffff"),
                0xff888888, 3));
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_qq), R.drawable.icon_share_qq,
                95, Color.parseColor("#46b7f1"), 0xff888888, 4));
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_qzone),
                R.drawable.icon_share_qq_space, 95, Color.parseColor("#2380dc"),
                0xff888888, 5));
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_copy),
                R.drawable.icon_share_copy, 95, Color.parseColor("#45d0dc"), 0xff888888, 6));

        // No image of any kind is supplied on this path. ShareItemClickListener gets only the
        // Activity, the content array and the target URL.
        GSAlertDialogGridView gvTravels = new GSAlertDialogGridView(activity);
        gvTravels.setItems(items,
                new ShareItemClickListener(activity, shareContent, targetUrl));
        gvTravels.show();
    }

    /**
     * 每个平台各自的内容, 不带图片
     *
     * @param activity
     * @param title
     * @param des
     * @param targetUrl
     */
    public static void showShareDialogWithContents(final Activity activity, String title,
                                                   final String[] des, final String targetUrl) {
        // Delegates with "" as the image URL, so the deprecated showShareDialogWithTexts still
        // does the work. des must be non-null, because that method reads des.length before any
        // check.
        showShareDialogWithTexts(activity, title, des, "", targetUrl);
    }

    /**
     * 所有平台使用同一内容
     *
     * @param title
     * @param des
     * @param targetUrl
     * @param activity
     */
    public static void showShareDialog(final Activity activity, final String title,
                                       final String des, final String imageUrl,
                                       final String targetUrl) {
        // Six references to the same text, one per sheet position. The array is always six long,
        // so even a null des passes the later length check, and every slot is then null.
        String[] texts = new String[]{des, des, des, des, des, des};
        showShareDialogWithTexts(activity, title, texts, imageUrl, targetUrl);
    }

    /**
     * One text per platform, in the order of showShareDialogWithTexts.
     */
    public static void showShareDialog(final Activity activity, final String title,
                                       final String[] des, final String imageUrl,
                                       final String targetUrl) {
        // Straight delegation. des must be non-null and should hold six entries in sheet order, or
        // showShareSheetWithMedia returns without a sheet.
        showShareDialogWithTexts(activity, title, des, imageUrl, targetUrl);
    }

    /**
     * 自定义分享内容<br/>
     * des中顺序为:0.weibo,1.weixin,2.weixin_circle,3.qq,4.qq_space,5.copy
     *
     * @param title      标题
     * @param des        内容
     * @param imageUrl   图片地址
     * @param targetUrl  目标地址
     * @param activity   activity
     */
    @Deprecated
    public static void showShareDialogWithTexts(final Activity activity, String title,
                                                final String[] des, final String imageUrl,
                                                final String targetUrl) {
        // The three arrays are sized by des.length, so titles, urls and targetUrls line up index
        // by index with des. A null des throws a NullPointerException here, before
        // showShareSheetWithMedia's guard is reached.
        String[] titles = new String[des.length];
        String[] urls = new String[des.length];
        String[] targetUrls = new String[des.length];
        // toArray(titles) copies the six values into titles when it has room. With des.length 6,
        // all six slots are filled. With des.length 8, slots 0 to 5 are filled, slot 6 is set to
        // null and slot 7 stays null. With fewer than six slots, toArray returns a new array that
        // is discarded, but showShareSheetWithMedia's length check then stops the call anyway.
        Arrays.asList(title, title, title, title, title, title).toArray(titles);
        Arrays.asList(imageUrl, imageUrl, imageUrl, imageUrl, imageUrl, imageUrl).toArray(urls);
        Arrays.asList(targetUrl, targetUrl, targetUrl, targetUrl, targetUrl, targetUrl).toArray(targetUrls);
        // Bitmap is null: shares started from this text path carry no in-memory image.
        showShareSheetWithMedia(activity, titles, des, urls, targetUrls, null);
    }

    /**
     * @param activity
     * @param titles     标题
     * @param des        内容
     * @param imageUrl   分享图片url
     * @param targetUrl  分享目标
     * @param bitmap     图片bitmap
     */
    public static void showShareSheetWithMedia(final Activity activity,
                                               final String[] titles,
                                               final String[] des,
                                               final String[] imageUrl,
                                               final String[] targetUrl,
                                               Bitmap bitmap) {
        // Only des is checked. titles, imageUrl and targetUrl are passed on exactly as given, so
        // their lengths and nulls are up to the caller.
        if (des == null || des.length < 6) {
            return;
        }
        // Same registration step as the other sheet methods, called through the class name.
        GSShareHelper.initSocialSdk(activity);
        ArrayList<GSAlertDialogGridView.SheetItem> items = new ArrayList<>();
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_weibo),
                R.drawable.icon_share_weibo, 95, 0xffff0000, 0xff888888, 1));
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_weixin),
                R.drawable.icon_share_weixin, 95, Color.parseColor("#23b43b"),
                0xff888888, 2));
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_weixin_circle),
                R.drawable.icon_share_weixin_friends, 95, Color.parseColor("#ffffff"),
                0xff888888, 3));
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_qq), R.drawable.icon_share_qq,
                95, Color.parseColor("#46b7f1"), 0xff888888, 4));
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_qzone),
                R.drawable.icon_share_qq_space, 95, Color.parseColor("#2380dc"),
                0xff888888, 5));
        items.add(new GSAlertDialogGridView.SheetItem(
                activity.getString(R.string.share_to_copy),
                R.drawable.icon_share_copy, 95, Color.parseColor("#45d0dc"), 0xff888888, 6));

        // ShareArrayItemClickListener receives the four parallel arrays and the optional bitmap,
        // which may be null.
        GSAlertDialogGridView gvTravels = new GSAlertDialogGridView(activity);
        gvTravels.setItems(items, new ShareArrayItemClickListener(activity,
                imageUrl, titles, des, targetUrl, bitmap));
        gvTravels.show();
    }

    /**
     * 分享图片到平台
     *
     * @param service
     * @param context
     * @param media
     * @param content
     * @param desc
     */
    static void shareImageToMedia(final UMSocialService service, Context context,
                                  final SHARE_MEDIA media, final String content,
                                  final Bitmap desc) {
        // Built and stored before the switch, so shareImage is replaced even when media matches no
        // case and nothing is posted. A null desc is passed straight into the UMImage constructor.
        shareImage = new UMImage(context, desc);
        // Each of the five handled platforms gets its own content class with the image attached,
        // set on the service, then posted through postShare. Any other SHARE_MEDIA value, for
        // example a copy action, leaves the service content untouched and posts nothing.
        switch (media) {
            case WEIXIN:
                WeiXinShareContent weiXinShareContent = new WeiXinShareContent();
                weiXinShareContent.setShareImage(shareImage);
                // setShareMedia must run before postShare, so that the post picks up the content
                // object just built with this image.
                service.setShareMedia(weiXinShareContent);
                postShare(service, context, media);
                break;
            case WEIXIN_CIRCLE:
                CircleShareContent circleMedia = new CircleShareContent();
                circleMedia.setShareImage(shareImage);
                service.setShareMedia(circleMedia);
                postShare(service, context, media);
                break;
            case SINA:
                SinaShareContent sinaShareContent = new SinaShareContent();
                sinaShareContent.setShareImage(shareImage);
                service.setShareMedia(sinaShareContent);
                postShare(service, context, media);
                break;
            case QQ:
                QQShareContent qqShareContent = new QQShareContent();
                qqShareContent.setShareImage(shareImage);
                service.setShareMedia(qqShareContent);
                postShare(service, context, media);
                break;
            case QZONE:
                QZoneShareContent qzone = new QZoneShareContent();
                qzone.setShareImage(shareImage);
                service.setShareMedia(qzone);
                postShare(service, context, media);
                break;
        }
    }

    static void postShare(UMSocialService service, Context context,
                                  SHARE_MEDIA media) {
        // Each post gets a new ShareCompleteListener, and the method returns void. The outcome
        // reaches only that listener, never the caller of shareImageToMedia.
        service.postShare(context, media, new ShareCompleteListener());
    }

    /**
     * A null or empty url falls back to the icon_business drawable, so no UMImage is ever built
     * from an empty address.
     */
    static UMImage createImageFromUrl(Context context, String url) {
        UMImage image;
        if (TextUtils.isEmpty(url)) {
            image = new UMImage(context, R.drawable.icon_business);
        } else {
            image = new UMImage(context, url);
        }
        return image;
    }

    /**
     * Thin wrapper over UMImage's resource-id constructor; resId must name a drawable in this app.
     */
    static UMImage createImageFromResource(Context context, int resId) {
        return new UMImage(context, resId);
    }

    static UMImage createDefaultImage(Context context) {
        // The bitmap is decoded through GSContextHolder.getContext() rather than the context
        // argument, so GSContextHolder must already hold a context. The argument is only used to
        // construct the UMImage.
        Bitmap bitmap = BitmapFactory.decodeResource(GSContextHolder.getContext().getResources(), R.drawable.bg_money_onehundred);
        return new UMImage(context, bitmap);
    }

    /**
     * 授权
     *
     * @param activity
     * @param platform
     * @param callBack
     */
    public static void authorizePlatform(Activity activity,
                                         final SHARE_MEDIA platform, final GSICallBack<String, SocializeException> callBack) {
        // Handlers are registered first, so both branches below find the platform configured with
        // the current static ids.
        initSocialSdk(activity);
        UMSocialService service = UMServiceFactory.getUMSocialService(SHARE_SERVICE_NAME);
        // With a stored, unexpired token, no login is needed: the saved token values go to
        // AccessTokenDataListener, and getPlatformInfo fetches the profile. Otherwise
        // doOauthVerify runs the full authorization and reports through AuthResultListener, which
        // also gets the Activity. Either way, the result reaches callBack only through those
        // listeners.
        if (OauthHelper.isAuthenticatedAndTokenNotExpired(activity, platform)) {
            String[] accessToken = OauthHelper.getAccessToken(activity, platform);
            service.getPlatformInfo(activity, platform, new AccessTokenDataListener(callBack, accessToken));
        } else {
            service.doOauthVerify(activity, platform, new AuthResultListener(callBack, activity));
        }
    }


    /**
     * 获取用户信息
     *
     * @param context
     * @param platform
     * @param callBack
     */
    public static void fetchUserInfo(final Context context, final int platform, final GSICallBack<SnsAccount, SocializeException> callBack) {
        // Unlike authorizePlatform, this does not call initSocialSdk first. The int platform is
        // not passed to the service; it goes only to AccountFetchListener together with callBack.
        UMServiceFactory.getUMSocialService(SHARE_SERVICE_NAME).getUserInfo(context, new AccountFetchListener(callBack, platform));
    }


    /*------------------ ShareModel.内容生成 ---------------------*/

    /**
     * 返回一组要分享的文案
     *
     * @param foodName   美食名称
     * @param address    地址
     * @param targetUrl  连接
     * @return
     */
    public static String[] buildFoodShareContents(String foodName, String address,
                                                  String targetUrl) {
        // Slots follow the sheet order: 0 Weibo, 1 WeChat, 2 Moments, 3 QQ, 4 Qzone, 5 copy. Any
        // exception is printed and the array is returned as is. Causes include a null
        // GSContextHolder.context and a template whose placeholders do not match its arguments.
        // After a failure at slot 3, for example, slots 0 to 2 hold text and slots 3 to 5 stay
        // null.
        String[] des = new String[6];
        Context context = GSContextHolder.context;
        try {
            String weiboString = context.getString(R.string.share_content_weibo_foods);
            // Weibo takes address then link, WeChat only the name, and Moments address then name.
            // The argument order must match the placeholder order in each string resource.
            des[0] = String.format(Locale.getDefault(), weiboString, address, targetUrl);
            String weixinString = context.getString(R.string.share_content_weixin_foods);
            des[1] = String.format(Locale.getDefault(), weixinString, foodName);
            String weixinCircleString = context.getString(R.string.share_content_weixin_circle_foods);
            des[2] = String.format(Locale.getDefault(), weixinCircleString, address, foodName);
            String qqString = context.getString(R.string.share_content_qq_foods);
            // foodName is supplied twice, so the QQ template can consume it at two placeholder
            // positions.
            des[3] = String.format(Locale.getDefault(), qqString, foodName, foodName);
            String qzoneString = context.getString(R.string.share_content_qzone_foods);
            des[4] = String.format(Locale.getDefault(), qzoneString, foodName);
            String copyString = context.getString(R.string.share_content_copy_foods);
            // Copy text is the fullest: name, address and link in that order.
            des[5] = String.format(Locale.getDefault(), copyString, foodName, address, targetUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return des;
    }

    /**
     * 返回一组要分享的文案
     *
     * @param goodsName  商品名称
     * @param address    地址
     * @param targetUrl  连接
     * @return
     */
    public static String[] buildGoodsShareContents(String goodsName, String address,
                                                   String targetUrl) {
        // Same six-slot layout and failure rule as buildFoodShareContents. After an exception, the
        // slots from the failing one onward are null.
        String[] des = new String[6];
        Context context = GSContextHolder.context;
        try {
            String weiboString = context.getString(R.string.share_content_weibo_goods);
            // Unlike the food version, Weibo gets three arguments here: address, goodsName,
            // targetUrl.
            des[0] = String.format(Locale.getDefault(), weiboString, address, goodsName, targetUrl);
            String weixinString = context.getString(R.string.share_content_weixin_goods);
            des[1] = String.format(Locale.getDefault(), weixinString, goodsName);
            String weixinCircleString = context.getString(R.string.share_content_weixin_circle_goods);
            des[2] = String.format(Locale.getDefault(), weixinCircleString, address, goodsName);
            String qqString = context.getString(R.string.share_content_qq_goods);
            des[3] = String.format(Locale.getDefault(), qqString, goodsName);
            String qzoneString = context.getString(R.string.share_content_qzone_goods);
            des[4] = String.format(Locale.getDefault(), qzoneString, goodsName);
            String copyString = context.getString(R.string.share_content_copy_goods);
            // Copy again takes name, address and link, matching the food builder's order.
            des[5] = String.format(Locale.getDefault(), copyString, goodsName, address, targetUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return des;
    }

    /**
     * 景点分享
     *
     * @param sightName
     * @param sightPlace
     * @param sightStar
     * @param commentNum
     * @param averagePrice
     * @param targetUrl
     * @return
     */
    public static String[] buildSightShareContents(String sightName, String sightPlace,
                                                   double sightStar, long commentNum,
                                                   String averagePrice, String targetUrl) {
        // The rating is built by string concatenation with "/5": 4.5 becomes "4.5/5", and 4
        // becomes "4.0/5" because a double always prints a decimal. commentNum is turned into a
        // String first, so templates consume it as text rather than as a number.
        String[] des = new String[6];
        Context context = GSContextHolder.context;
        try {
            String weiboString = context.getString(R.string.share_content_weibo_sight);
            // Weibo and copy take name, rating, comment count and link. WeChat, QQ and Qzone take
            // rating, average price and comment count. Moments takes name and place.
            des[0] = String.format(Locale.getDefault(), weiboString, sightName, sightStar + "/5", String.valueOf(commentNum), targetUrl);
            String weixinString = context.getString(R.string.share_content_weixin_sight);
            des[1] = String.format(Locale.getDefault(), weixinString, sightStar + "/5", averagePrice, String.valueOf(commentNum));
            String weixinCircleString = context.getString(R.string.share_content_weixin_circle_sight);
            des[2] = String.format(Locale.getDefault(), weixinCircleString, sightName, sightPlace);
            String qqString = context.getString(R.string.share_content_qq_sight);
            des[3] = String.format(Locale.getDefault(), qqString, sightStar + "/5", averagePrice, String.valueOf(commentNum));
            String qzoneString = context.getString(R.string.share_content_qzone_sight);
            des[4] = String.format(Locale.getDefault(), qzoneString, sightStar + "/5", averagePrice, String.valueOf(commentNum));
            String copyString = context.getString(R.string.share_content_copy_sight);
            des[5] = String.format(Locale.getDefault(), copyString, sightName, sightStar + "/5", String.valueOf(commentNum), targetUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return des;
    }

    public static String[] buildFunnyShareContents(String name, double star,
                                                   long commentNum,
                                                   String averagePrice, String targetUrl) {
        // Same argument scheme as buildSightShareContents, without a place. Moments gets only the
        // name, and star is rendered as "<value>/5" the same way.
        String[] des = new String[6];
        Context context = GSContextHolder.context;
        try {
            String weiboString = context.getString(R.string.share_content_weibo_funny);
            des[0] = String.format(Locale.getDefault(), weiboString, name, star + "/5", String.valueOf(commentNum), targetUrl);
            String weixinString = context.getString(R.string.share_content_weixin_funny);
            des[1] = String.format(Locale.getDefault(), weixinString, star + "/5", averagePrice, String.valueOf(commentNum));
            String weixinCircleString = context.getString(R.string.share_content_weixin_circle_funny);
            des[2] = String.format(Locale.getDefault(), weixinCircleString, name);
            String qqString = context.getString(R.string.share_content_qq_funny);
            des[3] = String.format(Locale.getDefault(), qqString, star + "/5", averagePrice, String.valueOf(commentNum));
            String qzoneString = context.getString(R.string.share_content_qzone_funny);
            des[4] = String.format(Locale.getDefault(), qzoneString, star + "/5", averagePrice, String.valueOf(commentNum));
            String copyString = context.getString(R.string.share_content_copy_funny);
            des[5] = String.format(Locale.getDefault(), copyString, name, star + "/5", String.valueOf(commentNum), targetUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return des;
    }

    /**
     * 购物娱乐
     *
     * @param name
     * @param place
     * @param star
     * @param commentNum
     * @param averagePrice
     * @param targetUrl
     * @return
     */
    public static String[] buildShoppingShareContents(String name, String place, double star,
                                                      long commentNum, String averagePrice,
                                                      String targetUrl) {
        // Slots 0 and 5 take name, average price and link, with no rating. Slots 1, 3 and 4 take
        // rating, price and comment count; slot 2 takes name and place. place is used only in
        // Moments.
        String[] des = new String[6];
        Context context = GSContextHolder.context;
        try {
            String weiboString = context.getString(R.string.share_content_weibo_shopping);
            des[0] = String.format(Locale.getDefault(), weiboString, name, averagePrice, targetUrl);
            String weixinString = context.getString(R.string.share_content_weixin_shopping);
            des[1] = String.format(Locale.getDefault(), weixinString, star + "/5", averagePrice, String.valueOf(commentNum));
            String weixinCircleString = context.getString(R.string.share_content_weixin_circle_shopping);
            des[2] = String.format(Locale.getDefault(), weixinCircleString, name, place);
            String qqString = context.getString(R.string.share_content_qq_shopping);
            des[3] = String.format(Locale.getDefault(), qqString, star + "/5", averagePrice, String.valueOf(commentNum));
            String qzoneString = context.getString(R.string.share_content_qzone_shopping);
            des[4] = String.format(Locale.getDefault(), qzoneString, star + "/5", averagePrice, String.valueOf(commentNum));
            String copyString = context.getString(R.string.share_content_copy_shopping);
            des[5] = String.format(Locale.getDefault(), copyString, name, averagePrice, targetUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return des;
    }

    /**
     * 订餐
     *
     * @param name
     * @param star
     * @param place
     * @param averagePrice
     * @param targetUrl
     * @return
     */
    public static String[] buildRestaurantShareContents(String name, double star, String place,
                                                        double averagePrice, String targetUrl) {
        // averagePrice is a double here and goes through String.valueOf, so 58 prints as "58.0".
        // star becomes e.g. "4.5/5" as in the other builders.
        String[] des = new String[6];
        Context context = GSContextHolder.context;
        try {
            String weiboString = context.getString(R.string.share_content_weibo_restaurant);
            // Weibo and copy take five arguments: name, rating, place, price, link. WeChat, QQ and
            // Qzone take rating, price and place; Moments takes only the name.
            des[0] = String.format(Locale.getDefault(), weiboString, name, star + "/5", place, String.valueOf(averagePrice), targetUrl);
            String weixinString = context.getString(R.string.share_content_weixin_restaurant);
            des[1] = String.format(Locale.getDefault(), weixinString, star + "/5", String.valueOf(averagePrice), place);
            String weixinCircleString = context.getString(R.string.share_content_weixin_circle_restaurant);
            des[2] = String.format(Locale.getDefault(), weixinCircleString, name);
            String qqString = context.getString(R.string.share_content_qq_restaurant);
            des[3] = String.format(Locale.getDefault(), qqString, star + "/5", String.valueOf(averagePrice), place);
            String qzoneString = context.getString(R.string.share_content_qzone_restaurant);
            des[4] = String.format(Locale.getDefault(), qzoneString, star + "/5", String.valueOf(averagePrice), place);
            String copyString = context.getString(R.string.share_content_copy_restaurant);
            des[5] = String.format(Locale.getDefault(), copyString, name, star + "/5", place, String.valueOf(averagePrice), targetUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return des;
    }

    /**
     * 老行程
     *
     * @param title
     * @param content
     * @param targetUrl
     * @return
     */
    public static String[] buildOldTravelsShareContents(String title, String content,
                                                        String targetUrl) {
        // Slots 0 and 5 get title and link, slots 1, 3 and 4 get the content, and slot 2 only the
        // title. Same failure rule: everything from the failing slot onward stays null.
        String[] des = new String[6];
        Context context = GSContextHolder.context;
        try {
            String weiboString = context.getString(R.string.share_content_weibo_old_travels);
            des[0] = String.format(Locale.getDefault(), weiboString, title, targetUrl);
            String weixinString = context.getString(R.string.share_content_weixin_old_travels);
            des[1] = String.format(Locale.getDefault(), weixinString, content);
            String weixinCircleString = context.getString(R.string.share_content_weixin_circle_old_travels);
            des[2] = String.format(Locale.getDefault(), weixinCircleString, title);
            String qqString = context.getString(R.string.share_content_qq_old_travels);
            des[3] = String.format(Locale.getDefault(), qqString, content);
            String qzoneString = context.getString(R.string.share_content_qzone_old_travels);
            des[4] = String.format(Locale.getDefault(), qzoneString, content);
            String copyString = context.getString(R.string.share_content_copy_old_travels);
            des[5] = String.format(Locale.getDefault(), copyString, title, targetUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return des;
    }

    /**
     * 往期
     *
     * @param title
     * @param content
     * @param targetUrl
     * @return
     */
    public static String[] buildTravelsShareContents(String title, String content,
                                                     String targetUrl) {
        // Same argument layout as buildOldTravelsShareContents, drawn from the travels string
        // resources instead of the old_travels ones.
        String[] des = new String[6];
        Context context = GSContextHolder.context;
        try {
            String weiboString = context.getString(R.string.share_content_weibo_travels);
            des[0] = String.format(Locale.getDefault(), weiboString, title, targetUrl);
            String weixinString = context.getString(R.string.share_content_weixin_travels);
            des[1] = String.format(Locale.getDefault(), weixinString, content);
            String weixinCircleString = context.getString(R.string.share_content_weixin_circle_travels);
            des[2] = String.format(Locale.getDefault(), weixinCircleString, title);
            String qqString = context.getString(R.string.share_content_qq_travels);
            des[3] = String.format(Locale.getDefault(), qqString, content);
            String qzoneString = context.getString(R.string.share_content_qzone_travels);
            des[4] = String.format(Locale.getDefault(), qzoneString, content);
            String copyString = context.getString(R.string.share_content_copy_travels);
            des[5] = String.format(Locale.getDefault(), copyString, title, targetUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return des;
    }

    /**
     * 特卖分享
     *
     * @param title
     * @param des
     * @param saleNum
     * @param targetUrl
     * @return
     */
    public static String[] buildSpecialPriceShareContents(String title, double des,
                                                          int saleNum, String targetUrl) {
        // The double parameter named des is the price, turned into text with String.valueOf, so 99
        // becomes "99.0". saleNum likewise becomes plain digits such as "120". Weibo and copy take
        // title, count, price and link.
        String[] shareModels = new String[6];
        Context context = GSContextHolder.context;
        try {
            String weiboString = context.getString(R.string.share_content_weibo_special_price);
            shareModels[0] = String.format(Locale.getDefault(), weiboString, title, String.valueOf(saleNum), String.valueOf(des), targetUrl);
            String weixinString = context.getString(R.string.share_content_weixin_special_price);
            shareModels[1] = String.format(Locale.getDefault(), weixinString, String.valueOf(saleNum), String.valueOf(des));
            String weixinCircleString = context.getString(R.string.share_content_weixin_circle_special_price);
            // Moments puts the title after count and price, unlike Weibo and copy, where the title
            // comes first.
            shareModels[2] = String.format(Locale.getDefault(), weixinCircleString, String.valueOf(saleNum), String.valueOf(des), title);
            String qqString = context.getString(R.string.share_content_qq_special_price);
            shareModels[3] = String.format(Locale.getDefault(), qqString, String.valueOf(saleNum), String.valueOf(des));
            String qzoneString = context.getString(R.string.share_content_qzone_special_price);
            shareModels[4] = String.format(Locale.getDefault(), qzoneString, String.valueOf(saleNum), String.valueOf(des));
            String copyString = context.getString(R.string.share_content_copy_special_price);
            shareModels[5] = String.format(Locale.getDefault(), copyString, title, String.valueOf(saleNum), String.valueOf(des), targetUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareModels;
    }

    /**
     * 返现分享
     *
     * @param saleNum
     * @param cashBackAmount
     * @param targetUrl
     * @return
     */
    public static String[] buildCheaperShareContents(long saleNum, int cashBackAmount,
                                                     String targetUrl) {
        // Only the Weibo and copy slots are formatted, each with targetUrl alone. Slots 1, 3 and 4
        // are the raw resource strings. Slot 2 goes through String.format with no arguments, which
        // still turns a "%%" in the template into "%", unlike the raw slots.
        String[] shareModels = new String[6];
        Context context = GSContextHolder.context;
        try {
            String weiboString = context.getString(R.string.share_content_weibo_cheaper);
            shareModels[0] = String.format(Locale.getDefault(), weiboString, targetUrl);
            String weixinString = context.getString(R.string.share_content_weixin_cheaper);
            shareModels[1] = weixinString;
            String weixinCircleString = context.getString(R.string.share_content_weixin_circle_cheaper);
            shareModels[2] = String.format(Locale.getDefault(), weixinCircleString);
            String qqString = context.getString(R.string.share_content_qq_cheaper);
            shareModels[3] = qqString;
            String qzoneString = context.getString(R.string.share_content_qzone_cheaper);
            shareModels[4] = qzoneString;
            String copyString = context.getString(R.string.share_content_copy_cheaper);
            shareModels[5] = String.format(Locale.getDefault(), copyString, targetUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareModels;
    }

    /**
     * 特价商品<br/>
     *
     * @param shareTitle
     * @param shareContent
     * @return
     */
    public static String[] buildSpecialPriceInfoShareContents(String shareTitle, String shareContent) {
        // Weibo and copy get title then content, and Moments only the title. Slots 1, 3 and 4 are
        // the resource text exactly as stored, with no formatting pass.
        String[] shareModels = new String[6];
        Context context = GSContextHolder.context;
        try {
            String weiboString = context.getString(R.string.share_content_weibo_special_price_info);
            shareModels[0] = String.format(Locale.getDefault(), weiboString, shareTitle, shareContent);
            String weixinString = context.getString(R.string.share_content_weixin_special_price_info);
            shareModels[1] = weixinString;
            String weixinCircleString = context.getString(R.string.share_content_weixin_circle_special_price_info);
            shareModels[2] = String.format(Locale.getDefault(), weixinCircleString, shareTitle);
            String qqString = context.getString(R.string.share_content_qq_special_price_info);
            shareModels[3] = qqString;
            String qzoneString = context.getString(R.string.share_content_qzone_special_price_info);
            shareModels[4] = qzoneString;
            String copyString = context.getString(R.string.share_content_copy_special_price_info);
            shareModels[5] = String.format(Locale.getDefault(), copyString, shareTitle, shareContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareModels;
    }

    /**
     * 邀请有奖<br/>
     *
     * @param targetUrl 分享目标url
     * @return
     */
    public static String[] buildInviteShareContents(String targetUrl) {
        // No slot is formatted; each holds its resource string as stored. An exception here can
        // only come from the context lookup or resource access, and it leaves later slots null.
        String[] shareModels = new String[6];
        Context context = GSContextHolder.context;
        try {
            String weiboString = context.getString(R.string.share_content_weibo_invite);
            shareModels[0] = weiboString;
            String weixinString = context.getString(R.string.share_content_weixin_invite);
            shareModels[1] = weixinString;
            String weixinCircleString = context.getString(R.string.share_content_weixin_circle_invite);
            shareModels[2] = weixinCircleString;
            String qqString = context.getString(R.string.share_content_qq_invite);
            shareModels[3] = qqString;
            String qzoneString = context.getString(R.string.share_content_qzone_invite);
            shareModels[4] = qzoneString;
            String copyString = context.getString(R.string.share_content_copy_invite);
            shareModels[5] = copyString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareModels;
    }

    /**
     * 目的地攻略分享
     *
     * @param title     攻略title
     * @param content   攻略描述
     * @param targetUrl 攻略地址
     * @return
     */
    public static ShareModel[] buildSceneryShareModels(String title, String content, String address, String targetUrl) {
        // All six models are created before the try. After an exception, the array therefore has
        // no null entries; only titles or contents not yet set stay null.
        ShareModel[] shareModels = new ShareModel[6];
        for (int i = 0; i < 6; i++) {
            shareModels[i] = new ShareModel();
        }
        Context context = GSContextHolder.context;
        try {
            String weiboString = context.getString(R.string.share_content_weibo_scenery);
            // Slots 0, 3, 4 and 5 get an empty title and carry their whole text in content. Only
            // slots 1 and 2 set a non-empty title.
            shareModels[0].setTitle("");
            shareModels[0].setContent(String.format(Locale.getDefault(), weiboString, title, content, address));
            String weixinContentString = context.getString(R.string.share_content_weixin_scenery_content);
            String weixinTitleString = context.getString(R.string.share_content_weixin_scenery_title);
            // WeChat splits its text across two templates: title and content go into the title,
            // and the link alone goes into the content.
            shareModels[1].setTitle(String.format(weixinTitleString, title, content));
            shareModels[1].setContent(String.format(Locale.getDefault(), weixinContentString, targetUrl));
            String weixinCircleString = context.getString(R.string.share_content_weixin_circle_scenery);
            // Moments title and content come from the same template with the same arguments, so
            // both fields hold identical text.
            shareModels[2].setTitle(String.format(Locale.getDefault(), weixinCircleString, title, content, targetUrl));
            shareModels[2].setContent(String.format(Locale.getDefault(), weixinCircleString, title, content, targetUrl));
            String qqString = context.getString(R.string.share_content_qq_scenery);
            shareModels[3].setTitle("");
            shareModels[3].setContent(String.format(Locale.getDefault(), qqString, title, content, targetUrl));
            String qzoneString = context.getString(R.string.share_content_qzone_scenery);
            shareModels[4].setTitle("");
            shareModels[4].setContent(String.format(Locale.getDefault(), qzoneString, title, content, targetUrl));
            String copyString = context.getString(R.string.share_content_weibo_scenery);
            shareModels[5].setTitle("");
            shareModels[5].setContent(String.format(Locale.getDefault(), copyString, title, content, address));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareModels;
    }

    /**
     * 国家亮点分享
     *
     * @param title     标题
     * @param content   描述
     * @return
     */
    public static ShareModel[] buildCountryLightShareModels(String title, String content) {
        // Same preallocation as buildSceneryShareModels. Weibo and copy are formatted from
        // content, while Moments and Qzone are formatted from title. WeChat and QQ each take a
        // formatted title plus a fixed content string from resources.
        ShareModel[] shareModels = new ShareModel[6];
        for (int i = 0; i < 6; i++) {
            shareModels[i] = new ShareModel();
        }
        Context context = GSContextHolder.context;
        try {
            String weiboString = context.getString(R.string.share_content_weibo_country_light);
            shareModels[0].setTitle("");
            shareModels[0].setContent(String.format(Locale.getDefault(), weiboString, content));
            String weixinTitleString = context.getString(R.string.share_content_weixin_country_light_title);
            // Only the title is formatted for WeChat. Its content is the resource text unchanged,
            // as with QQ below.
            shareModels[1].setTitle(String.format(weixinTitleString, title));
            shareModels[1].setContent(context.getString(R.string.share_content_weixin_country_light_content));
            String weixinCircleString = context.getString(R.string.share_content_weixin_circle_country_light);
            shareModels[2].setTitle("");
            shareModels[2].setContent(String.format(Locale.getDefault(), weixinCircleString, title));
            String qqTitleString = context.getString(R.string.share_content_qq_country_light_title);
            shareModels[3].setTitle(String.format(qqTitleString, title));
            shareModels[3].setContent(context.getString(R.string.share_content_qq_country_light_content));
            String qzoneString = context.getString(R.string.share_content_qzone_country_light);
            shareModels[4].setTitle("");
            shareModels[4].setContent(String.format(Locale.getDefault(), qzoneString, title));
            String copyString = context.getString(R.string.share_content_copy_country_light);
            shareModels[5].setTitle("");
            shareModels[5].setContent(String.format(Locale.getDefault(), copyString, content));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareModels;
    }

    /**
     * 国家亮点分享
     *
     * @param title   标题
     * @param content 描述
     * @return
     */
    public static ShareModel[] buildCountryLightShareModelsV2(String title, String content) {
        // Builds the same six models from the same resources and arguments as
        // buildCountryLightShareModels, slot for slot.
        ShareModel[] shareModels = new ShareModel[6];
        for (int i = 0; i < 6; i++) {
            shareModels[i] = new ShareModel();
        }
        Context context = GSContextHolder.context;
        try {
            String weiboString = context.getString(R.string.share_content_weibo_country_light);
            shareModels[0].setTitle("");
            shareModels[0].setContent(String.format(Locale.getDefault(), weiboString, content));
            String weixinTitleString = context.getString(R.string.share_content_weixin_country_light_title);
            shareModels[1].setTitle(String.format(weixinTitleString, title));
            shareModels[1].setContent(context.getString(R.string.share_content_weixin_country_light_content));
            String weixinCircleString = context.getString(R.string.share_content_weixin_circle_country_light);
            shareModels[2].setTitle("");
            shareModels[2].setContent(String.format(Locale.getDefault(), weixinCircleString, title));
            String qqTitleString = context.getString(R.string.share_content_qq_country_light_title);
            shareModels[3].setTitle(String.format(qqTitleString, title));
            shareModels[3].setContent(context.getString(R.string.share_content_qq_country_light_content));
            String qzoneString = context.getString(R.string.share_content_qzone_country_light);
            shareModels[4].setTitle("");
            shareModels[4].setContent(String.format(Locale.getDefault(), qzoneString, title));
            String copyString = context.getString(R.string.share_content_copy_country_light);
            shareModels[5].setTitle("");
            shareModels[5].setContent(String.format(Locale.getDefault(), copyString, content));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareModels;
    }

    /**
     * 新用户分享<br/>
     *
     * @return
     */
    public static ShareModel[] buildNewUserRedPacketModels() {
        // Every slot gets one fixed title and content written inline rather than read from
        // resources. GSContextHolder is not touched, and all six models end up with identical
        // text.
        ShareModel[] shareModels = new ShareModel[6];
        for (int i = 0; i < 6; i++) {
            shareModels[i] = new ShareModel();
        }
        try {
            for (int i = 0; i < 6; i++) {
                shareModels[i].setTitle("示例旅行app新用户红包，100%领取，最高100元");
                shareModels[i].setContent("示例旅行app新用户的福利来了，即日起凡是首次安装的手机用户，即可领取红包，100%领取，最高可获得100元。");
            }
        } catch (Exception e) {
        }
        return shareModels;
    }

    /**
     * Mutable title/content pair for one sheet position, in the same index order as the String
     * arrays. Both fields start null and are filled by the build methods; an empty title is a set
     * value, distinct from null.
     */
    public static class ShareModel {
        String title;
        String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
