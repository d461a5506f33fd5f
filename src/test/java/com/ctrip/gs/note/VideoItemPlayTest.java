/*
 * Covers playback of a story's uploaded video, from a stored draft through GSStoryActivity to
 * RemoteVideoPlayActivity, whose MediaPlayer runs as Robolectric's ShadowMediaPlayer. Before the
 * player prepares a URL, media info for that address is registered, and the connectivity service
 * GSNetworkUtil reads is given an active Wi-Fi network. Preparation starts only when the test
 * calls surfaceCreated on the fake surface holder's first callback. Advancing the main looper then
 * completes the preparation according to the delay in the registered media info.
 */
package com.ctrip.gs.note;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;

import com.ctrip.gs.note.writestory.models.StoryCommunicateModel;
import com.ctrip.gs.note.writestory.models.StoryEditModel;
import com.ctrip.gs.video.info.VideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Playing an uploaded video of a story: tapping the video item opens the player on its
 * address and prepares it (it starts once buffered).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoItemPlayTest {

    @Test
    public void tappingAnUploadedVideoPlaysItsAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        gs.business.model.db.GSDBManager.init(app);
        MediaTestSupport.startApp(app);
        // No socket is opened for this address: ShadowMediaPlayer answers from the media info
        // registered for it further down.
        String url = "http://127.0.0.1:8/img/clip.mp4";
        VideoInfo video = new VideoInfo();
        video.setVideoPath(url);
        video.setVideoId(77L);
        List<StoryEditModel> data = new ArrayList<>();
        // A single type-6 model built from the VideoInfo, whose path and id 77 are set first, so
        // the draft holds only the video.
        data.add(new StoryEditModel("", 6, video));
        StoryCommunicateModel draft = new StoryCommunicateModel("雨中的桥", 0, "", data);
        draft.setUuid("video-draft");
        StoryCommunicateModel.save(draft, true);

        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GSStoryActivity.resumePaiPaiFromUuid(host, "video-draft");
        GSStoryActivity editor = Robolectric.buildActivity(GSStoryActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = MediaTestSupport.layOut(editor);
        // The video model is the first and only entry getImageNodeList returns here; its adapter
        // position leads to the row whose image view is tapped.
        int position = StoryEditModel.calcModelPositionInList(StoryEditModel.getImageNodeList(editor.adapter.getModels()).get(0), editor.adapter.getModels());
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_view__holder_image_view).performClick();

        Intent play = shadowOf(editor).getNextStartedActivity();
        assertEquals(RemoteVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player intent carries the address unchanged in the URL extra.
        assertEquals(url, play.getStringExtra("URL"));

        // MediaInfo(10000, 0) means 10000 ms long and prepared with no delay, which is why a
        // single idle of the looper later gives PREPARED and a duration of 10000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(10000, 0));
        // on Wi-Fi it plays at once
        // (GSNetworkUtil keeps the first connectivity service it was given)
        android.net.ConnectivityManager cm = org.robolectric.util.ReflectionHelpers.getStaticField(gs.business.utils.GSNetworkUtil.class, "connectivityManager");
        // When GSNetworkUtil has not kept a service yet, the application's own service is used
        // instead; either way, that instance is the one given the Wi-Fi network.
        if (cm == null) {
            cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        }
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        RemoteVideoPlayActivity player = Robolectric.buildActivity(RemoteVideoPlayActivity.class, play).setup().get();
        SurfaceView surface = (SurfaceView) player.findViewById(R.id.video_view);
        // The fake holder does not call surfaceCreated by itself, so the test invokes the first
        // registered callback; the data source checked next is set from that call.
        shadowOf(surface).getFakeSurfaceHolder().getCallbacks().iterator().next().surfaceCreated(surface.getHolder());
        ShadowMediaPlayer media = shadowOf(player.mediaPlayer);
        assertEquals(DataSource.toDataSource(app, Uri.parse(url)), media.getDataSource());
        // Idling runs the prepare completion the shadow player posted, which makes the duration
        // and the PREPARED state readable.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(10000, player.mediaPlayer.getDuration());
        assertEquals(ShadowMediaPlayer.State.PREPARED, media.getState());
    }

    /** A remote video that takes long to prepare does not hold the screen while it buffers. */
    @Test
    public void aSlowRemoteVideoPreparesWithoutHoldingTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaTestSupport.startApp(app);
        String url = "http://127.0.0.1:8/img/slow.mp4";
        // Here preparation takes 3000 ms of looper time, out of a 10000 ms clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(10000, 3000));
        android.net.ConnectivityManager cm = org.robolectric.util.ReflectionHelpers.getStaticField(gs.business.utils.GSNetworkUtil.class, "connectivityManager");
        if (cm == null) {
            cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        }
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // The player is built straight from an intent carrying EXTRA_URL, with no editor or draft
        // involved.
        Intent play = new Intent(app, RemoteVideoPlayActivity.class).putExtra(RemoteVideoPlayActivity.EXTRA_URL, url);
        RemoteVideoPlayActivity player = Robolectric.buildActivity(RemoteVideoPlayActivity.class, play).setup().get();
        SurfaceView surface = (SurfaceView) player.findViewById(R.id.video_view);
        long before = android.os.SystemClock.uptimeMillis();
        shadowOf(surface).getFakeSurfaceHolder().getCallbacks().iterator().next().surfaceCreated(surface.getHolder());
        // An unchanged uptime shows that surfaceCreated returned without running the 3000 ms
        // preparation on the spot; the player is left PREPARING.
        assertEquals(before, android.os.SystemClock.uptimeMillis());
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player.mediaPlayer).getState());
        // Advancing three seconds, exactly the registered preparation delay, completes it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player.mediaPlayer).getState());
    }
}
