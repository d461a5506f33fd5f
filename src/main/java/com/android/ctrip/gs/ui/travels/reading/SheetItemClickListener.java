/*
 * Acts on the choice made in the reply sheet that ReplyClickListener shows.
 */
package com.android.ctrip.gs.ui.travels.reading;

import gs.business.model.api.model.Result___;
import gs.business.view.widget.dialog.GSAlertDialog;

class SheetItemClickListener implements GSAlertDialog.OnSheetItemClickListner {
    SheetItemClickListener(ReplyClickListener parent, Result___ tag) {
        this.parent = parent;
        this.tag = tag;
    }

    @Override
    public void onItemClick(int which) {
        // Item 1 sets isReplying and replyToId before submitReply, because postReply reads both;
        // any other value leaves reply mode.
        if (which == 1) {
            parent.adapter.activity.isReplying = true;
            parent.adapter.activity.replyToId = tag.Id;
            parent.adapter.activity.submitReply();
        } else {
            parent.adapter.activity.isReplying = false;
        }
    }

    final private ReplyClickListener parent;
    final private Result___ tag;
}
