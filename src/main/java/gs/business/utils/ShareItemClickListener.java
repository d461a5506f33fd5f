/*
 * Handles a tap in the share grid by filling platform-specific content from a ShareModel array.
 * Every platform gets the image from GSShareHelper.createDefaultImage and the one common target
 * URL. Positions 1 to 5 read model pos-1, set the content on the UMSocialService and then post the
 * share. Position 6 copies model 5's text to the clipboard. Unlike the array-based listener, an
 * empty target URL only leaves the link off; the share still goes out.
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

import gs.business.view.widget.dialog.GSAlertDialogGridView;

/**
 * 分享项目点击
 */
final class ShareItemClickListener implements GSAlertDialogGridView.OnGridViewItemClickListner {
    /**
     * 活动
     */
    final Activity activity;
    /**
     * 分享数据
     */
    final GSShareHelper.ShareModel[] shareModels;
    /**
     * 分享链接
     */
    final String targetUrl;


    /**
     * shareModels must hold at least pos entries for the platform tapped, or onItemClick throws.
     * The clipboard item needs six entries, but its failure is caught.
     */
    ShareItemClickListener(Activity activity, GSShareHelper.ShareModel[] shareModels, String targetUrl) {
        this.activity = activity;

        this.shareModels = shareModels;

        this.targetUrl = targetUrl;
    }

    @SuppressLint("NewApi")
    @Override
    public void onItemClick(int pos) {
        // Stays null for the clipboard item and for any position outside 1..6, and then no share
        // is posted at the end.
        SHARE_MEDIA shareMedia = null;

        // Uses the same service descriptor as ShareArrayItemClickListener.
        UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        if (pos == 1) { //新浪微博
            shareMedia = SHARE_MEDIA.SINA;

            UMImage umImage = GSShareHelper.createDefaultImage(activity);

            SinaShareContent weiXinShareContent = new SinaShareContent();
            weiXinShareContent.setTitle(shareModels[0].title);
            weiXinShareContent.setShareContent(shareModels[0].content);
            // An empty or null targetUrl leaves the link unset and keeps the share going; the same
            // holds in every platform branch below.
            if(!TextUtils.isEmpty(targetUrl)){
                weiXinShareContent.setTargetUrl(GSShareHelper.ensureHttpPrefix(targetUrl));
            }
            weiXinShareContent.setShareMedia(umImage);
            mController.setShareMedia(weiXinShareContent);
        } else if (pos == 2) {//微信好友

            shareMedia = SHARE_MEDIA.WEIXIN;

            UMImage umImage = GSShareHelper.createDefaultImage(activity);

            WeiXinShareContent weiXinShareContent = new WeiXinShareContent();
            weiXinShareContent.setTitle(shareModels[1].title);
            weiXinShareContent.setShareContent(shareModels[1].content);
            if(!TextUtils.isEmpty(targetUrl)){
                weiXinShareContent.setTargetUrl(GSShareHelper.ensureHttpPrefix(targetUrl));
            }
            weiXinShareContent.setShareMedia(umImage);
            mController.setShareMedia(weiXinShareContent);
        } else if (pos == 3) {//微信朋友圈

            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;

            UMImage umImage = GSShareHelper.createDefaultImage(activity);

            CircleShareContent weiXinShareContent = new CircleShareContent();
            weiXinShareContent.setTitle(shareModels[2].title);
            weiXinShareContent.setShareContent(shareModels[2].content);
            weiXinShareContent.setShareMedia(umImage);
            if(!TextUtils.isEmpty(targetUrl)){
                weiXinShareContent.setTargetUrl(GSShareHelper.ensureHttpPrefix(targetUrl));
            }
            mController.setShareMedia(weiXinShareContent);
        } else if (pos == 4) {//QQ好友

            shareMedia = SHARE_MEDIA.QQ;

            UMImage umImage = GSShareHelper.createDefaultImage(activity);

            QQShareContent qqShareContent = new QQShareContent();
            qqShareContent.setTitle(shareModels[3].title);
            qqShareContent.setShareContent(shareModels[3].content);
            qqShareContent.setShareMedia(umImage);
            if(!TextUtils.isEmpty(targetUrl)){
                qqShareContent.setTargetUrl(GSShareHelper.ensureHttpPrefix(targetUrl));
            }
            mController.setShareMedia(qqShareContent);
        } else if (pos == 5) {//QQ空间

            shareMedia = SHARE_MEDIA.QZONE;

            UMImage umImage = GSShareHelper.createDefaultImage(activity);

            QZoneShareContent qzoneShareContent = new QZoneShareContent();
            // For QZone the text, link, title and image are all set before the content goes to the
            // controller, so the order of these setters does not matter.
            qzoneShareContent.setShareContent(shareModels[4].content);
            if(!TextUtils.isEmpty(targetUrl)){
                qzoneShareContent.setTargetUrl(GSShareHelper.ensureHttpPrefix(targetUrl));
            }
            qzoneShareContent.setTitle(shareModels[4].title);
            qzoneShareContent.setShareMedia(umImage);
            mController.setShareMedia(qzoneShareContent);
        } else if (pos == 6) {//复制到剪切板
            // A clipboard failure is only printed: no toast is shown.
            try {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The label is the prefixed target URL, but only the model text is copied, with no
                // URL appended. A model text of "Hi" copies exactly "Hi".
                ClipData clip = ClipData.newPlainText(GSShareHelper.ensureHttpPrefix(targetUrl), shareModels[5].content);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(activity, "已经复制到剪贴板", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs only when a platform was chosen. The result goes to a
        // SharePostListener whose callbacks do nothing.
        if (shareMedia != null) {
            // This listener is passed to SharePostListener as its owner.
            mController.postShare(activity,
                    shareMedia,
                    new SharePostListener(this));
        }
    }


}
