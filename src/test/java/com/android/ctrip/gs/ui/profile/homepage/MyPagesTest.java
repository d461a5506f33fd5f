/*
 * Opens each of the signed-in user's own list pages from a bare FragmentActivity, then checks the
 * rows shown on the screen and the requests the local content server received. Every test runs as
 * U1001, stored in setUp, so the seed content decides which rows appear. Deletes and cancels go
 * through longPressFirstAndConfirm, and page retries go through pullUpAgainAfterAFailure, which
 * stops the server and restarts it on the same port. Each page launches into a GSCommonActivity,
 * so tests pick the page up with startedPage rather than from the start call.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import static com.android.ctrip.gs.ui.profile.ProfileTestSupport.awaitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.android.ctrip.gs.ui.profile.ProfileTestSupport;
import com.android.ctrip.gs.ui.travels.reading.detailView.GSTravelsOldDetailFragment;

import com.ctrip.gs.note.GSStoryActivity;
import com.ctrip.gs.note.writestory.models.StoryCommunicateModel;
import com.ctrip.gs.note.writestory.models.StoryEditModel;

import gs.business.common.bus.BusinessBus;
import gs.business.view.GSCommonActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.pulltorefresh.PullToRefreshBase;
import gs.business.view.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.content.GSContentServer;

/**
 * The signed-in user's own pages as the Mine tab opens them, filled from the content stand-in:
 * photo stories opened and deleted, travel notes with a delete, comments and
 * collections of places with a cancel and of notes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GSApplication.class)
public class MyPagesTest {

    private ProfileTestSupport s;
    /**
     * A plain host activity passed to every start call; the page itself opens as a new activity,
     * read back from the intents the application started.
     */
    private FragmentActivity mine;

    @Before
    public void setUp() throws Exception {
        s = new ProfileTestSupport(RuntimeEnvironment.getApplication());
        // Every test runs as U1001, the seed user whose stories, notes, comments and collections
        // are asserted below.
        s.storeSession("U1001", "AUTH-1001", "爱丽丝");
        mine = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    /** Long-presses the list's first row and confirms the dialog it opens. */
    private void longPressFirstAndConfirm(GSCommonActivity page, ListView list, String dialogTag) {
        // Adapter positions count header views, so the first data row sits at index headerCount;
        // with one header it is position 1.
        int first = list.getHeaderViewsCount();
        // The row comes straight from the adapter, so the long-press does not depend on the list
        // having been laid out.
        View row = list.getAdapter().getView(first, null, list);
        AdapterView.OnItemLongClickListener l = list.getOnItemLongClickListener();
        // The listener is called directly with the adapter position; the id argument is 0.
        l.onItemLongClick(list, row, first, 0);
        // Idling lets the pending fragment transaction that shows the dialog run; until then
        // findFragmentByTag cannot find it.
        s.idle();
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(dialogTag);
        // right_btn confirms. Pages register the dialog under different tags: DestDialogWithTwoBtn
        // for stories, notes and drafts, and DestConfirmDialog for collections.
        dialog.getView().findViewById(R.id.right_btn).performClick();
    }

    /**
     * Pulls up once while the content server is away, lets that load fail, then pulls up again with
     * the server back; returns what the second pull-up asked for.
     */
    private JsonObject pullUpAgainAfterAFailure(PullToRefreshBase.OnPullUpRefreshListener<ListView> pullUp,
                                                PullToRefreshListView list, final String endpoint) throws Exception {
        // The port is kept so that the restarted server binds where the app already sends its
        // requests.
        int port = s.content.port();
        // With the server down, the first pull-up's request fails.
        s.content.stop();
        pullUp.onPullUpRefresh(list);
        // Ten rounds of 50-millisecond sleeps, about half a second, each followed by a looper
        // drain, let the failed load come back and be handled on the main thread before the server
        // returns.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            s.idle();
        }
        GSContentServer.start(port);
        // The request checks read this new instance; s.content still refers to the stopped one.
        final GSContentServer again = GSContentServer.current();
        try {
            pullUp.onPullUpRefresh(list);
            s.await(() -> again.lastRequest(endpoint) != null);
            return again.lastRequest(endpoint);
        } finally {
            // The restarted server is stopped here because ProfileTestSupport.stop only stops the
            // instance held in s.content.
            again.stop();
        }
    }

    @Test
    public void photoStoriesListTheUsersStoryAndDeleteOneOnTheServer() throws Exception {
        // An empty string opens the signed-in user's own photo stories.
        MyPaiPaiNote.start(mine, "");
        GSCommonActivity page = s.startedPage();
        ListView list = (ListView) page.findViewById(R.id.pull_refresh_list);
        String rows = awaitRows(list);
        // U1001's story is listed and another user's story is not.
        assertTrue(rows, rows.contains("外滩晨跑") && !rows.contains("故宫的雪"));
        assertTrue(ScreenTestSupport.shows(page.findViewById(R.id.titleView), "我的拍拍"));
        // photo stories have no to-fix tab and no to-fix tip
        assertFalse(page.findViewById(R.id.need_modify).isShown() || page.findViewById(R.id.tipTV).isShown());
        // the tabs stand side by side in one row
        assertEquals(page.findViewById(R.id.published).getTop(), page.findViewById(R.id.draft_box).getTop());
        int first = list.getHeaderViewsCount();
        // The item click is given a null view; only the adapter position counts.
        list.getOnItemClickListener().onItemClick(list, null, first, 0);
        // The started intent carries the page arguments in the KEY_FRAGMENT_ARGS bundle, and its
        // KEY_URL must name story 802.
        String story = shadowOf(page).getNextStartedActivity().getExtras().getBundle("KEY_FRAGMENT_ARGS").getString("KEY_URL");
        assertTrue(story, story.contains("802"));

        longPressFirstAndConfirm(page, list, "DestDialogWithTwoBtn");
        s.await(new Callable<Boolean>() {
            public Boolean call() {
                return s.content.lastRequest("changeUserStatus") != null;
            }
        });
        // Deleting sends changeUserStatus with the story's cugId 802 and a userPublishStatus of 3.
        assertEquals(802, s.content.lastRequest("changeUserStatus").get("cugId").getAsInt());
        assertEquals(3, s.content.lastRequest("changeUserStatus").get("userPublishStatus").getAsInt());
    }

    /** A next page of my photo stories that failed is asked for again by the next pull-up. */
    @Test
    public void aPageOfMyPhotoStoriesThatFailedIsAskedForAgainOnTheNextPullUp() throws Exception {
        MyPaiPaiNote.start(mine, "");
        GSCommonActivity page = s.startedPage();
        awaitRows((ListView) page.findViewById(R.id.pull_refresh_list));
        MyPaiPaiNote stories = (MyPaiPaiNote) page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The first page loaded when the list opened, so the failed pull-up asked for page 2, and
        // the retry must ask for page 2 again.
        JsonObject asked = pullUpAgainAfterAFailure(new PaiPaiPullUpListener(stories), stories.listView, "getmycuglist");
        assertEquals(2, asked.get("pageNo").getAsInt());
    }

    /** A deleted photo story is gone from 我的拍拍 when the list is opened again. */
    @Test
    public void aDeletedPhotoStoryIsGoneWhenMyStoriesOpenAgain() throws Exception {
        MyPaiPaiNote.start(mine, "");
        GSCommonActivity page = s.startedPage();
        final ListView list = (ListView) page.findViewById(R.id.pull_refresh_list);
        awaitRows(list);
        longPressFirstAndConfirm(page, list, "DestDialogWithTwoBtn");
        // The row leaves the screen once the delete has gone through.
        s.await(() -> ProfileTestSupport.rows(list).isEmpty());

        MyPaiPaiNote.start(mine, "");
        final GSCommonActivity again = s.startedPage();
        final ListView shown = (ListView) again.findViewById(R.id.pull_refresh_list);
        // The wait ends on either the empty view or some rows, so the assertion that follows tells
        // which one the reopened list showed.
        s.await(() -> again.findViewById(R.id.publish_empty_view).isShown() || !ProfileTestSupport.rows(shown).isEmpty());
        assertTrue(ProfileTestSupport.rows(shown).toString(), ProfileTestSupport.rows(shown).isEmpty());
    }

    /** A draft is deleted on the device alone: no server call, no 删除失败. */
    @Test
    public void deletingAPhotoStoryDraftLeavesAnEmptyDraftBoxWithoutAFailure() throws Exception {
        List<StoryEditModel> items = new ArrayList<>();
        items.add(new StoryEditModel("环湖骑行", 4, StoryEditModel.DEFAULT_IMAGE));
        StoryCommunicateModel draft = new StoryCommunicateModel("环湖骑行", 14, "杭州", items);
        draft.setUuid("draft-1");
        // The draft is saved on the device under uuid draft-1 before the page opens, so the draft
        // box lists it.
        StoryCommunicateModel.save(draft, true);
        MyPaiPaiNote.start(mine, "");
        GSCommonActivity page = s.startedPage();
        awaitRows((ListView) page.findViewById(R.id.pull_refresh_list));
        // Switches to the draft tab, whose list is a separate view from the published list.
        page.findViewById(R.id.draft_box).performClick();
        ListView drafts = (ListView) page.findViewById(R.id.draft_box_listView);
        assertTrue(awaitRows(drafts).contains("环湖骑行"));

        longPressFirstAndConfirm(page, drafts, "DestDialogWithTwoBtn");
        // No request or view change marks a local delete as finished, so the test uses a fixed
        // half-second wait and a looper drain.
        Thread.sleep(500);
        s.idle();
        assertTrue(ScreenTestSupport.shows(page.getWindow().getDecorView(), "草稿箱是空的"));
        // A null last request for changeUserStatus means the draft delete made no server call.
        assertEquals(null, s.content.lastRequest("changeUserStatus"));
        assertFalse("删除失败".equals(ScreenTestSupport.lastToast()));
    }

    @Test
    public void travelNotesListThePublishedNotesAndDeleteOneOnTheServer() throws Exception {
        MyTravelsNote.launch(mine, "");
        GSCommonActivity page = s.startedPage();
        final ListView list = (ListView) page.findViewById(R.id.pull_refresh_list);
        String rows = awaitRows(list);
        // Two published notes are listed and a third seed note is not.
        assertTrue(rows, rows.contains("故宫一日游全攻略") && rows.contains("西湖十景慢游") && !rows.contains("长城徒步"));
        // The row count is taken before the delete, so the wait below can look for exactly one row
        // fewer.
        final int before = ProfileTestSupport.rows(list).size();

        longPressFirstAndConfirm(page, list, "DestDialogWithTwoBtn");
        s.await(new Callable<Boolean>() {
            public Boolean call() {
                return ProfileTestSupport.rows(list).size() == before - 1;
            }
        });
        // The delete request names the note through a TravelId field.
        assertTrue(s.content.lastRequest("deletetravelforapp").toString().contains("TravelId"));
    }

    /** A next page of my travel notes that failed is asked for again by the next pull-up. */
    @Test
    public void aPageOfMyNotesThatFailedIsAskedForAgainOnTheNextPullUp() throws Exception {
        MyTravelsNote.launch(mine, "");
        GSCommonActivity page = s.startedPage();
        awaitRows((ListView) page.findViewById(R.id.pull_refresh_list));
        MyTravelsNote notes = (MyTravelsNote) page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // This endpoint names its page field PageIndex, where the photo-story endpoint uses
        // pageNo; the retry must again ask for page 2.
        JsonObject asked = pullUpAgainAfterAFailure(new TravelPullUpListener(notes), notes.pullRefreshList, "getusertravellistbyuid");
        assertEquals(2, asked.get("PageIndex").getAsInt());
    }

    /** A save in the story editor reloads the open notes list, which then shows each note once. */
    @Test
    public void savingAStoryReloadsMyNotesWithEachNoteOnce() throws Exception {
        MyTravelsNote.launch(mine, "");
        GSCommonActivity page = s.startedPage();
        ListView list = (ListView) page.findViewById(R.id.pull_refresh_list);
        awaitRows(list);
        List<String> before = ProfileTestSupport.rows(list);

        // Opens the story editor through this BusinessBus route. The preview click in it is what
        // this test treats as a save, after which the notes page reloads behind its loading view.
        BusinessBus.callData(mine, "NoteBusObject/WriteStoryActivity");
        s.startedActivity(GSStoryActivity.class).findViewById(R.id.preview).performClick();
        // The loading view is taken from the layout's cache, and the reload counts as done once it
        // is GONE.
        final View loading = ((GSFrameLayout4Loading) page.findViewById(R.id.loading_view))
                .cachedLayout.get(GSFrameLayout4Loading.ViewType_Loading);
        s.await(new Callable<Boolean>() {
            public Boolean call() {
                return loading.getVisibility() == View.GONE;
            }
        });
        // Equal row lists mean the reload neither dropped nor repeated a note.
        assertEquals(before, ProfileTestSupport.rows(list));
    }

    /** The owner's tip above the notes is a help link, not a claim that the listed notes need fixing. */
    @Test
    public void theTipAboveMyNotesOpensTheWritingHelp() throws Exception {
        MyTravelsNote.launch(mine, "");
        GSCommonActivity page = s.startedPage();
        awaitRows((ListView) page.findViewById(R.id.pull_refresh_list));
        TextView tip = (TextView) page.findViewById(R.id.tipTV);
        assertTrue(ScreenTestSupport.onScreen(tip));
        assertEquals("游记写作指南", tip.getText().toString());
        // The tip opens a new GSCommonActivity page, which must host GSWebFragment as its content
        // fragment.
        tip.performClick();
        assertEquals("com.android.ctrip.gs.ui.common.GSWebFragment", s.startedPage().getSupportFragmentManager()
                .findFragmentById(android.R.id.content).getClass().getName());
    }

    @Test
    public void commentsListTheUsersCommentsWithTheirPlaces() throws Exception {
        // A null second argument opens the signed-in user's comments.
        MyComment.start(mine, null);
        GSCommonActivity page = s.startedPage();
        ListView list = (ListView) page.findViewById(R.id.cmt_list);
        String rows = awaitRows(list);
        assertTrue(rows, rows.contains("红墙黄瓦，气势恢宏，建议提前网上预约。") && rows.contains("烤鸭皮脆肉嫩，就是要排队。"));
        // the page's title; my own comments show no useful vote
        assertTrue(ScreenTestSupport.shows(page.findViewById(R.id.titleView), "我的点评"));
        // Idling lets layout run, so the list's children exist before they are read.
        s.idle();
        // getChildAt takes an index among the children on the screen, so the first data row's
        // adapter position is offset by the first visible position; with one header and a first
        // visible position of 0 this is child 1.
        assertFalse(list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()).findViewById(R.id.btn_good).isShown());
        // A comment written by another user must not appear.
        assertFalse(rows, rows.contains("人很多，但值得一去"));
    }

    /** Each of my comments is headed by the place it is about, not by an anonymous user. */
    @Test
    public void myCommentsAreHeadedByTheirPlaces() throws Exception {
        MyComment.start(mine, null);
        ListView list = (ListView) s.startedPage().findViewById(R.id.cmt_list);
        String rows = awaitRows(list);
        // Each row string is texts(row) in list form, so a row starting with the bracket, then the
        // place name and then its date, shows that the place heads the comment.
        assertTrue(rows, rows.contains("[埃菲尔铁塔, 2016-08-18, 晚上整点会闪灯，很浪漫。") && rows.contains("故宫") && !rows.contains("匿名用户"));
    }

    /** The place of one of my comments opens its native detail page. */
    @Test
    public void aCommentsPlaceOpensItsDetailPage() throws Exception {
        MyComment.start(mine, null);
        GSCommonActivity page = s.startedPage();
        ListView list = (ListView) page.findViewById(R.id.cmt_list);
        awaitRows(list);
        // Built from the adapter at the first data position, like the row in
        // longPressFirstAndConfirm.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertTrue(ProfileTestSupport.texts(row).contains("晚上整点会闪灯，很浪漫。"));
        // the entry shows the place's type icon
        assertEquals(View.VISIBLE, row.findViewById(R.id.titlelayout).findViewById(R.id.icon_type).getVisibility());
        row.findViewById(R.id.titlelayout).performClick();
        GSCommonActivity place = s.startedPage();
        // The place's description text appearing marks the detail page as loaded.
        com.android.ctrip.gs.ui.ScreenTestSupport.awaitText(place.getWindow().getDecorView(), "巴黎地标。");
        List<String> shown = ProfileTestSupport.texts(place.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("埃菲尔铁塔", "写点评", "周边景点", "1条游友点评")));
        // A height above zero shows that each of these sections was laid out and not collapsed.
        for (int shownRow : new int[] {R.id.tv_writecomment_dest, R.id.lt_poi_cover, R.id.rt_address, R.id.poi_head_comments_rt}) {
            assertTrue(place.findViewById(shownRow).getHeight() > 0);
        }

        // the photos row opens the photo grid, its two columns side by side
        place.findViewById(R.id.lt_poi_cover).performClick();
        GSCommonActivity photos = s.startedPage();
        final GridView grid = (GridView) photos.findViewById(R.id.spots_gallery_gridview);
        // Waits until the grid has exactly two cells.
        s.await(() -> grid.getChildCount() == 2);
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        // Same top and the second cell starting at or past the first cell's right edge place the
        // two cells side by side.
        assertTrue(grid.getChildAt(1).getLeft() >= grid.getChildAt(0).getRight());
    }

    @Test
    public void collectionsListThePlacesAndACancelRemovesOneOnTheServer() throws Exception {
        MyCollection.startFromOutside(mine, null);
        GSCommonActivity page = s.startedPage();
        final ListView places = (ListView) page.findViewById(R.id.collection_pull_refresh_list);
        String rows = awaitRows(places);
        // A place row shows its name, its score and its comment count.
        assertTrue(rows, rows.contains("故宫") && rows.contains("4.7 分") && rows.contains("3条点评"));
        assertTrue(ScreenTestSupport.shows(page.findViewById(R.id.titleView), "我的收藏"));
        final View empty = page.findViewById(R.id.place_collection_empty_view);
        // The empty view stays hidden while places are listed.
        assertEquals(View.GONE, empty.getVisibility());

        longPressFirstAndConfirm(page, places, "DestConfirmDialog");
        s.await(new Callable<Boolean>() {
            public Boolean call() {
                // The wait needs both the cancel request and the empty view, because the list
                // empties only after the cancel completes.
                return s.content.lastRequest("GSCollectionCancel") != null && empty.getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(ProfileTestSupport.rows(places).isEmpty());

        // Switches to the notes tab, which has its own list.
        page.findViewById(R.id.collection_trNote).performClick();
        ListView notes = (ListView) page.findViewById(R.id.collection_trNote_pull_refresh_list);
        rows = awaitRows(notes);
        assertTrue(rows, rows.contains("东京樱花季") && rows.contains("旅行的卡萝") && rows.contains("4000"));
        assertEquals(View.VISIBLE, notes.getVisibility());
        // a note row: its cover at half the width, no empty rows under it
        s.idle();
        View note = notes.getChildAt(notes.getHeaderViewsCount() - notes.getFirstVisiblePosition());
        // The cover must be taller than a third of the row's width, so a row 1080 pixels wide
        // needs a cover taller than 360; the state label must stay hidden.
        assertTrue(note.findViewById(R.id.cover_iv).getHeight() > note.getWidth() / 3 && !note.findViewById(R.id.label_state).isShown());
        // a classic note opens as the note page with collect and share, showing it collected
        notes.performItemClick(null, notes.getHeaderViewsCount(), 0);
        s.idle();
        // The last fragment added must be the note detail fragment; the failure message lists
        // every fragment.
        assertTrue(page.getSupportFragmentManager().getFragments().toString(), page.getSupportFragmentManager().getFragments().get(
                page.getSupportFragmentManager().getFragments().size() - 1) instanceof GSTravelsOldDetailFragment);
        final android.widget.ImageView collect = (android.widget.ImageView) page.findViewById(R.id.right_btn1);
        // The collect icon must be on the screen and drawn from specialprice_collect_p.
        s.await(() -> collect.isShown() && shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.specialprice_collect_p);
    }

    /** A cancelled note leaves the other listed once, uncovered; the last cancel shows the empty hint. */
    @Test
    public void cancellingCollectedNotesListsTheRestOnceThenTheEmptyHint() throws Exception {
        MyCollection.startFromOutside(mine, null);
        final GSCommonActivity page = s.startedPage();
        final ListView notes = (ListView) page.findViewById(R.id.collection_trNote_pull_refresh_list);
        // The adapter count includes headers and footers, so note data has arrived only when the
        // count is above their sum.
        s.await(() -> notes.getAdapter().getCount() > notes.getHeaderViewsCount() + notes.getFooterViewsCount());
        page.findViewById(R.id.collection_trNote).performClick();
        assertTrue(awaitRows(notes).contains("东京樱花季"));
        final View screen = page.getWindow().getDecorView();

        longPressFirstAndConfirm(page, notes, "DestConfirmDialog");
        // Waiting for one row and no loading text ensures the list has reloaded after the cancel.
        s.await(() -> ProfileTestSupport.rows(notes).size() == 1 && !ScreenTestSupport.shows(screen, "加载中..."));
        assertTrue(ProfileTestSupport.rows(notes).get(0).contains("魔都三日"));
        // Cancelling the last note leaves the list empty, and the empty-notes hint must then show.
        longPressFirstAndConfirm(page, notes, "DestConfirmDialog");
        s.await(() -> ScreenTestSupport.shows(screen, "还没有收藏的游记") && !ScreenTestSupport.shows(screen, "加载中..."));
    }
}
