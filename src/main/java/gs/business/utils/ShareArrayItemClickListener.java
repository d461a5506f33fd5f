/*
 * Handles a tap in the share grid dialog by building platform-specific content from per-platform
 * arrays. Positions 1 to 5 read index pos-1, and position 6, the clipboard, reads index 5 with a
 * fallback to index 0. With a target URL, content is set on the UMSocialService and posted through
 * GSShareHelper.postShare at the end. Without one, the tap shares only the image through
 * GSShareHelper.shareImageToMedia, or shows a toast for QZone. skipDefaultShareMethod marks the
 * paths that have already finished on their own.
 */
package gs.business.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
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
 * imageUrls and titles are read up to index 4, and targetUrls and contents up to index 5. For
 * positions 1 to 5, an array shorter than pos throws out of onItemClick. The clipboard branch
 * catches its own exceptions.
 */
final class ShareArrayItemClickListener implements GSAlertDialogGridView.OnGridViewItemClickListner {
    final Activity activity;

    /**
     * Used only as the fallback for image-only shares; it is not used when a target URL is
     * present.
     */
    final Bitmap defaultImage;

    final String[] imageUrls;

    final String[] titles;

    final String[] contents;

    final String[] targetUrls;


    ShareArrayItemClickListener(Activity activity, String[] imageUrls, String[] titles,
                                String[] contents, String[] targetUrls, Bitmap defaultImage) {
        this.activity = activity;

        this.imageUrls = imageUrls;

        this.titles = titles;

        this.contents = contents;

        this.targetUrls = targetUrls;

        this.defaultImage = defaultImage;
    }

