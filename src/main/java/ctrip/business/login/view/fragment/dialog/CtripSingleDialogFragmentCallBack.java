package ctrip.business.login.view.fragment.dialog;

/**
 * Told that the button of a one-button dialog (by the dialog's tag) was clicked.
 */
public interface CtripSingleDialogFragmentCallBack {

    void onSingleBtnClick(String tag);
}
