/*
 * Tests BusinessBus routing, where a route "Host/Name" goes to the bus object registered under
 * Host. One test relies on the modules registered by BusinessBusManager.init and checks the
 * activity each route starts. The others register RecordingBusObject under "TestHost" to see what
 * a bus object receives, and what unknown or null routes return.
 */
package gs.business.common;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import android.app.Activity;
import android.content.Intent;

import android.support.v4.app.FragmentActivity;

import gs.business.common.bus.BusinessBus;
import gs.business.common.bus.BusinessBusManager;
import gs.business.common.bus.BusinessBusObject;
import gs.business.view.GSCommonActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BusinessBusTest {

    /**
     * Records the last operation code and params given to doBusinessJob and answers "done:" plus
     * the code. Its async and URL methods do nothing, and these tests use only the synchronous
     * path.
     */
    static class RecordingBusObject extends BusinessBusObject {
        String lastRoute;
        Object[] lastParams;

        RecordingBusObject(String host) {
            super(host);
        }

        @Override
        public Object doBusinessJob(Context context, String operationCode, Object... params) {
            lastRoute = operationCode;
            lastParams = params;
            return "done:" + operationCode;
        }

        @Override
        public void doAsyncBusinessJob(Context context, String operationCode, AsyncCallResultListener listener, Object... params) {
        }

        @Override
        public Object doURLJob(Context context, String url) {
            return null;
        }

        @Override
        public void doAsyncURLJob(Context context, String url, AsyncCallResultListener listener) {
        }
    }

    @After
    public void tearDown() {
        // Registration goes through static calls, so the host is removed after each test to keep
        // later tests from reaching it.
        BusinessBus.unregister("TestHost");
    }

    @Test
    public void registeredRoutesOpenTheirModulesPages() {
        // init registers the module bus objects that the routes below name.
        BusinessBusManager.init();
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_URL", "http://127.0.0.1/video/7.mp4");

        // callData passes the bundle on, so the started intent must carry its KEY_URL.
        BusinessBus.callData(activity, "VideoBusObject/VRVideoPlayer", bundle);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ctrip.gs.video.play.VRVideoPlayer", started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/video/7.mp4", started.getStringExtra("KEY_URL"));

        Bundle web = new Bundle();
        web.putString("KEY_URL", "http://127.0.0.1/webapp/you/posts");
        // The web route starts GSCommonActivity with the fragment class name as an extra and the
        // bundle as the fragment's arguments.
        BusinessBus.callData(activity, "GSApps/WebView", web);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(GSCommonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("com.android.ctrip.gs.ui.common.GSWebFragment", page.getStringExtra("KEY_FRAGMENT_CLASS"));
        assertEquals("http://127.0.0.1/webapp/you/posts", page.getBundleExtra("KEY_FRAGMENT_ARGS").getString("KEY_URL"));

        // call sends a route with no bundle.
        BusinessBus.call(activity, "NoteBusObject/WriteStoryActivity");
        assertEquals("com.ctrip.gs.note.GSStoryActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void routeGoesToTheBusObjectOfItsHostWithFullNameAndParams() {
        RecordingBusObject busObject = new RecordingBusObject("TestHost");
        BusinessBus.register(busObject);
        Bundle bundle = new Bundle();

        // The bus object receives the full route, host included, as its operation code. callData
        // returns whatever doBusinessJob answered.
        Object answer = BusinessBus.callData(RuntimeEnvironment.getApplication(), "TestHost/Page", bundle);
        // openPage with a null context still reaches the bus object, and params[0] is the same
        // bundle instance.
        BusinessBus.openPage(null, "TestHost/Other", bundle);

        assertEquals("done:TestHost/Page", answer);
        assertEquals("TestHost/Other", busObject.lastRoute);
        assertSame(bundle, busObject.lastParams[0]);
    }

    @Test
    public void unknownRouteDoesNothingAndAnswersNull() {
        RecordingBusObject busObject = new RecordingBusObject("TestHost");
        BusinessBus.register(busObject);

        assertNull(BusinessBus.callData(RuntimeEnvironment.getApplication(), "NoSuchModule/Page", new Bundle()));
        // A null route also answers null rather than throwing.
        assertNull(BusinessBus.invoke(RuntimeEnvironment.getApplication(), null));
        // The registered object saw neither call, so an unknown host is not handed to another
        // registered host.
        assertNull(busObject.lastRoute);
    }
}
