package ctrip.business.login.view.fragment.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Adds and removes the library's pages and dialogs by tag.
 */
public class CtripFragmentExchangeController {

    /**
     * Puts the fragment in the container on top of the current page; back returns to it.
     */
    public static void addFragment(FragmentManager fm, Fragment fragment, int containerId, String tag) {
        if (fm == null || fragment == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(containerId, fragment, tag);
        ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * The fragment in the activity's content view.
     */
    public static void addFragment(FragmentManager fm, Fragment fragment, String tag) {
        addFragment(fm, fragment, android.R.id.content, tag);
    }

    /**
     * The first page of a screen: in the container, with no back step.
     */
    public static void initFragment(FragmentManager fm, Fragment fragment, String tag, int containerId) {
        if (fm == null || fragment == null) {
            return;
        }
        fm.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public static void removeFragment(FragmentManager fm, String tag) {
        if (fm == null) {
            return;
        }
        removeFragment(fm, fm.findFragmentByTag(tag));
    }

    public static void removeFragment(FragmentManager fm, Fragment fragment) {
        if (fm == null || fragment == null) {
            return;
        }
        fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }
}
