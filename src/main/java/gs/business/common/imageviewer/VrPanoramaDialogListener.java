/*
 * Handles a dialog's buttons for VrPanoramaActivity: positive reloads from the activity's current
 * intent, negative finishes the activity, and the third button does nothing.
 */
package gs.business.common.imageviewer;

import gs.business.view.widget.dialog.GSDialog;

class VrPanoramaDialogListener implements GSDialog.DialogClickListener {

    final VrPanoramaActivity activity;

    VrPanoramaDialogListener(VrPanoramaActivity atv) {
        this.activity = atv;
    }

    @Override
    public void doPositiveClick() {
        activity.loadFromIntent(activity.getIntent());
    }

    @Override
    public void doNegativeClick() {
        activity.finish();
    }

    @Override
    public void doThreeBtnClick() {
    }
}
