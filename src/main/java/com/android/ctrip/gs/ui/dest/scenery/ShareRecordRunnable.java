/*
 * Reports a share of the current daily chat to the server; the id is read when the runnable runs,
 * not when it is posted.
 */
package com.android.ctrip.gs.ui.dest.scenery;

import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.AddTodayChatShareitRequestModel;

class ShareRecordRunnable implements Runnable {
    final ShareClickListener shareListener;
    ShareRecordRunnable(ShareClickListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void run(){
        AddTodayChatShareitRequestModel request = new AddTodayChatShareitRequestModel();
        request.TodayChatId = shareListener.fragment.model.todayChatId;
        // With a null callback, the response is not handled here.
        GSApiManager.getInstance().addTodayChatShareit(request,null);

    }
}
