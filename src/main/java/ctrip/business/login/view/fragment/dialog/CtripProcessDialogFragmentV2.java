package ctrip.business.login.view.fragment.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ctrip.business.ThreadStateEnum;
import ctrip.business.ThreadStateManager;
import ctrip.business.base.logical.ResponseModel;
import ctrip.business.base.logical.SenderResultModel;
import ctrip.business.base.logical.ThreadPool;
import ctrip.business.base.view.manager.CtripBaseDialogFragmentV2;
import ctrip.business.login.view.interfaces.BaseServerInterface;

/**
 * The progress dialog of a running request (tag = the request's token). It closes itself when
 * the request ends; closed by the user while the request runs, it cancels the request when the
 * model allows.
 */
public class CtripProcessDialogFragmentV2 extends CtripBaseDialogFragmentV2 implements BaseServerInterface {

    private boolean finished = false;

    public static CtripBaseDialogFragmentV2 getInstance(Bundle bundle) {
        CtripProcessDialogFragmentV2 fragment = new CtripProcessDialogFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(getActivity()));
        TextView text = new TextView(getActivity());
        text.setText(mExchangeModel == null ? "" : mExchangeModel.getDialogContext());
        layout.addView(text);
        return layout;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (!finished && mExchangeModel != null && mExchangeModel.isBussinessCancleable()) {
            ThreadPool.getInstance().cancleResponseModel(mDialogTag);
            ThreadStateManager.setThreadState(mDialogTag, ThreadStateEnum.cancel);
        }
    }

    @Override
    public void bussinessStar(SenderResultModel senderResultModel) {
    }

    @Override
    public void bussinessSuccess(String token, ResponseModel responseModel, boolean isGoBack) {
        finished = true;
        dismissSelf();
    }

    @Override
    public void bussinessFail(String token, ResponseModel responseModel, boolean isGoBack) {
        finished = true;
        dismissSelf();
    }

    @Override
    public void bussinessCancel(String token, ResponseModel responseModel) {
        finished = true;
        dismissSelf();
    }
}
