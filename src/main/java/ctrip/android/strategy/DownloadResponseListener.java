/*
 * Completes a guide open once its JSON has been fetched: the text is stored in ModelRegistry,
 * parsed into a JSONArray and passed with all of the open's parameters to
 * StrategyLauncher.showStrategyFromArray. The constructor only captures those parameters so they
 * outlive the asynchronous download. The launcher's progress dialog is dismissed first in every
 * outcome, and a null response or unparsable JSON ends in a toast instead.
 */
package ctrip.android.strategy;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import org.json.JSONArray;

import ctrip.android.strategy.model.ModelRegistry;
import ctrip.android.strategy.util.GSStrategyBus;

import gs.business.utils.GSResponseListener;

/**
 * The guide's JSON arrived: it is kept under the district id and the launcher's open resumes.
 */
class DownloadResponseListener extends GSResponseListener {
    final StrategyLauncher launcher;
    final FragmentActivity activity;
    final int destinationId;
    final String nameZh;
    final String jsonUrl;
    final String imageUrl;
    final GSStrategyBus.StrategyType type;
    final String nameEn;
    final String wikiSize;
    final int pagePosition;
    final int childPosition;
    final int categoryType;
    final String source;

    DownloadResponseListener(StrategyLauncher launcher, FragmentActivity activity, int destinationId, String nameZh,
                             String jsonUrl, String imageUrl, GSStrategyBus.StrategyType type, String nameEn,
                             String wikiSize, int pagePosition, int childPosition, int categoryType, String source) {
        this.launcher = launcher;
        this.activity = activity;
        this.destinationId = destinationId;
        this.nameZh = nameZh;
        this.jsonUrl = jsonUrl;
        this.imageUrl = imageUrl;
        this.type = type;
        this.nameEn = nameEn;
        this.wikiSize = wikiSize;
        this.pagePosition = pagePosition;
        this.childPosition = childPosition;
        this.categoryType = categoryType;
        this.source = source;
    }

    @Override
    protected void onResponse(Object response) {
        // Dismissed before any branch, so neither the failure toast nor the guide page appears
        // behind the spinner.
        launcher.dismissProcessDialog();
        if (response == null) {
            Toast.makeText(activity, "口袋攻略下载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        String json = (String) response;
        // Both key arguments are the district id; the text is stored before parsing, so it is kept
        // even when the parse below fails.
        ModelRegistry.putValue(String.valueOf(destinationId), String.valueOf(destinationId), json);
        try {
            // A parse failure and any exception thrown by showStrategyFromArray both land in the
            // catch below and show the empty-data toast.
            launcher.showStrategyFromArray(activity, new JSONArray(json), destinationId, nameZh, jsonUrl, imageUrl,
                    type, nameEn, wikiSize, pagePosition, childPosition, categoryType, source);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "口袋攻略返回空数据", Toast.LENGTH_SHORT).show();
        }
    }
}
