/*
 * Dialog handler for deleting one message. The positive button sends a delete request holding only
 * this model's MsgId, and its reply goes to a DeleteMessageCallback that reaches back through this
 * listener's parent and model. The cancel and third buttons do nothing.
 */
package com.android.ctrip.gs.ui.profile.message;

import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.msgmodel.DeleteMessageRequestModel;
import gs.business.model.api.model.msgmodel.MessageDetailModel;
import gs.business.view.widget.dialog.GSDialog;

class DeleteConfirmListener implements GSDialog.DialogClickListener {
    final MessageLongClickListener parent;
    final MessageDetailModel model;

    DeleteConfirmListener(MessageLongClickListener p,MessageDetailModel m){
        parent = p;
        model = m;
    }

    @Override
    public void doPositiveClick() {
        DeleteMessageRequestModel req = new DeleteMessageRequestModel();
        req.MsgIds.add(model.MsgId);
        GSApiManager.getInstance().deleteMessage(req, new DeleteMessageCallback(this, parent.detailView.getActivity()));
    }

    @Override
    public void doNegativeClick() {

    }

    @Override
    public void doThreeBtnClick() {

    }
}
