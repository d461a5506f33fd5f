/*
 * Tests GSTitleView inside a plain activity, recording clicks in order in a list. The right button
 * starts hidden; once a listener is set it shows a default word and passes clicks to that
 * listener. A left listener takes the back button's click, so the activity stays open. With the
 * listener cleared, back finishes the activity. The title text and the click order are checked at
 * the end.
 */
package gs.business.view.widget;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GSTitleViewTest {

    @Test
    public void backGoesBackUnlessThePageTakesItAndTheRightButtonCallsItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GSTitleView title = new GSTitleView(activity);
        activity.setContentView(title);
        title.setTitle("目的地");
        final List<String> clicks = new ArrayList<String>();

        // The right button's text view is child 1 of the right view.
        TextView right = (TextView) ((ViewGroup) title.getRightView()).getChildAt(1);
        // Hidden until a right listener is set.
        assertEquals(View.GONE, right.getVisibility());
        title.setOnRightBtnClickListener(new GSTitleView.OnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View view) {
                clicks.add("right");
            }
        });
        // with neither icon nor text of its own the button shows a word, laid out or not
        assertTrue(right.isShown());
        assertEquals("确定", right.getText().toString());
        right.performClick();

        title.setOnLeftBtnClickListener(new GSTitleView.OnLeftBtnClickListener() {
            @Override
            public void onLeftBtnClick(View view) {
                clicks.add("left");
            }
        });
        title.getBackButton().performClick();
        // With a left listener set, back calls it instead of finishing the activity.
        assertFalse(activity.isFinishing());

        // With the listener cleared, back falls through to finishing the activity.
        title.setOnLeftBtnClickListener(null);
        title.getBackButton().performClick();
        assertTrue(activity.isFinishing());
        assertEquals("目的地", title.getTitle().toString());
        // Only the right click and the first back click were recorded, in that order.
        assertEquals("[right, left]", clicks.toString());
    }
}
