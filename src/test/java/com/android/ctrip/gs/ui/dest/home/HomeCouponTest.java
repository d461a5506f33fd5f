/*
 * Tests, under Robolectric, the coupon offer dialog that the main screen raises for a signed-out
 * visitor. Each test builds the main activity against the stub content server and drains the main
 * looper so posted work runs. It then finds the offer among the shown dialogs by its
 * nologin_layout view. setUp clears the value stored under "sp_destination_key_hotel_show", so no
 * earlier run's record holds back the first offer. tearDown resets app and device state and stops
 * the server.
 */
package com.android.ctrip.gs.ui.dest.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.GSMainActivity;
import com.android.ctrip.gs.ui.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import gs.business.common.GSPreferencesHelper;
import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/** The hotel coupon pop-up the home tab shows once a day. */
@RunWith(RobolectricTestRunner.class)
public class HomeCouponTest {

    /**
     * Stub content server the app is pointed at in setUp; each test gets its own and tearDown
     * stops it.
     */
    private GSContentServer server;

    @Before
    public void setUp() throws Exception {
        server = ContentServerSetup.pointAppAtContentServer(RuntimeEnvironment.getApplication());
        GSPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).putString("sp_destination_key_hotel_show", "");
    }

    @After
    public void tearDown() throws Exception {
        ScreenTestSupport.reset(RuntimeEnvironment.getApplication());
        ScreenTestSupport.resetDevice();
        server.stop();
    }

    /**
     * ShadowDialog keeps every dialog shown since Robolectric's reset, closed ones included, so a
     * second offer raises this count to 2 even if the first was dismissed.
     */
    private static int couponDialogsShown() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            count += dialog.findViewById(R.id.nologin_layout) != null ? 1 : 0;
        }
        return count;
    }

    /** The main screen's banner pop-up may come after the offer, so the offer is looked up. */
    private static Dialog couponDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.nologin_layout) != null) {
                return dialog;
            }
        }
        // Null when no shown dialog holds nologin_layout; callers dereference the result without
        // checking.
        return null;
    }

    @Test
    public void aSignedOutVisitorGetsTheCouponOfferOnceADay() {
        Robolectric.buildActivity(GSMainActivity.class).setup();
        // Runs the tasks the activity posted while it was set up, which is where the offer gets
        // shown before the count is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, couponDialogsShown());
        Dialog offer = couponDialog();
        assertTrue(offer.isShowing());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.nologin_layout).getVisibility());
        assertTrue(offer.findViewById(R.id.btn_get).isShown() && offer.findViewById(R.id.dialog_close).isShown());
        // the offer is a card of its own over the page, not words floating on it
        android.graphics.drawable.Drawable card = ((android.view.ViewGroup) offer.findViewById(android.R.id.content)).getChildAt(0).getBackground();
        // getOpacity returning OPAQUE means the card's background fully covers what lies under it,
        // rather than being translucent or absent.
        assertTrue(card != null && card.getOpacity() == android.graphics.PixelFormat.OPAQUE);

        // Later the same day the home tab is created again: no second offer.
        Robolectric.buildActivity(GSMainActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The shown-dialog list spans both activities, so a count still at 1 means the second
        // start raised no offer of its own.
        assertEquals(1, couponDialogsShown());
    }

    @Test
    public void aClaimOnceSignedInListsTheHotelCoupons() throws Exception {
        Robolectric.buildActivity(GSMainActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        final Dialog offer = couponDialog();
        // The visitor signs in only after the offer is up and before the tap, so the claim runs as
        // a signed-in user.
        ScreenTestSupport.signedIn(RuntimeEnvironment.getApplication());
        offer.findViewById(R.id.btn_get).performClick();
        // Read right after the click, before any server answer: the button shows "领取中" while the
        // claim is in flight.
        assertEquals("领取中", ((TextView) offer.findViewById(R.id.btn_get)).getText().toString());
        ScreenTestSupport.await(() -> offer.findViewById(R.id.coupon_layout).isShown(), "the coupons claimed");
        // The texts of the list's rows flattened in order, three per coupon: the amount, the name
        // and "酒店".
        assertEquals("[50, 攻略专享国内酒店优惠券, 酒店, 100, 攻略专享海外酒店优惠券, 酒店]",
                ScreenTestSupport.texts(offer.findViewById(R.id.list)).toString());
    }
}
