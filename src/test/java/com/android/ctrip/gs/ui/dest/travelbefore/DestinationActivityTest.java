/*
 * Drives the destination overview screen for several districts. open() starts the activity from a
 * bare caller and waits until a given text has rendered from the server's reply. The tests then
 * check which blocks are visible, which parameters the server recorded, and where each tap leads.
 * A tap may open a fragment page (checked through nextPage's argument bundle), another activity
 * (checked through the shadow's next started intent) or the clipboard. drag feeds synthetic
 * gestures to the pull-to-refresh layout. setUp and tearDown give each test a fresh server and a
 * reset device.
 */
package com.android.ctrip.gs.ui.dest.travelbefore;

import static com.android.ctrip.gs.ui.ScreenTestSupport.awaitText;
import static com.android.ctrip.gs.ui.ScreenTestSupport.nextPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.poi.GSTTDTabFragment;
import com.android.ctrip.gs.ui.map.core.GSGaodeMapActivity;
import com.android.ctrip.gs.ui.map.core.GSGoogleJSMapActivity;

import ctrip.android.strategy.detail.GSStrategyDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/** Destination overview: its data from the stand-in, sights to the POI list, its pocket guide to the guide page, the map to the domestic or overseas map. */
@RunWith(RobolectricTestRunner.class)
public class DestinationActivityTest {

