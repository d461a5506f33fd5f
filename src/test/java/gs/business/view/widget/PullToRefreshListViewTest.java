package gs.business.view.widget;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import gs.business.view.widget.pulltorefresh.PullToRefreshBase;
import gs.business.view.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshListViewTest {

    private PullToRefreshListView list;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new PullToRefreshListView(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("Paris", "Kyoto", "Lima")));
        list.setOnPullDownRefreshListener(new PullToRefreshBase.OnPullDownRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshes++;
            }
        });
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    private String header() {
        return ((TextView) list.getChildAt(0)).getText().toString();
    }

    private int headerHeight() {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(0).getHeight();
    }

    @Test
    public void pullDownFarEnoughRefreshesOnceUntilComplete() {
        assertEquals("idle, the header takes no room", 0, headerHeight());
        drag(20, 60);
        assertEquals("a short pull goes back", 0, refreshes);

        drag(20, 320);
        assertEquals(1, refreshes);
        assertTrue(list.isRefreshing());
        assertEquals("正在刷新...", header());
        assertTrue(headerHeight() > 0);

        drag(20, 320);
        assertEquals("no second refresh while one runs", 1, refreshes);

        list.onRefreshComplete();
        assertFalse(list.isRefreshing());
        assertEquals(0, headerHeight());
        drag(20, 320);
        assertEquals(2, refreshes);
    }

    @Test
    public void reachingTheEndLoadsMoreUntilNoMoreData() {
        list.setOnPullUpRefreshListener(new PullToRefreshBase.OnPullUpRefreshListener<ListView>() {
            @Override
            public void onPullUpRefresh(PullToRefreshBase<ListView> refreshView) {
                loads++;
            }
        });
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("all rows fit, so the end is reached at once", 1, loads);

        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no second load while one runs", 1, loads);

        list.enableLoadMore();
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a page with more to come ends the load, so the end loads the next", 2, loads);

        list.showNoMoreData();
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, loads);
        TextView footer = (TextView) list.getChildAt(list.getChildCount() - 1);
        assertEquals("没有更多了", footer.getText().toString());
    }
}
