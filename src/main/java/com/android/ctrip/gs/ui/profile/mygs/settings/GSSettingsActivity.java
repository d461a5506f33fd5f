/*
 * Runs the settings screen. onCreate reads the head icon URL and user name from intent extras. It
 * wires the list items to onClick and hides login-only parts when GSLoginManager.a() is false. It
 * also hides the rating entry by GSModelDefines.a and the app-recommend entry for four channel
 * ids. onResume refreshes the header from GSLoginManager.b() and shows cacheLoadingDialog, handing
 * a runnable to a Handler to run 500 ms later. It then starts a version check. Clearing the cache
 * runs on a new thread with a Handler made in onClick. An image picked through startImageCrop
 * returns in onActivityResult under PICK_IMAGE_REQUEST.
 */
package com.android.ctrip.gs.ui.profile.mygs.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.GSDebugActivity;
import com.android.ctrip.gs.ui.notification.push.GSPushUtil;
import com.android.ctrip.gs.ui.profile.base.GSProfileListItem;
import com.android.ctrip.gs.ui.updata.GSCheckVersion;
import com.android.ctrip.gs.ui.userInfoedit.crop.zoom.ImageCropActivity;
import com.android.ctrip.gs.ui.widget.GSUISwitchButton;

import ctrip.android.strategy.widget.UpdateDialog;
import gs.business.common.GSCommonUtil;
import gs.business.common.TraceUtil;
import gs.business.common.eventbus.EventBus;
import gs.business.model.GSModelDefines;
import gs.business.model.db.GSUserEntity;
import gs.business.utils.GSProfileUtil;
import gs.business.utils.GSShareHelper;
import gs.business.utils.GSStringHelper;
import gs.business.utils.image.GSImageHelper;
import gs.business.utils.login.GSLoginManager;
import gs.business.view.GSBaseActivity;
import gs.business.view.widget.CircleImageView;
import gs.business.view.widget.dialog.GSAlertDialog;
import gs.business.view.widget.dialog.GSProcessDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class GSSettingsActivity extends GSBaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	/**
	 * Shared request code. startImageCrop sends it, and onActivityResult handles only results
	 * carrying it.
	 */
	public static final int PICK_IMAGE_REQUEST = 1;
	GSProfileListItem updateItem;
	GSProfileListItem clearCacheItem;
	/**
	 * Created once with the activity and shown again on every onResume.
	 */
	GSProcessDialog cacheLoadingDialog = GSProcessDialog.a("正在检索缓存信息...");
	private UpdateDialog updateDialog = null;
	private ImageView headIconView;
	private TextView nameView;
	private RelativeLayout infoLayout;
	private View headBgView;
	String headIconUrl = "";
	String userName = "";
	private Bitmap pickedBitmap = null;
	private GSUISwitchButton travelPushSwitch;
	private GSUserEntity user;
	protected boolean loggedIn = false;
	GSProcessDialog processDialog;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only a successful result with this request code is handled. If decoding fails,
		// loadBitmapFromUri returns null and the current head icon stays. super is called in every
		// case.
		if (resultCode == RESULT_OK) {
			if (requestCode == PICK_IMAGE_REQUEST) {
				pickedBitmap = loadBitmapFromUri(intent.getData());
				if (pickedBitmap != null) {
					headIconView.setImageBitmap(pickedBitmap);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PageCode = "GsApp_My_Setting";
		setContentView(R.layout.gs_profile_settings_layout);
		// Without extras, both fields keep their "" defaults. With extras, a missing key also
		// yields "" through the default argument.
		if (getIntent().getExtras() != null) {
			headIconUrl = getIntent().getExtras().getString("head_icon", "");
			userName = getIntent().getExtras().getString("user_name", "");
		}

		infoLayout = (RelativeLayout) findViewById(R.id.info_rt);
		infoLayout.setOnClickListener(new SettingsInfoClickListener(this));
		headBgView = findViewById(R.id.head_bg);
		// Without a login, the header background and the info block are hidden completely.
		if (!GSLoginManager.a()) {
			headBgView.setVisibility(View.GONE);
			infoLayout.setVisibility(View.GONE);
		}
		GSProfileListItem aboutSettingsItem = (GSProfileListItem) findViewById(R.id.profile_settings_about);

		LinearLayout travelPushLayout = (LinearLayout) findViewById(R.id.travel_push_total_lt);
		travelPushSwitch = (GSUISwitchButton) findViewById(R.id.push_activity_travel_switch_btn);
		GSProfileListItem ratingSettingsItem = (GSProfileListItem) findViewById(R.id.profile_settings_rating);
		GSProfileListItem appRecommendSettingsItem = (GSProfileListItem) findViewById(R.id.profile_settings_app_recommend);
		updateItem = (GSProfileListItem) findViewById(R.id.profile_settings_app_update);
		GSProfileListItem inviteSettingsItem = (GSProfileListItem) findViewById(R.id.profile_settings_invite);
		clearCacheItem = (GSProfileListItem) findViewById(R.id.profile_settings_clear_cache);
		TextView exitSettingItem = (TextView) findViewById(R.id.profile_settings_exit);
		headIconView = (CircleImageView) findViewById(R.id.head_icon);
		nameView = (TextView) findViewById(R.id.profile_name);
		String headUrl = headIconUrl;
		// When GSStringHelper.a(headUrl) is false, the URL goes to GSImageHelper.a with the view;
		// otherwise the default login drawable is shown.
		if (!GSStringHelper.a(headUrl)) {
			GSImageHelper.a(headUrl, headIconView);
		} else {
			headIconView.setImageResource(R.drawable.gs_profile_default_login_icon);
		}
		nameView.setText(userName);
		// Starts as the "已是最新版本" label in grey #999999.
		updateItem.d(View.GONE);
		updateItem.b("已是最新版本");
		updateItem.a().setTextColor(Color.parseColor("#999999"));
		aboutSettingsItem.setOnClickListener(this);
		ratingSettingsItem.setOnClickListener(this);
		inviteSettingsItem.setOnClickListener(this);
		appRecommendSettingsItem.setOnClickListener(this);
		clearCacheItem.setOnClickListener(this);
		// The switch takes its state before the listener is attached, so this setChecked does not
		// reach onCheckedChanged. No trace event is sent and the push setting is not written back.
		if (GSPushUtil.isTravelPushOpen()) {
			travelPushSwitch.setChecked(true);
		} else {
			travelPushSwitch.setChecked(false);
		}
		travelPushSwitch.setOnCheckedChangeListener(this);

		// Handle Master Switch UI
		if (!GSLoginManager.a()) {
			travelPushLayout.setVisibility(View.GONE);
		}
		if (GSModelDefines.a) {
			ratingSettingsItem.setVisibility(View.VISIBLE);
			findViewById(R.id.profile_settings_rating_line).setVisibility(View.VISIBLE);
		} else {
			ratingSettingsItem.setVisibility(View.GONE);
			findViewById(R.id.profile_settings_rating_line).setVisibility(View.GONE);
		}
		exitSettingItem.setOnClickListener(this);
		if (!GSLoginManager.a()) {
			exitSettingItem.setVisibility(View.GONE);
		}
		String channelId = GSCommonUtil.a();
		// For these four channel ids, both the app-recommend entry and its divider are hidden.
		if ("huawei".equals(channelId) || "anzhi".equals(channelId) || "nduoa".equals(channelId) || "oppomobile".equals(channelId)) {
			appRecommendSettingsItem.setVisibility(View.GONE);
			findViewById(R.id.divider).setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs again each time the screen returns to the front, so the login state and header
		// are read again. If GSLoginManager.b() gives null, the header keeps the values from the
		// extras.
		loggedIn = GSLoginManager.a();
		user = GSLoginManager.b();
		if (user != null) {
			String headUrl = user.getUserIconUrl();
			if (!GSStringHelper.a(headUrl)) {
				GSImageHelper.a(headUrl, headIconView);
			} else {
				headIconView.setImageResource(R.drawable.gs_profile_default_login_icon);
			}
			nameView.setText(user.getNickName());
		}
		cacheLoadingDialog.a(this, GSProcessDialog.class.getName());

		// The Handler is created on the main thread, so the runnable runs there about 500 ms after
		// the dialog is shown.
		new Handler().postDelayed(new LoadingDialogDismissRunnable(this), 500L);

		GSCheckVersion.a(this, new SettingsCheckVersionCallback(this, this));
	}

	@Override
	@SuppressLint("HandlerLeak")
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.profile_settings_about: {
			// The about and app-recommend screens are fragments, started through EventBus with
			// this activity as host.
			EventBus.getDefault().StartFragment(GSAboutUsFragment.class, this, null);
			break;
		}
		case R.id.profile_settings_rating: {
			startActivity(new Intent(v.getContext(), GSDebugActivity.class));
			break;
		}
		case R.id.profile_settings_invite: {
			// The same page URL is passed twice: once through GSShareHelper.a(String), and once as
			// given.
			GSShareHelper.a(this, "下载途安攻略，靠谱的旅行伙伴", GSShareHelper.a("http://m.travel-app.example/webapp/you/operations/app.html"),
					"http://m.travel-app.example/webapp/you/operations/app.html");
			break;
		}
		case R.id.profile_settings_app_recommend: {
			EventBus.getDefault().StartFragment(GSAppRecommend.class, this, null);
			break;
		}
		case R.id.profile_settings_clear_cache: {
			// The handler is made here on the UI thread, where onClick runs, and passed to the
			// worker thread started in clearCache.
			clearCache(new ClearCacheHandler(this));
			break;
		}
		case R.id.profile_settings_exit: {
			GSAlertDialog sheet = new GSAlertDialog(this);
			sheet.a("确定要退出登录吗？");
			ArrayList<GSAlertDialog.SheetItem> items = new ArrayList<GSAlertDialog.SheetItem>();
			// The sheet offers a single item, with id 1, and passes item clicks to
			// LogoutSheetItemClickListener.
			items.add(new GSAlertDialog.SheetItem("退出登录", 1));
			sheet.a(getResources().getColor(R.color.white));
			sheet.b(R.drawable.alert_dialog_red_selector);
			sheet.a(items, new LogoutSheetItemClickListener(this));
			sheet.b();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Deletes the two named database files of this app through Context.deleteDatabase. It is
	 * static, so it needs only a Context. The boolean each call returns is ignored.
	 */
	public static void clearWebViewDatabases(Context context) {
		context.deleteDatabase("webview.db");
		context.deleteDatabase("webviewCache.db");
	}

	/**
	 * Sets the switch from the stored travel push state. Unlike the setup in onCreate, the
	 * listener is already attached at this point.
	 */
	private void refreshTravelPushSwitch() {
		if (GSPushUtil.isTravelPushOpen()) {
			travelPushSwitch.setChecked(true);
		} else {
			travelPushSwitch.setChecked(false);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.push_activity_travel_switch_btn:
			if (isChecked) {
				TraceUtil.a("c_topopen");
			} else {
				TraceUtil.a("c_topclose");
			}
			if (isChecked) {
				GSPushUtil.setTravelforPush(true);
			} else {
				GSPushUtil.setTravelforPush(false);
			}
			break;
		default:
			break;
		}
	}

	private void clearCache(Handler handler) {
		// When GSProfileUtil.a() returns "0.0", no dialog is shown and no thread starts. Otherwise
		// processDialog is shown and ClearCacheRunnable runs on a new thread, keeping the clearing
		// work off the UI thread.
		if ("0.0".equals(GSProfileUtil.a())) {
		} else {
			processDialog = GSProcessDialog.a("清除缓存中...", false);
			processDialog.a(this, this.getClass().getName());
			new Thread(new ClearCacheRunnable(this, handler)).start();
		}
	}

	/**
	 * 启动加工图片的界面
	 */
	private void startImageCrop(String action) {
		// 创建Intent，用于启动索引bitmap的界面
		Intent intent = new Intent(this, ImageCropActivity.class);
		// The action string goes to ImageCropActivity as the "ACTION" extra. Its result comes back
		// through onActivityResult under PICK_IMAGE_REQUEST.
		intent.putExtra("ACTION", action);
		// 启动界面，并设置请求码
		startActivityForResult(intent, PICK_IMAGE_REQUEST);
	}

	/**
	 * Any exception is logged along with the URI, and null is returned. Callers must check for
	 * null, as onActivityResult does.
	 */
	private Bitmap loadBitmapFromUri(Uri uri) {
		Bitmap bmpPic = null;
		try {
			bmpPic = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
		} catch (Exception e) {
			Log.e("[Android]", e.getMessage());
			Log.e("[Android]", "目录为：" + uri);
			e.printStackTrace();
		}
		return bmpPic;
	}

	/**
	 * Compresses to JPEG at quality 100, then Base64-encodes the bytes. Every 3 bytes become 4
	 * characters, so 3000 bytes give 4000 characters, and Base64.DEFAULT also adds line breaks to
	 * the output.
	 */
	public String encodeBitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] byteArray = baos.toByteArray();
		return Base64.encodeToString(byteArray, Base64.DEFAULT);
	}
}
