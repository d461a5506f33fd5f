/*
 * Binds a list of note results to ListView rows and reuses each row's ViewHolder through the view
 * tag. Each bind fills text, images and visibility from the note. It then attaches new listener
 * objects that capture the adapter, the holder and that row's note. Like, collect, comment, delete
 * and share taps go through those listeners to updateLike, updateCollect or NoteOperationHelper.
 * These receive the same holder, so the row can be refreshed in place. The items list is held by
 * reference, so changes made by its owner appear after notifyDataSetChanged.
 */
package com.ctrip.gs.note.features.reading.home;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ctrip.gs.note.R;

import gs.business.model.api.model.newmodel.Result;
import gs.business.utils.GSAnimationHelper;
import gs.business.utils.image.GSImageHelper;
import gs.business.view.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NoteListAdapter extends BaseAdapter {

    /**
     * Backing list, kept by reference rather than copied. The constructor and setItems replace it,
     * and removeItem changes it in place.
     */
    private List<Result> items = new ArrayList<>();
    /**
     * Package-visible so the click listeners and login callbacks can start screens and logins from
     * it.
     */
    FragmentActivity activity;
    /**
     * Screen width in pixels, read once. Each cover's height is set to it.
     */
    private int screenWidth = 0;

    @Override
    public Object getItem(int position) {
        return getNote(position);
    }

    /**
     * The width is read only here, so later changes to the display width are not seen by this
     * adapter.
     */
    public NoteListAdapter(@NonNull List<Result> items, @NonNull FragmentActivity activity) {
        this.items = items;
        this.activity = activity;
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
    }

    public List<Result> getItems() {
        return items;
    }

    /**
     * List.remove(Object) drops the first element equal to note. If none matches, the list is
     * unchanged but the view still refreshes.
     */
    public void removeItem(Result note) {
        getItems().remove(note);
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list reference. The previous list, including one shared with the
     * constructor's caller, is no longer read.
     */
    public void setItems(@NonNull List<Result> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public Result getNote(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift when an item is removed.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder
        // stored in the tag. Otherwise a previous holder is reused, and every field below must be
        // reset because it still shows the old note.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.gs_tiny_travel_note_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The divider is hidden only on the last row. With 5 items, position 4 gets GONE and
        // positions 0 to 3 get VISIBLE.
        holder.bottomLine.setVisibility(getCount()-1 == position ? View.GONE : View.VISIBLE);
        Result note = getNote(position);
        GSImageHelper.displayImage(note.CoverImageUrl, holder.cover);
        GSImageHelper.displayImage(note.UserPhoto, holder.avatar);
        // The cover's height is set to the screen width, for example 1080 px on a 1080 px wide
        // screen.
        holder.cover.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth));
        holder.nickName.setText(note.Nickname);
        holder.nickName.setVisibility(TextUtils.isEmpty(note.Nickname) ? View.GONE : View.VISIBLE);
        // The level tag shows only for a positive TravellerLevel. Level 3 gives the prefix
        // followed by 3, while level 0 clears the text and hides the view.
        holder.tag.setText(note.TravellerLevel > 0 ? "旅行家LV" + note.TravellerLevel : "");
        holder.tag.setVisibility(note.TravellerLevel > 0 ? View.VISIBLE : View.GONE);
        holder.titleName.setText(note.Title);
        holder.desc.setText(note.Brief);
        holder.desc.setVisibility(TextUtils.isEmpty(note.Brief) ? View.GONE : View.VISIBLE);
        // Formatted with the device's default locale, so the digit style follows its settings.
        holder.likeCount.setText(String.format(Locale.getDefault(), "%d人赞", note.LikeCount));
        holder.collectionCount.setText(String.valueOf(note.CollectionCount));
        holder.commentCount.setText(String.valueOf(note.CommentCount));
        // Icons follow the note's current IsCollection and IsLike flags. updateCollect and
        // updateLike branch on these same flags.
        holder.collectButton.setImageResource(note.IsCollection ? R.drawable.note_collection_p : R.drawable.note_collection);
        holder.likeButton.setImageResource(note.IsLike ? R.drawable.icon_travel_notes_praise_the_selected : R.drawable.icon_travel_notes_praise);
        holder.deleteButton.setVisibility(note.IsOwner ? View.VISIBLE : View.GONE);
        // Set on every bind, even when the icon is hidden, so the listener always refers to this
        // row's note rather than a recycled one.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, holder, note));

        // One listener instance serves every area that opens the note.
        ItemClickListener itemClickListener = new ItemClickListener(this, note);
        holder.cover.setOnClickListener(itemClickListener);
        holder.titleName.setOnClickListener(itemClickListener);
        holder.desc.setOnClickListener(itemClickListener);
        holder.avatar.setOnClickListener(itemClickListener);
        holder.nickName.setOnClickListener(itemClickListener);
        holder.tag.setOnClickListener(itemClickListener);

        // Button, count and surrounding layout share one listener, so tapping any of them toggles
        // the like.
        LikeClickListener likeClickListener = new LikeClickListener(this, holder, note);
        holder.likeButton.setOnClickListener(likeClickListener);
        holder.likeCount.setOnClickListener(likeClickListener);
        holder.likeLayout.setOnClickListener(likeClickListener);

        holder.collectLayout.setOnClickListener(new CollectClickListener(this, holder, note));
        holder.commentLayout.setOnClickListener(new CommentClickListener(this, note, holder));

        note = getNote(position);
        holder.shareButton.setOnClickListener(new ShareClickListener(this, note));
        return convertView;
    }

    /**
     * Toggles by the current flag: a collected note is uncollected, otherwise it is collected. The
     * helper receives the holder of the row being shown.
     */
    final void updateCollect(@NonNull ViewHolder holder, @NonNull Result models) {
        if (models.IsCollection) {
            NoteOperationHelper.cancelCollection(activity, holder, models);
        } else {
            NoteOperationHelper.addCollection(activity, holder, models);
        }
    }

    /**
     * Same toggle for likes. The blink animation runs only when adding a like, and before addLike
     * is called.
     */
    final void updateLike(@NonNull ViewHolder holder, @NonNull Result note) {
        if (note.IsLike) {
            NoteOperationHelper.cancelLike(activity, holder, note);
        } else {
            GSAnimationHelper.blinkView(holder.likeButton);
            NoteOperationHelper.addLike(activity, holder, note);
        }
    }

    /**
     * Caches a row's child views, looked up once per inflated row by their layout ids.
     */
    public static class ViewHolder {
        public ImageView cover, shareButton, deleteButton;
        public CircleImageView avatar;
        public TextView nickName, tag, titleName, desc, likeCount, commentCount, collectionCount;
        public ImageView likeButton, collectButton, commentButton;
        public LinearLayout likeLayout, collectLayout, commentLayout;
        public View bottomLine;

        public ViewHolder(@NonNull View convertView) {
            cover = (ImageView) convertView.findViewById(R.id.image);
            avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
            nickName = (TextView) convertView.findViewById(R.id.nickName);
            tag = (TextView) convertView.findViewById(R.id.tag);
            titleName = (TextView) convertView.findViewById(R.id.titleName);
            likeCount = (TextView) convertView.findViewById(R.id.likeNum);
            desc = (TextView) convertView.findViewById(R.id.desc);
            collectionCount = (TextView) convertView.findViewById(R.id.stars);
            commentCount = (TextView) convertView.findViewById(R.id.commentCount);
            shareButton = (ImageView) convertView.findViewById(R.id.share);
            deleteButton = (ImageView) convertView.findViewById(R.id.delete);

            likeButton = (ImageView) convertView.findViewById(R.id.like);
            collectButton = (ImageView) convertView.findViewById(R.id.collect);
            commentButton = (ImageView) convertView.findViewById(R.id.comment);

            likeLayout = (LinearLayout) convertView.findViewById(R.id.likeLayout);
            collectLayout = (LinearLayout) convertView.findViewById(R.id.collectLayout);
            commentLayout = (LinearLayout) convertView.findViewById(R.id.commentLayout);
            bottomLine = convertView.findViewById(R.id.bottomLine);
        }
    }

}
