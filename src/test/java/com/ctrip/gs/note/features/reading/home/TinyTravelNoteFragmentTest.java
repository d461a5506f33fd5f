package com.ctrip.gs.note.features.reading.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;

import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.android.ctrip.gs.ui.profile.ProfileTestSupport;
import com.android.ctrip.gs.ui.profile.homepage.MyCollection;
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
 * TinyTravelNoteFragment.start: the stand-in's notes are listed, a like of the signed-in user
 * reaches the stand-in and shows on the row, a collect is sent as a micro note's, a tap opens
 * the note, and a cancel in 我的收藏 removes it there.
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
    public void notesListedLikedCollectedAndOpened() throws Exception {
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

        // collected as a micro note (type 7), and a tap opens the note's page
        row.findViewById(R.id.collectLayout).performClick();
        ScreenTestSupport.await(() -> "收藏成功".equals(ScreenTestSupport.lastToast()), "the note collected");
        assertEquals(7, support.content.lastRequest("gscollectioninsert").get("CollectionTypeId").getAsLong());
        row.findViewById(R.id.titleName).performClick();
        String url = ScreenTestSupport.nextPage(page, "com.android.ctrip.gs.ui.common.GSWebFragment").getString("KEY_URL");
        assertTrue(url, url.contains("3009"));

        // cancelled in 我的收藏, the note leaves its notes list
        MyCollection.startFromOutside(page, null);
        GSCommonActivity mine = support.startedPage();
        final ListView notes = (ListView) mine.findViewById(com.android.ctrip.gs.R.id.collection_trNote_pull_refresh_list);
        // the tab is tapped once the page has loaded its notes
        ScreenTestSupport.await(() -> notes.getAdapter().getCount() > notes.getHeaderViewsCount() + notes.getFooterViewsCount(), "the notes loaded");
        mine.findViewById(com.android.ctrip.gs.R.id.collection_trNote).performClick();
        assertTrue(ProfileTestSupport.awaitRows(notes).contains("三亚微游记"));
        notes.getOnItemLongClickListener().onItemLongClick(notes, notes.getChildAt(notes.getHeaderViewsCount()), notes.getHeaderViewsCount(), 0);
        ProfileTestSupport.idle();
        ((DialogFragment) mine.getSupportFragmentManager().findFragmentByTag("DestConfirmDialog")).getView()
                .findViewById(com.android.ctrip.gs.R.id.right_btn).performClick();
        ScreenTestSupport.await(() -> ProfileTestSupport.rows(notes).isEmpty(), "the note gone from the list");
    }
}
