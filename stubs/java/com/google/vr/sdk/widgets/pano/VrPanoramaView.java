package com.google.vr.sdk.widgets.pano;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.google.vr.sdk.widgets.common.VrWidgetView;

/**
 * Stand-in for the Google VR SDK panorama widget (com.google.vr:sdk-panowidget, not served by any
 * registry). No 360-degree rendering: the given bitmap is shown in a plain ImageView (for a
 * stereo over-under image, its top half, the left eye), and success or failure is reported to the
 * listener on the main thread.
 */
public class VrPanoramaView extends VrWidgetView {

    /** How the image is laid out. */
    public static class Options {
        public static final int TYPE_MONO = 1;
        public static final int TYPE_STEREO_OVER_UNDER = 2;
        public int inputType = TYPE_MONO;
    }

    private ImageView imageView;
    private VrPanoramaEventListener eventListener;
    private Bitmap shown;

    public VrPanoramaView(Context context) {
        this(context, null);
    }

    public VrPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createContentView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.BLACK);
        return imageView;
    }

    @Override
    protected void onContentClick() {
        if (eventListener != null) {
            eventListener.onClick();
        }
    }

    public void setEventListener(VrPanoramaEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** May be called from any thread. */
    public void loadImageFromBitmap(final Bitmap bitmap, final Options options) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                    if (eventListener != null) {
                        eventListener.onLoadError("No image to load");
                    }
                    return;
                }
                int type = options == null ? Options.TYPE_MONO : options.inputType;
                if (type == Options.TYPE_STEREO_OVER_UNDER && bitmap.getHeight() >= 2) {
                    shown = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight() / 2);
                } else {
                    shown = bitmap;
                }
                imageView.setImageBitmap(shown);
                if (eventListener != null) {
                    eventListener.onLoadSuccess();
                }
            }
        });
    }

    public void shutdown() {
        eventListener = null;
        imageView.setImageDrawable(null);
        shown = null;
    }
}
