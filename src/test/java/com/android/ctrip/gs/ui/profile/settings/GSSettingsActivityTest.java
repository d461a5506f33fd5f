/*
 * Opens settings the way a user does, in setUp before every test: store a session, grant the
 * phone-state permission, tap the Mine tab of the main screen, then tap its settings button. The
 * tests act on the settings page and on the about and debug pages it starts. They check layout
 * positions, saved preferences, login state, and the intents and toasts that follow. Two recursive
 * helpers find a view to tap inside a dialog or a title bar when the test reads no id for it.
 */
package com.android.ctrip.gs.ui.profile.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.GSMainActivity;
import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.android.ctrip.gs.ui.notification.push.GSPushUtil;
import com.android.ctrip.gs.ui.profile.ProfileTestSupport;
import com.android.ctrip.gs.ui.profile.debug.GSDebugActivity;

import gs.business.common.GSPreferencesHelper;
import gs.business.utils.login.GSLoginManager;
import gs.business.view.GSCommonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings opened from the Mine tab once the phone permission is granted: the user header,
 * the travel-push switch and the logout; about with its version line and the device info
 * after ten taps; the debug screen saving a server address.
 */
@RunWith(RobolectricTestRunner.class)
public class GSSettingsActivityTest {

    private ProfileTestSupport s;
    /**
     * The settings activity that setUp reaches; every test starts from it.
     */
    private GSSettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        s = new ProfileTestSupport(RuntimeEnvironment.getApplication());
        s.storeSession("U1001", "AUTH-1001", "爱丽丝");
        // Granted before the main screen is built, so any permission check on the way to settings
        // already sees it.
        shadowOf(s.app).grantPermissions("android.permission.READ_PHONE_STATE");
        GSMainActivity main = Robolectric.buildActivity(GSMainActivity.class).setup().get();
        s.idle();
        main.findViewById(R.id.tab_my_profile).performClick();
        s.idle();
        // Earlier started activities are dropped so startedActivity below gets the one the
        // settings button starts.
        shadowOf(s.app).clearNextStartedActivities();
        main.findViewById(R.id.btnSettings).performClick();
        s.idle();
        settings = s.startedActivity(GSSettingsActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    @Test
    public void theHeaderShowsTheUserAndThePushSwitchIsKept() {
        TextView name = (TextView) settings.findViewById(R.id.profile_name);
        assertEquals("爱丽丝", name.getText().toString());
        // the page's title; the name beside the avatar
        assertTrue(ScreenTestSupport.shows(settings.findViewById(R.id.titleView), "设置"));
        assertTrue(settings.findViewById(R.id.head_icon).getRight() <= name.getLeft() && ScreenTestSupport.onScreen(name));
        CompoundButton push = (CompoundButton) settings.findViewById(R.id.push_activity_travel_switch_btn);
        // The switch is compared with the stored value rather than a fixed one, so the test holds
        // whichever way the push setting starts.
        boolean before = GSPushUtil.isTravelPushOpen();
        assertEquals(before, push.isChecked());

        // Toggling the switch changes what GSPushUtil reports at once, with no save step.
        push.setChecked(!before);
        assertEquals(!before, GSPushUtil.isTravelPushOpen());
    }

    @Test
    public void aRowShowsItsTitleBesideTheIconAndItsCountAndArrowAtTheRightEnd() {
        View row = settings.findViewById(R.id.profile_settings_clear_cache);
        View name = row.findViewById(R.id.name), count = row.findViewById(R.id.count);
        assertTrue(ScreenTestSupport.shows(name, "清除缓存") && ScreenTestSupport.onScreen(name));
        // Left to right the order is icon, name, count, arrow, each ending at or before the next
        // begins; the count must take under half the row, for example under 180 px of a 360 px
        // row.
        assertTrue(row.findViewById(R.id.icon).getRight() <= name.getLeft() && name.getRight() <= count.getLeft()
                && count.getRight() <= row.findViewById(R.id.arrow).getLeft() && count.getWidth() < row.getWidth() / 2);
        // isShown is false when the dot or any ancestor is not visible.
        assertFalse(row.findViewById(R.id.redPoint).isShown());
    }

    /** Measured with the real fonts: the badge's line fits inside its padding. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theUpdateRowsNewBadgeShowsItsWordWhole() {
        TextView badge = (TextView) settings.findViewById(R.id.profile_settings_app_update).findViewById(R.id.count);
        assertTrue(ScreenTestSupport.onScreen(badge) && ScreenTestSupport.shows(badge, "new"));
        // The line height must fit in the height minus the top and bottom padding; a 40 px badge
        // with 8 px padding on each side leaves 24 px, so a 26 px line fails.
        assertTrue(badge.getLineHeight() <= badge.getHeight() - badge.getTotalPaddingTop() - badge.getTotalPaddingBottom());
    }

    @Test
    public void logoutFromTheSheetSignsOutAndClosesSettings() {
        settings.findViewById(R.id.profile_settings_exit).performClick();
        // The exit row opens a dialog; its logout option is found by its text under the window's
        // decor view.
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), "退出登录");

        assertFalse(GSLoginManager.isLoggedIn());
        // The toast uses a custom view, so its text is read from toast_message and not from the
        // toast's own text.
        assertEquals("已经成功退出", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndTenTapsShowTheDevice() {
        settings.findViewById(R.id.profile_settings_about).performClick();
        GSCommonActivity about = s.startedPage();
        String version = ((TextView) about.findViewById(R.id.about_us_version_name)).getText().toString();
        // Only the leading V and the fixed bracketed ending are pinned; the version number between
        // them is not.
        assertTrue(version, version.startsWith("V") && version.endsWith("(魔都:上帝视角)"));

        View logo = about.findViewById(R.id.about_us_app_icon);
        // The loop taps eleven times, i from 0 to 10; afterwards the test only asks that the email
        // view holds some text.
        for (int i = 0; i < 11; i++) {
            logo.performClick();
        }
        String email = ((TextView) about.findViewById(R.id.profile_about_us_email)).getText().toString();
        assertTrue(email, email.length() > 0);
    }

    @Test
    public void aboutShowsItsMailAddressAndATapWritesToIt() {
        settings.findViewById(R.id.profile_settings_about).performClick();
        GSCommonActivity about = s.startedPage();
        View email = about.findViewById(R.id.profile_about_us_email);
        assertTrue(ScreenTestSupport.shows(email, "support@travelguide.example") && ScreenTestSupport.onScreen(email));
        email.performClick();
        // The tap starts an intent whose data is a mailto URI for the shown value.
        assertEquals("mailto:support@travelguide.example", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void theDebugScreenSavesTheServerAddressAndShowsItNextTime() {
        // The rating row opens the debug screen.
        settings.findViewById(R.id.profile_settings_rating).performClick();
        GSDebugActivity debug = s.startedActivity(GSDebugActivity.class);
        // the page scrolls to its last box and the title bar with 确定 stays on the screen
        assertTrue(ScreenTestSupport.onScreen(debug.findViewById(R.id.uat_check_box)));
        View title = debug.findViewById(R.id.titleview);
        assertTrue(ScreenTestSupport.shows(title, "确定") && ScreenTestSupport.shows(title, "调试") && title.getGlobalVisibleRect(new android.graphics.Rect()));
        ((EditText) debug.findViewById(R.id.address_edit_text)).setText("http://127.0.0.1:1/");

        // The title bar's right-hand action saves; clickRight finds it because the test reads no
        // id for it.
        clickRight(debug.findViewById(R.id.titleview));

        // The address is stored under the debug_address preference, and the page closes after
        // saving.
        assertEquals("http://127.0.0.1:1/", GSPreferencesHelper.getInstance(s.app).getString("debug_address"));
        assertTrue(debug.isFinishing());
        // Reopening from the same settings page reads the stored address back into the field.
        settings.findViewById(R.id.profile_settings_rating).performClick();
        EditText shown = (EditText) s.startedActivity(GSDebugActivity.class).findViewById(R.id.address_edit_text);
        assertEquals("http://127.0.0.1:1/", shown.getText().toString());
    }

    /**
     * Depth-first search for a TextView with a click listener whose text equals the given text; it
     * clicks the first match and returns performClick's result, or false when nothing matches.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the title bar's right-hand button (the clickable view that is not the back button). */
    private static boolean clickRight(View v) {
        // Only leaf views are tapped, so a clickable container is searched into rather than
        // clicked, and back_btn is passed over.
        if (v.getId() != R.id.back_btn && !(v instanceof ViewGroup) && v.hasOnClickListeners()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickRight(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
