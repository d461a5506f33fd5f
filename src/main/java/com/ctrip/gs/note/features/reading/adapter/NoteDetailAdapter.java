/*
 * Renders a note's nodes as list rows in five layouts: picture, text, video, VR picture and VR
 * video. getView picks a layout from each node's NodeType. It either inflates a new row and stores
 * a holder of its child views as the row's tag, or it reuses a recycled row's holder, then calls
 * the matching bind method. Binding sizes media from imageWidth, loads images and attaches
 * listeners: picture taps go to the shared ItemClickListener, video taps toggle inline playback,
 * and VR video taps pass the media URL to a bus target. The picture quality mode is re-read from
 * preferences on every getView call, before binding.
 */
package com.ctrip.gs.note.features.reading.adapter;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.features.reading.type.NoteReadingType;
import com.ctrip.gs.note.features.reading.layout.NoteViewUtils;
import com.ctrip.gs.note.widget.FullScreenVideoView;
import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import gs.business.common.GSDeviceHelper;
import gs.business.common.GSPreferencesHelper;
import gs.business.common.bus.BusinessBus;
import gs.business.model.api.model.Node;
import gs.business.utils.image.GSImageHelper;
import gs.business.utils.image.ImageLoaderHelper;
import gs.business.view.widget.CompatArrayAdapter;

import java.util.ArrayList;

public class NoteDetailAdapter extends CompatArrayAdapter<Node> {

    /**
     * NodeType values. getView compares them with the node's long NodeType, and getItemViewType
     * reuses them as view type ids.
     */
    public static final int TYPE_PICTURE = 0;
    public static final int TYPE_VR_PICTURE = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_VR_VIDEO = 4;
    public static final int TYPE_RESERVED = 5;

    private LayoutInflater inflater;
    FragmentActivity activity;
    /**
     * Set through setNodes and read by ItemClickListener, which passes this list and a tapped
     * node's index to the image viewer.
     */
    ArrayList<Node> nodes;
    private int imageWidth;
    /**
     * Refreshed at the start of every getView, so bindPicture always sees the current preference.
     */
    private int readingType;

    public void setNodes(ArrayList<Node> nodes) {
        this.nodes = nodes;
    }

    public NoteDetailAdapter(FragmentActivity activity) {
        super(activity, -1);
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        // Screen width minus twice GSDeviceHelper.dipToPixel(35.0F). For example, on a 1080-pixel
        // screen where that call returns 105, imageWidth is 1080 - 210 = 870.
        imageWidth = activity.getResources().getDisplayMetrics().widthPixels - GSDeviceHelper.dipToPixel(35.0F) * 2;
    }

