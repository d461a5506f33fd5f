/*
 * Drives the main screen's four bottom tabs. bindViews finds the home, story, message and mine
 * fragments in the layout. Each switch shows one of them and hides the other three, while
 * updateTab recolours the tab items and records the selected index (0 home, 1 story, 2 messages, 3
 * mine). The message tab needs a logged-in user and starts login otherwise. showHomeTab registers
 * a receiver for login and message-tab broadcasts and must run before any click or broadcast,
 * since it fills the fragment and view fields. unregisterMsgReceiver undoes that registration.
 */
package com.android.ctrip.gs.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.dest.home.GSHomeFragmentV2;
import com.android.ctrip.gs.ui.profile.message.MessageCenterView;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSH5Url;
import gs.business.common.GSPreferencesHelper;
import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.msgmodel.MessageIsNewRequestModel;
import gs.business.utils.IOneCallBack;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;

/**
 * 主界面中fragment相关协助类，用于简化主界面代码流程
 */
public class GSMainFragmentsAssistant implements View.OnClickListener, View.OnLongClickListener {

    FragmentActivity activity;
    FragmentManager fragmentManager;

    /**
     * These stay null until bindViews looks them up, and every tab switch touches all four.
     */
    GSHomeFragmentV2 homeFragment;      // 首页
    GSWebFragment storyFragment;       // 游记
    MessageCenterView msgCenterFragment;    // 消息
    GSMineFragment mineFragment;          // 我的

    ImageView homeImage, noteImage, msgImage, profileImage;
    TextView homeText, noteText, msgText, profileText;
    View msgRedPoint;
    View guideView;

    /**
     * Index of the tab last marked as selected by updateTab, from 0 to 3; it stays 0 until another
     * tab is chosen.
     */
    int selectedTab = 0;
    /**
     * Makes the story page URL load only on the first visit to that tab.
     */
    boolean storyLoaded = false;
    private MsgCenterReceiver msgCenterReceiver;

