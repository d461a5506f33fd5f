/*
 * Activity that starts the mp4 at mp4Path as soon as it is created. A back button closes it, and a
 * second button pauses or resumes playback depending on whether the video is playing. mp4Path is
 * read only once in onCreate, so later changes to it do not reload the video.
 */
package com.ctrip.gs.video.play;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.ctrip.gs.video.R;
import com.ctrip.gs.video.databinding.Mp4VideoPlayerLayoutBinding;

import gs.business.view.GSBaseActivity;

/**
 * Plays the mp4 file at {@link #mp4Path}.
 */
public class VideoPlayer extends GSBaseActivity implements View.OnClickListener {


  Mp4VideoPlayerLayoutBinding binding;
  protected String mp4Path;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.mp4_video_player_layout);
    binding.mp4VideoView.setVideoPath(mp4Path);
    binding.mp4VideoView.start();
    binding.mp4VideoView.requestFocus();
    binding.back.setOnClickListener(this);
    binding.videoPlayPause.setOnClickListener(this);

  }


  @Override
  public void onClick(View view) {
    if (view.getId() == binding.back.getId()) {
      finish();
    } else if (view.getId() == binding.videoPlayPause.getId()) {
      // isPlaying decides the direction, so the same button both pauses and resumes.
      if (binding.mp4VideoView.isPlaying()) {
        binding.mp4VideoView.pause();
      } else {
        binding.mp4VideoView.start();
      }
    }
  }
}
