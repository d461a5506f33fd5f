/*
 * Click handler for a CtripProcessDialogFragment that dismisses the dialog first and then forwards
 * the same clicked view to neutralListener.
 */
package gs.business.common;

import android.view.View;

class ProcessDialogClickListener implements View.OnClickListener {

    final CtripProcessDialogFragment fragment;

    ProcessDialogClickListener(CtripProcessDialogFragment dialogFragment) {
        this.fragment = dialogFragment;

    }

    @Override
    public void onClick(View view) {

            this.fragment.dismiss();

            // Without a neutralListener, the click only closes the dialog.
            if (this.fragment.neutralListener != null) {
                this.fragment.neutralListener.onClick(view);

        }
    }
}
