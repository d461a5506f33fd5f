/*
 * Profile screen for the user named by clientAuth, with a collapsing header and a tabbed pager of
 * notes, comments and, on the viewer's own profile, collections. onCreate reads clientAuth, wires
 * the views and enqueues a user summary request. The header, the follow button and the pager are
 * filled only when bindUserInfo receives that response, because the server says whether the
 * profile is the viewer's own. The logged-in user comes from GSLoginManager for the own-profile
 * header and is read again when an editing screen returns RESULT_OK. Tab changes send tracking
 * events, and the pending request is cancelled in onDestroy.
 */
package com.android.ctrip.gs.ui.profile.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.profile.GSGuanZhuFenSiFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import gs.business.common.GSCommonUtil;
import gs.business.model.db.GSUserEntity;
import gs.business.retrofit2.ServiceGenerator;
import gs.business.retrofit2.models.GetUserInfoSummaryRequestModel;
import gs.business.retrofit2.models.GetUserInfoSummaryResponseModel;
import gs.business.utils.image.GSImageHelper;
import gs.business.utils.login.GSLoginManager;
import gs.business.view.GSBaseActivity;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.CircleImageView;

/**
 * 个人主页
 */
public class MyHomePage extends GSBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    ViewGroup toolbar;
    CollapsingToolbarLayout collapsingToolbar;

    /**
     * Opens the page with an empty clientAuth, which loadUserInfo sends as it is.
     */
    public static void start(Context mContext) {
        start(mContext, "");
    }
    public static void start(Context mContext, String clientAuth) {
        Intent intent = new Intent(mContext, MyHomePage.class);
        intent.putExtra("clientAuth", clientAuth);
        mContext.startActivity(intent);
    }

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private CircleImageView avatarView;
    private TextView nickNameText;
    String clientAuth;
    private TextView fansText;
    private TextView followersText;
    private TextView levelText;

    GSUserEntity user;

    GSFrameLayout4Loading loadingLayout;
    TextView followButton;
    /**
     * Count last shown on the fans label, kept so showFollowCount can draw it again.
     */
    long followCount ;

    private boolean isCurrentUser = false;
    private retrofit2.Call<GetUserInfoSummaryResponseModel> summaryCall;
    TextView titleText;
    /**
     * Both listeners are created once; bindUserInfo puts one of them on followButton depending on
     * whether the viewer already follows this user.
     */
    View.OnClickListener unfollowClickListener = new UnfollowClickListener(this);
    View.OnClickListener followClickListener = new FollowClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PageCode = "GsApp_My_Home";
        Intent intent = getIntent();
        if (intent!=null) {
            clientAuth = intent.getStringExtra("clientAuth");
        }
        setContentView(R.layout.my_homepage_layout);
        initViews();
        loadUserInfo();
        // bindUserInfo reads user for the own-profile header, so user has to be set before the
        // summary response is handled.
        user = GSLoginManager.getUser();
    }

    private void initViews() {
        loadingLayout = (GSFrameLayout4Loading) findViewById(R.id.my_homepage_loading);
        followButton = (TextView) findViewById(R.id.edit_personal_infor);
        viewPager = (ViewPager) findViewById(R.id.profile_viewpager);
        tabLayout = (SmartTabLayout) findViewById(R.id.viewPagerTab);
        nickNameText = (TextView) findViewById(R.id.nickName);
        followersText = (TextView) findViewById(R.id.followers);
        fansText = (TextView) findViewById(R.id.fans);
        levelText = (TextView) findViewById(R.id.level_tv);
        avatarView = (CircleImageView) findViewById(R.id.profile_author_icon);
        toolbar = (ViewGroup) findViewById(R.id.toolbar);
        titleText = (TextView) findViewById(R.id.tv_title);
        collapsingToolbar  = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar); ;

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new HomePageAppBarListener(this));
        setupTabLayout();

        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.followers_and_friends).setOnClickListener(this);

        loadingLayout.setRefreshListener(new HomePageBackClickListener(this));
    }



    private void setupTabLayout() {
        // Each tab is inflated from gs_follow_fans_tab_text, with its title placed in the view
        // R.id.text.
        tabLayout.setCustomTabView(R.layout.gs_follow_fans_tab_text, R.id.text);

    }

    /**
     * Called from bindUserInfo once the server has said whether this is the viewer's own profile,
     * because the tab set depends on it. The owner gets four tabs including 收藏, and anyone else
     * gets three without it.
     */
    private void setupViewPager(boolean isCurrentUser) {
        if (isCurrentUser) {
            viewPager.setOffscreenPageLimit(3);
        }
        final Bundle travelNoteArgs = new Bundle();
        final Bundle commentArgs = new Bundle();
        final Bundle collectionArgs = new Bundle();
        // The first two tabs share travelNoteArgs, and the collection tab gets only clientAuth,
        // without isCurrentUser.
        travelNoteArgs.putString("clientAuth", clientAuth);
        travelNoteArgs.putBoolean("isCurrentUser", isCurrentUser);
        commentArgs.putString("clientAuth", clientAuth);
        commentArgs.putBoolean("isCurrentUser", isCurrentUser);
        collectionArgs.putString("clientAuth", clientAuth);
        final FragmentPagerItemAdapter adapter = isCurrentUser ? new FragmentPagerItemAdapter(
                getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("拍拍游记", MyPaiPaiNote.class, travelNoteArgs)
                        .add("游记", MyTravelsNote.class, travelNoteArgs)
                        .add("点评", MyComment.class, commentArgs)
                        .add("收藏", MyCollection.class, collectionArgs)
                        .create()) : new FragmentPagerItemAdapter(
                getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("拍拍游记", MyPaiPaiNote.class, travelNoteArgs)
                        .add("游记", MyTravelsNote.class, travelNoteArgs)
                        .add("点评", MyComment.class, commentArgs)
                        .create()) ;

        viewPager.setAdapter(adapter);
        // This later call sets the limit to 4 in both cases, so every page is kept alive whichever
        // branch ran.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(this);
        // ViewPager does not call onPageSelected for the page shown first, so the event for the
        // first tab is sent here by hand.
        if (viewPager.getCurrentItem() == 0) {
            GSCommonUtil.trackEventWithParams("c_travelnote", "游记Tab点击","","");
        }
    }

    final void loadUserInfo() {
        loadingLayout.showLoadingView();
        GetUserInfoSummaryRequestModel request = new GetUserInfoSummaryRequestModel();
        request.ClientAuth = clientAuth.isEmpty() ? "":clientAuth;
        request.IsHasFindInfo = true;
        // The call is kept in summaryCall so onDestroy can cancel it if the activity closes before
        // the response arrives.
        summaryCall = ServiceGenerator.generate().getUserInfoSummary(request);
        summaryCall.enqueue(new UserInfoSummaryCallback(this));
    }

    @SuppressLint("SetTextI18n")
    void bindUserInfo(GetUserInfoSummaryResponseModel data) {
        if (data.UserFriend != null && data.UserBase != null) {
            this.isCurrentUser = data.IsCurrentUser;
            setupViewPager(data.IsCurrentUser);
            // FollowCount feeds the fans label and FriendCount feeds the follows label.
            followCount = data.UserFriend.FollowCount;
            showFollowCount(followCount);
            followersText.setText("关注 " + data.UserFriend.FriendCount);
            // A level of 0 hides the VIP label instead of showing VIP0.
            if (data.UserBase.LevelValue != 0) {
                levelText.setText("VIP" + data.UserBase.LevelValue);
            } else {
                levelText.setVisibility(View.GONE);
            }
            if (data.IsCurrentUser) {
                // On the viewer's own profile the locally stored nickname and avatar are used
                // first; the server nickname fills in only when the local one is empty.
                nickNameText.setText(TextUtils.isEmpty(user.getNickName()) ? data.UserBase.NickName : user.getNickName());
                if (TextUtils.isEmpty(user.getUserIconUrl())) {
                    avatarView.setImageResource(R.drawable.default_avatar);
                } else {
                    GSImageHelper.displayImage(user.getUserIconUrl(), avatarView);
                }
            } else {
                nickNameText.setText(data.UserBase.NickName);
                if (TextUtils.isEmpty(data.UserBase.HeadPhoto)) {
                    avatarView.setImageResource(R.drawable.default_avatar);
                } else {
                    GSImageHelper.displayImage(data.UserBase.HeadPhoto, avatarView);
                }
            }

            // The button has three roles: 已关注 with the unfollow listener, +关注 with the follow
            // listener, or 修改个人资料 on the own profile, where the listener also gets the response
            // data.
            if (!data.IsCurrentUser) {
                if (data.UserFriend.IsFriend) {
                    followButton.setText("已关注");
                    followButton.setOnClickListener(unfollowClickListener);
                } else {
                    followButton.setText("+关注");
                    followButton.setOnClickListener(followClickListener);
                }
            } else {
                followButton.setText("修改个人资料");
                followButton.setOnClickListener(new EditUserInfoClickListener(this, data));
            }
        }
    }

    @SuppressLint("SetTextI18n")
    void showFollowCount(long followCount) {
        fansText.setText("粉丝 " + followCount);

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) { // 有更新
            user = GSLoginManager.getUser();
            if (TextUtils.isEmpty(user.getUserIconUrl())) {
                avatarView.setImageResource(R.drawable.default_avatar);
            } else {
                GSImageHelper.displayImage(user.getUserIconUrl(), avatarView);
            }
            nickNameText.setText(user.getNickName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the summary request if it is still pending when the activity is destroyed.
        if (summaryCall != null) {
            summaryCall.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }








    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.back_btn) {
            finish();
        }
        else if (v.getId() ==  R.id.followers_and_friends) {
            // The list opens with the same ownership flag and clientAuth as this page;
            // isCurrentUser stays false until bindUserInfo has run.
            GSGuanZhuFenSiFragment.open(this, isCurrentUser, clientAuth, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The two note tabs (0 and 1) send the travel-note event, 2 the comment and 3 the
        // collection event.
        switch (position) {
            case 0:
            case 1:
                GSCommonUtil.trackEventWithParams("c_travelnote", "游记Tab点击","","");
                break;
            case 2:
                GSCommonUtil.trackEventWithParams("c_comment", "点评Tab点击","","");
                break;
            case 3:
                GSCommonUtil.trackEventWithParams("c_collection", "收藏Tab点击","","");
                break;
            default:
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
