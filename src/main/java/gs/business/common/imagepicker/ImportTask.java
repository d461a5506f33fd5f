/*
 * Does the background work of the import: compresses each selected image in tap order through
 * GSImageHelper, keeps only non-empty result paths, then posts ImportFinishRunnable to the UI
 * thread.
 */
package gs.business.common.imagepicker;

import android.app.Activity;
import android.text.TextUtils;

import gs.business.utils.image.GSImageHelper;
import gs.business.view.widget.dialog.GSProcessDialog;

import java.util.ArrayList;

class ImportTask implements Runnable {

    final ImportButtonListener onRightBtnClickListener;
    final GSProcessDialog dialog;

    ImportTask(ImportButtonListener onRightBtnClickListener, GSProcessDialog dialog) {
        this.onRightBtnClickListener = onRightBtnClickListener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ArrayList<String> compressedUrls = new ArrayList<String>();
        for (int position : onRightBtnClickListener.picker.selectedPositions) {
            String file = GSImageHelper.compressImageToFile(onRightBtnClickListener.picker.urls.get(position));
            // Empty results are dropped, so the returned list can hold fewer paths than were
            // selected.
            if (!TextUtils.isEmpty(file)) {
                compressedUrls.add(file);
            }
        }
        Activity activity = onRightBtnClickListener.picker.getActivity();
        // With the fragment no longer attached there is no activity to post to, so the compressed
        // paths are discarded.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new ImportFinishRunnable(this, compressedUrls));
    }
}
