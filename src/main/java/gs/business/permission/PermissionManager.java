package gs.business.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions an activity lacks and tells the callback the outcome. The activity
 * hands its onRequestPermissionsResult on to {@link #onRequestPermissionsResult}.
 */
public class PermissionManager {

    public interface PermissionCallback {
        /**
         * Every permission asked for is held.
         */
        void onGranted();

        /**
         * At least one was refused.
         */
        void onDenied();
    }

    private static final int FIRST_REQUEST_CODE = 0x70;

    private final SparseArray<PermissionCallback> pending = new SparseArray<PermissionCallback>();
    private int nextRequestCode = FIRST_REQUEST_CODE;

    /**
     * Calls onGranted at once when all are already held.
     */
    public void requestPermissions(Activity activity, PermissionCallback callback, List<String> permissions) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (!PermissionUtils.hasSelfPermissions(activity, new String[]{permission})) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        int requestCode = nextRequestCode++;
        // Request codes of the support library's activity must fit in 16 bits.
        if (nextRequestCode > 0xff) {
            nextRequestCode = FIRST_REQUEST_CODE;
        }
        pending.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
    }

    /**
     * Results of requests this manager did not make are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending.get(requestCode);
        if (callback == null) {
            return;
        }
        pending.remove(requestCode);
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
