/*
 * Binds an image row of the story editor, made up of a thumbnail, an optional VR badge, a caption
 * field, reorder arrows and a cover marker. bindText connects the caption's focus and clicks to
 * cover selection through ImageFocusListener and ImageClickListener. Caption edits go to the
 * adapter's shared watcher, which is attached once in the constructor. loadImage either shows
 * fixed drawables for VR items or loads the resolved path asynchronously into the given view.
 */
package com.ctrip.gs.note.writestory.holders;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.media.ImagePathHelper;
import com.ctrip.gs.note.writestory.adapter.StoryAdapter;
import com.ctrip.gs.note.writestory.adapter.StoryEditListener;
import com.ctrip.gs.note.writestory.models.StoryEditModel;

import gs.business.utils.image.AsyncImageLoaderHelper;
import gs.business.utils.image.ImageLoaderHelper;

public class ImageItemHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public EditText editText;
    public ImageView imageView;
    public ImageView logoView;
    public View upView;
    public View downView;
    public View coverView;
    public StoryAdapter.TextChangeWatcher callback;

    public ImageItemHolder(View itemView, StoryAdapter.TextChangeWatcher callback) {
        super(itemView);
        rootView = itemView;
        editText = (EditText) itemView.findViewById(R.id.image_view_holder_edit_text);
        imageView = (ImageView) itemView.findViewById(R.id.image_view__holder_image_view);
        logoView = (ImageView) itemView.findViewById(R.id.extra_logo);
        upView = itemView.findViewById(R.id.up);
        downView = itemView.findViewById(R.id.down);
        coverView = itemView.findViewById(R.id.cover);
        this.callback = callback;
        // The watcher is attached once per holder, not on each bind.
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

    public void loadImage(String path, ImageView thumbnailImageView, boolean vr) {
        // A VR item shows the VR badge and a fixed background in place of a loaded picture. The
        // target view is passed in as a parameter rather than always being imageView.
        if (vr) {
            logoView.setVisibility(View.VISIBLE);
            logoView.setImageResource(R.drawable.logo_vr_picture);
            thumbnailImageView.setImageResource(R.drawable.bg_vr);
        } else {
            // The path is resolved by ImagePathHelper and loaded with the helper's
            // memoryOffOptions, and ImageLoadCallback receives the load events.
            ImageLoaderHelper.displayImage(ImagePathHelper.resolvePath(path), thumbnailImageView, AsyncImageLoaderHelper.memoryOffOptions(), new ImageLoadCallback(this));
            // The badge is hidden for non-VR items so that a recycled holder that showed a VR item
            // does not keep it.
            logoView.setVisibility(View.GONE);
        }
    }

    public void bindArrows(View.OnClickListener listener, int position, int contentLength) {
        upView.setOnClickListener(listener);
        downView.setOnClickListener(listener);
        // The rule is the same as in the other row holders: with contentLength 6, position 2 loses
        // the up arrow and position 3 loses the down arrow.
        showArrows();

        // No up arrow on the first movable position, no down arrow on the last one
        if (position == 2) {
            hideUp();
        }
        if (position == contentLength - 3) {
            hideDown();
        }
    }

    public void bindText(String text, StoryEditListener callback, StoryEditModel model) {
        if(TextUtils.isEmpty(text)) {
            editText.setText("");
            editText.setHint("添加描述");
        } else {
            editText.setText(text);
        }
        // Both listeners are recreated on each bind so that they capture this bind's callback and
        // model.
        editText.setOnFocusChangeListener(new ImageFocusListener(this, callback, model));
        editText.setOnClickListener(new ImageClickListener(this, callback, model));
    }

    public void setCoverVisible(boolean visible) {
        if(visible){
            coverView.setVisibility(View.VISIBLE);
        }else{
            coverView.setVisibility(View.GONE);
        }
    }

    public void setLongClickListener(View.OnLongClickListener listener) {
        rootView.setOnLongClickListener(listener);
        editText.setOnLongClickListener(listener);
    }

    public void setImageClickListener(View.OnClickListener listener) {
        // Image taps are handled separately from caption taps, with the listener supplied by the
        // caller.
        imageView.setOnClickListener(listener);
    }

}
