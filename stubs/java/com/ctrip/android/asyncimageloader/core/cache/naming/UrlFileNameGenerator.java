package com.ctrip.android.asyncimageloader.core.cache.naming;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * Stand-in for the asyncimageloader library's cache file naming (not served by any registry): the
 * file name of an image URL, handed on to Universal Image Loader's MD5 naming (served), so that
 * each URL gets one file-system-safe name.
 */
public class UrlFileNameGenerator {
    private final Md5FileNameGenerator md5 = new Md5FileNameGenerator();

    public String generate(String imageUri) {
        return md5.generate(imageUri);
    }
}
