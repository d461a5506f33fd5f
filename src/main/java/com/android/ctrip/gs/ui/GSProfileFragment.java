/*
 * Profile tab that shows the signed-in user's avatar and name, or a login prompt, above a list of
 * entries whose clicks all go to one shared listener. onResume re-reads the login state and the
 * user each time and rebuilds the header through refreshHeader, so sign-ins or profile changes
 * made on other screens appear on return. The chosen home city travels from a result intent into
 * preferences under a single key, then back out through getLiveCityName. openFragment gates pushed
 * pages behind login: when no one is signed in, it hands the target fragment to a login callback.
 */
package com.android.ctrip.gs.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.profile.base.GSProfileBaseFragment;
import com.android.ctrip.gs.ui.profile.base.GSProfileListItem;
import com.android.ctrip.gs.ui.util.GSFragmentManager;

import gs.business.common.GSPreferencesHelper;
import gs.business.model.GSHomeModel;
import gs.business.model.db.GSUserEntity;
import gs.business.permission.PermissionManager;
import gs.business.utils.GSStringHelper;
import gs.business.utils.image.GSImageHelper;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSFrameLayout4Loading;
import gs.business.view.widget.CircleImageView;

public class GSProfileFragment extends GSProfileBaseFragment {

    private GSFrameLayout4Loading loadingView;
    private ImageView headerBg;
    private RelativeLayout authorLayout;
    private CircleImageView authorIcon;
    TextView authorName;
    private GSProfileListItem destItem;
    private GSProfileListItem collectItem;
    private GSProfileListItem commentItem;
    private GSProfileListItem settingsItem;
    private GSProfileListItem tucaoItem;
    private GSProfileListItem strategyItem;
    private GSProfileListItem subscribeItem;
    private GSProfileListItem giftItem;
    private GSProfileListItem pointItem;
    private GSProfileListItem promocodeItem;
    private RelativeLayout myTravelsLayout;
    GSUserEntity user;
    private long liveCityId;

    /**
     * Preference key whose true value hides the "new" badge on the travels row.
     */
    public static final String travelsNewClickedKey = "GS_PROFILE_TRAVELS_NEW_IS_CLICKED";
    ImageView newImage;

    Activity activity;

    private LinearLayout scanLayout;

