/*
 * Full-screen activity that plays a 360° video in a Google VR VrVideoView with its own play/pause,
 * seek bar, time labels and glasses-mode button. onCreate wires the views, then either loads at
 * once on Wi-Fi or first asks through a two-button dialog. loadVR takes the URL from the intent
 * extra "KEY_URL" and loads it on an AsyncTask. VrPlayEventListener then drives the UI: it hides
 * the loading view, sizes the seek bar to the duration, updates time and progress on every frame,
 * and rewinds on completion. The isPaused flag is shared by the toggle button, the lifecycle
 * methods and the saved instance state.
 */
package com.ctrip.gs.video.play;

import common.utils.time.TimeFormatter;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import com.ctrip.gs.video.R;
import com.ctrip.gs.video.databinding.VrVideoPlayerLayoutBinding;
import com.google.vr.sdk.widgets.video.VrVideoEventListener;
import com.google.vr.sdk.widgets.video.VrVideoView;
import com.google.vr.sdk.widgets.video.VrVideoView.Options;

import gs.business.utils.GSNetworkUtil;
import gs.business.view.GSBaseActivity;
import gs.business.view.widget.dialog.GSDialog;
import gs.business.view.widget.dialog.GSDialogWithTwoBtn;

import java.io.IOException;

public class VRVideoPlayer extends GSBaseActivity implements View.OnClickListener {
  protected VrVideoPlayerLayoutBinding binding;
  protected VrVideoLoaderTask backgroundVideoLoaderTask;

  private static final String STATE_PROGRESS_TIME = "progressTime";
  private static final String STATE_VIDEO_DURATION = "videoDuration";
  private static final String STATE_IS_PAUSED = "isPaused";

  private Uri fileUri;
  private boolean isPaused = false;
  private View vrGlassesLayout;
  private VrVideoView.Options videoOptions = new VrVideoView.Options();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before content is added, so this precedes setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    binding = DataBindingUtil.setContentView(this, R.layout.vr_video_player_layout);
    binding.vrVideoView.setEventListener(new VrPlayEventListener());
    // First child of the VR widget; hideVrModeIcon and the glasses-button click both walk into it
    // by fixed child indices.
    vrGlassesLayout = binding.vrVideoView.getChildAt(0);
    binding.vrPlayPause.setOnClickListener(this);
    binding.back.setOnClickListener(this);
    binding.vrGlassesModel.setOnClickListener(this);

    binding.seekBar.setOnSeekBarChangeListener(new SeekBarListener());
    binding.vrVideoView.setInfoButtonEnabled(false);
    binding.vrVideoView.setFullscreenButtonEnabled(false);
    // Deferred with post so the index walk in hideVrModeIcon runs after onCreate, not during it.
    binding.vrVideoView.post(new Runnable() {
      @Override
      public void run() {
        hideVrModeIcon();
      }
    });

