/*
 * Serves as a bus endpoint whose only working job opens the VR video player. When the job name is
 * VR_VIDEO_PLAYER and the first argument is a Bundle, its KEY_URL string is passed to a
 * VRVideoPlayer activity. Every job returns null, and the asynchronous variants do nothing.
 */
package com.ctrip.gs.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ctrip.gs.video.play.VRVideoPlayer;

import gs.business.common.bus.BusinessBusObject;

public class VideoBusObject extends BusinessBusObject {

  public static final String VR_VIDEO_PLAYER = "VideoBusObject/VRVideoPlayer";

  public VideoBusObject(String busName) {
    super(busName);
  }

  @Override
  public Object doBusinessJob(Context c, String jobName, Object... args) {
    if (!TextUtils.isEmpty(jobName)) {
      Object arg0 = null;
      if (args != null && args.length > 0) {
        arg0 = args[0];
      }

      // Any other job name, or a missing first argument, falls through to return null without
      // starting anything.
      if (VR_VIDEO_PLAYER.equals(jobName) && arg0 != null) {
        // The first argument must be a Bundle, or this cast throws ClassCastException.
        Bundle bundle = (Bundle) arg0;
        String url = bundle.getString("KEY_URL");
        Intent intent = new Intent(c, VRVideoPlayer.class);
        intent.putExtra("KEY_URL", url);
        c.startActivity(intent);
      }
    }
    return null;
  }

  @Override
  public Object doURLJob(Context c, String jobName) {
    return null;
  }

  @Override
  public void doAsyncBusinessJob(Context c, String jobName,
                                 AsyncCallResultListener listener, Object... args) {

  }

  @Override
  public void doAsyncURLJob(Context c, String jobName,
                            AsyncCallResultListener listener) {

  }

}
