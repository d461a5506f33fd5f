/*
 * Exercises the travel-note screens under Robolectric against a local content server that setUp
 * points the app at and tearDown stops. Most tests build a bare FragmentActivity as the calling
 * screen, open a route, fragment or comment page from it, then poll with ScreenTestSupport.await
 * until views or the requests the server recorded show the expected result. Two tests skip the UI
 * and feed hand-written JSON through Gson into GSTravelsDetailDataParseHelper.parseDetail to check
 * how note nodes become list items and day labels. Screen state is reset with
 * ScreenTestSupport.reset both before and after each test, so a signed-in test leaves nothing
 * behind for a signed-out one.
 */
package com.android.ctrip.gs.ui.travels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.android.ctrip.gs.ui.profile.ProfileTestSupport;
import com.android.ctrip.gs.ui.travels.reading.GSTravelsCommentListActivity;
import com.android.ctrip.gs.ui.travels.reading.detailView.GSTravelsDetailFragmentActivity;
import com.android.ctrip.gs.ui.travels.reading.detailView.GSTravelsOldDetailFragment;
import com.android.ctrip.gs.ui.travels.type.GSTravelsLabelType;
import com.android.ctrip.gs.ui.util.GSFragmentManager;
import com.google.gson.JsonObject;

import gs.business.view.GSCommonActivity;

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
 * A travel note read as a web page (the home's today's-best card through the bus), a
 * classic note from the notes list (web page with collect and share), a note's comments and a
 * reply (the TravelNoteComment link), also after a sign-in, a note without comments, the native note page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.android.ctrip.gs.GSApplication.class)
public class TravelNotesTest {

    private Application app;
    /**
     * Reassigned in aReplyAfterSigningInShowsTheAccountsName to the server ProfileTestSupport
     * starts, so tearDown stops whichever server is current at the end.
     */
    private GSContentServer server;

    @Before
    public void setUp() throws Exception {
        // Reset runs before the server is set up so state left by an earlier test cannot affect
        // this one's requests.
        ScreenTestSupport.reset(RuntimeEnvironment.getApplication());
        app = RuntimeEnvironment.getApplication();
        server = ContentServerSetup.pointAppAtContentServer(app);
    }

    @After
    public void tearDown() throws Exception {
        // Resetting again after the test keeps its sign-in and screen state out of the next test;
        // the server is stopped only after that.
        ScreenTestSupport.reset(RuntimeEnvironment.getApplication());
        server.stop();
    }

