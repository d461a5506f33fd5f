/*
 * Shows a video for trimming and plays it from the chosen start. The path arrives under KEY_VALUE,
 * and the VideoTrimController from the layout is initialised with it on every onStart. The play
 * button seeks the VideoView to the start of the controller's current trim result. The path is set
 * in onCreate before onStart reads it, and it stays null when the intent has no extras.
 */
package com.ctrip.gs.video.trim;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.VideoView;

import com.ctrip.gs.video.R;

import gs.business.view.GSBaseActivity;

public class VideoTrimActivityV2 extends GSBaseActivity implements  View.OnClickListener{


    private View play;
    private VideoView videoView;
    private VideoTrimController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_trim);
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            videoPath  = extras.getString("KEY_VALUE");

        }

        videoView = (VideoView) findViewById(R.id.video_view);
        controller = (VideoTrimController) findViewById(R.id.trim_controller);
        play = findViewById(R.id.play);
        play.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.play){
            play( controller.getTrimResult());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background, so the controller is
        // reinitialised each time.
        controller.initWithUri(videoPath);
    }

    String videoPath;

    public static void go(FragmentActivity activity, String uri) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_VALUE", uri);
        Intent intent = new Intent(activity, VideoTrimActivityV2.class);
        intent.putExtras(bundle);
        // Launched without requesting a result, and the uri is passed on even when empty.
        activity.startActivity(intent);
    }

    private void play(VideoTrimController.TrimResult trimResult) {
        // VideoView.seekTo takes milliseconds, so start is used as a position in milliseconds;
        // playback itself is not started here.
        videoView.seekTo(trimResult.start);
    }
}
