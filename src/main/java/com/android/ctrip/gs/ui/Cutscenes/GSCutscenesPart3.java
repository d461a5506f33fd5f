/*
 * Shows the third cutscene page, a timed sequence of a rocket, a tilting view, a sliding text
 * panel and many stars. playAnimation hides the stars and text image, then scheduleStars posts
 * delayed empty messages whose what value is a view id. CutscenesAnimationHandler receives each
 * message on its looper and starts the animation that belongs to that id. Views are bound in
 * onViewCreated, so playAnimation must only run after it. onDestroyView removes all pending
 * messages, and the click handlers and moveRocket hand this fragment to listener objects.
 */
package com.android.ctrip.gs.ui.Cutscenes;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import com.android.ctrip.gs.ui.util.GSAnimationHelper;

public class GSCutscenesPart3 extends GSBaseFragment implements ICutscenesFragment {

    private static final int FIRST_STAGE = 1;
    private static final int SECOND_STAGE = 2;

    ImageView offRightView;
    ImageView overlayView;
    private LinearLayout textLayout;
    private TextView startText;
    ImageView rocket;
    private ImageView orangeStar;
    private ImageView redStar;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView garyStar1;
    private ImageView garyStar2;
    private ImageView garyStar3;
    private ImageView garyStar4;
    private ImageView garyStar5;
    private ImageView garyStar6;
    private ImageView garyStar7;
    private ImageView garyStar8;
    private ImageView garyStar9;
    private ImageView garyStar10;
    private ImageView textImage;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * fragment, so handleMessage runs on that thread.
     */
    private CutscenesAnimationHandler animationHandler = new CutscenesAnimationHandler();


    /**
     * playAnimation schedules the sequence only while this is false.
     */
    private boolean started = false;

    /**
     * This is a separate instance from animationHandler. scheduleStars posts to animationHandler,
     * and onDestroyView clears animationHandler.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new CutscenesAnimationHandler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated without a parent; the fragment framework attaches the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.gs_cutscenes_part3, null);


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every field used by hideStars, scheduleStars and the handler is assigned here. Calling
        // playAnimation before this runs would dereference null views.
        super.onViewCreated(view, savedInstanceState);
        offRightView = view.findViewById(R.id.part3_off_right);
        rocket = view.findViewById(R.id.part3_rocket);
        textLayout = view.findViewById(R.id.part3_text_layout);
        textImage = view.findViewById(R.id.part3_text_imageview);

        startText = view.findViewById(R.id.part3_start_tv);
        // Both click listeners receive this fragment, so they can call back into it, for example
        // into moveRocket.
        startText.setOnClickListener(new Part3StartClickListener(this));

        rocket.setOnClickListener(new Part3RocketClickListener(this));

        orangeStar = view.findViewById(R.id.part3_star_orange);
        redStar = view.findViewById(R.id.part3_star_red);
        star1 = view.findViewById(R.id.part3_star_1);
        star2 = view.findViewById(R.id.part3_star_2);
        star3 = view.findViewById(R.id.part3_star_3);
        garyStar1 = view.findViewById(R.id.part3_star_gary1);
        garyStar2 = view.findViewById(R.id.part3_star_gary2);
        garyStar3 = view.findViewById(R.id.part3_star_gary3);
        garyStar4 = view.findViewById(R.id.part3_star_gary4);
        garyStar5 = view.findViewById(R.id.part3_star_gary5);
        garyStar6 = view.findViewById(R.id.part3_star_gary6);
        garyStar7 = view.findViewById(R.id.part3_star_gary7);
        garyStar8 = view.findViewById(R.id.part3_star_gary8);
        garyStar9 = view.findViewById(R.id.part3_star_gary9);
        garyStar10 = view.findViewById(R.id.part3_star_gary10);
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending message and callback. Without this, stars still
        // queued (up to 1500 ms away) would try to animate views that were destroyed. It is done
        // before super so nothing fires during teardown.
        animationHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void playAnimation(int state) {
        if (!started) {
            // Hiding must come before scheduling, or a view could be hidden after its animation
            // had already started.
            hideStars();
            scheduleStars();
        }
    }


    /**
     * INVISIBLE keeps each view's space, so the layout doesn't shift while the stars wait. The
     * rocket, offRightView and textLayout are not hidden here. Only textImage is made visible
     * again by the shown code, in the text layout message.
     */
    void hideStars() {
        star1.setVisibility(View.INVISIBLE);
        textImage.setVisibility(View.INVISIBLE);
        orangeStar.setVisibility(View.INVISIBLE);
        redStar.setVisibility(View.INVISIBLE);
        star2.setVisibility(View.INVISIBLE);
        star3.setVisibility(View.INVISIBLE);
        garyStar1.setVisibility(View.INVISIBLE);
        garyStar2.setVisibility(View.INVISIBLE);
        garyStar3.setVisibility(View.INVISIBLE);
        garyStar4.setVisibility(View.INVISIBLE);
        garyStar5.setVisibility(View.INVISIBLE);
        garyStar6.setVisibility(View.INVISIBLE);
        garyStar7.setVisibility(View.INVISIBLE);
        garyStar8.setVisibility(View.INVISIBLE);
        garyStar9.setVisibility(View.INVISIBLE);
        garyStar10.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setOverlayView(ImageView overlayView) {
        this.overlayView = overlayView;
    }


    /**
     * 将rocket的内容 通过平移动画移动到相应的位置
     */
    final void moveRocket() {

        // With RELATIVE_TO_SELF, -9f on the Y axis ends the move nine rocket heights above its
        // start. For example, an 80 px rocket travels 720 px up, while X stays at 0.
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -9f);

        translate.setDuration(500);

        // fillAfter keeps the rocket drawn at the end point after 500 ms instead of snapping back.
        // A view animation does not change layout position, so the rocket's touch area stays where
        // it was.
        translate.setFillAfter(true);
        rocket.startAnimation(translate);
        translate.setAnimationListener(new Part3RocketMoveListener(this));
    }

