package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK listener (com.tencent.tauth, not served by any registry).
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
