/*
 * Robolectric tests of the application's start. They read the state that onCreate leaves in static
 * holders. They run startBackgroundWork against the local content server and wait until its
 * requests arrive. They also drive HotfixManager.init with a patch file the test writes, or after
 * it deletes that file, then read the hotfix log. requests filters the server's recorded requests
 * by their last path segment, and read loads a file as UTF-8.
 */
package com.android.ctrip.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.content.ContentServerSetup.awaitMain;

import android.content.Intent;

import com.android.ctrip.gs.ui.dest.home.country.GSCountryInforHelper;
import com.android.ctrip.gs.ui.hotfix.HotPatchFileUtil;
import com.android.ctrip.gs.ui.hotfix.HotfixManager;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import ctrip.android.pushsdk.PushService;
import ctrip.foundation.FoundationContextHolder;

import gs.business.common.GSPreferencesHelper;
import gs.business.common.bus.BusinessBus;
import gs.business.model.GSModelDefines;
import gs.business.utils.GSContextHolder;
import gs.business.utils.GSShareHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/**
 * The app process start (GSApplication.onCreate), its background work, the local hot
 * patch it applies at start.
 */
@RunWith(RobolectricTestRunner.class)
public class GSApplicationTest {

    @Test
    public void onCreateSetsUpWhatTheAppRunsOn() {
        GSApplication app = (GSApplication) RuntimeEnvironment.getApplication();

        // Robolectric has already run onCreate when it hands out the application, so these checks
        // see its result.
        assertSame(app, GSApplication.getInstance());
        assertSame(app, GSContextHolder.context);
        assertSame(app, FoundationContextHolder.context);
        assertTrue(ImageLoader.getInstance().isInited());
        // debug_mode comes from the manifest meta-data: a user's app is no debug build
        assertFalse(GSModelDefines.debugMode);
        assertNotNull(BusinessBus.find("NoteBusObject/WriteStoryActivity"));
        // the hidden share keys are not decoded here: the decrypt fails and the ids stay unset
        assertNull(GSShareHelper.weixinAppId);
        assertNull(GSShareHelper.qqAppId);
    }

    @Test
    public void backgroundWorkLoadsFlagsAndRegistersTheClientForPush() throws Exception {
        GSApplication app = (GSApplication) RuntimeEnvironment.getApplication();
        final GSContentServer server = ContentServerSetup.pointAppAtContentServer(app);

        // Called after the server address is set, so the background requests reach the test
        // server.
        app.startBackgroundWork();

        // the client token of the background task and the push client id are both reported
        awaitMain(() -> GSCountryInforHelper.getFlagRes(78) != 0
                && requests(server, "InsertAppClientTokenInfo").size() == 2);
        // Countries 78 and 1 map to their flag drawables; an id with no flag gives 0.
        assertEquals(R.drawable.country_flag_78, GSCountryInforHelper.getFlagRes(78));
        assertEquals(R.drawable.country_flag_1, GSCountryInforHelper.getFlagRes(1));
        assertEquals(0, GSCountryInforHelper.getFlagRes(999));
        String clientId = GSPreferencesHelper.getInstance(app).getString("clientId");
        assertFalse(clientId.isEmpty());
        // Wrapping the id in quotes makes it match a whole JSON string value rather than part of
        // another.
        assertTrue(requests(server, "InsertAppClientTokenInfo").toString().contains("\"" + clientId + "\""));
        // Robolectric records the push service start instead of running the service.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), service.getComponent().getClassName());
    }

    /**
     * Each recorded request is a JSON object with a path field; a match needs the slash before the
     * endpoint, so a path ending in /InsertAppClientTokenInfo counts.
     */
    private static List<JsonObject> requests(GSContentServer server, String endpoint) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : server.received) {
            if (r.get("path").getAsString().endsWith("/" + endpoint)) {
                found.add(r);
            }
        }
        return found;
    }

    @Test
    public void localPatchIsHandedToThePatchManagerAndLogged() throws Exception {
        File patch = new File(HotPatchFileUtil.getPatchFilePath());
        // A minimal zip holding only a PATCH.MF manifest line, written at the path
        // HotPatchFileUtil names.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(patch));
        zip.putNextEntry(new ZipEntry("PATCH.MF"));
        zip.write("Patch-Name: gs\n".getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();

        HotfixManager.getInstance().init();

        // init appends its steps to log.txt in the hotfix directory, including the app version and
        // the patch path it added.
        String log = read(new File(HotPatchFileUtil.getHotfixDirPath(), "log.txt"));
        assertTrue(log, log.contains("init:appVersion=3.0.1"));
        assertTrue(log, log.contains("addPatch,path=" + patch.getPath()));
    }

    @Test
    public void missingPatchIsLoggedAsAnError() throws Exception {
        // Makes sure no patch file exists; if it is already absent, delete simply returns false.
        new File(HotPatchFileUtil.getPatchFilePath()).delete();

        HotfixManager.getInstance().init();

        String log = read(new File(HotPatchFileUtil.getHotfixDirPath(), "log.txt"));
        // The missing file is logged with the exception's class name instead of being thrown out
        // of init.
        assertTrue(log, log.contains("addPatch,error"));
        assertTrue(log, log.contains("FileNotFoundException"));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
