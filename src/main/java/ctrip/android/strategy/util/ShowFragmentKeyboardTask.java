package ctrip.android.strategy.util;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Shows the keyboard for the view once the fragment is still on screen.
 */
final class ShowFragmentKeyboardTask implements Runnable {
    final View view;
    final Fragment fragment;

    ShowFragmentKeyboardTask(View view, Fragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.getActivity() != null) {
            KeyboardUtil.showKeyboard(fragment.getActivity(), view);
        }
    }
}
