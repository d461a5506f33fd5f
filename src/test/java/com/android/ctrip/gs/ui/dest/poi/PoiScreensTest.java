/*
 * Tests the POI screens under Robolectric against the stub server, with the device placed at a
 * fixed address in Beijing. openList starts the tabbed list through GSTTDTabFragment.startTdd from
 * a bare caller activity and returns the GSCommonActivity that start launched. listOf finds the
 * list fragment for one type among the tab fragment's children, and rows waits until that list's
 * adapter has items, then collects each row's texts. click turns a row index into a list position
 * past the header views, and openDetail starts a POI's own page in the same way as openList. Tests
 * that change the default Locale restore it in finally, so a failing assertion does not leave the
 * locale changed for later tests.
 */
package com.android.ctrip.gs.ui.dest.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.view.GSCommonActivity;
import gs.business.view.widget.GSTitleView;

import java.util.Arrays;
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
 * The POI list by type of a city (the TTDList link), its nearest-first order and distance filter, a POI
 * opened from it (web page),
 * a speciality food and a speciality good opened from their tabs, a keyword that matches nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.android.ctrip.gs.GSApplication.class)
public class PoiScreensTest {

    /**
     * Stub content server; one test stops it before opening the list, and tearDown stops it again.
     */
    private GSContentServer server;

    @Before
    public void setUp() throws Exception {
        // Resets app state before pointing the app at a fresh server, so nothing an earlier test
        // left behind carries over.
        ScreenTestSupport.reset(RuntimeEnvironment.getApplication());
        server = ContentServerSetup.pointAppAtContentServer(RuntimeEnvironment.getApplication());
        // near the Summer Palace, north-west Beijing
        ScreenTestSupport.resetDevice();
        // The address given here is what the list's location bar later shows as "我在: 北京市海淀区新建宫门路",
        // which the tests wait for.
        ScreenTestSupport.deviceAt(39.99, 116.27, "北京市海淀区新建宫门路", "北京");
        ScreenTestSupport.locate();
    }

    @After
    public void tearDown() throws Exception {
        ScreenTestSupport.reset(RuntimeEnvironment.getApplication());
        server.stop();
    }

    /** Opens the tabbed list as the TTDList link does and returns the host page. */
    private GSCommonActivity openList(GSTTDPoiType... types) {
        // A plain Activity serves as the caller, so the intent it starts can be taken from its
        // shadow by startNext.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GSTTDTabFragment.startTdd(caller, Arrays.asList(types), 1L, GSFromChannel.GRID4);
        return ScreenTestSupport.startNext(caller, GSCommonActivity.class);
    }

    private GSTTDListFragment listOf(GSCommonActivity host, GSTTDPoiType type) {
        // The tab fragment fills android.R.id.content, and each type's list is one of its child
        // fragments.
        Fragment tabs = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        List<Fragment> pages = tabs.getChildFragmentManager().getFragments();
        for (Fragment f : pages) {
            if (f instanceof GSTTDListFragment && ((GSTTDListFragment) f).poiType == type) {
                return (GSTTDListFragment) f;
            }
        }
        // Lists the fragments actually found, so a failure shows what the tabs held instead.
        throw new AssertionError("no list of " + type + " in " + pages);
    }

    /** Waits for the list's rows and returns the texts each row shows. */
    private List<List<String>> rows(final GSTTDListFragment list) throws Exception {
        // The adapter fills only after the server answers, so await polls until it is non-empty.
        ScreenTestSupport.await(() -> !list.adapter.isEmpty(), list.poiType + " rows");
        List<List<String>> out = new java.util.ArrayList<List<String>>();
        for (int i = 0; i < list.adapter.getCount(); i++) {
            // Passing null as convertView makes a fresh row view each time; the first text of a
            // row is the POI's name, which is what the tests compare with get(0).get(0).
            out.add(ScreenTestSupport.texts(list.adapter.getView(i, null, list.listView)));
        }
        return out;
    }

    /**
     * getLocationOnScreen fills x then y, so index 1 is the view's top on screen.
     */
    private static int top(Activity page, int id) {
        int[] at = new int[2];
        page.findViewById(id).getLocationOnScreen(at);
        return at[1];
    }

