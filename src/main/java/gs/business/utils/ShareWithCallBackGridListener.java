/*
 * Handles a tap in the share grid dialog when the caller wants to hear how the share went. Items 1
 * to 5 build content for SINA, WEIXIN, WEIXIN_CIRCLE, QQ and QZONE from shareModels[which - 1], an
 * image made from imageUrl and the target URL. They post it with a ShareWithCallBackPostListener
 * that reports the status to callBack. For the two WeChat targets, callBack is also registered
 * with CallBackManager before posting. Item 6 copies text to the clipboard and posts nothing.
 */
package gs.business.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import gs.business.utils.callbackmanager.CallBackManager;
import gs.business.view.widget.dialog.GSAlertDialogGridView;

//点击事件

final class ShareWithCallBackGridListener implements GSAlertDialogGridView.OnGridViewItemClickListner {

    final Activity activity;
    final String imageUrl;
    /**
     * Indexed by which - 1, so the tapped item needs an entry at that index; item 6 reads index 5.
     */
    final GSShareHelper.ShareModel[] shareModels;
    final String targetUrl;
    /**
     * Raw ICallBack, so any result types are accepted. On status 200 ShareWithCallBackPostListener
     * calls onResultWithExtra with the entity and the status; otherwise it calls onResult with the
     * entity. May be null.
     */
    final ICallBack callBack;

    ShareWithCallBackGridListener(Activity activity, String imageUrl, GSShareHelper.ShareModel[] shareModels, String targetUrl, ICallBack callBack) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.shareModels = shareModels;
        this.targetUrl = targetUrl;
        this.callBack = callBack;
    }


    @Override
    @SuppressLint("NewApi")
    public void onItemClick(int which) {

        // Fetched by the fixed descriptor "com.umeng.share" on every tap; the platform content is
        // stored on it with setShareMedia before postShare is called.
        UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

        SHARE_MEDIA shareMedia = null;
        UMImage umImage;

        // Example: which == 4 selects QQ and reads shareModels[3]; every branch repeats the same
        // steps with its own content class.
        if (which == 1) {
            shareMedia = SHARE_MEDIA.SINA;
            // Unlike ShareGridListener, the image comes from imageUrl rather than a drawable
            // resource id.
            umImage = GSShareHelper.createImageFromUrl(activity, imageUrl);

            SinaShareContent sinaShareContent = new SinaShareContent();

            sinaShareContent.setTitle(shareModels[0].title);
            sinaShareContent.setShareContent(shareModels[0].content);

            // A null or empty URL leaves the target unset; otherwise the URL is passed through
            // ensureHttpPrefix first.
            if (!TextUtils.isEmpty(targetUrl)) {
                sinaShareContent.setTargetUrl(GSShareHelper.ensureHttpPrefix(targetUrl));
            }
            sinaShareContent.setShareMedia(umImage);
            mController.setShareMedia(sinaShareContent);

        } else if (which == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN;
            umImage = GSShareHelper.createImageFromUrl(activity, imageUrl);

            WeiXinShareContent weiXinShareContent = new WeiXinShareContent();
            weiXinShareContent.setTitle(shareModels[1].title);
            weiXinShareContent.setShareContent(shareModels[1].content);

            if (!TextUtils.isEmpty(targetUrl)) {
                weiXinShareContent.setTargetUrl(GSShareHelper.ensureHttpPrefix(targetUrl));
            }
            weiXinShareContent.setShareMedia(umImage);
            mController.setShareMedia(weiXinShareContent);
        } else if (which == 3) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            umImage = GSShareHelper.createImageFromUrl(activity, imageUrl);

            CircleShareContent circleShareContent = new CircleShareContent();
            circleShareContent.setTitle(shareModels[2].title);
            circleShareContent.setShareContent(shareModels[2].content);
            circleShareContent.setShareMedia(umImage);

            if (!TextUtils.isEmpty(targetUrl)) {
                circleShareContent.setTargetUrl(GSShareHelper.ensureHttpPrefix(targetUrl));
            }
            mController.setShareMedia(circleShareContent);
        } else if (which == 4) {
            shareMedia = SHARE_MEDIA.QQ;
            umImage = GSShareHelper.createImageFromUrl(activity, imageUrl);

            QQShareContent qqShareContent = new QQShareContent();
            qqShareContent.setTitle(shareModels[3].title);
            qqShareContent.setShareContent(shareModels[3].content);
            qqShareContent.setShareMedia(umImage);
            if (!TextUtils.isEmpty(targetUrl)) {
                qqShareContent.setTargetUrl(GSShareHelper.ensureHttpPrefix(targetUrl));
            }
            mController.setShareMedia(qqShareContent);
        } else if (which == 5) {
            shareMedia = SHARE_MEDIA.QZONE;
            umImage = GSShareHelper.createImageFromUrl(activity, imageUrl);

            QZoneShareContent qZoneShareContent = new QZoneShareContent();
            qZoneShareContent.setShareContent(shareModels[4].content);
            if (!TextUtils.isEmpty(targetUrl)) {
                qZoneShareContent.setTargetUrl(GSShareHelper.ensureHttpPrefix(targetUrl));
            }
            qZoneShareContent.setTitle(shareModels[4].title);
            qZoneShareContent.setShareMedia(umImage);
            mController.setShareMedia(qZoneShareContent);
        } else if (which == 6) {

            ClipboardManager clipboard = null;
            // Any failure, such as a null clipboard service or fewer than six shareModels, is
            // printed and swallowed. There is no return here, so control falls through to the
            // checks below with shareMedia still null.
            try {
                clipboard = (ClipboardManager) activity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip's label is the prefixed target URL and its text is
                // shareModels[5].content, so pasting yields the content; targetUrl is not checked
                // for emptiness on this path.
                ClipData linkAddressClip = ClipData.newPlainText(GSShareHelper.ensureHttpPrefix(targetUrl), shareModels[5].content);
                clipboard.setPrimaryClip(linkAddressClip);
                Toast.makeText(activity, "已经复制到剪贴板", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The callback goes to the CallBackManager instance before postShare runs, so it is
        // already registered when the WeChat share starts; other platforms rely only on the post
        // listener.
        if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            CallBackManager.getInstance().setCallBack(callBack);
        }

        // For 6 or any value outside 1 to 5, shareMedia is still null here and nothing is posted.
        if (shareMedia != null) {
            mController.postShare(activity, shareMedia, new ShareWithCallBackPostListener(this));
        }
    }
}
