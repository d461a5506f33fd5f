package com.umeng.socialize.media;

/**
 * Stand-in for Umeng social's SinaShareContent (com.umeng.socialize, not served by any registry).
 */
public class SinaShareContent extends BaseShareContent {
}
