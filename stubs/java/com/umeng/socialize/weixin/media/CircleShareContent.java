package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for Umeng social's CircleShareContent (com.umeng.socialize, not served by any registry).
 */
public class CircleShareContent extends BaseShareContent {
}
