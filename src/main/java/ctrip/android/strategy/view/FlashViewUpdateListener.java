/*
 * Feeds animator frames into FlashView: each update copies the animated float into setCurrentY and
 * then redraws the view.
 */
package ctrip.android.strategy.view;

import ctrip.android.strategy.animator.animation.ValueAnimatorCompat;

class FlashViewUpdateListener implements ValueAnimatorCompat.AnimatorUpdateListener {

    private final FlashView flashView;

    FlashViewUpdateListener(FlashView flashView) {
        this.flashView = flashView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimatorCompat animation) {
        // If the animated value is not a Float, the cast fails and the trace is printed, but the
        // view still redraws at its previous offset.
        try {
            float ty = (Float) animation.getAnimatedValue();
            flashView.setCurrentY(ty);
        } catch (Exception e) {
            e.printStackTrace();
        }
        flashView.invalidate();
    }
}
