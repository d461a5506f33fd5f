package com.umeng.socialize.media;

/**
 * Stand-in for Umeng social's QZoneShareContent (com.umeng.socialize, not served by any registry).
 */
public class QZoneShareContent extends BaseShareContent {
}
