/*
 * On each click, opens the card's link target through GSWebFragment.start with the card's activity
 * and an empty third argument, then logs "c_mask".
 */
package com.android.ctrip.gs.ui.dest.comment.view;

import android.view.View;

import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.TraceUtil;

class ShaderCardClickListener implements View.OnClickListener {

    final GSShaderCard shaderCard;

    ShaderCardClickListener(GSShaderCard shaderCard) {
        this.shaderCard = shaderCard;
    }

    @Override
    public void onClick(View v) {
        GSWebFragment.start(shaderCard.activity, shaderCard.linkTarget, "");

        TraceUtil.logAction("c_mask");
    }

}
