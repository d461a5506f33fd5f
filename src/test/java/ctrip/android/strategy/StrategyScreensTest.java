package ctrip.android.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.strategy.app.AppContextHolder;
import ctrip.android.strategy.download.GSPicDownLoadService;
import ctrip.foundation.FoundationContextHolder;
import gs.business.view.GSCommonActivity;
import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StrategyScreensTest {

    private Application app;
    private GSContentServer server;
    private ServiceController<GSPicDownLoadService> downloads;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(app);
        FoundationContextHolder.context = app;
        server = ContentServerSetup.pointAppAtContentServer(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        downloads = Robolectric.buildService(GSPicDownLoadService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GSPicDownLoadService.class),
                downloads.get().onBind(new Intent(app, GSPicDownLoadService.class)));
    }

    @After
    public void tearDown() {
        downloads.destroy();
        server.stop();
    }

    /** The texts of the visible text views, once the window is laid out at phone size. */
    static List<String> visibleTexts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private Intent awaitStarted(final Activity from) throws Exception {
        ContentServerSetup.awaitMain(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void aDestinationsGuideOpensOnItsContentsPage() throws Exception {
        FragmentActivity destination = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        new StrategyLauncher().openStrategyById(destination, 1, "北京");
        Intent contents = awaitStarted(destination);

        assertEquals(GSCommonActivity.class.getName(), contents.getComponent().getClassName());
        final GSCommonActivity page = Robolectric.buildActivity(GSCommonActivity.class, contents).setup().get();
        ContentServerSetup.awaitMain(() -> visibleTexts(page).contains("必去景点"));
        List<String> texts = visibleTexts(page);
        assertTrue(texts.toString(), texts.contains("北京口袋书口袋攻略"));
        assertTrue(texts.toString(), texts.contains("北京概况"));
        assertTrue(texts.toString(), texts.contains("特色美食"));
        assertNotNull(server.lastRequest("getcywikiinfobydistrictids"));
    }
}
