/*
 * Exercises the video features reached from the note editor: picking a video from a fake media
 * store, trimming and compressing it in VideoTrimActivity, recording with PressRecordView in
 * VideoRecordActivity, and opening VRVideoPlayer through the bus. Real MP4 files are written with
 * mp4parser, so a trimmed result can be measured by reading its track duration back. videoPicker
 * fills the fake video table and opens the picker for videos only from a FragmentActivity; results
 * and started intents are read and fed back through the activity shadows. setUp gives each test a
 * content server, and tearDown stops it.
 */
package com.ctrip.gs.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.content.ContentServerSetup.awaitMain;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.SurfaceView;
import android.widget.GridView;
import android.widget.ImageView;

import com.coremedia.iso.boxes.Container;
import com.ctrip.gs.note.MediaTestSupport;
import com.ctrip.gs.note.R;
import com.ctrip.gs.note.features.imagechoose.MultiSelectImageActivity;
import com.ctrip.gs.note.features.imagechoose.VideoRecordActivity;
import com.ctrip.gs.note.features.imagechoose.model.MediaModel;
import com.ctrip.gs.video.play.VRVideoPlayer;
import com.ctrip.gs.video.trim.VideoTrimActivity;
import com.ctrip.gs.video.view.VideoTrimmerViewV2;
import com.ctrip.gs.video.widget.PressRecordView;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.TextTrackImpl;

