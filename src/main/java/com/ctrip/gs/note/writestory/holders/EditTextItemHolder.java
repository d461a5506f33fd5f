/*
 * Binds a plain text paragraph row of the story editor. Empty text is shown with a hint, and up
 * and down arrows appear according to the row's position. The row also takes a long click and
 * plays one-shot focus and shake effects driven by flags on the model. Each text edit reaches the
 * adapter's shared watcher, which is attached once in the constructor rather than on each bind.
 */
package com.ctrip.gs.note.writestory.holders;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.writestory.adapter.StoryAdapter;
import com.ctrip.gs.note.writestory.image.SoftKeyboardHelper;
import com.ctrip.gs.note.writestory.image.ViewAnimations;
import com.ctrip.gs.note.writestory.models.StoryEditModel;

public class EditTextItemHolder extends RecyclerView.ViewHolder {
    public EditText editText;
    public View rootView;
    public View upView;
    public View downView;
    public View bgView;
    public StoryAdapter.TextChangeWatcher callback;

    public EditTextItemHolder(View itemView, StoryAdapter.TextChangeWatcher callback) {
        super(itemView);
        rootView = itemView;
        editText = (EditText) itemView.findViewById(R.id.gs_story_item_text);
        upView = itemView.findViewById(R.id.up);
        downView = itemView.findViewById(R.id.down);
        bgView = itemView.findViewById(R.id.bg);
        this.callback = callback;
        // The watcher is added once per holder, so the same watcher keeps receiving edits after
        // the holder is recycled for another row.
        editText.addTextChangedListener(callback);
    }

    public void hideUp() {
        upView.setVisibility(View.GONE);
    }

    public void hideDown() {
        downView.setVisibility(View.GONE);
    }

    public void showArrows() {
        upView.setVisibility(View.VISIBLE);
        downView.setVisibility(View.VISIBLE);
    }

    public void bindText(String text) {
        // Null or empty text clears the field and shows the hint, so a recycled holder never keeps
        // the previous row's words.
        if(TextUtils.isEmpty(text)) {
            editText.setText("");
            editText.setHint("添加描述");
        } else {
            editText.setText(text);
        }
        // A fresh click listener is installed on each bind; it only records a tracking event.
        editText.setOnClickListener(new WordRepresentClickListener(this));
    }

    public void bindArrows(View.OnClickListener listener, int position, int contentLength) {
        upView.setOnClickListener(listener);
        downView.setOnClickListener(listener);
        // Both arrows are made visible again first, so a recycled holder does not keep an arrow
        // hidden from an earlier position. With contentLength 7, position 2 hides up, position 4
        // hides down and position 3 shows both; with contentLength 5, position 2 hides both.
        showArrows();

        // No up arrow on the first movable position, no down arrow on the last one
        if(position == 2) {
            hideUp();
        }
        if(position == contentLength - 3) {
            hideDown();
        }
    }

    public void setLongClickListener(View.OnLongClickListener onLongClickListener) {
        rootView.setOnLongClickListener(onLongClickListener);
        editText.setOnLongClickListener(onLongClickListener);
    }

    public void focusIfNeeded(StoryEditModel model) {
        // The model flag is a one-shot request: clearing it after focusing, sliding in and
        // toggling the keyboard keeps a later rebind of the same model from repeating it.
        if (model.isNeedToFocus()) {
            editText.requestFocus();
            ViewAnimations.slideIn(rootView);
            SoftKeyboardHelper.getInstance().toggleKeyboard();
            model.setNeedToFocus(false);
        }
    }

    public void breathIfNeeded(StoryEditModel model, com.ctrip.gs.note.writestory.adapter.StoryEditListener listener) {
        // This follows the same one-shot pattern: the row shakes once and the flag is cleared.
        if (model.isNeedToBreath()) {
            ViewAnimations.shake(rootView);
            model.setNeedToBreath(false);
        }
    }

}
