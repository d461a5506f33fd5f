/*
 * Turns the share JSON sent by the page into four parallel six-slot arrays (content, image, link,
 * title), one slot per share channel, and then opens the share sheet. The arrays are put on the
 * H5SharePlugin before they are filled, so ShareHandler later reads these same filled arrays. When
 * the WeChat-friend slot has an image and an empty link, the image is loaded first. In that case
 * ShareImageLoadListener and ShareHandler open the sheet instead of this task.
 */
package com.android.ctrip.gs.ui.common.plugins;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.foundation.util.StringUtil;

import gs.business.utils.GSLoadingDialog;
import gs.business.utils.GSShareHelper;
import gs.business.utils.image.ImageLoaderHelper;

class CustomShareTask implements Runnable {
    final H5SharePlugin plugin;
    final String json;

    CustomShareTask(H5SharePlugin plugin, String json) {
        this.plugin = plugin;
        this.json = json;
    }

    @Override
    public void run() {
        JSONObject jsonObj = JSON.parseObject(json);
        JSONArray dataList = jsonObj.getJSONArray("dataList");
        // Every array uses this slot order: 0 SinaWeibo, 1 WeixinFriend, 2 WeixinCircle, 3 QQ, 4
        // QQZone, 5 Copy. A channel absent from dataList leaves its slots null.
        String[] shareContents = new String[6];
        String[] imageUrls = new String[6];
        String[] targetUrls = new String[6];
        String[] titles = new String[6];
        plugin.mShareContents = shareContents;
        plugin.mImageUrls = imageUrls;
        plugin.mTargetUrls = targetUrls;
        plugin.mTitles = titles;
        // Entries are read in order, so a repeated shareType overwrites the values of the earlier
        // entry, and an unknown shareType is skipped.
        for (int i = 0; i < dataList.size(); ++i) {
            JSONObject temp = (JSONObject) dataList.get(i);

            switch (temp.getString("shareType")) {
                case "WeixinFriend":
                    shareContents[1] = temp.getString("text");
                    imageUrls[1] = temp.getString("imageUrl");
                    if (temp.containsKey("linkUrl") || StringUtil.emptyOrNull(temp.getString("linkUrl"))) {
                        targetUrls[1] = temp.getString("linkUrl");
                    }
                    titles[1] = temp.getString("title");
                    break;

                case "WeixinCircle":
                    // The circle slot takes its content from "title" rather than "text", so its
                    // content and its title are the same string.
                    shareContents[2] = temp.getString("title");
                    imageUrls[2] = temp.getString("imageUrl");
                    if (temp.containsKey("linkUrl") || StringUtil.emptyOrNull(temp.getString("linkUrl"))) {
                        targetUrls[2] = temp.getString("linkUrl");
                    }
                    titles[2] = temp.getString("title");
                    break;

                case "SinaWeibo":
                    shareContents[0] = temp.getString("text");
                    imageUrls[0] = temp.getString("imageUrl");
                    if (temp.containsKey("linkUrl") || StringUtil.emptyOrNull(temp.getString("linkUrl"))) {
                        targetUrls[0] = temp.getString("linkUrl");
                    }
                    titles[0] = temp.getString("title");
                    break;

                case "QQ":
                    shareContents[3] = temp.getString("text");
                    imageUrls[3] = temp.getString("imageUrl");
                    if (temp.containsKey("linkUrl") || StringUtil.emptyOrNull(temp.getString("linkUrl"))) {
                        targetUrls[3] = temp.getString("linkUrl");
                    }
                    titles[3] = temp.getString("title");
                    break;

                case "QQZone":
                    shareContents[4] = temp.getString("text");
                    imageUrls[4] = temp.getString("imageUrl");
                    if (temp.containsKey("linkUrl") || StringUtil.emptyOrNull(temp.getString("linkUrl"))) {
                        targetUrls[4] = temp.getString("linkUrl");
                    }
                    titles[4] = temp.getString("title");
                    break;

                case "Copy":
                    shareContents[5] = temp.getString("text");
                    imageUrls[5] = temp.getString("imageUrl");
                    if (temp.containsKey("linkUrl") || StringUtil.emptyOrNull(temp.getString("linkUrl"))) {
                        targetUrls[5] = temp.getString("linkUrl");
                    }
                    titles[5] = temp.getString("title");
                    break;

                default:
                    break;
            }
        }

        // Example: {"shareType":"WeixinFriend","imageUrl":"a.jpg","linkUrl":""} gives
        // imageUrls[1]="a.jpg" and targetUrls[1]="", so a loading dialog is shown and the image is
        // fetched. A null or non-empty link goes straight to the sheet with no bitmap.
        if (imageUrls.length > 0 && (!StringUtil.emptyOrNull(imageUrls[1])) && "".equals(targetUrls[1])) {
            plugin.loadingDialog = GSLoadingDialog.createLoadingDialog(plugin.webFragment.getActivity(), "正在生成图片...");
            plugin.loadingDialog.show();
            // The dialog is stored on the plugin so the listener can dismiss it whether loading
            // succeeds, fails or is cancelled.
            ImageLoaderHelper.loadImage(imageUrls[1], new ShareImageLoadListener(this));
        } else {
            GSShareHelper.showShareSheetWithMedia(plugin.webFragment.getActivity(), titles, shareContents, imageUrls, targetUrls, null);
        }
    }
}
