/*
 * Callback receiving a progress update as a time, a maximum and a float scale.
 */
package com.ctrip.gs.video.interfaces;

public interface OnProgressVideoListener {

  void updateProgress(int time, int max, float scale);

}
