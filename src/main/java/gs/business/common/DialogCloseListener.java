/*
 * Click handler that sets a CtripBaseDialogFragment's cancelListener to null and then dismisses
 * it, so the listener is already cleared when dismiss() runs.
 */
package gs.business.common;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {

    final CtripBaseDialogFragment fragment;

    DialogCloseListener(CtripBaseDialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.cancelListener = null;
        this.fragment.dismiss();
    }
}
