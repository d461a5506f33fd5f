package ctrip.business.login.view.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import ctrip.business.base.view.manager.CtripBaseDialogFragmentV2;
import ctrip.foundation.util.StringUtil;

/**
 * A message with one button; the click goes to the CtripSingleDialogFragmentCallBack (target
 * fragment, else activity).
 */
public class CtripSingleInfoDialogFragmentV2 extends CtripBaseDialogFragmentV2 {

    public static CtripBaseDialogFragmentV2 getInstance(Bundle bundle) {
        CtripSingleInfoDialogFragmentV2 fragment = new CtripSingleInfoDialogFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = messageLayout();
        Button button = new Button(getActivity());
        String text = mExchangeModel == null ? null : mExchangeModel.getPostiveText();
        button.setText(StringUtil.emptyOrNull(text) ? "知道了" : text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
                if (getTargetFragment() instanceof CtripSingleDialogFragmentCallBack) {
                    ((CtripSingleDialogFragmentCallBack) getTargetFragment()).onSingleBtnClick(mDialogTag);
                } else if (getActivity() instanceof CtripSingleDialogFragmentCallBack) {
                    ((CtripSingleDialogFragmentCallBack) getActivity()).onSingleBtnClick(mDialogTag);
                }
            }
        });
        layout.addView(button);
        return layout;
    }
}
