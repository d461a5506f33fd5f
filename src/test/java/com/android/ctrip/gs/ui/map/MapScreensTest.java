package com.android.ctrip.gs.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.ctrip.gs.ui.ScreenTestSupport;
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
 * opened as a destination's map button opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.android.ctrip.gs.GSApplication.class)
public class MapScreensTest {

    private GSContentServer server;

    @Before
    public void setUp() throws Exception {
        ScreenTestSupport.reset(RuntimeEnvironment.getApplication());
        server = ContentServerSetup.pointAppAtContentServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        ScreenTestSupport.reset(RuntimeEnvironment.getApplication());
        server.stop();
    }

    private Intent openMap(long districtId, boolean domestic) {
        Activity destination = Robolectric.buildActivity(Activity.class).setup().get();
        GSMapEntrance.startToMapActivityFromTravelBefore(destination, districtId, domestic);
        return shadowOf(destination).getNextStartedActivity();
    }

    @Test
    public void domesticMapShowsTheCitySights() throws Exception {
        Intent intent = openMap(1L, true);
        assertEquals(GSGaodeMapActivity.class.getName(), intent.getComponent().getClassName());
        final GSGaodeMapActivity map = Robolectric.buildActivity(GSGaodeMapActivity.class, intent).setup().get();

        ScreenTestSupport.await(() -> map.poiList != null && map.poiList.size() == 3, "the sights of Beijing on the map");
        assertEquals(1L, server.lastRequest("getsightlistforapp620").get("DistrictId").getAsLong());
        List<String> names = new ArrayList<String>();
        for (GSPoiItemEntity poi : map.poiList) {
            names.add(poi.name);
        }
        assertTrue(names.toString(), names.contains("故宫") && names.contains("颐和园") && names.contains("八达岭长城"));
    }

    @Test
    public void overseasMapLoadsItsPageAndHandsItTheCitySights() throws Exception {
        Intent intent = openMap(294L, false);
        assertEquals(GSGoogleJSMapActivity.class.getName(), intent.getComponent().getClassName());
        final GSGoogleJSMapActivity map = Robolectric.buildActivity(GSGoogleJSMapActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) map.findViewById(com.android.ctrip.gs.R.id.oversea_map_container));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("mapDAO.onMapLoaded();"));

        // the page reports it has loaded, as its script does through the bridge
        final GSGoogleJSMapActivity.MapDataDAO page = (GSGoogleJSMapActivity.MapDataDAO) web.getJavascriptInterface("mapDAO");
        page.onMapLoaded();
        ScreenTestSupport.await(() -> page.getDataSize() == 1, "Tokyo's sight handed to the page");
        assertEquals(294L, server.lastRequest("getsightlistforapp620").get("DistrictId").getAsLong());
        assertTrue(page.getItemName(0), page.getItemName(0).contains("浅草寺"));
    }
}
