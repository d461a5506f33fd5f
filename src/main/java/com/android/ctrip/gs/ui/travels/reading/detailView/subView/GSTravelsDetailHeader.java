/*
 * Builds and fills the list header of a travel-note detail page. The constructor inflates the
 * header into the list, finds the title-bar views in the activity, and hides the count rows until
 * data arrives. bindData stores the note and items, then fills the title, author, counts, cover,
 * travel info and label, installing HeaderScrollListener and HeaderRouteClickListener along the
 * way. The cover loads asynchronously, and either HeaderImageLoadListener or setDefaultCover
 * splits the picture between the title bar background and the cover. LikeRequestCallback later
 * updates the like count through setFavoriteCount.
 */
package com.android.ctrip.gs.ui.travels.reading.detailView.subView;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.travels.helper.GSTravelsDetailDataParseHelper;
import com.android.ctrip.gs.ui.travels.helper.GSTravelsViewHelper;
import com.android.ctrip.gs.ui.travels.reading.listView.GSTravelsListAdapter;
import com.android.ctrip.gs.ui.travels.type.GSTravelsLabelType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.model.Result_;
import gs.business.utils.GSStringHelper;
import gs.business.utils.ViewCompat;
import gs.business.utils.image.GSImageHelper;
import gs.business.view.widget.CircleImageView;
import gs.business.view.widget.PinnedSectionListView;

import java.util.List;

/**
 *
 * 游记头部
 *
 */
public class GSTravelsDetailHeader {

    // view
    View headerView;
    private TextView authorText;
    /**
     * Package-visible, like headerView, titleLayout, titleText and titleBarText, so that the image
     * and scroll listeners in this package can read and change these views.
     */
    ImageView coverImage;
    private FrameLayout coverLayout;
    private TextView viewCountText;
    private TextView favoriteCountText;
    private TextView commentCountText;
    private View viewCountView;
    private View favoriteCountView;
    private View commentCountView;
    private TextView travelTimeText;
    private TextView travelWithText;
    private TextView travelDaysText;
    private TextView travelCostText;
    TextView titleText;
    private CircleImageView authorIcon;
    TextView titleBarText;
    private LinearLayout itineraryLayout;
    private ImageView labelIcon;

    private ImageView backButton;

    // data
    Result_ note;
    FragmentActivity activity;
    PinnedSectionListView listView;
    List<GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode> noteItems;
    /**
     * Fixed at class load to one third of the screen height from the application's display
     * metrics, e.g. a 1920 px screen gives 640. It sizes the cover frame and sets the split ratio
     * for cover bitmaps.
     */
    static final int coverHeight = GSApplication.getInstance().getResources().getDisplayMetrics().heightPixels / 3;
    View titleLayout;


    public GSTravelsDetailHeader(FragmentActivity activity, PinnedSectionListView listView) {
        this.activity = activity;
        this.listView = listView;
        initViews();
        // The count rows stay invisible until bindCounts fills them and makes them visible.
        hideCounts();
    }

    private void initViews() {
        // The title bar views belong to the activity layout rather than the header, so they are
        // found on the activity.
        titleLayout = activity.findViewById(R.id.title_layout);
        titleBarText = (TextView) activity.findViewById(R.id.mTitlebarText);
        backButton = (ImageView)activity.findViewById(R.id.mBtnBack);

        headerView = activity.getLayoutInflater().inflate(R.layout.gs_travels_note_header, null);
        listView.addHeaderView(headerView);
        coverImage = (ImageView) headerView.findViewById(R.id.header_cover_image);
        coverLayout = (FrameLayout)headerView.findViewById(R.id.ft_cover);
        // Changes the existing layout params in place; the new height takes effect on the next
        // layout pass.
        coverLayout.getLayoutParams().height = coverHeight;

        authorText = (TextView) headerView.findViewById(R.id.text_author);

        viewCountText = (TextView) headerView.findViewById(R.id.text_view_count);
        viewCountView = headerView.findViewById(R.id.text_view_count_view);
        favoriteCountText = (TextView) headerView.findViewById(R.id.text_favorite_count);
        favoriteCountView = headerView.findViewById(R.id.text_favorite_count_view);
        commentCountText = (TextView) headerView.findViewById(R.id.text_comment_count);
        commentCountView = headerView.findViewById(R.id.text_comment_count_view);

        labelIcon = (ImageView) headerView.findViewById(R.id.label_iv);
        titleText = (TextView) headerView.findViewById(R.id.note_title);
        authorIcon = (CircleImageView) headerView.findViewById(R.id.iv_author_icon);
        travelDaysText = (TextView) headerView.findViewById(R.id.tv_travel_days);
        travelTimeText = (TextView) headerView.findViewById(R.id.tv_travel_time);
        travelCostText = (TextView) headerView.findViewById(R.id.tv_travel_cost);
        travelWithText = (TextView) headerView.findViewById(R.id.tv_travel_with);
        itineraryLayout = (LinearLayout) headerView.findViewById(R.id.ly_see_travel_itinerary);


    }

    /**
     * Each step reads the note stored first. Calling again installs fresh scroll and route
     * listeners.
     */
    public void bindData(Result_ note, List<GSTravelsDetailDataParseHelper.TravelNoteItemTypeMode> noteItems) {
        this.note = note;
        this.noteItems = noteItems;
        bindTitle();
        bindAuthor();
        bindCounts();
        bindCover();
        bindTravelInfo();
        bindLabel();
    }

    private void bindTitle() {
        // A null or empty title falls back to a fixed default title.
        if (TextUtils.isEmpty(note.Title)) {
            titleText.setText("未命名的游记");
        } else {
            titleText.setText(note.Title);
        }
        // A list holds one scroll listener, so this replaces any earlier one. The listener shows
        // note.Title in the title bar once the header title has scrolled away.
        listView.setOnScrollListener(new HeaderScrollListener(this));
    }

