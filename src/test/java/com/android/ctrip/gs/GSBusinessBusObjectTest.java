/*
 * Robolectric tests that call bus routes through BusinessBus.callData from a bare FragmentActivity
 * and check the activity intent each call starts. call returns the next started intent, or null
 * when the route started nothing. That is how the test detects an item type with no page.
 */
package com.android.ctrip.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.android.ctrip.gs.ui.dest.travelbefore.DestinationActivity;

import gs.business.common.GSH5Url;
import gs.business.common.bus.BusinessBus;
import gs.business.view.GSCommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's own bus routes ("GSApps/..."), registered at start, as other modules call them.
 */
@RunWith(RobolectricTestRunner.class)
public class GSBusinessBusObjectTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own caller and sees
     * only its own started intents.
     */
    private final FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private Intent call(String route, Bundle bundle) {
        BusinessBus.callData(caller, route, bundle);
        return shadowOf(caller).getNextStartedActivity();
    }

    @Test
    public void destinationRouteOpensTheDestinationPage() {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_BUSINESS_ID", 14);

        assertEquals(DestinationActivity.class.getName(), call("GSApps/GSDest", bundle).getComponent().getClassName());
    }

    @Test
    public void strategyListRoutesOpenTheWebPageOfTheItemType() {
        Bundle flight = new Bundle();
        flight.putLong("KEY_ID", 88L);
        flight.putInt("KEY_TYPE", 7);
        // Type 7 with id 88 gives the flight detail URL, passed in the fragment arguments of
        // GSCommonActivity.
        Intent page = call("GSApps/GSStrategyDeilListH5", flight);
        assertEquals(GSCommonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(GSH5Url.getFullUrl("/webapp/you/flight/detail-88.html"),
                page.getBundleExtra("KEY_FRAGMENT_ARGS").getString("KEY_URL"));

        Bundle related = new Bundle();
        related.putInt("KEY_DISTRICT_ID", 78);
        related.putInt("KEY_INDEX", 5);
        related.putInt("KEY_SECTION_ID", 2);
        // The district and index ids fill the guide URL's path, and the section id fills its
        // contentid query.
        page = call("GSApps/GSStrategyDeilListRelated", related);
        assertTrue(page.getBundleExtra("KEY_FRAGMENT_ARGS").getString("KEY_URL")
                .endsWith("/webapp/you/guides/78/5.html?singlePage=1&contentid=2"));

        Bundle unknownType = new Bundle();
        unknownType.putInt("KEY_TYPE", 3);
        // Type 3 has no page, so the route starts no activity and call returns null.
        assertNull(call("GSApps/GSStrategyDeilListH5", unknownType));
    }

    @Test
    public void myNotesRouteAsksAGuestToSignInFirst() {
        // With no signed-in user, the route opens a login screen rather than the note list.
        Intent login = call("GSApps/NoteList", new Bundle());

        // The class name is the failure message, so a failing run shows which activity was opened
        // instead.
        assertTrue(login.getComponent().getClassName(), login.getComponent().getClassName().contains("Login"));
    }
}
