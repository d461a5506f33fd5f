/*
 * Shows the body of a shopping place's detail page: opening hours, description and the first user
 * comment with its images. onCreateView binds the widgets from the layout. showDetail must run
 * after that; it stores the response and fills the widgets, then hands off to showComments, which
 * calls showCommentImages. Click handling goes to listeners that are given this fragment.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.android.ctrip.gs.ui.util.RatingBarHelper;
import com.android.ctrip.gs.ui.widget.GSAutoLineTextView;
import com.android.ctrip.gs.ui.widget.HorizontalListView;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.model.GetShoppingDetailByIdResponseModel;
import gs.business.model.api.model.Image___;
import gs.business.model.api.model.ShoppingDetail;
import gs.business.utils.GSDateHelper;
import gs.business.utils.GSStringHelper;
import gs.business.view.GSBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class GSShoppingBodyFragment extends GSBaseFragment {
    RelativeLayout introduceLayout;
    GSAutoLineTextView openTimeText;
    GSAutoLineTextView descriptionText;
    ImageView tipArrow;
    RelativeLayout openTimeLayout;
    ImageView secondArrow;
    private View impressView;
    private GSAutoLineTextView commentContent;
    private TextView commentTime;
    private TextView commentUserName;
    private TextView commentTitle;
    private RatingBar commentRating;
    private LinearLayout impressMoreLayout;
    private HorizontalListView commentImageList;
    
    /**
     * Screen width minus 20dp, computed once when the fragment instance is created; the auto-line
     * text views wrap to this width. If dpToPx(20) is 60px, a 1080px-wide screen gives 1020.
     */
    int contentWidth = GSApplication.getInstance().getResources()
            .getDisplayMetrics().widthPixels - GSDeviceHelper.dpToPx(20.0F);
        
    /**
     * Set by showDetail before any section is filled, and it stays on the fragment after that
     * call.
     */
    GetShoppingDetailByIdResponseModel response;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout attributes are not resolved against
        // container.
        View view = inflater.inflate(R.layout.gs_poi_detail_shopping_fragment, null);
        openTimeText = (GSAutoLineTextView) view.findViewById(R.id.tv_open_time);
        openTimeLayout = (RelativeLayout) view.findViewById(R.id.opent_time_rt);
        descriptionText = (GSAutoLineTextView) view.findViewById(R.id.guid_content_tv);
        introduceLayout = (RelativeLayout) view.findViewById(R.id.rt_introduce);
        tipArrow = (ImageView) view.findViewById(R.id.iv_tishi_arrow);
        impressView = view.findViewById(R.id.lt_detailuserimpress);
        commentImageList = (HorizontalListView) view.findViewById(R.id.poi_lv_cmt_images);
        commentUserName = (TextView) view.findViewById(R.id.gs_comment_username);
        commentTime = (TextView) view.findViewById(R.id.gs_comment_time);
        commentContent = (GSAutoLineTextView) view.findViewById(R.id.gs_comment_content);
        commentTitle = (TextView) view.findViewById(R.id.gs_comment_title);
        commentRating = (RatingBar) view.findViewById(R.id.gs_rb_comment_star);
        impressMoreLayout = (LinearLayout) view.findViewById(R.id.lt_userimpress_more);
        return view;
    }

    public void showDetail(final GetShoppingDetailByIdResponseModel response) {
        this.response = response;
        ShoppingDetail detail = response.ShoppingDetail;
        // Missing values show 暂无 instead of empty text. Opening hours are wrapped to contentWidth,
        // while the description uses setText and reports ellipsizing to ShoppingEllipsizeListener.
        openTimeText.wrapTextToWidth(GSStringHelper.isEmpty(detail.OpenTime) ? "暂无" : detail.OpenTime,contentWidth);
        descriptionText.setText(GSStringHelper.isEmpty(detail.Description) ? "暂无" : detail.Description);
        descriptionText.addEllipsizeListener(new ShoppingEllipsizeListener(this, detail));
        showComments();
    }
    
    private void showComments() {
        // The section is hidden based on the size of the comment list, not on
        // ShoppingDetail.CommentCount.
        if (response.CommentList.size() == 0) {
            impressView.setVisibility(View.GONE);
        } else {
            impressView.setVisibility(View.VISIBLE);
            SpannableStringBuilder commentTitleBuilder = new SpannableStringBuilder();
            commentTitleBuilder.append("游友点评 ");
            commentTitleBuilder.append("(");
            commentTitleBuilder.append(response.ShoppingDetail.CommentCount +"条");
            commentTitleBuilder.append(")");
            // The span starts at index 4, just after 游友点评, so the space, parentheses and count
            // take the text_14_CCCCCC style. For example, in 游友点评 (12条) the styled part is "
            // (12条)".
            commentTitleBuilder.setSpan(
                    new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_14_CCCCCC)
                     , 4, commentTitleBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentTitle.setText(commentTitleBuilder);
            // Only the first comment in the list is shown; impressMoreLayout's listener leads to
            // the rest.
            commentUserName.setText(response.CommentList.get(0).UserName);
            commentTime.setText(GSDateHelper.convertMsDateToDefault(response.CommentList.get(0).PublishTime));
            commentContent.wrapTextToWidth(response.CommentList.get(0).Content, contentWidth);
            // The score is turned into a string because parseHalfStarRating takes text.
            commentRating.setRating(RatingBarHelper.parseHalfStarRating(response.CommentList.get(0).Score + ""));
            showCommentImages(response.CommentList.get(0).ImageUrlList);
            impressMoreLayout.setOnClickListener(new ShoppingMoreCommentsClickListener(this));
        }

    }
    
    private void showCommentImages(List<String> imageUrlList) {
        // With no images the strip is hidden. Otherwise its height is set before the adapter is
        // attached.
        if (imageUrlList.isEmpty()) {
            commentImageList.setVisibility(View.GONE);
        } else {
            GSCommentPicAdapter commentAdapter = new GSCommentPicAdapter(getActivity(), toImages(imageUrlList));
            ViewGroup.LayoutParams layoutParams = commentImageList.getLayoutParams();
            // The height is the adapter's thumbnail size plus 20dp, so the strip is sized to one
            // row of thumbnails with margin.
            layoutParams.height = commentAdapter.getThumbnailSize() +  GSDeviceHelper.dpToPx(20.0F);
            commentImageList.setLayoutParams(layoutParams);
            commentImageList.setListAdapter(commentAdapter);
            commentImageList.setOnItemClickListener(new ShoppingCommentImageItemClickListener(this));
        }
    }

    /**
     * Wraps each URL in an Image___ with only ThumbnailUrl set, keeping the order, so
     * GSCommentPicAdapter can take a plain URL list; an empty input gives an empty list.
     */
    public List<Image___> toImages(List<String> imageUrlList) {
        List<Image___> images = new ArrayList<>();
        for (String imageUrl : imageUrlList) {
            Image___ image = new Image___();
            image.ThumbnailUrl = imageUrl;
            images.add(image);
        }
        return images;
    }
}
