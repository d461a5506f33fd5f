/*
 * Shows the body of a restaurant detail page: its description, opening hours, traffic, phone
 * numbers, cuisine names, a preview of the first comment and a tag group. onCreateView inflates
 * the layout and caches the view references. bind, which must be called after onCreateView, stores
 * the models and fills the views in this order: cuisine names, comments, info text, then the tag
 * group built by GSPoiRestaurantTagGroupLoader. Missing texts and an empty phone list show "暂无".
 * contentWidth is the line width used for the wrapped text views.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.comment.GSCommentPicAdapter;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.util.RatingBarHelper;
import com.android.ctrip.gs.ui.util.TextViewTelSpanUtil;
import com.android.ctrip.gs.ui.widget.GSAutoLineTextView;
import com.android.ctrip.gs.ui.widget.HorizontalListView;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.model.GetRestaurantDetailResponseModel;
import gs.business.model.api.model.Image___;
import gs.business.utils.GSDateHelper;
import gs.business.utils.GSStringHelper;
import gs.business.view.GSBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class GSRestaurantBodyFragment extends GSBaseFragment {
    private GSAutoLineTextView descriptionView;
    LinearLayout cuisineWrapper;
    TextView cuisineContent;
    private LinearLayout tagWrapper;
    View commentWrapper;
    TextView commentTitle, commentUsername, commentTime;
    GSAutoLineTextView commentContent;
    RatingBar commentRating;
    HorizontalListView commentImages;
    LinearLayout userImpressMore;
    RelativeLayout tipsWrapper;
    ImageView tipsArrow;
    private GSAutoLineTextView openTimeView;
    private GSAutoLineTextView trafficView;
    private TextView telView;
    GetRestaurantDetailResponseModel restaurant;
    GSBasePoiDetailModel poiDetail;
    /**
     * Computed once at construction as the screen width in pixels minus 20 dp; the opening-hours,
     * traffic and comment texts wrap to this width.
     */
    private int contentWidth = GSApplication.getInstance().getResources().getDisplayMetrics().widthPixels - GSDeviceHelper.dipToPx(20.0F);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root element's layout attributes are not
        // resolved against a container.
        View root = inflater.inflate(R.layout.gs_poi_detail_restaurant_fragment, null);
        tipsWrapper = (RelativeLayout) root.findViewById(R.id.rt_tieshi);
        descriptionView = (GSAutoLineTextView) root.findViewById(R.id.guid_content_tv);
        tipsArrow = (ImageView) root.findViewById(R.id.iv_tishi_arrow);
        openTimeView = (GSAutoLineTextView) root.findViewById(R.id.tv_open_time);
        trafficView = (GSAutoLineTextView) root.findViewById(R.id.tv_traffic_content);
        telView = (TextView) root.findViewById(R.id.tel_content);
        cuisineWrapper = (LinearLayout) root.findViewById(R.id.cuisine_lt);
        cuisineContent = (TextView) root.findViewById(R.id.cuisine_content_tv);
        tagWrapper = (LinearLayout) root.findViewById(R.id.lt_tag_total);
        commentWrapper = root.findViewById(R.id.lt_res_detailusercomment);
        commentTitle = (TextView) root.findViewById(R.id.gs_comment_title);
        commentUsername = (TextView) root.findViewById(R.id.gs_comment_username);
        commentRating = (RatingBar) root.findViewById(R.id.gs_rb_comment_star);
        commentTime = (TextView) root.findViewById(R.id.gs_comment_time);
        commentContent = (GSAutoLineTextView) root.findViewById(R.id.gs_comment_content);
        commentImages = (HorizontalListView) root.findViewById(R.id.poi_lv_cmt_images);
        userImpressMore = (LinearLayout) root.findViewById(R.id.lt_userimpress_more);
        return root;
    }

    /**
     * Every bind step writes to views cached in onCreateView. Each call also appends a new tag
     * group view, so calling bind twice shows the tags twice.
     */
    public void bind(GSBasePoiDetailModel poiDetail, GetRestaurantDetailResponseModel restaurant) {
        this.poiDetail = poiDetail;
        this.restaurant = restaurant;
        bindFoodNames();
        bindComments();
        bindInfo();
        GSPoiRestaurantTagGroupLoader tagsLoader = new GSPoiRestaurantTagGroupLoader(this, restaurant);
        tagWrapper.addView(tagsLoader.createView());
    }

    //饭店介绍
    private void bindInfo() {
        descriptionView.setText(GSStringHelper.isEmpty(restaurant.RestaurantViewModel.Description) ? "暂无" : restaurant.RestaurantViewModel.Description);
        descriptionView.addEllipsizeListener(new RestaurantEllipsizeListener(this));

        openTimeView.wrapTextToWidth(GSStringHelper.isEmpty(restaurant.RestaurantViewModel.OpenTime) ? "暂无" : restaurant.RestaurantViewModel.OpenTime, contentWidth);
        // Traffic info is HTML; Html.fromHtml(...).toString() keeps only its text, so the markup
        // is dropped before wrapping.
        trafficView.wrapTextToWidth(GSStringHelper.isEmpty(restaurant.RestaurantViewModel.TrafficInfo) ? "暂无" : Html.fromHtml(restaurant.RestaurantViewModel.TrafficInfo).toString(), contentWidth);
        bindTelephones();
    }

    /**
     * Joins the items with semicolons and drops the trailing one: ["123", "456"] builds "123;456;"
     * and returns "123;456". An empty list returns "暂无", although bindTelephones already handles
     * that case itself.
     */
    private String joinWithSemicolon(List<String> items) {
        if (items.size() == 0) {
            return "暂无";
        }
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            sb.append(item);
            sb.append(";");
        }
        // StringBuilder.subSequence returns a String, so the cast holds.
        return (String) sb.subSequence(0, sb.length() - 1);
    }

    private void bindComments() {
        // When there are no comments, the whole comment block is hidden, including the
        // more-comments entry.
        if (restaurant.RestaurantViewModel.CommentCount == 0) {
            commentWrapper.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("游友点评 ");
            ssb.append("(");
            ssb.append(restaurant.RestaurantViewModel.CommentCount + "条");
            ssb.append(")");
            // Index 4 is just past "游友点评", so the style covers the space and the count; 12
            // comments give the styled part " (12条)".
            ssb.setSpan(new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_14_CCCCCC), 4, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentTitle.setText(ssb);
            // Only the first comment is previewed. If the count is nonzero but no comments are in
            // the list, the username, time and content are hidden, while the title and the
            // more-comments link stay visible.
            if (restaurant.CommentList.size() > 0) {
                commentUsername.setText(restaurant.CommentList.get(0).UserName);
                commentTime.setText(GSDateHelper.convertMsDateToDefault(restaurant.CommentList.get(0).PublishTime));
                commentContent.wrapTextToWidth(restaurant.CommentList.get(0).Content, contentWidth);
                bindCommentImages(restaurant.CommentList.get(0).ImageUrlList);
                // The score is turned into text so RatingBarHelper can parse it into a half-star
                // rating.
                commentRating.setRating(RatingBarHelper.parseHalfStarRating(restaurant.CommentList.get(0).Score + ""));
            } else {
                commentUsername.setVisibility(View.GONE);
                commentTime.setVisibility(View.GONE);
                commentContent.setVisibility(View.GONE);
            }
            userImpressMore.setOnClickListener(new RestaurantMoreCommentsClickListener(this));
        }
    }

    private void bindCommentImages(List<String> commentImageUrlList) {
        if (commentImageUrlList.isEmpty()) {
            commentImages.setVisibility(View.GONE);
        } else {
            GSCommentPicAdapter adapter = new GSCommentPicAdapter(getActivity(), toImages(commentImageUrlList));
            ViewGroup.LayoutParams p = commentImages.getLayoutParams();
            // The strip's height is set to the adapter's thumbnail size plus 20 dp before the
            // adapter is attached.
            p.height = adapter.getThumbnailSize() + GSDeviceHelper.dipToPx(20.0F);
            commentImages.setLayoutParams(p);
            commentImages.attachAdapter(adapter);
            commentImages.setOnItemClickListener(new RestaurantCommentImageItemClickListener(this));
        }
    }

    private void bindTelephones() {
        if (restaurant.RestaurantViewModel.BookTelList.size() == 0) {
            telView.setText("暂无");
        } else {
            SpannableString text = TextViewTelSpanUtil.buildTelSpan(joinWithSemicolon(restaurant.RestaurantViewModel.BookTelList), getActivity(), 0, GSTTDPoiType.RESTAURANT);
            telView.setText(text);
            // LinkMovementMethod lets the clickable spans built by TextViewTelSpanUtil receive
            // taps.
            telView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void bindFoodNames() {
        if (restaurant.FoodNameList.size() == 0) {
            cuisineWrapper.setVisibility(View.GONE);
        } else {
            // Names are joined with spaces and trim removes the trailing one, so ["a", "b"]
            // becomes "a b".
            StringBuffer buffer = new StringBuffer();
            for (String s : restaurant.FoodNameList) {
                buffer.append(s + " ");
            }
            cuisineContent.setText(buffer.toString().trim());
        }
    }


    /**
     * Wraps each URL in an Image___ that has only ThumbnailUrl set, which is the form
     * GSCommentPicAdapter takes here.
     */
    public List<Image___> toImages(List<String> urls) {
        List<Image___> images = new ArrayList<Image___>();
        for (String url : urls) {
            Image___ image = new Image___();
            image.ThumbnailUrl = url;
            images.add(image);
        }
        return images;
    }
}
