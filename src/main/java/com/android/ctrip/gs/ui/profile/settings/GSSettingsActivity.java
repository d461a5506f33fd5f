/*
 * Shows the settings screen: the signed-in user's avatar and name, cache clearing, the travel push
 * switch, version status, invite sharing and logout. onCreate wires the rows and hides the parts
 * that need a login when no user is signed in. On every resume, onResume refreshes the header,
 * shows a cache-lookup dialog that CacheSizeUpdater closes 500 ms later, and starts a version
 * check whose callback may turn the update row into a clickable badge. Clicks are routed by view
 * id. Cache clearing hands work to ClearCacheTask on a new thread, and ClearCacheHandler reports
 * back. Package helpers read and write the activity's fields directly.
 */
package com.android.ctrip.gs.ui.profile.settings;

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
import com.android.ctrip.gs.ui.notification.push.GSPushUtil;
import com.android.ctrip.gs.ui.profile.base.GSProfileListItem;
import com.android.ctrip.gs.ui.profile.debug.GSDebugActivity;
import com.android.ctrip.gs.ui.updata.GSCheckVersion;
import com.android.ctrip.gs.ui.userInfoedit.crop.zoom.ImageCropActivity;
import com.android.ctrip.gs.ui.widget.GSUISwitchButton;

import ctrip.android.strategy.widget.LoadingDialog;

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
import gs.business.view.widget.GSTitleView;
import gs.business.view.widget.dialog.GSAlertDialog;
import gs.business.view.widget.dialog.GSProcessDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * 设置页面
 */
