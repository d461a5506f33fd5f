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
 * A message with a positive and a negative button; clicks go to the
 * CtripExcuteDialogFragmentCallBack (target fragment, else activity).
 */
public class CtripExcuteInfoDialogFragmentV2 extends CtripBaseDialogFragmentV2 {

    public static CtripBaseDialogFragmentV2 getInstance(Bundle bundle) {
        CtripExcuteInfoDialogFragmentV2 fragment = new CtripExcuteInfoDialogFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    private CtripExcuteDialogFragmentCallBack callBack() {
        if (getTargetFragment() instanceof CtripExcuteDialogFragmentCallBack) {
            return (CtripExcuteDialogFragmentCallBack) getTargetFragment();
        } else if (getActivity() instanceof CtripExcuteDialogFragmentCallBack) {
            return (CtripExcuteDialogFragmentCallBack) getActivity();
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = messageLayout();
        LinearLayout buttons = new LinearLayout(getActivity());
        Button negative = new Button(getActivity());
        String negativeText = mExchangeModel == null ? null : mExchangeModel.getNegativeText();
        negative.setText(StringUtil.emptyOrNull(negativeText) ? "取消" : negativeText);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
                if (callBack() != null) {
                    callBack().onNegtiveBtnClick(mDialogTag);
                }
            }
        });
        Button positive = new Button(getActivity());
        String positiveText = mExchangeModel == null ? null : mExchangeModel.getPostiveText();
        positive.setText(StringUtil.emptyOrNull(positiveText) ? "确定" : positiveText);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
                if (callBack() != null) {
                    callBack().onPositiveBtnClick(mDialogTag);
                }
            }
        });
        buttons.addView(negative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        return layout;
    }
}
