/*
 * Handler callback that copies the media player's current position to the seek bar and logs it,
 * returning early when mediaPlayer is null.
 */
package com.android.ctrip.gs.ui.dest.home.country;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ProgressUpdateHandler implements Handler.Callback {
    final GSCountryPlayMusic.Player player;

    ProgressUpdateHandler(GSCountryPlayMusic.Player player) {
        this.player = player;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (player.mediaPlayer == null) return false;
        int position = player.mediaPlayer.getCurrentPosition();
        // The raw position in milliseconds is used, so the seek bar's maximum has to be in
        // milliseconds too.
        player.seekBar.setProgress(position);
        Log.i("tester", "skbprogress ======position = " + position);
        return false;
    }
}
