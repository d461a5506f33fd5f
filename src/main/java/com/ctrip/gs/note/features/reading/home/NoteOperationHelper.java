/*
 * Provides static entry points for the actions on a note row: like, cancel like, collect, cancel
 * collect and delete. Each action runs isNetworkAvailable first, which shows a toast and stops the
 * action when offline. Otherwise it fills a request from the row's Result and hands it to
 * GSApiManager, together with a callback that updates the same ViewHolder and Result. Delete takes
 * a longer path: login if needed, then the network check, a confirmation dialog,
 * DeleteConfirmListener and finally DeleteNoteCallback.
 */
package com.ctrip.gs.note.features.reading.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.ctrip.gs.note.features.reading.type.NoteLabelType;

import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.AddLikeRequestModel;
import gs.business.model.api.model.GSCollectionCancelRequestModel;
import gs.business.model.api.model.GSCollectionInsertRequestModel;
import gs.business.model.api.model.newmodel.GSTinyTravelNoteCancelLikeRequestModel;
import gs.business.model.api.model.newmodel.Result;
import gs.business.utils.GSNetworkUtil;
import gs.business.utils.GSToastHelper;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;
import gs.business.view.widget.dialog.GSDialogWithTwoBtn;

public class NoteOperationHelper {
    /**
     * Shows a centered toast and returns false when there is no connection, so each caller only
     * has to return on false.
     */
    public static boolean isNetworkAvailable() {
        if (!GSNetworkUtil.isNetworkConnected()) {
            GSToastHelper.showToastCenter("请检查网络");
            return false;
        }
        return true;
    }

    public static void deleteNote(@NonNull FragmentActivity activity, @NonNull NoteListAdapter.ViewHolder holder,
                                  @NonNull Result result, @NonNull NoteListAdapter adapter) {
        // A user who is not logged in is sent to member login, and the dialog appears only after
        // NoteLoginCallback gets a successful result.
        if (!GSLoginManager.isLogin()) {
            GSLoginUtil.loginWithMember(activity, new NoteLoginCallback(activity, holder, result, adapter));
        } else {
            showDeleteConfirm(activity, holder, result, adapter);
        }
    }

    static void showDeleteConfirm(@NonNull final FragmentActivity activity,
                                  @NonNull final NoteListAdapter.ViewHolder holder,
                                  @NonNull final Result result, @NonNull final NoteListAdapter adapter) {
        if (!isNetworkAvailable()) {
            return;
        }
        // The dialog is shown in the activity's support fragment manager under the tag delNote,
        // and its positive button triggers the delete.
        GSDialogWithTwoBtn.newInstanceWithTitleCancelable("提示信息", "您确定要删除这篇游记吗？", "确定", "取消", new DeleteConfirmListener(result, activity, adapter), false).show(activity.getSupportFragmentManager(), "delNote");
    }

    /**
     * Only four label types produce a name in brackets; every other type gives the empty string.
     */
    public static String getLabelByType(long tag) {
        String str = "";
        NoteLabelType noteLabelType = NoteLabelType.getTravelsDetailLabelByType(tag);
        switch (noteLabelType) {
            case HIGH_QUALITY:
            case BEAUTIFUL_PIC:
            case PRACTICAL:
            case CLASSIC:
                str = "【" + noteLabelType.name + "】";
                break;
        }
        return str;
    }

    public static void addLike(@NonNull final Context callback, @NonNull final NoteListAdapter.ViewHolder holder,
                               @NonNull final Result result) {
        if (!isNetworkAvailable()) {
            return;
        }
        // Disabled before sending so repeated taps can't send duplicate like requests;
        // AddLikeCallback makes it clickable again on both success and error.
        holder.likeButton.setClickable(false);
        AddLikeRequestModel request = new AddLikeRequestModel();
        // BusinessType and Platform are fixed values, and BusinessId is the note's Id.
        request.BusinessType = 0L;
        request.BusinessId = result.Id;
        request.Platform = 1L;
        // The same Context serves as the callback's base context and as the toast context.
        GSApiManager.getInstance().addTravelLike(request, new AddLikeCallback(callback, holder, result, callback));
    }

    public static void cancelLike(@NonNull final Context callback, @NonNull final NoteListAdapter.ViewHolder holder,
                                  @NonNull final Result result) {
        if (!isNetworkAvailable()) {
            return;
        }
        GSTinyTravelNoteCancelLikeRequestModel request = new GSTinyTravelNoteCancelLikeRequestModel();
        request.BusinessId = result.Id;
        GSApiManager.getInstance().cancelLike(request, new CancelLikeCallback(callback, holder, result, callback));
    }

    public static void addCollection(@NonNull final Context callback, @NonNull final NoteListAdapter.ViewHolder holder,
                                     @NonNull final Result result) {
        if (!isNetworkAvailable()) {
            return;
        }
        GSCollectionInsertRequestModel request = new GSCollectionInsertRequestModel();
        // Maps TravelType to CollectionTypeId: 4 gives 8, 0 gives 6 and 1 gives 7; any other
        // TravelType leaves CollectionTypeId unset. cancelCollection uses the same mapping, so the
        // two must change together.
        if (result.TravelType == 4)
        {
            request.CollectionTypeId = 8L;
        } else if (result.TravelType == 0)
        {
            request.CollectionTypeId = 6L;
        } else if (result.TravelType == 1)
        {
            request.CollectionTypeId = 7L;
        }
        request.BusinessId = result.Id;
        // Only the add request carries DistrictId; the cancel request sends just the type and the
        // Id.
        request.DistrictId = result.DistrictId;
        GSApiManager.getInstance().addCollection(request, new AddCollectionCallback(callback, holder, result, callback));
    }

    public static void cancelCollection(@NonNull final Context callback, @NonNull final NoteListAdapter.ViewHolder holder,
                                        @NonNull final Result result) {
        if (!isNetworkAvailable()) {
            return;
        }
        GSCollectionCancelRequestModel request = new GSCollectionCancelRequestModel();
        // Same TravelType mapping as addCollection, e.g. a TravelType of 0 sends BusinessTypeId 6.
        if (result.TravelType == 4)
        {
            request.BusinessTypeId = 8L;
        } else if (result.TravelType == 0)
        {
            request.BusinessTypeId = 6L;
        } else if (result.TravelType == 1)
        {
            request.BusinessTypeId = 7L;
        }
        request.BusinessId = result.Id;
        GSApiManager.getInstance().cancelCollection(request, new CancelCollectionCallback(callback, holder, result, callback));
    }

}
