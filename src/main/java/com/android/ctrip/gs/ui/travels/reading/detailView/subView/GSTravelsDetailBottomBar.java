/*
 * Drives the travel-note detail page's bottom action bar. The constructor adds a footer to the
 * list and looks up the route, comment and love views in the activity. bindData then fills those
 * views from a note and attaches one shared BottomBarClickListener to all three. Liking goes
 * through onLoveClicked, which either toasts for an already-liked note, sends the like at once, or
 * logs in first through BottomBarLoginCallback. sendLike disables the love view until
 * LikeRequestCallback re-enables it and updates the note, this bar and the header's like count.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView.subView;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.travels.helper.GSTravelsDetailDataParseHelper;

import gs.business.model.api.GSApiManager;
import gs.business.model.api.model.AddLikeRequestModel;
import gs.business.model.api.model.Result_;
import gs.business.utils.GSAnimationHelper;
import gs.business.utils.GSStringHelper;
import gs.business.utils.login.GSLoginManager;
import gs.business.utils.login.GSLoginUtil;
import gs.business.view.widget.PinnedSectionListView;

import java.util.List;

/**
 *
 * 底部相关操作
 *
 */
public class GSTravelsDetailBottomBar {

    // view
    private View commentView;
    /**
     * Package-visible so that the click, login and like callbacks in this package can change the
     * love icon, text and clickability directly.
     */
    ImageView loveIcon;
    TextView loveText;
    View loveView;
    private TextView commentText;
    private ImageView commentIcon;
    private View routeView;
    private View footerView;

    // data
    FragmentActivity activity;
    PinnedSectionListView listView;
    private LayoutInflater inflater;
    /**
     * Opaque grey label colour, applied to both the comment and the love labels on each bind.
     */
    private static final int inactiveTextColor = 0xff8a8a8a;
    Result_ note;
    List<GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode> noteItems;
    GSTravelsDetailHeader header;

    /**
     * One listener instance serves the route, comment and love views and dispatches on view id.
     */
    View.OnClickListener clickListener = new BottomBarClickListener(this);


    public GSTravelsDetailBottomBar(FragmentActivity activity, PinnedSectionListView listView,
                                    GSTravelsDetailHeader header) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.listView = listView;
        this.header = header;
        // The views must be looked up before bindData, which uses them without null checks.
        initViews();
    }

    private void initViews() {
        footerView = inflater.inflate(R.layout.gs_travels_note_footer, null);
        listView.addFooterView(footerView);
        routeView = activity.findViewById(R.id.route_view);
        commentIcon = (ImageView) activity.findViewById(R.id.comment_iv);
        commentText = (TextView) activity.findViewById(R.id.comment_tv);
        commentView = activity.findViewById(R.id.comment_view);
        loveIcon = (ImageView) activity.findViewById(R.id.love_iv);
        loveText = (TextView) activity.findViewById(R.id.love_tv);
        loveView = activity.findViewById(R.id.love_view);

    }

    /**
     * Listeners are attached only here, and every click path reads note, so no tap is handled
     * before this runs. Calling it again rebinds everything from the new note.
     */
    public void bindData(Result_ note, List<GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode> noteItems) {
        this.note = note;
        this.noteItems = noteItems;
        bindComment();
        bindLove();
        bindRoute();
    }

    private void bindComment() {
        commentIcon.setEnabled(true);
        commentText.setTextColor(inactiveTextColor);
        commentView.setOnClickListener(clickListener);
        // Zero replies show the bare label; otherwise the raw count is prefixed, e.g. ReplyCount
        // 12 gives "12评论".
        if (note.ReplyCount == 0) {
            commentText.setText("评论");
        } else {
            commentText.setText(String.valueOf(note.ReplyCount) + "评论");
        }
    }

    private void bindLove() {
        loveIcon.setEnabled(true);
        loveText.setTextColor(inactiveTextColor);
        loveView.setOnClickListener(clickListener);
        // Only the liked state sets the label text; for an unliked note, loveText keeps the text
        // it already had.
        if (note.IsLike) {
            loveText.setText("已喜欢");
            loveIcon.setImageResource(R.drawable.travels_detail_bottom_love_pressed);
        } else {
            loveIcon.setImageResource(R.drawable.travels_detail_bottom_love_normal);
        }
    }

    private void bindRoute() {
        routeView.setOnClickListener(clickListener);
    }

    /**
     * Unlike bindComment, a nonzero count passes through GSStringHelper.formatCount before the
     * label suffix is added.
     */
    public void setCommentCount(int count) {
        if (count == 0) {
            commentText.setText("评论");
        } else {
            String countText = GSStringHelper.formatCount(count);
            commentText.setText(countText + "评论");
        }
    }

    /**
     * 喜欢
     */
    final void onLoveClicked() {
        // A note already marked liked is never sent again; the user only gets a toast.
        if (note.IsLike) {
            Toast.makeText(activity, "喜欢我一次就够了哦", Toast.LENGTH_SHORT).show();
        } else {
            if (GSLoginManager.isLoggedIn()) {
                GSAnimationHelper.blinkView(loveIcon);
                sendLike();
            } else {
                // Signed-out users log in first, and BottomBarLoginCallback then performs the same
                // blink-and-send steps.
                GSLoginUtil.loginWithMember(activity, new BottomBarLoginCallback(this));
            }

        }
    }

    final void sendLike(){
        // Turning off clicks blocks a second like request while one is pending;
        // LikeRequestCallback turns them back on after both success and error.
        loveView.setClickable(false);
        AddLikeRequestModel requestModel = new AddLikeRequestModel();
        requestModel.BusinessType = 0;
        // The request carries the note id along with fixed business type and platform codes.
        requestModel.BusinessId = note.Id;
        requestModel.Platform = 1;
        GSApiManager.getInstance().addTravelLike(requestModel, new LikeRequestCallback(this,activity));
    }
}
