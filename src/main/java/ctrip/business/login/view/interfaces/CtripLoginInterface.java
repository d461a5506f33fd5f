package ctrip.business.login.view.interfaces;

/**
 * The host of the login pages, told when a login or a registration has succeeded.
 */
public interface CtripLoginInterface {

    void onMemberLogin(boolean success);

    void onRegist(boolean success);
}