import gs.business.common.bus.BusinessBus;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/**
 * Video: recording with the hold-to-record button, trimming and compressing a chosen video
 * and the VR video player reached through its bus route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoTest {

    /**
     * The Robolectric application, used for file locations, permissions and media data sources;
     * set in setUp for each test.
     */
    private Application app;
    /**
     * Serves the remote address in the unreadable-video test; stopped in tearDown.
     */
    private GSContentServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = ContentServerSetup.pointAppAtContentServer(app);
        MediaTestSupport.startApp(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A ten-second MP4 (one timed-text sample a second), as a camera app leaves a video. */
    private File tenSecondVideo() throws Exception {
        TextTrackImpl track = new TextTrackImpl();
        // Ten lines, line i running from i*1000 to (i+1)*1000 ms (the last from 9000 to 10000),
        // give a single track ten seconds long.
        for (int i = 0; i < 10; i++) {
            track.getSubs().add(new TextTrackImpl.Line(i * 1000L, (i + 1) * 1000L, "s" + i));
        }
        Movie movie = new Movie();
        movie.addTrack(track);
        Container container = new DefaultMp4Builder().build(movie);
        // Written under the app's external files dir in DCIM/Camera as VID_1.mp4, so a second call
        // within one test writes over the same file.
        File dir = new File(app.getExternalFilesDir(null), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, "VID_1.mp4");
        FileOutputStream out = new FileOutputStream(file);
        container.writeContainer(out.getChannel());
        out.close();
        return file;
    }

    /**
     * Returns the first track's length in whole seconds: getDuration is counted in timescale
     * units, so dividing by the timescale, with the remainder dropped, gives 10 for the source
     * video.
     */
    private static long seconds(File mp4) throws Exception {
        Movie movie = MovieCreator.build(mp4.getAbsolutePath());
        Track track = movie.getTracks().get(0);
        return track.getDuration() / track.getTrackMetaData().getTimescale();
    }

    /**
     * Installs the fake MediaStore provider and adds one row per file, each giving its path, name,
     * a duration of 10000 ms and its real size. It then starts the picker for videos only and
     * builds it from the recorded intent. With no files the table is empty, and the grid holds
     * only the record tile.
     */
    private MultiSelectImageActivity videoPicker(File... videos) {
        MediaTestSupport.MediaStoreProvider.install();
        android.database.MatrixCursor rows = MediaTestSupport.MediaStoreProvider.table(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE);
        for (File v : videos) {
            rows.addRow(new Object[]{v.getAbsolutePath(), v.getName(), "10000", String.valueOf(v.length())});
        }
        Activity editor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MultiSelectImageActivity.startActivityForOnlyVideo(editor, 1);
        return Robolectric.buildActivity(MultiSelectImageActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
    }

    @Test
    public void chosenVideoIsTrimmedToTheRangeAndCompressed() throws Exception {
        File source = tenSecondVideo();
        MultiSelectImageActivity picker = videoPicker(source);
        GridView grid = (GridView) picker.findViewById(R.id.album_pic_gridView);
        // the record tile, then the video
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 is the video, because the record tile takes position 0; a fresh view for that
        // position is passed to the click.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        picker.findViewById(R.id.next_step_btn).performClick();
        ShadowActivity.IntentForResult trimRequest = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(VideoTrimActivity.class.getName(), trimRequest.intent.getComponent().getClassName());

        final VideoTrimActivity trim = Robolectric.buildActivity(VideoTrimActivity.class, trimRequest.intent).setup().get();
        VideoTrimmerViewV2 trimmer = (VideoTrimmerViewV2) trim.findViewById(R.id.trimmer_view);
        // setRange(2000, 5000) keeps 3 of the 10 seconds; the right_layout tap runs the trim and
        // compression, and the screen finishes once done, which awaitMain waits for.
        trimmer.setRange(2000, 5000);
        trimmer.findViewById(R.id.right_layout).performClick();
        awaitMain(trim::isFinishing);

        String compressed = shadowOf(trim).getResultIntent().getStringExtra("KEY_URL");
        long length = seconds(new File(compressed));
        // At least 3 s, since 5000 − 2000 = 3000 ms, and shorter than the 10 s source; only this
        // range is asserted, not an exact length.
        assertTrue("trimmed to " + length + " s", length >= 3 && length < seconds(source));

        // Passing the trim result back makes the picker finish, and its chosen list must hold the
        // compressed path.
        shadowOf(picker).receiveResult(trimRequest.intent, shadowOf(trim).getResultCode(), shadowOf(trim).getResultIntent());
        @SuppressWarnings("unchecked")
        ArrayList<MediaModel> chosen = (ArrayList<MediaModel>) shadowOf(picker).getResultIntent().getSerializableExtra("MEDIA_SELECT_LIST_CONTENT");
        assertEquals(compressed, chosen.get(0).videoInfo.getVideoPath());
    }

    /** Measured with the real fonts: the editor's video picker shows its 取消 and 下一步 whole. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void videoPickerShowsItsCancelAndNextButtons() throws Exception {
        MultiSelectImageActivity picker = videoPicker(tenSecondVideo());
        View root = picker.getWindow().getDecorView();
        // Measured and laid out at exactly 480 x 800, so the check does not depend on the default
        // window size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        for (int id : new int[]{R.id.back_btn, R.id.next_step_btn}) {
            android.widget.TextView button = (android.widget.TextView) picker.findViewById(id);
            // A button counts as whole when it is shown and at least one text line tall; on
            // failure the message gives its text and height.
            assertTrue(button.getText() + " " + button.getHeight(), button.isShown() && button.getHeight() >= button.getLineHeight());
        }
    }

    @Test
    public void recordingKeepsAVideoHeldLongerThanFiveSeconds() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Two cameras, back at id 0 and front at id 1, a 720p profile for camera 0, camera and
        // audio permissions and mounted external storage are all set up before the recorder opens.
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_720P,
                ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_720P, 2, 2, 4000000, 30, 1280, 720, 3, 96000, 44100, 1));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);

        // With no files the grid holds only the record tile, so position 0 opens the recorder.
        MultiSelectImageActivity picker = videoPicker();
        GridView grid = (GridView) picker.findViewById(R.id.album_pic_gridView);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShadowActivity.IntentForResult recordRequest = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(213, recordRequest.requestCode);

        VideoRecordActivity recorder = Robolectric.buildActivity(VideoRecordActivity.class, recordRequest.intent).setup().get();
        SurfaceView surface = (SurfaceView) recorder.findViewById(R.id.video_surfaceview);
        // The fake surface is not created by itself, so the test calls the activity's
        // surfaceCreated directly.
        recorder.surfaceCreated(surface.getHolder());
        PressRecordView button = (PressRecordView) recorder.findViewById(R.id.press_record_view);

        // a press of three seconds is too short: nothing is kept; the recorder, whose stop fails
        // with so little data, is reset for the next press
        MediaRecorder shortTake = new MediaRecorder() {
            // Makes stop throw on its first call only; after that the flag sends every call to the
            // real stop.
            boolean failed;
            @Override
            public void stop() {
                if (!failed) {
                    failed = true;
                    throw new RuntimeException("stop failed");
                }
                super.stop();
            }
        };
        // Set into the private mediaRecorder field by reflection, so the activity records with
        // this instance.
        Field held = VideoRecordActivity.class.getDeclaredField("mediaRecorder");
        held.setAccessible(true);
        held.set(recorder, shortTake);
        press(button, 3);
        assertTrue(!recorder.isFinishing());
        // STATE_INITIAL after the failed stop shows the recorder was reset, and the activity stays
        // open.
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, shadowOf(shortTake).getState());
        // six seconds: the video is kept and handed back
        press(button, 6);
        // Six seconds is past the five seconds in the test's name, so the activity finishes with
        // the file path in its result.
        assertTrue(recorder.isFinishing());
        String path = shadowOf(recorder).getResultIntent().getStringExtra("MEDIA_VIDEO_RECORD_BACK_CONTENT");
        assertTrue(path, path.endsWith(".mp4") && path.contains("Record"));

        // the picker goes on to the trimming screen with it
        shadowOf(picker).receiveResult(recordRequest.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        Intent trim = shadowOf(picker).getNextStartedActivity();
        assertEquals(VideoTrimActivity.class.getName(), trim.getComponent().getClassName());
        // The picker forwards the recorded path to the trim screen unchanged, in KEY_VALUE.
        assertEquals(path, trim.getStringExtra("KEY_VALUE"));
    }

    /**
     * Sends a down, advances the main looper by the given seconds so timed callbacks run while the
     * button is held, then sends an up at the new uptime. Both events share the down time t, so
     * the gesture lasts exactly that many seconds.
     */
    private static void press(PressRecordView button, int seconds) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        long u = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, u, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void vrVideoRouteOpensThePlayerWhichLoadsTheVideo() throws Exception {
        File video = tenSecondVideo();
        // Duration metadata of 10000 ms is registered for the file's path, because the shadow
        // retriever answers only from what has been added.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_URL", Uri.fromFile(video).toString());
        BusinessBus.callData(host, "VideoBusObject/VRVideoPlayer", bundle);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(VRVideoPlayer.class.getName(), started.getComponent().getClassName());

        final VRVideoPlayer player = Robolectric.buildActivity(VRVideoPlayer.class, started).setup().get();
        // off Wi-Fi the player first asks
        android.support.v4.app.Fragment ask = player.getSupportFragmentManager().findFragmentByTag("tips");
        // When the tips panel is present, its right button is tapped to go on; when it is absent,
        // the test goes straight to waiting.
        if (ask != null) {
            ask.getView().findViewById(gs.business.R.id.right_btn).performClick();
        }
        final android.widget.TextView total = (android.widget.TextView) player.findViewById(R.id.vr_total_time);
        // 10000 ms shows as 00:10, and the seek bar's max is that same duration in milliseconds.
        awaitMain(() -> "00:10".equals(total.getText().toString()));
        assertEquals(10000, ((android.widget.SeekBar) player.findViewById(R.id.seek_bar)).getMax());
    }

    @Test
    public void aRemoteVrVideoThatCannotBeReadTakesThePlayersErrorPath() throws Exception {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle bundle = new Bundle();
        // A path on the content server that the player cannot read; the player must finish and
        // show the 视频解码失败 toast.
        bundle.putString("KEY_URL", server.host() + "/video/none.mp4");
        BusinessBus.callData(host, "VideoBusObject/VRVideoPlayer", bundle);
        final VRVideoPlayer player = Robolectric.buildActivity(VRVideoPlayer.class, shadowOf(host).getNextStartedActivity()).setup().get();
        android.support.v4.app.Fragment ask = player.getSupportFragmentManager().findFragmentByTag("tips");
        if (ask != null) {
            ask.getView().findViewById(gs.business.R.id.right_btn).performClick();
        }
        awaitMain(player::isFinishing);
        assertEquals("视频解码失败", com.android.ctrip.gs.ui.ScreenTestSupport.lastToast());
    }
}
