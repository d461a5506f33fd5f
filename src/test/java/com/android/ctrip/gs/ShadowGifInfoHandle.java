package com.android.ctrip.gs;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * Host support for runs in Robolectric: the GIF library's native decoder (libpl_droidsonroids_gif)
 * is not in this host, so its handle does not load it and reads no resource as a GIF. The
 * library's views then fall back to the plain image, as they do on a device for a picture that is
 * not a GIF.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle")
public class ShadowGifInfoHandle {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        throw new IOException("no GIF decoder in this host");
    }
}
