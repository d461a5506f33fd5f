/*
 * Builds the profile tab. It inflates the layout, registers itself as the one click listener for
 * every tappable row, and redraws the header from the login state whenever the fragment resumes or
 * is shown again. Clicks are dispatched by view id. Most rows log an analytics event and, when no
 * user is logged in, start the login flow with a callback object that receives this fragment
 * instead of opening their page. For a logged-in user the header is filled in two steps: cached
 * user fields at once, then a remote page-info request whose callback gets this fragment and the
 * user.
 */
package com.android.ctrip.gs.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.GSWebFragment;
import com.android.ctrip.gs.ui.profile.DecoderActivity;
import com.android.ctrip.gs.ui.profile.homepage.MyCollection;
import com.android.ctrip.gs.ui.profile.homepage.MyComment;
import com.android.ctrip.gs.ui.profile.homepage.MyHomePage;
import com.android.ctrip.gs.ui.profile.homepage.MyPaiPaiNote;
import com.android.ctrip.gs.ui.profile.homepage.MyTravelsNote;
import com.android.ctrip.gs.ui.profile.view.ProfileDialogFragment;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSDeviceHelper;
import gs.business.common.GSH5Url;
import gs.business.model.db.GSUserEntity;
import gs.business.retrofit2.ServiceGenerator;
import gs.business.retrofit2.models.base.RequestBean;
import gs.business.utils.CheckDoubleClick;
import gs.business.utils.image.ImageLoaderHelper;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;
import gs.business.view.GSBaseFragment;

import java.util.Collections;
import java.util.Locale;

public class GSMineFragment extends GSBaseFragment implements View.OnClickListener {


    /**
     * Host captured in onAttach. Every navigation call in onClick goes through it, so clicks only
     * work after the fragment is attached.
     */
    FragmentActivity activity;

    ImageView avatarImage;
    private ImageView qrCodeScanButton;
    private ImageView arrowImage;
    private TextView loginButton;
    TextView userNameText;
    TextView userLevelText;
    TextView followText;
    TextView fansText;
    private TextView mainPageButton;

    private LinearLayout loggedInLayout;
    private LinearLayout orderLayout;
    private LinearLayout walletLayout;
    private LinearLayout scoreLayout;
    private LinearLayout couponLayout;

    TextView orderText;
    TextView walletText;
    TextView scoreText;
    TextView couponText;

    private LinearLayout paiPaiLayout;
    private LinearLayout travelNotesLayout;
    private LinearLayout commentsLayout;
    private LinearLayout collectionLayout;
    private LinearLayout settingsLayout;
    private LinearLayout feedbackLayout;

    /**
     * Avatar target size in pixels, computed once at class load from 50 dp and passed to the image
     * loader when the user icon is shown.
     */
    static int avatarSize = GSDeviceHelper.dp2px(50.0F);

