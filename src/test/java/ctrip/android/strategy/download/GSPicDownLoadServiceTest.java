/*
 * Exercises the guide download service end to end under Robolectric. setUp creates the service,
 * hands its binder to the shadow application so a bind from PicDownLoadServiceConnector reaches
 * it, and subscribes the test to the event bus, so each GSStrategyModel the service posts lands in
 * progress. Tests start downloads through the connector, then wait on the main looper until a
 * posted model for the guide shows the expected status. Two tests hold AsyncTask work in a list
 * instead of running it, so a network switch can arrive while a guide is still queued. tearDown
 * undoes the subscription, destroys the service and empties its static task maps.
 */
package ctrip.android.strategy.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.strategy.app.AppContextHolder;
import ctrip.android.strategy.model.entity.OneCategoryEntity;
import ctrip.android.strategy.util.GSNetworkSwitch;
import ctrip.android.strategy.util.GSStrategyHelper;
import ctrip.android.strategy.util.PicDownLoadServiceConnector;
import ctrip.android.strategy.util.StrategyDownloadHelper;
import ctrip.android.strategy.util.StrategyFileUtil;
import ctrip.foundation.FoundationContextHolder;
import gs.business.common.eventbus.EventBus;
import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GSPicDownLoadServiceTest {

    private GSContentServer server;
    private ServiceController<GSPicDownLoadService> controller;
    /**
     * Models posted by the service, in arrival order. onEventMainThread fills the list, and done
     * and awaitStatus read it.
     */
    private final List<GSStrategyModel> progress = new ArrayList<GSStrategyModel>();

    /** Receives the progress the service posts, as the guide screens do. */
    public void onEventMainThread(GSStrategyModel model) {
        progress.add(model);
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(app);
        FoundationContextHolder.context = app;
        server = ContentServerSetup.pointAppAtContentServer(app);
        controller = Robolectric.buildService(GSPicDownLoadService.class).create();
        // Maps the service's component to the binder of the service already created, so
        // bindService from the connector reaches this instance rather than finding no service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GSPicDownLoadService.class),
                controller.get().onBind(new Intent(app, GSPicDownLoadService.class)));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        controller.destroy();
        // The service keeps its tasks in static maps; a guide left there would read as queued.
        GSPicDownLoadService.mTaskMap.clear();
        GSPicDownLoadService.mTaskModelMap.clear();
        server.stop();
    }

    /**
     * Builds a guide whose URLs point at the test server. For id 1 the JSON is at host +
     * "/files/wiki-1.json", the image at host + "/img/wiki-1.png", and JsonHash is "h1".
     */
    private GSStrategyModel guide(int id) {
        GSStrategyModel model = new GSStrategyModel();
        model.cyDestinationId = id;
        model.NameZhCn = "北京";
        model.JsonUrl = server.host() + "/files/wiki-" + id + ".json";
        model.ImageUrl = server.host() + "/img/wiki-" + id + ".png";
        model.JsonHash = "h" + id;
        return model;
    }

    /**
     * Blocks until the service has posted a non-downloading model for id, then returns that model.
     */
    private GSStrategyModel awaitDone(final long id) throws Exception {
        ContentServerSetup.awaitMain(() -> done(id) != null);
        return done(id);
    }

    /**
     * Returns the first posted model for id whose status is anything but isDownLoading. It returns
     * null while only in-progress updates have arrived.
     */
    private GSStrategyModel done(long id) {
        for (GSStrategyModel model : progress) {
            if (model.cyDestinationId == id && model.downLoadStatus != GSStrategyModel.GSStrategyDownLoadStatus.isDownLoading) {
                return model;
            }
        }
        return null;
    }

    @Test
    public void aGuideIsDownloadedWithItsPicturesAndStaysReadableOffline() throws Exception {
        final GSStrategyModel model = guide(1);
        // Bound and started the way the contents page does it.
        new PicDownLoadServiceConnector(RuntimeEnvironment.getApplication(), new PicDownLoadServiceConnector.BinderListener() {
            @Override
            public void onConnected(StrategyDownloadHelper helper) {
                helper.startDownload(model);
            }
        });

        // In-progress updates are skipped, so this is the first outcome the service reports for
        // guide 1.
        GSStrategyModel result = awaitDone(1);

        assertEquals(GSStrategyModel.GSStrategyDownLoadStatus.AllDownLoad, result.downLoadStatus);
        assertEquals(100, result.progress);
        // StrategyFileUtil keeps its own progress record for the guide, separate from the posted
        // model, and both must read 100.
        assertEquals(100, StrategyFileUtil.getProgress(1));
        // The server is stopped before the cache is read, so the checks below pass only from what
        // the download stored on disk.
        server.stop();
        JSONArray stored = StrategyFileUtil.readJsonArrayCache("1", model.JsonUrl);
        assertNotNull(stored);
        ArrayList<OneCategoryEntity> categories = GSStrategyHelper.formatJson(stored);
        // Index 1 is the second category that formatJson builds from the stored array. Its first
        // page's first child is checked as well.
        assertEquals("景点", categories.get(1).catalog_name);
        assertEquals("故宫", categories.get(1).pages.get(0).children.get(0).title);
        List<StrategyFileUtil.PhotoInfo> photos = StrategyFileUtil.collectPhotoUrls(model.JsonUrl, "1");
        // The stored JSON refers to three photos. Each must exist in the cache directory under the
        // name toFileName derives from its URL.
        assertEquals(3, photos.size());
        for (StrategyFileUtil.PhotoInfo photo : photos) {
            assertTrue(photo.url, new File(StrategyFileUtil.getCacheDir() + StrategyFileUtil.toFileName(photo.url)).exists());
        }
    }

    @Test
    public void aGuideWhoseFileIsMissingFailsAndIsNotStored() throws Exception {
        final GSStrategyModel model = guide(9);
        new PicDownLoadServiceConnector(RuntimeEnvironment.getApplication(), new PicDownLoadServiceConnector.BinderListener() {
            @Override
            public void onConnected(StrategyDownloadHelper helper) {
                helper.startDownload(model);
            }
        });

        // Failure uses the same wait: the first non-downloading status for guide 9 is expected to
        // be Pause.
        GSStrategyModel result = awaitDone(9);

        assertEquals(GSStrategyModel.GSStrategyDownLoadStatus.Pause, result.downLoadStatus);
        // A value below 100 means the guide is not recorded as fully stored.
        assertTrue(StrategyFileUtil.getProgress(9) < 100);
    }

    /** Starts a guide the way the guide list does (its JSON first, then the service). */
    private void start(final GSStrategyModel model) {
        // Lambda form of the listener that the first two tests write out as an anonymous class.
        new PicDownLoadServiceConnector(RuntimeEnvironment.getApplication(), helper -> helper.startDownload(model));
    }

    /**
     * Unlike done, this matches one given status, and any earlier posted model counts. A status
     * seen once therefore satisfies the wait even if later models differ.
     */
    private void awaitStatus(final long id, final GSStrategyModel.GSStrategyDownLoadStatus status) throws Exception {
        ContentServerSetup.awaitMain(() -> {
            for (GSStrategyModel model : progress) {
                if (model.cyDestinationId == id && model.downLoadStatus == status) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Wi-Fi gives way to mobile data while guide 1 is queued to run: guide 1 is paused and requeued. */
    private List<Runnable> guideOnePausedByMobileData() throws Exception {
        final List<Runnable> held = new ArrayList<Runnable>();
        // AsyncTask work is added to held instead of executing, so guide 1 stays queued and does
        // no download until a test runs it.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        start(guide(1));
        // One held runnable means guide 1's task has been submitted.
        ContentServerSetup.awaitMain(() -> held.size() == 1);
        // Posted on the bus the way the network receiver announces it. The next line waits for the
        // service to answer by pausing guide 1.
        EventBus.getDefault().post(GSNetworkSwitch.WIFI_TO_MOBILE);
        awaitStatus(1, GSStrategyModel.GSStrategyDownLoadStatus.Pause);
        return held;
    }

    @Test
    public void aGuideStartedAfterWifiGaveWayToMobileDataIsDownloaded() throws Exception {
        final List<Runnable> held = guideOnePausedByMobileData();
        start(guide(2));
        // Guide 2's task is held too. held[0] is guide 1's paused task and held[1] is guide 2's.
        ContentServerSetup.awaitMain(() -> held.size() == 2);
        // Restores normal AsyncTask execution, so later work is no longer held.
        ShadowPausedAsyncTask.reset();
        for (Runnable task : held) {
            // Each held task runs on its own thread, so guide 2 must finish while guide 1's paused
            // task runs alongside it.
            new Thread(task).start();
        }
        awaitStatus(2, GSStrategyModel.GSStrategyDownLoadStatus.AllDownLoad);
    }

    @Test
    public void aGuidePausedByMobileDataIsDownloadedWhenTheUserGoesOn() throws Exception {
        guideOnePausedByMobileData();
        // The held task from the helper is never run, so only the restart below can finish guide
        // 1.
        ShadowPausedAsyncTask.reset();
        // The non-Wi-Fi dialog's "go on" starts the same guide again.
        start(guide(1));
        awaitStatus(1, GSStrategyModel.GSStrategyDownLoadStatus.AllDownLoad);
    }
}
