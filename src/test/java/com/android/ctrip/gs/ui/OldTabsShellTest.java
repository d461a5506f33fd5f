package com.android.ctrip.gs.ui;

import static com.android.ctrip.gs.ui.ScreenTestSupport.awaitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabHost;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.home.GSHomeFragment;
import com.android.ctrip.gs.ui.profile.ProfileTestSupport;

import gs.business.model.GSHomeModel;
import gs.business.view.GSCommonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/**
 * The old three-tab shell (GSTabsFragment), which nothing in the live app opens, started as a
 * page of GSCommonActivity on a fresh install: the home tab first, a tap on the profile indicator
 * shows the old profile page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {OldTabsShellTest.FrameworkTabHost.class, OldTabsShellTest.FrameworkTabSpec.class})
public class OldTabsShellTest {

    /** Lets the framework's own TabHost run (Robolectric's default TabHost shadow keeps no tab widget). */
    @Implements(TabHost.class)
    public static class FrameworkTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class FrameworkTabSpec {
    }

    private GSContentServer server;

    @Before
    public void setUp() throws Exception {
        server = ContentServerSetup.pointAppAtContentServer(RuntimeEnvironment.getApplication());
        ScreenTestSupport.deviceAt(39.9042, 116.4074, "北京");
    }

    @After
    public void tearDown() {
        ScreenTestSupport.resetDevice();
        server.stop();
    }

    @Test
    public void homeTabFirstThenTheProfileIndicatorShowsTheProfilePage() throws Exception {
        GSCommonActivity page = ScreenTestSupport.openPage(GSTabsFragment.class, new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = page.getSupportFragmentManager().findFragmentByTag(GSTabsFragment.TAB_HOME);
        assertTrue(String.valueOf(home), home instanceof GSHomeFragment);
        // a fresh install, no city viewed yet: the home shows its pocket guides
        awaitText(home.getView().findViewById(R.id.wiki_list), "北京");
        // the world entry and the quick buttons say what they open, each with its icon
        View world = home.getView().findViewById(R.id.world);
        assertTrue(world.isShown() && ScreenTestSupport.shows(world, "世界") && world.getHeight() > 0);
        View flight = home.getView().findViewById(R.id.flight_home);
        assertTrue(ScreenTestSupport.texts(flight).toString(), ScreenTestSupport.shows(flight, "机票"));
        assertTrue(flight.findViewById(R.id.logo).getHeight() > 0 && ((ImageView) flight.findViewById(R.id.logo)).getDrawable() != null);
        // and this month's four destinations, two a row; scrolled to, the rows are on the screen
        GridView month = (GridView) home.getView().findViewById(R.id.sightlist).findViewById(R.id.itemlist);
        assertTrue(ScreenTestSupport.texts(month).toString(), ScreenTestSupport.shows(month, "东京"));
        month.requestRectangleOnScreen(new Rect(0, 0, month.getWidth(), month.getHeight()), true);
        String rows = ProfileTestSupport.awaitRows(month);
        assertTrue(rows, rows.contains("北京"));

        TabHost tabs = ((GSTabsFragment) page.getSupportFragmentManager().findFragmentById(android.R.id.content)).tabHost;
        // no badge on the home and profile indicators
        assertFalse(tabs.getTabWidget().getChildAt(0).findViewById(R.id.spnew).isShown());
        assertFalse(tabs.getTabWidget().getChildAt(0).findViewById(R.id.rpt).isShown());
        assertFalse(tabs.getTabWidget().getChildAt(2).findViewById(R.id.rpt).isShown());
        tabs.getTabWidget().getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportFragmentManager().findFragmentByTag(GSTabsFragment.TAB_PROFILE) instanceof GSProfileFragment);
        awaitText(page.getWindow().getDecorView(), "请登录");
        // each row names its entry, and the page scrolls to the lowest one
        assertTrue(ScreenTestSupport.texts(page.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("我的收藏", "我的点评", "我的游记", "设置", "我要吐槽")));
        assertTrue(ScreenTestSupport.onScreen(page.findViewById(R.id.scan_to_scan_lt)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the window in touch mode, as on a phone
    public void afterADestinationWasViewedTheHomeOpensAtItsTop() throws Exception {
        GSHomeModel.saveViewedCity(294, "东京", "Tokyo", false);
        GSCommonActivity page = ScreenTestSupport.openPage(GSTabsFragment.class, new Bundle());
        View home = page.getSupportFragmentManager().findFragmentByTag(GSTabsFragment.TAB_HOME).getView();
        awaitText(home.findViewById(R.id.wiki_list), "北京");
        assertEquals(0, home.getScrollY());
        for (int id : new int[] {R.id.home_banner, R.id.local, R.id.world}) {
            assertTrue(home.findViewById(id).getGlobalVisibleRect(new Rect()));
        }
    }
}
