/*
 * Drives GSImageDisplayActivity under Robolectric. A plain caller activity launches the viewer
 * through startWithImageList with a JSON image list and a start index, and the intent it records
 * is then used to build the viewer. The first test checks the page count, that the caption fields
 * follow the selected page, and that back hands the last index to the caller. The second signs a
 * user in against a local content server and checks that liking an image sends exactly one addlike
 * request and updates that image's model. setUp prepares the context holder and the image loader
 * singleton before each test.
 */
package gs.business.common.imageviewer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import ctrip.business.login.businessmodel.UserInfoViewModel;
import ctrip.business.login.cache.CTLoginSessionCache;
import ctrip.business.login.config.CTLoginConfig;

import com.google.gson.JsonObject;

import gs.business.R;
import gs.business.model.db.GSDBManager;
import gs.business.utils.GSContextHolder;
import gs.business.view.widget.GSZoomViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GSImageDisplayActivityTest {

    /**
     * Three entries, so a start index of 1 lands in the middle and paging to 2 reaches the last
     * one. Each entry's author and desc feed the two caption views, and its id is what a like
     * sends as the business id.
     */
    private static final String IMAGES = "["
            + "{\"url\":\"http://127.0.0.1/img/1.jpg\",\"author\":\"Lin\",\"desc\":\"West Lake at dawn\",\"id\":1},"
            + "{\"url\":\"http://127.0.0.1/img/2.jpg\",\"author\":\"Mei\",\"desc\":\"Broken Bridge\",\"id\":2},"
            + "{\"url\":\"http://127.0.0.1/img/3.jpg\",\"author\":\"Zhou\",\"desc\":\"Leifeng Pagoda\",\"id\":3}]";

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        GSContextHolder.setContext(app);
        // The image loader is a process-wide singleton that outlives a single test, so it is
        // initialised only when no earlier test has done so.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        }
    }

    /**
     * Reads the current text of a TextView by id; the cast fails if the id names a view of another
     * type.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheGivenImagesAndPagesBetweenThem() {
        // The started plain Activity serves only as the caller. Robolectric records the launch on
        // its shadow instead of starting anything, and getNextStartedActivity hands that intent
        // back.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GSImageDisplayActivity.startWithImageList(caller, 1, IMAGES);
        Intent intent = shadowOf(caller).getNextStartedActivity();

        GSImageDisplayActivity viewer = Robolectric.buildActivity(GSImageDisplayActivity.class, intent).setup().get();
        // Idling the main looper runs posted work such as pager layout, so the captions already
        // show index 1 when they are read.
        shadowOf(Looper.getMainLooper()).idle();

        GSZoomViewPager pager = (GSZoomViewPager) viewer.findViewById(R.id.image_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Mei", text(viewer, R.id.img_name));
        assertEquals("Broken Bridge", text(viewer, R.id.img_desp));

        // Moving to page 2 and idling lets the page-change handling rewrite both captions before
        // they are checked.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Zhou", text(viewer, R.id.img_name));
        assertEquals("Leifeng Pagoda", text(viewer, R.id.img_desp));

        // Back is expected to finish the viewer with a result intent holding the page last shown
        // (2). The -1 default would surface if the extra were absent.
        viewer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(viewer.isFinishing());
        assertEquals(2, shadowOf(viewer).getResultIntent().getIntExtra(GSImageDisplayActivity.EXTRA_CURRENT_INDEX, -1));
    }

    @Test
    public void aSignedInUserLikesTheShownImageOnce() throws Exception {
        // The server is started here and stopped in finally, so a failed assertion does not leave
        // it running for later tests.
        final GSContentServer server = ContentServerSetup.pointAppAtContentServer(RuntimeEnvironment.getApplication());
        try {
            // The user is saved with an id and an authentication value, and the login cache is set
            // to member login, so the viewer treats the like as coming from a signed-in member.
            UserInfoViewModel user = new UserInfoViewModel();
            user.userID = "U-like";
            user.authentication = "auth-like";
            GSDBManager.getInstance().saveUserInfo(user);
            CTLoginSessionCache.getInstance(RuntimeEnvironment.getApplication()).setLoginStatus(CTLoginConfig.LoginStatusEnum.MemberLogin);

            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            // A single image with id 3001, so the request body's BusinessId can be matched to it.
            GSImageDisplayActivity.startWithImageList(caller, 0,
                    "[{\"url\":\"http://127.0.0.1/img/9.jpg\",\"author\":\"Lin\",\"desc\":\"Palace\",\"id\":3001}]");
            final GSImageDisplayActivity viewer = Robolectric.buildActivity(GSImageDisplayActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup().get();

            viewer.findViewById(R.id.fav_lt).performClick();
            // Waits through awaitMain until the image's isLike flag is true, meaning the like
            // response has been handled on the main thread.
            ContentServerSetup.awaitMain(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return viewer.images.get(0).isLike;
                }
            });

            JsonObject sent = server.lastRequest("addlike");
            assertNotNull(sent);
            assertEquals(3001, sent.get("BusinessId").getAsLong());
            assertEquals(1, viewer.images.get(0).likeCount);

            // A second click on an already liked image must not send anything. Idling before
            // counting gives any such request the chance to be queued.
            viewer.findViewById(R.id.fav_lt).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("no second like is sent", 1, countRequests(server, "addlike"));
        } finally {
            server.stop();
        }
    }

    /**
     * Counts received requests whose path ends with the endpoint. Only the path is lowercased, so
     * the endpoint must be passed in lower case: "addlike" matches a path ending in AddLike, but
     * "AddLike" would match nothing.
     */
    private static int countRequests(GSContentServer server, String endpoint) {
        int n = 0;
        for (JsonObject r : server.received) {
            if (r.get("path").getAsString().toLowerCase().endsWith(endpoint)) {
                n++;
            }
        }
        return n;
    }
}
