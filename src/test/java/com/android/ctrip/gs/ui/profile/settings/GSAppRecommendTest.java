/*
 * Tests the recommended-apps page as settings opens it. An EventBus StartFragment call makes a
 * bare activity start an intent, and that intent builds the GSCommonActivity that hosts the page.
 * The test checks the list, moves the expanded description from one row to another and reads the
 * intent a download button starts.
 */
package com.android.ctrip.gs.ui.profile.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;

import gs.business.common.eventbus.EventBus;
import gs.business.view.GSCommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Recommended apps, opened as the settings screen opens it: the fixed list, a description
 * expanded and folded again, and a download opened as a link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GSApplication.class)
public class GSAppRecommendTest {

    @Test
    public void theListShowsTheAppsAndADownloadOpensTheAppsLink() {
        FragmentActivity settings = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EventBus.getDefault().StartFragment(GSAppRecommend.class, settings, null);
        // The intent started for the page is read off the caller and replayed to build the real
        // host activity.
        Intent next = shadowOf(settings).getNextStartedActivity();
        GSCommonActivity page = Robolectric.buildActivity(GSCommonActivity.class, next).setup().get();

        ListView list = (ListView) page.findViewById(R.id.app_recommend_listview);
        // Robolectric lays out no list items on its own; populateItems creates the child views
        // read below.
        shadowOf(list).populateItems();
        // Five entries in the fixed list.
        assertEquals(5, list.getAdapter().getCount());
        View first = list.getChildAt(0);
        assertEquals("悦途出游", ((TextView) first.findViewById(R.id.app_name)).getText().toString());

        TextView more = (TextView) first.findViewById(R.id.app_description_more);
        assertEquals("更多", more.getText().toString());
        more.performClick();
        assertEquals(View.GONE, more.getVisibility());
        // Expanding sets maxLines to Integer.MAX_VALUE, meaning no limit, and hides that row's
        // more link.
        assertEquals(Integer.MAX_VALUE, ((TextView) first.findViewById(R.id.app_description)).getMaxLines());
        TextView secondMore = (TextView) list.getChildAt(1).findViewById(R.id.app_description_more);
        // Expanding the second row folds the first back to two lines and shows its more link
        // again, so the test expects one description open at a time.
        secondMore.performClick();
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals(2, ((TextView) first.findViewById(R.id.app_description)).getMaxLines());

        list.getChildAt(1).findViewById(R.id.app_download).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The download starts a view intent whose data ends with the app's apk file name.
        assertTrue(open.getDataString().endsWith("tieyou.apk"));
    }
}
