/*
 * Robolectric tests of the main screen's home tab against a local content server; setUp starts
 * GSMainActivity and waits for the best-note title and the destination entry before any test runs.
 * Tests tap entries and follow the resulting intents, either by building the next GSCommonActivity
 * from them or by reading the arguments through nextPage, and on fixed phone-size qualifiers they
 * compare on-screen rectangles. Several tests reach into the home fragment's presenter or
 * homeViews to feed data or trigger reloads directly. scrolledTo, started and openContactSheet are
 * shared helpers. tearDown resets the device and stops whichever server the field holds, so a test
 * that restarts the server must store the new one there.
 */
package com.android.ctrip.gs.ui.dest.home;

import static com.android.ctrip.gs.ui.ScreenTestSupport.await;
import static com.android.ctrip.gs.ui.ScreenTestSupport.awaitText;
import static com.android.ctrip.gs.ui.ScreenTestSupport.shows;
import static com.android.ctrip.gs.ui.ScreenTestSupport.lastToast;
import static com.android.ctrip.gs.ui.ScreenTestSupport.nextPage;
import static com.android.ctrip.gs.ui.ScreenTestSupport.onScreen;
import static com.android.ctrip.gs.ui.ScreenTestSupport.startNext;
import static com.android.ctrip.gs.ui.ScreenTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Bundle;
import android.view.View;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.GSMainActivity;
import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.citylist.GSWorldFragment;
import com.android.ctrip.gs.ui.dest.home.model.GSHomeHotThemeModel;
import com.android.ctrip.gs.ui.dest.home.model.GSRecommendModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import gs.business.view.GSCommonActivity;
import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/** The home tab of the main screen filled from the content stand-in, and where its entries lead. */
@RunWith(RobolectricTestRunner.class)
public class GSHomeFragmentV2Test {

    /**
     * Replaced in the server-down test, so tearDown stops the restarted server rather than the one
     * already stopped.
     */
    private GSContentServer server;
    /**
     * Tests that rebuild the main screen reassign host and root together; otherwise root would
     * still be the old screen's home view.
     */
    private GSMainActivity host;
    private View root;

    @Before
    public void setUp() throws Exception {
        server = ContentServerSetup.pointAppAtContentServer(RuntimeEnvironment.getApplication());
        // The app's main screen, whose first tab is the home page.
        host = Robolectric.buildActivity(GSMainActivity.class).setup().get();
        // The home tab's fragment lives in R.id.home_fragment of the main screen, and root is its
        // view.
        root = host.getSupportFragmentManager().findFragmentById(R.id.home_fragment).getView();
        // Both texts must appear, so every test starts with the note card and the quick entries
        // filled.
        awaitText(root, "故宫一日游全攻略");
        awaitText(root, "目的地");
    }

    @After
    public void tearDown() {
        ScreenTestSupport.resetDevice();
        server.stop();
    }

