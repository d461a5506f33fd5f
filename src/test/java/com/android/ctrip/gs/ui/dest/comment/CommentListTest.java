/*
 * Tests a POI's comment list, opened for POI 75595 with a global POI id of 0 in the same way as
 * the CommentEdit link. Setup resets state, signs in, starts the list page and keeps the fragment.
 * rows() waits for the adapter and then builds each row's view so its text can be read. The tests
 * use the statistics header's popups to filter by star rating and to sort by usefulness, and check
 * the request that each choice sends. A pull-up during a server outage is checked to ask for the
 * same page again once the server is back.
 */
package com.android.ctrip.gs.ui.dest.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;

import gs.business.view.GSCommonActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/**
 * A POI's comment list (the CommentEdit link): newest first, the star filter, the star bars and
 * the useful sort (the useful vote and the photo viewer: GSPoiCommentListFragmentTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.android.ctrip.gs.GSApplication.class)
public class CommentListTest {

    /**
     * Set up again before each test: the application, the content server, the page that hosts the
     * list, and the list fragment under test.
     */
    private Application app;
    private GSContentServer server;
    private GSCommonActivity host;
    private GSPoiCommentListFragment list;

    @Before
    public void setUp() throws Exception {
        // Clears state from earlier tests before the application is used.
        ScreenTestSupport.reset(RuntimeEnvironment.getApplication());
        app = RuntimeEnvironment.getApplication();
        server = ContentServerSetup.pointAppAtContentServer(app);
        ScreenTestSupport.signedIn(app);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // as the CommentEdit link without globalPoiId opens it (GSJumper passes 0)
        GSPoiCommentListFragment.start(caller, 75595L, 0L, "故宫", GSTTDPoiType.SIGHT);
        // The GSCommonActivity that the start call launched.
        host = ScreenTestSupport.startNext(caller, GSCommonActivity.class);
        // The fragment sits in the activity's content container.
        list = (GSPoiCommentListFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @After
    public void tearDown() throws Exception {
        ScreenTestSupport.reset(RuntimeEnvironment.getApplication());
        server.stop();
    }

    /** The comment rows as shown, once the list has them. */
    private List<View> rows() throws Exception {
        // The adapter is assigned when the first page arrives, so the wait checks for it before
        // checking the count.
        ScreenTestSupport.await(() -> list.adapter != null && list.adapter.getCount() > 0, "comment rows");
        List<View> out = new ArrayList<View>();
        for (int i = 0; i < list.adapter.getCount(); i++) {
            // Building each view from the adapter reads every row, including rows that are
            // scrolled off screen.
            out.add(list.adapter.getView(i, null, list.listView));
        }
        return out;
    }

    private static String text(View row) {
        return ScreenTestSupport.texts(row).toString();
    }

    @Test
    public void commentsShowNewestFirstAndTheStarFilterKeepsOneRating() throws Exception {
        List<View> rows = rows();
        // The server has three comments for this POI, with the newest one first.
        assertEquals(3, rows.size());
        assertTrue(text(rows.get(0)), text(rows.get(0)).contains("秋天的故宫最美，角楼拍照很出片。"));
        assertTrue(text(rows.get(2)), text(rows.get(2)).contains("红墙黄瓦，气势恢宏，建议提前网上预约。"));

        // The header's click listeners are set once the statistics arrive; before that, a tap on
        // the header does nothing.
        ScreenTestSupport.await(() -> list.distanceLayout.hasOnClickListeners(), "statistics header");
        assertTrue(ScreenTestSupport.shows(list.titleView, "点评") && ScreenTestSupport.shows(list.headView, "共有3条游友点评"));
        // the write button shows its icon; the idle pull header takes no room; the stars wrap
        assertTrue(list.titleView.getRightButton().isShown());
        assertFalse(ScreenTestSupport.shows(host.getWindow().getDecorView(), "确定"));
        // Child 0 is the idle pull-to-refresh header, with zero height.
        assertEquals(0, list.listView.getChildAt(0).getHeight());
        RatingBar stars = (RatingBar) list.listView.getChildAt(1).findViewById(R.id.ratingbar);
        // The star bar is narrower than the list, so it wraps its stars instead of filling the
        // row.
        assertTrue(stars.getWidth() > 0 && stars.getWidth() < list.listView.getWidth());
        // the useful vote: its icon and count inside the area that takes the tap
        list.listView.setSelection(2);
        ScreenTestSupport.await(() -> list.listView.getFirstVisiblePosition() == 2, "first comment shown");
        View good = list.listView.getChildAt(0).findViewById(R.id.layout_good);
        assertTrue(ScreenTestSupport.onScreen(good) && good.findViewById(R.id.btn_good).isShown());
        list.distanceLayout.performClick();
        // The star filter opens as a popup window whose first child is the list of choices.
        LinearLayout popup = (LinearLayout) shadowOf(app).getLatestPopupWindow().getContentView();
        ListView choices = (ListView) popup.getChildAt(0);
        // The third choice reads as one comment at this level; choosing it sends StarType 4 and
        // leaves one row.
        assertEquals("较好   1条", choices.getAdapter().getItem(2));
        choices.performItemClick(null, 2, 0);

        ScreenTestSupport.await(() -> server.lastRequest("getcommentresultinfo").getAsJsonObject("CommentResultInfoEntity")
                .get("StarType").getAsInt() == 4 && list.adapter.getCount() == 1, "4-star comments only");
        assertTrue(text(rows().get(0)), text(rows().get(0)).contains("人很多，但值得一去，珍宝馆一定要看。"));
    }

    @Test
    public void starBarsFillToTheirShareAndTheUsefulSortPutsTheMostUsefulFirst() throws Exception {
        rows();
        ScreenTestSupport.await(() -> list.sortLayout.hasOnClickListeners(), "statistics header");
        // two of the three comments have five stars: the 很好 bar is a bar filled to its percentage
        ProgressBar bar = (ProgressBar) list.progress5.findViewById(R.id.goodprogrss);
        // Two of three comments give 66, the integer part of 66.7, in both the label and the bar.
        assertTrue(ScreenTestSupport.texts(list.progress5).toString(), ScreenTestSupport.shows(list.progress5, "66%"));
        // A bar that is not indeterminate shows the real share instead of spinning.
        assertFalse(bar.isIndeterminate());
        assertEquals(66, bar.getProgress());

        list.sortLayout.performClick();
        ListView choices = (ListView) ((LinearLayout) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0);
        // The third sort choice is the useful sort.
        assertEquals("有用排序", choices.getAdapter().getItem(2));
        choices.performItemClick(null, 2, 0);
        // the oldest comment has the most useful votes
        ScreenTestSupport.await(() -> list.adapter.getCount() == 3
                && text(list.adapter.getView(0, null, list.listView)).contains("红墙黄瓦，气势恢宏，建议提前网上预约。"), "the most useful first");
    }

    /** A next page that failed (the server was away) is asked for again by the next pull-up. */
    @Test
    public void aPageThatFailedIsAskedForAgainOnTheNextPullUp() throws Exception {
        rows();
        // Keeps the port, so that a restarted server answers at the address the app already uses.
        int port = server.port();
        server.stop();
        list.onPullUpRefresh(list.listView);
        // With the server down, the pull-up fails and shows the failure toast.
        ScreenTestSupport.await(() -> "加载失败".equals(ScreenTestSupport.lastToast()), "the failure toast");
        // The running instance is read again, because the old object was stopped.
        GSContentServer.start(port);
        server = GSContentServer.current();
        list.onPullUpRefresh(list.listView);
        ScreenTestSupport.await(() -> server.lastRequest("getcommentresultinfo") != null, "the next page asked for");
        // The retry asks for page 2 again, so the failed attempt did not advance the page index.
        assertEquals(2, server.lastRequest("getcommentresultinfo").getAsJsonObject("CommentResultInfoEntity").get("PageIndex").getAsInt());
    }
}
