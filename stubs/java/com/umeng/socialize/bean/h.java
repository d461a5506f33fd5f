package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng social's SHARE_MEDIA under the ProGuard name the older callers use; the same
 * platforms, one to one.
 */
public enum h {
    GENERIC, SINA, QZONE, QQ, WEIXIN, WEIXIN_CIRCLE;

    /** The platform under its real name. */
    public SHARE_MEDIA toShareMedia() {
        return SHARE_MEDIA.valueOf(name());
    }
}
