/*
 * A floating "plus" control that reveals three option buttons (text, pictures and video) and
 * reports taps on them to a PlusActionListener. Every constructor inflates the layout into this
 * view and starts with the options invisible and unclickable. Tapping plus notifies the listener
 * and runs a 300 ms animation that fades the options in, fades plus out and slides pictures left
 * and video right. Tapping an option collapses the control first and then notifies the listener.
 * Each animation frame passes through applyProgress, and the public expanded flag records which
 * way the last animation went.
 */
package com.ctrip.gs.note.writestory.holders.plus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ctrip.gs.note.R;

import gs.business.utils.DeviceInfoUtil;

public class PlusButton extends LinearLayout implements View.OnClickListener {

    private View textView;
    private View picturesView;
    private View videoView;
    private View plusView;
    private PlusActionListener listener;
    /**
     * Converted from 100 dp to pixels once, when the view is created; it is the horizontal offset
     * that pictures and video reach at full expansion.
     */
    private int slideDistance = DeviceInfoUtil.dipToPx(100f);
    /**
     * Set at the start of expand and cleared at the start of collapse, so it reflects where the
     * last animation is heading, not whether it has finished.
     */
    public boolean expanded = false;

    public PlusButton(Context context) {
        super(context);
        initViews();
    }

    public PlusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PlusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflating with this as the parent attaches the layout directly, so root is this view. The
     * hidden, unclickable state set here matches what applyProgress(0) would produce.
     */
    private void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.story_item_plus_layout_v2, this);
        textView = root.findViewById(R.id.text);
        textView.setOnClickListener(this);
        picturesView = root.findViewById(R.id.pictures);
        picturesView.setOnClickListener(this);
        videoView = root.findViewById(R.id.video);
        videoView.setOnClickListener(this);
        plusView = root.findViewById(R.id.plus);
        plusView.setOnClickListener(this);

        textView.setAlpha(0f);
        picturesView.setAlpha(0f);
        videoView.setAlpha(0f);

        textView.setClickable(false);
        picturesView.setClickable(false);
        videoView.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        // Option taps collapse before calling the listener, while a plus tap calls the listener
        // before expanding; a listener that was never set is simply skipped.
        if (v.getId() == R.id.text) {
            collapse();
            if (listener != null) listener.onTextClick();
        } else if (v.getId() == R.id.pictures) {
            collapse();
            if (listener != null) listener.onPicturesClick();
        } else if (v.getId() == R.id.video) {
            collapse();
            if (listener != null) listener.onVideoClick();
        } else if (v.getId() == R.id.plus) {
            if (listener != null) listener.onPlusClick();
            expand();
        }
    }

    /**
     * Maps progress 0..1 to the visual state. For example, with progress 0.5 and slideDistance 300
     * px, pictures sits at -150 px, video at +150 px, and the options and plus are each at alpha
     * 0.5.
     */
    private void applyProgress(float progress) {
        assert progress >= 0f && progress <= 1f;
        picturesView.setTranslationX(-progress * slideDistance);
        textView.setTranslationX(-progress * 0);
        videoView.setTranslationX(progress * slideDistance);
        textView.setAlpha(progress);
        picturesView.setAlpha(progress);
        videoView.setAlpha(progress);
        plusView.setAlpha(1f - progress);

        // Clickability changes only at the exact endpoints, so while an animation runs neither the
        // options nor plus accept taps. This relies on the animator's final frame delivering
        // exactly 1 or 0.
        textView.setClickable(progress == 1f);
        picturesView.setClickable(progress == 1f);
        videoView.setClickable(progress == 1f);
        plusView.setClickable(progress == 0);
    }

    /**
     * Animates from 0 to 1 with no check on expanded, so every call starts a fresh animator. Each
     * frame's value is passed to applyProgress.
     */
    public void expand() {
        expanded = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) (animation.getAnimatedValue());
                applyProgress(progress);
            }
        });
        animator.setDuration(300L);
        animator.start();
    }

    public void collapse() {
        // Taps on options can only occur when expanded, and this guard stops a collapse from
        // replaying the animation when the control is already closed.
        if (!expanded) return;
        expanded = false;
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) (animation.getAnimatedValue());
                applyProgress(progress);
            }
        });
        animator.setDuration(300L);
        animator.start();
    }

    public void setListener(PlusActionListener listener) {
        this.listener = listener;
    }

    public interface PlusActionListener {
        void onPlusClick();

        void onTextClick();

        void onPicturesClick();

        void onVideoClick();
    }
}
