/*
 * Robolectric tests for the Mine tab of GSMainActivity, built on a ProfileTestSupport that is
 * created per test and stopped after it. That object provides the idling, the sign-in on the login
 * screen, session storage and the lookups of started activities. mineTab builds the main screen,
 * idles, taps the profile tab and idles again, so each test starts on a laid-out Mine tab. The
 * tests then tap an entry and inspect what it started: a GSCommonActivity page and its fragment, a
 * page bundle read through ScreenTestSupport.nextPage, a dial intent, or the DecoderActivity
 * scanner. Recorded starts are cleared before each tap, so only that tap's start is seen.
 */
package com.android.ctrip.gs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.profile.DecoderActivity;
import com.android.ctrip.gs.ui.profile.ProfileTestSupport;
import com.android.ctrip.gs.ui.profile.homepage.MyCollection;
import com.android.ctrip.gs.ui.profile.homepage.MyPaiPaiNote;

import gs.business.view.GSCommonActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Mine tab of the main screen: logged out it offers the login and a gated entry signs in
 * first, then opens its page; logged in it shows the user and the counts from the content
 * stand-in. The QR button opens the scanner, which routes a scanned link to the link entry.
 */
@RunWith(RobolectricTestRunner.class)
public class GSMineFragmentTest {

    /**
     * Recreated in setUp, so no helper state carries from one test to the next.
     */
    private ProfileTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new ProfileTestSupport(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, pass or fail, before the next setUp builds a new support object.
        s.stop();
    }

    private GSMainActivity mineTab() {
        GSMainActivity main = Robolectric.buildActivity(GSMainActivity.class).setup().get();
        // The first idle lets the screen finish its start-up work before the tab tap; the second
        // runs the fragment switch that the tap posts.
        s.idle();
        main.findViewById(R.id.tab_my_profile).performClick();
        s.idle();
        return main;
    }

