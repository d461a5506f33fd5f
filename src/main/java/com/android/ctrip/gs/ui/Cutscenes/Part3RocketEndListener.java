package com.android.ctrip.gs.ui.Cutscenes;

import android.view.animation.Animation;

import gs.business.utils.GSAnimationListener;

/**
 * End of the rocket's rise onto the rocket page: fill-after keeps it in place, the stars and the
 * text follow by their own messages of the page's handler, so nothing more starts here.
 */
class Part3RocketEndListener extends GSAnimationListener {

    final GSCutscenesPart3.CutscenesAnimationHandler handler;

    Part3RocketEndListener(GSCutscenesPart3.CutscenesAnimationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
