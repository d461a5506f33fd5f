/*
 * Runs once the message center is shown: clears the red dot for the given message id in the
 * message center fragment, then opens the detail view for that message.
 */
package com.android.ctrip.gs.ui;

import com.android.ctrip.gs.ui.profile.message.MessageDetailView;

import gs.business.utils.IOneCallBack;

class MessageCenterCallback implements IOneCallBack{

    final GSMainFragmentsAssistant.MsgCenterReceiver receiver;

    final int messageId;

    MessageCenterCallback(GSMainFragmentsAssistant.MsgCenterReceiver receiver, int messageId){
        this.receiver = receiver;
        this.messageId = messageId;
    }

    @Override
    public void onDone() {
        receiver.assistant.msgCenterFragment.hideRedPointByServiceId(messageId);
        MessageDetailView.start(receiver.assistant.activity, messageId);
    }
}