    private void bindAuthor() {
        loadAuthorIcon(authorIcon, note);
        // An empty nickname clears the text but leaves visibility unchanged; only a present
        // nickname forces the view visible.
        if (TextUtils.isEmpty(note.Nickname)){
            authorText.setText("");
        }else{
            authorText.setText(note.Nickname);
            authorText.setVisibility(View.VISIBLE);
        }
    }

    private void hideCounts(){
        commentCountView.setVisibility(View.INVISIBLE);
        favoriteCountView.setVisibility(View.INVISIBLE);
        viewCountView.setVisibility(View.INVISIBLE);
    }

    private void bindCounts() {
        // The counts are cast to int before formatting.
        viewCountText.setText(GSStringHelper.formatCount((int) note.VisitCount));
        favoriteCountText.setText(GSStringHelper.formatCount((int) note.LikeCount));
        commentCountText.setText(GSStringHelper.formatCount((int) note.ReplyCount));
        commentCountView.setVisibility(View.VISIBLE);
        favoriteCountView.setVisibility(View.VISIBLE);
        viewCountView.setVisibility(View.VISIBLE);
    }

    private void loadAuthorIcon(CircleImageView view, Result_ result) {
        // With no head photo, the bundled default profile icon is used and nothing is loaded from
        // the network.
        if (GSStringHelper.isEmpty(result.UserHeadPhoto))
            view.setImageResource(R.drawable.gs_profile_default_login_icon);
        else {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            // The avatar skips the disk cache and decodes as ARGB_8888, unlike the cover, which
            // uses the shared cached options.
            builder.cacheOnDisk(false);
            builder.bitmapConfig(Bitmap.Config.ARGB_8888);
            GSImageHelper.displayImageWithOptions(result.UserHeadPhoto, view, builder.build(), null);
        }
    }


    /**
     * 设置封面
     */
    public void bindCover() {
        // FIT_XY stretches the cropped cover slice to fill the frame whose height is coverHeight.
        coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The back button switches to its white icon while the title bar takes the top slice of
        // the cover as its background.
        backButton.setImageResource(R.drawable.icon_back_white_drawable);
        GSImageHelper.displayImageWithOptions(note.CoverImageUrl, coverImage,
                GSImageHelper.cachedDisplayOptions, new HeaderImageLoadListener(this));
    }

    /**
     * Fallback for failed, cancelled or null cover loads. It splits the bundled default picture
     * into a title bar strip and a cover part in the ratio 50dp to coverHeight. Example: a 600 px
     * tall picture, with 50dp as 150 px and coverHeight 600, gives bitmapEndY = 600*150/750 = 120.
     * Rows 0 to 119 become the title bar background and the remaining 480 rows the cover.
     */
    final void setDefaultCover(){
        Bitmap bitmap = GSImageHelper.decodeResource(headerView.getContext(), R.drawable.default_pic);
        int extraHeight = GSDeviceHelper.dpToPx(50f);
        // The quotient is computed in float and then truncated toward zero.
        int bitmapEndY = (int) ((float) (bitmap.getHeight() * extraHeight) / (extraHeight + coverHeight));
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmapEndY);
        ViewCompat.setBackground(titleLayout, new BitmapDrawable(titleLayout.getResources(), bitmap1));
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, bitmapEndY, bitmap.getWidth(), bitmap.getHeight() - bitmapEndY);
        coverImage.setImageBitmap(bitmap2);
    }

    private void bindTravelInfo() {

        travelDaysText.setText(GSTravelsViewHelper.formatDays(note.TravelDays, false));
        travelTimeText.setText(GSTravelsViewHelper.formatMonth(note.DepartureDate, false));
        travelWithText.setText(GSTravelsViewHelper.formatOrDash(GSTravelsListAdapter.CompanionType.getCompanionTypeName(note.CompanionType)));
        travelCostText.setText(GSTravelsViewHelper.formatPriceOrDash((int) note.Consume));
        // These locals only feed the emptiness check below: a zero cost becomes an empty string
        // and a zero day count becomes null.
        String price = note.Consume == 0 ? "" : (note.Consume + "元");
        String days = GSTravelsViewHelper.isZero(String.valueOf(note.TravelDays)) ? null : (
                String.valueOf(note.TravelDays));
        // When allEmpty reports all four facts empty, the whole info block is hidden; nothing here
        // shows it again on a later bind.
        if (GSTravelsViewHelper.allEmpty(price, days, note.DepartureDate, GSTravelsListAdapter.CompanionType.getCompanionTypeName(note.CompanionType))) {
            headerView.findViewById(R.id.lt_head_info).setVisibility(View.GONE);
        }
        // The route listener reads the activity, note, items and list stored on this header.
        itineraryLayout.setOnClickListener(new HeaderRouteClickListener(this));
    }

    /**
     * 标签图标
     */
    private void bindLabel() {
        GSTravelsLabelType lableType = GSTravelsLabelType.getTravelsDetailLabelByType((int) note.Label);
        // Labels that map to detail type -1 or 0 leave the icon unchanged; any other type shows
        // its drawable.
        if (lableType.detailLableType == -1 || lableType.detailLableType == 0) {
        } else {
            labelIcon.setImageResource(lableType.res);
        }
    }

    /**
     * Updates only the text; the view's visibility stays as bindCounts set it.
     */
    public void setCommentCount(int count) {
        commentCountText.setText(GSStringHelper.formatCount(count));
    }

    /**
     * LikeRequestCallback calls this with the incremented like count after a successful like.
     */
    public void setFavoriteCount(int count) {
        favoriteCountText.setText(GSStringHelper.formatCount(count));
    }



}
