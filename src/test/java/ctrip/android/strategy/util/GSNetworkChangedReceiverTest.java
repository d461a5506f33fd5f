/*
 * Checks that GSNetworkChangedReceiver turns connectivity broadcasts into GSNetworkSwitch events
 * on the event bus. networkIs sets the active network on the shadow ConnectivityManager,
 * broadcasts CONNECTIVITY_ACTION and drains the main looper. When it returns, the receiver has run
 * and any event has reached switches through onEventMainThread. The test registers the receiver
 * itself, and tearDown removes it.
 */
package ctrip.android.strategy.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.strategy.app.AppContextHolder;
import gs.business.common.eventbus.EventBus;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GSNetworkChangedReceiverTest {

    private Application app;
    /**
     * Each switch event delivered, in order. The test reads its size to count announcements.
     */
    private final List<GSNetworkSwitch> switches = new ArrayList<GSNetworkSwitch>();

    public void onEventMainThread(GSNetworkSwitch networkSwitch) {
        switches.add(networkSwitch);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(app);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        GSNetworkChangedReceiver.unregister(app);
    }

    private void networkIs(int type) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast and the main-thread event delivery both wait on the main looper. Without
        // idling, switches would still be empty when asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingWifiForMobileDataIsAnnouncedOnce() {
        // Registered as the guide home page does it.
        GSNetworkChangedReceiver.register(app);
        // The first Wi-Fi state has no earlier network to leave, so nothing is announced.
        networkIs(ConnectivityManager.TYPE_WIFI);
        assertEquals(0, switches.size());

        networkIs(ConnectivityManager.TYPE_MOBILE);
        // The repeated mobile broadcast must not announce again: two broadcasts give one switch.
        networkIs(ConnectivityManager.TYPE_MOBILE);
        assertEquals(1, switches.size());
        assertEquals(GSNetworkSwitch.WIFI_TO_MOBILE, switches.get(0));

        // Returning to Wi-Fi posts no event, so the count stays at one.
        networkIs(ConnectivityManager.TYPE_WIFI);
        assertEquals(1, switches.size());
    }
}
