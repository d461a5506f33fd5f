package ctrip.android.strategy.util;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;

import ctrip.android.strategy.model.entity.OnePageItemParentEntity;

/**
 * Searches the guide that is open (its stored data, held by GSStrategyBus) for a keyword, off the
 * main thread; the result and the words to highlight come back on the main thread.
 */
public class SearchApiClient {

    public interface SearchResultListener {
        void onSearchResult(ArrayList<OnePageItemParentEntity> results, ArrayList<String> keywords);
    }

    private static final SearchApiClient instance = new SearchApiClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static SearchApiClient getInstance() {
        return instance;
    }

    public void search(final String keyword, final SearchResultListener listener) throws JSONException {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<OnePageItemParentEntity> results = GSStrategyHelper.getAllPagesBySearch(keyword.trim());
                final ArrayList<String> keywords = new ArrayList<String>(Arrays.asList(keyword.trim()));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSearchResult(results, keywords);
                    }
                });
            }
        }, "StrategySearch").start();
    }
}
