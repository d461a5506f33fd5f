/*
 * Runs on the UI thread after ImportTask and dismisses the progress dialog. If the picker is still
 * attached, it returns the compressed paths under KEY_URL with RESULT_OK and finishes the
 * activity.
 */
package gs.business.common.imagepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

class ImportFinishRunnable implements Runnable {

    final ImportTask importTask;
    final ArrayList paths;

    ImportFinishRunnable(ImportTask importTask, ArrayList paths) {
        this.importTask = importTask;
        this.paths = paths;
    }

    @Override
    public void run() {
        importTask.dialog.dismissAllowingStateLoss();
        Intent intent = new Intent();
        intent.putStringArrayListExtra("KEY_URL", paths);
        // Checked because the fragment may have been detached while compression ran on the worker
        // thread.
        if (importTask.onRightBtnClickListener.picker.getActivity() != null) {
            importTask.onRightBtnClickListener.picker.getActivity().setResult(Activity.RESULT_OK, intent);
            importTask.onRightBtnClickListener.picker.getActivity().finish();
        }
    }
}