    private PermissionManager permissionManager = new PermissionManager();
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Caches the host as an Activity for the preference reads in initViews. The cast throws if
        // the host context is not an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.gs_profile_base_layout, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These base-class fields are set before initViews runs.
        PageCode = "GsApp_My_Home";
        isMainPage = true;
        initViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadingView.showLoadingView();
        // Both values are re-read on every resume, so a login or logout done on another screen
        // shows up here.
        isLogin = GSLoginManager.isLogin();
        user = GSLoginManager.getUser();
        refreshHeader();
        loadingView.hideLoadingView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 10001 with an OK result is handled. The district id falls back to
            // 0 if the extra is absent. The stored id is read by getLiveCityName during the
            // refreshHeader call that onResume makes.
            if (requestCode == 10001) {
                liveCityId = data.getLongExtra("KEY_DISTRICT_ID", 0L);
                GSPreferencesHelper.getInstance(getActivity()).put("sp_long_live_city", Long.valueOf(liveCityId));
            }
        }

    }

    @Override
    public void update(Object o) {
        super.update(o);
        // isLogin holds the value captured at the last onResume, not a fresh check.
        if(isLogin){
            updateUserInfo();
        }
    }

    private View.OnClickListener clickListener = new ProfileClickListener(this);

    private void initViews(View view) {
        loadingView = (GSFrameLayout4Loading) view.findViewById(R.id.profile_loading);
        headerBg = (ImageView) view.findViewById(R.id.profile_header_bg);
        authorLayout = (RelativeLayout) view.findViewById(R.id.profile_author_layout);
        authorIcon = (CircleImageView) view.findViewById(R.id.profile_author_icon);
        authorName = (TextView) view.findViewById(R.id.profile_author_name);
        destItem = (GSProfileListItem) view.findViewById(R.id.profile_dest);
        collectItem = (GSProfileListItem) view.findViewById(R.id.profile_collect);
        commentItem = (GSProfileListItem) view.findViewById(R.id.profile_comment);
        settingsItem = (GSProfileListItem) view.findViewById(R.id.profile_settings);
        tucaoItem = (GSProfileListItem) view.findViewById(R.id.profile_tucao);
        strategyItem = (GSProfileListItem) view.findViewById(R.id.profile_strategy);
        subscribeItem = (GSProfileListItem) view.findViewById(R.id.profile_subscribe);
        giftItem = (GSProfileListItem) view.findViewById(R.id.profile_gift);
        myTravelsLayout = (RelativeLayout) view.findViewById(R.id.profile_myTravels_rt);
        pointItem = (GSProfileListItem) view.findViewById(R.id.profile_point);
        promocodeItem = (GSProfileListItem) view.findViewById(R.id.promocode_point);
        newImage = (ImageView) view.findViewById(R.id.mImageViewNew);
        scanLayout = (LinearLayout) view.findViewById(R.id.scan_to_scan_lt);

        authorLayout.setOnClickListener(clickListener);
        destItem.setOnClickListener(clickListener);
        collectItem.setOnClickListener(clickListener);
        commentItem.setOnClickListener(clickListener);
        settingsItem.setOnClickListener(clickListener);
        tucaoItem.setOnClickListener(clickListener);
        strategyItem.setOnClickListener(clickListener);
        subscribeItem.setOnClickListener(clickListener);
        myTravelsLayout.setOnClickListener(clickListener);
        scanLayout.setOnClickListener(clickListener);
        giftItem.setOnClickListener(clickListener);
        pointItem.setOnClickListener(clickListener);
        promocodeItem.setOnClickListener(clickListener);

        // The badge stays visible until the flag is true; it reads false when nothing is stored.
        boolean isClicked = GSPreferencesHelper.getInstance(activity).getBoolean(travelsNewClickedKey, false);
        newImage.setVisibility(isClicked ? View.INVISIBLE : View.VISIBLE);

        // The same preference flag controls both the subscribe row and the base class's rptView,
        // and both are hidden by default. The null check covers a base view that was never set.
        subscribeItem.setVisibility(GSPreferencesHelper.getInstance(getActivity()).getBoolean("sp_isshow_rpt", false) ? View.VISIBLE : View.GONE);
        if (rptView != null) {
            rptView.setVisibility(GSPreferencesHelper.getInstance(getActivity()).getBoolean("sp_isshow_rpt", false) ? View.VISIBLE : View.GONE);
        }

        authorIcon.setOnClickListener(new AvatarClickListener(this));
    }

    private void refreshHeader() {
        destItem.setCount(getLiveCityName());
        headerBg.setImageBitmap(GSImageHelper.decodeResource(getActivity(), R.drawable.gs_profile_header_bg));
        if (isLogin) {
            updateUserInfo();
            // While signed in, the author row stops taking clicks, although the avatar keeps the
            // separate listener set in initViews.
            authorLayout.setEnabled(false);
            collectItem.setCount("");
            commentItem.setCount("");
            // Signed in, the row gets the plain two-character label, replacing the longer styled
            // text set while logged out.
            strategyItem.setName("订单");
        } else {
            authorIcon.setImageResource(R.drawable.gs_profile_default_login_icon);
            authorName.setText("请登录");
            // Logged out, the author row is enabled again so it reaches the shared click listener.
            authorLayout.setEnabled(true);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            final String strategyMoneyOrder = "订单（非会员订单电话查询）";
            spannableStringBuilder.append(strategyMoneyOrder);
            final String orderText = "订单";
            // The span runs from index 2 (the length of orderText) to 13 (the full string length).
            // Only the bracketed note is restyled; the first two characters keep the default
            // style.
            spannableStringBuilder.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_18_f75d00), orderText.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            strategyItem.setName(spannableStringBuilder);
        }
    }

    private String getLiveCityName() {
        long liveCityId = GSPreferencesHelper.getInstance(getActivity()).getLong("sp_long_live_city", 0L);
        GSHomeModel home = GSHomeModel.getHomeModelById(liveCityId);
        // The placeholder is returned when no model comes back for the stored id, or when the
        // model's district name is blank.
        if (home == null || GSStringHelper.isEmpty(home.mDistrictName)) {
            return "请选择";
        } else {
            return home.mDistrictName;
        }
    }

    private void updateUserInfo() {
        // Does nothing when no user is held, leaving the header as it was.
        if (user != null) {
            String userIcon = user.getUserIconUrl();
            String nickName = user.getNickName();
            if (GSStringHelper.isEmpty(userIcon)) {
                authorIcon.setImageResource(R.drawable.gs_profile_default_login_icon);
            } else {
                GSImageHelper.displayImage(userIcon, authorIcon);
            }
            // The displayed name falls back in order: nickname, then name, then uid.
            if (GSStringHelper.isEmpty(nickName)) {
                if (GSStringHelper.isEmpty(user.getName())) {
                    authorName.setText(user.getUid());
                } else {
                    authorName.setText(user.getName());
                }
            } else {
                authorName.setText(nickName);
            }
        }
    }

    void openFragment(GSBaseFragment fragment) {
        // Checks the live login state rather than the isLogin field cached at resume.
        if (!GSLoginManager.isLogin()) {
            GSLoginUtil.login(getActivity(), new LoginResultCallback(this, fragment));
        } else {
            // Uses the fragment's current tag as the key, which is null for a fragment that has
            // not been added yet.
            GSFragmentManager.addFragment(getFragmentManager(), fragment, fragment.getTag());
        }
    }
}
