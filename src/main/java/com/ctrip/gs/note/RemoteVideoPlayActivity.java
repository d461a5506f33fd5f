/*
 * Plays the video named by the URL extra on a SurfaceView. Each time the surface is created with a
 * non-null URL, the network is checked: on WIFI playback starts, otherwise a dialog asks first.
 * startPlayback resets and reconfigures the one MediaPlayer. http sources are prepared
 * asynchronously and started by BufferingListener; local paths are prepared and started at once.
 * onPrepared sizes the view to fit the display and restores a saved position. Any touch finishes
 * the activity after half a second.
 */
package com.ctrip.gs.note;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import gs.business.common.GSICallBack;
import gs.business.common.TraceUtil;
import gs.business.utils.GSNetworkUtil;
import gs.business.utils.GSToastHelper;
import gs.business.view.GSBaseActivity;
import gs.business.view.widget.dialog.GSDialogWithTwoBtn;

/**
 * 远程视屏播放
 */
public class RemoteVideoPlayActivity extends GSBaseActivity implements MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener {

    /**
     * Intent extra key holding the video address or local path.
     */
    public static final String EXTRA_URL = "URL" ;

    /**
     * Package-private so BufferingListener can start it; created once in onCreate and reused
     * through reset.
     */
    MediaPlayer mediaPlayer ;
    private SurfaceView surfaceView ;
    private int videoWidth ;
    private int videoHeight ;
    private View loadingView;
    private static final String TAG = "RemoteVideoPlayActivity" ;
    private String videoUrl ;
    private Display display;
    private boolean hasUrl = false ;
    private boolean hasPendingStart ;
    /**
     * Set when the surface is destroyed mid-play and read once when the player is next prepared.
     */
    private int seekPosition = 0 ; // 记录暂停的位置
    /**
     * Static and shared by all instances; called with an empty string when playback starts on
     * either the remote or the local path.
     */
    public static GSICallBack<String,String> playCallback ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageCode = "gs_travelnotesvideoplay" ;
        TraceUtil.tracePage(PageCode);
        // Full screen, and the screen is kept on while the activity is visible.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.layout_remote_video_play_activity);
        // With no extras or no URL key, videoUrl stays null and surfaceCreated never starts
        // playback.
        if(null != getIntent().getExtras()){
            if(getIntent().getExtras().containsKey(EXTRA_URL)){
                videoUrl = getIntent().getExtras().getString(EXTRA_URL) ;
                hasUrl = !TextUtils.isEmpty(videoUrl);
            }
        }

        loadingView = findViewById(R.id.loading_text);
        surfaceView = (SurfaceView) findViewById(R.id.video_view);
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        mediaPlayer = new MediaPlayer() ;
        display = getWindowManager().getDefaultDisplay();
        GSToastHelper.showToast("单击屏幕退出播放");
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy; the player is not used again afterwards.
        mediaPlayer.release();
        super.onDestroy();
    }

    /*判断是否是http地址*/
    private boolean isHttpUrl(){
        // A prefix test, so https addresses match too, while a path such as /sdcard/a.mp4 does
        // not.
        return videoUrl.startsWith("http") ;
    }


    private final class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder arg0) {
            // With no URL nothing plays.
            if (videoUrl != null) {
                // Runs on every surface creation, so a recreated surface starts playback again and
                // onPrepared applies any saved position.
                checkNetworkAndPlay();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2,
                                   int arg3) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Only a playing player saves its position; a paused or idle one restarts from 0. The
            // surface can go after onDestroy has released the player.
            if (!isDestroyed() && mediaPlayer.isPlaying()) {
                seekPosition = mediaPlayer.getCurrentPosition();
                mediaPlayer.stop();
            }
        }

    }

    private void checkNetworkAndPlay(){
        // Exact string match: any other network type, including an unknown one, shows the
        // data-cost dialog.
        if(GSNetworkUtil.getNetworkType().equals("WIFI")){
            startPlayback();
        }
        else {
            // VideoDialogListener starts playback on the positive button and finishes the activity
            // on the negative one.
            GSDialogWithTwoBtn.newInstance("您正在使用非wifi网络，播放将产生流量费用", "继续播放", "赶紧退出"
                    , new VideoDialogListener(this))
                    .show(getSupportFragmentManager(), "tips");
        }
    }

    /**
     * Also called from the dialog listener, so it repeats the whole setup every time.
     */
    void startPlayback() {
        try {
            // Reset returns the player to idle, which is required before setting a data source
            // again after a stop or a previous run.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The display has to be attached before preparing so frames render onto this surface.
            mediaPlayer.setDisplay(surfaceView.getHolder());
            mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this)) ;
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnInfoListener(this);
            //判断是远程地址还是本地
            if (isHttpUrl()) {
                Uri uri = Uri.parse(videoUrl);

                mediaPlayer.setDataSource(this, Uri.parse(videoUrl));
                // Remote playback is started by BufferingListener once buffering reports 100, not
                // here. Prepared in the background so buffering does not hold the screen.
                mediaPlayer.prepareAsync();
            } else {
                // 播放本地视频
                mediaPlayer.setDataSource(videoUrl);
                // Synchronous prepare blocks the calling thread until the local file is ready.
                mediaPlayer.prepare();
                mediaPlayer.start();
                if(playCallback != null)
                    playCallback.onSuccess("");
            }
        } catch (Exception e) {
            // Any setup or prepare error is only logged, and the loading view is left as it is.
            Log.e(TAG,e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Shrinks oversized video to fit while keeping its aspect ratio; smaller video is not
     * enlarged. Example: a 1920x1080 video on a 1080x1920 display gives ratios 1.78 and 0.56, so
     * max is 1.78, width becomes 1080 and height becomes ceil(607.5) = 608.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        videoWidth = mediaPlayer.getVideoWidth();
        videoHeight = mediaPlayer.getVideoHeight();
        if (videoWidth > display.getWidth() || videoHeight > display.getHeight()) {
            float max = Math.max((float) videoWidth / (float) display.getWidth(), (float) videoHeight / (float) display.getHeight());
            videoWidth = (int) Math.ceil((float) videoWidth / max);
            videoHeight = (int) Math.ceil((float) videoHeight / max);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(videoWidth, videoHeight);
        layoutParams.gravity = Gravity.CENTER;
        surfaceView.setLayoutParams(layoutParams);
        // Looping keeps the video repeating until the user taps to leave.
        mediaPlayer.setLooping(true);
        // The saved position is applied and then reset, so it is used only once.
        mediaPlayer.seekTo(seekPosition);
        seekPosition = 0;
    }


    /**
     * Shows the loading view while buffering and hides it when buffering ends or the first frame
     * renders; returning true marks every info event as handled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        //这个信息来源于网络缓冲
        switch (what){
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:  //开始缓冲，暂停播放
                loadingView.setVisibility(View.VISIBLE);
                break;

            case MediaPlayer.MEDIA_INFO_BUFFERING_END:  //网络缓冲结束，重新开始播放
                loadingView.setVisibility(View.GONE);
                break;

            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:  //视频出来了
                loadingView.setVisibility(View.GONE);
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                // Each down press posts another finish runnable, so a tap always closes the player
                // after 500 ms.
                surfaceView.postDelayed(new FinishRunnable(this),500);
                break;
        }
        // Returns false without calling super, so no child view receives touch events.
        return false ;
    }



}
