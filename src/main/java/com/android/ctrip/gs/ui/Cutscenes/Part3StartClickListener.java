package com.android.ctrip.gs.ui.Cutscenes;

/** "Start" on the rocket page: leaves the first-run guide for the main screen, as on the other pages. */
class Part3StartClickListener extends StartAppClickListener {

    Part3StartClickListener(GSCutscenesPart3 page) {
        super(page);
    }
}
