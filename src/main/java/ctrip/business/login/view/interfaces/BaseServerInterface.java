package ctrip.business.login.view.interfaces;

import ctrip.business.base.logical.ResponseModel;
import ctrip.business.base.logical.SenderResultModel;

/**
 * Told on the UI thread how a request sent through CtripServerManager goes.
 */
public interface BaseServerInterface {

    void bussinessStar(SenderResultModel senderResultModel);

    void bussinessSuccess(String token, ResponseModel responseModel, boolean isGoBack);

    void bussinessFail(String token, ResponseModel responseModel, boolean isGoBack);

    void bussinessCancel(String token, ResponseModel responseModel);
}
