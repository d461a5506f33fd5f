package com.ctrip.gs.note.features.reading.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.android.ctrip.gs.ui.profile.ProfileTestSupport;
import com.ctrip.gs.note.R;

import gs.business.view.GSCommonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The micro-note feed (an other-version screen nothing opens), started through its own
 * TinyTravelNoteFragment.start: the stand-in's notes are listed, and a like of the signed-in
 * user reaches the stand-in and shows on the row.
 */
@RunWith(RobolectricTestRunner.class)
public class TinyTravelNoteFragmentTest {

    private ProfileTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new ProfileTestSupport(RuntimeEnvironment.getApplication());
        support.storeSession("U1002", "AUTH-1002", "鲍勃");
    }

    @After
    public void tearDown() throws Exception {
        support.stop();
    }

    @Test
    public void notesListedAndALikeReachesTheServer() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TinyTravelNoteFragment.start(caller);
        GSCommonActivity page = ScreenTestSupport.startNext(caller, GSCommonActivity.class);
        ScreenTestSupport.awaitText(page.getWindow().getDecorView(), "三亚微游记");

        ListView list = ((ListView) page.findViewById(R.id.mPullRefreshListView));
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertTrue(ScreenTestSupport.shows(row, "三亚微游记") && row.getHeight() > 0);
        row.findViewById(R.id.like).performClick();
        ScreenTestSupport.awaitText(row, "1人赞");
        assertEquals(3009, support.content.lastRequest("addlike").get("BusinessId").getAsLong());
    }
}
