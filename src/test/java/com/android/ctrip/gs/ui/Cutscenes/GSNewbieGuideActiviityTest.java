package com.android.ctrip.gs.ui.Cutscenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.GSMainActivity;
import com.android.ctrip.gs.ui.ScreenTestSupport;

import gs.business.common.GSPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The first-run cutscene guide (an other-version screen nothing starts), started as an
 * activity (it needs no server data): three pages, the shown one's dot lit, marked as seen, "start" leads to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GSNewbieGuideActiviityTest {

    @Test
    public void threePagesTheShownDotLitAndStartOpensTheMainScreen() throws Exception {
        GSNewbieGuideActiviity guide = Robolectric.buildActivity(GSNewbieGuideActiviity.class).setup().get();
        assertTrue(GSPreferencesHelper.getInstance(guide).getBoolean("sp_isshow_guide", false));
        ScreenTestSupport.awaitText(guide.getWindow().getDecorView(), "60个热门国家速览");
        GSCutscenesFragment first = (GSCutscenesFragment) guide.pages.get(0);
        // the title and the start button are on the screen, and the button says what it does
        assertTrue(first.getView().findViewById(R.id.animation_text_big).getGlobalVisibleRect(new Rect()));
        assertTrue(first.startAppText.getGlobalVisibleRect(new Rect()));
        assertEquals("立即体验", first.startAppText.getText().toString());
        assertEquals(3, guide.pointViews.size());
        // the dot row is on the screen under the pages, each dot with a height
        assertTrue(guide.pointViews.get(2).getGlobalVisibleRect(new Rect()));

        ViewPager pager = (ViewPager) guide.findViewById(R.id.dest_guide_pager);
        pager.setCurrentItem(2);
        assertEquals(R.drawable.c_point_y, shadowOf(guide.pointViews.get(2).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.c_point_d, shadowOf(guide.pointViews.get(0).getDrawable()).getCreatedFromResId());

        ((GSCutscenesFragment) guide.pages.get(2)).startAppText.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(GSMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