    private static String text(GSMainActivity main, int id) {
        // The cast is unchecked, so the id must belong to a TextView; an id that is not found
        // gives a NullPointerException.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutAGatedEntrySignsInFirstThenOpensItsPage() throws Exception {
        GSMainActivity main = mineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnLogin).getVisibility());
        // When logged out, the logged-in header is INVISIBLE, not GONE, so it keeps its place in
        // the layout.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.btnHadLoginLayout).getVisibility());
        // the tab scrolls: its lowest entry is reached on the screen
        assertTrue(ScreenTestSupport.onScreen(main.findViewById(R.id.btnFeedback)));
        // Cleared after the onScreen scroll, so the next start read is the one caused by the
        // collection tap.
        shadowOf(s.app).clearNextStartedActivities();

        main.findViewById(R.id.btnMyCollection).performClick();
        // While logged out, the gated entry leads to the login screen; signing in there with these
        // credentials, then idling, lets the entry open its page.
        s.signInOnLoginScreen(main, "traveler01", "pass1234");
        s.idle();

        GSCommonActivity page = s.startedPage();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // If the check fails, the message shows the fragment found, or "null" when the content
        // container is empty.
        assertTrue(String.valueOf(shown), shown instanceof MyCollection);
    }

    /** Signed in through the login screen from an entry: the page it opens, then the one a second tap opens. */
    private String[] pageAfterSigningInThenSignedIn(int entry) throws Exception {
        // Each nextPage call below takes one started intent and fails unless it is a GSWebFragment
        // page, so both the first and the second tap must start exactly that kind of page.
        GSMainActivity main = mineTab();
        shadowOf(s.app).clearNextStartedActivities();
        main.findViewById(entry).performClick();
        s.signInOnLoginScreen(main, "traveler01", "pass1234");
        android.os.Bundle first = ScreenTestSupport.nextPage(main, GSWebFragment.class.getName());
        main.findViewById(entry).performClick();
        android.os.Bundle second = ScreenTestSupport.nextPage(main, GSWebFragment.class.getName());
        // Each result joins the title and URL with a space, so callers can match suffixes or
        // compare whole pages; a missing value prints as "null".
        return new String[] {first.getString("KEY_TITLE") + " " + first.getString("KEY_URL"),
                second.getString("KEY_TITLE") + " " + second.getString("KEY_URL")};
    }

    @Test
    public void theCouponsEntryOpensTheCouponsPageOnceSignedIn() throws Exception {
        String[] pages = pageAfterSigningInThenSignedIn(R.id.btnCoupon);
        // The page opened after sign-in must end with the coupons path, and a second tap while
        // signed in must open the same title and URL.
        assertTrue(pages[0], pages[0].endsWith("/webapp/promocode/index"));
        assertEquals(pages[1], pages[0]);
    }

    @Test
    public void loggedOutOrdersOfferThePhoneSheetWhichDialsTheChosenLine() {
        GSMainActivity main = mineTab();
        shadowOf(s.app).clearNextStartedActivities();
        main.findViewById(R.id.btnOrder).performClick();
        s.idle();

        // Found by its fragment tag; a null here means the orders tap did not show the sheet.
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("profileDialogFragment");
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "Dialer";
        // Registers a handler for exactly this dial intent, so the app finds an activity that can
        // take it when the row is tapped.
        shadowOf(s.app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:852-0000-0000")), dialer);
        sheet.getView().findViewById(R.id.tel_hk_tv).performClick();
        Intent dial = shadowOf(s.app).getNextStartedActivity();
        // The tel_hk_tv row must dial the very URI that was registered above.
        assertEquals("tel:852-0000-0000", dial.getDataString());
    }

    @Test
    public void loggedInTheHeaderShowsTheUserAndTheCountsAndAnEntryOpensItsPage() throws Exception {
        // The session is stored before the tab is built, so the Mine tab opens logged in.
        s.storeSession("U1001", "AUTH-1001", "爱丽丝");
        final GSMainActivity main = mineTab();
        // Waits until the follow-count text is longer than its two-character label, which shows
        // the profile answer has been filled in; the other header fields are read only after that.
        s.await(new Callable<Boolean>() {
            public Boolean call() {
                return text(main, R.id.textGuanZhu).startsWith("关注") && text(main, R.id.textGuanZhu).length() > 2;
            }
        });
        assertEquals("爱丽丝", text(main, R.id.textUserName));
        assertEquals("VIP5", text(main, R.id.textUserLevel));
        assertEquals("关注2", text(main, R.id.textGuanZhu));
        assertEquals("粉丝1", text(main, R.id.textFenSi));
        // orders, wallet and points come with the same answer
        assertEquals("2", text(main, R.id.textOrder));
        assertEquals("150", text(main, R.id.textWallet));
        assertEquals("880", text(main, R.id.textScore));
        // isShown is true only if every ancestor is visible too, not just the text view.
        assertTrue(main.findViewById(R.id.textScore).isShown());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.btnLogin).getVisibility());
        shadowOf(s.app).clearNextStartedActivities();

        // A logged-in tap opens the page at once, with no login screen in between.
        main.findViewById(R.id.btnMyPaiPai).performClick();
        GSCommonActivity page = s.startedPage();
        assertTrue(page.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MyPaiPaiNote);
    }

    /** The Mine tab's QR button opens the scanner. */
    private DecoderActivity openScanner() {
        GSMainActivity main = mineTab();
        shadowOf(s.app).clearNextStartedActivities();
        main.findViewById(R.id.btnQRCodeScan).performClick();
        // Returns the started DecoderActivity, obtained through the support object from the last
        // recorded start.
        return s.startedActivity(DecoderActivity.class);
    }

    @Test
    public void theScanLineRunsOverThePreview() {
        DecoderActivity scanner = openScanner();
        View line = scanner.findViewById(R.id.red_line_image);
        // Both rectangles are in window coordinates from getGlobalVisibleRect, which returns false
        // when its view is not visible at all.
        android.graphics.Rect shown = new android.graphics.Rect(), preview = new android.graphics.Rect();
        assertTrue(ScreenTestSupport.onScreen(line) && line.getGlobalVisibleRect(shown));
        // The scan line's visible rectangle must lie wholly inside the preview's.
        assertTrue(scanner.findViewById(R.id.qrdecoderview).getGlobalVisibleRect(preview) && preview.contains(shown));
    }

    @Test
    public void theScannerRoutesAScannedLinkToTheLinkEntry() {
        DecoderActivity scanner = openScanner();

        // No points are passed; the test checks only the shown text and the started link.
        scanner.onQRCodeRead("gs://guestUserInfo?clientAuth=AUTH-1002", null);

        assertEquals("gs://guestUserInfo?clientAuth=AUTH-1002", ((TextView) scanner.findViewById(R.id.exampleTextView)).getText().toString());
        Intent link = shadowOf(scanner).getNextStartedActivity();
        // The scanned text goes to GSBootActivity as the intent data.
        assertEquals(GSBootActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("gs://guestUserInfo?clientAuth=AUTH-1002", link.getDataString());
        // A second scan, of a different link, must start nothing; getNextStartedActivity returns
        // null when no start is pending.
        scanner.onQRCodeRead("gs://another", null);
        assertEquals(null, shadowOf(scanner).getNextStartedActivity());
    }
}
