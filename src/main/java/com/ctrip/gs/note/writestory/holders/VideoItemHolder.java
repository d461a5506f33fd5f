/*
 * Binds a video row of the story editor: a thumbnail, a type badge, duration and loading labels, a
 * caption field, reorder arrows and a cover marker. bindMedia chooses the badge and the thumbnail
 * source, and setDuration shows the length in whole seconds. bindText connects the caption's focus
 * and clicks to playback through VideoFocusListener and VideoClickListener. Caption edits reach
 * the adapter's shared watcher, which is attached once in the constructor.
 */
package com.ctrip.gs.note.writestory.holders;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.writestory.adapter.StoryAdapter;
import com.ctrip.gs.note.writestory.adapter.StoryEditListener;
import com.ctrip.gs.note.writestory.models.StoryEditModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class VideoItemHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public EditText editText;
    public ImageView imageView;
    public ImageView logoView;
    private TextView durationView;
    private TextView loadingView;
    public View upView;
    public View downView;
    public View coverView;
    public StoryAdapter.TextChangeWatcher callback;

    public VideoItemHolder(View itemView, StoryAdapter.TextChangeWatcher callback) {
        super(itemView);
        rootView = itemView;
        editText = (EditText) itemView.findViewById(R.id.image_view_holder_edit_text);
        imageView = (ImageView) itemView.findViewById(R.id.image_view__holder_image_view);
        logoView = (ImageView) itemView.findViewById(R.id.extra_logo);
        durationView = (TextView) itemView.findViewById(R.id.video_duration);
        loadingView = (TextView) itemView.findViewById(R.id.loading_item);
        upView = itemView.findViewById(R.id.up);
        downView = itemView.findViewById(R.id.down);
        coverView = itemView.findViewById(R.id.cover);
        this.callback = callback;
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

    public void bindMedia(String localPath, String url, ImageView thumbnailImageView, boolean vr, long duration) {
        // The badge image is always replaced, either the VR one or the camera one, but its
        // visibility is never changed here.
        if (vr) {
            logoView.setImageResource(R.drawable.logo_vr);
        } else {
            logoView.setImageResource(R.drawable.gs_camera_logo);
        }
        // These options sample the image down with IN_SAMPLE_INT and show default_pic for an empty
        // uri; only the url branch uses them.
        DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_INT).showImageForEmptyUri(R.drawable.default_pic).build();

        // A duration of -1 takes the thumbnail from the local file, otherwise it is loaded from the url
        if(duration == -1) {
            try {
                // ThumbnailUtils decodes a MICRO_KIND frame from the local file on the calling
                // thread. If it returns null, setImageBitmap clears the view; if it throws, the
                // exception is printed and the view is left as it was.
                Bitmap bmp = ThumbnailUtils.createVideoThumbnail(localPath, MediaStore.Images.Thumbnails.MICRO_KIND);
                thumbnailImageView.setImageBitmap(bmp);
            } catch(Exception e) {
                e.printStackTrace();
            }
        } else {
            ImageLoader.getInstance().displayImage(url, thumbnailImageView, imageOptions);
        }
    }

    public void setDuration(long duration) {
        // The duration is in milliseconds, and 0 hides the label. Otherwise it is divided by 1000
        // and rounded: 1499 becomes 1s, 1500 becomes 2s and 61000 becomes 61s.
        if (duration == 0) {
            durationView.setVisibility(View.GONE);
        } else {
            durationView.setText(Math.round(Double.parseDouble(String.valueOf(duration)) / 1000) + "s");
            durationView.setVisibility(View.VISIBLE);
        }
    }

    public void bindArrows(View.OnClickListener listener, int position, int contentLength) {
        upView.setOnClickListener(listener);
        downView.setOnClickListener(listener);
        // With contentLength 8, position 2 hides up, position 5 hides down and positions 3 and 4
        // show both arrows.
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
        editText.setOnFocusChangeListener(new VideoFocusListener(this, callback, model));
        editText.setOnClickListener(new VideoClickListener(this, callback, model));
    }

    public void setCoverVisible(boolean visible) {
        if(visible){
            coverView.setVisibility(View.VISIBLE);
        }else{
            coverView.setVisibility(View.GONE);
        }
    }

    public void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLongClickListener(View.OnLongClickListener listener) {
        rootView.setOnLongClickListener(listener);
        editText.setOnLongClickListener(listener);
    }

    public void setImageClickListener(View.OnClickListener listener) {
        // Thumbnail taps are handled separately from caption taps, with the listener supplied by
        // the caller.
        imageView.setOnClickListener(listener);
    }

}
