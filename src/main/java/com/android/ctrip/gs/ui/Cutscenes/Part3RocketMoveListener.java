package com.android.ctrip.gs.ui.Cutscenes;

import android.view.animation.Animation;

import gs.business.utils.GSAnimationListener;

/** Once the launched rocket has flown off, the guide is left for the main screen, as "start" does. */
class Part3RocketMoveListener extends GSAnimationListener {

    final GSCutscenesPart3 page;

    Part3RocketMoveListener(GSCutscenesPart3 page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        new Part3StartClickListener(page).onClick(page.rocket);
    }
}
