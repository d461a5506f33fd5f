/*
 * Tests GSCommonActivity.start, which hosts a fragment given by class with its arguments. Each
 * test starts it from a plain activity and builds the host from the intent that was started.
 * showsThePageAndBackGoesToItFirst finds PageFixtureFragment in android.R.id.content and checks
 * the title argument. It then presses back twice: the first press is taken by the page, whose
 * finish() returns true only the first time, and the second finishes the host. The rotation test
 * recreates the host first and checks that only one fragment exists.
 */
package gs.business.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GSCommonActivityTest {

    @Test
    public void startShowsThePageWithItsArgumentsAndBackGoesToThePageFirst() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("title", "Kyoto");
        // The fragment class and its arguments go into the intent started from caller.
        GSCommonActivity.start(caller, PageFixtureFragment.class, args);

        // Also checks that start launched GSCommonActivity itself and not the page directly.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(GSCommonActivity.class.getName(), intent.getComponent().getClassName());
        GSCommonActivity host = Robolectric.buildActivity(GSCommonActivity.class, intent).setup().get();

        showsThePageAndBackGoesToItFirst(host);
    }

    @Test
    public void afterRotationThePageIsShownOnceAndBackStillGoesToItFirst() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("title", "Kyoto");
        GSCommonActivity.start(caller, PageFixtureFragment.class, args);
        ActivityController<GSCommonActivity> controller = Robolectric.buildActivity(GSCommonActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();

        // recreate() destroys and rebuilds the activity as a configuration change does, restoring
        // the saved fragment state.
        GSCommonActivity host = controller.recreate().get();

        // Exactly one fragment: the page restored after recreation must not be added a second
        // time.
        assertEquals(1, host.getSupportFragmentManager().getFragments().size());
        showsThePageAndBackGoesToItFirst(host);
    }

    /**
     * Shared assertions; backs is counted per fragment instance, so after recreation the count
     * starts again at zero.
     */
    private static void showsThePageAndBackGoesToItFirst(GSCommonActivity host) {
        PageFixtureFragment page = (PageFixtureFragment) host.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        assertEquals("Kyoto", ((TextView) page.getView()).getText().toString());

        host.onBackPressed();
        // First back: the page's finish() returns true, so the host stays open.
        assertFalse(host.isFinishing());
        host.onBackPressed();
        // Second back: finish() returns false, so the host finishes.
        assertTrue(host.isFinishing());
    }
}
