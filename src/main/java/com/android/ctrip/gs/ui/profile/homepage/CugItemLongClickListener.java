/*
 * A long press on a note item asks the user to confirm deletion. The parent and position are
 * handed to DeleteCugDialogListener, which looks the item up again on confirm.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.view.View;
import android.widget.AdapterView;

import gs.business.utils.GSDialogHelper;

/**拍拍item 长按回调*/
class CugItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyPaiPaiNote note;

    CugItemLongClickListener(MyPaiPaiNote note) {
        this.note = note;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        GSDialogHelper.showTwoButtonDialogCancelable(note.getActivity(), "您确定要删除这篇拍拍吗？",
                "确定", "取消", new DeleteCugDialogListener(this, parent, position), false);
        // Returning true consumes the long press, so no normal item click fires after it.
        return true;
    }

}