    @Test
    public void todaysBestNoteOpensAsItsWebPage() throws Exception {
        // The route starts its activity through this host, and
        // shadowOf(home).getNextStartedActivity reads the resulting intent without running the
        // page.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        android.os.Bundle bundle = new android.os.Bundle();
        // Only the Id is set on the model; the route is expected to build a web URL that contains
        // it, checked below.
        gs.business.model.api.model.newmodel.Result note = new gs.business.model.api.model.newmodel.Result();
        note.Id = 3001;
        bundle.putSerializable("model", note);
        gs.business.common.bus.BusinessBus.navigate(home, "GSApps/OldTravelNote", bundle);

        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(GSCommonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(GSWebFragment.class.getName(), page.getStringExtra("KEY_FRAGMENT_CLASS"));
        String url = page.getBundleExtra("KEY_FRAGMENT_ARGS").getString("KEY_URL");
        // The URL is passed as the failure message so a wrong address shows up in the report.
        assertTrue(url, url.contains("3001"));
    }

    @Test
    public void classicNoteLoadsItsPageAndIsCollected() throws Exception {
        // Signed in first, because the collect tap at the end is expected to reach the server as
        // gscollectioninsert.
        ScreenTestSupport.signedIn(app);
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final GSTravelsOldDetailFragment note = GSTravelsOldDetailFragment.newInstance(3001L, null, "", "故宫一日游全攻略",
                GSTravelsLabelType.getTravelsListTypeByLabel(""), "爱丽丝");
        // The fragment is shown under its own tag inside the host's support fragment manager,
        // which starts its load of note 3001.
        GSFragmentManager.showFragment(list.getSupportFragmentManager(), note, note.getTag());

        // Both right-side buttons become visible only once the note has loaded, so their
        // visibility is the sign that the detail answer arrived.
        ScreenTestSupport.await(() -> note.getView() != null
                && note.getView().findViewById(R.id.right_btn1).getVisibility() == View.VISIBLE
                && note.getView().findViewById(R.id.right_btn2).getVisibility() == View.VISIBLE, "note loaded, collect and share shown");
        // The detail request sends the note id as the first element of its Ids array, not as a
        // single field.
        assertEquals(3001L, server.lastRequest("gettraveldetailformobile").getAsJsonArray("Ids").get(0).getAsLong());
        // Only a prefix match is required, so the loaded address may carry extra query text after
        // note.url.
        assertTrue(String.valueOf(note.url), note.url != null && shadowOf(note.webView).getLastLoadedUrl().startsWith(note.url));

        note.getView().findViewById(R.id.right_btn1).performClick();
        // The collect request is sent asynchronously, so the test waits for the server to record
        // it before reading its BusinessId.
        ScreenTestSupport.await(() -> server.lastRequest("gscollectioninsert") != null, "note collected");
        assertEquals(3001L, server.lastRequest("gscollectioninsert").get("BusinessId").getAsLong());
    }

    /** A micro note collected on its page shows as collected when it is opened again. */
    @Test
    public void aCollectedMicroNoteShowsCollectedWhenOpenedAgain() throws Exception {
        ScreenTestSupport.signedIn(app);
        // Note 3009 is opened twice, each time in a fresh host and fragment; only the first pass
        // taps collect, so the second pass can show collected only from state kept outside the
        // first fragment.
        for (int open = 0; open < 2; open++) {
            FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            final GSTravelsOldDetailFragment note = GSTravelsOldDetailFragment.newInstance(3009L, null, "", "三亚微游记",
                    GSTravelsLabelType.getTravelsListTypeByLabel(""), "鲍勃");
            GSFragmentManager.showFragment(list.getSupportFragmentManager(), note, note.getTag());
            ScreenTestSupport.await(() -> note.getView() != null && note.getView().findViewById(R.id.right_btn1).isShown(), "note loaded");
            final android.widget.ImageView collect = (android.widget.ImageView) note.getView().findViewById(R.id.right_btn1);
            if (open == 0) {
                // the user taps once the page has settled, its collected check answered
                ScreenTestSupport.await(() -> server.lastRequest("gscollectionjudge") != null, "the collected check");
                // Half a second of wall-clock time after the collected check is seen gives its
                // answer time to reach the page before the tap.
                final long asked = System.currentTimeMillis();
                ScreenTestSupport.await(() -> System.currentTimeMillis() > asked + 500, "the answer");
                collect.performClick();
            }
            // The collected state is read from the resource the icon's drawable was created from,
            // since the shadow records getCreatedFromResId.
            ScreenTestSupport.await(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.specialprice_collect_p, "shown collected");
        }
    }

    /** The native note page shows the note's title and author. */
    @Test
    public void nativeNotePageShowsTheNote() throws Exception {
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GSTravelsDetailFragmentActivity.start(list, 3001L);
        // startNext builds and runs the activity that start queued on the host, typed as the
        // detail page.
        GSTravelsDetailFragmentActivity page = ScreenTestSupport.startNext(list, GSTravelsDetailFragmentActivity.class);
        // The title arrives with the server's answer, so the test waits for it and then checks the
        // author is shown on the same page.
        ScreenTestSupport.awaitText(page.getWindow().getDecorView(), "故宫一日游全攻略");
        assertTrue(ScreenTestSupport.shows(page.getWindow().getDecorView(), "爱丽丝"));
    }

    /** A note whose second paragraph of the same day names no place still gives both paragraphs. */
    @Test
    public void aSameDayParagraphWithoutAPlaceIsStillShown() throws Exception {
        // Both nodes get the same Date string, so they fall on one day; the first names a Poi, the
        // second has Poi null.
        String day = "/Date(1462406400000+0800)/";
        gs.business.model.api.model.GetTravelDetailForMobileResponseModel note = new com.google.gson.Gson().fromJson(
                "{\"Result\":[{\"Id\":3001,\"Nodes\":[{\"Id\":1,\"NodeType\":3,\"Text\":\"午门\",\"Date\":\"" + day
                        + "\",\"Poi\":{\"Poi\":{\"PoiId\":7,\"Name\":\"故宫\"}}},{\"Id\":2,\"NodeType\":3,\"Text\":\"太和殿\",\"Date\":\""
                        + day + "\",\"Poi\":null}]}]}", gs.business.model.api.model.GetTravelDetailForMobileResponseModel.class);
        // Every parsed item's node text is gathered, so the check below passes only if neither
        // node was dropped.
        java.util.List<String> texts = new java.util.ArrayList<String>();
        for (com.android.ctrip.gs.ui.travels.helper.GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode item
                : com.android.ctrip.gs.ui.travels.helper.GSTravelsDetailDataParseHelper.parseDetail(note).items) {
            texts.add(item.node.Text);
        }
        assertTrue(texts.toString(), texts.contains("午门") && texts.contains("太和殿"));
    }

    /** A note of a trip before 1970, its dates sent with a negative offset, counts its days. */
    @Test
    public void aNoteFromBefore1970CountsItsDays() throws Exception {
        // The two dates differ by 86400000 ms, exactly one day, and both carry a negative offset;
        // parsing must still place them on consecutive days.
        gs.business.model.api.model.GetTravelDetailForMobileResponseModel note = new com.google.gson.Gson().fromJson(
                "{\"Result\":[{\"Id\":3001,\"Nodes\":[{\"Id\":1,\"NodeType\":3,\"Text\":\"出发\",\"Date\":\"/Date(-14212800000-0500)/\"},"
                        + "{\"Id\":2,\"NodeType\":3,\"Text\":\"登月\",\"Date\":\"/Date(-14126400000-0500)/\"}]}]}",
                gs.business.model.api.model.GetTravelDetailForMobileResponseModel.class);
        java.util.List<String> days = new java.util.ArrayList<String>();
        for (com.android.ctrip.gs.ui.travels.helper.GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode item
                : com.android.ctrip.gs.ui.travels.helper.GSTravelsDetailDataParseHelper.parseDetail(note).items) {
            // Items without a dayText are skipped, so the list holds one entry per labelled item.
            if (item.dayText != null) {
                days.add(item.dayText + " " + item.node.Date);
            }
        }
        // After parsing, node.Date is expected to hold a plain yyyy-MM-dd date rather than the raw
        // /Date(...)/ form.
        assertEquals("[第1天 1969-07-20, 第2天 1969-07-21]", days.toString());
    }

    /**
     * Launches the comment list for travelId from a bare host and returns the activity built from
     * the started intent, ready for the comments to load.
     */
    private GSTravelsCommentListActivity openComments(int travelId) {
        FragmentActivity note = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GSTravelsCommentListActivity.launch(note, travelId);
        return ScreenTestSupport.startNext(note, GSTravelsCommentListActivity.class);
    }

    /**
     * Adapter positions count header views first, so data row i sits at headers + i; with one
     * header, row 0 is adapter position 1. getView with a null convertView inflates a fresh row
     * whose texts are returned.
     */
    private List<String> row(GSTravelsCommentListActivity page, int i) {
        ListView list = (ListView) page.findViewById(R.id.comment_listview);
        int first = list.getHeaderViewsCount();
        return ScreenTestSupport.texts(list.getAdapter().getView(first + i, null, list));
    }

    @Test
    public void noteCommentsAreListedAndAReplyIsPosted() throws Exception {
        ScreenTestSupport.signedIn(app);
        final GSTravelsCommentListActivity page = openComments(3001);
        final ListView list = (ListView) page.findViewById(R.id.comment_listview);
        // Data rows are the adapter count minus headers and footers; waiting for exactly 2
        // confirms both of the note's comments loaded.
        ScreenTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount()
                - list.getFooterViewsCount() == 2, "two comments of the note");
        assertTrue(row(page, 0).toString(), row(page, 0).contains("请问需要提前多久预约？"));
        // The comment's time is expected in yyyy-MM-dd HH:mm form.
        assertTrue(row(page, 0).toString(), row(page, 0).contains("2016-05-05 09:30"));
        assertTrue(row(page, 1).toString(), row(page, 1).contains("写得真详细，收藏了！"));

        ((EditText) page.findViewById(R.id.dest_comm_edit)).setText("下午去人会少一些。");
        // The submit button's label is checked before it is tapped.
        assertEquals("发送", ((android.widget.TextView) page.findViewById(R.id.dest_comm_submit)).getText().toString());
        page.findViewById(R.id.dest_comm_submit).performClick();
        // Sending is asynchronous, so the test waits for the recorded addtravelreply before
        // checking its TravelId and Content.
        ScreenTestSupport.await(() -> server.lastRequest("addtravelreply") != null, "the reply sent");
        JsonObject sent = server.lastRequest("addtravelreply");
        assertEquals(3001, sent.get("TravelId").getAsInt());
        assertEquals("下午去人会少一些。", sent.get("Content").getAsString());
        // A new reply appears at the top, as data row 0, without reopening the page.
        ScreenTestSupport.await(() -> row(page, 0).contains("下午去人会少一些。"), "the reply listed first");
    }

