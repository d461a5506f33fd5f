/*
 * Puts the model's builder into the arguments under the key the dialog base class reads, then
 * picks the dialog class from the model's type. The dialog is added through a transaction
 * committed with state loss allowed, so this can be called after the activity has saved its state.
 * It returns null and shows nothing when the model or the fragment manager is null.
 */
package ctrip.business.base.view.manager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import ctrip.business.login.model.CtripDialogExchangeModel;
import ctrip.business.login.model.CtripDialogType;
import ctrip.business.login.view.CtripBaseActivity;
import ctrip.business.login.view.fragment.dialog.CtripCustomerDialogFragmentV2;
import ctrip.business.login.view.fragment.dialog.CtripExcuteInfoDialogFragmentV2;
import ctrip.business.login.view.fragment.dialog.CtripProcessDialogFragmentV2;
import ctrip.business.login.view.fragment.dialog.CtripSingleInfoDialogFragmentV2;

/**
 * Shows a dialog of the model's type; its button clicks go to the fragment (target) or else the
 * activity.
 */
public class CtripDialogManager {

    public static CtripBaseDialogFragmentV2 showDialogFragment(FragmentManager fragmentManager,
            CtripDialogExchangeModel model, Fragment fragment, CtripBaseActivity activity) {
        if (model == null || fragmentManager == null) {
            return null;
        }
        Bundle args = new Bundle();
        // The key must match the one CtripBaseDialogFragmentV2.onCreate reads; otherwise the
        // dialog opens with no model.
        args.putSerializable("CtripHDBaseDialogFragment", model.ctripDialogExchangeModelBuilder);
        CtripBaseDialogFragmentV2 dialogFragment;
        CtripDialogType type = model.getDialogType();
        if (type == CtripDialogType.EXCUTE) {
            dialogFragment = CtripExcuteInfoDialogFragmentV2.getInstance(args);
        } else if (type == CtripDialogType.PROGRESS) {
            dialogFragment = CtripProcessDialogFragmentV2.getInstance(args);
        } else if (type == CtripDialogType.CUSTOMER) {
            dialogFragment = CtripCustomerDialogFragmentV2.getInstance(args);
        } else {
            dialogFragment = CtripSingleInfoDialogFragmentV2.getInstance(args);
        }
        if (fragment != null) {
            // Passed as the request code that the target fragment sees with the dialog's results.
            dialogFragment.setTargetFragment(fragment, 0x00001001);
        }
        if (activity != null) {
            // The tag is recorded on the activity, and the same tag names the fragment in the
            // transaction below.
            activity.dialogFragmentTags.add(model.getTag());
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(dialogFragment, model.getTag());
        // The commit is scheduled rather than run at once, so the returned fragment is not yet
        // added when this method returns.
        transaction.commitAllowingStateLoss();
        return dialogFragment;
    }
}
