/*
 * Callback for the publish request made with the older Retrofit API, with retries. Each failure
 * increments the activity's retrialCounter and resubmits through publishStory with the same
 * dialog. Once the counter reaches ten, it dismisses the dialog, shows a failure toast and resets
 * the counter. Success resets the counter, opens the published travel page in the web view,
 * deletes the local draft on a background thread and finishes the editor.
 */
package com.ctrip.gs.note;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ctrip.gs.note.writestory.graphics.PublishProgressDialog;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSH5Url;
import gs.business.common.bus.BusinessBus;
import gs.business.model.api.model.newmodel.GSAddWeiTravelForGsAppResponseModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PublishRetrofitCallback implements Callback {
    final GSStoryActivity activity;
    final PublishProgressDialog dialog;

    PublishRetrofitCallback(GSStoryActivity gsStoryActivity, PublishProgressDialog dialog) {
        this.activity = gsStoryActivity;
        this.dialog = dialog;
    }


    @Override
    public void success(Object o, final Response response) {
        // The body is cast without a check, so any other response type throws ClassCastException
        // here.
        onPublishSuccess((GSAddWeiTravelForGsAppResponseModel) o, response);
    }

    @Override
    public void failure(RetrofitError error) {
        activity.retrialCounter ++;
        // Starting from 0, failures 1 to 9 resubmit and the tenth gives up, so there are ten
        // attempts in all.
        if(activity.retrialCounter < 10){
            try {
                // If resubmitting throws, the exception is only printed and the dialog stays on
                // screen.
                this.activity.publishStory(this.dialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            Log.d("jdoe", "publishBtn fail");
            this.dialog.dismiss();
            Toast.makeText(this.activity.getApplicationContext(), "发布失败", Toast.LENGTH_SHORT).show();
            GSCommonUtil.trackEventSimple("gs_publish_fail");
            // Reset so that a later publish starts counting from zero again.
            activity.retrialCounter = 0;
        }
    }

    public void onPublishSuccess(GSAddWeiTravelForGsAppResponseModel gs_addWeiTravelForGSApp, Response response){
        this.activity.retrialCounter = 0;
        GSCommonUtil.trackEventSimple("gs_publish_success");
        Log.d("jdoe", "publishBtn success");
        dialog.dismiss();
        // 复用原有webview打开发布结果页
        Bundle data = new Bundle();
        // Model.Id is cast to int for the travel URL; the other two arguments are an empty string
        // and 0.
        data.putString("KEY_URL", GSH5Url.getFullUrl(GSH5Url.getTravelUrl("", 0, (int) (gs_addWeiTravelForGSApp.Model.Id))));
        BusinessBus.callData(activity, "GSApps/WebView", data);
        new Thread(new DeleteDraftRunnable(this)).start();
        this.activity.finish();
    }
}
