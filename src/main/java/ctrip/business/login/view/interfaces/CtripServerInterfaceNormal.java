package ctrip.business.login.view.interfaces;

import ctrip.business.base.logical.ResponseModel;
import ctrip.business.base.logical.SenderResultModel;
import ctrip.business.login.model.BusinessResponseModel;

/**
 * A BaseServerInterface that hands success and failure on as one BusinessResponseModel; the
 * token is the reference object.
 */
public abstract class CtripServerInterfaceNormal implements BaseServerInterface {

    /**
     * Success and failure as one model; does nothing unless overridden.
     */
    public void onResponse(BusinessResponseModel response, Object referObj) {
    }

    @Override
    public void bussinessStar(SenderResultModel senderResultModel) {
    }

    @Override
    public void bussinessSuccess(String token, ResponseModel responseModel, boolean isGoBack) {
        onResponse(new BusinessResponseModel(true, responseModel, null), token);
    }

    @Override
    public void bussinessFail(String token, ResponseModel responseModel, boolean isGoBack) {
        onResponse(new BusinessResponseModel(false, null,
                new BusinessResponseModel.ErrorMessage(responseModel.getErrorCode(), responseModel.getErrorInfo())), token);
    }

    @Override
    public void bussinessCancel(String token, ResponseModel responseModel) {
    }
}
