/*
 * Exercises the search screen against a local content server. setUp points the app at the server,
 * places the device in Shanghai, launches the search page from a bare activity and keeps the new
 * window's root view. Each test types into the input box and waits for the server's results to
 * render. It then checks what is shown and what the server last received, such as the district id
 * or the keyword. A tap on a result is checked through the next fragment's argument bundle or the
 * next started intent. tearDown resets the device and stops the server, so each test starts from
 * the same state.
 */
package com.android.ctrip.gs.ui.dest.search;

import static com.android.ctrip.gs.ui.ScreenTestSupport.awaitText;
import static com.android.ctrip.gs.ui.ScreenTestSupport.nextPage;
import static com.android.ctrip.gs.ui.ScreenTestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.android.ctrip.gs.ui.ScreenTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.GSBootActivity;
import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.util.Wrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import gs.business.model.api.model.PoiList;
import gs.business.model.db.GSDBManager;
import gs.business.model.db.GSSearchHistoryEntity;
import gs.business.view.GSCommonActivity;
import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/** Search (hot words, suggestions, history) and opening a suggested POI. */
@RunWith(RobolectricTestRunner.class)
public class GSSearchFragmentTest {

    /**
     * Answers this test's requests and records them; lastRequest returns the parameters of the
     * latest call of a given name.
     */
    private GSContentServer server;
    private GSCommonActivity host;
    /**
     * Decor view of the search host: the root that awaitText, texts and findViewById search.
     */
    private View root;

    @Before
    public void setUp() throws Exception {
        // Runs before the search page starts, so the page's first request (the hot words) already
        // reaches this server.
        server = ContentServerSetup.pointAppAtContentServer(RuntimeEnvironment.getApplication());
        // This location decides the hot words' district; hotWordsShowBeforeTyping depends on it
        // being Shanghai.
        ScreenTestSupport.deviceAt(31.23, 121.47, "上海");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // startSearch only asks the bare activity to start the search page; startNext then builds
        // the GSCommonActivity it started.
        GSSearchFragment.startSearch(home);
        host = startNext(home, GSCommonActivity.class);
        root = host.getWindow().getDecorView();
    }

    @After
    public void tearDown() {
        // Undoes deviceAt so later tests do not inherit the Shanghai location.
        ScreenTestSupport.resetDevice();
        server.stop();
    }

    @Test
    public void hotWordsShowBeforeTyping() throws Exception {
        // The device is in Shanghai: its hot words, not Beijing's.
        awaitText(root, "外滩");
        assertFalse(texts(root).contains("烤鸭"));
        // The hot-word request carries DistrictId 2, which matches the device's city rather than
        // Beijing.
        assertEquals(2L, server.lastRequest("GsAppHotword").get("DistrictId").getAsLong());
    }

    @Test
    public void anEmptyBoxOffersNoClearButton() throws Exception {
        // Waiting for the cancel label makes sure the layout is inflated before the clear button's
        // visibility is read.
        awaitText(root, "取消");
        assertFalse(root.findViewById(R.id.clear_btn).isShown());
    }

    @Test
    public void typedKeywordListsMatchingPoisAndASightOpensItsPage() throws Exception {
        awaitText(root, "外滩");
        ((EditText) root.findViewById(R.id.input)).setText("长城");
        awaitText(root, "八达岭长城");
        // The suggestion request sends the typed text unchanged as Keyword.
        assertEquals("长城", server.lastRequest("poitip").get("Keyword").getAsString());

        ListView list = (ListView) root.findViewById(R.id.suggest_list);
        // The same index is used for the child view and the adapter position, so the list must not
        // be scrolled when it is clicked.
        int position = positionOf(list, "八达岭长城");
        list.performItemClick(list.getChildAt(position), position, position);

        // nextPage returns the argument bundle passed to the named fragment class.
        Bundle args = nextPage(host, GSWebFragment.class.getCanonicalName());
        assertTrue(args.getString("KEY_URL"), args.getString("KEY_URL").endsWith("/webapp/you/sight/0/75596.html"));
        boolean saved = false;
        // Any history entry with this keyword counts; the order of entries and duplicates are not
        // checked.
        for (GSSearchHistoryEntity h : GSDBManager.getInstance().getSearchHistory()) {
            saved |= "八达岭长城".equals(h.getKeyword());
        }
        assertTrue("the opened POI is kept in the search history", saved);
    }

