/*
 * Post listener that ShareGridListener hands to postShare. onStart and onComplete are both empty,
 * so a share's start and its result, status code included, trigger nothing.
 */
package gs.business.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareGridPostListener implements SocializeListeners.SnsPostListener {

    final ShareGridListener gridListener;

    ShareGridPostListener(ShareGridListener gridListener) {
        this.gridListener = gridListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA shareMedia, int i, SocializeEntity socializeEntity) {

    }
}
