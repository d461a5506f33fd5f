/*
 * Reports a finished share to the grid listener's callBack. Status 200 calls onResultWithExtra
 * with the entity and the status; any other status calls onResult with the entity alone. onStart
 * does nothing, and a null callBack silences both cases.
 */
package gs.business.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

//通知是否分享成功

class ShareWithCallBackPostListener implements SocializeListeners.SnsPostListener {

    final ShareWithCallBackGridListener gridListener;

    ShareWithCallBackPostListener(ShareWithCallBackGridListener gridListener) {
        this.gridListener = gridListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA shareMedia, int statusCode, SocializeEntity socializeEntity) {

        if (statusCode == 200) {
            if (gridListener.callBack != null) {
                gridListener.callBack.onResultWithExtra(socializeEntity, statusCode);
            }
        } else {
            if (gridListener.callBack != null) {
                gridListener.callBack.onResult(socializeEntity);
            }
        }
    }

}
