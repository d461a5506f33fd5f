package com.google.vr.sdk.widgets.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the base view of the Google VR SDK widgets (com.google.vr:sdk-common, not served by
 * any registry). No VR rendering: child 0 is a plain layer holding the content view (child 0) and
 * a bar (child 1) with the info button, the full-screen button and a holder for the VR mode
 * button; the setXxxButtonEnabled calls show or hide them. A tap on the content is reported
 * through {@link #onContentClick()}.
 */
public abstract class VrWidgetView extends FrameLayout {
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView infoButton;
    private final TextView fullscreenButton;
    private final TextView vrModeButton;
    protected boolean renderingPaused;

    protected VrWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout uiLayer = new FrameLayout(context);
        View content = createContentView(context);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContentClick();
            }
        });
        uiLayer.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        infoButton = createButton(context, "i");
        fullscreenButton = createButton(context, "全屏");
        bar.addView(infoButton);
        bar.addView(fullscreenButton);
        FrameLayout vrModeHolder = new FrameLayout(context);
        vrModeButton = createButton(context, "VR眼镜");
        vrModeHolder.addView(vrModeButton);
        bar.addView(vrModeHolder);
        uiLayer.addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));

        addView(uiLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static TextView createButton(Context context, String label) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0x80000000);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    /** The view that shows the content (child 0 of the first child). */
    protected abstract View createContentView(Context context);

    protected abstract void onContentClick();

    public void setInfoButtonEnabled(boolean enabled) {
        infoButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setFullscreenButtonEnabled(boolean enabled) {
        fullscreenButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setVrModeButtonEnabled(boolean enabled) {
        vrModeButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void pauseRendering() {
        renderingPaused = true;
    }

    public void resumeRendering() {
        renderingPaused = false;
    }

    /** Runs r on the main thread: the widgets may be fed from a background task. */
    protected void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }
}
