/*
 * Handles a tap on a comment row, using the Result___ stored as the view's tag. With an empty
 * input box, it turns the box into a reply to that comment. With text already typed, it offers a
 * one-item sheet that sends the typed text as a reply straight away.
 */
package com.ctrip.gs.note.features.reading;

import android.os.Handler;
import android.view.View;

import gs.business.model.api.model.Result___;
import gs.business.view.widget.dialog.GSAlertDialog;

import java.util.ArrayList;

class ReplyClickListener implements View.OnClickListener {
    final NoteCommentListActivity.CommentAdapter parent;

    ReplyClickListener(NoteCommentListActivity.CommentAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {


        // The adapter must set the tapped comment's Result___ as this view's tag.
        final Result___ myReplyResultItem = (Result___) v.getTag();
        if (parent.activity.mEditText.getText().toString().length() == 0) {
            parent.activity.mEditText.setHint("回复" + myReplyResultItem.Nickname + ":");
            // Stores the reply target id and flag, which doSubmit and ReplySubmitCallback read
            // later.
            parent.activity.mReplyId = myReplyResultItem.Id;
            parent.activity.isReply = true;
            // ReplyHintRunnable runs after 200 ms on the current thread's looper.
            new Handler().postDelayed(new ReplyHintRunnable(this), 200);
        } else {
            String content = "回复" + myReplyResultItem.Nickname;

            GSAlertDialog gsAlertDialog = new GSAlertDialog(parent.activity);

            ArrayList<GSAlertDialog.SheetItem> items = new ArrayList<>();
            // The item id 0x01 is the value onItemClick checks before sending the reply.
            items.add(new GSAlertDialog.SheetItem(content, 0x01));
            gsAlertDialog.setItems(items, new GSAlertDialog.OnSheetItemClickListner() {

                @Override
                public void onItemClick(int which) {
                    if (which == 0x01) {
                        parent.activity.isReply = true;
                        parent.activity.mReplyId = myReplyResultItem.Id;
                        parent.activity.doSubmit();
                    } else {
                        // Any other choice clears the reply flag, so a later submit is a plain
                        // comment.
                        parent.activity.isReply = false;
                    }
                }
            });
            gsAlertDialog.show();
        }
    }
}
