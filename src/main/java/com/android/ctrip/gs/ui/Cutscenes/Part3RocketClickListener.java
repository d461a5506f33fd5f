package com.android.ctrip.gs.ui.Cutscenes;

import android.view.View;

/** A tap on the rocket launches it (GSCutscenesPart3.moveRocket). */
class Part3RocketClickListener implements View.OnClickListener {

    final GSCutscenesPart3 page;

    Part3RocketClickListener(GSCutscenesPart3 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.moveRocket();
    }
}
