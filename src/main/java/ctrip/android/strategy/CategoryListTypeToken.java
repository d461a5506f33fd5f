/*
 * Gson TypeToken subclass that captures the full generic type List<DownloadProgress> for
 * deserializing. It also holds a reference to the main fragment.
 */
package ctrip.android.strategy;

import com.google.gson.reflect.TypeToken;

import ctrip.android.strategy.model.DownloadProgress;

import java.util.List;

class CategoryListTypeToken extends TypeToken<List<DownloadProgress>> {
    final GS_StategyMainFragment mainFragment;

    CategoryListTypeToken(GS_StategyMainFragment fragment) {
        super();
        mainFragment = fragment;
    }
}
