/*
 * Opens both map activities in two ways. openMap uses the destination entry of GSMapEntrance and
 * returns the intent, so the test can check its class and then build the map. openPoiMap uses the
 * POI-detail entry and builds the started map directly. Tests check what the map loaded from the
 * content server, which buttons are drawn inside the map's area, the category buttons' state, and
 * that back closes the map. The overseas map is a WebView, so its test calls the JavaScript
 * interface by hand.
 */
package com.android.ctrip.gs.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.map.core.GSGaodeMapActivity;
import com.android.ctrip.gs.ui.map.core.GSGoogleJSMapActivity;
import com.android.ctrip.gs.ui.map.helper.GSPoiItemEntity;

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
import org.robolectric.shadows.ShadowWebView;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/**
 * The domestic POI map (AMap 2D) and the overseas map (the WebView page in assets), both
 * opened as a destination's map button opens them, and as a POI's address opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.android.ctrip.gs.GSApplication.class)
public class MapScreensTest {

    private GSContentServer server;

    @Before
    public void setUp() throws Exception {
        // reset is called in both setUp and tearDown, so a test neither inherits nor leaves behind
        // ScreenTestSupport state.
        ScreenTestSupport.reset(RuntimeEnvironment.getApplication());
        server = ContentServerSetup.pointAppAtContentServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        ScreenTestSupport.reset(RuntimeEnvironment.getApplication());
        // what a map left open keeps for the next (its onDestroy drops it)
        gs.business.common.CacheBean.remove("map_bean");
        server.stop();
    }

    /**
     * Only returns the intent; the test builds the activity itself after checking the intent's
     * target class.
     */
    private Intent openMap(long districtId, boolean domestic) {
        Activity destination = Robolectric.buildActivity(Activity.class).setup().get();
        GSMapEntrance.startToMapActivityFromTravelBefore(destination, districtId, domestic);
        // getNextStartedActivity removes the intent it returns from the shadow's queue.
        return shadowOf(destination).getNextStartedActivity();
    }

    /** The map a POI's address opens, with the POI's traffic text. */
    private Activity openPoiMap(boolean domestic, long districtId, double lat, double lon) {
        // Only the name and coordinates are set on the POI; the address and traffic text are
        // passed as separate arguments.
        GSPoiItemEntity poi = new GSPoiItemEntity();
        poi.name = "故宫";
        poi.lat = lat;
        poi.lon = lon;
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        GSMapEntrance.startToDetailActivity(page, poi, GSTTDPoiType.SIGHT, "景山前街4号", "地铁1号线天安门东站", domestic, districtId);
        // startNext must be given the class that matches the domestic flag, or the wrong activity
        // would be built.
        return domestic ? ScreenTestSupport.startNext(page, GSGaodeMapActivity.class) : ScreenTestSupport.startNext(page, GSGoogleJSMapActivity.class);
    }

    /** Each button shows its image, over the map's area. */
    private static void overMap(Activity map, View area, int... ids) {
        Rect mapRect = new Rect(), at = new Rect();
        // mapRect is the map area's visible rectangle in screen coordinates; at is reused for each
        // button.
        area.getGlobalVisibleRect(mapRect);
        for (int id : ids) {
            ImageView button = (ImageView) map.findViewById(id);
            // The message is the id's entry name, so a failure names the button. Each button must
            // be on screen, have a drawable and lie wholly inside the map's area.
            assertTrue(map.getResources().getResourceEntryName(id), ScreenTestSupport.onScreen(button)
                    && button.getDrawable() != null && button.getGlobalVisibleRect(at) && mapRect.contains(at));
        }
    }

    @Test
    public void poiMapsShowTheTrafficButtonAndNoRouteWithoutTheDeviceCity() throws Exception {
        // One domestic map (district 1, 39.916/116.397) and one overseas map (district 294,
        // 35.71/139.79) are put through the same checks.
        for (Activity map : new Activity[] {openPoiMap(true, 1L, 39.916, 116.397), openPoiMap(false, 294L, 35.71, 139.79)}) {
            assertTrue(ScreenTestSupport.onScreen(map.findViewById(R.id.mBtnBootomPluginTrafficInfo))
                    && ScreenTestSupport.shows(map.findViewById(R.id.mLayoutPluginBootom), "交通信息"));
            assertFalse(ScreenTestSupport.shows(map.getWindow().getDecorView(), "路线"));
        }
    }

    @Test
    public void theMapsBackButtonClosesTheMap() throws Exception {
        for (Activity map : new Activity[] {openPoiMap(true, 1L, 39.916, 116.397), openPoiMap(false, 294L, 35.71, 139.79)}) {
            ScreenTestSupport.reset(RuntimeEnvironment.getApplication()); // a second tap within 500 ms is dropped
            // After the reset, the click counts as the first tap, so back is not dropped.
            map.findViewById(R.id.mBtnBack).performClick();
            assertTrue(map.getClass().getSimpleName(), map.isFinishing());
        }
    }

    @Test
    public void domesticMapShowsTheCitySights() throws Exception {
        Intent intent = openMap(1L, true);
        assertEquals(GSGaodeMapActivity.class.getName(), intent.getComponent().getClassName());
        final GSGaodeMapActivity map = Robolectric.buildActivity(GSGaodeMapActivity.class, intent).setup().get();

        // poiList is filled asynchronously from the server, so the test waits until it holds all 3
        // sights.
        ScreenTestSupport.await(() -> map.poiList != null && map.poiList.size() == 3, "the sights of Beijing on the map");
        // The sight request carries the destination's district id 1.
        assertEquals(1L, server.lastRequest("getsightlistforapp620").get("DistrictId").getAsLong());
        List<String> names = new ArrayList<String>();
        for (GSPoiItemEntity poi : map.poiList) {
            names.add(poi.name);
        }
        assertTrue(names.toString(), names.contains("故宫") && names.contains("颐和园") && names.contains("八达岭长城"));
        // The back and five category buttons must all sit over the mapFragment area.
        overMap(map, map.findViewById(R.id.mapFragment), R.id.mBtnBack, R.id.mBtnSight, R.id.mBtnHotel, R.id.mBtnFunny, R.id.mBtnShopping, R.id.mBtnRestaurant);
    }

    private static int colour(Activity map, int id) {
        // Samples pixel (24, 24) of the button's bitmap. This needs a BitmapDrawable at least 25
        // px square; any other drawable fails with ClassCastException.
        return ((android.graphics.drawable.BitmapDrawable) ((ImageView) map.findViewById(id)).getDrawable()).getBitmap().getPixel(24, 24);
    }

    /** Each category button shows its own colour and whether it is chosen: sights start chosen, a tap chooses hotels. */
    @Test
    public void categoryButtonsTellTheirCategoryAndStateApart() throws Exception {
        final GSGaodeMapActivity map = Robolectric.buildActivity(GSGaodeMapActivity.class, openMap(1L, true)).setup().get();
        int[] ids = {R.id.mBtnSight, R.id.mBtnHotel, R.id.mBtnFunny, R.id.mBtnShopping, R.id.mBtnRestaurant};
        java.util.Set<Integer> colours = new java.util.HashSet<Integer>();
        for (int id : ids) {
            colours.add(colour(map, id));
        }
        // Five distinct pixel values show that each category has its own colour.
        assertEquals(5, colours.size());
        int hotel = colour(map, R.id.mBtnHotel);
        map.findViewById(R.id.mBtnHotel).performClick();
        // The tap changes the hotel button's pixel, which shows its chosen state is drawn
        // differently.
        assertTrue(colour(map, R.id.mBtnHotel) != hotel);
    }

    @Test
    public void overseasMapLoadsItsPageAndHandsItTheCitySights() throws Exception {
        Intent intent = openMap(294L, false);
        assertEquals(GSGoogleJSMapActivity.class.getName(), intent.getComponent().getClassName());
        final GSGoogleJSMapActivity map = Robolectric.buildActivity(GSGoogleJSMapActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) map.findViewById(com.android.ctrip.gs.R.id.oversea_map_container));
        // The loaded HTML calls mapDAO.onMapLoaded(), the bridge call the test then makes by hand.
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("mapDAO.onMapLoaded();"));

        // the page reports it has loaded, as its script does through the bridge
        final GSGoogleJSMapActivity.MapDataDAO page = (GSGoogleJSMapActivity.MapDataDAO) web.getJavascriptInterface("mapDAO");
        page.onMapLoaded();
        // Tokyo's sight list has one entry, handed to the page after onMapLoaded.
        ScreenTestSupport.await(() -> page.getDataSize() == 1, "Tokyo's sight handed to the page");
        assertEquals(294L, server.lastRequest("getsightlistforapp620").get("DistrictId").getAsLong());
        // The message shows the actual name if 浅草寺 is missing.
        assertTrue(page.getItemName(0), page.getItemName(0).contains("浅草寺"));
        // the host gives the web view no size: its frame, which it fills, stands for it
        overMap(map, (View) map.findViewById(R.id.oversea_map_container).getParent(), R.id.mBtnBack, R.id.mBtnSight, R.id.mBtnHotel, R.id.mBtnFunny, R.id.mBtnShopping, R.id.mBtnRestaurant);
    }
}
