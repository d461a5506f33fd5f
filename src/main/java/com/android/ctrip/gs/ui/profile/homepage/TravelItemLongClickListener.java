/*
 * A long press on the owner's travel row opens a confirmation dialog. Its listener keeps the list
 * view and position so it can find the row when confirmed.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.view.View;
import android.widget.AdapterView;

import gs.business.utils.GSDialogHelper;

class TravelItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyTravelsNote note;

    TravelItemLongClickListener(MyTravelsNote note) {
        this.note = note;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        GSDialogHelper.showTwoButtonDialogCancelable(note.getActivity(), "您确定要删除这篇游记吗？", "确定", "取消", new DeleteDialogListener(this, parent, position), false);
        // Returning true marks the long press as handled.
        return true;
    }
}
