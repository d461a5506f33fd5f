/*
 * Fills the rows of the follow/fans list for GSGuanZhuFenSiFollowChildFragment. The base adapter's
 * generic hooks forward to typed methods that inflate a row and bind the user at a position. Items
 * are read through the fragment's adapter field, which holds this adapter once the fragment has
 * set it up.
 */
package com.android.ctrip.gs.ui.profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.widget.recyclerview.MListAdapter;

import gs.business.retrofit2.models.newmodel25.FriendUserList;
import gs.business.utils.image.ImageLoaderHelper;

import java.util.List;

class FollowListAdapter extends MListAdapter {

    final GSGuanZhuFenSiFollowChildFragment fragment;

    FollowListAdapter(GSGuanZhuFenSiFollowChildFragment followChildFragment,
                      Context context, List<FriendUserList> list) {
        super(context, list);
        this.fragment = followChildFragment;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // createViewHolder below only returns ItemViewHolder, so this cast holds for the holders
        // it makes.
        bindItem((GSGuanZhuFenSiFollowChildFragment.ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public GSGuanZhuFenSiFollowChildFragment.ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflates with the fragment's activity, so the fragment must be attached before any rows
        // are created.
        return new GSGuanZhuFenSiFollowChildFragment.ItemViewHolder(LayoutInflater.from(fragment.activity).
                inflate(R.layout.gs_follow_fans_item_layout, parent, false));
    }


    public void bindItem(GSGuanZhuFenSiFollowChildFragment.ItemViewHolder holder, int position) {
        FriendUserList user = fragment.adapter.getItem(position);
        // Name and level start hidden so a reused row shows no stale values when the user or its
        // base info is null.
        holder.userNameView.setVisibility(View.GONE);
        holder.userLevelView.setVisibility(View.GONE);
        if (user != null) {
            if (user.UserBase != null) {
                if (!TextUtils.isEmpty(user.UserBase.HeadPhoto)) {
                    ImageLoaderHelper.displayImage(user.UserBase.HeadPhoto, holder.avatarView, GSGuanZhuFenSiFollowChildFragment.AVATAR_SIZE);
                } else {
                    // Cleared so a reused row does not keep the previous user's avatar.
                    holder.avatarView.setImageDrawable(null);
                }
                holder.userNameView.setText(user.UserBase.NickName == null ? "" : user.UserBase.NickName.trim());
                // Visibility tests the untrimmed name, so a name made only of spaces shows as a
                // visible empty field.
                holder.userNameView.setVisibility(TextUtils.isEmpty(user.UserBase.NickName) ? View.GONE : View.VISIBLE);
                // For LevelValue 3 the text is "VIP3"; a level of 0 hides the view.
                holder.userLevelView.setText("VIP" + user.UserBase.LevelValue);
                holder.userLevelView.setVisibility(user.UserBase.LevelValue == 0 ? View.GONE : View.VISIBLE);

                holder.itemView.setOnClickListener(new FollowUserClickListener(this,user));
            }

            // Counts are set only when UGC data exists. Each count follows its label, so
            // TravelCount 5 shows "游记5".
            if (user.UserUGC != null) {
                holder.paipaiView.setText("拍拍游记" + user.UserUGC.CugCount);
                holder.travelView.setText("游记" + user.UserUGC.TravelCount);
                holder.commentView.setText("点评" + user.UserUGC.CommentCount);
            }
        }
    }
}
