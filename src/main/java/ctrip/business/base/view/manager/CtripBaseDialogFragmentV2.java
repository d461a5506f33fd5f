/*
 * onCreate rebuilds the dialog's CtripDialogExchangeModel from the builder stored in the
 * arguments, then takes its tag and back-key rule from it. Without that argument the model stays
 * null and the defaults apply. mSpaceClickListener and messageLayout are meant for subclasses, and
 * both handle a null model.
 */
package ctrip.business.base.view.manager;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.business.login.model.CtripDialogExchangeModel;
import ctrip.foundation.util.StringUtil;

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
            // With no model, a tap on the space always closes the dialog.
            if (mExchangeModel == null || mExchangeModel.isSpaceable()) {
                dismissSelf();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; theme 0 lets the platform pick the default theme for that style.
        setStyle(STYLE_NO_TITLE, 0);
        if (getArguments() != null && getArguments().getSerializable("CtripHDBaseDialogFragment") != null) {
            // The arguments hold the builder, not the model, so creat is called on it to build a
            // model each time onCreate runs.
            mExchangeModel = ((CtripDialogExchangeModel.CtripDialogExchangeModelBuilder) getArguments()
                    .getSerializable("CtripHDBaseDialogFragment")).creat();
            mDialogTag = mExchangeModel.getTag();
            // The back key cancels only when the model allows it; without a model the fragment
            // keeps its default cancelable setting.
            setCancelable(mExchangeModel.isBackable());
        }
    }

    /**
     * A vertical layout holding the model's title, when it has one, and its text, centred.
     */
    protected LinearLayout messageLayout() {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding values are raw pixels, not density-scaled.
        layout.setPadding(40, 40, 40, 20);
        if (mExchangeModel != null && !StringUtil.emptyOrNull(mExchangeModel.getDialogTitle())) {
            TextView title = new TextView(getActivity());
            title.setText(mExchangeModel.getDialogTitle());
            layout.addView(title);
        }
        TextView content = new TextView(getActivity());
        content.setGravity(Gravity.CENTER);
        // Without a model the text view is still added, empty, so the layout always has a text
        // line.
        content.setText(mExchangeModel == null ? "" : mExchangeModel.getDialogContext());
        layout.addView(content);
        return layout;
    }

    public void dismissSelf() {
        // Guarded because a fragment that is not attached has no FragmentManager;
        // dismissAllowingStateLoss also works after the state was saved.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
