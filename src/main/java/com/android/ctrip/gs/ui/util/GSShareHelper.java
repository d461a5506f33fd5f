/*
 * Builds and shows a six-entry share sheet backed by the umeng social SDK, and prepares the
 * per-platform content it shares. The get...ShareTexts and get...ShareModels methods read string
 * resources through the application instance and fill six slots in a fixed platform order: weibo,
 * weixin, weixin circle, qq, qzone, copy. showShareDialog and showShareDialogWithTexts take such
 * an array, register the SSO handlers through configurePlatforms, and pass the sheet items and a
 * click listener to GSAlertDialogGridView. requestShareData and requestShareInfo use the same
 * umeng service, keyed by UMENG_SHARE_KEY, for OAuth and account data, and the static app id and
 * key fields are shared state that configurePlatforms reads on each call.
 */
package com.android.ctrip.gs.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.widget.dialog.GSAlertDialogGridView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SnsAccount;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.utils.OauthHelper;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds only static members, including the nested ShareModel class, so callers use it without
 * creating an instance.
 */
public class GSShareHelper {

    /**
     * Descriptor passed to UMServiceFactory.getUMSocialService in configurePlatforms,
     * requestShareData and requestShareInfo, so all three work against the service registered
     * under this one key.
     */
    public static final String UMENG_SHARE_KEY = "com.umeng.share";

    /**
     * Read by configurePlatforms each time it builds the two Weixin handlers; no method here
     * assigns them, so they start null and hold whatever the app has set before a dialog or
     * request is opened.
     */
    public static String WEIXIN_APP_ID;
    public static String WEIXIN_APP_SECRET;
    /**
     * Passed to both the QZone and the QQ handler on every configurePlatforms call; like the
     * Weixin pair, they start null and no method in this class assigns them.
     */
    public static String QQ_APP_ID;
    public static String QQ_APP_KEY;

    /**
     * Fallback image address used by buildShareImage when the caller gives a null or empty image
     * URL; it is a mutable static, so changing it affects every later call.
     */
    public static String DEFAULT_SHARE_IMAGE_URL = "http://images.cdn.example/target/default_share.jpg";

