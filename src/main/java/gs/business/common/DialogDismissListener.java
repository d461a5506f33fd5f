/*
 * Click handler that acts only when the fragment's autoDismiss flag is true. It then clears
 * cancelListener and dismisses; when the flag is false, the click leaves the dialog open.
 */
package gs.business.common;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final CtripBaseDialogFragment fragment;

    DialogDismissListener(CtripBaseDialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.autoDismiss) {
            this.fragment.cancelListener = null;
            this.fragment.dismiss();

        }
    }
}
