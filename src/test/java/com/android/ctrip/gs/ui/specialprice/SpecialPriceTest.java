/*
 * Opens each special-price page from a bare caller activity, through GSCommonActivity.start or the
 * page's own start method. It then waits for text from the content server to appear under the page
 * root. awaitText moves the main looper on in 100 ms steps and fills every list under the root
 * before each check, so delayed loads and lists with no laid-out rows are both covered. Later
 * steps read the requests s.content recorded, to confirm which filter, collection, deletion or
 * issue the app asked for. The last test points the API at a closed port for one request so a load
 * fails, then restores the server address.
 */
package com.android.ctrip.gs.ui.specialprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.GSSpecialPriceFragment;
import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.android.ctrip.gs.ui.profile.ProfileTestSupport;
import com.android.ctrip.gs.ui.specialprice.discounts.GSDiscountsFragment;
import com.android.ctrip.gs.ui.specialprice.jingxuan.GSSpecialPriceJingXuanFragment;
import com.android.ctrip.gs.ui.specialprice.jingxuan.GSSpecialPriceJingXuanPastFragment;
import com.android.ctrip.gs.ui.specialprice.qingbao.GSSpecialPriceQingbaoFragment;
import com.android.ctrip.gs.ui.specialprice.subscribe.GSMySubscribeFragment;

import gs.business.model.api.GSApiManager;
import gs.business.view.GSCommonActivity;
import gs.business.view.widget.pulltorefresh.PullToRefreshBase;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.Callable;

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
 * Special prices: the list and its type filter, a goods detail collected on the server,
 * the user's subscriptions with a delete, and the intel, picks and destination-discount pages, all
 * with data from the content stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GSApplication.class)
public class SpecialPriceTest {

    private ProfileTestSupport s;
    /**
     * The bare activity each page is started from; a new one is built for each test.
     */
    private FragmentActivity caller;

