/*
 * Timer task that sends empty message 0 to the player's handler so progress refreshes, but only
 * while the player is playing and its seek bar is not pressed; a null mediaPlayer skips the tick.
 */
package com.android.ctrip.gs.ui.dest.home.country;

import java.util.TimerTask;

class PlayProgressTask extends TimerTask {
    final GSCountryPlayMusic.Player player;

    PlayProgressTask(GSCountryPlayMusic.Player player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (player.mediaPlayer == null) return;
        if (player.mediaPlayer != null
                && player.mediaPlayer.isPlaying() && !player.seekBar.isPressed())
            player.handler.sendEmptyMessage(0);
    }
}
