/*
 * Tests the message centre under Robolectric, with a ProfileTestSupport helper built before each
 * test and stopped after it. Each test reaches the centre by a different route: the main screen's
 * message tab, a direct start that needs sign-in, a link sent to the boot activity, or a link
 * passed through the interceptor. It then checks the rows, the unread dot and the per-service
 * list, and the requests that s.content recorded. A delete goes from long press to confirmation
 * dialog to toast, and the test then reads the ids sent in the delete request.
 */
package com.android.ctrip.gs.ui.profile.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.GSBootActivity;
import com.android.ctrip.gs.ui.GSMainActivity;
import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.android.ctrip.gs.ui.profile.ProfileTestSupport;

import gs.business.view.GSCommonActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Message centre as the main screen's message tab opens it, through its login gate, and a service's message list,
 * opened from its row or from a message link, with a message deleted on the content stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GSApplication.class)
public class MessageCenterTest {

    /**
     * Helper made per test from the Robolectric application; its content field holds the requests
     * the app sent, which the assertions read back by path or by name.
     */
    private ProfileTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new ProfileTestSupport(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after every test, passing or failing, so each helper created in setUp is
        // stopped.
        s.stop();
    }

    /**
     * Starts the centre from a bare activity through startWithLogin, signs in with the test
     * credentials, and returns the next started page once its list has rows, so callers begin
     * signed in.
     */
    private GSCommonActivity openCentreThroughLogin() throws Exception {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageCenterView.startWithLogin(caller);
        s.signInOnLoginScreen(caller, "traveler01", "pass1234");
        GSCommonActivity page = s.startedPage();
        s.awaitRows((ListView) page.findViewById(R.id.message_center_lv));
        return page;
    }

    @Test
    public void theMessageTabSignsInFirstThenShowsTheNewestMessageOfEachServiceAndALinkOpensItsList() throws Exception {
        GSMainActivity main = Robolectric.buildActivity(GSMainActivity.class).setup().get();
        s.idle();
        // Drops intents queued while the main screen set up, so they are not taken for the ones
        // the tab click starts.
        shadowOf(s.app).clearNextStartedActivities();
        main.findViewById(R.id.tab_centerMsg).performClick();
        // No session is stored before this, so the tab click leads to the login screen, and
        // signing in there is what lets the centre fragment show.
        s.signInOnLoginScreen(main, "traveler01", "pass1234");
        s.idle();

        MessageCenterView centre = (MessageCenterView) main.getSupportFragmentManager().findFragmentById(R.id.msgCenter_fragment);
        assertFalse(centre.isHidden());
        ListView list = (ListView) centre.getView().findViewById(R.id.message_center_lv);
        s.awaitRows(list);
        List<String> rows = s.rows(list);
        // One row is expected, holding both the service title and its message text.
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("欢迎使用") && rows.get(0).contains("开启你的旅程，发现目的地的精彩。"));
        // The last recorded request must be the home message list; the path is lower-cased so the
        // comparison ignores case.
        assertEquals("/restapi/soa2/10356/gethomemessagelist", s.content.received.get(s.content.received.size() - 1).get("path").getAsString().toLowerCase());