    /**
     * Starts empty. This class only reads it, passing it to the photo-note page.
     */
    String userId = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a FragmentActivity. The settings row
        // further requires the host to be a GSMainActivity.
        activity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.gs_mine_fragment, container, false);
        qrCodeScanButton = (ImageView) view.findViewById(R.id.btnQRCodeScan);

        avatarImage = (ImageView) view.findViewById(R.id.imageAvatar);
        arrowImage = (ImageView) view.findViewById(R.id.imageArrow);
        loginButton = (TextView) view.findViewById(R.id.btnLogin);
        userNameText = (TextView) view.findViewById(R.id.textUserName);
        userLevelText = (TextView) view.findViewById(R.id.textUserLevel);
        followText = (TextView) view.findViewById(R.id.textGuanZhu);
        fansText = (TextView) view.findViewById(R.id.textFenSi);
        mainPageButton = (TextView) view.findViewById(R.id.btnPersonalMainPage);
        loggedInLayout = (LinearLayout) view.findViewById(R.id.btnHadLoginLayout);
        orderLayout = (LinearLayout) view.findViewById(R.id.btnOrder);
        walletLayout = (LinearLayout) view.findViewById(R.id.btnWallet);
        scoreLayout = (LinearLayout) view.findViewById(R.id.btnScore);
        couponLayout = (LinearLayout) view.findViewById(R.id.btnCoupon);

        orderText = (TextView) view.findViewById(R.id.textOrder);
        walletText = (TextView) view.findViewById(R.id.textWallet);
        scoreText = (TextView) view.findViewById(R.id.textScore);
        couponText = (TextView) view.findViewById(R.id.textCoupon);

        paiPaiLayout = (LinearLayout) view.findViewById(R.id.btnMyPaiPai);
        travelNotesLayout = (LinearLayout) view.findViewById(R.id.btnMyTravelNotes);
        commentsLayout = (LinearLayout) view.findViewById(R.id.btnMyComments);
        collectionLayout = (LinearLayout) view.findViewById(R.id.btnMyCollection);
        settingsLayout = (LinearLayout) view.findViewById(R.id.btnSettings);
        feedbackLayout = (LinearLayout) view.findViewById(R.id.btnFeedback);

        // One listener serves fifteen views and onClick tells them apart by id, so a new row needs
        // both a registration here and a case there.
        userNameText.setOnClickListener(this);
        qrCodeScanButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        mainPageButton.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        scoreLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        paiPaiLayout.setOnClickListener(this);
        travelNotesLayout.setOnClickListener(this);
        commentsLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);

        return view;
    }


    @Override
    public void onResume() {
        // Redrawing on every resume makes a login or logout finished on another screen show up on
        // return.
        refreshUserInfo();
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When fragments are switched with show/hide, onResume does not fire on a tab change, so
        // the header is also redrawn each time the fragment becomes visible.
        if (!hidden) { // shown
            refreshUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        int code = v.getId();
        switch (code) {
            // Avatar, name and home-page button share one path. A logged-in tap opens the personal
            // home page; otherwise login starts, and its callback receives this fragment.
            case R.id.imageAvatar:
            case R.id.textUserName:
            case R.id.btnPersonalMainPage:
                if (!GSLoginManager.isLogin()) {
                    GSLoginUtil.login(activity, new MyHomePageLoginCallback(this));
                    return;
                }
                MyHomePage.start(activity);
                break;
            case R.id.btnQRCodeScan:
                activity.startActivity(new Intent(activity, DecoderActivity.class));
                break;
            case R.id.btnLogin:
                // Login starts with no callback, so nothing opens afterwards. The header changes
                // only when refreshUserInfo next runs.
                GSCommonUtil.trackEventWithParams("HomeClick", "登录", "", "");
                GSLoginUtil.login(activity, null);
                break;
            case R.id.btnOrder:
                // A logged-out tap on orders shows a profile dialog instead of starting login, and
                // each branch logs its own extra event.
                GSCommonUtil.trackEventWithParams("HomeClick", "订单", "", "");
                if (!GSLoginManager.isLogin()) {
                    GSCommonUtil.trackEventWithParams("home-orders-not", "订单", "", "");
                    ProfileDialogFragment.show(activity);
                    return;
                }
                GSCommonUtil.trackEventWithParams("home-orders", "订单", "", "");
                // String.format with one empty argument fills a single %s in the built URL with
                // nothing. A URL with no specifier passes through unchanged.
                GSWebFragment.start(activity, String.format(Locale.getDefault(), GSH5Url.getUrl("/webapp/myaccount/orders/allorders"), ""), "订单");
                break;
            case R.id.btnWallet:
                GSCommonUtil.trackEventWithParams("c_gs_wallet", "我的钱包", "", "");
                if (!GSLoginManager.isLogin()) {
                    GSLoginUtil.login(activity, new WalletLoginCallback(this));
                    return;
                }
                // Wallet and coupons open fixed absolute addresses rather than paths built by the
                // H5 URL helper.
                GSWebFragment.start(activity, "https://secure.travel.example/webapp/wallet/index", "我的钱包");
                break;
            case R.id.btnScore:
                GSCommonUtil.trackEventWithParams("c_gs_point", "我的积分", "", "");
                if (!GSLoginManager.isLogin()) {
                    GSLoginUtil.login(activity, new PointsLoginCallback(this));
                    return;
                }
                GSWebFragment.start(activity, String.format(Locale.getDefault(), GSH5Url.getUrl("/webapp/cpage/mypoints?from=gs"), ""), "我的积分");
                break;
            case R.id.btnCoupon:
                GSCommonUtil.trackEventWithParams("c_gs_promocode", "我的优惠券", "", "");
                if (!GSLoginManager.isLogin()) {
                    GSLoginUtil.login(activity, new CouponsLoginCallback(this));
                    return;
                }
                GSWebFragment.start(activity, "https://smarket.travel.example/webapp/promocode/index", "我的优惠券");
                break;
            case R.id.btnMyPaiPai:
                GSCommonUtil.trackEventWithParams("HomeClick", "我的拍拍游记", "", "");
                if (!GSLoginManager.isLogin()) {
                    GSLoginUtil.login(activity, new PaiPaiNoteLoginCallback(this));
                    return;
                }
                MyPaiPaiNote.start(activity, userId);
                break;
            case R.id.btnMyTravelNotes:
                GSCommonUtil.trackEventWithParams("HomeClick", "我的游记", "", "");
                if (!GSLoginManager.isLogin()) {
                    GSLoginUtil.login(activity, new TravelsNoteLoginCallback(this));
                    return;
                }
                MyTravelsNote.launch(activity, null);
                break;
            case R.id.btnMyComments:
                GSCommonUtil.trackEventWithParams("HomeClick", "我的点评", "", "");
                if (!GSLoginManager.isLogin()) {
                    GSLoginUtil.login(activity, new CommentLoginCallback(this));
                    return;
                }
                MyComment.start(activity, null);
                break;
            case R.id.btnMyCollection:
                GSCommonUtil.trackEventWithParams("HomeClick", "我的收藏", "", "");
                if (!GSLoginManager.isLogin()) {
                    GSLoginUtil.login(activity, new CollectionLoginCallback(this));
                    return;
                }
                MyCollection.startFromOutside(activity, null);
                break;
            // Settings first asks for the phone-state permission through the host's permission
            // manager, which needs the host to be GSMainActivity. What follows is up to
            // SettingsPermissionCallback, which receives this fragment.
            case R.id.btnSettings:
                ((GSMainActivity) activity).permissionManager.requestPermissions(
                        activity,
                        new SettingsPermissionCallback(this),
                        Collections.singletonList("android.permission.READ_PHONE_STATE"));
                break;
            case R.id.btnFeedback:
                GSCommonUtil.trackEventWithParams("HomeClick", "我要吐槽", "", "");
                // Fast repeated taps are dropped, so only one mail composer opens.
                if (!CheckDoubleClick.isFastDoubleClick()) {
                    // ACTION_SENDTO with a mailto URI limits handlers to mail apps. The subject is
                    // prefilled and the body left empty.
                    Intent data = new Intent(Intent.ACTION_SENDTO);
                    data.setData(Uri.parse("mailto:support@travel.example"));
                    data.putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
                    data.putExtra(Intent.EXTRA_TEXT, "");
                    // With no mail app installed, startActivity throws ActivityNotFoundException.
                    // It is caught and a short toast is shown instead of crashing.
                    try {
                        startActivity(data);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), "没有安装邮件", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void refreshUserInfo() {
        GSUserEntity user = GSLoginManager.getUser();
        // The user counts as logged out if the login flag is false or no user entity is stored.
        // The logged-in layout needs both to hold.
        if (!GSLoginManager.isLogin() || user == null) {
            // INVISIBLE keeps each hidden widget's space in the layout, while GONE on the level
            // text removes it.
            loginButton.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.INVISIBLE);
            mainPageButton.setVisibility(View.INVISIBLE);
            arrowImage.setVisibility(View.INVISIBLE);

            // Resetting to the default drawable clears a picture left over from an earlier login.
            avatarImage.setImageResource(R.drawable.default_avatar);
            userNameText.setVisibility(View.INVISIBLE);
            userLevelText.setVisibility(View.GONE);
        } else {
            loginButton.setVisibility(View.INVISIBLE);
            loggedInLayout.setVisibility(View.VISIBLE);
            mainPageButton.setVisibility(View.VISIBLE);
            arrowImage.setVisibility(View.VISIBLE);

            // An empty or null icon URL leaves whatever image the view already shows.
            if (!TextUtils.isEmpty(user.getUserIconUrl())) {
                ImageLoaderHelper.displayImage(user.getUserIconUrl(), avatarImage, avatarSize);
            }

            // A nickname of only spaces trims to empty text and the name view becomes INVISIBLE.
            // An empty or null nickname leaves the name view as it was.
            if (!TextUtils.isEmpty(user.getNickName())) {
                userNameText.setText(user.getNickName().trim());
                userNameText.setVisibility(!TextUtils.isEmpty(user.getNickName().trim()) ? View.VISIBLE : View.INVISIBLE);
            }
            // Every logged-in refresh sends a new page-info request. The remaining header fields
            // are left to MineInfoCallback, which holds this fragment and the user.
            ServiceGenerator.generate().getMyUserPageInfo(new RequestBean())
                    .enqueue(new MineInfoCallback(this, user));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
