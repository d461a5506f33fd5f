/*
 * Builds and drives a small national-anthem player view. createView inflates the layout and wires
 * the play button and seek bar, so it must run before bind, which writes into those views. bind
 * takes a DestimpressResponseModel, shows the anthem name, stores its source URL and, when no
 * cached copy exists, starts a background DownloadRunnable; it then creates a fresh Player.
 * Player.prepare opens only the cache file whose name comes from musicUrl. downloadStatus is
 * written by bind and onClick and decides whether a click is ignored, prepares the player, or just
 * toggles play and pause.
 */
package com.android.ctrip.gs.ui.dest.home.country;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.common.GSFilePathHelper;
import gs.business.model.api.model.DestimpressResponseModel;

import java.io.IOException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class GSCountryPlayMusic implements View.OnClickListener {

    private DestimpressResponseModel impress;

    private TextView nameText;

    private TextView timeText;

    private View rootView;

    private ImageView playButton;

    private SeekBar progressBar;

    private Player player;

    private FragmentActivity activity;

    /**
     * Starts as NO_NEED_DOWNLOAD so an already cached anthem is prepared on the first click; bind
     * moves it to NEED_DOWNLOAD when the cache file is missing.
     */
    DownloadStatus downloadStatus = DownloadStatus.STATUS_NO_NEED_DOWNLOAD;

    /**
     * bind replaces this with the model's anthem source; its last path segment picks the cache
     * file that Player.prepare opens.
     */
    String musicUrl = "http://midi.example/share/midi/i8_/chinaa.mid";

    /**
     * Built with a DownloadStatusHandler that receives this object, and bound to the looper of the
     * thread that constructs this object.
     */
    Handler handler = new Handler(new DownloadStatusHandler(this));

    public GSCountryPlayMusic(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click while downloading or after a failed download does nothing.
        if (downloadStatus == DownloadStatus.STATUS_DOWNLOAD_FAIL
                || downloadStatus == DownloadStatus.STATUS_DOWNLOADING) {
            return;
        }
        // The first click after a confirmed cache file or a successful download prepares the
        // player once; switching to STATUS_IDLE stops later clicks from resetting and
        // re-preparing, so they only toggle.
        if (downloadStatus == DownloadStatus.STATUS_NO_NEED_DOWNLOAD ||
                downloadStatus == DownloadStatus.STATUS_DOWNLOAD_SUCCEED) {
            player.prepare();
            downloadStatus = DownloadStatus.STATUS_IDLE;
        }
        // Toggles on the player's current state and swaps the icon to match: the stop icon while
        // playing, the play icon while paused.
        if (player.mediaPlayer.isPlaying()) {
            player.pause();
            playButton.setImageResource(R.drawable.country_impress_music_play);
        } else {
            player.start2();
            playButton.setImageResource(R.drawable.country_impress_music_stop);
        }
    }

    public View createView() {
        rootView = activity.getLayoutInflater().inflate(R.layout.gs_country_play_music_view, null);
        playButton = (ImageView) rootView.findViewById(R.id.playMusic);
        playButton.setOnClickListener(this);
        nameText = (TextView) rootView.findViewById(R.id.nationalAnthemName);
        timeText = (TextView) rootView.findViewById(R.id.music_time);
        progressBar = (SeekBar) rootView.findViewById(R.id.playMusic_progress);
        // Every progress change both seeks playback and refreshes the time label.
        progressBar.setOnSeekBarChangeListener(new SeekListener());

        return rootView;
    }

    /**
     * Any earlier Player is released, which also cancels its timer, before a new one is made, so
     * only one MediaPlayer and one progress timer exist per view.
     */
    public void bind(DestimpressResponseModel impress) {
        this.impress = impress;
        if (player != null) {
            player.release();
            player = null;
        }
        updateName();
        musicUrl = impress.Impress.NationalAnthemSrc;
        // With no anthem source the play button is disabled and player stays null, and the
        // disabled button keeps onClick from running against it.
        if (TextUtils.isEmpty(musicUrl)) {
            playButton.setEnabled(false);
        } else {
            // A missing cache file starts a background DownloadRunnable and marks the status
            // NEED_DOWNLOAD; an existing file leaves the status as it was.
            if (GSMusicFileDownLoadUtil.needsDownload(musicUrl)) {
                new Thread(new DownloadRunnable(this)).start();
                downloadStatus = DownloadStatus.STATUS_NEED_DOWNLOAD;
            }
            player = new Player(progressBar, downloadStatus);
        }
    }

    private void updateName() {
        nameText.setText(impress.Impress.NationalAnthemName);
    }

    public Player getPlayer() {
        return this.player;
    }

    /**
     * Wraps one MediaPlayer on the music stream, plus a Timer that runs a PlayProgressTask every
     * second from construction until release; completion resets the outer play icon and seek bar.
     */
    @SuppressLint("NewApi")
    public class Player implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

        private Timer timer = new Timer();

        SeekBar seekBar;

        public MediaPlayer mediaPlayer;

        /**
         * The per-second task and a handler built on a ProgressUpdateHandler both receive this
         * player.
         */
        TimerTask progressTask = new PlayProgressTask(this);

        Handler handler = new Handler(new ProgressUpdateHandler(this));

        public Player(SeekBar progressBar, DownloadStatus downloadStatus) {
            this.seekBar = progressBar;
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
            } catch (Exception e) {
                android.util.Log.e("mediaPlayer", "error", e);
            }

            // Scheduled with no delay and a 1000 ms period, so the task runs before anything is
            // prepared or playing.
            timer.schedule(progressTask, 0, 1000);
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // The seek bar range is the prepared duration in milliseconds, the same unit that
            // seekTo and formatTime take.
            seekBar.setMax(mp.getDuration());
            Log.i("robin", "music's duration = " + mp.getDuration());
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            playButton.setImageResource(R.drawable.country_impress_music_play);
            progressBar.setProgress(0);
        }

        /**
         * Resets first so a new data source can be set whatever state the MediaPlayer was in, then
         * prepares synchronously from the cache path plus the file name of musicUrl; any failure
         * is only printed and leaves the player unprepared.
         */
        public void prepare() {
            String path =
                    GSFilePathHelper.getCachePath() + GSMusicFileDownLoadUtil.getFileName(musicUrl);
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void start2() {
            mediaPlayer.start();
        }

        public void pause() {
            if (mediaPlayer != null) {

                mediaPlayer.pause();
            }
        }

        /**
         * After release mediaPlayer is null; pause tolerates that, and bind discards the released
         * Player and makes a new one.
         */
        public void release() {
            if (mediaPlayer != null) {
                timer.cancel();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    class SeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // fromUser is not checked, so value changes made by code, such as the reset to 0 in
            // onCompletion, also seek the player.
            if (player != null) {
                player.mediaPlayer.seekTo(progress);
            }
            timeText.setText(formatTime(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    }

    /**
     * Drops the milliseconds, then shows minutes within the hour and seconds: 125000 ms gives 125
     * s and "02:05"; 3725000 ms gives 3725 s, 62 minutes % 60 = 2, also "02:05", because hours are
     * discarded.
     */
    public String formatTime(int millis) {
        millis = millis / 1000;
        int seconds = millis % 60;
        int minute = millis / 60 % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minute, seconds);
    }

    /**
     * Each state carries an int code from -2 to 4, while the shown code compares the enum
     * constants directly.
     */
    public enum DownloadStatus {
        STATUS_IDLE(-2), STATUS_NO_NEED_DOWNLOAD(-1), STATUS_NEED_DOWNLOAD(
                0), STATUS_START_DOWNLOAD(1),
        STATUS_DOWNLOADING(2), STATUS_DOWNLOAD_SUCCEED(3), STATUS_DOWNLOAD_FAIL(4);

        public int status;

        private DownloadStatus(int status) {
            this.status = status;
        }
    }

}
