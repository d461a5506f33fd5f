package gs.business.utils;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Opens the keyboard on the view, unless the page has gone meanwhile.
 */
final class FragmentKeyBoardShowRunnable implements Runnable {

    final Fragment fragment;
    final View view;

    FragmentKeyBoardShowRunnable(Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.getActivity() != null) {
            new ViewKeyBoardShowRunnable(view).run();
        }
    }
}
