/*
 * Robolectric tests that point the app at a local content server, open a POI's comment list from a
 * bare caller activity, and check its rows, the useful vote and the photo viewer launch. setUp
 * gives each test a fresh server and caller, and tearDown resets the device and stops the server,
 * so votes never carry between tests. openComments is the shared entry point: it starts the list,
 * waits until data rows exist, then scrolls to a known comment so its row is laid out. rowShowing
 * then searches the attached children, while commentRow builds a fresh row from the fragment's own
 * adapter, so it works whether or not the row is on screen.
 */
package com.android.ctrip.gs.ui.dest.comment;

import static com.android.ctrip.gs.ui.ScreenTestSupport.await;
import static com.android.ctrip.gs.ui.ScreenTestSupport.awaitText;
import static com.android.ctrip.gs.ui.ScreenTestSupport.shows;
import static com.android.ctrip.gs.ui.ScreenTestSupport.startNext;
import static com.android.ctrip.gs.ui.ScreenTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.android.ctrip.gs.ui.dest.comment.model.GSCommentItemModel;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gs.business.common.imageviewer.GSImageDisplayActivity;
import gs.business.view.GSCommonActivity;
import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/** A POI's comments (star filter, useful vote) and the photo viewer from a comment. */
@RunWith(RobolectricTestRunner.class)
public class GSPoiCommentListFragmentTest {

    /**
     * Created in setUp and stopped in tearDown; lastRequest on it lets a test check what the
     * screen sent.
     */
    private GSContentServer server;
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        server = ContentServerSetup.pointAppAtContentServer(RuntimeEnvironment.getApplication());
        // An activity set up only so the list screen has something to be started from; startNext
        // reads what it launched.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.resetDevice();
        server.stop();
    }

    /** The comment list of the Forbidden City (business 75595, POI 1001), as "more comments" opens it. */
    private GSCommonActivity openComments() throws Exception {
        GSPoiCommentListFragment.start(caller, 75595, 1001, "故宫", GSTTDPoiType.SIGHT);
        // startNext takes the intent the caller fired and builds the GSCommonActivity from it.
        GSCommonActivity page = startNext(caller, GSCommonActivity.class);
        final ListView list = (ListView) page.findViewById(R.id.cmt_list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count must exceed the header count plus one, so with one header view at
                // least three adapter items are needed before the list counts as filled.
                return list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + 1;
            }
        }, "comment rows");
        // Scrolling first matters because rowShowing only looks at rows currently attached to the
        // list.
        scrollTo(list, "红墙黄瓦");
        return page;
    }

    /** Scrolls list to the comment whose text contains content, as a user would on the small screen. */
    private static void scrollTo(ListView list, String content) throws Exception {
        // Adapter positions include header views; the instanceof check skips anything that is not
        // a comment.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof GSCommentItemModel && ((GSCommentItemModel) item).getContent().contains(content)) {
                // setSelection moves position i into the laid-out rows, and awaitText waits until
                // its text is actually displayed.
                list.setSelection(i);
                awaitText(list, content);
                return;
            }
        }
        // Reached only when no comment's text contains the given string.
        throw new AssertionError("no comment " + content);
    }

    /**
     * Only attached children are searched, so a row scrolled off screen fails here, with every
     * visible text listed in the message.
     */
    private static View rowShowing(AbsListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    @Test
    public void commentsOfThePoiAreListedAndAUsefulVoteIsCounted() throws Exception {
        GSCommonActivity page = openComments();
        final AbsListView list = (AbsListView) page.findViewById(R.id.cmt_list);
        List<String> contents = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof GSCommentItemModel) {
                contents.add(((GSCommentItemModel) list.getAdapter().getItem(i)).getContent());
            }
        }
        // Headers are filtered out above, so exactly three comment models must be in the adapter,
        // and the second in adapter order is checked by its opening words.
        assertEquals(3, contents.size());
        assertTrue(contents.toString(), contents.get(1).startsWith("人很多，但值得一去"));

        final View row = rowShowing(list, "红墙黄瓦");
        // A tap on layout_good is what sends the SetUserful request.
        row.findViewById(R.id.layout_good).performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must hold: the request reached the server and the row's own btn_good now
                // reads 4.
                return server.lastRequest("SetUserful") != null && shows(row.findViewById(R.id.btn_good), "4");
            }
        }, "the vote sent and shown");

        // Finishing and reopening fetches the list again, so the 4 checked below must come back
        // from the server, not from the old row.
        page.finish();
        GSCommonActivity again = openComments();
        View reloaded = rowShowing((AbsListView) again.findViewById(R.id.cmt_list), "红墙黄瓦");
        assertEquals("4", texts(reloaded.findViewById(R.id.btn_good)).get(0));
    }

    /** Opened again, a comment the user found useful shows the marked icon and takes no second vote. */
    @Test
    public void aUsefulVoteStaysMarkedWhenTheListIsOpenedAgain() throws Exception {
        // The user is signed in for this test only; the finally block resets it so later tests
        // start signed out.
        ScreenTestSupport.signedIn((android.app.Application) RuntimeEnvironment.getApplication());
        try {
            // commentRow reads the fragment's adapter, so the row need not be on screen to be
            // tapped.
            commentRow(openComments(), "人很多").findViewById(R.id.layout_good).performClick();
            await(() -> server.lastRequest("SetUserful") != null, "the vote sent");
            View row = commentRow(openComments(), "人很多");
            android.widget.ImageView icon = (android.widget.ImageView) row.findViewById(R.id.img_userful);
            // The icon's drawable must have been created from gs_cmt_good, and with no click
            // listener on layout_good a second tap cannot send another vote.
            assertEquals(R.drawable.gs_cmt_good, shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertFalse(row.findViewById(R.id.layout_good).hasOnClickListeners());
        } finally {
            ScreenTestSupport.reset(RuntimeEnvironment.getApplication());
        }
    }

    /** The list's row of the comment whose text starts with content. */
    private static View commentRow(GSCommonActivity page, String content) {
        // The fragment is looked up in android.R.id.content, and its adapter and listView fields
        // are read directly; every item is cast to GSCommentItemModel, so this adapter must hold
        // only comments, unlike the ListView's, which has headers.
        GSPoiCommentListFragment list = (GSPoiCommentListFragment) page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        for (int i = 0; i < list.adapter.getCount(); i++) {
            if (((GSCommentItemModel) list.adapter.getItem(i)).getContent().startsWith(content)) {
                // A null convertView makes the adapter build a fresh row for position i rather
                // than reuse one on screen.
                return list.adapter.getView(i, null, list.listView);
            }
        }
        throw new AssertionError("no comment " + content);
    }

    @Test
    public void aCommentPhotoOpensTheViewerAtThatPhoto() throws Exception {
        GSCommonActivity page = openComments();
        View row = rowShowing((AbsListView) page.findViewById(R.id.cmt_list), "红墙黄瓦");
        AdapterView<?> photos = (AdapterView<?>) row.findViewById(R.id.lv_cmt_images);
        // The listener is called directly with position and id 1, which is the second photo of the
        // row.
        photos.getOnItemClickListener().onItemClick(photos, null, 1, 1);
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(GSImageDisplayActivity.class.getName(), viewer.getComponent().getClassName());
        // The page index extra must equal the tapped position; the -1 default makes a missing
        // extra fail.
        assertEquals(1, viewer.getIntExtra(GSImageDisplayActivity.EXTRA_PAGE_INDEX, -1));
        // The viewer would take its list from here; it is not opened, so the list is dropped.
        gs.business.common.CacheBean.remove(GSImageDisplayActivity.CACHE_KEY);
    }
}