    binding.loading.showLoadingView();
    // Retry from the exception view reloads the same intent's URL.
    binding.loading.setRefreshListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        binding.loading.showLoadingView();
        loadVR(getIntent());
      }
    });
    // Any network type other than "WIFI" shows a warning dialog: the positive button loads the
    // video, the negative one closes the activity.
    if (GSNetworkUtil.getNetworkType().equals("WIFI")){
      loadVR(getIntent());
    } else{
      GSDialogWithTwoBtn.newInstance("您正在使用非wifi网络，播放将产生流量费用", "继续播放", "赶紧退出", new GSDialog.DialogClickListener() {
        @Override
        public void doPositiveClick() {
          loadVR(getIntent());
        }

        @Override
        public void doNegativeClick() {
          finish();
        }

        @Override
        public void doThreeBtnClick() {
        }
      }).show(getSupportFragmentManager(), "tips");
    }

  }

  /**
   * Follows child 1, then child 2, then child 0 of the widget's first child and makes that view
   * INVISIBLE. A ClassCastException or NullPointerException follows if the widget's internal
   * layout lacks that index path. onClick performs a click on the same view when vrGlassesModel is
   * tapped.
   */
  final void hideVrModeIcon() {
    ((ViewGroup) ((ViewGroup) ((ViewGroup) vrGlassesLayout).getChildAt(1)).getChildAt(2)).getChildAt(0).setVisibility(View.INVISIBLE);
  }


  /**
   * Cancelling the previous task before starting a new one keeps a retry from running two loads at
   * once. loadVideo itself runs off the UI thread in VrVideoLoaderTask.
   */
  final void loadVR(Intent intent) {
    fileUri = Uri.parse(intent.getStringExtra("KEY_URL"));
    if (backgroundVideoLoaderTask != null) {
      // Cancel any task from a previous intent sent to this activity.
      backgroundVideoLoaderTask.cancel(true);
    }
    backgroundVideoLoaderTask = new VrVideoLoaderTask();
    videoOptions.inputType = 1;
    backgroundVideoLoaderTask.execute(Pair.create(fileUri, videoOptions));
  }


  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    // Position and duration are in milliseconds, as updatePlayingTime's division by 1000 shows.
    savedInstanceState.putLong(STATE_PROGRESS_TIME, binding.vrVideoView.getCurrentPosition());
    savedInstanceState.putLong(STATE_VIDEO_DURATION, binding.vrVideoView.getDuration());
    savedInstanceState.putBoolean(STATE_IS_PAUSED, isPaused);
    super.onSaveInstanceState(savedInstanceState);
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    long progressTime = savedInstanceState.getLong(STATE_PROGRESS_TIME);
    binding.vrVideoView.seekTo(progressTime);
    // The seek bar works in milliseconds, so the long duration is narrowed to int; onNewFrame
    // later sets progress on the same scale.
    binding.seekBar.setMax((int) savedInstanceState.getLong(STATE_VIDEO_DURATION));
    binding.seekBar.setProgress((int) progressTime);

    isPaused = savedInstanceState.getBoolean(STATE_IS_PAUSED);
    if (isPaused) {
      binding.vrVideoView.pauseVideo();
    }
  }


  @Override
  public void onResume() {
    super.onResume();
    binding.vrVideoView.resumeRendering();
    updatePlayingTime();
  }

  @Override
  public void onPause() {
    super.onPause();
    binding.vrVideoView.pauseRendering();
    // Only the flag changes here, so the next togglePause takes the playVideo branch.
    isPaused = true;
  }

  @Override
  protected void onDestroy() {
    binding.vrVideoView.shutdown();
    super.onDestroy();
  }


  /**
   * The icon is chosen from the flag before it flips. Example: isPaused false calls pauseVideo,
   * sets icon_video_play_play and leaves isPaused true.
   */
  private void togglePause() {
    if (isPaused) {
      binding.vrVideoView.playVideo();
    } else {
      binding.vrVideoView.pauseVideo();
    }
    binding.vrPlayPause.setImageResource(isPaused ? R.drawable.icon_video_paly_pause : R.drawable.icon_video_play_play);
    isPaused = !isPaused;
    updatePlayingTime();
  }

  private void updatePlayingTime() {
    // Milliseconds become whole seconds before formatting, e.g. 65400 ms / 1000f = 65.4, truncated
    // to 65.
    binding.vrPlayingTime.setText(TimeFormatter.formatTime((long) (binding.vrVideoView.getCurrentPosition() / 1000f)));
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == binding.back.getId()) {
      finish();
    } else if (view.getId() == binding.vrPlayPause.getId()) {
      togglePause();
    } else if (view.getId() == binding.vrGlassesModel.getId()) {
      ((ViewGroup) ((ViewGroup) ((ViewGroup) vrGlassesLayout).getChildAt(1)).getChildAt(2)).getChildAt(0).performClick();
    }
  }


  /**
   * Runs loadVideo in the background. On IOException it posts the Toast back to the view's thread,
   * because Toast must be shown from the main thread.
   */
  class VrVideoLoaderTask extends AsyncTask<Pair<Uri, Options>, Void, Boolean> {

    private VrVideoLoaderTask() {
    }

    @Override
    @SafeVarargs
    protected final Boolean doInBackground(Pair<Uri, Options>... fileInformation) {
      try {
        if (fileInformation == null || fileInformation.length < 1 || fileInformation[0] == null || fileInformation[0].first == null) {
          Options options = new Options();
          options.inputType = 1;
        } else {
          binding.vrVideoView.loadVideo(fileInformation[0].first, fileInformation[0].second);
        }

      } catch (IOException e) {
        binding.vrVideoView.post(new Runnable() {
          @Override
          public void run() {
            Toast.makeText(VRVideoPlayer.this ,"Opening file error... ", Toast.LENGTH_LONG).show();
          }
        });
      }
      return true;
    }
  }

  private class VrPlayEventListener extends VrVideoEventListener {
    /**
     * Setting the seek bar max to the duration makes onNewFrame's millisecond progress map
     * directly onto the bar.
     */
    @Override
    public void onLoadSuccess() {
      binding.loading.hideLoadingView();
      binding.seekBar.setMax((int) binding.vrVideoView.getDuration());
      // 播放全景的总时间
      updatePlayingTime();
      binding.vrTotalTime.setText(TimeFormatter.formatTime((long) (binding.vrVideoView.getDuration() / 1000f)));
      binding.vrPlayPause.setImageResource(R.drawable.icon_video_paly_pause);
    }

    @Override
    public void onLoadError(String errorMessage) {
      // An empty message shows the exception view, whose refresh listener retries. Any other
      // message toasts and closes the activity.
      if (TextUtils.isEmpty(errorMessage)) {
        binding.loading.showExceptionView();
      } else {
        binding.loading.hideLoadingView();
        Toast.makeText(VRVideoPlayer.this, "视频解码失败", Toast.LENGTH_SHORT).show();
        finish();
      }
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onNewFrame() {
      updatePlayingTime();
      binding.seekBar.setProgress((int) binding.vrVideoView.getCurrentPosition());
    }

    @Override
    public void onCompletion() {
      resetVideoPlay();
      updatePlayingTime();
      binding.vrPlayPause.setImageResource(R.drawable.icon_video_play_play);
    }
  }


  private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Only drags by the user seek the video, which keeps per-frame progress updates from feeding
      // back into seekTo.
      if (fromUser) {
        binding.vrVideoView.seekTo(progress);
        updatePlayingTime();
      }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
  }

  /**
   * Forcing isPaused false makes togglePause take its pause branch: pauseVideo, play icon,
   * isPaused true. The video is left paused at position 0.
   */
  private void resetVideoPlay() {
    isPaused = false;
    binding.vrVideoView.seekTo(0L);
    binding.seekBar.setProgress(0);
    togglePause();
  }
}
