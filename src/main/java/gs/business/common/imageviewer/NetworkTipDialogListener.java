package gs.business.common.imageviewer;

import gs.business.view.widget.dialog.GSDialog;

/**
 * The mobile-network warning before a panorama loads: go on loads it, leave closes the screen.
 */
class NetworkTipDialogListener implements GSDialog.DialogClickListener {

    final VrPanoramaActivity activity;

    NetworkTipDialogListener(VrPanoramaActivity activity) {
        this.activity = activity;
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