    /**
     * Messages fire in order of delay, not call order. The rocket comes at 50 ms, offRight at 100
     * ms, orange at 500 ms and red at 700 ms. star1 and garyStar6 share 800 ms, and textLayout and
     * garyStar4 come last at 1500 ms. Messages with equal delays run in the order they were sent.
     */
    private void scheduleStars() {
        // The view id is the message key. It must equal one of the R.id cases in handleMessage, or
        // the message is silently ignored.
        animationHandler.sendEmptyMessageDelayed(rocket.getId(), 50);
        animationHandler.sendEmptyMessageDelayed(offRightView.getId(), 100);
        animationHandler.sendEmptyMessageDelayed(textLayout.getId(), 1500);

        animationHandler.sendEmptyMessageDelayed(orangeStar.getId(), 500);
        animationHandler.sendEmptyMessageDelayed(redStar.getId(), 700);
        animationHandler.sendEmptyMessageDelayed(star1.getId(), 800);
        animationHandler.sendEmptyMessageDelayed(star2.getId(), 900);
        animationHandler.sendEmptyMessageDelayed(star3.getId(), 1000);
        animationHandler.sendEmptyMessageDelayed(garyStar1.getId(), 1200);
        animationHandler.sendEmptyMessageDelayed(garyStar2.getId(), 1000);
        animationHandler.sendEmptyMessageDelayed(garyStar3.getId(), 1100);
        animationHandler.sendEmptyMessageDelayed(garyStar4.getId(), 1500);
        animationHandler.sendEmptyMessageDelayed(garyStar5.getId(), 1400);
        animationHandler.sendEmptyMessageDelayed(garyStar6.getId(), 800);
        animationHandler.sendEmptyMessageDelayed(garyStar7.getId(), 1300);
        animationHandler.sendEmptyMessageDelayed(garyStar8.getId(), 900);
        animationHandler.sendEmptyMessageDelayed(garyStar9.getId(), 1200);
        animationHandler.sendEmptyMessageDelayed(garyStar10.getId(), 1000);
    }

    @SuppressLint("HandlerLeak")
    class CutscenesAnimationHandler extends Handler {
        private CutscenesAnimationHandler() {}

