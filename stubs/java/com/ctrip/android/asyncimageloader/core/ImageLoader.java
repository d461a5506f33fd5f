package com.ctrip.android.asyncimageloader.core;

/**
 * Stand-in for the asyncimageloader library's loader (not served by any registry): it hands on to
 * Universal Image Loader (served). Initialising it initialises UIL's loader, unless that is
 * initialised already.
 */
public class ImageLoader {
    private static ImageLoader instance;

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void init(ImageLoaderConfiguration configuration) {
        com.nostra13.universalimageloader.core.ImageLoader uil =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!uil.isInited()) {
            uil.init(configuration.uilConfiguration);
        }
    }
}