    public GSMainFragmentsAssistant(FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    @Override
    public void onClick(View v) {
        if (R.id.tab_home == v.getId()) {   //  tab1

            GSCommonUtil.trackEventSimple("c_newgshome");
            // commitAllowingStateLoss lets a switch happen even after the activity state has been
            // saved, at the cost of losing that change if the state is restored.
            fragmentManager.beginTransaction().show(homeFragment).
                    hide(storyFragment).
                    hide(msgCenterFragment).
                    hide(mineFragment).
                    commitAllowingStateLoss();

            updateTab(homeImage, homeText, true, "#33bbff", 0);
            updateTab(noteImage, noteText, false, "#666666", 1);
            updateTab(msgImage, msgText, false, "#666666", 2);
            updateTab(profileImage, profileText, false, "#666666", 3);

        } else if (R.id.tab_story == v.getId()) {   //tab2

            fragmentManager.beginTransaction().show(storyFragment)
                    .hide(homeFragment)
                    .hide(msgCenterFragment)
                    .hide(mineFragment)
                    .commitAllowingStateLoss();
            GSCommonUtil.trackEventSimple("c_travelnotebest");

            // Loads the posts page once and hides its left button; later visits reuse the loaded
            // page.
            if (!storyLoaded) {
                storyFragment.loadUrl(GSH5Url.getFullUrl("/webapp/you/posts")).hideLeftButton();
                storyLoaded = true;
            }
            updateTab(homeImage, homeText, false, "#666666", 0);
            updateTab(noteImage, noteText, true, "#33bbff", 1);
            updateTab(msgImage, msgText, false, "#666666", 2);
            updateTab(profileImage, profileText, false, "#666666", 3);

            // A page that failed to load is reloaded on each visit. Otherwise a
            // FragmentsRefreshRunnable is posted for 3 * 60 * 1000 = 180,000 ms later, one new
            // post per visit.
            if (storyFragment.hasLoadError()) {
                storyFragment.reloadPage();
            } else {
                new Handler().postDelayed(new FragmentsRefreshRunnable(this), 3 * 60 * 1000);
            }

        } else if (R.id.tab_centerMsg == v.getId()) {   //tab3
            GSCommonUtil.trackEventSimple("c_messagecenter");
            // Passes no callback, so only the switch itself happens.
            switchToMessageCenter(null);
        } else if (R.id.tab_my_profile == v.getId()) {  //tab4
            GSCommonUtil.trackEventSimple("c_personalcenter");
            fragmentManager.beginTransaction().show(mineFragment)
                    .hide(homeFragment)
                    .hide(storyFragment)
                    .hide(msgCenterFragment)
                    .commitAllowingStateLoss();

            updateTab(homeImage, homeText, false, "#666666", 0);
            updateTab(profileImage, profileText, true, "#33bbff", 3);
            updateTab(msgImage, msgText, false, "#666666", 2);
            updateTab(noteImage, noteText, false, "#666666", 1);

        }
    }

    /**
     * When the user is logged out, the switch is deferred: login starts with
     * LoginTabSwitchCallback, which holds this assistant and the callback, and no fragment changes
     * here.
     */
    private void switchToMessageCenter(IOneCallBack callback) {
        if (!GSLoginManager.isLoggedIn()) {
            GSLoginUtil.loginWithMember(activity,
                    new LoginTabSwitchCallback(this, callback));
        } else {

            fragmentManager.beginTransaction().show(msgCenterFragment)
                    .hide(homeFragment)
                    .hide(storyFragment)
                    .hide(mineFragment)
                    .commitAllowingStateLoss();
            // The callback runs after the message fragment is shown, but before the swipe
            // animation and the tab styling.
            if (callback != null) {
                callback.onDone();
            }
            msgCenterFragment.scheduleSwipeAnimation();

            updateTab(homeImage, homeText, false, "#666666", 0);
            updateTab(profileImage, profileText, false, "#666666", 3);
            updateTab(msgImage, msgText, true, "#33bbff", 2);
            updateTab(noteImage, noteText, false, "#666666", 1);

            //切换至消息中心后隐藏红点
            if (msgRedPoint.getVisibility() == View.VISIBLE) {
                msgRedPoint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Setup order matters: the receiver is registered first, then bindViews fills the fragment and
     * view fields that the transaction and updateTab below use.
     */
    public void showHomeTab() {
        registerMsgReceiver();
        bindViews();
        fragmentManager.beginTransaction().show(homeFragment)
                .hide(storyFragment)
                .hide(msgCenterFragment)
                .hide(mineFragment).commitAllowingStateLoss();

        // Only the home tab is styled here; the other tabs keep the look they have in the layout.
        updateTab(homeImage, homeText, true, "#33bbff", 0);

        // 获取消息状态
        requestMessageStatus();
    }

    public void refreshHome() {
        homeFragment.loadData();
    }

    private void bindViews() {
        homeFragment = (GSHomeFragmentV2) fragmentManager.findFragmentById(R.id.home_fragment);
        storyFragment = (GSWebFragment) fragmentManager.findFragmentById(R.id.note_fragment);
        msgCenterFragment = (MessageCenterView) fragmentManager.findFragmentById(R.id.msgCenter_fragment);
        mineFragment = (GSMineFragment) fragmentManager.findFragmentById(R.id.mineFragment);

        activity.findViewById(R.id.tab_home).setOnClickListener(this);
        activity.findViewById(R.id.tab_story).setOnClickListener(this);
        activity.findViewById(R.id.tab_story).setOnLongClickListener(this);
        activity.findViewById(R.id.tab_centerMsg).setOnClickListener(this);
        activity.findViewById(R.id.tab_my_profile).setOnClickListener(this);

        homeImage = (ImageView) activity.findViewById(R.id.home_image);
        noteImage = (ImageView) activity.findViewById(R.id.note_image);
        msgImage = (ImageView) activity.findViewById(R.id.msg_image);
        profileImage = (ImageView) activity.findViewById(R.id.profile_image);

        homeText = (TextView) activity.findViewById(R.id.home_text);
        noteText = (TextView) activity.findViewById(R.id.note_text);
        msgText = (TextView) activity.findViewById(R.id.msg_text);
        profileText = (TextView) activity.findViewById(R.id.profile_text);

        msgRedPoint = activity.findViewById(R.id.msg_redPoint);
        guideView = activity.findViewById(R.id.guide_view);

        // The guide shows while the preference is false or missing; GuideDismissClickListener
        // handles the click on it.
        boolean isshow_guide = GSPreferencesHelper.getInstance(activity).getBoolean("sp_isshow_guide_home", false);
        if (!isshow_guide) {
            guideView.setVisibility(View.VISIBLE);
            guideView.setOnClickListener(new GuideDismissClickListener(this));
        } else {
            guideView.setVisibility(View.GONE);
        }
    }

    /*视图与数据模型同步*/
    final void updateTab(ImageView img, TextView text, boolean isSelected, String color, int index) {
        img.setSelected(isSelected);
        text.setTextColor(Color.parseColor(color));
        if (isSelected) {
            selectedTab = index;
        }
    }

    public int getSelectedTab() {
        return selectedTab;
    }


    /**
     * 查询是否有新消息
     */
    private void requestMessageStatus() {
        // Logged-out users send no query, and the reply goes to UnreadMessageApiCallback.
        if (GSLoginManager.isLoggedIn()) {
            MessageIsNewRequestModel messageIsNewRequestModel = new MessageIsNewRequestModel();
            messageIsNewRequestModel.Platform = 1;
            GSApiManager.getInstance().messageIsNew(messageIsNewRequestModel,
                    new UnreadMessageApiCallback(this, activity));
        }
    }

    /**
     * Listens for ACTION_LOGIN and ACTION_MSG_TAB only, so onReceive sees no other action from
     * this registration.
     */
    public void registerMsgReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MsgCenterReceiver.ACTION_LOGIN);
        intentFilter.addAction(MsgCenterReceiver.ACTION_MSG_TAB);

        msgCenterReceiver = new MsgCenterReceiver();
        activity.registerReceiver(msgCenterReceiver, intentFilter);
    }

    public void unregisterMsgReceiver() {
        // Must follow registerMsgReceiver, since unregistering a receiver that was never
        // registered throws an IllegalArgumentException.
        if (activity != null)
            activity.unregisterReceiver(msgCenterReceiver);
    }


    public class MsgCenterReceiver extends BroadcastReceiver {
        public static final String ACTION_LOGIN = "com.gs.login";
        public static final String ACTION_MSG_TAB = "com.gs.msgTab";
        final GSMainFragmentsAssistant assistant = GSMainFragmentsAssistant.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action != null) {
                switch (action) {
                    case ACTION_LOGIN:
                        // After a login broadcast, the message fragment is asked to request its
                        // messages again.
                        msgCenterFragment.requestMessages(8);
                        break;
                    case ACTION_MSG_TAB:
                        // A missing extra or a KEY_TYPE of 0 skips the switch. Any other value
                        // goes to MessageCenterCallback, which runs once the tab is shown.
                        int jumpType = intent.getIntExtra("KEY_TYPE", 0);
                        if (jumpType != 0) {
                            switchToMessageCenter(new MessageCenterCallback(this, jumpType));
                        }
                }

                // Example: with a logged-in user, a message-tab broadcast switches to tab 2 first,
                // so no query is sent. A login broadcast while the home tab is showing sends one.
                if (getSelectedTab() != 2) {
                    requestMessageStatus();
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Long-pressing the story tab reloads its page, and returning false leaves the press
        // unconsumed, so the view's click handling can still follow.
        if (v.getId() == R.id.tab_story) {
            storyFragment.reloadPage();
        }

        return false;
    }
}