        @Override
        public void handleMessage(Message msg) {
            // msg.what carries the view id posted by scheduleStars; any unmatched value falls
            // through the switch and does nothing.
            switch (msg.what) {
                case R.id.part3_rocket:
                    // The rocket slides up from 1.5 of its own heights below its place (fromY 1.5,
                    // toY 0) over 500 ms, and fillAfter holds the final position.
                    TranslateAnimation translate = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 1.5f,
                            Animation.RELATIVE_TO_SELF, 0f);
                    translate.setDuration(500);

                    translate.setFillAfter(true);
                    rocket.startAnimation(translate);
                    // Here this is the handler, not the fragment, so the end listener receives the
                    // CutscenesAnimationHandler instance.
                    translate.setAnimationListener(new Part3RocketEndListener(this));
                    break;
                case R.id.part3_off_right:
                    // Rotates from 0 to -45 degrees, counterclockwise, about a pivot at half the
                    // width and 16.4% of the height. Posted at 100 ms with a 500 ms start offset,
                    // it turns from about 600 ms to 1100 ms.
                    RotateAnimation rotate = new RotateAnimation(0f, -45f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .164f);
                    rotate.setStartOffset(500);
                    rotate.setDuration(500);
                    rotate.setFillAfter(true);
                    // As with the rocket, the listener is given the handler instance.
                    rotate.setAnimationListener(new Part3OffRightEndListener(this));
                    offRightView.startAnimation(rotate);
                    break;
                case R.id.part3_text_layout:
                    // textImage must be made visible again because hideStars hid it; otherwise the
                    // panel would slide in without it.
                    textImage.setVisibility(View.VISIBLE);
                    // The panel starts 1.5 of its own widths to the right and slides to its place
                    // in 200 ms. The overshoot interpolator carries it past the end point and
                    // settles it back.
                    Animation textAnim = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
                    textAnim.setDuration(200);
                    textAnim.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.anim.overshoot_interpolator));
                    textAnim.setFillAfter(true);
                    textLayout.startAnimation(textAnim);
                    break;
                // Each star case follows the same pattern: GSAnimationHelper builds the animation
                // from the activity and the target view, and that view starts it.
                case R.id.part3_star_orange:
                    orangeStar.startAnimation(GSAnimationHelper.loadScaleOverAnimation(getActivity(), orangeStar));
                    break;
                case R.id.part3_star_red:
                    redStar.startAnimation(GSAnimationHelper.loadScaleOverAnimation(getActivity(), redStar));
                    break;
                case R.id.part3_star_1:
                    star1.startAnimation(GSAnimationHelper.loadScaleOverAnimation(getActivity(), star1));
                    break;
                case R.id.part3_star_2:
                    star2.startAnimation(GSAnimationHelper.loadScaleOverAnimation(getActivity(), star2));
                    break;

                case R.id.part3_star_3:
                    star3.startAnimation(GSAnimationHelper.loadScaleOverAnimation(getActivity(), star3));
                    break;
                case R.id.part3_star_gary1:
                    garyStar1.startAnimation(GSAnimationHelper.loadScaleOverAnimation(getActivity(), garyStar1));
                    break;
                case R.id.part3_star_gary2:
                    garyStar2.startAnimation(GSAnimationHelper.loadScaleOverAnimation(getActivity(), garyStar2));
                    break;
                case R.id.part3_star_gary3:
                    garyStar3.startAnimation(GSAnimationHelper.loadScaleOverAnimation(getActivity(), garyStar3));
                    break;
                case R.id.part3_star_gary4:
                    garyStar4.startAnimation(GSAnimationHelper.loadScaleOverAnimation(getActivity(), garyStar4));
                    break;
                case R.id.part3_star_gary5:
                    garyStar5.startAnimation(GSAnimationHelper.loadScaleOverAnimation(getActivity(), garyStar5));
                    break;
                case R.id.part3_star_gary6:
                    garyStar6.startAnimation(GSAnimationHelper.loadScaleOverAnimation(getActivity(), garyStar6));
                    break;
                case R.id.part3_star_gary7:
                    garyStar7.startAnimation(GSAnimationHelper.loadScaleOverAnimation(getActivity(), garyStar7));
                    break;
                case R.id.part3_star_gary8:
                    garyStar8.startAnimation(GSAnimationHelper.loadScaleOverAnimation(getActivity(), garyStar8));
                    break;
                case R.id.part3_star_gary9:
                    garyStar9.startAnimation(GSAnimationHelper.loadScaleOverAnimation(getActivity(), garyStar9));
                    break;
                case R.id.part3_star_gary10:
                    garyStar10.startAnimation(GSAnimationHelper.loadScaleOverAnimation(getActivity(), garyStar10));
                    break;
            }
        }
    }
}
