/*
 * Tests the version check's update prompt, the forced-update progress dialog, the in-app APK
 * download and the download service's notification, against a local content server. setUp clears
 * the "sp_isshow_update" preference so each test starts as if no prompt had been shown, and builds
 * a host activity for the dialogs. Background results are awaited with awaitMain, and work queued
 * on the main thread is run by idling its looper before views are checked.
 */
package com.android.ctrip.gs.ui.updata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.content.ContentServerSetup.awaitMain;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.common.GSPreferencesHelper;
import gs.business.view.widget.dialog.GSDialogWithOneBtn;
import gs.business.view.widget.dialog.GSDialogWithTwoBtn;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/**
 * The version check and its update prompt (optional: two buttons, shown once), the
 * update download service with its notification.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private Application app;
    private GSContentServer server;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = ContentServerSetup.pointAppAtContentServer(app);
        // Clearing the flag lets the first check in newerVersionIsOfferedOnce show its prompt;
        // showing it sets the flag back to true.
        GSPreferencesHelper.getInstance(app).putBoolean("sp_isshow_update", false);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void newerVersionIsOfferedOnce() throws Exception {
        GSCheckVersion.checkVersion(host);
        // The check answers asynchronously, so the test waits for the dialog tagged "updata" to be
        // added to the host.
        awaitMain(() -> host.getSupportFragmentManager().findFragmentByTag("updata") != null);

        assertTrue(host.getSupportFragmentManager().findFragmentByTag("updata") instanceof GSDialogWithTwoBtn);
        assertTrue(GSPreferencesHelper.getInstance(app).getBoolean("sp_isshow_update", false));

        FragmentActivity next = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A second check from a new host: waiting for a second recorded request shows it was
        // asked, idling runs its answer, and the set flag must keep any dialog from appearing.
        GSCheckVersion.checkVersion(next);
        awaitMain(() -> server.received.size() >= 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(next.getSupportFragmentManager().findFragmentByTag("updata"));
    }

    @Test
    public void forcedUpdateHasOneButton() {
        // Passing true is expected to give the one-button dialog rather than the optional
        // two-button prompt.
        GSCheckVersion.showUpdateDialog(host, true, "必须更新", server.host() + "/img/app.apk");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(host.getSupportFragmentManager().findFragmentByTag("updata") instanceof GSDialogWithOneBtn);
    }

    @Test
    public void forcedUpdateDialogShowsTheDownloadProgress() {
        DownloadInstall install = new DownloadInstall(host, "", "", 0);
        install.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // Progress 40 sets the bar to 40 and the count text to the same number followed by a
        // percent sign.
        install.updateProgress(40);

        View dialog = host.getSupportFragmentManager().findFragmentByTag("").getView();
        ProgressBar bar = (ProgressBar) dialog.findViewById(R.id.progressbar);
        assertTrue(bar.isShown());
        assertEquals(40, bar.getProgress());
        TextView count = (TextView) dialog.findViewById(R.id.progressCount_text);
        assertTrue(count.isShown());
        assertEquals("正在下载新版本 ：40%", count.getText().toString());
    }

    @Test
    public void forcedUpdateDownloadsIntoTheAppsOwnFolder() {
        // the download runs at once; its result (install and exit) stays queued on the main thread
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        new UpdateDownloadListener(host, server.host() + "/files/app-latest.apk").doPositiveClick();

        // The APK lands in the app's files folder, and no copy is written to external storage.
        assertTrue(new File(app.getFilesDir(), "gs_android.apk").length() > 0);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "gs_android.apk").exists());
    }

    @Test
    public void downloadServiceShowsItsProgressAndFinishes() throws Exception {
        // the address the version check answers with (the seed's DownLoadUrl)
        Intent start = new Intent(app, DownloadServices.class).putExtra("urlPath", server.host() + "/files/app-latest.apk");
        // Start id 1 is passed here, and the service's notification is read below under id 1.
        DownloadServices service = Robolectric.buildService(DownloadServices.class, start).create().startCommand(0, 1).get();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(1);
        assertNotNull(shown);
        // The notification gains FLAG_AUTO_CANCEL when the download ends, so that flag marks
        // completion.
        awaitMain(() -> (shadowOf(manager).getNotification(1).flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent install = shadowOf(shadowOf(manager).getNotification(1).contentIntent).getSavedIntent();
        // The tap intent is typed as an Android package archive, so it opens the installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(service.downloadThread.getApkFile().length() > 0);
        // kept in the app's own folder, and the installer is let read it
        assertEquals(app.getFilesDir(), service.downloadThread.getApkFile().getParentFile());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The content URI in the intent streams as many bytes as the downloaded file holds, so it
        // points at that file.
        assertEquals(service.downloadThread.getApkFile().length(), app.getContentResolver().openInputStream(install.getData()).available());
        // The custom contentView is inflated to read the status text it shows.
        View shownText = shadowOf(manager).getNotification(1).contentView.apply(app, null).findViewById(R.id.downloadntf_text);
        assertEquals("下载完成，请点击安装！", ((TextView) shownText).getText().toString());
    }

    @Test
    public void failedDownloadIsReported() throws Exception {
        // An address that serves no file, so the download fails.
        Intent start = new Intent(app, DownloadServices.class).putExtra("urlPath", "http://127.0.0.1:9/none.apk");
        Robolectric.buildService(DownloadServices.class, start).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        awaitMain(() -> (shadowOf(manager).getNotification(1).flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent open = shadowOf(shadowOf(manager).getNotification(1).contentIntent).getSavedIntent();
        // On failure, tapping the notification opens the main activity instead of an installer.
        assertEquals("com.android.ctrip.gs.ui.GSMainActivity", open.getComponent().getClassName());
    }

    /** Restarted by the system after its process was killed, the service gets no intent and stops. */
    @Test
    public void aRestartWithoutAnIntentStopsTheService() throws Exception {
        DownloadServices service = Robolectric.buildService(DownloadServices.class).create().get();
        // A null intent makes onStartCommand return START_NOT_STICKY and stop the service itself,
        // so the system will not restart it again.
        assertEquals(android.app.Service.START_NOT_STICKY, service.onStartCommand(null, 0, 1));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
