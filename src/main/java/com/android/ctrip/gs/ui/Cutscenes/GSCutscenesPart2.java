/*
 * Shows the second cutscene page: onCreateView inflates its layout and binds the books group, six
 * coloured star images, a text image and a background image. playAnimation hands the books group
 * to an AnimationController, which scales it in using the duration and startOffset fields. It
 * gives a Part2AnimationEndListener a reference to this fragment. The overlay image from
 * setOverlayView is only stored.
 */
package com.android.ctrip.gs.ui.Cutscenes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.base.GSBaseFragment;

public class GSCutscenesPart2 extends GSBaseFragment implements ICutscenesFragment {

    AnimationController animationController;
    RelativeLayout booksLayout;
    ImageView yellowStar;
    ImageView orangeStar;
    ImageView redStar;
    ImageView purpleStar;
    ImageView greenStar;
    ImageView blueStar;
    ImageView textImage;
    ImageView background;
    /**
     * Passed unchanged to scaleIn together with startOffset; an offset of 0 asks for no delay
     * before the scale-in.
     */
    long duration = 2000;
    long startOffset = 0;
    ImageView overlayView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here, during creation, so playAnimation can use booksLayout and
        // background as soon as the view exists.
        View view = inflater.inflate(R.layout.gs_cutscenes_part2, container, false);

        booksLayout = view.findViewById(R.id.books);
        yellowStar = view.findViewById(R.id.yellow);
        orangeStar = view.findViewById(R.id.orange);
        redStar = view.findViewById(R.id.red);
        purpleStar = view.findViewById(R.id.purple);
        greenStar = view.findViewById(R.id.green);
        blueStar = view.findViewById(R.id.bule);
        textImage = view.findViewById(R.id.text);
        background = view.findViewById(R.id.p2_bg);

        return view;
    }

    @Override
    public void playAnimation(int state) {
        // The stage argument is ignored; the background's visibility alone decides. If it is
        // VISIBLE the call does nothing; INVISIBLE or GONE starts the scale-in.
        if (background.getVisibility() != View.VISIBLE) {
            // A new controller is built on every qualifying call and replaces the previous
            // reference, so each call starts a fresh scale-in.
            animationController = new AnimationController(new Part2AnimationEndListener(this));
            animationController.scaleIn(booksLayout, duration, startOffset);
        }
    }


    @Override
    public void setOverlayView(ImageView overlayView) {
        this.overlayView = overlayView;
    }

}
