package gs.business.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Whether the app holds permissions.
 */
public class PermissionUtils {

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean hasSelfPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        return hasSelfPermissions(context, permissions);
    }

    /**
     * True when every result is PERMISSION_GRANTED (and there is at least one).
     */
    public static boolean verifyPermissions(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