        // the row shows the message text beside its title
        assertTrue(ScreenTestSupport.onScreen(list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.message_content)));
        // ListView children include header views, so getHeaderViewsCount is the index of the first
        // data row.
        View redPoint = list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.message_redPoint);
        assertEquals(View.VISIBLE, redPoint.getVisibility());
        // the tab's title; the unread dot sits on the icon's corner
        assertTrue(ScreenTestSupport.shows(centre.getView().findViewById(R.id.titleView), "消息"));
        View icon = list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.message_icon);
        // The dot's top must lie above the icon's bottom and the dot must be under half the icon's
        // height; with a 48 px icon, integer division allows a dot of at most 23 px.
        assertTrue(redPoint.getTop() < icon.getBottom() && redPoint.getHeight() < icon.getHeight() / 2);
        // Debug mode is switched on before the view intent reaches the boot activity; the
        // closed-app test below sets it off, so each test sets the mode it relies on.
        GSApplication.setDebugMode(true);
        Robolectric.buildActivity(GSBootActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("gsapp://open/MsgDetail?msgType=3"))).setup();
        s.idle();
        // The dot read earlier is now gone, so opening the service's list by link marks its row
        // read, just as a row tap does in a later test.
        assertEquals(View.GONE, redPoint.getVisibility());
        assertTrue(s.texts(s.startedPage().findViewById(R.id.msg_detail_titleView)).contains("系统消息"));
    }

    @Test
    public void leavingTheMainScreenWhileTheMessageTabSwipesStopsTheSwipe() throws Exception {
        // A stored session lets the tab click show the centre without a login screen.
        s.storeSession("U1001", "AUTH-1001", "爱丽丝");
        ActivityController<GSMainActivity> main = Robolectric.buildActivity(GSMainActivity.class).setup();
        s.idle();
        main.get().findViewById(R.id.tab_centerMsg).performClick();

        // the swipe, 200 ms after the switch, finds the screen gone
        main.pause().stop().destroy();
        // Moving the main looper a full second on runs the work posted after the switch against a
        // destroyed activity; the test fails if that work throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.get().isDestroyed());
    }

    @Test
    public void aServicesListShowsItsMessagesAndALongPressDeletesOneOnTheServer() throws Exception {
        GSCommonActivity centre = openCentreThroughLogin();
        ListView list = (ListView) centre.findViewById(R.id.message_center_lv);
        int row = list.getHeaderViewsCount();
        shadowOf(list).performItemClick(row);
        // Checked straight after the click, before the next page is read, so the dot must clear on
        // the tap itself.
        assertEquals(View.GONE, list.getChildAt(row).findViewById(R.id.message_redPoint).getVisibility());

        GSCommonActivity detail = s.startedPage();
        assertTrue(s.texts(detail.findViewById(R.id.msg_detail_titleView)).contains("系统消息"));
        final ListView messages = (ListView) detail.findViewById(R.id.message_detail_lv);
        String shown = s.awaitRows(messages);
        assertTrue(shown, shown.contains("2016-01-01 09:00:00") && shown.contains("开启你的旅程，发现目的地的精彩。"));
        int first = messages.getHeaderViewsCount();

        // The listener is called directly, passing the first data row's view and position.
        messages.getOnItemLongClickListener().onItemLongClick(messages, messages.getChildAt(first), first, 0);
        s.idle();
        // The confirmation is found by the tag it was shown under; its right button confirms the
        // delete.
        DialogFragment confirm = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("DestDialogWithTwoBtn");
        confirm.getView().findViewById(R.id.right_btn).performClick();
        // The test waits for any toast, because the delete request and its reply finish before the
        // toast appears.
        s.await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // MsgIds must be a one-element array holding 1, the deleted message's id.
        assertEquals("[1]", s.content.lastRequest("deletemessage").get("MsgIds").toString());
        // After the delete the adapter holds no more than headers plus footers; with one header
        // and no footer, a count of 2 would fail.
        assertFalse(messages.getAdapter().getCount() > messages.getHeaderViewsCount() + messages.getFooterViewsCount());
    }

    @Test
    public void aMessageWithALinkShowsItsDetailPartAndATapOpensThePageThroughTheAppsLinkEntry() throws Exception {
        s.storeSession("U1001", "AUTH-1001", "爱丽丝");
        MessageCenterView.startWithLogin(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        ListView list = (ListView) s.startedPage().findViewById(R.id.message_center_lv);
        // awaitRows returns the shown text, used here only as the failure message; the check reads
        // the first row.
        assertTrue(s.awaitRows(list), s.rows(list).get(0).contains("你的游记被推荐"));
        shadowOf(list).performItemClick(list.getHeaderViewsCount());

        ListView messages = (ListView) s.startedPage().findViewById(R.id.message_detail_lv);
        s.awaitRows(messages);
        View row = messages.getChildAt(messages.getHeaderViewsCount());
        // The row's detail view must be on screen before the tap.
        assertTrue(ScreenTestSupport.onScreen(row.findViewById(R.id.event_msg_detail_view)));
        row.performClick();
        // the web page hands the app's own link on to the app's link entry, which opens the user's notes
        s.startedPage();
        Intent link = shadowOf(s.app).getNextStartedActivity();
        assertTrue(link.getDataString(), link.getDataString().startsWith("gsapp://open/MyStory"));
        // Resolving through the package manager checks that the manifest sends this link to the
        // boot activity.
        assertEquals(GSBootActivity.class.getName(), s.app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    @Test
    public void aMessageLinkTappedWhileTheAppIsClosedOpensTheServicesListOnceTheMainScreenIsUp() throws Exception {
        s.storeSession("U1001", "AUTH-1001", "爱丽丝");
        GSApplication.setDebugMode(false);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gsapp://open/MsgDetail?msgType=3"));
        // The interceptor is driven directly; the intent it starts is then used to build the main
        // screen, as on a cold start.
        new com.android.ctrip.gs.ui.notification.jumper.GSInterceptor().handleIntent(link);
        Intent main = shadowOf(s.app).getNextStartedActivity();

        // the main screen takes the link on resuming, before its message tab has its list
        GSMainActivity shown = Robolectric.buildActivity(GSMainActivity.class, main).setup().get();
        s.idle();

        MessageCenterView centre = (MessageCenterView) shown.getSupportFragmentManager().findFragmentById(R.id.msgCenter_fragment);
        // The centre ends up visible and the service's list is started, though the link came
        // before the tab had its list.
        assertFalse(centre.isHidden());
        assertTrue(s.texts(s.startedPage().findViewById(R.id.msg_detail_titleView)).contains("系统消息"));
    }
}