    /**
     * VR picture, VR video, text and video nodes report their own type. Every other node type gets
     * the base adapter's view type.
     */
    @Override
    public int getItemViewType(int position) {
        Node node = getItem(position);

        if (node.NodeType == TYPE_VR_PICTURE) {
            return TYPE_VR_PICTURE;
        } else if (node.NodeType == TYPE_VR_VIDEO) {
            return TYPE_VR_VIDEO;
        } else if (node.NodeType == TYPE_TEXT) {
            return TYPE_TEXT;
        } else if (node.NodeType == TYPE_VIDEO) {
            return TYPE_VIDEO;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires each view type to lie in 0 to count - 1. The explicit types returned
        // above run from 1 to 4.
        return 5;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        PictureHolder ph = null;
        TextHolder th = null;
        VideoHolder holder = null;
        VrVideoHolder vrh = null;
        VrPictureHolder vh = null;
        Node node = getItem(position);
        long nodeType = node.NodeType;

        readingType = GSPreferencesHelper.getNoteReadingType();

        // No row to recycle, so inflate the layout for this node type and cache its child views in
        // a holder set as the tag.
        if (contentView == null) {
            if (nodeType == TYPE_PICTURE) {
                ph = new PictureHolder();
                // With a null parent, the inflated root's own XML layout parameters are discarded.
                contentView = inflater.inflate(R.layout.note_detail_pictrue_node_item_layout, null);
                ph.text = (TextView) contentView.findViewById(R.id.note_text);
                ph.image = (ImageView) contentView.findViewById(R.id.note_image);
                contentView.setTag(ph);
            } else if (nodeType == TYPE_TEXT) {
                th = new TextHolder();
                contentView = inflater.inflate(R.layout.note_detail_text_node_item_layout, null);
                th.subtitle = (TextView) contentView.findViewById(R.id.subtitle);
                contentView.setTag(th);
            } else if (nodeType == TYPE_VIDEO) {
                holder = new VideoHolder();
                contentView = inflater.inflate(R.layout.note_detail_video_node_item_layout, null);
                holder.text = (TextView) contentView.findViewById(R.id.media_note_text);
                holder.layout = contentView.findViewById(R.id.media_note_video_layout);
                holder.playIcon = (ImageView) contentView.findViewById(R.id.media_note_image_play_iv);

                holder.videoView = (FullScreenVideoView) contentView.findViewById(R.id.media_note_video_view);
                holder.coverImage = (ImageView) contentView.findViewById(R.id.media_note_image);
                contentView.setTag(holder);
            } else if (nodeType == TYPE_VR_PICTURE) {
                vh = new VrPictureHolder();
                contentView = inflater.inflate(R.layout.note_detail_pictrue_vr_node_item_layout, null);
                vh.text = (TextView) contentView.findViewById(R.id.note_text_vr);
                vh.panoramaView = (VrPanoramaView) contentView.findViewById(R.id.note_image_vr);
                contentView.setTag(vh);
            } else if (nodeType == TYPE_VR_VIDEO) {
                vrh = new VrVideoHolder();
                contentView = inflater.inflate(R.layout.note_detail_video_vr_node_item_layout, null);

                vrh.text = (TextView) contentView.findViewById(R.id.vr_video_note_text);
                vrh.layout = contentView.findViewById(R.id.vr_video_layout);
                vrh.playButton= (ImageView) contentView.findViewById(R.id.vr_video_play_iv);
                vrh.coverImage = (ImageView) contentView.findViewById(R.id.vr_video_cover_image);
                vrh.iconView= (ImageView) contentView.findViewById(R.id.vr_icon_iv);
                contentView.setTag(vrh);
            }
        } else {
            // The cast depends on the list recycling only rows of the same view type. Because of
            // that, getItemViewType and these branches must map node types the same way.
            if (nodeType == TYPE_PICTURE) {
                ph = (PictureHolder) contentView.getTag();
            } else if (nodeType == TYPE_TEXT) {
                th = (TextHolder) contentView.getTag();
            } else if (nodeType == TYPE_VIDEO) {
                holder = (VideoHolder) contentView.getTag();
            } else if (nodeType == TYPE_VR_VIDEO) {
                vrh = (VrVideoHolder) contentView.getTag();
            } else if (nodeType == TYPE_VR_PICTURE) {
                vh = (VrPictureHolder) contentView.getTag();
            }
        }
        if (nodeType == TYPE_PICTURE) {
            bindPicture(ph, node);
        } else if (nodeType == TYPE_TEXT) {
            th.subtitle.setText(node.Text);
        } else if (nodeType == TYPE_VIDEO) {
            bindVideo(holder, node);
        } else if (nodeType == TYPE_VR_VIDEO) {
            bindVrVideo(vrh, node);
        } else if (nodeType == TYPE_VR_PICTURE) {
            bindVrPicture(vh, node);
        }

        return contentView;
    }

    private void bindVrVideo(VrVideoHolder holder, Node node) {
        // Returns without binding if the holder or node is null.
        if (holder == null || node == null) {
            return;
        }
        // The cover height comes from the picture's Height and Witdh scaled against imageWidth.
        // The same call sizes rows in every media bind method.
        int height = NoteViewUtils.scaleByRatio(node.Picture.Picture.Height,
                node.Picture.Picture.Witdh, imageWidth);

        holder.coverImage.getLayoutParams().height = height;

        // Each bind sets a new listener, so a recycled row opens the URL of the node it now shows.
        holder.layout.setOnTouchListener(new VrVideoTouchListener(node.NewMedia.MediaUrl));

        GSImageHelper.displayImage(node.NewMedia.Thumbnail, holder.coverImage);

        if (!TextUtils.isEmpty(node.Text)) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(node.Text);
        } else if (TextUtils.isEmpty(node.Text)) {
            holder.text.setVisibility(View.GONE);
        }
    }

