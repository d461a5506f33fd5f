/*
 * Checks PermissionManager with a GSBaseActivity and a recording callback. It asks only for
 * permissions not already held, and answers through onGranted or onDenied only when a result
 * arrives with the matching request code. When every permission is already held it grants at once
 * and makes no system request.
 */
package gs.business.permission;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import gs.business.view.GSBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionManagerTest {

    /**
     * Keeps the outcome of the last callback; null means neither callback has run.
     */
    static class Recorder implements PermissionManager.PermissionCallback {
        String result;

        @Override
        public void onGranted() {
            result = "granted";
        }

        @Override
        public void onDenied() {
            result = "denied";
        }
    }

    private GSBaseActivity activity;
    private PermissionManager manager;
    private Recorder callback;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(GSBaseActivity.class).setup().get();
        manager = new PermissionManager();
        callback = new Recorder();
    }

    @Test
    public void askedPermissionGrantedReachesOnGranted() {
        manager.requestPermissions(activity, callback, Arrays.asList(Manifest.permission.CAMERA));

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // No callback may run while the request is still pending.
        assertNull(callback.result);

        manager.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("granted", callback.result);
    }

    @Test
    public void oneRefusalReachesOnDeniedAndOnlyMissingOnesAreAsked() {
        // Location is already held, so only camera and phone state should be asked for.
        shadowOf(activity).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        manager.requestPermissions(activity, callback, Arrays.asList(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE));

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE},
                request.requestedPermissions);

        // A result whose request code is off by one is ignored and produces no callback.
        manager.onRequestPermissionsResult(request.requestCode + 1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNull(callback.result);

        // One denial among two results is enough for onDenied.
        manager.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("denied", callback.result);
    }

    @Test
    public void permissionsAlreadyHeldAreGrantedWithoutAsking() {
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        manager.requestPermissions(activity, callback, Collections.singletonList(Manifest.permission.CAMERA));

        assertEquals("granted", callback.result);
        // Null means no permission request was made at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
