package ctrip.business.base.view.manager;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import ctrip.business.login.model.CtripDialogExchangeModel;

/**
 * Base of the library's dialogs: reads its CtripDialogExchangeModel from the arguments
 * ("CtripHDBaseDialogFragment"); a touch on the space around the dialog closes it when the model
 * allows.
 */
public abstract class CtripBaseDialogFragmentV2 extends DialogFragment {

    protected String mDialogTag = "";
    protected CtripDialogExchangeModel mExchangeModel;

    protected View.OnClickListener mSpaceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mExchangeModel == null || mExchangeModel.isSpaceable()) {
                dismissSelf();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        if (getArguments() != null && getArguments().getSerializable("CtripHDBaseDialogFragment") != null) {
            mExchangeModel = ((CtripDialogExchangeModel.CtripDialogExchangeModelBuilder) getArguments()
                    .getSerializable("CtripHDBaseDialogFragment")).creat();
            mDialogTag = mExchangeModel.getTag();
            setCancelable(mExchangeModel.isBackable());
        }
    }

    public void dismissSelf() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
