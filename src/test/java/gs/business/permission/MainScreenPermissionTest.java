/*
 * Opens GSMainActivity with the app pointed at the content server, then checks that its last
 * permission request includes location, camera and phone state. It then answers that request with
 * the first permission refused and expects the refusal toast.
 */
package gs.business.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.ui.GSMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen asks for the permissions the app needs as it opens; a refusal reaches its
 * callback, which tells the user.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenPermissionTest {

    @Test
    public void mainScreenAsksForItsPermissionsAndARefusalIsShown() throws Exception {
        // The cast needs the app's own GSApplication, which is why this class sets no application
        // override in its config.
        GSContentServer server = ContentServerSetup.pointAppAtContentServer((GSApplication) RuntimeEnvironment.getApplication());
        try {
            GSMainActivity main = Robolectric.buildActivity(GSMainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                    Manifest.permission.READ_PHONE_STATE)));

            // Every permission is granted except the first; that single refusal must be enough to
            // bring up the toast.
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            results[0] = PackageManager.PERMISSION_DENIED;
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);

            assertEquals("相关权限没有开启", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }
}
