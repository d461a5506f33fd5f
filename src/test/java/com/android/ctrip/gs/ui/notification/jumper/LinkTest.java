/*
 * Checks link routing end to end. A VIEW intent resolves to GSBootActivity, which finishes and
 * then starts the target page directly. When the app is not running, it starts GSMainActivity with
 * the parsed target instead. appRunning prepares the running case: it points the app at the
 * content server, enables debug mode, brings up the main screen and waits for its dialog. It then
 * clears the recorded starts, so each test reads only the intent the link started, or null when
 * the link went nowhere.
 */
package com.android.ctrip.gs.ui.notification.jumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.content.ContentServerSetup.awaitMain;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.ui.GSBootActivity;
import com.android.ctrip.gs.ui.GSMainActivity;

import ctrip.business.login.view.CtripLoginActivity;

import gs.business.view.GSCommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.content.ContentServerSetup;

/**
 * A link enters through GSBootActivity and the router (GSInterceptor, GSJumper) takes it
 * to its screen: at once while the app runs, through the main screen when it does not; a page
 * address off the app's own H5 host, or none (an unknown link), opens no page.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkTest {

    /**
     * A webView link with the page address URL-encoded in its url parameter; the decoded address
     * is what KEY_URL must equal.
     */
    private static final String LINK = "gsapp://open/webView?url=https%3A%2F%2Fm.travel.example%2Fwebapp%2Fyou%2Fposts%2F7";

    private Intent link() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK));
        // Adds the BROWSABLE category, so the link matches a filter for links that come from
        // outside the app.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        return intent;
    }

    /** The app with its main screen up, as when a link arrives while it runs. */
    private static Application appRunning() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentServerSetup.pointAppAtContentServer(app);
        GSApplication.setDebugMode(true);
        Robolectric.buildActivity(GSMainActivity.class).setup();
        // The main screen's dialog showing is taken as the sign that the main screen is up.
        awaitMain(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Clears the starts made by the main screen, so getNextStartedActivity returns only what
        // the link started.
        shadowOf(app).clearNextStartedActivities();
        return app;
    }

    @Test
    public void theLinkFilterLeadsToTheBootActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // resolveActivity with flags 0 matches the link against the manifest's intent filters.
        assertEquals(GSBootActivity.class.getName(),
                app.getPackageManager().resolveActivity(link(), 0).activityInfo.name);
    }

    @Test
    public void whileTheAppRunsTheLinkOpensItsPage() throws Exception {
        Application app = appRunning();

        GSBootActivity boot = Robolectric.buildActivity(GSBootActivity.class, link()).setup().get();

        // The boot activity finishes itself after handing the link on.
        assertTrue(boot.isFinishing());
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(GSCommonActivity.class.getName(), page.getComponent().getClassName());
        // The url parameter arrives decoded inside the KEY_FRAGMENT_ARGS bundle.
        assertEquals("https://m.travel.example/webapp/you/posts/7", page.getBundleExtra("KEY_FRAGMENT_ARGS").getString("KEY_URL"));
    }

    @Test
    public void aLinkWithNoPathOpensItsUrlParameter() throws Exception {
        Application app = appRunning();

        // With no path after the host, the link is routed by its url parameter alone.
        Robolectric.buildActivity(GSBootActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("gsapp://open?url=https%3A%2F%2Fm.travel.example%2Fwebapp%2Fyou%2Fposts%2F7"))).setup();

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("https://m.travel.example/webapp/you/posts/7", page.getBundleExtra("KEY_FRAGMENT_ARGS").getString("KEY_URL"));
    }

    @Test
    public void aLinkToAnAddressOffTheAppsOwnHostOpensNoPage() throws Exception {
        Application app = appRunning();

        // The url points to a loopback address rather than the app's host, so nothing may start.
        Robolectric.buildActivity(GSBootActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("gsapp://open/webView?url=http%3A%2F%2F127.0.0.1%3A9%2Fwebapp%2Fyou%2Fposts%2F7"))).setup();

        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aWriteCommentLinkWithoutAGlobalIdGoesOnToTheCommentForm() throws Exception {
        Application app = appRunning();

        GSBootActivity boot = Robolectric.buildActivity(GSBootActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("gsapp://open/WriteComment?poiId=7&poiType=1&poiName=x"))).setup().get();

        assertTrue(boot.isFinishing());
        // a signed-out user signs in first, then the form opens
        assertEquals(CtripLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownLinkWithoutAnAddressOpensNoPage() throws Exception {
        Application app = appRunning();

        Robolectric.buildActivity(GSBootActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("gsapp://open/nothing"))).setup();
        // Runs the posted tasks, so a delayed start would be recorded before the null check.
        shadowOf(Looper.getMainLooper()).idle();

        // no page of the app's own host to open, so nothing opens and the link does not come round
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void whenTheAppIsNotRunningTheMainScreenOpensFirstThenThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentServerSetup.pointAppAtContentServer(app);
        // Debug mode off, in contrast to appRunning, and no main screen is built: the not-running
        // case.
        GSApplication.setDebugMode(false);

        GSBootActivity boot = Robolectric.buildActivity(GSBootActivity.class, link()).setup().get();
        // Advances the main looper by 2 seconds, so the delayed hand-off to the main screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(boot.isFinishing());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(GSMainActivity.class.getName(), main.getComponent().getClassName());
        // KEY_MODEL carries the parsed target; its action is the link's path, webView.
        GSJumper.TargetClass target = (GSJumper.TargetClass) main.getSerializableExtra("KEY_MODEL");
        assertEquals("webView", target.action);

        // Building the main screen with that intent makes it forward to the page once it is up.
        Robolectric.buildActivity(GSMainActivity.class, main).setup();
        awaitMain(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Intent page = shadowOf(app).getNextStartedActivity();
        // Intents with no component are skipped until the first explicit one. If none is left,
        // page is null and the assertion fails with a NullPointerException.
        while (page != null && page.getComponent() == null) {
            page = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(GSCommonActivity.class.getName(), page.getComponent().getClassName());
    }
}
