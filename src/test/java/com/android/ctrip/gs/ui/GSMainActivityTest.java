/*
 * Robolectric tests for the main activity. Each test starts in setUp, which points the app at the
 * content server from ContentServerSetup, builds GSMainActivity through its lifecycle, and waits
 * until the banner pop-up dialog is showing. Tab clicks are followed by idling the main looper, so
 * the fragment switches they post have taken effect before the hidden and shown checks. Started
 * activities are read from the activity's shadow, which is cleared first where a launch-time start
 * would otherwise be returned. Timed behaviour is driven by advancing the looper clock instead of
 * waiting in real time.
 */
package com.android.ctrip.gs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.content.ContentServerSetup.awaitMain;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSH5Url;
import gs.business.view.GSCommonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/**
 * The main screen: four tabs and the centre "+", the banner pop-up, the back key's exit
 * tip; the posts tab loading its web page.
 */
@RunWith(RobolectricTestRunner.class)
public class GSMainActivityTest {

    private Application app;
    private GSContentServer server;
    /**
     * Built fresh in setUp for each test; every fragment lookup and view click below goes through
     * it.
     */
    private GSMainActivity main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Done before the activity is built, so the requests the screen sends reach this server,
        // whose lastRequest the tests inspect.
        server = ContentServerSetup.pointAppAtContentServer(app);
        // setup() runs the activity through create, start, resume and visible, so the tab views
        // and fragments exist when the tests query them.
        main = Robolectric.buildActivity(GSMainActivity.class).setup().get();
        awaitBannerPopUp();
    }

    /**
     * The main screen loads its banner picture on a thread of its own and then shows the pop-up;
     * tests that open the main screen wait for it, so it does not arrive after they end.
     */
    static void awaitBannerPopUp() throws Exception {
        // Both checks are needed: getLatestDialog is null until a dialog has been created, and a
        // created dialog may not be showing yet.
        awaitMain(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    private Fragment fragment(int id) {
        // Null when no fragment sits in that container, so a wrong id fails as a
        // NullPointerException in the isHidden checks.
        return main.getSupportFragmentManager().findFragmentById(id);
    }

    @Test
    public void homeTabShowsFirstAndTheTabsSwitchPages() throws Exception {
        // Of the four tab fragments only the home one starts visible; the other three are present
        // but hidden.
        assertFalse(fragment(R.id.home_fragment).isHidden());
        assertTrue(fragment(R.id.note_fragment).isHidden());
        assertTrue(fragment(R.id.msgCenter_fragment).isHidden());
        assertTrue(fragment(R.id.mineFragment).isHidden());
        // The banner request is awaited on its own, because setUp waited only for the pop-up; its
        // UrlType parameter is read only after it has arrived.
        awaitMain(() -> server.lastRequest("GetBannerList") != null);
        assertEquals("6010", server.lastRequest("GetBannerList").get("UrlType").getAsString());

        main.findViewById(R.id.tab_my_profile).performClick();
        // Idling runs the fragment switch the click posted; without it, the hidden states below
        // would still be the old ones.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment(R.id.mineFragment).isHidden());
        assertTrue(fragment(R.id.home_fragment).isHidden());
        // The tab icon's selected state follows the current tab, so switching back must also clear
        // the profile icon, as checked below.
        assertTrue(main.findViewById(R.id.profile_image).isSelected());

        main.findViewById(R.id.tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment(R.id.home_fragment).isHidden());
        assertTrue(main.findViewById(R.id.home_image).isSelected());
        assertFalse(main.findViewById(R.id.profile_image).isSelected());
    }

    @Test
    public void bannerPopUpOpensItsPageAndClosesItselfAfterFiveSeconds() throws Exception {
        // The pop-up that setUp waited for.
        Dialog popUp = ShadowDialog.getLatestDialog();
        // Drops any starts recorded during launch, so getNextStartedActivity returns the one this
        // click causes.
        shadowOf(main).clearNextStartedActivities();

        // The image id comes from gs.business.R, not from the app's own R class.
        popUp.findViewById(gs.business.R.id.image).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        // The banner link opens as a GSCommonActivity page whose title and URL travel in the
        // KEY_FRAGMENT_ARGS bundle.
        assertEquals(GSCommonActivity.class.getName(), page.getComponent().getClassName());
        // the pop-up banner (UrlType 6010) the stand-in holds, with its link
        assertEquals("发现北京", page.getBundleExtra("KEY_FRAGMENT_ARGS").getString("KEY_TITLE"));
        assertEquals("gsapp://open/Destination?districtID=1", page.getBundleExtra("KEY_FRAGMENT_ARGS").getString("KEY_URL"));

        // Six seconds of looper time passes the five-second auto-close with a second to spare,
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(popUp.isShowing());
    }

    @Test
    public void postsTabLoadsThePostsPage() {
        // The story tab shows the fragment in note_fragment, which is cast to GSWebFragment below.
        main.findViewById(R.id.tab_story).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        GSWebFragment posts = (GSWebFragment) fragment(R.id.note_fragment);
        assertFalse(posts.isHidden());
        // The expected URL is built with GSH5Url.getFullUrl, so the test holds whatever prefix
        // that helper adds to the posts path.
        assertEquals(GSH5Url.getFullUrl("/webapp/you/posts"), shadowOf(posts.webView).getLastLoadedUrl());
    }

    @Test
    public void plusOpensStoryWritingOnceStorageIsAllowed() {
        // With both storage permissions already granted, the plus click is expected to start the
        // story screen directly.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(main).clearNextStartedActivities();

        main.findViewById(R.id.home_plus).performClick();

        // The activity is compared by its class name string, so the test needs no compile-time
        // reference to that class.
        assertEquals("com.ctrip.gs.note.GSStoryActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstBackShowsTheExitTip() {
        // Only one back press is sent; the screen must show the exit tip toast and stay open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertEquals(main.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