    /** Signed in through the login screen, the user's reply is listed under the account's name. */
    @Test
    public void aReplyAfterSigningInShowsTheAccountsName() throws Exception {
        // The default server is stopped and replaced by the one ProfileTestSupport runs, so
        // sign-in and the reply go to the same server; finally stops it even on failure.
        server.stop();
        ProfileTestSupport s = new ProfileTestSupport(app);
        server = s.content;
        try {
            final GSTravelsCommentListActivity page = openComments(3001);
            // Tapping submit while signed out leads to the login screen, which signInOnLoginScreen
            // fills in and completes.
            page.findViewById(R.id.dest_comm_submit).performClick();
            s.signInOnLoginScreen(page, "traveler01", "pass1234");
            // signed in, the page sends the (empty) reply; the user then writes one and sends it, past
            // the half second (of real time) in which the page drops a second tap
            ScreenTestSupport.await(() -> server.lastRequest("addtravelreply") != null, "the sign-in done");
            Thread.sleep(500);
            ((EditText) page.findViewById(R.id.dest_comm_edit)).setText("下午去人会少一些。");
            page.findViewById(R.id.dest_comm_submit).performClick();
            ScreenTestSupport.await(() -> row(page, 0).contains("下午去人会少一些。"), "the reply listed first");
            // The first row carries "One", expected as the name of the account just signed in.
            assertTrue(row(page, 0).toString(), row(page, 0).contains("One"));
        } finally {
            s.stop();
        }
    }

