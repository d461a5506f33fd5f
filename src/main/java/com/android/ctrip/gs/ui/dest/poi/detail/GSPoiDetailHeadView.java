/*
 * Fills the header of a point-of-interest detail screen from a GSBasePoiDetailModel. The
 * constructor looks up every header child view once from the given root view and keeps it in a
 * field, so it must run before bind. bind then writes the name, cover image, image count, score,
 * positive rate, comment count, price and address into those views. It also attaches click
 * listeners that each receive this header and the model. applyDefaultCover is a separate step: it
 * puts a fallback picture on the header and, once the header has a height, crops the top of that
 * picture for the title bar.
 */
package com.android.ctrip.gs.ui.dest.poi.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.poi.service.GSTTDSevice;
import com.android.ctrip.gs.ui.widget.GSAutoLineTextView;

import gs.business.common.GSDeviceHelper;
import gs.business.utils.GSStringHelper;
import gs.business.utils.ViewCompat;
import gs.business.utils.image.GSImageHelper;

/**
 * 景点头部详情
 * 
 */
public class GSPoiDetailHeadView {
	View headLayout;
	Fragment fragment;
	GSTTDPoiType poiType;

	/**
	 * Every id looked up here must exist under rootView, because findViewById returns null for a
	 * missing id and bind would then throw when it uses that field.
	 */
	public GSPoiDetailHeadView(Fragment fragment, View rootView,
			GSTTDPoiType poiType) {
		this.fragment = fragment;
		this.headLayout = rootView.findViewById(R.id.head_layout);
		this.titleLayout = rootView.findViewById(R.id.title_rt);
		this.backButton = (ImageView) rootView.findViewById(R.id.mBtnBack);
		this.poiName = (GSAutoLineTextView) rootView
				.findViewById(R.id.tv_poi_name);
		this.poiEnglishName = (GSAutoLineTextView) rootView
				.findViewById(R.id.tv_poi_egname);
		this.coverProgress = (ProgressBar) rootView
				.findViewById(R.id.pb_load_cover);
		this.imageLayout = (RelativeLayout) rootView
				.findViewById(R.id.lt_image);
		this.totalImageCount = (TextView) rootView
				.findViewById(R.id.tv_total_image);
		this.commentScore = (TextView) rootView.findViewById(R.id.tv_cmt_score);
		this.scoreInfo = (TextView) rootView.findViewById(R.id.tv_score_info);
		this.commentCount = (TextView) rootView.findViewById(R.id.tv_cmt_count);
		this.coverImage = (ImageView) rootView
				.findViewById(R.id.iv_cover_image);
		this.addressView = (GSAutoLineTextView) rootView
				.findViewById(R.id.tv_address);
		this.coverLayout = (LinearLayout) rootView
				.findViewById(R.id.lt_poi_cover);
		this.addressLayout = (RelativeLayout) rootView
				.findViewById(R.id.rt_address);
		this.commentsLayout = (RelativeLayout) rootView
				.findViewById(R.id.poi_head_comments_rt);
		this.priceView = (TextView) rootView.findViewById(R.id.tv_price);
		this.poiType = poiType;

	}

	View titleLayout;
	ImageView backButton;
	GSAutoLineTextView poiName;
	GSAutoLineTextView poiEnglishName;
	ProgressBar coverProgress;
	RelativeLayout imageLayout;
	TextView totalImageCount;
	TextView commentScore;
	TextView scoreInfo;
	TextView commentCount;
	ImageView coverImage;
	GSAutoLineTextView addressView;
	LinearLayout coverLayout;
	RelativeLayout addressLayout;
	RelativeLayout commentsLayout;
	TextView priceView;

	/**
	 * Starts empty and is overwritten only when a model has an address, so binding again with a
	 * model that has no address keeps the text from the earlier bind.
	 */
	String addressText = "";

