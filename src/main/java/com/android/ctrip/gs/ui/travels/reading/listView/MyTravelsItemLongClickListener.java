/*
 * Long-pressing a row in the user's travel list opens a cancelable two-button delete confirmation;
 * MyTravelsDeleteDialogListener handles its buttons for that row's position.
 */
package com.android.ctrip.gs.ui.travels.reading.listView;

import android.view.View;
import android.widget.AdapterView;

import gs.business.utils.GSDialogHelper;

class MyTravelsItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final GSMyTravelsListFragment fragment;

    MyTravelsItemLongClickListener(GSMyTravelsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> adapterView, View view, final int pos, long l) {
        GSDialogHelper.showTwoButtonDialogCancelable(fragment.getActivity(),
                "您确定要删除这篇游记吗？",
                "确定", "取消",
                new MyTravelsDeleteDialogListener(this, adapterView, pos),
                false);
        // Returning true consumes the long press, so no normal item click follows it.
        return true;
    }
}
