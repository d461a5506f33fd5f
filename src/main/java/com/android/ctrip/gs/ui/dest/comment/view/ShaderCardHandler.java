/*
 * Handles message 1, sent by ShaderCardCallback, on the handler's thread: it always hides the
 * cover view and shows the share view only when the card's won flag is set; other message codes
 * change nothing.
 */
package com.android.ctrip.gs.ui.dest.comment.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ShaderCardHandler extends Handler {

    final GSShaderCard shaderCard;

    ShaderCardHandler(GSShaderCard shaderCard) {
        this.shaderCard = shaderCard;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 1) {
            shaderCard.shareView.setVisibility(shaderCard.won ? View.VISIBLE : View.GONE);
            shaderCard.coverView.setVisibility(View.GONE);
        }
    }

}
