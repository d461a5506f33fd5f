/*
 * Handles a tap on a row's reply button, whose tag holds that row's Result___. With an empty input
 * it puts the activity into reply mode for that reply and runs ReplyInputRunnable after 200 ms.
 * With text already typed, it offers a one-item sheet whose choice posts that text as a reply.
 */
package com.android.ctrip.gs.ui.travels.reading;

import android.os.Handler;
import android.view.View;

import gs.business.model.api.model.Result___;
import gs.business.view.widget.dialog.GSAlertDialog;

import java.util.ArrayList;
import java.util.List;

class ReplyClickListener implements View.OnClickListener {
    ReplyClickListener(GSTravelsCommentListActivity.CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        final Result___ temp = (Result___) v.getTag();
        // The length is checked untrimmed, so a lone space counts as typed text.
        if (adapter.activity.commentEdit.getText().toString().length() == 0) {
            adapter.activity.commentEdit.setHint("回复" + temp.Nickname + ":");
            adapter.activity.replyToId = temp.Id;
            adapter.activity.isReplying = true;
            new Handler().postDelayed(new ReplyInputRunnable(this), 200);
        } else {
            String mCurrentSheetItemName = "回复" + temp.Nickname;
            GSAlertDialog dialog = new GSAlertDialog(adapter.activity);
            List<GSAlertDialog.SheetItem> mSheetItems = new ArrayList<>();
            // Item id 1 is the value that SheetItemClickListener checks.
            mSheetItems.add(new GSAlertDialog.SheetItem(mCurrentSheetItemName, 1));

            dialog.setItems(mSheetItems, new SheetItemClickListener(this, temp));
            dialog.show();
        }
    }

    /**
     * Package-private so SheetItemClickListener can reach the activity through it.
     */
    final GSTravelsCommentListActivity.CommentAdapter adapter;
}