    private GSContentServer server;
    /**
     * Bare launcher activity; the intents it starts are read back by startNext to build the
     * overview.
     */
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        server = ContentServerSetup.pointAppAtContentServer(RuntimeEnvironment.getApplication());
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.resetDevice();
        server.stop();
    }

    /**
     * The text passed as name must appear only after the district's data (or its error) has
     * loaded, so the later assertions see a filled page.
     */
    private DestinationActivity open(int districtId, String name) throws Exception {
        DestinationActivity.start(caller, districtId);
        DestinationActivity page = ScreenTestSupport.startNext(caller, DestinationActivity.class);
        awaitText(page.getWindow().getDecorView(), name);
        return page;
    }

    @Test
    public void overviewShowsTheDistrictAndItsSightsOpenThePoiList() throws Exception {
        DestinationActivity page = open(1, "北京");
        awaitText(page.getWindow().getDecorView(), "Beijing");
        awaitText(page.getWindow().getDecorView(), "12-25℃");
        awaitText(page.getWindow().getDecorView(), "必去景点");
        // Confirms that the overview's district id reached the server as DistrictId.
        assertEquals(1L, server.lastRequest("GetDistrictInfoForGsApp").get("DistrictId").getAsLong());

        page.findViewById(R.id.sight_block).performClick();
        // The sight tile opens the POI tab fragment with the same district id, stored as a long.
        assertEquals(1L, nextPage(page, GSTTDTabFragment.class.getCanonicalName()).getLong("KEY_DISTRICT_ID"));

        // the guide's entries, below the first screen, are scrolled to
        View pocket = page.findViewById(R.id.mStrategyMultiLayout);
        ((android.widget.ScrollView) page.findViewById(R.id.scrollview)).scrollTo(0, pocket.getTop());
        assertTrue(pocket.getHeight() > 0 && pocket.getGlobalVisibleRect(new android.graphics.Rect()));
        // the pocket guide's heading and its 查看全部 show
        assertTrue(pocket.findViewById(R.id.check_all).getHeight() > 0 && ScreenTestSupport.shows(pocket.findViewById(R.id.title_block), "口袋攻略"));
        // the guide's entry opens the guide at that page
        ((GridView) page.findViewById(R.id.mStrategyMultiLayout).findViewById(R.id.grid_view)).getChildAt(1).performClick();
        // The guide activity is started asynchronously, so the test waits for it first; peek
        // leaves the intent in place, and getNextStartedActivity then takes it.
        ScreenTestSupport.await(() -> shadowOf(page).peekNextStartedActivity() != null, "the guide");
        Intent guide = shadowOf(page).getNextStartedActivity();
        assertEquals(GSStrategyDetailActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("必去景点", guide.getStringExtra("KEY_TITLE"));
    }

    @Test
    public void opensAtTheCoverUnderTheTopBarWithLabelledTilesThatOpenTheirPages() throws Exception {
        DestinationActivity page = open(1, "北京");
        // A scroll offset of 0 means the page opens at its cover and not partway down.
        assertEquals(0, page.findViewById(R.id.scrollview).getScrollY());
        // All twelve views must be on screen together, with no scrolling.
        for (int id : new int[] {R.id.back_area, R.id.share_area, R.id.map_area, R.id.mImageView, R.id.sight_block, R.id.hotel_block,
                R.id.food_block, R.id.shop_block, R.id.play_block, R.id.flight_block, R.id.vacation_block, R.id.tran_block}) {
            assertTrue(ScreenTestSupport.onScreen(page.findViewById(id)));
        }
        // texts returns the tile's texts in order: its label, then the count 3.
        assertEquals("[景点, 3]", ScreenTestSupport.texts(page.findViewById(R.id.sight_block)).toString());
        assertTrue(ScreenTestSupport.shows(page.findViewById(R.id.tran_block), "火车票"));
        page.findViewById(R.id.tran_block).performClick();
        assertEquals("火车票", nextPage(page, GSWebFragment.class.getCanonicalName()).getString("KEY_TITLE"));
        page.findViewById(R.id.back_area).performClick();
        // Back only finishes the overview; no other page is expected.
        assertTrue(page.isFinishing());
    }

    @Test
    public void theCitysTopListsShowAndATileOpensItsList() throws Exception {
        // Waiting for a top-list title proves that this section has loaded, not only the header.
        DestinationActivity page = open(1, "北京必去景点榜");
        View tiles = page.findViewById(R.id.top_stands_view);
        assertTrue(ScreenTestSupport.onScreen(tiles) && ScreenTestSupport.shows(tiles, "北京必吃美食榜"));
        // each tile shows its list's title alone (2 lists: no 查看全部 anywhere)
        View tile = ((android.view.ViewGroup) tiles.findViewById(R.id.grid_layout)).getChildAt(1);
        assertEquals("[北京必去景点榜]", ScreenTestSupport.texts(((android.view.ViewGroup) tiles.findViewById(R.id.grid_layout)).getChildAt(0)).toString());
        assertFalse(ScreenTestSupport.shows(tiles, "查看全部"));
        // the picture fills the square tile above its title
        assertTrue(tile.findViewById(R.id.gs_top_stands_item_bg).getHeight() > tile.getHeight() / 2);
        tile.performClick();
        assertTrue(nextPage(page, GSWebFragment.class.getCanonicalName()).getString("KEY_URL").contains("/webapp/you/charts/1/12.html"));
    }

    @Test
    public void theCitysJourneysShowAndOpenTheJourneyOrAllJourneys() throws Exception {
        // This route text comes from a journey, so waiting for it shows the journeys have loaded.
        DestinationActivity page = open(1, "故宫;王府井大街");
        View journeys = page.findViewById(R.id.gs_nav_panel);
        assertTrue(ScreenTestSupport.onScreen(journeys) && ScreenTestSupport.shows(journeys, "3天"));
        ((android.view.ViewGroup) journeys.findViewById(R.id.container)).getChildAt(1).performClick();
        assertTrue(nextPage(page, GSWebFragment.class.getCanonicalName()).getString("KEY_URL").contains("/webapp/you/journeys/1/102.html"));
        assertTrue(ScreenTestSupport.shows(journeys, "查看全部3条行程"));
        journeys.findViewById(R.id.check_all).performClick();
        // The "查看全部" row opens the full journey list of district 1 with the title 行程.
        Bundle all = nextPage(page, GSWebFragment.class.getCanonicalName());
        assertTrue(all.getString("KEY_URL").endsWith("/webapp/you/journeys/1.html"));
        assertEquals("行程", all.getString("KEY_TITLE"));
    }

    @Test
    public void theCitysPhotoStoriesShowAndOpenTheStoryOrAllStories() throws Exception {
        // Shanghai's district id is 2, and the photo-story request below must carry that same id.
        DestinationActivity page = open(2, "豫园灯会");
        View stories = page.findViewById(R.id.paipai_stands_view);
        assertTrue(ScreenTestSupport.onScreen(stories) && ScreenTestSupport.shows(stories, "外滩晨跑") && ScreenTestSupport.shows(stories, "鲍勃"));
        // The request's key is spelled districtId, in lower camel case, unlike the DistrictId of
        // the other calls.
        assertEquals(2L, server.lastRequest("getCugList").get("districtId").getAsLong());
        ((android.view.ViewGroup) stories.findViewById(R.id.grid_layout)).getChildAt(0).performClick();
        assertTrue(nextPage(page, GSWebFragment.class.getCanonicalName()).getString("KEY_URL").contains("/webapp/you/posts/detail/802.html"));
        // 查看全部拍拍游记 is in the row that listens to taps
        View all = stories.findViewById(R.id.check_all);
        assertTrue(all.getHeight() > 0 && ScreenTestSupport.shows(all, "查看全部拍拍游记"));
        all.performClick();
        assertTrue(nextPage(page, GSWebFragment.class.getCanonicalName()).getString("KEY_URL").endsWith("/webapp/you/posts/2.html"));
    }

    /** A finger drawn from fromY to toY over view, then lifted. */
    private static void drag(View view, float fromY, float toY) {
        // All three events share downTime t, so the view sees one gesture. Their event times step
        // 0, 50 and 100 ms, and x stays at 100, so only toY − fromY matters (900→300 is a 600 px
        // upward pull).
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        // The lift at the same y ends the gesture without any further movement.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void aTapWhileACountrysCitiesLoadMoreKeepsTheLoadingFooter() throws Exception {
        // District 100041 lists cities, and waiting for "东京" means that list has rendered.
        DestinationActivity page = open(100041, "东京");
        View layout = page.findViewById(R.id.refresh_view);
        android.widget.ScrollView scroll = (android.widget.ScrollView) page.findViewById(R.id.scrollview);
        // Scrolling by the content's full height pins the view at its bottom, where an upward pull
        // asks for more rather than scrolling.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(layout, 900, 300);
        assertTrue(ScreenTestSupport.shows(layout, "正在加载..."));
        // With equal from and to, this is a tap with no movement, sent while the load is still
        // running.
        drag(layout, 500, 500);
        assertTrue("a tap leaves the running load-more shown", ScreenTestSupport.shows(layout, "正在加载..."));
        // The footer goes back to its idle label once the running load has finished.
        awaitText(layout, "上拉加载更多");
        // a pull-down, which loads nothing here, ends at once
        scroll.scrollTo(0, 0);
        drag(layout, 300, 900);
        assertFalse(ScreenTestSupport.shows(layout, "正在刷新..."));
    }

    @Test
    public void aCityWithoutItsSubDestinationsShowsNoStrayTitleUnderItsPocketGuide() throws Exception {
        DestinationActivity page = open(1, "北京");
        // the sub-destination block is hidden on the overview, its title with it
        assertFalse(page.findViewById(R.id.sub_destination_title_text).isShown());
    }

    @Test
    public void aDistrictThatFailsToLoadShowsTheErrorOverThePageUnderTheTopBar() throws Exception {
        // District 99999 fails to load, so open waits for the error text instead of a name.
        DestinationActivity page = open(99999, "网络不给力，请重试");
        android.graphics.Rect error = new android.graphics.Rect(), content = new android.graphics.Rect(), bar = new android.graphics.Rect();
        ((View) page.findViewById(R.id.loading_error_text).getParent()).getGlobalVisibleRect(error);
        page.findViewById(R.id.refresh_view).getGlobalVisibleRect(content);
        page.findViewById(R.id.title_bar_area).getGlobalVisibleRect(bar);
        // the error box covers the whole page, and the back button's bar stays at the top over it
        assertTrue(error + " " + content, error.contains(content));
        int[] top = new int[2];
        // The content root's y in the window is where the page starts; the top bar must begin
        // there, above the error box.
        page.findViewById(android.R.id.content).getLocationInWindow(top);
        assertEquals(top[1], bar.top);
    }

    /** A city with a WeChat group shows the group's entry, and a tap copies the group's id. */
    @Test
    public void aCityWithAWeChatGroupShowsItsEntryWhichCopiesTheId() throws Exception {
        DestinationActivity page = open(1, "北京");
        final View group = page.findViewById(R.id.wxGroupView);
        // The group's entry becomes visible later than the district name, so the test waits for it
        // separately.
        ScreenTestSupport.await(() -> group.getVisibility() == View.VISIBLE, "the group's entry");
        assertTrue(ScreenTestSupport.shows(group, "北京攻略微信群"));
        group.findViewById(R.id.rootLayout).performClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) page.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The tap puts the group id into the clipboard's first item as plain text.
        assertEquals("gs-beijing", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void mapOfAChineseCityIsTheDomesticMapAndOfAForeignOneTheOverseasMap() throws Exception {
        DestinationActivity beijing = open(1, "北京");
        beijing.findViewById(R.id.map_area).performClick();
        // District 1 opens GSGaodeMapActivity; the intent is taken, not built.
        Intent map = shadowOf(beijing).getNextStartedActivity();
        assertEquals(GSGaodeMapActivity.class.getName(), map.getComponent().getClassName());

        // A second overview is opened from the same caller, and district 294 leads to the overseas
        // map class.
        DestinationActivity tokyo = open(294, "东京");
        tokyo.findViewById(R.id.map_area).performClick();
        map = shadowOf(tokyo).getNextStartedActivity();
        assertEquals(GSGoogleJSMapActivity.class.getName(), map.getComponent().getClassName());
    }
}
