/*
 * Robolectric tests for GSSplashActivity and GSVRSplashActivity, with GIF handling replaced by
 * ShadowGifInfoHandle. setUp points the app at the content server, clears the static splashPaused
 * flag, and resets the two preferences the screens read: the guide is marked unseen and no
 * start-up picture URL is cached. The splash test waits for its two requests and the stored
 * picture URL, then advances five seconds and expects the guide. The guide tests advance four
 * seconds to reveal the tip3 button and check where a tap on it leads, both normally and when
 * opened from About. One test draws the button natively and counts its white pixels.
 */
package com.android.ctrip.gs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.content.ContentServerSetup.awaitMain;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ShadowGifInfoHandle;

import gs.business.common.GSPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/**
 * The launcher splash (start-up picture, push subscription check, then the VR guide) and
 * the VR guide (its tip leads to the main screen once; opened from About it only closes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifInfoHandle.class)
public class GSSplashActivityTest {

    private Application app;
    private GSContentServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = ContentServerSetup.pointAppAtContentServer(app);
        // splashPaused is static, so a value left by an earlier test would carry over; it is reset
        // here.
        GSSplashActivity.splashPaused = false;
        GSPreferencesHelper.getInstance(app).putBoolean("sp_is_show_vr", false);
        // An empty cached URL lets the test observe the splash storing the one the server returns.
        GSPreferencesHelper.getInstance(app).putString("sp_spalsh_image_url", "");
    }

    @Test
    public void splashShowsItsPictureAsksTheServerAndMovesOnToTheVrGuide() throws Exception {
        GSSplashActivity splash = Robolectric.buildActivity(GSSplashActivity.class).setup().get();

        // The splash image has a drawable from the start, before any picture URL has been cached.
        assertNotNull(((ImageView) splash.findViewById(R.id.splash_img)).getDrawable());
        // Waits until both requests have reached the server and the returned picture URL has been
        // saved to preferences.
        awaitMain(() -> server.lastRequest("GetStartUpPicture") != null
                && server.lastRequest("getusersubscribepush") != null
                && GSPreferencesHelper.getInstance(app).getString("sp_spalsh_image_url").endsWith("/img/startup.png"));
        // no unread subscription for a guest: the red dot of the subscriptions stays off
        assertFalse(GSPreferencesHelper.getInstance(app).getBoolean("sp_isshow_rpt", true));

        // Five seconds of looper time runs the splash's delayed step; with sp_is_show_vr false,
        // that step goes to the VR guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GSVRSplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void vrGuideTipOpensTheMainScreenAndIsShownOnlyOnce() {
        GSVRSplashActivity guide = Robolectric.buildActivity(GSVRSplashActivity.class).setup().get();
        View enter = guide.findViewById(R.id.tip3);
        // The tip starts INVISIBLE and appears only once looper time has passed; four seconds is
        // enough.
        assertEquals(View.INVISIBLE, enter.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();

        assertEquals(GSMainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The tap stores sp_is_show_vr as true, which is what changes the second launch below.
        assertTrue(GSPreferencesHelper.getInstance(app).getBoolean("sp_is_show_vr", false));

        GSVRSplashActivity again = Robolectric.buildActivity(GSVRSplashActivity.class).setup().get();
        // On the second launch, tip3 is not found at all, and the guide forwards straight to the
        // main screen.
        assertNull(again.findViewById(R.id.tip3));
        assertEquals(GSMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** Drawn as on screen: the guide's tap target carries its word (white on the button). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void vrGuideEnterButtonShowsItsWord() {
        GSVRSplashActivity guide = Robolectric.buildActivity(GSVRSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        View enter = guide.findViewById(R.id.tip3);
        // The bitmap takes the view's laid-out size; a width or height of zero would make
        // createBitmap throw, so the view must have been laid out first.
        Bitmap drawn = Bitmap.createBitmap(enter.getWidth(), enter.getHeight(), Bitmap.Config.ARGB_8888);
        enter.draw(new Canvas(drawn));

        // Counts pixels exactly equal to Color.WHITE; requiring more than 50 separates drawn text
        // from a few stray pixels.
        int white = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                white += drawn.getPixel(x, y) == Color.WHITE ? 1 : 0;
            }
        }
        assertTrue(enter.isShown() && white > 50);
    }

    @Test
    public void vrGuideOpenedFromAboutOnlyCloses() {
        // The guide counts as already seen, so the tap's outcome depends only on the About extra.
        GSPreferencesHelper.getInstance(app).putBoolean("sp_is_show_vr", true);
        Intent fromAbout = new Intent(app, GSVRSplashActivity.class).putExtra("from", "about");
        GSVRSplashActivity guide = Robolectric.buildActivity(GSVRSplashActivity.class, fromAbout).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        guide.findViewById(R.id.tip3).performClick();

        assertTrue(guide.isFinishing());
        // Opened from About, the tap finishes the guide and starts no activity.
        assertNull(shadowOf(guide).getNextStartedActivity());
    }
}
