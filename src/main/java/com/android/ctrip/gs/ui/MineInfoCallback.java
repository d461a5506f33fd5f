/*
 * Fills the mine fragment's header and asset counters from the user page response. The avatar and
 * nickname already stored in the local user entity take precedence over the server's. A failure
 * leaves the views unchanged.
 */
package com.android.ctrip.gs.ui;

import android.text.TextUtils;
import android.view.View;

import gs.business.model.db.GSUserEntity;
import gs.business.retrofit2.Retrofit2Callback;
import gs.business.retrofit2.models.newmodel25.GetMyUserPageInfoResponseModel;
import gs.business.utils.image.ImageLoaderHelper;

class MineInfoCallback extends Retrofit2Callback {

    final GSMineFragment fragment;

    /**
     * Local user whose icon URL and nickname are preferred; showUserInfo reads it whenever
     * UserBase is present.
     */
    final GSUserEntity entity;

    MineInfoCallback(GSMineFragment fragment, GSUserEntity entity){
        super();
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onSuccess(Object responseModel) {
        // The cast assumes a user page info response; any other type throws ClassCastException.
        GetMyUserPageInfoResponseModel model = (GetMyUserPageInfoResponseModel) responseModel;
        showUserInfo(model);
    }

    @Override
    public void onFailure(int code, String msg) {

    }

    public void showUserInfo(GetMyUserPageInfoResponseModel model) {
        if (model != null) {
            if (model.UserBase != null) {
                // A non-empty local icon URL is used; otherwise the server HeadPhoto is shown at
                // the fragment's avatar size.
                if (!TextUtils.isEmpty(entity.getUserIconUrl())) {
                    ImageLoaderHelper.displayImage(entity.getUserIconUrl(), fragment.avatarImage, GSMineFragment.avatarSize);
                } else {
                    ImageLoaderHelper.displayImage(model.UserBase.HeadPhoto, fragment.avatarImage, GSMineFragment.avatarSize);
                }
                if (!TextUtils.isEmpty(entity.getNickName())) {
                    // The trimmed name is shown, so a local name of only spaces becomes empty
                    // text, hidden with INVISIBLE, which keeps its layout space.
                    fragment.userNameText.setText(entity.getNickName().trim());
                    fragment.userNameText.setVisibility(!TextUtils.isEmpty(entity.getNickName().trim()) ? View.VISIBLE : View.INVISIBLE);
                } else {
                    // A null server nickname becomes empty text and INVISIBLE; the visibility
                    // check reads the untrimmed name.
                    fragment.userNameText.setText(model.UserBase.NickName == null ? "" : model.UserBase.NickName.trim());
                    fragment.userNameText.setVisibility(!TextUtils.isEmpty(model.UserBase.NickName) ? View.VISIBLE : View.INVISIBLE);
                }
                // LevelValue 3 shows "VIP3"; level 0 hides the label with GONE.
                fragment.userLevelText.setText("VIP" + model.UserBase.LevelValue);
                fragment.userLevelText.setVisibility(model.UserBase.LevelValue == 0 ? View.GONE : View.VISIBLE);
            }

            if (model.UserFriend != null) {
                fragment.followText.setText("关注" + model.UserFriend.FriendCount);
                fragment.fansText.setText("粉丝" + model.UserFriend.FollowCount);
            }
            if (model.UserBase != null) {
                // The ClientAuth value is kept as userId, which the note login callback later
                // passes on.
                fragment.userId = model.UserBase.ClientAuth;
            }

            if (model.UserAsset != null) {
                // Each counter shows its value, or "--" when zero, and is hidden with GONE when
                // zero; for example, OrderCount 5 shows "5" and stays visible.
                fragment.orderText.setText(model.UserAsset.OrderCount == 0 ? "--" : String.valueOf(model.UserAsset.OrderCount));
                fragment.orderText.setVisibility(model.UserAsset.OrderCount == 0 ? View.GONE : View.VISIBLE);

                fragment.walletText.setText(model.UserAsset.MoneyCount == 0 ? "--" : String.valueOf(model.UserAsset.MoneyCount));
                fragment.walletText.setVisibility(model.UserAsset.MoneyCount == 0 ? View.GONE : View.VISIBLE);

                fragment.scoreText.setText(model.UserAsset.IntegralCount == 0 ? "--" : String.valueOf(model.UserAsset.IntegralCount));
                fragment.scoreText.setVisibility(model.UserAsset.IntegralCount == 0 ? View.GONE : View.VISIBLE);

                fragment.couponText.setText(model.UserAsset.CouponCount == 0 ? "--" : String.valueOf(model.UserAsset.CouponCount));
                fragment.couponText.setVisibility(model.UserAsset.CouponCount == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }
}
