/*
 * Receives share-post events for ShareItemClickListener and keeps a reference to it. Neither
 * onStart nor onComplete reads that reference, so no result from the platform reaches the app.
 */
package gs.business.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享监听器
 */
class SharePostListener implements SocializeListeners.SnsPostListener{
    /**
     * 主
     */
    final ShareItemClickListener owner;

    SharePostListener(ShareItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA shareMedia, int i, SocializeEntity socializeEntity) {
    }
}
