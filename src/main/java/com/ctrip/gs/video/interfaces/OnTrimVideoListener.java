/*
 * Trim callbacks for error, start and cancel, and for finishing with a result Uri.
 */
package com.ctrip.gs.video.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {
  void onTrimError();
  void onStartTrim();

  void onFinishTrim(Uri url);

  void onCancel();
}
