package com.android.ctrip.gs.ui.dest.poi;

import static com.android.ctrip.gs.ui.dest.P5bScreens.awaitText;
import static com.android.ctrip.gs.ui.dest.P5bScreens.nextPage;
import static com.android.ctrip.gs.ui.dest.P5bScreens.shows;
import static com.android.ctrip.gs.ui.dest.P5bScreens.startNext;
import static com.android.ctrip.gs.ui.dest.P5bScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.P5bScreens;
import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.poi.detail.GSFoodDetailFragment;
import com.android.ctrip.gs.ui.dest.poi.detail.GSGoodsDetailFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gs.business.view.GSCommonActivity;
import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/** J27 POI list by type, J28 a POI's page, J31/J32 speciality food and goods details. */
@RunWith(RobolectricTestRunner.class)
public class GSTTDTabFragmentTest {

    private GSContentServer server;
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        server = ContentServerSetup.pointAppAtContentServer(RuntimeEnvironment.getApplication());
        P5bScreens.deviceAt(39.91, 116.39, "北京");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private GSCommonActivity openList(GSTTDPoiType... types) {
        GSTTDTabFragment.startTdd(caller, Arrays.asList(types), 1, GSFromChannel.GRID4);
        return startNext(caller, GSCommonActivity.class);
    }

    @Test
    public void sightsOfTheDistrictAreListedAndOneOpensItsPage() throws Exception {
        GSCommonActivity page = openList(GSTTDPoiType.SIGHT);
        View root = page.getWindow().getDecorView();
        awaitText(root, "故宫");
        assertEquals(1L, server.lastRequest("GetSightListForApp620").get("DistrictId").getAsLong());
        GSTTDListFragment list = ((GSTTDTabFragment) page.getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).getCurrentFragment();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.adapter.getCount(); i++) {
            names.add(list.adapter.getItem(i).modelName);
        }
        assertEquals(Arrays.asList("故宫", "八达岭长城", "颐和园"), names);

        tapRow((AbsListView) root.findViewById(R.id.ttd_list), "故宫");
        Bundle args = nextPage(page, GSWebFragment.class.getCanonicalName());
        assertTrue(args.getString("KEY_URL"), args.getString("KEY_URL").endsWith("/webapp/you/sight/0/75595.html"));
    }

    @Test
    public void aSpecialityFoodOfTheListOpensItsDetail() throws Exception {
        // The city's food entry: restaurants first, the speciality food tab next to it.
        GSCommonActivity page = openList(GSTTDPoiType.RESTAURANT, GSTTDPoiType.FOOD);
        View root = page.getWindow().getDecorView();
        awaitText(root, "全聚德");
        GSTTDTabFragment tabs = (GSTTDTabFragment) page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        tabs.viewPager.setCurrentItem(1);
        View foodPage = tabs.getCurrentFragment().getView();
        awaitText(foodPage, "北京烤鸭");
        tapRow((AbsListView) foodPage.findViewById(R.id.ttd_list), "北京烤鸭");
        assertEquals(601L, nextPage(page, GSFoodDetailFragment.class.getCanonicalName()).getLong("KEY_ID"));

        GSFoodDetailFragment.start(caller, 1, 601);
        View food = startNext(caller, GSCommonActivity.class).getWindow().getDecorView();
        awaitText(food, "果木挂炉烤制");
    }

    @Test
    public void aSpecialityGoodOpensItsDetail() throws Exception {
        GSGoodsDetailFragment.start(caller, 1, 701, 39.9, 116.4);
        View goods = startNext(caller, GSCommonActivity.class).getWindow().getDecorView();
        awaitText(goods, "景泰蓝");
        awaitText(goods, "北京传统工艺品");
    }
}
