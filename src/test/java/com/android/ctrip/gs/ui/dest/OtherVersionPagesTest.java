/*
 * Starts pages that are reached only through their own static starters. Each test calls a starter
 * on a plain activity, opens the GSCommonActivity that it started, and waits for the content
 * server's data to show. The tests check what the page sent to the server and what it shows, and
 * follow a tap on a guide entry or a share. copyFromShareSheet is shared by both share tests: it
 * taps a share button, picks the sheet's copy cell and reads the clipboard.
 */
package com.android.ctrip.gs.ui.dest;

import static com.android.ctrip.gs.ui.ScreenTestSupport.awaitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.android.ctrip.gs.ui.dest.home.GSHomeTravelFragment;
import com.android.ctrip.gs.ui.dest.home.country.GSCountryHighLightListFragment;
import com.android.ctrip.gs.ui.dest.scenery.GSSceneryMainFragment;

import gs.business.view.GSCommonActivity;
import gs.business.view.widget.GSTitleView;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/**
 * Other-version pages that nothing in the live app opens, started the way their own code starts
 * them: the old destination home (GSHomeTravelFragment.startWithDistrict), the
 * today's-scenery pager (GSSceneryMainFragment.launch) and the highlight list
 * (GSCountryHighLightListFragment.open).
 */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionPagesTest {

    /**
     * The content server, which is stopped after each test; its lastRequest is read to check the
     * fields a page sent.
     */
    private GSContentServer server;
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        // Directs the application at the content server and returns it, so requests in this test
        // reach it.
        server = ContentServerSetup.pointAppAtContentServer(RuntimeEnvironment.getApplication());
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Resets device state before the server stops.
        ScreenTestSupport.resetDevice();
        server.stop();
    }

    @Test
    public void oldDestinationHomeShowsTheDistrictFromTheServer() throws Exception {
        // District 1, named "北京", is what the page should ask the server for.
        GSHomeTravelFragment.startWithDistrict(caller, 1L, "北京");
        // Opens the GSCommonActivity that the starter launched from caller.
        final GSCommonActivity page = ScreenTestSupport.startNext(caller, GSCommonActivity.class);
        // The district's entries (the city stub) appear once the server's answer is shown.
        ScreenTestSupport.await(new Callable<Boolean>() {
            public Boolean call() {
                // The guide view is only inflated once the server's answer has been bound.
                return page.findViewById(R.id.guide_view) != null;
            }
        }, "city entries");
        // The district id passed to the starter reaches the request body as DistrictId.
        assertEquals(1L, server.lastRequest("GetDistrictHomePageInfoInTravel").get("DistrictId").getAsLong());
        assertEquals("Beijing", ((TextView) page.findViewById(R.id.title_dest_ename)).getText().toString());
        // The sight count is shown as plain digits and is positive for this district.
        assertTrue(Integer.parseInt(((TextView) page.findViewById(R.id.sight_num)).getText().toString()) > 0);
        // the city's map button shows its icon
        assertTrue(((gs.business.view.widget.GSTitleView) page.findViewById(R.id.title_from)).getRightButton().isShown());

        page.findViewById(R.id.guide_view).performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        // Tapping the guide starts a page whose extras name the district's summary page,
        // /summary/1.html for district 1.
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("/summary/1.html"));
    }

    @Test
    public void sceneryPagerShowsTheNewestChatFirstAndTheFirstVisitHint() throws Exception {
        GSSceneryMainFragment.launch(caller);
        GSCommonActivity page = ScreenTestSupport.startNext(caller, GSCommonActivity.class);
        awaitText(page.getWindow().getDecorView(), "西湖十景慢游");
        // The scenery pager asks for 20 chats per page.
        assertEquals(20, server.lastRequest("gettodaychatlist").get("PageSize").getAsInt());
        // The first-visit hint layout is visible on the first launch after the reset.
        assertEquals(View.VISIBLE, page.findViewById(R.id.toast_layout).getVisibility());
    }

    /** A district whose highlights all fit on the first page still shares them from the title bar. */
    @Test
    public void highlightsOnOnePageAreSharedFromTheTitleBar() throws Exception {
        GSCountryHighLightListFragment.open(caller, "北京", 1L);
        GSCommonActivity page = ScreenTestSupport.startNext(caller, GSCommonActivity.class);
        awaitText(page.findViewById(R.id.country_high_light_list), "紫禁城");
        String copied = copyFromShareSheet(page, ((GSTitleView) page.findViewById(R.id.gs_country_high_light_title)).getRightButton());
        // The copied text starts with the highlight prefix and ends with the district's page,
        // /bright/1.html for district 1.
        assertTrue(copied, copied.startsWith("国家亮点：") && copied.endsWith("/bright/1.html"));
    }

    /** The scenery's copied text is worded as a scenery share. */
    @Test
    public void sceneryCopiedFromTheShareSheetReadsAsAScenery() throws Exception {
        GSSceneryMainFragment.launch(caller);
        GSCommonActivity page = ScreenTestSupport.startNext(caller, GSCommonActivity.class);
        awaitText(page.getWindow().getDecorView(), "西湖十景慢游");
        String copied = copyFromShareSheet(page, page.findViewById(R.id.mShareLt));
        // The copied text for a scenery starts with the scenery prefix, the title and the city.
        assertTrue(copied, copied.startsWith("风景分享：《西湖十景慢游》，杭州"));
    }

    /** Taps share, then the sheet's copy item, and returns what the clipboard then holds. */
    private static String copyFromShareSheet(Activity page, View share) {
        // Tapping share posts the sheet, and idling the looper shows it.
        share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        GridView sheet = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_gridview);
        // Taps the icon of the cell showing "复制链接". If no cell shows it, nothing is copied and
        // reading the clip fails the test.
        for (int i = 0; i < sheet.getChildCount(); i++) {
            if (ScreenTestSupport.shows(sheet.getChildAt(i), "复制链接")) {
                sheet.getChildAt(i).findViewById(R.id.iconBtn).performClick();
            }
        }
        // The text of the clipboard's first item is what the copy action put there.
        return ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }
}
