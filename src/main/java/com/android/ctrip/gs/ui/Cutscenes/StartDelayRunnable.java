package com.android.ctrip.gs.ui.Cutscenes;

/** Starts the slide of a page that starts by itself (autoStart 0), once its view is up. */
class StartDelayRunnable implements Runnable {

    final GSCutscenesFragment fragment;

    StartDelayRunnable(GSCutscenesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.getView() != null) {
            fragment.startSlideAnimation();
        }
    }
}