public class GSSettingsActivity extends GSBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Passed by startImageCrop when it launches the crop screen, and matched in onActivityResult
     * to load the cropped picture.
     */
    public static final int REQUEST_CODE_CROP = 1;
    GSProfileListItem clearCacheItem;
    GSProfileListItem appUpdateItem;
    GSProcessDialog clearCacheDialog;
    /**
     * Created together with the field, so onResume shows the same instance on every resume and
     * CacheSizeUpdater dismisses that instance.
     */
    GSProcessDialog searchCacheDialog = GSProcessDialog.newInstance("正在检索缓存信息...");
    private GSUISwitchButton travelPushSwitch;
    private ImageView headIcon;
    private TextView profileName;
    private LoadingDialog strategyWidget = null;
    /**
     * Start empty. onCreate fills them from intent extras and onResume from the logged-in user.
     * UserInfoClickListener passes them on to the profile editor.
     */
    String headIconUrl = "";
    String userName = "";
    /**
     * Snapshot of the login state, refreshed on each onResume.
     */
    protected boolean loggedIn = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled. For a crop result, the returned URI is decoded and
        // becomes the avatar only when decoding gives a bitmap.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CROP:
                    Uri uri = data.getData();
                    Bitmap bitmap = loadBitmapFromUri(uri);
                    if (bitmap != null) {
                        headIcon.setImageBitmap(bitmap);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageCode = "GsApp_My_Setting";
        setContentView(R.layout.gs_profile_settings_layout);
        ((GSTitleView) findViewById(R.id.titleView)).setTitle("设置");
        // The extras are optional. Without them the header keeps empty strings and falls back to
        // the default icon.
        if (getIntent().getExtras() != null) {
            headIconUrl = getIntent().getExtras().getString("head_icon", "");
            userName = getIntent().getExtras().getString("user_name", "");
        }

        RelativeLayout infoLayout = (RelativeLayout) findViewById(R.id.info_rt);
        infoLayout.setOnClickListener(new UserInfoClickListener(this));
        View bgView = findViewById(R.id.head_bg);
        // Logged-out users get no header. The push row and the logout button are hidden by the
        // same check further down.
        if (!GSLoginManager.isLoggedIn()) {
            //未登陆
            bgView.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
        }
        GSProfileListItem itemAbout = (GSProfileListItem) findViewById(R.id.profile_settings_about);
        LinearLayout travelPushTotalLt = (LinearLayout) findViewById(R.id.travel_push_total_lt);
        travelPushSwitch = (GSUISwitchButton) findViewById(R.id.push_activity_travel_switch_btn);
        GSProfileListItem itemScore = (GSProfileListItem) findViewById(R.id.profile_settings_rating);
        GSProfileListItem appRecommend = (GSProfileListItem) findViewById(R.id.profile_settings_app_recommend);
        appUpdateItem = (GSProfileListItem) findViewById(R.id.profile_settings_app_update);
        GSProfileListItem inviteFriend = (GSProfileListItem) findViewById(R.id.profile_settings_invite);
        clearCacheItem = (GSProfileListItem) findViewById(R.id.profile_settings_clear_cache);

        TextView buttonExit = (TextView) findViewById(R.id.profile_settings_exit);
        headIcon = (CircleImageView) findViewById(R.id.head_icon);
        profileName = (TextView) findViewById(R.id.profile_name);
        // An empty icon URL shows the bundled default icon instead of loading a remote image.
        if (!GSStringHelper.isEmpty(headIconUrl)) {
            GSImageHelper.displayImage(headIconUrl, headIcon);
        } else {
            headIcon.setImageResource(R.drawable.gs_profile_default_login_icon);
        }
        profileName.setText(userName);
        // Starts as "up to date" in grey text with no arrow. VersionCheckCallback changes this
        // only when the server reports a new version.
        appUpdateItem.setArrowVisibility(View.GONE);
        appUpdateItem.setCount("已是最新版本");
        appUpdateItem.getCountView().setTextColor(Color.parseColor("#999999"));

        itemAbout.setOnClickListener(this);
        itemScore.setOnClickListener(this);
        inviteFriend.setOnClickListener(this);
        appRecommend.setOnClickListener(this);
        clearCacheItem.setOnClickListener(this);

        // The initial state is set before the listener is attached, so this setup does not reach
        // onCheckedChanged and is neither logged nor written back.
        if (GSPushUtil.isTravelPushOpen()) {
            travelPushSwitch.setChecked(true);
        } else {
            travelPushSwitch.setChecked(false);
        }
        travelPushSwitch.setOnCheckedChangeListener(this);

        if (!GSLoginManager.isLoggedIn()) {
            //未登陆
            travelPushTotalLt.setVisibility(View.GONE);
        }

        // The rating row, together with its divider line, is visible only in debug mode.
        if (GSModelDefines.debugMode) {
            itemScore.setVisibility(View.VISIBLE);
            findViewById(R.id.profile_settings_rating_line).setVisibility(View.VISIBLE);
        } else {
            itemScore.setVisibility(View.GONE);
            findViewById(R.id.profile_settings_rating_line).setVisibility(View.GONE);
        }

        buttonExit.setOnClickListener(this);
        if (!GSLoginManager.isLoggedIn()) {
            //未登陆
            buttonExit.setVisibility(View.GONE);
        }
        // For these four distribution channels, the app-recommendation row and its divider are
        // hidden.
        String channel = GSCommonUtil.getChannelId();
        if ("huawei".equals(channel) || "anzhi".equals(channel) || "nduoa".equals(channel) || "oppomobile".equals(channel)) {
            appRecommend.setVisibility(View.GONE);
            findViewById(R.id.divider).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.loggedIn = GSLoginManager.isLoggedIn();
        GSUserEntity user = GSLoginManager.getUser();

        // When a user is available, its icon URL and nickname replace the values from the extras
        // and the header is redrawn. With no user, the header keeps what onCreate showed.
        if (user != null) {
            headIconUrl = user.getUserIconUrl();
            userName = user.getNickName();

            if (!GSStringHelper.isEmpty(user.getUserIconUrl())) {
                GSImageHelper.displayImage(user.getUserIconUrl(), headIcon);
            } else {
                headIcon.setImageResource(R.drawable.gs_profile_default_login_icon);
            }
            profileName.setText(user.getNickName());
        }

        // The dialog shows on every resume. CacheSizeUpdater, posted 500 ms later on a Handler
        // bound to this main thread, fills in the size and dismisses it.
        searchCacheDialog.showDialog(this, GSProcessDialog.class.getName());
        new Handler().postDelayed(new CacheSizeUpdater(this), 500);
        // The activity is passed twice: as the callback's owner and as the Context for the API
        // call.
        GSCheckVersion.checkVersionWithCallback(this, new VersionCheckCallback(this, this));
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_settings_about:
                EventBus.getDefault().StartFragment(GSAboutUsFragment.class, this, null);
                break;
            case R.id.profile_settings_rating:
                // The rating row opens the debug activity.
                Intent intent = new Intent(v.getContext(), GSDebugActivity.class);
                startActivity(intent);
                break;
            case R.id.profile_settings_invite:
                // The same page address is passed both into the share contents and as the shared
                // link.
                GSShareHelper.showShareDialogWithContents(this, "下载漫游指南，靠谱的旅行伙伴",
                        GSShareHelper.buildInviteShareContents("http://m.travelguide.example/webapp/you/operations/app.html"),
                        "http://m.travelguide.example/webapp/you/operations/app.html");
                break;
            case R.id.profile_settings_app_recommend:
                EventBus.getDefault().StartFragment(GSAppRecommend.class, this, null);
                break;
            case R.id.profile_settings_clear_cache:
                // The handler is created here on the UI thread, so the worker's result is handled
                // on the UI thread, where the dialog and row can be touched.
                clearCache(new ClearCacheHandler(this));
                break;
            case R.id.profile_settings_exit:
                // 退出确认

                GSAlertDialog dialog = new GSAlertDialog(this);
                dialog.setTitle("确定要退出登录吗？");
                ArrayList<GSAlertDialog.SheetItem> items = new ArrayList<>();
                items.add(new GSAlertDialog.SheetItem("退出登录",
                        1));
                dialog.setTextColor(getResources().getColor(
                        R.color.white));
                dialog.setTopBackground(
                        R.drawable.alert_dialog_red_selector);
                dialog.setItems(items, new ExitSheetListener(this));
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 清除缓存
     */
    public static void clearWebViewDatabases(Context context) {

        // Deletes both WebView database files by name. It is static and is called by
        // ExitSheetListener during logout.
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");

    }

    /**
     * 刷新旅游头条推送的开关
     */
    private void refreshTravelSwitch() {
        // Reads the stored travel push setting back into the switch.
        if (GSPushUtil.isTravelPushOpen()) {
            travelPushSwitch.setChecked(true);
        } else {
            travelPushSwitch.setChecked(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Logs a tracking action for the new state first, then stores that state as the travel
        // push setting.
        switch (buttonView.getId()) {
            case R.id.push_activity_travel_switch_btn:
                if (isChecked) {
                    TraceUtil.logAction("c_topopen");
                } else {
                    TraceUtil.logAction("c_topclose");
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
        // Returns early when the reported size equals the string "0.0", so an empty cache shows no
        // dialog and starts no thread.
        if ("0.0".equals(GSProfileUtil.getCacheSize())) return;
        // The dialog cannot be cancelled by the user. ClearCacheHandler dismisses it when the
        // worker reports back.
        clearCacheDialog = GSProcessDialog.newInstanceWithCancelFlag("清除缓存中...", false);
        clearCacheDialog.showDialog(this, this.getClass().getName());
        // A new thread is started on each call that passes the size check.
        new Thread(new ClearCacheTask(this, handler)).start();
    }

    private void startImageCrop(String uri) {
        // The image URI travels in the ACTION extra. The result returns to onActivityResult under
        // REQUEST_CODE_CROP.
        Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra("ACTION", uri);
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }


    /*
    * 加载url下的图片
    * */
    private Bitmap loadBitmapFromUri(Uri uri) {
        // Stays null when decoding throws, so onActivityResult checks for null before setting the
        // avatar.
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

        } catch (Exception e) {
            Log.e("[Android]", e.getMessage());
            Log.e("[Android]", "目录为：" + uri);
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Compresses to JPEG at quality 100 and returns the bytes as Base64 with the DEFAULT flag,
     * which inserts line breaks into long output.
     */
    public String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //设置位图的压缩格式，质量为100%，并放入字节数组输出流中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //将字节数组输出流转化为字节数组byte[]
        byte[] byteArray = baos.toByteArray();
        String imgBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
        return imgBase64;
    }
}
