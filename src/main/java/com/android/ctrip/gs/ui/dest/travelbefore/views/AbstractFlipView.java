/*
 * A LinearLayout card with two stacked sides, up and down, that flips between them by running a
 * pair of animator sets loaded from resources. The constructor inflates the shared card layout and
 * then calls abstract hooks for each side's content, padding, click behaviour and final setup, so
 * subclasses decide what the sides show. Those hooks run inside the super constructor, before any
 * subclass field initialisers or constructor body. A flip comes from onClick or from a subclass
 * calling a flip method directly. The showingFront flag records the current face, and each flip
 * reads it to choose which side the out and in animators target.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.ctrip.gs.R;

public abstract class AbstractFlipView extends LinearLayout implements View.OnClickListener {
    public static enum Direction {
        CLOCK_WISE,
        ANTI_CLOCK_WISE
    }
    private View flipLayout;
    private ViewGroup upSide;
    private ViewGroup downSide;
    /**
     * Decides which animator pair onClick uses.
     */
    private Direction direction;
    
    /**
     * The constructor loads only the clockwise pair, so the anti-clockwise sets stay null until
     * setDirection(ANTI_CLOCK_WISE) has been called at least once; flipAntiClockWise requires that
     * call first.
     */
    private AnimatorSet clockWiseOutAnimator;
    private AnimatorSet clockWiseInAnimator;
    private AnimatorSet antiClockWiseOutAnimator;
    private AnimatorSet antiClockWiseInAnimator;
    
    /**
     * Starts true, and each flip toggles it.
     */
    private boolean showingFront = true;
    
    public AbstractFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the card layout to this view and returns this
        // view, so flipLayout is the card itself.
        flipLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_flip_card, this);
        upSide = (ViewGroup) flipLayout.findViewById(R.id.up_side);
        downSide = (ViewGroup) flipLayout.findViewById(R.id.down_side);
        // Called during construction, so createUpView and createDownView cannot depend on state
        // the subclass constructor sets later.
        upSide.addView(createUpView());
        downSide.addView(createDownView());
        // Loads the clockwise pair so flips work even if the caller never sets a direction.
        setDirection(Direction.CLOCK_WISE);
        // The whole card flips on click only when the subclass opts in.
        if(isFlipOnClick()) {
            setOnClickListener(this);
        }
        // Must run after the two sides have been looked up, because it sets the camera distance on
        // both of them.
        applyCameraDistance();
        upSide.setPadding(getUpPadding(),
         getUpPadding(),
         getUpPadding(),
         getUpPadding());
        downSide.setPadding(getDownPadding(),
                getDownPadding(),
                getDownPadding(),
                getDownPadding());
        // Runs last, after content and padding are in place.
        initSides();
    }
    
    /**
     * default is clock wise
     * @param direction
     */
    public void setDirection(Direction direction) {
        // Each call reloads the chosen pair from resources, replacing any animator sets already
        // stored for that direction.
        this.direction = direction;
        if(direction == Direction.CLOCK_WISE) {
            loadClockWiseAnimators();
        } else {
            loadAntiClockWiseAnimators();
        }
    }
    
    @Override
    public void onClick(View v) {
        // Runs only when the constructor registered this view as its own click listener.
        if(direction == Direction.CLOCK_WISE) {
            flipClockWise();
        } else {
            flipAntiClockWise();
        }
    }
    
    void applyCameraDistance() {
        // The distance is scaled by screen density so the 3D perspective looks the same across
        // screens; for example, at density 2.0 the camera distance becomes 3000.
        int cameraDistance = 1500;
        float scale = getResources().getDisplayMetrics().density
               * cameraDistance;
        upSide.setCameraDistance(scale);
        downSide.setCameraDistance(scale);
    }
    
    private void loadClockWiseAnimators() {
        clockWiseOutAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.anim.anim_out);
        clockWiseInAnimator= (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.anim.anim_in);
    }
    
    private void loadAntiClockWiseAnimators() {
        antiClockWiseOutAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.anim.anim_out_reverse);
        antiClockWiseInAnimator= (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.anim.anim_in_reverse);
    }
    
    protected void flipClockWise() {
        // From the initial state (showingFront true) the first flip animates downSide out and
        // upSide in and clears the flag; the next flip swaps the targets and sets the flag again.
        if(!showingFront) {
            clockWiseOutAnimator.setTarget(upSide);
            clockWiseInAnimator.setTarget(downSide);
            clockWiseOutAnimator.start();
            clockWiseInAnimator.start();
            showingFront = true;
        } else {
            clockWiseOutAnimator.setTarget(downSide);
            clockWiseInAnimator.setTarget(upSide);
            clockWiseOutAnimator.start();
            clockWiseInAnimator.start();
            showingFront = false;
        }
    }
    
    protected void flipAntiClockWise() {
        // Same alternation as the clockwise flip, using the reverse animator resources.
        if(!showingFront) {
            antiClockWiseOutAnimator.setTarget(upSide);
            antiClockWiseInAnimator.setTarget(downSide);
            antiClockWiseOutAnimator.start();
            antiClockWiseInAnimator.start();
            showingFront = true;
        } else {
            antiClockWiseOutAnimator.setTarget(downSide);
            antiClockWiseInAnimator.setTarget(upSide);
            antiClockWiseOutAnimator.start();
            antiClockWiseInAnimator.start();
            showingFront = false;
        }
    }
    
    /**
     * The abstract hooks below are all called from the constructor, in this order: up view, down
     * view, click flag, up padding, down padding, then initSides.
     */
    protected abstract View createUpView();
    
    protected abstract View createDownView();
    
    protected abstract int getUpPadding();
    
    protected abstract int getDownPadding();
    
    /**
     * Returning true registers the card as its own click listener so a tap flips it.
     */
    protected abstract boolean isFlipOnClick();
    
    protected abstract void initSides();
    
}
