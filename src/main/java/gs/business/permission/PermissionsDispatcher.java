package gs.business.permission;

import android.support.v4.app.Fragment;

/**
 * Asks for permissions on behalf of a fragment; the answer comes to the fragment's
 * onRequestPermissionsResult.
 */
public class PermissionsDispatcher {

    /**
     * With checkRationale, when the user has refused one of them before, the listener is asked to
     * explain first (onShowRequestPermissionRationale) instead of the system dialog showing.
     */
    public static void requestPermissions(Fragment fragment, int requestCode,
                                          gs.business.utils.PermissionListener listener,
                                          boolean checkRationale, String... permissions) {
        if (checkRationale && listener != null) {
            for (String permission : permissions) {
                if (fragment.shouldShowRequestPermissionRationale(permission)) {
                    listener.onShowRequestPermissionRationale(requestCode, true, permissions);
                    return;
                }
            }
        }
        fragment.requestPermissions(permissions, requestCode);
    }

    public static void requestPermissions(Fragment fragment, int requestCode,
                                          gs.business.utils.PermissionListener listener, String... permissions) {
        requestPermissions(fragment, requestCode, listener, true, permissions);
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * After the explanation: asks the system right away.
     */
    public static void requestPermissionsAfterRationale(Fragment fragment, int requestCode, String... permissions) {
        fragment.requestPermissions(permissions, requestCode);
    }

    public static void requestAfterRationale(Fragment fragment, int requestCode, String... permissions) {
        requestPermissionsAfterRationale(fragment, requestCode, permissions);
    }
}
