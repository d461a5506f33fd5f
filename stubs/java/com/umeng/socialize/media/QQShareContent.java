package com.umeng.socialize.media;

/**
 * Stand-in for Umeng social's QQShareContent (com.umeng.socialize, not served by any registry).
 */
public class QQShareContent extends BaseShareContent {
}
