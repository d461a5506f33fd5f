/*
 * Reports page and session analytics to Umeng and Tencent around resume and pause. Turns the back
 * key into back-stack popping or finishing, forwards activity results to the Umeng social SSO
 * handler, and routes download messages to the strategy list fragments. The static messageHandler
 * is rebuilt in every onResume, so download messages reach the activity that resumed last.
 */
package com.android.ctrip.gs.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.android.ctrip.gs.ui.common.GSObserver;
import com.android.ctrip.gs.ui.strategy.GSMyStrategyListFragment;
import com.android.ctrip.gs.ui.strategy.GSSingleCountryStrategyListFragment;
import com.android.ctrip.gs.ui.strategy.download.GSDownLoadTaskModel;
import com.android.ctrip.gs.ui.util.GSDialogHelper;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.Log;

import java.lang.ref.WeakReference;
import java.util.List;

public class GSBaseActivity extends FragmentActivity {

	/**
	 * While this stays empty, onResume and onPause skip the page-level analytics calls.
	 */
	protected String pageName = "";
	/**
	 * Message.what value that marks a download update; handleMessage ignores every other value.
	 */
	public static int downloadMessageId =150;
	public static MessageHandler messageHandler;

	public static class MessageHandler extends Handler {
		/**
		 * Weak, so this static handler does not keep a finished activity alive; once the activity
		 * is collected, messages are dropped.
		 */
		WeakReference<GSBaseActivity> activityRef;

		MessageHandler(GSBaseActivity activity) {
			activityRef = new WeakReference<GSBaseActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			GSBaseActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			if(msg.what == downloadMessageId){
				// msg.obj must be a Bundle holding a GSDownLoadTaskModel under "TaskModel", or the
				// casts fail.
				Bundle data  = (Bundle) msg.obj;
				GSDownLoadTaskModel model = (GSDownLoadTaskModel) data.getSerializable("TaskModel");
				GSSingleCountryStrategyListFragment fragment = (GSSingleCountryStrategyListFragment) activity.getSupportFragmentManager()
                        .findFragmentByTag(GSSingleCountryStrategyListFragment.class.getName());
				// An open single-country list takes the update itself. Otherwise the dialog
				// appears only at progress 100, so an update at 60 with no such list shows
				// nothing.
				if(fragment!=null){
					fragment.loadAfterDelay(data);
				}else if(model.progress==100){
					GSDialogHelper.showFullTwoButtonDialog(activity, model.title + "攻略下载成功",
							"离线看攻略是省流量的好习惯，但自从有了随身wifi，出国再也不用担心流量了",
							"去看看", "取消",
							new StrategyDownloadDialogListener(this, activity), true);
					
				}
				// The my-strategy list is updated whenever it is present, whichever branch above
				// ran.
				GSMyStrategyListFragment fragment1 = (GSMyStrategyListFragment) activity.getSupportFragmentManager()
                        .findFragmentByTag(GSMyStrategyListFragment.class.getName());
				if(fragment1!=null)
					fragment1.loadAfterDelay(data);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		messageHandler = new MessageHandler(this);
		if (!TextUtils.isEmpty(pageName)) {
			MobclickAgent.onPageStart(pageName);
		}
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (!TextUtils.isEmpty(pageName)) {
			MobclickAgent.onPageEnd(pageName);
		}
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			getWindow().getDecorView().clearAnimation();
			List<Fragment> frags = getSupportFragmentManager().getFragments();
			if (frags != null && frags.size() > 0) {
				// Only the first fragment in the manager's list is reset, and only if it
				// implements GSObserver.
				Fragment top = frags.get(0);
				if (top instanceof GSObserver) {
					((GSObserver) top).onReset();
				}
			}

			// With nothing on the back stack the activity closes; otherwise one entry is popped. A
			// failure while popping is swallowed, so back still counts as handled.
			if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
				this.finish();
			} else {
				try {
					getSupportFragmentManager().popBackStackImmediate();
				} catch (Exception e) {
				}
			}
			res = true;
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null handler for this request code means the result is not forwarded.
		UMSsoHandler ssoHandler = UMServiceFactory.getUMSocialService("com.umeng.share").getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			Log.d("", "#### ssoHandler.authorizeCallBack");
		}
	}

}
