package com.ctrip.android.asyncimageloader.core;

import android.content.Context;

/**
 * Stand-in for the asyncimageloader library's configuration (not served by any registry): it
 * hands on to Universal Image Loader (served), with UIL's default configuration for the context.
 */
public class ImageLoaderConfiguration {
    final com.nostra13.universalimageloader.core.ImageLoaderConfiguration uilConfiguration;

    ImageLoaderConfiguration(com.nostra13.universalimageloader.core.ImageLoaderConfiguration uilConfiguration) {
        this.uilConfiguration = uilConfiguration;
    }

    public static class Builder {
        private final com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder uilBuilder;

        public Builder(Context context) {
            uilBuilder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
        }

        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration(uilBuilder.build());
        }
    }
}
