package com.android.ctrip.gs.ui.Cutscenes;

/** End of the 45-degree turn on the rocket page: fill-after keeps the turned view, nothing more starts. */
class Part3OffRightEndListener extends Part3RocketEndListener {

    Part3OffRightEndListener(GSCutscenesPart3.CutscenesAnimationHandler handler) {
        super(handler);
    }
}