    @Test
    public void aHotWordOpensItsPlaceAndTheShownClearButtonEmptiesTheBox() throws Exception {
        awaitText(root, "外滩");
        ((EditText) root.findViewById(R.id.input)).setText("北");
        View clear = root.findViewById(R.id.clear_btn);
        // Runs the pending layout pass, so the clear button that typing revealed has a measured
        // height and position.
        ShadowLooper.idleMainLooper();
        assertTrue("清除 takes room once text is typed", ScreenTestSupport.onScreen(clear) && clear.getHeight() > 0);
        // the box, 清除 and 取消 stand in one row
        View box = root.findViewById(R.id.input), cancel = root.findViewById(R.id.search_btn);
        // An equal top for clear and cancel, plus the left-to-right order box, clear, cancel,
        // shows that the three sit in one row without overlap.
        assertTrue(clear.getTop() == cancel.getTop() && box.getRight() <= clear.getLeft() && clear.getRight() <= cancel.getLeft());
        clear.performClick();
        assertEquals("", ((EditText) root.findViewById(R.id.input)).getText().toString());

        // Reads the fragment's historyLayout field directly. The first fragment of the host is
        // assumed to be the search fragment, and each child row holds a TextView with id text.
        ViewGroup words = ((GSSearchFragment) host.getSupportFragmentManager().getFragments().get(0)).historyLayout;
        for (int i = 0; i < words.getChildCount(); i++) {
            TextView word = (TextView) words.getChildAt(i).findViewById(R.id.text);
            if ("外滩".equals(word.getText().toString())) {
                word.performClick();
            }
        }
        // the page hands the word's link to the place's page on to the app's link entry (LinkTest follows it)
        startNext(host, GSCommonActivity.class);
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(link.getDataString(), link.getDataString().startsWith("gsapp://open/TTDDetail?type=0&poiId=76001&"));
        // The package manager resolves the link to GSBootActivity, the same entry that LinkTest
        // checks.
        assertEquals(GSBootActivity.class.getName(), host.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    @Test
    public void aDistrictRowNamesTheCountryItLiesIn() throws Exception {
        awaitText(root, "外滩");
        ((EditText) root.findViewById(R.id.input)).setText("北京");
        // District rows read "name , country". The negative check rules out a row that names the
        // city twice.
        awaitText(root, "北京 , 中国");
        assertFalse(texts(root).contains("北京 , 北京"));
    }

    @Test
    public void theWorldListSearchListsDestinationsOnly() throws Exception {
        Activity world = Robolectric.buildActivity(Activity.class).setup().get();
        // startTypedSearch opens the variant used by the world list, whose results must contain
        // districts but not POIs.
        GSSearchFragment.startTypedSearch(world);
        View page = startNext(world, GSCommonActivity.class).getWindow().getDecorView();
        ((EditText) page.findViewById(R.id.input)).setText("上海");
        awaitText(page, "上海 , 中国");
        assertFalse(ScreenTestSupport.shows(page, "上海迪士尼乐园"));
    }

    @SuppressWarnings("unchecked")
    private static int positionOf(ListView list, String poiName) {
        // Scans the adapter's items rather than its views, so it finds rows that have not been
        // laid out as children.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // hasValue guards getValue, because the list can hold empty wrappers and rows of other
            // types.
            if (item instanceof Wrapper && ((Wrapper<PoiList>) item).hasValue()
                    && poiName.equals(((Wrapper<PoiList>) item).getValue().PoiName)) {
                return i;
            }
        }
        // A missing name fails the test here instead of clicking a wrong row.
        throw new AssertionError(poiName + " not in the list");
    }
}
