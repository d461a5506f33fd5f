package ctrip.business.login.model;

import ctrip.business.base.logical.ResponseModel;

/**
 * A finished request as CtripServerInterfaceNormal hands it on: success with the response
 * model as data, or the error message.
 */
public class BusinessResponseModel {

    private final boolean success;
    private final ResponseModel data;
    private final ErrorMessage message;

    public BusinessResponseModel(boolean success, ResponseModel data, ErrorMessage message) {
        this.success = success;
        this.data = data;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public ResponseModel getData() {
        return data;
    }

    public ErrorMessage getMessage() {
        return message;
    }

    public static class ErrorMessage {
        public String errorInfo;
        public ErrorCode errorCode;

        public ErrorMessage(int errorCode, String errorInfo) {
            this.errorCode = new ErrorCode(errorCode);
            this.errorInfo = errorInfo;
        }
    }

    public static class ErrorCode {
        private final int code;

        public ErrorCode(int code) {
            this.code = code;
        }

        /** the code as six digits, e.g. 22212 gives "022212" */
        public String getErrorCode() {
            return String.format(java.util.Locale.US, "%06d", code);
        }
    }
}