    @Before
    public void setUp() throws Exception {
        s = new ProfileTestSupport(RuntimeEnvironment.getApplication());
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    /**
     * Starts the page inside GSCommonActivity with the given arguments and returns the page
     * activity started next.
     */
    private GSCommonActivity open(Class<? extends Fragment> page, Bundle args) {
        GSCommonActivity.start(caller, page, args);
        return s.startedPage();
    }

    /** Waits (also past the pages' opening delays) until the page under root shows text. */
    private String awaitText(final View root, final String text) throws Exception {
        s.await(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll moves the main looper 100 ms on, so loads posted with a delay run
                // while the test waits; ten polls cover a one-second delay.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                populate(root);
                return ProfileTestSupport.texts(root).toString().contains(text);
            }
        });
        // Returns the gathered text as one string, used as an assertion message and for further
        // contains checks.
        return ProfileTestSupport.texts(root).toString();
    }

    /**
     * Fills this view if it is a list, then descends into every child, so nested lists get their
     * rows too.
     */
    private static void populate(View v) {
        if (v instanceof AbsListView) {
            shadowOf((AbsListView) v).populateItems();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                populate(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Opens the type filter and taps the type at the given row. */
    private static void chooseType(GSCommonActivity page, int row) {
        page.findViewById(R.id.mLayoutType).performClick();
        ListView types = (ListView) page.findViewById(R.id.mTypeList);
        shadowOf(types).populateItems();
        // performItemClick is called on the list itself, with the position and the id both set to
        // the row index.
        types.performItemClick(types.getChildAt(row), row, row);
    }

    @Test
    public void theListShowsTheServersGoodsAndTheTypeFilterAsksForThatTypeOnly() throws Exception {
        GSCommonActivity page = open(GSSpecialPriceFragment.class, null);
        View root = page.findViewById(android.R.id.content);
        String shown = awaitText(root, "北京-东京 往返机票");
        assertTrue(shown, shown.contains("上海-巴黎 自由行7天"));

        chooseType(page, 2);
        shown = awaitText(root, "跟团游");
        // The filter must reach the request and not only the shown list: the last goods-list
        // request has to carry BargainType 2.
        s.await(new Callable<Boolean>() {
            public Boolean call() {
                return s.content.lastRequest("GetBargainGoodsList").get("BargainType").getAsLong() == 2;
            }
        });
        shown = awaitText(root, "曼谷4天3晚跟团游");
        assertFalse(shown, shown.contains("上海-巴黎 自由行7天"));

        // a type with no goods shows the empty state
        chooseType(page, 5);
        awaitText(root, "暂无特价信息");
        // The empty tip is checked as laid out on screen, not only present as text.
        TextView empty = (TextView) page.findViewById(R.id.empty_tip_tv);
        assertTrue(ScreenTestSupport.onScreen(empty));
    }

    @Test
    public void theAdsHeadTheListAndAPullDownToNoGoodsEmptiesIt() throws Exception {
        GSCommonActivity page = open(GSSpecialPriceFragment.class, null);
        final View root = page.findViewById(android.R.id.content);
        String shown = awaitText(root, "北京-东京 往返机票");
        // The collected text keeps view order, so this checks that the pull header and the picks
        // and intel entries come before the first goods title.
        assertTrue(shown, shown.contains("下拉刷新, 特价精选, 特价情报, 北京-东京 往返机票"));

        chooseType(page, 5);
        awaitText(root, "暂无特价信息");
        ((GSSpecialPriceFragment) page.getSupportFragmentManager().getFragments().get(0)).onPullDownToRefresh(null);
        // onPullDownToRefresh was called directly on the page's first fragment with a null view;
        // the wait holds until the old goods title is gone while the empty type filter is still
        // chosen.
        s.await(new Callable<Boolean>() {
            public Boolean call() {
                return !ProfileTestSupport.texts(root).contains("北京-东京 往返机票");
            }
        });
        assertTrue(ScreenTestSupport.onScreen(page.findViewById(R.id.empty_tip_tv)));
    }

    @Test
    public void aSignedInUserCollectsTheGoodsShownOnItsDetailPage() throws Exception {
        s.storeSession("U1001", "AUTH-1001", "爱丽丝");
        Bundle args = new Bundle();
        // The goods id goes in under the detail fragment's extra key and must come back in the
        // collection request as BusinessId.
        args.putLong(GSSpecialPriceDetailFragment.EXTRA_BARGAIN_GOODS_ID, 401);
        GSCommonActivity page = open(GSSpecialPriceDetailFragment.class, args);
        View root = page.findViewById(android.R.id.content);
        String shown = awaitText(root, "北京-东京 往返机票");
        assertTrue(shown, shown.contains("¥1999") && shown.contains("¥3999"));

        page.findViewById(R.id.mCollect).performClick();
        // The view is fetched again after the click and polled until it is selected, which marks a
        // finished collect.
        final View collect = page.findViewById(R.id.mCollect);
        s.await(new Callable<Boolean>() {
            public Boolean call() {
                return collect.isSelected();
            }
        });
        assertEquals(401, s.content.lastRequest("GSCollectionInsert").get("BusinessId").getAsLong());
    }

    @Test
    public void mySubscriptionsListTheUsersRoutesAndALongPressDeletesOneOnTheServer() throws Exception {
        s.storeSession("U1002", "AUTH-1002", "鲍勃");
        // This page opens on the caller itself, so its views are found under the caller's content
        // root and not under a started page.
        GSMySubscribeFragment.start(caller);
        View root = caller.findViewById(android.R.id.content);
        String shown = awaitText(root, "北京");
        assertTrue(shown, shown.contains("东京") && shown.contains("添加订阅"));

        final ListView list = (ListView) caller.findViewById(R.id.mListView);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        s.await(new Callable<Boolean>() {
            public Boolean call() {
                // The test waits for both the request and an empty adapter, since the row is
                // removed after the request.
                return s.content.lastRequest("DelUserSubscribe") != null && list.getAdapter().getCount() == 0;
            }
        });
        // The deleted subscription's id, 1, must be sent as UserSubscribeId.
        assertEquals(1, s.content.lastRequest("DelUserSubscribe").get("UserSubscribeId").getAsLong());
    }

    @Test
    public void intelPicksAndADestinationsDiscountsShowTheServersGoods() throws Exception {
        GSCommonActivity intel = open(GSSpecialPriceQingbaoFragment.class, null);
        View root = intel.findViewById(android.R.id.content);
        awaitText(root, "如何抢到特价机票");
        ListView list = (ListView) intel.findViewById(R.id.mListView);
        // Tapping the first intel row shows its body text under the same root.
        list.performItemClick(list.getChildAt(0), 0, 0);
        awaitText(root, "提前关注，灵活出行。");

        GSCommonActivity picks = open(GSSpecialPriceJingXuanFragment.class, null);
        String shown = awaitText(picks.findViewById(android.R.id.content), "本周低价");
        assertTrue(shown, shown.contains("北京-东京 往返机票") && shown.contains("三亚亚龙湾酒店3晚"));

        Bundle args = new Bundle();
        // The discount page takes its destination from KEY_ID and KEY_NAME; the name then appears
        // in its heading text.
        args.putLong("KEY_ID", 294);
        args.putString("KEY_NAME", "东京");
        GSCommonActivity discounts = open(GSDiscountsFragment.class, args);
        shown = awaitText(discounts.findViewById(android.R.id.content), "北京-东京 往返机票");
        assertTrue(shown, shown.contains("东京特价"));
    }

    /** An earlier issue whose pull-up failed (the server was out of reach) is asked for again by the next pull-up. */
    @Test
    public void anEarlierIssueThatFailedIsAskedForAgainOnTheNextPullUp() throws Exception {
        GSCommonActivity picks = open(GSSpecialPriceJingXuanFragment.class, null);
        View root = picks.findViewById(android.R.id.content);
        awaitText(root, "本周低价");
        // Binding port 0 takes a free port from the system; closing it at once leaves a port where
        // nothing listens.
        ServerSocket nothing = new ServerSocket(0);
        nothing.close();
        // issue 2 is answered only after the app points at an address where nothing listens, so the
        // pull-up after that issue fails
        synchronized (ContentServerSetup.storeLock(s.content)) {
            // The store lock is held across the tap and the switch, so the issue-2 answer cannot
            // be served before the API address changes.
            picks.findViewById(R.id.searchPast).performClick();
            // Waits until a recorded request body contains VersionIndex 2, meaning the request has
            // reached the server.
            s.await(() -> s.content.received.toString().contains("\"VersionIndex\":2"));
            GSApiManager.getInstance().switchServer("http://127.0.0.1:" + nothing.getLocalPort() + GSContentServer.API_PATH);
        }
        awaitText(root, "第2期");
        final ListView past = (ListView) picks.getSupportFragmentManager()
                .findFragmentByTag(GSSpecialPriceJingXuanPastFragment.class.getName()).getView().findViewById(R.id.mListView);
        // rows fills the past list's views; the wait then holds until the failed load stops
        // refreshing, and only after that is the real server address restored.
        ProfileTestSupport.rows(past);
        s.await(() -> !((PullToRefreshBase<?>) past).isRefreshing());
        GSApiManager.getInstance().switchServer(s.content.baseUrl());
        // the list ends with 第2期, so the next pull-up asks for issue 1
        s.await(() -> {
            ProfileTestSupport.rows(past);
            return s.content.lastRequest("GetCheaperGoodsList").toString().contains("\"VersionIndex\":1");
        });
    }
}
