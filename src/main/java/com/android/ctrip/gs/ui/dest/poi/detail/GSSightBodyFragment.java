/*
 * Shows the body of a sight or entertainment detail page from a GSBasePoiDetailModel:
 * introduction, opening hours, ticket text, website, phones, feature highlights, the first comment
 * with its images, and a tag group. showSight and showEntertainment each store the model and type,
 * then call showPoiDetail, which runs showBasicInfo, showFeatures and showComments in that order.
 * Each then appends a tag view from a type-specific loader. The entertainment path hides the web
 * and phone rows first. Both entry points need onCreateView to have bound the widgets.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.content.Context;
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
import com.android.ctrip.gs.ui.dest.poi.service.GSTTDSevice;
import com.android.ctrip.gs.ui.util.RatingBarHelper;
import com.android.ctrip.gs.ui.util.TextViewTelSpanUtil;
import com.android.ctrip.gs.ui.widget.GSAutoLineTextView;
import com.android.ctrip.gs.ui.widget.HorizontalListView;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.model.EntertainmentDetailAggregate;
import gs.business.model.api.model.Image___;
import gs.business.model.api.model.SightDetailAggregate;
import gs.business.utils.GSStringHelper;
import gs.business.view.GSBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GSSightBodyFragment extends GSBaseFragment {
    RelativeLayout tipLayout;
    private GSAutoLineTextView bookTicketText;
    private GSAutoLineTextView openTimeText;
    ImageView tipArrow;
    private LinearLayout brightSpotLayout;
    private LinearLayout tagTotalLayout;
    private View impressView;
    private LinearLayout impressMoreLayout;
    private TextView webUrlText;
    private TextView commentUserName;
    private TextView commentTime;
    private GSAutoLineTextView commentContent;
    private GSAutoLineTextView guideContentText;
    private TextView telText;
    private RelativeLayout telLayout;
    private RelativeLayout webLayout;
    private TextView commentTitle;
    private RatingBar commentRating;
    private HorizontalListView commentImageList;
        
    /**
     * Screen width less 20dp, fixed when the instance is created; every wrapped text view in this
     * fragment uses it.
     */
    private int contentWidth = GSApplication.getInstance().getResources()
            .getDisplayMetrics().widthPixels - GSDeviceHelper.dpToPx(20.0F);
    
    /**
     * Set by showSight or showEntertainment before any section is filled. showBasicInfo,
     * showFeatures and showComments read this field rather than a parameter, so it must be
     * assigned first.
     */
    GSBasePoiDetailModel poiDetail;
    GSTTDPoiType poiType;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gs_poi_detail_sight_fragment, null);
        tipLayout = (RelativeLayout) view.findViewById(R.id.rt_tishi);
        tipArrow = (ImageView) view.findViewById(R.id.iv_tishi_arrow);
        tagTotalLayout = (LinearLayout) view.findViewById(R.id.lt_tag_total);
        
        bookTicketText = (GSAutoLineTextView) view.findViewById(R.id.tv_book_ticket);
        openTimeText = (GSAutoLineTextView) view.findViewById(R.id.tv_open_time);
        webUrlText = (TextView) view.findViewById(R.id.tv_web_url);
        webLayout  = (RelativeLayout) view.findViewById(R.id.web_rt);
        telText = (TextView) view.findViewById(R.id.sight_tel_content);
        telLayout = (RelativeLayout) view.findViewById(R.id.tel_rt);
        brightSpotLayout = (LinearLayout) view.findViewById(R.id.lt_bright_spot);

        
        impressView = view.findViewById(R.id.lt_detailuserimpress);
        commentImageList = (HorizontalListView) view.findViewById(R.id.poi_lv_cmt_images);
        commentUserName = (TextView) view.findViewById(R.id.gs_comment_username);
        commentTime = (TextView) view.findViewById(R.id.gs_comment_time);
        commentContent = (GSAutoLineTextView) view.findViewById(R.id.gs_comment_content);
        commentTitle = (TextView) view.findViewById(R.id.gs_comment_title);
        commentRating = (RatingBar) view.findViewById(R.id.gs_rb_comment_star);
        guideContentText = (GSAutoLineTextView) view.findViewById(R.id.sight_guid_content_tv);
        impressMoreLayout = (LinearLayout) view.findViewById(R.id.lt_userimpress_more);
        return view;
    }
    

    private void showComments() {
        // Hides the section when commentCount is 0, unlike the shopping page, which checks a list
        // size. The fields come from the model's single featured comment, with impressionTitle
        // used as the user name.
        if (poiDetail.commentCount == 0) {
            impressView.setVisibility(View.GONE);
        } else {
            impressView.setVisibility(View.VISIBLE);
            SpannableStringBuilder commentTitleBuilder = new SpannableStringBuilder();
            commentTitleBuilder.append("游友点评 ");
            commentTitleBuilder.append("(");
            // The cast keeps the number in the text an integer, for example 12条. The span from
            // index 4 then covers " (12条)".
            commentTitleBuilder.append((long)poiDetail.commentCount +"条");
            commentTitleBuilder.append(")");
            commentTitleBuilder.setSpan(
                    new TextAppearanceSpan(GSApplication.getInstance(), R.style.text_14_CCCCCC)
                     , 4, commentTitleBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentTitle.setText(commentTitleBuilder);
            commentUserName.setText(poiDetail.impressionTitle);
            commentTime.setText(poiDetail.commentTime);
            commentContent.wrapTextToWidth(poiDetail.commentContent, contentWidth);
            commentRating.setRating(RatingBarHelper.parseHalfStarRating(poiDetail.totalStar + ""));
            showCommentImages(poiDetail.commentPictruesList);
            impressMoreLayout.setOnClickListener(new SightMoreCommentsClickListener(this));
        }

    }
    
    /**
     * imageList decides visibility, but the adapter is built from poiDetail.commentPictruesList.
     * showComments passes that same list, so the two agree.
     */
    private void showCommentImages(List<GSPoiImageModel> imageList) {
        if (imageList.isEmpty()) {
            commentImageList.setVisibility(View.GONE);
        } else {
            GSCommentPicAdapter commentAdapter = new GSCommentPicAdapter(getActivity(), toImages(poiDetail.commentPictruesList));
            ViewGroup.LayoutParams layoutParams = commentImageList.getLayoutParams();
            layoutParams.height = commentAdapter.getThumbnailSize() +  GSDeviceHelper.dpToPx(20.0F);
            commentImageList.setLayoutParams(layoutParams);
            commentImageList.setListAdapter(commentAdapter);
            commentImageList.setOnItemClickListener(new SightCommentImageItemClickListener(this));
        }
    }
    
    private void showBasicInfo() {
        // The introduction's HTML is flattened to plain text before wrapping, and an empty
        // introduction shows 暂无. Ellipsize events go to SightEllipsizeListener.
        guideContentText.wrapTextToWidth(GSStringHelper.isEmpty(poiDetail.introduction) ? "暂无" : 
            Html.fromHtml(poiDetail.introduction).toString(),contentWidth);
        guideContentText.addEllipsizeListener(new SightEllipsizeListener(this));
        // Opening time is written only when present; otherwise the view keeps the text from its
        // layout. Text that is empty after stripping HTML still shows 暂无.
        if(!GSStringHelper.isEmpty(poiDetail.openTime)){
	        String text = Html.fromHtml(poiDetail.openTime).toString();
	        openTimeText.wrapTextToWidth(GSStringHelper.isEmpty(text)? "暂无" : text ,contentWidth);
        }
        // The price prefix appears only for a nonzero ticketPrice. For example, 80.0 with
        // currencyCName 元 gives 门市价:80元。 followed by a space.
        String content = (poiDetail.ticketPrice == 0.0 ? "" : "门市价:" + GSTTDSevice.roundToInt(poiDetail.ticketPrice) + poiDetail.currencyCName + "。 ");	
        // The price text reaches the view only together with a non-null ticketDesc. When both
        // exist, the prefix comes before the flattened description.
        if(poiDetail.ticketDesc!=null){
	        content += Html.fromHtml(poiDetail.ticketDesc).toString();
	        bookTicketText.wrapTextToWidth(GSStringHelper.isEmpty(content) ? "暂无" : content ,contentWidth);	            
        }
        
        if (GSStringHelper.isEmpty(poiDetail.webUrl)) {
            webUrlText.setText("暂无");
        }else{
            // The URL's HTML is flattened and made clickable through TextViewTelSpanUtil with
            // argument 1 (the phones below use 0). LinkMovementMethod is what lets the span
            // receive taps.
            SpannableString content2 = TextViewTelSpanUtil.buildClickableSpan(Html.fromHtml(poiDetail.webUrl).toString(), getActivity(), 1, GSTTDPoiType.SIGHT);
            webUrlText.setText(content2);
            webUrlText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // This runs for entertainment too, where the phone row is hidden, so bookTelList is read
        // on both paths.
        SpannableString telContent = TextViewTelSpanUtil.buildClickableSpan(joinTelephones(poiDetail.bookTelList), getActivity(), 0, GSTTDPoiType.SIGHT);
        telText.setText(telContent);
        telText.setMovementMethod(LinkMovementMethod.getInstance());
    }
    
    public void showSight(GSBasePoiDetailModel model, SightDetailAggregate aggregate, GSTTDPoiType poiType) {
        this.poiDetail = model;
        this.poiType = poiType;
        showPoiDetail(model);
        GSPoiSightTagGroupLoader tagGroupLoader = new GSPoiSightTagGroupLoader(this, aggregate);
        // Each call to showSight adds another tag view to tagTotalLayout.
        tagTotalLayout.addView(tagGroupLoader.createView());
    }
    
    public void showEntertainment(GSBasePoiDetailModel model, EntertainmentDetailAggregate aggregate, GSTTDPoiType poiType) {
        this.poiDetail = model;
        this.poiType = poiType;
        // Hiding the web and phone rows does not stop showPoiDetail from filling their text views.
        webLayout.setVisibility(View.GONE);
        telLayout.setVisibility(View.GONE);
        showPoiDetail(model);
        GSPoiFunnyTagGroupLoader tagGroupLoader = new GSPoiFunnyTagGroupLoader(this, aggregate);
        tagTotalLayout.addView(tagGroupLoader.createView());
    }
    
    public void showPoiDetail(final GSBasePoiDetailModel model) {
        showBasicInfo();
        showFeatures();
        showComments();
    }
    
    /**
     * Hides the highlights block when feature is empty. Otherwise it inflates one spot row per
     * piece from splitFeatures and appends it, so each call adds rows rather than replacing them.
     */
    public void showFeatures() {
        if(GSStringHelper.isEmpty(poiDetail.feature)){
        	brightSpotLayout.setVisibility(View.GONE);
        }else{
        	ArrayList<String> features = splitFeatures(poiDetail.feature);
        	    
            for (int i=0; i<features.size(); i++){       
                View spotView = ((LayoutInflater)GSApplication.getInstance()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.gs_poi_detail_sight_fragment_spot, null);           
                TextView num= (TextView) spotView.findViewById(R.id.bright_spot_tv);
                num.setText(features.get(i));
		        brightSpotLayout.addView(spotView);
            }
        }
    }
    
    // Splits the text after each full-width period, exclamation mark or semicolon
    private ArrayList<String> splitFeatures(String feature) {
    	// Each piece keeps its ending mark, and text after the last mark is the final piece. Only
    	// pieces after the first have \n and \r removed. If an exception occurs, the pieces
    	// collected so far are returned.
    	ArrayList<String> features = new ArrayList<String>();
        try{                 
            Pattern p=Pattern.compile("。|！|；");                 
            ArrayList<Integer> temp = new ArrayList<Integer>();
            Matcher m=p.matcher(feature);                 
            while(m.find()){                    
            	// Stores each match's end index, which is where the next piece begins.
            	temp.add(m.end());                
                }                
            // For example, "安静。好看！尾巴" gives ["安静。", "好看！", "尾巴"]. Text with no mark comes
            // back whole as one item.
            if(temp.size()>0){                   
            	features.add(feature.substring(0, temp.get(0)));                
                for(int i = 0;i < temp.size() - 1;i ++){                        
                	features.add(feature.substring(temp.get(i), temp.get(i+1))
                               .replace("\n", "").replace("\r", ""));                
                      }            
                // A tail that is empty after removing line breaks is dropped, so text that ends
                // with a mark yields no blank last item.
                String tail = feature.substring(temp.get(temp.size() - 1)).replace("\n", "").replace("\r", "");
                if (tail.length() > 0) {
                    features.add(tail);
                }
            }else{  
            	features.add(feature);                }        
            }catch(Exception ex){            
            	ex.printStackTrace();        
            }
        return features;
    }
    
    /**
     * Joins the numbers with ";" and then drops the final separator by taking all but the last
     * character; for example, [a, b] gives "a;b". An empty list returns 暂无.
     */
    private String joinTelephones(List<String> phones) {
        if (phones.size() == 0) {
            return "暂无";
        }     
        StringBuilder phonesBuilder = new StringBuilder();        
        for (String phone : phones) {
            phonesBuilder.append(phone);
            phonesBuilder.append(";");
        }     
        return phonesBuilder.subSequence(0, phonesBuilder.length() - 1).toString();
    }

    /**
     * Copies each GSPoiImageModel's id, name, photo path, thumbnail URL and upload time into a new
     * Image___, keeping the order, for GSCommentPicAdapter.
     */
    public List<Image___> toImages(List<GSPoiImageModel> imageList) {
        List<Image___> images = new ArrayList<>();
        for (GSPoiImageModel imageModel : imageList) {
            Image___ image = new Image___();
            image.ImageId = imageModel.imageId;
            image.Name = imageModel.name;
            image.PhotoPath = imageModel.photoPath;
            image.ThumbnailUrl = imageModel.thumbnailUrl;
            image.UploadTime = imageModel.uploadTime;
            images.add(image);
        }
        return images;
    }
}
