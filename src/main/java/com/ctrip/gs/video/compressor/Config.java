/*
 * Holds video storage paths, computed once at class load, from which FileUtils builds its folders
 * and temp files.
 */
package com.ctrip.gs.video.compressor;

import gs.business.utils.GSProfileUtil;

public class Config {

  /**
   * Cuts the cache directory's last segment and appends /videos, so /x/app/cache becomes
   * /x/app/videos.
   */
  public final static String video_path = GSProfileUtil.getCacheDir().substring(0,
                                                                                GSProfileUtil.getCacheDir()
                                                                                             .lastIndexOf('/'))
      + "/videos";

  public final static String VIDEO_COMPRESSOR_TEMP_DIR = "/Temp/";

  public final static String compressed_video = "/Compressed_Videos/";

  public final static String FOLDER_NAME = "shortVideo";

}