    /**
     * Has no null guard. getView only calls this after creating or casting a VrPictureHolder for a
     * VR picture node.
     */
    private void bindVrPicture(VrPictureHolder holder, Node node) {
        int height = NoteViewUtils.scaleByRatio(node.Picture.Picture.Height,
                node.Picture.Picture.Witdh, imageWidth);
        holder.panoramaView.getLayoutParams().height = height;

        VrPanoramaView.Options options = new VrPanoramaView.Options();
        // Tells the panorama view that the bitmap holds the two eye images stacked top over
        // bottom.
        options.inputType = VrPanoramaView.Options.TYPE_STEREO_OVER_UNDER;
        // Loading is asynchronous. The listener keeps the panorama view and options so it can hand
        // them the bitmap once loading completes.
        ImageLoaderHelper.loadImage(node.Picture.Picture.DynamicUrl, new VrPictureLoadingListener(holder.panoramaView, options));

        // Only the fullscreen control stays available on the inline panorama.
        holder.panoramaView.setVrModeButtonEnabled(false);
        holder.panoramaView.setInfoButtonEnabled(false);
        holder.panoramaView.setFullscreenButtonEnabled(true);

        if (TextUtils.isEmpty(node.Text)) {
            holder.text.setVisibility(View.GONE);
        } else {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(node.Text);
        }
    }

    public void reset() {

    }

    /**
     * Opens the VR video player for one URL through BusinessBus, which receives the URL under the
     * KEY_URL bundle key.
     */
    class VrVideoTouchListener implements View.OnTouchListener{

        String url;
        public VrVideoTouchListener(String url){
            this.url=url;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acts only when the finger lifts, so one tap fires once rather than on every down or
            // move event.
            if (event.getAction()==MotionEvent.ACTION_UP){
                Bundle bundle = new Bundle();
                bundle.putString("KEY_URL", url);
                BusinessBus.invoke(activity, "VideoBusObject/VRVideoPlayer",bundle);
            }
            // Consumes every touch event on the row's video area, including the ones that do not
            // trigger the player.
            return true;
        }
    }


