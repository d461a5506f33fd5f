/*
 * Recording control: start with a finish listener, stop returning a File, or reset.
 */
package com.ctrip.gs.video.interfaces;

import java.io.File;

public interface OnRecordListener {
  void startRecord(onRecordFinishListener listener);

  File stopRecord();

  void resetRecord();
}
