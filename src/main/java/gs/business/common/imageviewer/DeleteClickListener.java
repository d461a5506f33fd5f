/*
 * Opens a cancelable two-button confirmation when the viewer's delete button is tapped, passing a
 * DeleteConfirmListener that reaches the activity through this listener.
 */
package gs.business.common.imageviewer;

import android.view.View;

import gs.business.utils.GSDialogHelper;

class DeleteClickListener implements View.OnClickListener {
    final GSImageDisplayActivity activity;

    DeleteClickListener(GSImageDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        GSDialogHelper.showTwoButtonDialogCancelable(activity, "您确定删除这张照片吗？", "确定", "取消", new DeleteConfirmListener(this), false);
    }
}
