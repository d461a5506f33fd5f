/*
 * Opens the full-screen image viewer for a strip of description photos. On click, each JSON object
 * in the photo array becomes a viewer entry titled from its description, and the viewer starts at
 * the tapped index.
 */
package ctrip.android.strategy.detail;

import android.view.View;

import ctrip.android.strategy.util.GSStrategyBus;
import ctrip.android.strategy.util.GSStrategyHelper;

import gs.business.common.imageviewer.GSImageDisplayActivity;
import gs.business.model.api.model.Result;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class ImageClickListener implements View.OnClickListener {
    private final StrategyDetailAdapter owner;
    final JSONArray images;
    final int position;

    ImageClickListener(StrategyDetailAdapter owner, JSONArray images, int position) {
        this.owner = owner;
        this.images = images;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ArrayList<Result> results = new ArrayList<Result>();
        // Entries that are not JSON objects are skipped, so the viewer list can be shorter than
        // the array.
        for (int i = 0; i < images.length(); i++) {
            final JSONObject imageObj = images.optJSONObject(i);
            if (imageObj == null) {
                continue;
            }
            Result result = new Result();
            result.Image.Nickname = imageObj.optString("description");
            // When the current district's strategy is downloaded, the cached local copy of
            // image_url is preferred; otherwise the original-size URL is shown.
            if (GSStrategyHelper.isStrategyDownloaded(GSStrategyBus.getInstance().getDistrictId())) {
                result.Image.SourceUrl = owner.resolveImageUrl(imageObj.optString("image_url"));
            } else {
                result.Image.SourceUrl = imageObj.optString("origin_image_url");
            }
            results.add(result);
        }
        GSImageDisplayActivity.startWithResults(owner.activity, position, results);
    }
}
