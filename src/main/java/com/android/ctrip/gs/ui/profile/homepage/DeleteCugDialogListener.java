/*
 * Carries out a confirmed delete for the item at the long-pressed position. Drafts are handled on
 * the device: they are removed from the drafts list, the draft adapter and local storage by uuid,
 * with no request. Published notes go to the server through changeUserStatus, and
 * DeleteCugCallback updates the list when it answers.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.view.View;
import android.widget.AdapterView;

import com.ctrip.gs.note.writestory.models.StoryCommunicateModel;

import gs.business.retrofit2.ServiceGenerator;
import gs.business.retrofit2.models.ChangeCugStatusRequest;
import gs.business.retrofit2.models.newmodel25.CugInfo;
import gs.business.view.widget.dialog.GSDialog;

/**删除拍拍的弹窗点击事件*/
class DeleteCugDialogListener implements GSDialog.DialogClickListener{
    final AdapterView adapterView;
    final int position;
    final CugItemLongClickListener owner;

    DeleteCugDialogListener(CugItemLongClickListener owner, AdapterView adapterView, int position) {
        this.owner = owner;
        this.adapterView = adapterView;
        this.position = position;
    }

    @Override
    public void doPositiveClick() {
        // The item is looked up again at confirm time from the saved adapter view and position, so
        // it is whatever the list holds at that position when the button is pressed.
        CugInfo info = (CugInfo) adapterView.getItemAtPosition(position);
        if (info != null) {
            //如果是草稿，则直接删除
            if (info.paipaiType == MyPaiPaiNote.GSCUG_DRAFT) {
                // Both the drafts list and the draft adapter are updated, so the two stay in step.
                owner.note.drafts.remove(info);
                owner.note.draftAdapter.remove(info);
                StoryCommunicateModel.deleteModelByUUid(info.uuid,true);
                owner.note.draftAdapter.notifyDataSetChanged();
                if (owner.note.draftAdapter.getCount() == 0) {
                    owner.note.draftEmptyView.setVisibility(View.VISIBLE);
                    owner.note.draftListView.setVisibility(View.GONE);
                }
                return;
            }
            // A published story is deleted on the server: status 3 for its cugId.
            ChangeCugStatusRequest request = new ChangeCugStatusRequest();
            request.cugId = info.cugId;
            request.userPublishStatus = 3;
            ServiceGenerator
                    .generate().changeUserStatus(request).enqueue(new DeleteCugCallback(this, info));
        }
    }

    /**
     * Cancel and the third button leave everything unchanged.
     */
    @Override
    public void doNegativeClick() {

    }

    @Override
    public void doThreeBtnClick() {

    }
}