    // Registers the SSO handlers of the share platforms with the umeng SDK
    public static void configurePlatforms(Activity activity) {
        // The Sina handler is set on the config of the UMENG_SHARE_KEY service, while the other
        // four register themselves through addToSocialSDK. New handler objects are built on each
        // call, and both dialogs and requestShareData run this first.
        UMServiceFactory.getUMSocialService(UMENG_SHARE_KEY).getConfig()
                .setSsoHandler(new SinaSsoHandler());

        // Both Weixin handlers get the same id and secret; only the second is switched by
        // setToCircle(true), which is what tells the weixin and weixin circle targets apart.
        UMWXHandler wxHandler = new UMWXHandler(activity,
                WEIXIN_APP_ID, WEIXIN_APP_SECRET);
        wxHandler.addToSocialSDK();

        UMWXHandler wxCircleHandler = new UMWXHandler(activity,
                WEIXIN_APP_ID, WEIXIN_APP_SECRET);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        // QZone and QQ handlers take the same activity, QQ_APP_ID and QQ_APP_KEY, and are built
        // and registered in that order.
        QZoneSsoHandler qzoneSsoHandler = new QZoneSsoHandler(
                activity, QQ_APP_ID, QQ_APP_KEY);
        qzoneSsoHandler.addToSocialSDK();
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity,
                QQ_APP_ID, QQ_APP_KEY);
        qqSsoHandler.addToSocialSDK();
    }

    static String normalizeUrl(String url) {
        url = !TextUtils.isEmpty(url) ? (url.startsWith("http") ? url : ("http://" + url)) : "";
        return url;
    }

    /**
     * Shows the six-item share sheet for prepared ShareModel entries, such as the arrays built by
     * getSceneryShareModels or getCountryLightShareModels.
     */
    public static void showShareDialog(Activity activity, ShareModel[] texts, String title, String imageUrl) {
        // A null array, or one shorter than six, returns before any handler is registered or any
        // dialog is built, so the caller gets no sheet and no error. Longer arrays pass this
        // check.
        if (null == texts || texts.length < 6)
            return;

        // Runs before the sheet is built, so the umeng handlers are registered before any item can
        // be tapped.
        configurePlatforms(activity);
        // Items are added in the same platform order as the builders' six slots, judging by the
        // resource names: weibo, weixin, weixin circle, qq, qzone, copy. The last constructor
        // argument numbers them 1 to 6 in that order. If either order changes, keep the two
        // matched.
        ArrayList<GSAlertDialogGridView.SheetItem> items = new ArrayList<GSAlertDialogGridView.SheetItem>();
        items.add(new GSAlertDialogGridView.SheetItem(activity.getString(R.string.share_to_weibo),
                R.drawable.icon_share_weibo, 95, (int) (0xFFFF0000), 0xFF888888, 1));
        items.add(new GSAlertDialogGridView.SheetItem(activity.getString(R.string.share_to_weixin),
                R.drawable.icon_share_weixin, 95, Color.parseColor("#23b43b"), 0xFF888888, 2));
        items.add(new GSAlertDialogGridView.SheetItem(activity.getString(R.string.share_to_weixin_circle),
                R.drawable.icon_share_weixin_friends, 95, Color.parseColor("#ffffff"), 0xFF888888, 3));
        items.add(new GSAlertDialogGridView.SheetItem(activity.getString(R.string.share_to_qq),
                R.drawable.icon_share_qq, 95, Color.parseColor("#46b7f1"), 0xFF888888, 4));
        items.add(new GSAlertDialogGridView.SheetItem(activity.getString(R.string.share_to_qzone),
                R.drawable.icon_share_qq_space, 95, Color.parseColor("#2380dc"), 0xFF888888, 5));
        items.add(new GSAlertDialogGridView.SheetItem(activity.getString(R.string.share_to_copy),
                R.drawable.icon_share_copy, 95, Color.parseColor("#45d0dc"), 0xFF888888, 6));

        // The items and a ShareSheetItemClickListener holding the activity, title, models and
        // image URL are passed to a, and then b is called. After this point, the listener, not
        // this method, carries the share data.
        final GSAlertDialogGridView dialog = new GSAlertDialogGridView(activity);
        dialog.a(items, new ShareSheetItemClickListener(activity, title, texts, imageUrl));
        dialog.b();
    }

    /**
     * Builds the same sheet as showShareDialog, but for the plain String arrays from the
     * get...ShareTexts builders, with an extra source URL handed to ShareTextItemClickListener.
     * The six items are built exactly as in showShareDialog, so a change to one list needs the
     * same change in the other.
     */
    public static void showShareDialogWithTexts(Activity activity, String title, String[] texts, String imageUrl, String soureUrl) {
        // Same guard as showShareDialog: with null or fewer than six texts, nothing is registered
        // and no sheet is shown.
        if (null == texts || texts.length < 6)
            return;

        configurePlatforms(activity);
        ArrayList<GSAlertDialogGridView.SheetItem> items = new ArrayList<GSAlertDialogGridView.SheetItem>();
        items.add(new GSAlertDialogGridView.SheetItem(activity.getString(R.string.share_to_weibo),
                R.drawable.icon_share_weibo, 95, (int) (0xFFFF0000), 0xFF888888, 1));
        items.add(new GSAlertDialogGridView.SheetItem(activity.getString(R.string.share_to_weixin),
                R.drawable.icon_share_weixin, 95, Color.parseColor("#23b43b"), 0xFF888888, 2));
        items.add(new GSAlertDialogGridView.SheetItem(activity.getString(R.string.share_to_weixin_circle),
                R.drawable.icon_share_weixin_friends, 95, Color.parseColor("#ffffff"), 0xFF888888, 3));
        items.add(new GSAlertDialogGridView.SheetItem(activity.getString(R.string.share_to_qq),
                R.drawable.icon_share_qq, 95, Color.parseColor("#46b7f1"), 0xFF888888, 4));
        items.add(new GSAlertDialogGridView.SheetItem(activity.getString(R.string.share_to_qzone),
                R.drawable.icon_share_qq_space, 95, Color.parseColor("#2380dc"), 0xFF888888, 5));
        items.add(new GSAlertDialogGridView.SheetItem(activity.getString(R.string.share_to_copy),
                R.drawable.icon_share_copy, 95, Color.parseColor("#45d0dc"), 0xFF888888, 6));

        final GSAlertDialogGridView dialog = new GSAlertDialogGridView(activity);
        // The listener's argument order differs from showShareDialog's: imageUrl comes before
        // title here, and soureUrl is passed last.
        dialog.a(items, new ShareTextItemClickListener(activity, imageUrl, title, texts, soureUrl));
        dialog.b();
    }

    /**
     * Wraps the image URL in a UMImage built with the given context, falling back to
     * DEFAULT_SHARE_IMAGE_URL when the URL is null or empty.
     */
    private static UMImage buildShareImage(Context activity, String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl))
            return new UMImage(activity, imageUrl);
        else
            return new UMImage(activity, DEFAULT_SHARE_IMAGE_URL);
    }

    /**
     * The result of isAuthenticatedAndTokenNotExpired picks the listener. When it is true, the
     * values from getAccessToken go to ShareResultListener. Otherwise ShareAuthListener gets the
     * callback and the activity.
     */
    public static void requestShareData(Activity activity, SHARE_MEDIA text,
                                        GSICallBack<String, SocializeException> callBack) {
        // Registers the handlers before the token check, so whichever umeng call follows runs with
        // the handlers for the chosen platform in place.
        configurePlatforms(activity);
        UMSocialService controller = UMServiceFactory.getUMSocialService(UMENG_SHARE_KEY);
        if (OauthHelper.isAuthenticatedAndTokenNotExpired(activity, text)) {
            String[] oauthValue = OauthHelper.getAccessToken(activity, text);
            controller.getPlatformInfo(activity, text,
                    new ShareResultListener(callBack, oauthValue));
        } else {
            controller.doOauthVerify(activity, text,
                    new ShareAuthListener(callBack, activity));
        }
    }

    /**
     * Asks the umeng service for the user's account info. Unlike requestShareData, it does not
     * call configurePlatforms, and it hands selectItemId to ShareInfoFetchListener unchanged,
     * together with the callback.
     */
    public static void requestShareInfo(Context context, final int selectItemId,
                                        final GSICallBack<SnsAccount, SocializeException> callBack) {
        UMSocialService controller = UMServiceFactory.getUMSocialService(UMENG_SHARE_KEY);
        controller.getUserInfo(context, new ShareInfoFetchListener(callBack, selectItemId));
    }

    /**
     * Fills six food-sharing texts, one per platform slot. Each template is read from resources
     * and formatted with the default locale, using the arguments in the order they appear in each
     * call.
     */
    public static String[] getFoodsShareTexts(String name, String address, String imageUrl) {
        String[] texts = new String[6];
        // The context comes from GSApplication.getInstance(), not from the caller, so these builders can run
        // without an Activity.
        Context context = GSApplication.getInstance();
        // All six slots are filled in order inside one try. If a lookup or String.format throws,
        // for example on a template with more placeholders than arguments, the trace is printed
        // and the array is returned with that slot and every later one still null. Arguments a
        // template does not use are ignored by String.format.
        try {
            String strSinaWeibo = context.getString(R.string.share_content_weibo_foods);
            strSinaWeibo = String.format(Locale.getDefault(), strSinaWeibo, address, imageUrl);
            texts[0] = strSinaWeibo;

            String strSinaWeixin = context.getString(R.string.share_content_weixin_foods);
            strSinaWeixin = String.format(Locale.getDefault(), strSinaWeixin, name);
            texts[1] = strSinaWeixin;

            String strSinaWeixinCircle = context.getString(R.string.share_content_weixin_circle_foods);
            strSinaWeixinCircle = String.format(Locale.getDefault(), strSinaWeixinCircle, address, name);
            texts[2] = strSinaWeixinCircle;

            String strQQ = context.getString(R.string.share_content_qq_foods);
            // name is passed twice, so the template can place it at two positions.
            strQQ = String.format(Locale.getDefault(), strQQ, name, name);
            texts[3] = strQQ;

            String strQzone = context.getString(R.string.share_content_qzone_foods);
            strQzone = String.format(Locale.getDefault(), strQzone, name);
            texts[4] = strQzone;

            String strCopy = context.getString(R.string.share_content_copy_foods);
            strCopy = String.format(Locale.getDefault(), strCopy, name, address, imageUrl);
            texts[5] = strCopy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return texts;
    }

    /**
     * Builds the six goods texts. date is a plain String here and is the one value that every
     * slot's format call receives.
     */
    public static String[] getGoodsShareTexts(String date, String destName, String imageUrl) {
        String[] texts = new String[6];
        Context context = GSApplication.getInstance();
        try {
            String strSinaWeibo = context.getString(R.string.share_content_weibo_goods);
            strSinaWeibo = String.format(Locale.getDefault(), strSinaWeibo, destName, date, imageUrl);
            texts[0] = strSinaWeibo;

            String strSinaWeixin = context.getString(R.string.share_content_weixin_goods);
            strSinaWeixin = String.format(Locale.getDefault(), strSinaWeixin, date);
            texts[1] = strSinaWeixin;

            String strSinaWeixinCircle = context.getString(R.string.share_content_weixin_circle_goods);
            strSinaWeixinCircle = String.format(Locale.getDefault(), strSinaWeixinCircle, destName, date);
            texts[2] = strSinaWeixinCircle;

            String strQQ = context.getString(R.string.share_content_qq_goods);
            strQQ = String.format(Locale.getDefault(), strQQ, date);
            texts[3] = strQQ;

            String strQzone = context.getString(R.string.share_content_qzone_goods);
            strQzone = String.format(Locale.getDefault(), strQzone, date);
            texts[4] = strQzone;

            String strCopy = context.getString(R.string.share_content_copy_goods);
            strCopy = String.format(Locale.getDefault(), strCopy, date, destName, imageUrl);
            texts[5] = strCopy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return texts;
    }

    /**
     * Builds the six sight texts from name, description, rating, review count, phone and image.
     * The weixin, qq and qzone slots receive the same three arguments in the same order.
     */
    public static String[] getSightShareTexts(String name, String description, double star, long reviewCount, String tel, String imageUrl) {
        String[] texts = new String[6];
        Context context = GSApplication.getInstance();
        // The rating becomes text before any formatting, so 4.5 gives "4.5/5", and a whole value
        // such as 4 gives "4.0/5" because a double prints with its decimal part.
        String starString = star + "/5";
        try {
            String strSinaWeibo = context.getString(R.string.share_content_weibo_sight);
            // reviewCount goes through String.valueOf, so the template receives text such as
            // "1200" rather than a number.
            strSinaWeibo = String.format(Locale.getDefault(), strSinaWeibo, name, starString, String.valueOf(reviewCount), imageUrl);
            texts[0] = strSinaWeibo;

            String strSinaWeixin = context.getString(R.string.share_content_weixin_sight);
            strSinaWeixin = String.format(Locale.getDefault(), strSinaWeixin, starString, tel, String.valueOf(reviewCount));
            texts[1] = strSinaWeixin;

            String strSinaWeixinCircle = context.getString(R.string.share_content_weixin_circle_sight);
            // Only the weixin circle slot uses description.
            strSinaWeixinCircle = String.format(Locale.getDefault(), strSinaWeixinCircle, name, description);
            texts[2] = strSinaWeixinCircle;

            String strQQ = context.getString(R.string.share_content_qq_sight);
            strQQ = String.format(Locale.getDefault(), strQQ, starString, tel, String.valueOf(reviewCount));
            texts[3] = strQQ;

            String strQzone = context.getString(R.string.share_content_qzone_sight);
            strQzone = String.format(Locale.getDefault(), strQzone, starString, tel, String.valueOf(reviewCount));
            texts[4] = strQzone;

            String strCopy = context.getString(R.string.share_content_copy_sight);
            strCopy = String.format(Locale.getDefault(), strCopy, name, starString, String.valueOf(reviewCount), imageUrl);
            texts[5] = strCopy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return texts;
    }

    /**
     * Follows the same layout as getSightShareTexts, with address in the place where the sight
     * texts pass tel. The weixin circle slot here receives only name.
     */
    public static String[] getFunnyShareTexts(String name, double star, long reviewCount, String address, String imageUrl) {
        String[] texts = new String[6];
        Context context = GSApplication.getInstance();
        // Same rating text as in the sight texts, for example 3.5 becomes "3.5/5".
        String starString = star + "/5";
        try {

            String strSinaWeibo = context.getString(R.string.share_content_weibo_funny);
            strSinaWeibo = String.format(Locale.getDefault(), strSinaWeibo, name, starString, String.valueOf(reviewCount), imageUrl);
            texts[0] = strSinaWeibo;

            String strSinaWeixin = context.getString(R.string.share_content_weixin_funny);
            strSinaWeixin = String.format(Locale.getDefault(), strSinaWeixin, starString, address, String.valueOf(reviewCount));
            texts[1] = strSinaWeixin;

            String strSinaWeixinCircle = context.getString(R.string.share_content_weixin_circle_funny);
            strSinaWeixinCircle = String.format(Locale.getDefault(), strSinaWeixinCircle, name);
            texts[2] = strSinaWeixinCircle;

            String strQQ = context.getString(R.string.share_content_qq_funny);
            strQQ = String.format(Locale.getDefault(), strQQ, starString, address, String.valueOf(reviewCount));
            texts[3] = strQQ;

            String strQzone = context.getString(R.string.share_content_qzone_funny);
            strQzone = String.format(Locale.getDefault(), strQzone, starString, address, String.valueOf(reviewCount));
            texts[4] = strQzone;

            String strCopy = context.getString(R.string.share_content_copy_funny);
            strCopy = String.format(Locale.getDefault(), strCopy, name, starString, String.valueOf(reviewCount), imageUrl);
            texts[5] = strCopy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return texts;
    }

    /**
     * The rating and review count feed only the weixin, qq and qzone slots. The weibo and copy
     * slots take name, tel and imageUrl, and weixin circle takes name and description.
     */
    public static String[] getShoppingShareTexts(String name, String description, double star, long reviewCount, String tel, String imageUrl) {
        String[] texts = new String[6];
        Context context = GSApplication.getInstance();
        String starString = star + "/5";
        try {

            String strSinaWeibo = context.getString(R.string.share_content_weibo_shopping);
            strSinaWeibo = String.format(Locale.getDefault(), strSinaWeibo, name, tel, imageUrl);
            texts[0] = strSinaWeibo;

            String strSinaWeixin = context.getString(R.string.share_content_weixin_shopping);
            strSinaWeixin = String.format(Locale.getDefault(), strSinaWeixin, starString, tel, String.valueOf(reviewCount));
            texts[1] = strSinaWeixin;

            String strSinaWeixinCircle = context.getString(R.string.share_content_weixin_circle_shopping);
            strSinaWeixinCircle = String.format(Locale.getDefault(), strSinaWeixinCircle, name, description);
            texts[2] = strSinaWeixinCircle;

            String strQQ = context.getString(R.string.share_content_qq_shopping);
            strQQ = String.format(Locale.getDefault(), strQQ, starString, tel, String.valueOf(reviewCount));
            texts[3] = strQQ;

            String strQzone = context.getString(R.string.share_content_qzone_shopping);
            strQzone = String.format(Locale.getDefault(), strQzone, starString, tel, String.valueOf(reviewCount));
            texts[4] = strQzone;

            String strCopy = context.getString(R.string.share_content_copy_shopping);
            strCopy = String.format(Locale.getDefault(), strCopy, name, tel, imageUrl);
            texts[5] = strCopy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return texts;
    }

    /**
     * averagePrice is already text and goes in unchanged, while price is a double turned into text
     * by String.valueOf, so 88 arrives as "88.0".
     */
    public static String[] getRestaurantShareTexts(String name, double star, String averagePrice, double price, String imageUrl) {
        String[] texts = new String[6];
        Context context = GSApplication.getInstance();
        String starString = star + "/5";
        try {

            String strSinaWeibo = context.getString(R.string.share_content_weibo_restaurant);
            // The weibo and copy slots pass averagePrice before price, while the weixin, qq and
            // qzone slots pass price before averagePrice.
            strSinaWeibo = String.format(Locale.getDefault(), strSinaWeibo, name, starString, averagePrice, String.valueOf(price), imageUrl);
            texts[0] = strSinaWeibo;

            String strSinaWeixin = context.getString(R.string.share_content_weixin_restaurant);
            strSinaWeixin = String.format(Locale.getDefault(), strSinaWeixin, starString, String.valueOf(price), averagePrice);
            texts[1] = strSinaWeixin;

            String strSinaWeixinCircle = context.getString(R.string.share_content_weixin_circle_restaurant);
            strSinaWeixinCircle = String.format(Locale.getDefault(), strSinaWeixinCircle, name);
            texts[2] = strSinaWeixinCircle;

            String strQQ = context.getString(R.string.share_content_qq_restaurant);
            strQQ = String.format(Locale.getDefault(), strQQ, starString, String.valueOf(price), averagePrice);
            texts[3] = strQQ;

            String strQzone = context.getString(R.string.share_content_qzone_restaurant);
            strQzone = String.format(Locale.getDefault(), strQzone, starString, String.valueOf(price), averagePrice);
            texts[4] = strQzone;

            String strCopy = context.getString(R.string.share_content_copy_restaurant);
            strCopy = String.format(Locale.getDefault(), strCopy, name, starString, averagePrice, String.valueOf(price), imageUrl);
            texts[5] = strCopy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return texts;
    }

    /**
     * Reads the ..._old_travels resources. name and imageUrl go to weibo and copy, signature goes
     * to weixin, qq and qzone, and name alone goes to weixin circle.
     */
    public static String[] getOldTravelsShareTexts(String name, String signature, String imageUrl) {
        String[] texts = new String[6];
        Context context = GSApplication.getInstance();
        try {

            String strSinaWeibo = context.getString(R.string.share_content_weibo_old_travels);
            strSinaWeibo = String.format(Locale.getDefault(), strSinaWeibo, name, imageUrl);
            texts[0] = strSinaWeibo;

            String strSinaWeixin = context.getString(R.string.share_content_weixin_old_travels);
            strSinaWeixin = String.format(Locale.getDefault(), strSinaWeixin, signature);
            texts[1] = strSinaWeixin;

            String strSinaWeixinCircle = context.getString(R.string.share_content_weixin_circle_old_travels);
            strSinaWeixinCircle = String.format(Locale.getDefault(), strSinaWeixinCircle, name);
            texts[2] = strSinaWeixinCircle;

            String strQQ = context.getString(R.string.share_content_qq_old_travels);
            strQQ = String.format(Locale.getDefault(), strQQ, signature);
            texts[3] = strQQ;

            String strQzone = context.getString(R.string.share_content_qzone_old_travels);
            strQzone = String.format(Locale.getDefault(), strQzone, signature);
            texts[4] = strQzone;

            String strCopy = context.getString(R.string.share_content_copy_old_travels);
            strCopy = String.format(Locale.getDefault(), strCopy, name, imageUrl);
            texts[5] = strCopy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return texts;
    }

    /**
     * Uses the same argument layout as getOldTravelsShareTexts but reads the ..._travels
     * resources.
     */
    public static String[] getTravelsShareTexts(String name, String signature, String imageUrl) {
        String[] texts = new String[6];
        Context context = GSApplication.getInstance();
        try {

            String strSinaWeibo = context.getString(R.string.share_content_weibo_travels);
            strSinaWeibo = String.format(Locale.getDefault(), strSinaWeibo, name, imageUrl);
            texts[0] = strSinaWeibo;

            String strSinaWeixin = context.getString(R.string.share_content_weixin_travels);
            strSinaWeixin = String.format(Locale.getDefault(), strSinaWeixin, signature);
            texts[1] = strSinaWeixin;

            String strSinaWeixinCircle = context.getString(R.string.share_content_weixin_circle_travels);
            strSinaWeixinCircle = String.format(Locale.getDefault(), strSinaWeixinCircle, name);
            texts[2] = strSinaWeixinCircle;

            String strQQ = context.getString(R.string.share_content_qq_travels);
            strQQ = String.format(Locale.getDefault(), strQQ, signature);
            texts[3] = strQQ;

            String strQzone = context.getString(R.string.share_content_qzone_travels);
            strQzone = String.format(Locale.getDefault(), strQzone, signature);
            texts[4] = strQzone;

            String strCopy = context.getString(R.string.share_content_copy_travels);
            strCopy = String.format(Locale.getDefault(), strCopy, name, imageUrl);
            texts[5] = strCopy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return texts;
    }

    /**
     * discount and price are turned into text first, so discount 7 and price 199 reach the
     * templates as "7" and "199.0". date is passed only to the weibo, weixin circle and copy
     * slots.
     */
    public static String[] getSpecialPriceShareTexts(String date, double price, int discount, String imageUrl) {
        String[] texts = new String[6];
        Context context = GSApplication.getInstance();
        try {

            String strSinaWeibo = context.getString(R.string.share_content_weibo_special_price);
            // Here date comes first, followed by discount and price; the weixin circle slot
            // instead passes date last.
            strSinaWeibo = String.format(Locale.getDefault(), strSinaWeibo, date, String.valueOf(discount), String.valueOf(price), imageUrl);
            texts[0] = strSinaWeibo;

            String strSinaWeixin = context.getString(R.string.share_content_weixin_special_price);
            strSinaWeixin = String.format(Locale.getDefault(), strSinaWeixin, String.valueOf(discount), String.valueOf(price));
            texts[1] = strSinaWeixin;

            String strSinaWeixinCircle = context.getString(R.string.share_content_weixin_circle_special_price);
            strSinaWeixinCircle = String.format(Locale.getDefault(), strSinaWeixinCircle, String.valueOf(discount), String.valueOf(price), date);
            texts[2] = strSinaWeixinCircle;

            String strQQ = context.getString(R.string.share_content_qq_special_price);
            strQQ = String.format(Locale.getDefault(), strQQ, String.valueOf(discount), String.valueOf(price));
            texts[3] = strQQ;

            String strQzone = context.getString(R.string.share_content_qzone_special_price);
            strQzone = String.format(Locale.getDefault(), strQzone, String.valueOf(discount), String.valueOf(price));
            texts[4] = strQzone;

            String strCopy = context.getString(R.string.share_content_copy_special_price);
            strCopy = String.format(Locale.getDefault(), strCopy, date, String.valueOf(discount), String.valueOf(price), imageUrl);
            texts[5] = strCopy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return texts;
    }

    /**
     * Builds the six texts from the ..._cheaper resources; only the weibo and copy slots receive
     * an argument, imageUrl.
     */
    public static String[] getCheaperShareTexts(long date, int demotion, String imageUrl) {
        String[] texts = new String[6];
        Context context = GSApplication.getInstance();
        try {

            String strSinaWeibo = context.getString(R.string.share_content_weibo_cheaper);
            strSinaWeibo = String.format(Locale.getDefault(), strSinaWeibo, imageUrl);
            texts[0] = strSinaWeibo;

            // The weixin, qq and qzone slots store the resource text directly, with no
            // String.format pass.
            String strSinaWeixin = context.getString(R.string.share_content_weixin_cheaper);
            texts[1] = strSinaWeixin;

            String strSinaWeixinCircle = context.getString(R.string.share_content_weixin_circle_cheaper);
            // Formatted with no arguments, so a "%%" in this template becomes "%", while the same
            // sequence in the three raw slots stays "%%".
            strSinaWeixinCircle = String.format(Locale.getDefault(), strSinaWeixinCircle);
            texts[2] = strSinaWeixinCircle;

            String strQQ = context.getString(R.string.share_content_qq_cheaper);
            texts[3] = strQQ;

            String strQzone = context.getString(R.string.share_content_qzone_cheaper);
            texts[4] = strQzone;

            String strCopy = context.getString(R.string.share_content_copy_cheaper);
            strCopy = String.format(Locale.getDefault(), strCopy, imageUrl);
            texts[5] = strCopy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return texts;
    }

    /**
     * Has the same shape as getCheaperShareTexts: weixin, qq and qzone hold raw resource text.
     * name goes into weibo, weixin circle and copy, and imageUrl into weibo and copy.
     */
    public static String[] getSpecialPriceInfoShareTexts(String name, String imageUrl) {
        String[] texts = new String[6];
        Context context = GSApplication.getInstance();
        try {

            String strSinaWeibo = context.getString(R.string.share_content_weibo_special_price_info);
            strSinaWeibo = String.format(Locale.getDefault(), strSinaWeibo, name, imageUrl);
            texts[0] = strSinaWeibo;

            String strSinaWeixin = context.getString(R.string.share_content_weixin_special_price_info);
            // Raw resource text with no formatting, as in the qq and qzone slots below.
            texts[1] = strSinaWeixin;

            String strSinaWeixinCircle = context.getString(R.string.share_content_weixin_circle_special_price_info);
            strSinaWeixinCircle = String.format(Locale.getDefault(), strSinaWeixinCircle, name);
            texts[2] = strSinaWeixinCircle;

            String strQQ = context.getString(R.string.share_content_qq_special_price_info);
            texts[3] = strQQ;

            String strQzone = context.getString(R.string.share_content_qzone_special_price_info);
            texts[4] = strQzone;

            String strCopy = context.getString(R.string.share_content_copy_special_price_info);
            strCopy = String.format(Locale.getDefault(), strCopy, name, imageUrl);
            texts[5] = strCopy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return texts;
    }

    /**
     * Only weibo and copy are formatted, each with imageUrl alone; the other four slots hold the
     * resource strings unchanged.
     */
    public static String[] getInviteShareTexts(String imageUrl) {
        String[] texts = new String[6];
        Context context = GSApplication.getInstance();
        try {

            String strSinaWeibo = context.getString(R.string.share_content_weibo_invite);
            strSinaWeibo = String.format(Locale.getDefault(), strSinaWeibo, imageUrl);
            texts[0] = strSinaWeibo;

            String strSinaWeixin = context.getString(R.string.share_content_weixin_invite);
            texts[1] = strSinaWeixin;

            String strSinaWeixinCircle = context.getString(R.string.share_content_weixin_circle_invite);
            texts[2] = strSinaWeixinCircle;

            String strQQ = context.getString(R.string.share_content_qq_invite);
            texts[3] = strQQ;

            String strQzone = context.getString(R.string.share_content_qzone_invite);
            texts[4] = strQzone;

            String strCopy = context.getString(R.string.share_content_copy_invite);
            strCopy = String.format(Locale.getDefault(), strCopy, imageUrl);
            texts[5] = strCopy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return texts;
    }

    /**
     * Builds ShareModel entries instead of plain strings, for use with showShareDialog, so a slot
     * can carry a title next to its content.
     */
    public static ShareModel[] getSceneryShareModels(String city, String name, String imageUrl, String signature) {
        ShareModel[] results = new ShareModel[6];
        // Every slot gets an empty model before any formatting. A failure part-way then leaves the
        // later models present, with null title and content, instead of null array entries.
        for (int i = 0; i < 6; i++) {
            results[i] = new ShareModel();
        }

        Context context = GSApplication.getInstance();
        try {

            String strSinaWeibo = context.getString(R.string.share_content_weibo_scenery);
            // Slots without a title get "" rather than null.
            results[0].setTitle("");
            results[0].setContent(String.format(Locale.getDefault(), strSinaWeibo, city, name, imageUrl));

            String strSinaWeixinContent = context.getString(R.string.share_content_weixin_scenery_content);
            String strSinaWeixinTitle = context.getString(R.string.share_content_weixin_scenery_title);
            // The weixin slot has both a title (city and name) and a content (signature), read
            // from separate resources. The title call passes no Locale, so String.format uses the
            // default format locale.
            results[1].setTitle(String.format(strSinaWeixinTitle, city, name));
            results[1].setContent(String.format(Locale.getDefault(), strSinaWeixinContent, signature));

            String strSinaWeixinCircle = context.getString(R.string.share_content_weixin_circle_scenery);
            // The weixin circle slot formats one template twice with city, name and signature, so
            // its title and content are equal.
            results[2].setTitle(String.format(Locale.getDefault(), strSinaWeixinCircle, city, name, signature));
            results[2].setContent(String.format(Locale.getDefault(), strSinaWeixinCircle, city, name, signature));

            String strQQ = context.getString(R.string.share_content_qq_scenery);
            results[3].setTitle("");
            results[3].setContent(String.format(Locale.getDefault(), strQQ, city, name, signature));

            String strQzone = context.getString(R.string.share_content_qzone_scenery);
            results[4].setTitle("");
            results[4].setContent(String.format(Locale.getDefault(), strQzone, city, name, signature));

            // Reads share_content_weibo_scenery, the same resource as slot 0, with the same
            // arguments, so this content matches the weibo slot's.
            String strCopy = context.getString(R.string.share_content_weibo_scenery);
            results[5].setTitle("");
            results[5].setContent(String.format(Locale.getDefault(), strCopy, city, name, imageUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Builds six models for a country. The weixin and qq slots get a title formatted with country
     * and content taken straight from resources; the other slots have an empty title and formatted
     * content. name reaches only weibo and copy, and country reaches the other four.
     */
    public static ShareModel[] getCountryLightShareModels(String country, String name) {
        ShareModel[] results = new ShareModel[6];
        // Pre-fills every slot as getSceneryShareModels does, so no entry is null even if a lookup
        // below throws.
        for (int i = 0; i < 6; i++) {
            results[i] = new ShareModel();
        }

        Context context = GSApplication.getInstance();
        try {

            String strSinaWeibo = context.getString(R.string.share_content_weibo_country_light);
            results[0].setTitle("");
            results[0].setContent(String.format(Locale.getDefault(), strSinaWeibo, name));

            String strSinaWeixinTitle = context.getString(R.string.share_content_weixin_country_light_title);
            results[1].setTitle(String.format(strSinaWeixinTitle, country));
            results[1].setContent(context.getString(R.string.share_content_weixin_country_light_content));

            String strSinaWeixinCircle = context.getString(R.string.share_content_weixin_circle_country_light);
            results[2].setTitle("");
            results[2].setContent(String.format(Locale.getDefault(), strSinaWeixinCircle, country));

            String strQQTitle = context.getString(R.string.share_content_qq_country_light_title);
            results[3].setTitle(String.format(strQQTitle, country));
            results[3].setContent(context.getString(R.string.share_content_qq_country_light_content));

            String strQzone = context.getString(R.string.share_content_qzone_country_light);
            results[4].setTitle("");
            results[4].setContent(String.format(Locale.getDefault(), strQzone, country));

            String strCopy = context.getString(R.string.share_content_copy_country_light);
            results[5].setTitle("");
            results[5].setContent(String.format(Locale.getDefault(), strCopy, name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Mutable title and content pair whose fields start null; the builders above set title to ""
     * where a platform has none.
     */
    public static class ShareModel {

        String title;
        String content;

        public ShareModel() {
        }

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