	private void bindVideo(VideoHolder holder, Node node) {
        if (holder == null || node == null || node.NewMedia == null)
            return;

        // Uses the thumbnail as the cover if present, and otherwise passes MediaUrl itself to the
        // image loader.
        String imageUrl = "";
        if (!TextUtils.isEmpty(node.NewMedia.Thumbnail)) {
            imageUrl = node.NewMedia.Thumbnail;
        } else {
            imageUrl = node.NewMedia.MediaUrl;
        }
        GSImageHelper.displayImage(imageUrl, holder.coverImage);

        // Touch handling, sizing, the completion listener and the video URI are set only when a
        // media URL exists.
        if (!TextUtils.isEmpty(node.NewMedia.MediaUrl)) {
            holder.layout.setOnTouchListener(new VideoTouchListener(holder));
            int videoHeight = NoteViewUtils.scaleByRatio(node.Picture.Picture.Height, node.Picture.Picture.Witdh, imageWidth);
            holder.videoView.getLayoutParams().height = videoHeight;
            // The completion listener brings the play icon back when playback ends.
            holder.videoView.setOnCompletionListener(new VideoCompletionListener(holder));
            Uri video = Uri.parse(node.NewMedia.MediaUrl);
            holder.videoView.setVideoURI(video);
        }

        if (!TextUtils.isEmpty(node.Text) ) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(node.Text);
        }else {
            holder.text.setVisibility(View.GONE);
        }

	}

    private void bindPicture(PictureHolder holder, Node node) {
		if (holder == null || node == null || node.Picture == null)
			return;
        // Every picture row shares the one clickListener. The node tag set next tells it which
        // node was tapped.
        holder.image.setOnClickListener(clickListener);
        holder.image.setTag(node);
        if (node.Picture.Picture != null && !TextUtils.isEmpty(node.Picture.Picture.DynamicUrl)) {

            holder.image.setTag(node);
            int height = 0;
            height = NoteViewUtils.scaleByRatio(node.Picture.Picture.Height,
                    node.Picture.Picture.Witdh, imageWidth);

            holder.image.getLayoutParams().height = height;

            // High mode loads DynamicUrl, common mode loads SmallUrl, and no-picture mode hides
            // the image. For any other value the image's visibility is left as the row had it.
            if (readingType == NoteReadingType.READING_TYPE_HIGH_PIC.type) {
                holder.image.setVisibility(View.VISIBLE);
                GSImageHelper.displayImage(node.Picture.Picture.DynamicUrl, holder.image);
            } else if (readingType == NoteReadingType.READING_TYPE_COMMON_PIC.type) {
                holder.image.setVisibility(View.VISIBLE);
                GSImageHelper.displayImage(node.Picture.Picture.SmallUrl, holder.image);
            } else if (readingType == NoteReadingType.READING_TYPE_NO_PIC.type) {
                holder.image.setVisibility(View.GONE);
            }

        } else {
            holder.image.setVisibility(View.GONE);
        }
        // The caption shows only when both the text and DynamicUrl are non-empty, and it hides
        // when the text is empty. When there is text but no DynamicUrl, the caption's visibility
        // is left unchanged.
        if (!TextUtils.isEmpty(node.Text) && !TextUtils.isEmpty(node.Picture.Picture.DynamicUrl)) {
			holder.text.setVisibility(View.VISIBLE);
			holder.text.setText(node.Text);
        } else if (!TextUtils.isEmpty(node.Text) && !TextUtils.isEmpty(node.Picture.Picture.DynamicUrl)) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(node.Text);

        }else if (TextUtils.isEmpty(node.Text)) {
            holder.text.setVisibility(View.GONE);
        }
	}

    /**
     * Hands the loaded picture to the panorama view.
     */
    static class VrPictureLoadingListener extends SimpleImageLoadingListener {
        /**
         * Both fields are captured at bind time and used only when loading completes.
         */
        VrPanoramaView panoramaView;
        VrPanoramaView.Options options;

        VrPictureLoadingListener(VrPanoramaView panoramaView, VrPanoramaView.Options options) {
            this.panoramaView = panoramaView;
            this.options = options;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Passes the loaded bitmap to the panorama with the over-under stereo options set in
            // bindVrPicture.
            panoramaView.loadImageFromBitmap(loadedImage, options);
        }
    }

    /**
     * Holds the panorama and caption views of a VR picture row, stored as the row's tag.
     */
    static class VrPictureHolder {
        VrPanoramaView panoramaView;
        TextView text;
    }

    /**
     * Holds the child views of an inline video row. The touch and completion listeners share it to
     * toggle playback and the play icon.
     */
    static class VideoHolder {
        TextView text;
        FullScreenVideoView videoView;
        ImageView coverImage;
        ImageView playIcon;
        View layout;
    }

    /**
     * Holds the child views of a VR video row. Only the text, cover image and layout are used by
     * bindVrVideo.
     */
    static class VrVideoHolder{
        TextView text;
        ImageView coverImage;
        ImageView playButton;
        View layout;
        ImageView iconView;
    }

    /**
     * Toggles inline playback of one row's video when the finger lifts.
     */
    class VideoTouchListener implements View.OnTouchListener{

        VideoHolder holder;
        public VideoTouchListener(VideoHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Pausing shows the play icon again but keeps the cover hidden, so the paused
                // frame stays visible. Starting hides both the cover and the icon.
                if (holder.videoView.isPlaying()) {
                    holder.videoView.pause();
                    holder.playIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.videoView.start();
                    holder.coverImage.setVisibility(View.GONE);
                    holder.playIcon.setVisibility(View.GONE);
                }
            }
            // Returning true consumes every touch event on the row's video area.
            return true;
        }
    }


    static class TextHolder {
        TextView subtitle;
    }

    static class PictureHolder {
        ImageView image;
        TextView text;
    }

    /**
     * Runs when the row's video finishes playing.
     */
    class VideoCompletionListener implements MediaPlayer.OnCompletionListener{
        VideoHolder holder;

        public VideoCompletionListener(VideoHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Shows the play icon again so another tap can restart playback. The cover image stays
            // hidden.
            if (holder.playIcon != null)
                holder.playIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created as the adapter is constructed, holding this adapter so it can read activity and
     * nodes when a picture is tapped.
     */
    private View.OnClickListener clickListener = new ItemClickListener(this);


}