	public void bind(GSBasePoiDetailModel basePoiInfo, GSTTDPoiType poiType) {

		// Both name lines wrap to the screen width minus 10dp; for example, a 1080px-wide screen
		// at density 3 gives 1080 - 30 = 1050px.
		int screenWidth = GSApplication.getInstance().getResources()
				.getDisplayMetrics().widthPixels;
		int margin = GSDeviceHelper.dipToPixel(10);
		poiName.wrapTextToWidth(basePoiInfo.name, screenWidth - margin);
		// The English name view is only ever made visible here and never hidden, so when egName is
		// empty it keeps whatever visibility the layout gives it.
		if (!GSStringHelper.isEmpty(basePoiInfo.egName)) {
			poiEnglishName.setVisibility(View.VISIBLE);
			poiEnglishName.wrapTextToWidth(basePoiInfo.egName, screenWidth
					- margin);
		}
		coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
		// The cover loads asynchronously with the cached display options; the load listener
		// receives this header so it can reach the header's views when loading ends.
		GSImageHelper.displayImageWithOptions(basePoiInfo.imageUrl, coverImage,
				GSImageHelper.cachedDisplayOptions, new PoiHeadImageLoadListener(this));
		// imageCount is cast to int before the "张" suffix is added, so 12.0 is shown as "12张".
		totalImageCount.setText((int)basePoiInfo.imageCount + "张");
		coverLayout.setOnClickListener(new PoiHeadImageClickListener(this,basePoiInfo));
		commentsLayout.setOnClickListener(new PoiHeadCommentClickListener(this,basePoiInfo));
		// 设置commentScore的字号

		SpannableStringBuilder commentScoreBuilder = new SpannableStringBuilder();
		// If formatOneDecimal returns "4.5", the text is "4.5分/5分" and the bold 20sp style covers
		// only its first three characters.
		commentScoreBuilder.append(GSTTDSevice
				.formatOneDecimal(basePoiInfo.commentScore) + "分" + "/5分");
		// The bold span starts at 0 and its length comes from the formatted score text appended
		// above.
		commentScoreBuilder.setSpan(new TextAppearanceSpan(
				GSApplication.getInstance(), R.style.text_20_ffffff_bold), 0,
				("" + GSTTDSevice.formatOneDecimal(basePoiInfo.commentScore)).length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		commentScore.setText(commentScoreBuilder);

		// The rate is a fraction that is multiplied by 100, so 0.92 is formatted from 92.0 before
		// "%" is added; exactly 0.0 shows "好评率0" with no percent sign.
		if (basePoiInfo.niceCommentRate == 0.0)
		{
			scoreInfo.setText("好评率0");
		}
		else {
			scoreInfo.setText("好评率" + GSTTDSevice.formatOneDecimal(basePoiInfo.niceCommentRate * 100)
					+ "%");
		}

		// The count is truncated to int; zero shows a placeholder, otherwise only the digits get
		// the bold style, so 128 styles the first 3 characters of "128条游友点评".
		int commentNum = (int) basePoiInfo.headCommentCount;
		// 字符样式
		if (commentNum == 0) {
			commentCount.setText("暂无点评");
		} else {
			SpannableStringBuilder commentCountBuilder = new SpannableStringBuilder();

			commentCountBuilder.append(commentNum + "条游友点评");
			commentCountBuilder.setSpan(new TextAppearanceSpan(
					GSApplication.getInstance(), R.style.text_18_ffffff_bold),
					0, ("" + commentNum).length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			commentCount.setText(commentCountBuilder);
		}

		// The price is rounded before display, so 59.6 shows the currency prefix plus "60". The
		// prefix and the digits get separate spans. The view is only made visible here, never
		// hidden.
		if (basePoiInfo.pirce != 0) {
			priceView.setVisibility(View.VISIBLE);
			SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
			String priceText = GSStringHelper.normalizeCurrency("RMB");
			priceBuilder.append(priceText
					+ (int)Math.round(basePoiInfo.pirce));
			priceBuilder.setSpan(new TextAppearanceSpan(
					GSApplication.getInstance(), R.style.text_14_ffffff), 0,
					priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceBuilder.setSpan(new TextAppearanceSpan(
					GSApplication.getInstance(), R.style.text_16_ffffff),
					priceText.length(), priceBuilder.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceView.setText(priceBuilder);
		}
		if (!GSStringHelper.isEmpty(basePoiInfo.address))
		{
			// The address may carry HTML markup; Html.fromHtml turns it into plain text before
			// display.
			addressText = Html.fromHtml(basePoiInfo.address).toString();
		}
		// The address row becomes clickable only when there is address text to act on.
		if (GSStringHelper.isEmpty(addressText)) {
			addressView.setText("暂无地址信息");		
		} else {
			addressView.setText(addressText);
			addressLayout.setOnClickListener(new PoiHeadAddressClickListener(this,basePoiInfo,poiType));
		}
	}

	/**
	 * The crop height is the source height scaled by 50dp over the header height. For example, a
	 * 600px picture, 50dp = 150px and a 900px header give 600*150/900 = 100 rows. A header height
	 * of 0 means it is not laid out yet, so the title bar is left unchanged. The header must be
	 * taller than 50dp, or the crop height exceeds the bitmap and createBitmap throws.
	 */
	final void applyDefaultCover()
	{
		headLayout.setBackgroundResource(R.drawable.default_pic);
		int viewHeight = headLayout.getHeight();
		if (viewHeight > 0)
		{
			Bitmap src = GSImageHelper.decodeResource(headLayout.getContext(), R.drawable.default_pic);
			int removedValue = (int) ((float)(src.getHeight() * GSDeviceHelper.dipToPixel(50)) / (float)viewHeight);
			Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), removedValue);
			BitmapDrawable drawable = new BitmapDrawable(titleLayout.getResources(), bitmap);
			ViewCompat.setBackground(titleLayout, drawable);
		}
	}
}
