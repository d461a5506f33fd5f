/*
 * Clears the static GSShareHelper.shareImage when a share post completes, whatever the platform or
 * status code.
 */
package gs.business.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

final class ShareCompleteListener implements SocializeListeners.SnsPostListener {

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA shareMedia, int i, SocializeEntity socializeEntity) {
        GSShareHelper.shareImage = null;
    }

}
