/*
 * Relays bind callbacks for the picture download service to its PicDownLoadServiceConnector: on
 * connect it stores the binder in the owner and hands a StrategyDownloadHelper to the owner's
 * listener; on disconnect it clears the binder, sending the connector's methods down their
 * binder-null branches.
 */
package ctrip.android.strategy.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import ctrip.android.strategy.download.GSPicDownLoadService;
import ctrip.business.login.util.LogUtil;

class PicDownLoadConnection implements ServiceConnection {

    final PicDownLoadServiceConnector owner;

    PicDownLoadConnection(PicDownLoadServiceConnector owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LogUtil.d("GSDialogWithItem", "service disconnected");
        owner.binder = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        owner.binder = ((GSPicDownLoadService.DownloadBinder) service);
        StrategyDownloadHelper helper = new StrategyDownloadHelper(owner.binder, owner.context);
        if (owner.listener != null && owner.binder != null)
            owner.listener.onConnected(helper);
    }

}
