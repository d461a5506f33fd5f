/*
 * Handles the right title button: with nothing selected it finishes the activity without setting a
 * result. Otherwise it shows a progress dialog and starts ImportTask on a new thread, leaving the
 * result to ImportFinishRunnable.
 */
package gs.business.common.imagepicker;

import android.view.View;

import gs.business.view.widget.GSTitleView;
import gs.business.view.widget.dialog.GSProcessDialog;

class ImportButtonListener implements GSTitleView.OnRightBtnClickListener {
    final GSImagePickerFragment picker;

    ImportButtonListener(GSImagePickerFragment picker) {
        this.picker = picker;
    }

    @Override
    public void onRightBtnClick(View v) {
        if (picker.selectedPositions.size() == 0) {
            picker.getActivity().finish();
            return;
        }
        final GSProcessDialog dialog = GSProcessDialog.newInstance("导入中...");
        dialog.showDialog(picker.getActivity(), "tag_process_dialog");
        new Thread(new ImportTask(this, dialog)).start();
    }
}
