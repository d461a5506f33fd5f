/*
 * Drives the user home page against the local content and sign-in servers set up by
 * ProfileTestSupport. A test stores a session for a seed user, starts the page through
 * MyHomePage.start, and waits for the nickname to load before it reads any views. Follow and
 * unfollow are checked both on the screen and in the last request the content server received. One
 * test instead points the tracking library at a local collector and checks the tab-click events
 * that arrive there.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.android.ctrip.gs.ui.profile.ProfileTestSupport;

import com.ctrip.ubt.mobile.Environment;
import com.ctrip.ubt.mobile.UBTInitiator;
import com.ctrip.ubt.mobile.common.DispatcherContext;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import gs.business.common.CtripActionLogUtil;

import gs.business.view.GSCommonActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.ubt.UbtCollector;

/**
 * A user's home page with that user's photo stories, follow and unfollow sent to the content
 * stand-in, and the follow and fans lists opened from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GSApplication.class)
public class MyHomePageTest {

    /**
     * Built fresh for each test; its stop in tearDown clears the stored user and the session and
     * shuts both servers, so a session stored by one test does not reach the next.
     */
    private ProfileTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new ProfileTestSupport(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    /**
     * Starts the page from a bare activity. An empty clientAuth opens the signed-in user's own
     * page, while another user's auth opens that user's page. The method returns only once the
     * nickname view has text, which the tests take to mean the profile has loaded.
     */
    private MyHomePage open(String clientAuth) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MyHomePage.start(caller, clientAuth);
        final MyHomePage page = s.startedActivity(MyHomePage.class);
        s.await(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) page.findViewById(R.id.nickName)).getText().length() > 0;
            }
        });
        return page;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anotherUsersPageFollowsAndUnfollowsOnTheServer() throws Exception {
        // Signed in as U1002 and viewing AUTH-1003's page, so the button offers to follow and the
        // fan count starts at 1.
        s.storeSession("U1002", "AUTH-1002", "鲍勃");
        final MyHomePage page = open("AUTH-1003");
        assertEquals("旅行的卡萝", text(page, R.id.nickName));
        assertEquals("+关注", text(page, R.id.edit_personal_infor));
        assertEquals("粉丝 1", text(page, R.id.fans));
        String stories = ProfileTestSupport.awaitRows((ListView) page.findViewById(R.id.pull_refresh_list));
        // The story list holds only the viewed user's stories; the other seed story belongs to
        // U1001.
        assertTrue(stories, stories.contains("故宫的雪") && !stories.contains("外滩晨跑"));
        // the other tabs sit beside the first on the screen, and a tap on 点评 turns to its page
        View commentsTab = ((SmartTabLayout) page.findViewById(R.id.viewPagerTab)).getTabAt(2);
        assertTrue(commentsTab.getGlobalVisibleRect(new Rect()));
        commentsTab.performClick();
        assertEquals(2, ((ViewPager) page.findViewById(R.id.profile_viewpager)).getCurrentItem());

        // The follow label changes asynchronously after the click, so the test waits for it before
        // reading the request.
        page.findViewById(R.id.edit_personal_infor).performClick();
        s.await(new Callable<Boolean>() {
            public Boolean call() {
                return text(page, R.id.edit_personal_infor).equals("已关注");
            }
        });
        assertEquals("AUTH-1003", s.content.lastRequest("addfriendforapp").get("UserClientAuth").getAsString());
        assertEquals("粉丝 2", text(page, R.id.fans));
        // Reopening the page loads it from the server again, which shows the follow was stored
        // there and not only on the screen.
        assertEquals("已关注", text(open("AUTH-1003"), R.id.edit_personal_infor));

        // The same button now unfollows, and the label has to return to its follow text.
        page.findViewById(R.id.edit_personal_infor).performClick();
        s.await(new Callable<Boolean>() {
            public Boolean call() {
                return text(page, R.id.edit_personal_infor).equals("+关注");
            }
        });
        assertEquals("AUTH-1003", s.content.lastRequest("deletefriendforapp").get("UserClientAuth").getAsString());
    }

    @Test
    public void theBackButtonTakesItsOwnPlaceBesideTheAvatar() throws Exception {
        MyHomePage page = open("AUTH-1003");
        View back = page.findViewById(R.id.back_btn);
        Rect backShown = new Rect(), avatarShown = new Rect();
        // The back button must be on the screen, have its own visible rectangle and read 返回, and
        // that rectangle must not overlap the avatar's.
        assertTrue(ScreenTestSupport.onScreen(back) && back.getGlobalVisibleRect(backShown) && text(page, R.id.back_btn).equals("返回"));
        assertTrue(page.findViewById(R.id.profile_author_icon).getGlobalVisibleRect(avatarShown) && !Rect.intersects(backShown, avatarShown));
    }

    /** A tap on each tab of the own page reaches the tracking collector under that tab's name. */
    @Test
    public void eachTabOfTheOwnPageIsTrackedUnderItsName() throws Exception {
        // Port 0 lets the collector pick a free port. A short DISPATCH_PERIOD lets the tracking
        // library send its events within the 15000 limit used below.
        UbtCollector collector = new UbtCollector();
        collector.start(0, 0);
        try {
            collector.settings().put("DISPATCH_PERIOD", "100");
            collector.writeAgentSettings(s.app);
            CtripActionLogUtil.initUbt(s.app);
            // initializeUBT is called directly only when the dispatcher is not already bound to
            // this test's application.
            if (DispatcherContext.getInstance().getContext() != s.app) {
                UBTInitiator.getInstance().initializeUBT(s.app, true, Environment.PRD);
            }
            s.storeSession("U1001", "AUTH-1001", "爱丽丝");
            SmartTabLayout tabs = (SmartTabLayout) open("").findViewById(R.id.viewPagerTab);
            tabs.getTabAt(2).performClick();
            // await looks for an m_action record with key c_comment; a null result fails the
            // assertion, with every collected record as its message.
            UbtCollector.Record comment = collector.await("m_action", null, "c_comment", 15000);
            assertNotNull(collector.records().toString(), comment);
            assertEquals("点评Tab点击", comment.data.get("click"));
            tabs.getTabAt(3).performClick();
            assertNotNull(collector.records().toString(), collector.await("m_action", null, "c_collection", 15000));
        } finally {
            // Stopped in finally so that a failed assertion still releases the collector's port.
            collector.stop();
        }
    }

    @Test
    public void theOwnPageOffersEditingAndListsWhoTheUserFollows() throws Exception {
        s.storeSession("U1001", "AUTH-1001", "爱丽丝");
        MyHomePage page = open("");
        assertEquals("修改个人资料", text(page, R.id.edit_personal_infor));
        // U1001 follows two users in the seed, and the list opened next must name both of them.
        assertEquals("关注 2", text(page, R.id.followers));

        page.findViewById(R.id.followers_and_friends).performClick();
        // The follow list opens in the shared GSCommonActivity host, read back from the next
        // started intent.
        GSCommonActivity lists = s.startedPage();
        String shown = ProfileTestSupport.awaitRows((ListView) lists.findViewById(R.id.listView));
        assertTrue(shown, shown.contains("鲍勃") && shown.contains("旅行的卡萝"));
    }
}
