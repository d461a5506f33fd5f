/*
 * Handles a click on the group entry: logs a tracking event, copies the group's WeChatId to the
 * clipboard and shows a two-button dialog whose buttons go to WeChatLaunchCallback.
 */
package com.android.ctrip.gs.ui.widget;

import android.view.View;

import com.ctrip.gs.note.writestory.graphics.StoryDialogs;

import gs.business.common.GSCommonUtil;
import gs.business.retrofit2.models.newmodel25.GetCurrDistrictWeChatGroupResponseModel;

class WeChatCopyClickListener implements View.OnClickListener {

	final WeChatGroupCallback parentCallback;
	final GetCurrDistrictWeChatGroupResponseModel wechatGroup;

	WeChatCopyClickListener(WeChatGroupCallback parent, GetCurrDistrictWeChatGroupResponseModel group) {
		this.parentCallback = parent;
		this.wechatGroup = group;
	}

	@Override
	public void onClick(View v) {
		GSCommonUtil.trackEventWithParams("c_wechat", "微信群入口点击", "", "");
		GSWXGroupView.copyToClipboard("行程助手游小萌微信号", wechatGroup.WeChatId);
		// The dialog is created on the first click and kept on the view, so its message keeps the
		// id from that click.
		if (parentCallback.wechatView.wechatDialog == null) {
			parentCallback.wechatView.wechatDialog = StoryDialogs.createTitledTwoButtonDialog(
					parentCallback.context, "行程助手游小萌微信号", wechatGroup.WeChatId + "已复制\n"
							+ " 去微信，可直接粘贴\n添加游小萌为好友哦", "去微信", "关闭", true,
					new WeChatLaunchCallback(this));
		}
		parentCallback.wechatView.wechatDialog.show();
	}
}