    @Test
    public void homeShowsTodaysBestNoteHotThemesOfTheCityAndTheQuickEntries() throws Exception {
        // The hot themes are the weekend products of the home city (Shanghai, 2, until a location
        // is known; Beijing, 1, has its own).
        await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastRequest("GetWeekendTravelPushProduct") != null;
            }
        }, "the hot themes asked for");
        // The district id the app asked for picks the expected names: for id 1 the tab must show
        // 古北水镇一日游 and not 朱家角半日游, and for any other id the reverse.
        long city = server.lastRequest("GetWeekendTravelPushProduct").get("DistrictId").getAsLong();
        awaitText(root, city == 1 ? "古北水镇一日游" : "朱家角半日游");
        assertFalse(texts(root).toString(), shows(root, city == 1 ? "朱家角半日游" : "古北水镇一日游"));
        // the next page's card stands under the first one; each card shows its image below its titles
        fragment().presenter.onHotThemesLoaded(java.util.Collections.singletonList(GSHomeHotThemeModel.create("/img/t.png", "西湖夜游", "", "/t")));
        // After the presenter is handed one extra theme, the themes container's child at index 1
        // is the second card.
        View second = ((android.view.ViewGroup) root.findViewById(R.id.home_hot_themes).findViewById(R.id.container)).getChildAt(1);
        // scrolledTo is retried inside await until the card is reported on screen.
        await(() -> scrolledTo(second), "the second theme card on screen");
        assertTrue(shows(second, "西湖夜游"));
        // The image view takes more than half of the card's height, which is how "image below the
        // titles, filling the card" is checked.
        assertTrue(second.findViewById(R.id.image).getHeight() > second.getHeight() / 2);
        assertTrue(texts(root).toString(), texts(root).containsAll(java.util.Arrays.asList("搜索目的地、景点", "客服电话", "目的地", "美食", "攻略", "机票")));
        // Both the search and the call entry must be laid out with a non-zero height, not just
        // present in the text.
        assertTrue(root.findViewById(R.id.search).getHeight() > 0 && root.findViewById(R.id.call).getHeight() > 0);

        // a product's page is the app's link to its city's destination page
        java.util.ArrayList<View> product = new java.util.ArrayList<View>();
        // findViewsWithText collects the views showing the product name; the click goes to the
        // grandparent of the first match, the whole card.
        root.findViewsWithText(product, city == 1 ? "古北水镇一日游" : "朱家角半日游", View.FIND_VIEWS_WITH_TEXT);
        ((View) product.get(0).getParent().getParent()).performClick();
        // The product page is built from the intent the host started, and that page immediately
        // starts another activity carrying the gsapp link.
        GSCommonActivity page = Robolectric.buildActivity(GSCommonActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Intent link = shadowOf(page).getNextStartedActivity();
        assertTrue(link.getDataString(), link.getDataString().startsWith("gsapp://open/Destination?districtID=" + city + "&"));
        // The package manager must resolve that link to GSBootActivity, so the app itself handles
        // its own scheme.
        assertEquals("com.android.ctrip.gs.ui.GSBootActivity", host.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    @Test
    // a phone screen: the list shares the page with the back and search buttons and nine tabs
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void destinationsEntryOpensTheWorldListAndAContinentTabItsCities() throws Exception {
        // The destination entry opens the world list in a GSCommonActivity hosting
        // GSWorldFragment.
        root.findViewById(R.id.destination_area).performClick();
        GSCommonActivity world = startNext(host, GSCommonActivity.class);
        assertTrue(world.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof GSWorldFragment);
        View page = world.getWindow().getDecorView();
        awaitText(page, "杭州");
        // In the screen's text order, the item right after the section word 国内 must be 北京.
        assertEquals(texts(page).toString(), "北京", texts(page).get(texts(page).indexOf("国内") + 1));
        // its back and search buttons show their icon and word
        assertTrue(world.findViewById(R.id.back_action).getHeight() > 0 && shows(page, "搜索"));
        // a city's cell shows the city's picture, filling the cell down to the city's name under it
        final gs.business.view.widget.GSImageView picture = (gs.business.view.widget.GSImageView) world.findViewById(R.id.dest_img);
        // Three conditions together mean the picture is loaded: the URL ends in district-1's
        // image, its height exceeds a third of its width, and the inner view holds a decoded
        // bitmap.
        await(() -> String.valueOf(picture.getImageUrl()).endsWith("/img/district-1.png") && picture.getHeight() > picture.getWidth() / 3
                && picture.imageView.getDrawable() instanceof android.graphics.drawable.BitmapDrawable, "北京's picture");
        android.graphics.Rect shown = new android.graphics.Rect(), name = new android.graphics.Rect();
        picture.getGlobalVisibleRect(shown);
        world.findViewById(R.id.destname).getGlobalVisibleRect(name);
        // The name's top equal to the picture's bottom means there is no gap between the picture
        // and the name under it.
        assertTrue(shows(world.findViewById(R.id.destname), "北京") && name.top == shown.bottom);
        // the overseas section, after the domestic one, holds the cities outside China
        final android.widget.ListView cities = (android.widget.ListView) world.findViewById(R.id.citylist);
        // Four adapter items are expected; the one at index 3 is the overseas section, whose
        // children are its cities.
        await(() -> cities.getAdapter().getCount() == 4, "the overseas section");
        java.util.List<String> overseas = new java.util.ArrayList<String>();
        for (GSRecommendModel city : ((GSRecommendModel) cities.getAdapter().getItem(3)).getChildren()) {
            overseas.add(city.getDistrictCnName());
        }
        assertEquals("[东京, 巴黎, 曼谷]", overseas.toString());

        // a moment later the user taps the Asia tab
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        world.findViewById(R.id.world_asia).performClick();
        // the old cities stay under the loading cover until the Asia list comes
        await(() -> !shows(page, "加载中"), "the Asia list loaded");
        awaitText(page, "曼谷");
        // The Asia list keeps 东京 and 曼谷 but drops 巴黎 and the domestic 北京.
        assertTrue(texts(page).toString(), shows(page, "东京") && !shows(page, "巴黎") && !shows(page, "北京"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theWorldListHasBackAndSearchOnTopAndTheContinentTabsBesideTheList() throws Exception {
        root.findViewById(R.id.destination_area).performClick();
        GSCommonActivity world = startNext(host, GSCommonActivity.class);
        awaitText(world.getWindow().getDecorView(), "杭州");
        android.graphics.Rect list = new android.graphics.Rect(), bar = new android.graphics.Rect(), tab = new android.graphics.Rect();
        world.findViewById(R.id.citylist).getGlobalVisibleRect(list);
        // Each of the back and search buttons must be on screen with its bottom at or above the
        // list's top edge.
        for (int id : new int[] {R.id.back_action, R.id.search_action}) {
            assertTrue(onScreen(world.findViewById(id)) && world.findViewById(id).getGlobalVisibleRect(bar) && bar.bottom <= list.top);
        }
        // All nine tabs must lie left of the list and within its vertical span.
        for (int id : new int[] {R.id.hot, R.id.china_hot, R.id.world_asia, R.id.world_europe, R.id.world_oceania,
                R.id.world_n_america, R.id.world_s_america, R.id.world_africa, R.id.world_antarctica}) {
            assertTrue(onScreen(world.findViewById(id)) && world.findViewById(id).getGlobalVisibleRect(tab));
            assertTrue(tab + " " + list, tab.right <= list.left && tab.top >= list.top && tab.bottom <= list.bottom);
        }
    }

    @Test
    public void theSearchBarThatStaysAtTheTopOnceTheHomeIsScrolledHidesTheGridUnderIt() throws Exception {
        View sticky = root.findViewById(R.id.home_search_sticky);
        // the user scrolls the home past its banner, as tall as the home counts it
        await(() -> {
            // The scroll is repeated on each await retry, one pixel past the fragment's own
            // bannerHeight, until the sticky bar shows.
            root.findViewById(R.id.scrollview).scrollTo(0, fragment().homeViews.bannerHeight + 1);
            return sticky.isShown();
        }, "the search bar stuck at the top");
        // An opaque background means the grid under the stuck bar cannot show through it.
        assertTrue(sticky.getBackground() != null && sticky.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE);
    }

    @Test
    public void moreOfTodaysBestOpensTheBestNotesWebPage() throws Exception {
        // the home scrolls back to its top once the banners come; the user then scrolls down to the word
        await(() -> scrolledTo(root.findViewById(R.id.more)), "更多 on screen");
        assertTrue(shows(root.findViewById(R.id.more), "更多"));
        root.findViewById(R.id.more).performClick();
        // nextPage returns the arguments of the next page started for the named fragment class,
        // here the web page.
        Bundle args = nextPage(host, GSWebFragment.class.getCanonicalName());
        assertTrue(args.getString("KEY_URL"), args.getString("KEY_URL").endsWith("/webapp/you/travels/best.html"));
    }

    @Test
    public void theFestivalPictureShowsAndATapOpensItsPage() throws Exception {
        final View festival = root.findViewById(R.id.adv_festival);
        // Visible alone is not enough; a non-zero height shows the picture was laid out.
        await(() -> festival.getVisibility() == View.VISIBLE && festival.getHeight() > 0, "the festival picture shown");
        festival.performClick();
        GSCommonActivity page = Robolectric.buildActivity(GSCommonActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Intent link = shadowOf(page).getNextStartedActivity();
        // The festival picture leads to the destination page of district 294.
        assertTrue(link.getDataString(), link.getDataString().startsWith("gsapp://open/Destination?districtID=294&"));
    }

    @Test
    public void notesAndTicketsEntriesShowTheirWordsAndOpenTheirWebPages() throws Exception {
        // Both entries must be on screen: notes_area is scrolled to, and gate_area is expected to
        // come with it.
        await(() -> scrolledTo(root.findViewById(R.id.notes_area)) && onScreen(root.findViewById(R.id.gate_area)), "游记 and 门票 on screen");
        assertTrue(shows(root.findViewById(R.id.notes_area), "游记") && shows(root.findViewById(R.id.gate_area), "门票"));
        root.findViewById(R.id.notes_area).performClick();
        assertTrue(nextPage(host, GSWebFragment.class.getCanonicalName()).getString("KEY_URL").endsWith("/webapp/you/travels"));
        root.findViewById(R.id.gate_area).performClick();
        assertTrue(nextPage(host, GSWebFragment.class.getCanonicalName()).getString("KEY_URL").endsWith("/webapp/ticket/index"));
    }

    @Test
    public void travelCardAndThemesInTheirErrorStateSayLoadingFailedAndATapRetries() throws Exception {
        // Hangzhou has no hot themes, so the themes view holds none when the presenter reports the error
        ScreenTestSupport.deviceAt(30.27, 120.15, "杭州");
        ScreenTestSupport.locate();
        host = Robolectric.buildActivity(GSMainActivity.class).setup().get();
        root = fragment().getView();
        awaitText(root, "故宫一日游全攻略");
        // Both loads are started again through the presenter, and the test then waits until both
        // cards show their failure views.
        fragment().presenter.refreshTravel();
        fragment().presenter.refreshHotThemes();
        View travel = root.findViewById(R.id.home_travel), themes = root.findViewById(R.id.home_hot_themes);
        await(() -> scrolledTo(travel.findViewById(R.id.loading_fail)) && scrolledTo(themes.findViewById(R.id.loading_fail)), "both failures on screen");
        assertTrue(shows(travel, "加载失败，点击重试") && shows(themes, "加载失败，点击重试"));
        // a tap on the failure reloads today's best note in its place
        travel.findViewById(R.id.loading_fail).performClick();
        awaitText(travel, "故宫一日游全攻略");
        assertFalse(shows(travel, "加载失败"));
    }

    @Test
    public void withTheServerDownTheTravelCardAndThemesSayLoadingFailedAndARetryLoadsTheNote() throws Exception {
        // The port is kept so the server can be restarted where the app still points.
        int port = server.port();
        // Stopped before the main screen is built, so its first loads fail.
        server.stop();
        host = Robolectric.buildActivity(GSMainActivity.class).setup().get();
        root = fragment().getView();
        View travel = root.findViewById(R.id.home_travel), themes = root.findViewById(R.id.home_hot_themes);
        await(() -> scrolledTo(travel.findViewById(R.id.loading_fail)) && scrolledTo(themes.findViewById(R.id.loading_fail)), "both failures on screen");
        // the server answers again: a tap on the card's failure loads today's best note
        GSContentServer.start(port);
        // The field takes the restarted server so tearDown stops it.
        server = GSContentServer.current();
        travel.findViewById(R.id.loading_fail).performClick();
        awaitText(travel, "故宫一日游全攻略");
    }

    /**
     * Scrolls the home to view at once and says whether it is then on screen: the smooth scroll
     * of onScreen waits for frames, which the home's window does not draw here.
     */
    private static boolean scrolledTo(View view) {
        // The rectangle is in the view's own coordinates and covers all of it; true asks for an
        // immediate scroll.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return onScreen(view);
    }

    private GSHomeFragmentV2 fragment() {
        // The same lookup as in setUp, read on each call so a rebuilt host is followed.
        return (GSHomeFragmentV2) host.getSupportFragmentManager().findFragmentById(R.id.home_fragment);
    }

    @Test
    public void contactButtonOffersTheServiceLinesAndDialsTheChosenOne() {
        // A dialer is registered only for this exact tel: intent; the no-dialer test registers
        // none, so nothing resolves there.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "DialtactsActivity";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:852-0000-0000")), dialer);

        View sheet = openContactSheet();
        sheet.findViewById(R.id.tel_hk_tv).performClick();
        // started drains every queued intent and keeps the last ACTION_DIAL among them.
        Intent dial = started(Intent.ACTION_DIAL);
        assertNotNull(dial);
        assertEquals("tel:852-0000-0000", dial.getDataString());
    }

    @Test
    public void withoutADialerTheSheetSaysSoInsteadOfDialling() {
        // With nothing resolving the dial intent, no dial is started and the toast text is shown
        // instead.
        openContactSheet().findViewById(R.id.tel_mobile_tv).performClick();
        assertNull(started(Intent.ACTION_DIAL));
        assertEquals("拨号功能无法启动", lastToast());
    }

    @Test
    public void theServiceSheetDimsTheWholeScreenAndATapAboveItsLinesClosesIt() {
        View sheet = openContactSheet();
        int[] line = new int[2];
        sheet.findViewById(R.id.tel_mobile_tv).getLocationOnScreen(line);
        // The sheet's height equals the window's decor height, so it covers the screen, and the
        // mobile line's top lies below half that height, so the lines sit in the lower half.
        assertTrue(sheet.getHeight() == host.getWindow().getDecorView().getHeight() && line[1] > sheet.getHeight() / 2);
        // A tap on empty_lt closes the sheet; idling runs the pending dismissal before the tag
        // lookup.
        sheet.findViewById(R.id.empty_lt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("profileDialogFragment"));
    }

    /** The last activity the main screen started with action, or null. */
    private Intent started(String action) {
        Intent found = null;
        // Each getNextStartedActivity call removes one intent, so the loop empties the queue; a
        // later match overwrites an earlier one.
        for (Intent next = shadowOf(host).getNextStartedActivity(); next != null; next = shadowOf(host).getNextStartedActivity()) {
            found = action.equals(next.getAction()) ? next : found;
        }
        return found;
    }

    private View openContactSheet() {
        // Idling lets the dialog fragment's transaction commit before it is looked up by tag.
        root.findViewById(R.id.call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = host.getSupportFragmentManager().findFragmentByTag("profileDialogFragment").getView();
        assertNotNull(sheet);
        return sheet;
    }

    /** The home data the start asks for is kept, so the old home page shows it without asking again. */
    @Test
    public void theHomeDataAskedForAtTheStartIsShownByTheOldHomePage() throws Exception {
        // refreshHome is called as the app start calls it, and the shouldReload flag marks that
        // its data arrived.
        GSHomeController.refreshHome(RuntimeEnvironment.getApplication());
        await(() -> GSHomeController.shouldReload, "the start's home data");
        // Counts received requests whose path ends, ignoring case, with getmainfornewapp.
        java.util.concurrent.Callable<Long> asked = () -> server.received.stream()
                .filter(r -> r.get("path").getAsString().toLowerCase().endsWith("getmainfornewapp")).count();
        long before = asked.call();
        GSCommonActivity page = ScreenTestSupport.openPage(GSHomeFragment.class, new Bundle());
        awaitText(page.findViewById(R.id.wiki_list), "北京");
        // The count is unchanged after the old home shows 北京, so it used the kept data without
        // asking again.
        assertEquals(before, (long) asked.call());
    }
}