    @SuppressLint("NewApi")
    @Override
    public void onItemClick(int pos) {
        // Both click listeners look up the service by this same descriptor string.
        UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        SHARE_MEDIA shareMedia = null;
        // For a position outside 1 to 6 this stays false and shareMedia stays null, so postShare
        // is still reached, inside the try, with a null platform.
        boolean skipDefaultShareMethod = false;
        if (pos == 1) { //新浪微博
            shareMedia = SHARE_MEDIA.SINA;

            // The image object is built before the URL check, but the image-only path below passes
            // the raw URL string instead of this object.
            UMImage umImage = GSShareHelper.createImageFromUrl(activity,imageUrls[0]);

            SinaShareContent weiXinShareContent = new SinaShareContent();
            weiXinShareContent.setTitle(titles[0]);
            weiXinShareContent.setShareContent(contents[0]);
            if (!TextUtils.isEmpty(targetUrls[0])) {
                weiXinShareContent.setTargetUrl(GSShareHelper.ensureHttpPrefix(targetUrls[0]));
                weiXinShareContent.setShareMedia(umImage);
                mController.setShareMedia(weiXinShareContent);
            }else{
                //分享图片
                skipDefaultShareMethod = true;
                GSShareHelper.shareImageToMedia(mController, activity,
                        shareMedia,
                        imageUrls[0]//sina微博暂图片时只分享图片
                        , defaultImage);
            }
        } else if (pos == 2) {//微信好友
            shareMedia = SHARE_MEDIA.WEIXIN;
            UMImage umImage = GSShareHelper.createImageFromUrl(activity,imageUrls[1]);

            WeiXinShareContent weiXinShareContent = new WeiXinShareContent();
            weiXinShareContent.setTitle(titles[1]);
            weiXinShareContent.setShareContent(contents[1]);
            if(!TextUtils.isEmpty(targetUrls[1])){
                weiXinShareContent.setTargetUrl(GSShareHelper.ensureHttpPrefix(targetUrls[1]));
                weiXinShareContent.setShareMedia(umImage);
                mController.setShareMedia(weiXinShareContent);
            }else{
                skipDefaultShareMethod = true;
                GSShareHelper.shareImageToMedia(mController, activity,
                        shareMedia,
                        imageUrls[1]//微信暂时只分享图片
                        , defaultImage);
            }
        } else if (pos == 3) {//微信朋友圈
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;

            UMImage umImage = GSShareHelper.createImageFromUrl(activity, imageUrls[2]);

            CircleShareContent weiXinShareContent = new CircleShareContent();
            // Both the title and the text come from contents[2]; titles[2] is not read.
            weiXinShareContent.setTitle(contents[2]);
            weiXinShareContent.setShareContent(contents[2]);
            weiXinShareContent.setShareMedia(umImage);
            if(!TextUtils.isEmpty(targetUrls[2])){
            weiXinShareContent.setTargetUrl(GSShareHelper.ensureHttpPrefix(targetUrls[2]));
            }else{
                //微信
                skipDefaultShareMethod = true;

               GSShareHelper.shareImageToMedia(mController, activity,
                        shareMedia,
                        imageUrls[2]//微信朋友圈暂时只支持图片
                        , defaultImage);
            }

            // Unlike the other branches, this content is set on the controller even on the
            // image-only path, after shareImageToMedia has already been called.
            mController.setShareMedia(weiXinShareContent);
        } else if (pos == 4) {//QQ好友
            shareMedia = SHARE_MEDIA.QQ;

            UMImage umImage = GSShareHelper.createImageFromUrl(activity,imageUrls[3]);

            QQShareContent qqShareContent = new QQShareContent();
            qqShareContent.setTitle(titles[3]);
            qqShareContent.setShareContent(contents[3]);
            // On the image-only path this content object is filled in but never handed to the
            // controller.
            qqShareContent.setShareMedia(umImage);
            if(!TextUtils.isEmpty(targetUrls[3])){
                qqShareContent.setTargetUrl(GSShareHelper.ensureHttpPrefix(targetUrls[3]));
                mController.setShareMedia(qqShareContent);
            }else{
                skipDefaultShareMethod = true;

                GSShareHelper.shareImageToMedia(mController, activity,
                        shareMedia,
                        imageUrls[3]//qq暂时只分享图片
                        , defaultImage);
            }
        } else if (pos == 5) {//QQ空间
            shareMedia = SHARE_MEDIA.QZONE;

            UMImage umImage = GSShareHelper.createImageFromUrl(activity,imageUrls[4]);

            QZoneShareContent qzoneShareContent = new QZoneShareContent();
            qzoneShareContent.setShareContent(contents[4]);
            if(!TextUtils.isEmpty(targetUrls[4])){
                qzoneShareContent.setTargetUrl(GSShareHelper.ensureHttpPrefix(targetUrls[4]));
                qzoneShareContent.setTitle(titles[4]);
                qzoneShareContent.setShareMedia(umImage);
                mController.setShareMedia(qzoneShareContent);
            }else{
                // QZone has no image-only path: without a target URL nothing is shared and only
                // this toast appears.
                Toast.makeText(activity, "QZone不支持纯图片分享", Toast.LENGTH_SHORT).show();
                skipDefaultShareMethod = true;
            }
        } else if (pos == 6) {//复制到剪切板
            skipDefaultShareMethod = true;
            try {
                Log.w("GSShareHelper", "targetUrl[5]==" + targetUrls[5]);
                Log.w("GSShareHelper", "shareContent[5]==" + contents[5]);

                ClipboardManager clipboard =
                        (ClipboardManager) activity.getSystemService("clipboard");

                String shareUrl = targetUrls[5];
                if (TextUtils.isEmpty(shareUrl)) {
                    // Fallbacks: an empty targetUrls[5] uses targetUrls[0], and an empty
                    // contents[5] uses contents[0] passed through ensureHttpPrefix.
                    shareUrl = targetUrls[0];
                }
                String content = contents[5];
                if (TextUtils.isEmpty(content)) {
                    content = GSShareHelper.ensureHttpPrefix(contents[0]);
                }
                Log.w("GSShareHelper", "shareUrl==" + shareUrl);
                Log.w("GSShareHelper", "content==" + content);

                ClipData clip
                        = ClipData.newPlainText(GSShareHelper.ensureHttpPrefix(shareUrl), content + shareUrl);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(activity, "已经复制到剪贴板", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // Any failure, including a too-short array, is only logged; the user sees no
                // toast.
                Log.e("GSShareHelper", "剪贴板复制错误", e);
            }
        }

        // Exceptions from postShare are caught and printed so the click handler does not throw.
        if(!skipDefaultShareMethod){
            try {
                GSShareHelper.postShare(mController, activity, shareMedia);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
