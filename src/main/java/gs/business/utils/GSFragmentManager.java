package gs.business.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Puts pages on the screen's content area. A page added over another goes on the back stack, so
 * back returns to the one below; the first page does not.
 */
public class GSFragmentManager {

    public static void addFragment(FragmentManager manager, Fragment fragment) {
        addFragment(manager, fragment, fragment.getClass().getName());
    }

    public static void addFragment(FragmentManager manager, Fragment fragment, String tag) {
        if (tag == null) {
            tag = fragment.getClass().getName();
        }
        boolean first = manager.getFragments().isEmpty();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(android.R.id.content, fragment, tag);
        if (!first) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the page again when it is already added, else adds it.
     */
    public static void showFragment(FragmentManager manager, Fragment fragment) {
        showFragment(manager, fragment, fragment.getClass().getName());
    }

    public static void showFragment(FragmentManager manager, Fragment fragment, String tag) {
        if (fragment.isAdded()) {
            manager.beginTransaction().show(fragment).commitAllowingStateLoss();
        } else {
            addFragment(manager, fragment, tag);
        }
    }
}
