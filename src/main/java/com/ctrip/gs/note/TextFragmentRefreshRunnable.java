/*
 * Wraps the text fragment's exit in a Runnable, so it can be handed to a handler or run later.
 */
package com.ctrip.gs.note;

class TextFragmentRefreshRunnable implements Runnable {
    final GSStoryTextFragment fragment;

    TextFragmentRefreshRunnable(GSStoryTextFragment gsStoryTextFragment) {
        this.fragment = gsStoryTextFragment;
    }

    @Override
    public void run() {
        this.fragment.exitFragment();
    }
}
