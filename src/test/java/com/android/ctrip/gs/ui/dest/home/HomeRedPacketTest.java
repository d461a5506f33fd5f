/*
 * Tests the home screen's red-packet icon: the new-user draw, a draw refused because the account
 * already drew, and the check-in page a known user gets. setUp points the app at the stub server,
 * grants runtime permissions, saves a user in the local database and marks the session as a member
 * login, so every test starts signed in. startAndAwaitIcon builds the main activity and waits for
 * red_packet_iv to become visible. draw then taps that icon, waits through ShownDialog for the
 * packet dialog's view and taps the packet inside it. The "HasShow_RedPacket" preference, true
 * after a draw, is set back to false in tearDown.
 */
package com.android.ctrip.gs.ui.dest.home;

import static com.android.ctrip.gs.ui.ScreenTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;
import android.view.View;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.GSMainActivity;
import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.android.ctrip.gs.ui.dest.redpackage.GSRedPackageDialog;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.business.login.businessmodel.BasicItemSettingModel;
import ctrip.business.login.businessmodel.UserInfoViewModel;
import ctrip.business.login.cache.CTLoginSessionCache;
import ctrip.business.login.config.CTLoginConfig;
import gs.business.common.GSPreferencesHelper;
import gs.business.model.db.GSDBManager;
import gs.business.view.widget.dialog.GSDialogWithOneBtn;
import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/**
 * The new-user red packet and the daily check-in behind the same home icon; a packet is drawn once
 * an account.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRedPacketTest {

    /**
     * Stub content server; the tests read the requests it received through lastRequest.
     */
    private GSContentServer server;

    @Before
    public void setUp() throws Exception {
        server = ContentServerSetup.pointAppAtContentServer(RuntimeEnvironment.getApplication());
        // Grants these permissions up front, so startup code that checks them finds them already
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        UserInfoViewModel alice = new UserInfoViewModel();
        alice.userID = "U1001";
        alice.nickName = "爱丽丝";
        alice.authentication = "AUTH-1001";
        alice.userIconList.add(new BasicItemSettingModel());
        GSDBManager.getInstance().saveUserInfo(alice);
        // Together with the user saved just above, this makes the app treat the session as a
        // member login.
        CTLoginSessionCache.getInstance(RuntimeEnvironment.getApplication()).setLoginStatus(CTLoginConfig.LoginStatusEnum.MemberLogin);
    }

    @After
    public void tearDown() {
        ScreenTestSupport.resetDevice();
        // Clears the shown flag a draw leaves set, so the next test does not start with the packet
        // recorded as shown.
        GSPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean("HasShow_RedPacket", false);
        server.stop();
    }

    /** Finds the red-packet dialog once it is shown. */
    private static final class ShownDialog implements Callable<Boolean> {
        final GSMainActivity main;
        /**
         * Filled by each call(); draw reads it only after await has seen call() return true, so by
         * then it is non-null.
         */
        GSRedPackageDialog dialog;

        ShownDialog(GSMainActivity main) {
            this.main = main;
        }

        @Override
        public Boolean call() {
            // The tag is the literal string "GSRedPackageDialog.class" and has to match the tag
            // the dialog is added under.
            dialog = (GSRedPackageDialog) main.getSupportFragmentManager().findFragmentByTag("GSRedPackageDialog.class");
            // Requires the view as well as the fragment, because draw looks up views inside it; a
            // fragment can be found before its view exists.
            return dialog != null && dialog.getView() != null;
        }
    }

    /** Starts the main screen and waits for the home page's red-packet icon. */
    private GSMainActivity startAndAwaitIcon() throws Exception {
        final GSMainActivity main = Robolectric.buildActivity(GSMainActivity.class).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled by await until the home page makes the icon visible.
                return main.findViewById(R.id.red_packet_iv).getVisibility() == View.VISIBLE;
            }
        }, "the red-packet icon");
        return main;
    }

    /** Taps the home's red-packet icon, then the packet in the dialog it opens; returns the dialog. */
    private GSRedPackageDialog draw(GSMainActivity main) throws Exception {
        main.findViewById(R.id.red_packet_iv).performClick();
        ShownDialog found = new ShownDialog(main);
        ScreenTestSupport.await(found, "the red-packet dialog");
        // Taps the packet image inside the dialog, which starts the draw.
        found.dialog.getView().findViewById(R.id.packet_ope_iv).performClick();
        return found.dialog;
    }

    @Test
    public void aNewUsersRedPacketIsDrawnOnce() throws Exception {
        GSMainActivity main = startAndAwaitIcon();
        // a device that has never drawn is new: the icon is the red packet, not the check-in
        assertTrue(server.lastRequest("IsNewUserByClientToken") != null);
        android.widget.ImageView icon = (android.widget.ImageView) main.findViewById(R.id.red_packet_iv);
        // getCreatedFromResId gives the drawable resource the icon was loaded from, so this checks
        // which image the icon shows.
        assertEquals(R.drawable.bg_money_onehundred, shadowOf(icon.getDrawable()).getCreatedFromResId());
        final GSRedPackageDialog dialog = draw(main);
        ScreenTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for all three together: the draw request reached the server, the default
                // packet view is gone, and the result view is visible.
                return server.lastRequest("LotteryLuckyDraw") != null
                        && dialog.getView().findViewById(R.id.default_red_packet_rt).getVisibility() == View.GONE
                        && dialog.getView().findViewById(R.id.resut_red_packet_rt).getVisibility() == View.VISIBLE;
            }
        }, "the won red packet shown");
        assertEquals("62", server.lastRequest("LotteryLuckyDraw").get("ActivityID").getAsString());
        assertTrue(dialog.getView().findViewById(R.id.imageView_one).isShown() && dialog.getView().findViewById(R.id.gs_share_tv).isShown());
        // After a draw the app stores true under "HasShow_RedPacket".
        assertTrue(GSPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).getBoolean("HasShow_RedPacket", false));
    }

    /** The account's packet drawn on another phone: a draw on this one shows the already-claimed notice. */
    @Test
    public void aPacketTheAccountDrewElsewhereIsRefusedAsClaimed() throws Exception {
        android.content.ContentResolver settings = RuntimeEnvironment.getApplication().getContentResolver();
        // The first draw is made with ANDROID_ID set to "other-phone".
        Settings.Secure.putString(settings, Settings.Secure.ANDROID_ID, "other-phone");
        final GSRedPackageDialog there = draw(startAndAwaitIcon());
        await(() -> there.getView().findViewById(R.id.resut_red_packet_rt).isShown(), "the packet won there");
        // this phone has never shown the packet
        Settings.Secure.putString(settings, Settings.Secure.ANDROID_ID, "this-phone");
        // Clears the local shown flag as well, so only the server's record of the account's
        // earlier draw remains to refuse the second one.
        GSPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean("HasShow_RedPacket", false);

        final GSMainActivity main = startAndAwaitIcon();
        draw(main);
        // The notice is a GSDialogWithOneBtn with no tag used here, so every fragment is checked
        // for that type and the text.
        await(() -> {
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof GSDialogWithOneBtn && ScreenTestSupport.shows(f.getView(), "已领取过新用户红包,不可重复领取")) {
                    return true;
                }
            }
            return false;
        }, "the already-claimed notice");
    }

    @Test
    public void aKnownUsersIconOpensTheDailyCheckIn() throws Exception {
        GSMainActivity main = startAndAwaitIcon();
        GSHomeFragmentV2 home = (GSHomeFragmentV2) main.getSupportFragmentManager().findFragmentById(R.id.home_fragment);
        // What the home shows when the status answers "not new": the check-in icon.
        home.showRedPacketWithClick();
        // getNextStartedActivity pops one start at a time; the empty loop drains them, so nextPage
        // sees the start made by the click below.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // starts made while the main screen came up
        }
        main.findViewById(R.id.red_packet_iv).performClick();
        android.os.Bundle page = com.android.ctrip.gs.ui.ScreenTestSupport.nextPage(main,
                com.android.ctrip.gs.ui.common.GSWebFragment.class.getCanonicalName());
        // Only the end of the URL is checked, since the host part comes from the server setup.
        assertTrue(page.getString("KEY_URL").endsWith("/webapp/you/operations/checkinworld.html"));
    }
}
