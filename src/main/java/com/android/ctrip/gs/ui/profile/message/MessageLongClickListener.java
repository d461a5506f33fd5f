/*
 * Long-pressing a message asks in a cancelable two-button dialog whether to delete it. The confirm
 * handler receives this listener and the pressed model so that the later delete can reach the
 * detail view's adapter.
 */
package com.android.ctrip.gs.ui.profile.message;

import android.view.View;
import android.widget.AdapterView;

import gs.business.model.api.model.msgmodel.MessageDetailModel;
import gs.business.utils.GSDialogHelper;

class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageDetailView detailView;

    MessageLongClickListener(MessageDetailView view_){
        detailView = view_;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final MessageDetailModel model = (MessageDetailModel) parent.getItemAtPosition(position);
        GSDialogHelper.showTwoButtonDialogCancelable(detailView.getActivity(), "确定删除吗?", "确定", "取消", new DeleteConfirmListener(this,model), false);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
