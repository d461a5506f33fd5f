package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng social's platform list (com.umeng.socialize, not served by any registry).
 */
public enum SHARE_MEDIA {
    GENERIC, SINA, QZONE, QQ, WEIXIN, WEIXIN_CIRCLE
}
