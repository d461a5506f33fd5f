package gs.business.common.imageviewer;

/**
 * The mobile-network warning before a panorama loads: go on loads it, leave closes the screen,
 * the same two answers as the load-failure dialog.
 */
class NetworkTipDialogListener extends VrPanoramaDialogListener {

    NetworkTipDialogListener(VrPanoramaActivity activity) {
        super(activity);
    }
}