    @Test
    public void keywordMatchingNothingShowsTheNoResultHint() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // No types and id 0L, with a keyword the stub has no match for.
        GSTTDTabFragment.startTddWithKeyword(caller, new java.util.ArrayList<GSTTDPoiType>(), 0L, "无此地", GSFromChannel.HomeSearch);
        final View none = ScreenTestSupport.startNext(caller, GSCommonActivity.class).findViewById(R.id.ttd_no_content_view);
        ScreenTestSupport.await(() -> none.isShown(), "the no-result view");
        assertTrue(ScreenTestSupport.onScreen(none) && ScreenTestSupport.shows(none, "暂无结果"));
    }

    /** Searching a word within a city, as the search page does when no type is picked, lists what it finds. */
    @Test
    public void keywordWithinACityListsTheMatchingSight() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GSTTDTabFragment.startTddWithKeyword(caller, new java.util.ArrayList<GSTTDPoiType>(), 1L, "故宫", GSFromChannel.LocalSearch);
        final GSCommonActivity host = ScreenTestSupport.startNext(caller, GSCommonActivity.class);
        // listOf throws if the list fragment is not there yet, so the test first waits for the
        // list view to exist.
        ScreenTestSupport.await(() -> host.findViewById(R.id.ttd_list) != null, "the list page");
        assertEquals("故宫", rows(listOf(host, GSTTDPoiType.SIGHT)).get(0).get(0));
    }

    private void click(GSTTDListFragment list, int index) {
        // The position counts header views, so index 0 is the first data row: with one header view
        // it clicks position 1.
        list.listView.performItemClick(null, list.listView.getHeaderCount() + index, 0);
    }

    @Test
    public void sightListShowsTheCitySightsAndOpensOneAsWebPage() throws Exception {
        GSCommonActivity host = openList(GSTTDPoiType.SIGHT);
        // Waiting for the location text makes sure the location has been applied before positions
        // and visibility are checked.
        ScreenTestSupport.awaitText(host.getWindow().getDecorView(), "我在: 北京市海淀区新建宫门路");
        // the title bar tops the page, 重新定位 shows in the location bar; one type has no tab strip, a list no empty hint
        assertTrue(top(host, R.id.poi_title) < top(host, R.id.vp) && ScreenTestSupport.onScreen(host.findViewById(R.id.location_info_button)));
        assertFalse(host.findViewById(R.id.gs_hs).isShown() || host.findViewById(R.id.ttd_no_content_view).isShown());
        GSTTDListFragment list = listOf(host, GSTTDPoiType.SIGHT);
        List<List<String>> rows = rows(list);
        // The stub serves three sights for this city.
        assertEquals(3, rows.size());
        assertEquals("故宫", rows.get(0).get(0));
        assertTrue(rows.toString(), rows.toString().contains("颐和园") && rows.toString().contains("八达岭长城"));

        click(list, 0);
        // Pops the intent the row click started; the host and fragment class come as extras.
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(GSCommonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(GSWebFragment.class.getName(), page.getStringExtra("KEY_FRAGMENT_CLASS"));
        // The id in the URL is the one openDetail is given for the same sight elsewhere in this
        // class.
        assertTrue(page.getBundleExtra("KEY_FRAGMENT_ARGS").getString("KEY_URL"),
                page.getBundleExtra("KEY_FRAGMENT_ARGS").getString("KEY_URL").endsWith("/webapp/you/sight/0/75595.html"));
    }

    /** Where the device writes Arabic digits, a sight still opens at its own address. */
    @Test
    public void sightOpensAtItsAddressWhereTheDeviceWritesArabicDigits() throws Exception {
        java.util.Locale before = java.util.Locale.getDefault();
        // With the Arabic locale as default, the same URL is still expected, so the id must not be
        // written in the locale's own digits.
        java.util.Locale.setDefault(new java.util.Locale("ar"));
        try {
            GSCommonActivity host = openList(GSTTDPoiType.SIGHT);
            GSTTDListFragment list = listOf(host, GSTTDPoiType.SIGHT);
            // Only waits for the rows; the result is not needed here.
            rows(list);
            click(list, 0);
            String url = shadowOf(host).getNextStartedActivity().getBundleExtra("KEY_FRAGMENT_ARGS").getString("KEY_URL");
            assertTrue(url, url.endsWith("/webapp/you/sight/0/75595.html"));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void nearestFirstPutsTheSightNextToTheDeviceOnTop() throws Exception {
        GSCommonActivity host = openList(GSTTDPoiType.SIGHT);
        ScreenTestSupport.awaitText(host.getWindow().getDecorView(), "我在: 北京市海淀区新建宫门路");
        final GSTTDListFragment list = listOf(host, GSTTDPoiType.SIGHT);
        assertEquals("故宫", rows(list).get(0).get(0));
        // the filter row holds its labels; the tabs' unused search box stays hidden
        assertTrue(list.sortLayout.getHeight() > 0 && ScreenTestSupport.shows(list.sortLayout, "人气最高"));
        assertFalse(host.findViewById(com.android.ctrip.gs.R.id.gs_search_tv).isShown());

        list.sortLayout.performClick();
        // The popup's content is a LinearLayout whose first child is the ListView holding the
        // choices.
        android.widget.ListView choices = (android.widget.ListView) ((android.widget.LinearLayout) shadowOf(
                RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        assertEquals("离我最近", choices.getAdapter().getItem(1));
        choices.performItemClick(null, 1, 0);

        // Waits until the last sight request carried SortType 4 and the reloaded list has 颐和园
        // first, the sight nearest the device.
        ScreenTestSupport.await(() -> server.lastRequest("getsightlistforapp620").get("SortType").getAsInt() == 4
                && !list.adapter.isEmpty() && "颐和园".equals(list.adapter.getItem(0).modelName), "nearest first");
        List<String> first = rows(list).get(0);
        // The top row also shows its distance from the device.
        assertTrue(first.toString(), first.toString().contains("1.1公里"));
    }

    /** The distance and sort row tops the list, so the choices it drops down open over the rows. */
    @Test
    public void filterRowSitsOverTheList() throws Exception {
        GSCommonActivity host = openList(GSTTDPoiType.SIGHT);
        ScreenTestSupport.awaitText(host.getWindow().getDecorView(), "我在: 北京市海淀区新建宫门路");
        GSTTDListFragment list = listOf(host, GSTTDPoiType.SIGHT);
        rows(list);
        assertTrue(ScreenTestSupport.onScreen(list.filterLayout) && top(host, R.id.filter_layout) < top(host, R.id.ttd_list));
    }

    @Test
    public void withinTenKilometresLeavesTheFarSightsOut() throws Exception {
        GSCommonActivity host = openList(GSTTDPoiType.SIGHT);
        ScreenTestSupport.awaitText(host.getWindow().getDecorView(), "我在: 北京市海淀区新建宫门路");
        final GSTTDListFragment list = listOf(host, GSTTDPoiType.SIGHT);
        assertEquals(3, rows(list).size());

        list.distanceLayout.performClick();
        android.widget.ListView choices = (android.widget.ListView) ((android.widget.LinearLayout) shadowOf(
                RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        // The third choice, at index 2, is the 10 km limit.
        assertEquals("10公里内", choices.getAdapter().getItem(2));
        choices.performItemClick(null, 2, 0);
        // 故宫 (about 14 km) and 八达岭长城 (about 42 km) are farther away
        ScreenTestSupport.await(() -> list.adapter.getCount() == 1, "the sights within 10 km");
        assertEquals("颐和园", rows(list).get(0).get(0));
    }

    /** On a phone screen, where the whole short list shows, a new distance shows each place once. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aNewDistanceListsEachPlaceOnce() throws Exception {
        GSCommonActivity host = openList(GSTTDPoiType.FUNNY);
        final GSTTDListFragment list = listOf(host, GSTTDPoiType.FUNNY);
        // The stub serves a single fun place, so a duplicated row would make the count grow.
        assertEquals(1, rows(list).size());

        list.distanceLayout.performClick();
        android.widget.ListView choices = (android.widget.ListView) ((android.widget.LinearLayout) shadowOf(
                RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        choices.performItemClick(null, 1, 0);
        // String.valueOf on the JSON element yields "30" only for a numeric 30; a string value
        // would print with quotes and a missing field as "null".
        ScreenTestSupport.await(() -> String.valueOf(server.lastRequest("getentertainmentlistforapp620").get("Distance")).equals("30"), "30 km asked");
        // Idles, sleeps so background work can finish, then idles again, so any late second load
        // posts its rows before the count is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(rows(list).toString(), 1, rows(list).size());
    }

    @Test
    public void foodTabItemOpensTheFoodWithItsRestaurants() throws Exception {
        // Two types give two tabs, food first.
        GSCommonActivity host = openList(GSTTDPoiType.FOOD, GSTTDPoiType.RESTAURANT);
        GSTTDListFragment foods = listOf(host, GSTTDPoiType.FOOD);
        assertEquals("北京烤鸭", rows(foods).get(0).get(0));
        click(foods, 0);

        GSCommonActivity food = ScreenTestSupport.startNext(host, GSCommonActivity.class);
        ScreenTestSupport.awaitText(food.getWindow().getDecorView(), "果木挂炉烤制。");
        assertTrue(ScreenTestSupport.texts(food.getWindow().getDecorView()).contains("全聚德(前门店)"));
        // the share button shows its icon, not a word of its own
        GSTitleView title = (GSTitleView) food.findViewById(com.android.ctrip.gs.R.id.title_view);
        // The title bar's right button is the share action; the next line checks that no "确定" text
        // stands in for its icon.
        assertTrue(title.getRightButton().isShown());
        assertFalse(ScreenTestSupport.texts(food.getWindow().getDecorView()).contains("确定"));
    }

    @Test
    public void goodsTabItemOpensTheGoodWithItsShops() throws Exception {
        GSCommonActivity host = openList(GSTTDPoiType.GOODS, GSTTDPoiType.SHOPPING);
        GSTTDListFragment goods = listOf(host, GSTTDPoiType.GOODS);
        assertEquals("景泰蓝", rows(goods).get(0).get(0));
        // goods need no location: its bar with 重新定位 is hidden, the two tabs show
        assertFalse(ScreenTestSupport.shows(host.getWindow().getDecorView(), "重新定位"));
        assertTrue(ScreenTestSupport.onScreen(host.findViewById(R.id.gs_hs)));
        click(goods, 0);

        GSCommonActivity good = ScreenTestSupport.startNext(host, GSCommonActivity.class);
        ScreenTestSupport.awaitText(good.getWindow().getDecorView(), "北京传统工艺品。");
        assertTrue(ScreenTestSupport.texts(good.getWindow().getDecorView()).contains("王府井大街"));
        // the heading over its shops
        assertTrue(ScreenTestSupport.shows(good.findViewById(R.id.department_stores), "去哪儿买"));
    }

    private static GSCommonActivity openDetail(GSTTDPoiType type, String name, long id) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // type.poiType passes the type's own code to the detail page.
        com.android.ctrip.gs.ui.dest.poi.detail.GSPOIDetailFragment.start(caller, type.poiType, name, id);
        return ScreenTestSupport.startNext(caller, GSCommonActivity.class);
    }

    /** A sight's own page, as a comment's title opens it: its rate of good comments, its newest comment, and its photos in a grid. */
    @Test
    public void sightPageShowsItsGoodCommentRateAndItsPhotos() throws Exception {
        GSCommonActivity sight = openDetail(GSTTDPoiType.SIGHT, "故宫", 75595L);
        // its comments have 5, 4 and 5 stars; the newest is shown with its author
        ScreenTestSupport.awaitText(sight.getWindow().getDecorView(), "好评率100");
        assertTrue(ScreenTestSupport.shows(sight.findViewById(R.id.lt_detailuserimpress), "旅行的卡萝")
                && ScreenTestSupport.shows(sight.findViewById(R.id.lt_detailuserimpress), "秋天的故宫最美"));
        // title bar with back, collect and share on top, the header first in the scroll view, 写点评 and 周边 below it
        android.widget.ImageView share = (android.widget.ImageView) sight.findViewById(R.id.mShare);
        assertTrue(share.isShown() && share.getDrawable() != null && top(sight, R.id.mCollect) < top(sight, R.id.scrollView));
        // The second check needs tv_around_sight to start at or below the scroll view's bottom
        // edge: with its top at 100 and height 500, it must sit lower than 599.
        assertTrue(top(sight, R.id.head_layout) < top(sight, R.id.ft_poi_content)
                && top(sight, R.id.tv_around_sight) > top(sight, R.id.scrollView) + sight.findViewById(R.id.scrollView).getHeight() - 1);
        View more = sight.findViewById(R.id.lt_userimpress_more);
        assertTrue(ScreenTestSupport.onScreen(more) && ScreenTestSupport.shows(more, "更多点评"));

        // Tapping the cover opens the photo grid as a new page.
        sight.findViewById(com.android.ctrip.gs.R.id.lt_poi_cover).performClick();
        GSCommonActivity photos = ScreenTestSupport.startNext(sight, GSCommonActivity.class);
        final android.widget.GridView grid = (android.widget.GridView) photos.findViewById(com.android.ctrip.gs.R.id.spots_gallery_gridview);
        // Waits until the first cell has a .png URL and a BitmapDrawable, so the photo has
        // actually loaded, not just the cell.
        ScreenTestSupport.await(() -> grid.getChildCount() > 0
                && String.valueOf(((gs.business.view.widget.GSImageView) grid.getChildAt(0)).getImageUrl()).endsWith(".png")
                && ((gs.business.view.widget.GSImageView) grid.getChildAt(0)).imageView.getDrawable() instanceof android.graphics.drawable.BitmapDrawable,
                "the first photo shown");
        assertTrue(grid.getChildAt(0).getHeight() > 0);
    }

    /** Where a comma separates decimals, a sight's page still opens with its rate of good comments. */
    @Test
    public void sightPageOpensWhereACommaSeparatesDecimals() throws Exception {
        java.util.Locale before = java.util.Locale.getDefault();
        // German formatting writes decimals with a comma; the page must still show its rate under
        // that default.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            GSCommonActivity sight = openDetail(GSTTDPoiType.SIGHT, "故宫", 75595L);
            ScreenTestSupport.awaitText(sight.getWindow().getDecorView(), "好评率100");
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    /** A restaurant's own page shows its newest comment with its author, date and stars. */
    @Test
    public void restaurantPageShowsItsNewestComment() throws Exception {
        GSCommonActivity restaurant = openDetail(GSTTDPoiType.RESTAURANT, "全聚德(前门店)", 8801L);
        ScreenTestSupport.awaitText(restaurant.getWindow().getDecorView(), "烤鸭皮脆肉嫩，就是要排队。");
        View block = restaurant.findViewById(R.id.lt_res_detailusercomment);
        assertTrue(ScreenTestSupport.texts(block).toString(), ScreenTestSupport.shows(block, "爱丽丝") && ScreenTestSupport.shows(block, "2016-06-11"));
        // The newest comment's four stars, within a float tolerance of 0.01.
        assertEquals(4f, ((android.widget.RatingBar) block.findViewById(R.id.gs_rb_comment_star)).getRating(), 0.01f);
    }

    /** A fun place with no comments shows no comment block: no empty photo strip or stars. */
    @Test
    public void funPageWithoutCommentsShowsNoCommentBlock() throws Exception {
        GSCommonActivity fun = openDetail(GSTTDPoiType.FUNNY, "798艺术区", 7701L);
        ScreenTestSupport.awaitText(fun.getWindow().getDecorView(), "工厂改建的艺术园区。");
        assertFalse(fun.findViewById(R.id.poi_lv_cmt_images).isShown() || fun.findViewById(R.id.gs_rb_comment_star).isShown());
    }

    @Test
    public void withTheServerDownTheListShowsItsErrorInPlaceOfTheRows() throws Exception {
        // Stopped before the list opens, so its first request fails and the error view replaces
        // the rows.
        server.stop();
        GSCommonActivity host = openList(GSTTDPoiType.SIGHT);
        // The refresh button may not be inflated until the error shows, so it is checked for null
        // before isShown.
        ScreenTestSupport.await(() -> host.findViewById(R.id.loading_refreash_btn) != null && host.findViewById(R.id.loading_refreash_btn).isShown(), "the error view");
        android.graphics.Rect error = new android.graphics.Rect(), list = new android.graphics.Rect();
        ((View) host.findViewById(R.id.loading_error_text).getParent()).getGlobalVisibleRect(error);
        host.findViewById(R.id.ttd_list).getGlobalVisibleRect(list);
        // the error box covers the rows' place, its 重新加载 within the screen
        assertTrue(error + " " + list, error.contains(list));
        assertTrue(ScreenTestSupport.onScreen(host.findViewById(R.id.loading_refreash_btn)));
    }

    /** A sight's features whose last sentence has no closing mark show that sentence too. */
    @Test
    public void sightFeaturesShowTheLastSentenceWithoutAClosingMark() throws Exception {
        // Edits the stub's stored data through its private one method, which returns the record in
        // "pois" whose Id is 75595; this has to happen before the page opens and loads it.
        Object store = ContentServerSetup.storeLock(server);
        java.lang.reflect.Method one = store.getClass().getDeclaredMethod("one", String.class, String.class, Object.class);
        one.setAccessible(true);
        com.google.gson.JsonArray tags = new com.google.gson.JsonArray();
        // Two sentences, the second with no closing mark.
        tags.add("红墙黄瓦。气势恢宏");
        ((com.google.gson.JsonObject) one.invoke(store, "pois", "Id", 75595L)).add("Tags", tags);
        GSCommonActivity sight = openDetail(GSTTDPoiType.SIGHT, "故宫", 75595L);
        ScreenTestSupport.awaitText(sight.findViewById(R.id.lt_bright_spot), "红墙黄瓦。");
        // contains on the list of texts checks for an element equal to "气势恢宏", so the last
        // sentence must show as its own text.
        assertTrue(ScreenTestSupport.texts(sight.findViewById(R.id.lt_bright_spot)).contains("气势恢宏"));
    }
}
