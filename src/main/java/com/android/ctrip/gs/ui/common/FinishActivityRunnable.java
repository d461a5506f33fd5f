/*
 * Runnable that finishes the activity currently hosting the given fragment, closing the whole
 * screen rather than only the fragment.
 */
package com.android.ctrip.gs.ui.common;

class FinishActivityRunnable implements Runnable {

    final GSWebFragment fragment;

    FinishActivityRunnable(GSWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getActivity().finish();
    }
}
