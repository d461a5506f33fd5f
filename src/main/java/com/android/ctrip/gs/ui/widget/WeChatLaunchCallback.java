/*
 * Reacts to the dialog's buttons: the right button opens the launcher activity of the
 * com.tencent.mm package if it is installed and otherwise shows a centered toast, and the left
 * button does nothing.
 */
package com.android.ctrip.gs.ui.widget;

import android.content.ComponentName;
import android.content.Intent;

import com.ctrip.gs.note.writestory.graphics.StoryDialogs;

import gs.business.utils.GSToastHelper;

class WeChatLaunchCallback implements StoryDialogs.TwoButtonCallback {

	final WeChatCopyClickListener parentListener;

	WeChatLaunchCallback(WeChatCopyClickListener parent) {
		this.parentListener = parent;
	}

	@Override
	public void onLeftClick() {

	}

	@Override
	public void onRightClick() {
		if (GSWXGroupView.isPackageInstalled(parentListener.parentCallback.context, "com.tencent.mm")) {
			try {
				Intent intent = new Intent();
				ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				// FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an
				// activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setComponent(cmp);
				parentListener.parentCallback.context.startActivity(intent);
			} catch (Exception e) {
				// A failed start only prints the stack trace.
				e.printStackTrace();
			}
		} else {
			GSToastHelper.showToastCenter("您还没有安装微信");
		}

	}
}