    @Test
    public void aCommentOffersItsReplyButtonAndAReplyShowsWhomItAnswers() throws Exception {
        ScreenTestSupport.signedIn(app);
        GSTravelsCommentListActivity page = openComments(3001);
        ListView list = (ListView) page.findViewById(R.id.comment_listview);
        ScreenTestSupport.awaitText(list, "请问需要提前多久预约？");
        // The first child after the headers is the first comment, as the list has just loaded at
        // its top.
        View comment = list.getChildAt(list.getHeaderViewsCount());
        assertTrue(ScreenTestSupport.shows(comment.findViewById(R.id.reply_tv), "回复") && ScreenTestSupport.onScreen(comment.findViewById(R.id.reply_tv)));
        // A top-level comment answers nobody, so its name_reply_tv line must stay hidden.
        assertFalse(comment.findViewById(R.id.name_reply_tv).isShown());
        android.graphics.Rect avatar = new android.graphics.Rect(), text = new android.graphics.Rect();
        comment.findViewById(R.id.iv_author_icon).getGlobalVisibleRect(avatar);
        comment.findViewById(R.id.comment_content).getGlobalVisibleRect(text);
        // The avatar must have height, end at or left of the text's left edge, and start above the
        // text's bottom, so it sits beside the text.
        assertTrue(avatar + " " + text, avatar.height() > 0 && avatar.right <= text.left && avatar.top < text.bottom);

        // Tapping the comment's reply button makes the next submit a reply to that comment, whose
        // row then names the person it answers.
        comment.findViewById(R.id.reply_tv).performClick();
        ((EditText) page.findViewById(R.id.dest_comm_edit)).setText("两小时就够了。");
        page.findViewById(R.id.dest_comm_submit).performClick();
        ScreenTestSupport.awaitText(list, "两小时就够了。");
        View reply = null;
        // Scans the visible rows and stops at the first one showing the reply text, taking its
        // name_reply_tv.
        for (int i = 0; reply == null && i < list.getChildCount(); i++) {
            if (ScreenTestSupport.shows(list.getChildAt(i), "两小时就够了。")) {
                reply = list.getChildAt(i).findViewById(R.id.name_reply_tv);
            }
        }
        assertTrue(ScreenTestSupport.texts(reply).toString(), ScreenTestSupport.shows(reply, "回复旅行的卡萝 :") && ScreenTestSupport.onScreen(reply));
    }

    @Test
    public void aNoteWithoutCommentsSaysSoOverTheList() throws Exception {
        // Note 3002 has no comments on the server, so the empty tip is expected.
        GSTravelsCommentListActivity page = openComments(3002);
        ScreenTestSupport.awaitText(page.getWindow().getDecorView(), "暂无评论");
        android.graphics.Rect area = new android.graphics.Rect(), tip = new android.graphics.Rect();
        page.findViewById(R.id.comment_listview).getGlobalVisibleRect(area);
        page.findViewById(R.id.empty_tip_tv).getGlobalVisibleRect(tip);
        // The tip must lie inside the list's area, and the list must be more than four times the
        // tip's height; a 50 px tip needs a list over 200 px.
        assertTrue(area + " " + tip, area.contains(tip) && area.height() > 4 * tip.height());
        // With no comments, the load-more footer text must not appear.
        assertFalse(ScreenTestSupport.shows(page.getWindow().getDecorView(), "加载更多"));
    }

    @Test
    public void aReplyWhenSignedOutAsksToSignInFirst() throws Exception {
        GSTravelsCommentListActivity page = openComments(3001);
        ((EditText) page.findViewById(R.id.dest_comm_edit)).setText("下午去人会少一些。");
        page.findViewById(R.id.dest_comm_submit).performClick();
        // Idling the main looper runs any work the tap posted, so the checks below see its full
        // effect.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, server.lastRequest("addtravelreply"));
        Intent next = shadowOf(page).getNextStartedActivity();
        // Signed out, no reply is sent and another activity is started instead.
        assertTrue(String.valueOf(next), next != null);
    }
}
