package com.android.ctrip.gs.ui.Cutscenes;

/** End callback of the books' scale-in on the second cutscene page; the page has no step after it. */
class Part2AnimationEndListener extends ControllListener {

    Part2AnimationEndListener(GSCutscenesPart2 page) {
        super(null, page);
    }
}
