package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK error value (com.tencent.tauth, not served by any registry).
 */
public class UiError {
}
