/*
 * Handles the result of the story publish request made with Retrofit 2. A non-successful response
 * or a missing body is handled like a network failure: the progress dialog is dismissed, a failure
 * toast is shown and a failure event is tracked. On success it opens the new post's detail page in
 * the app web view through the bus, deletes the local story on a background thread and finishes
 * the editor.
 */
package com.ctrip.gs.note;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ctrip.gs.note.writestory.graphics.PublishProgressDialog;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSH5Url;
import gs.business.common.bus.BusinessBus;
import gs.business.retrofit2.models.AddCugResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PublishCallback implements Callback<AddCugResponse> {

    final GSStoryActivity activity;
    final PublishProgressDialog dialog;

    PublishCallback(GSStoryActivity gsStoryActivity,
                    PublishProgressDialog dialog) {
        activity = gsStoryActivity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<AddCugResponse> call, Response<AddCugResponse> response) {
        if (!response.isSuccessful() || response.body() == null) {
            dialog.dismiss();
            Toast.makeText(this.activity.getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
            GSCommonUtil.trackEventSimple("gs_publish_fail");
            return;
        }
        GSCommonUtil.trackEventSimple("gs_publish_success");
        Log.i("===", "onResponse: " + response);
        dialog.dismiss();
        String s = JSON.toJSONString(response);
        Bundle data = new Bundle();
        // The body is known to be non-null here because of the early return above; its cugId
        // builds the detail URL.
        String url = GSH5Url.getPostDetailUrl(response.body().cugId);
        data.putString("KEY_URL", GSH5Url.getFullUrl(url));
        BusinessBus.callData(this.activity, "GSApps/WebView", data);
        // The runnable reads uuid and isPaiPai from the activity when it runs, which can be after
        // finish has been called below.
        new Thread(new DeleteStoryRunnable(this)).start();
        this.activity.finish();
    }

    @Override
    public void onFailure(Call<AddCugResponse> call, Throwable t) {
        GSCommonUtil.trackEventSimple("gs_publish_fail");
        dialog.dismiss();
        Toast.makeText(this.activity.getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
    }
}
