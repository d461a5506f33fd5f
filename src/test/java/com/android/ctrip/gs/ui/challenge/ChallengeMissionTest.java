/*
 * Tests the challenge mission pages against the content server that ProfileTestSupport runs. The
 * list page is started with the arguments from GSChallengeMissionListFragment.newInstance and
 * waited on until it has rows. A tap on a row is followed into the detail page, and that page's
 * rows are checked for the mission's text. A detail request for an id the server has no mission
 * for is checked to end on the loading frame's error view, with an empty list.
 */
package com.android.ctrip.gs.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.challenge.ui.detail.GSChallengeMissionDetailFragment;
import com.android.ctrip.gs.ui.challenge.ui.list.GSChallengeMissionListFragment;
import com.android.ctrip.gs.ui.profile.ProfileTestSupport;

import gs.business.model.api.model.ChallengeMissionList;
import gs.business.model.api.model.GetChallengeMissionDetailRequestModel;
import gs.business.view.GSCommonActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Challenge missions: the mission list page, a tapped mission's detail from the content
 * stand-in, and the error view for a mission the server does not know.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GSApplication.class)
public class ChallengeMissionTest {

    /**
     * Built again before each test from the running application and stopped after it; gives each
     * test its started pages, its waits and the text of views.
     */
    private ProfileTestSupport s;
    private FragmentActivity caller;

    @Before
    public void setUp() throws Exception {
        s = new ProfileTestSupport(RuntimeEnvironment.getApplication());
        // A plain activity that is fully set up, used only as the context that starts the pages
        // under test.
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Stops what the support started, so the next test's setup begins from a fresh one.
        s.stop();
    }

    /**
     * Waits until the list with the given id has at least one data row, then lays out its children
     * so that getChildAt returns rows.
     */
    private ListView awaitRows(GSCommonActivity page, int listId) throws Exception {
        final ListView list = (ListView) page.findViewById(listId);
        s.await(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter's count includes the header views, so a count above the header count
                // means at least one data row. For example, one header and a count of 2 leaves one
                // mission row.
                return list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount();
            }
        });
        // Without this the shadow list has no child views, and getChildAt(first) in the tests
        // would find nothing.
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void theListShowsMissionsAndATapOpensTheMissionFromTheServer() throws Exception {
        GSCommonActivity.start(caller, GSChallengeMissionListFragment.class,
                GSChallengeMissionListFragment.newInstance(2).getArguments());
        GSCommonActivity listPage = s.startedPage();
        ListView list = awaitRows(listPage, R.id.challenge_listview_list);
        // Item positions count the headers first, so the first mission sits at the header count.
        int first = list.getHeaderViewsCount();
        // The fifth mission, at first + 4, is named "我来大挑战 4", so the server numbers its missions
        // from 0.
        assertEquals("我来大挑战 4", ((ChallengeMissionList) list.getAdapter().getItem(first + 4)).ChallengeMissionName);
        String row = ProfileTestSupport.texts(list.getChildAt(first)).toString();
        assertTrue(row, row.contains("我来大挑战 0") && row.contains("10人挑战") && row.contains("10人感兴趣"));

        // Clicks the first mission row with its adapter position and id, as a user tap would; that
        // should start the detail page.
        list.performItemClick(list.getChildAt(first), first, list.getAdapter().getItemId(first));
        GSCommonActivity detail = s.startedPage();
        ListView rows = awaitRows(detail, R.id.challenge_detailview_list);
        String shown = ProfileTestSupport.texts(rows).toString();
        assertTrue(shown, shown.contains("外滩夜景打卡") && shown.contains("在外滩拍一张夜景。")
                && shown.contains("12人挑战") && shown.contains("小明: 夜景很美"));
    }

    @Test
    public void aMissionTheServerDoesNotKnowShowsTheErrorView() throws Exception {
        GetChallengeMissionDetailRequestModel model = new GetChallengeMissionDetailRequestModel();
        // An id the server has no mission for, so the detail request should fail.
        model.ChallengeMissionId = 999;
        Bundle args = GSChallengeMissionDetailFragment.newInstance(model).getArguments();
        GSCommonActivity.start(caller, GSChallengeMissionDetailFragment.class, args);
        GSCommonActivity detail = s.startedPage();
        final com.android.ctrip.gs.ui.common.GSFrameLayout4Loading loading =
                (com.android.ctrip.gs.ui.common.GSFrameLayout4Loading) detail.findViewById(R.id.challenge_detailview_loading);
        // Passes once the view the loading frame keeps for TYPE_ERROR exists and is visible.
        s.await(new Callable<Boolean>() {
            public Boolean call() {
                View error = loading.stateViews.get(com.android.ctrip.gs.ui.common.GSFrameLayout4Loading.TYPE_ERROR);
                return error != null && error.getVisibility() == View.VISIBLE;
            }
        });
        // The failed load leaves the detail list's adapter with no rows.
        assertEquals(0, ((ListView) detail.findViewById(R.id.challenge_detailview_list)).getAdapter().getCount());
    }
}
