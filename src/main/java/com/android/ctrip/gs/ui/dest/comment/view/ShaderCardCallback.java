/*
 * Reacts to a two-argument result by sending message 1 to the card's handler, which updates the
 * card's views, then logs "c_move"; single-argument results are ignored.
 */
package com.android.ctrip.gs.ui.dest.comment.view;

import gs.business.common.TraceUtil;
import gs.business.utils.ICallBack;

class ShaderCardCallback implements ICallBack {

    final GSShaderCard shaderCard;

    ShaderCardCallback(GSShaderCard shaderCard) {
        this.shaderCard = shaderCard;
    }

    @Override
    public void onResult(Object o) {

    }

    @Override
    public void onResultWithExtra(Object o, Object o1) {
        shaderCard.handler.sendEmptyMessage(1);

        TraceUtil.logAction("c_move");
    }

}
