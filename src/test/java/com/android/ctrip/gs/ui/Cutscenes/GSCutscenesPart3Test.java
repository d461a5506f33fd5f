package com.android.ctrip.gs.ui.Cutscenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.GSMainActivity;
import com.android.ctrip.gs.ui.ScreenTestSupport;

import gs.business.view.GSCommonActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The other version's rocket page of the first-run guide (GSCutscenesPart3, which nothing
 * opens), started as a page of GSCommonActivity and played as the guide's pager plays a page:
 * the stars and the text come in, and a tap on the rocket launches it into the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GSCutscenesPart3Test {

    @Test
    public void starsAndTextComeInAndTheRocketLeadsToTheMainScreen() throws Exception {
        GSCommonActivity page = ScreenTestSupport.openPage(GSCutscenesPart3.class, new Bundle());
        GSCutscenesPart3 part3 = (GSCutscenesPart3) page.getSupportFragmentManager().getFragments().get(0);
        part3.playAnimation(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(View.VISIBLE, page.findViewById(R.id.part3_star_gary4).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.part3_text_imageview).getVisibility());
        assertTrue(ScreenTestSupport.shows(page.getWindow().getDecorView(), "立即体验"));

        part3.rocket.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(GSMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
