package ctrip.business.login.view.fragment.dialog;

/**
 * Told which button of a two-button dialog (by the dialog's tag) was clicked.
 */
public interface CtripExcuteDialogFragmentCallBack {

    void onPositiveBtnClick(String tag);

    void onNegtiveBtnClick(String tag);
}
