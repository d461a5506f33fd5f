/*
 * Interface with one callback that hands a File to its implementer.
 */
package com.ctrip.gs.video.interfaces;

import java.io.File;

public interface IShortVideo {
    void getVideoFile(File file);
}
