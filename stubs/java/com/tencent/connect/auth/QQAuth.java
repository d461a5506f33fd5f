package com.tencent.connect.auth;

/**
 * Stand-in for the QQ open SDK auth holder (com.tencent.connect, not served by any registry);
 * the app only declares a field of this type.
 */
public class QQAuth {
}
