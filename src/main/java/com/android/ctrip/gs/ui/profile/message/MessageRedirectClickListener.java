/*
 * Click handler that opens the bound message's RedirectUrl in a web fragment on the owning
 * adapter's detail-view activity. The third argument is passed empty.
 */
package com.android.ctrip.gs.ui.profile.message;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.model.api.model.msgmodel.MessageDetailModel;

class MessageRedirectClickListener implements View.OnClickListener {

    final MessageDetailView.DetailAdapter owner;
    final MessageDetailModel model;
    MessageRedirectClickListener(MessageDetailView.DetailAdapter adapter,MessageDetailModel item){
        owner = adapter;
        model = item;
    }

    @Override
    public void onClick(View v) {
        GSWebFragment.start(owner.detailView.getActivity(), model.RedirectUrl, "");
    }
}
