/*
 * Opens the jump URL embedded in tapped message text: it is extracted with MessageUtil, decoded
 * with Uri.decode and shown in a web fragment.
 */
package com.android.ctrip.gs.ui.profile.message;

import android.net.Uri;

import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.util.GSHtmlMgr;

class MessageTextClickListener implements GSHtmlMgr.OnTextClickListener {

    final MessageDetailView.DetailAdapter owner;

    MessageTextClickListener(MessageDetailView.DetailAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onTextClick(String text) {
        GSWebFragment.start(owner.detailView.getActivity(), Uri.decode(MessageUtil.extractJumpUrl(text)), "");
    }
}
