/*
 * Tests the event bus. A registered object gets each posted event through its onEvent or
 * onEventMainThread method whose parameter type matches, and gets no more once unregistered. The
 * second test shows that onEventMainThread runs on the main looper even when the post comes from
 * another thread, so delivery waits until that looper is idled.
 */
package gs.business.common;

import android.app.Application;
import android.os.Looper;

import gs.business.common.eventbus.EventBus;
import gs.business.common.eventbus.eventmodel.RefreshTravelListEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBusTest {

    /**
     * onEvent receives refresh events. onEventMainThread receives strings and records the thread
     * it ran on.
     */
    public static class ListPage {
        final List<Object> received = new ArrayList<Object>();
        Thread mainThreadDelivery;

        public void onEvent(RefreshTravelListEvent event) {
            received.add(event);
        }

        public void onEventMainThread(String text) {
            mainThreadDelivery = Thread.currentThread();
            received.add(text);
        }
    }

    @Test
    public void postReachesRegisteredSubscribersByEventTypeUntilUnregistered() {
        EventBus bus = EventBus.getDefault();
        ListPage page = new ListPage();
        bus.register(page);
        // Registering the same object twice must not double delivery; the size check below expects
        // one event.
        bus.register(page);

        RefreshTravelListEvent event = new RefreshTravelListEvent(true);
        bus.post(event);
        // No method takes Integer, so this post reaches nothing.
        bus.post(Integer.valueOf(3));

        assertEquals(1, page.received.size());
        assertSame(event, page.received.get(0));
        assertTrue(((RefreshTravelListEvent) page.received.get(0)).isFlag());

        bus.unregister(page);
        bus.post(new RefreshTravelListEvent(true));
        assertEquals(1, page.received.size());
    }

    @Test
    public void mainThreadSubscriberGetsBackgroundPostOnMainThread() throws Exception {
        EventBus bus = EventBus.getDefault();
        ListPage page = new ListPage();
        bus.register(page);
        try {
            Thread poster = new Thread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post("saved");
                }
            });
            poster.start();
            poster.join();
            // The post has returned on its own thread, but delivery is queued to the main looper,
            // so nothing has arrived yet.
            assertTrue(page.received.isEmpty());

            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("saved", page.received.get(0));
            assertSame(Looper.getMainLooper().getThread(), page.mainThreadDelivery);
        } finally {
            // The default bus is shared across tests. Unregistering in finally keeps this page
            // from receiving later posts even when an assertion fails.
            bus.unregister(page);
        }
    }
}
