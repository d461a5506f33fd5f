/*
 * Lays out one tile with a cover image, two name lines, a count and loading overlays, sized from
 * the screen width. The constructor inflates the layout and sets the inner mainLayout width to the
 * three-per-row grid width. applyTwoColumnSize and applyThreeColumnSize resize it for other grids,
 * with a height of 1.3 times the width. The setters hide each text or overlay when given an empty
 * name, a count of zero or less, or false, and the cover setters pass the URL on to the
 * GSImageView.
 */
package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;

import gs.business.common.GSDeviceHelper;
import gs.business.utils.GSStringHelper;
import gs.business.view.widget.GSImageView;

public class GSWikiItem extends RelativeLayout {

	RelativeLayout mainLayout;

	GSImageView coverImage;
	TextView cnNameText, enNameText, countText;

	ImageView allLoadedImage;
	ProgressBar loadingProgress;
	TextView progressText;
	ImageView greyBackground;

	boolean imageLoaded = false;

	/**
	 * Both spacings are converted to pixels once, when the class loads.
	 */
	public static final int GRID_PADDING = GSDeviceHelper.dpToPx(6.0f);
	public static final int ITEM_SPACING = GSDeviceHelper.dpToPx(15.0f);

	public GSWikiItem(Context context) {
		this(context, null);
	}

	public GSWikiItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.gs_wiki_item, this);

		coverImage = (GSImageView) findViewById(R.id.img_cover);
		cnNameText = (TextView) findViewById(R.id.CNName);
		enNameText = (TextView) findViewById(R.id.ENName);
		countText = (TextView) findViewById(R.id.count);
		loadingProgress = (ProgressBar) findViewById(R.id.loading_progress_pb);

		mainLayout = (RelativeLayout) findViewById(R.id.mainlayout);

		allLoadedImage = (ImageView) findViewById(R.id.pic_all_load);
		greyBackground = (ImageView) findViewById(R.id.wiki_grey_bg);
		progressText = (TextView) findViewById(R.id.wiki_progress_tv);

		// Only the width is set here; the height stays as the layout gives it until an apply
		// method runs.
		int width = getItemWidth();
		ViewGroup.LayoutParams lpami = mainLayout.getLayoutParams();
		lpami.width = width;
		mainLayout.setLayoutParams(lpami);
	}

	/**
	 * Screen width minus GRID_PADDING on both sides, split in three with integer division: with
	 * 1080 px and an 18 px padding, (1080 - 36) / 3 = 348.
	 */
	public static int getItemWidth() {
		return (GSApplication.getInstance().getResources().getDisplayMetrics().widthPixels - GRID_PADDING
				- GRID_PADDING) / 3;
	}

	/**
	 * Removes three ITEM_SPACING gaps and a further 3 dp, then halves: with 1080 px, 45 px spacing
	 * and 9 px for 3 dp, (1080 - 135 - 9) / 2 = 468.
	 */
	public static int getTwoColumnWidth() {
		return (GSApplication.getInstance().getResources().getDisplayMetrics().widthPixels - ITEM_SPACING * 3 - GSDeviceHelper
				.dpToPx(3.0f)) / 2;
	}

	/**
	 * Under the same figures, (1080 - 135) / 3 = 315.
	 */
	public static int getThreeColumnWidth() {
		return (GSApplication.getInstance().getResources().getDisplayMetrics().widthPixels - ITEM_SPACING * 3) / 3;
	}

	/**
	 * 1.3 times the two-column width, truncated, so 468 gives 608.
	 */
	public static int getTwoColumnHeight() {
		return (int) (getTwoColumnWidth() * 1.3);
	}

	public void applyTwoColumnSize() {
		ViewGroup.LayoutParams lpami = mainLayout.getLayoutParams();
		lpami.width = getTwoColumnWidth();
		lpami.height = getTwoColumnHeight();
		mainLayout.setLayoutParams(lpami);
	}

	public void applyThreeColumnSize() {
		ViewGroup.LayoutParams lpami = mainLayout.getLayoutParams();
		lpami.width = getThreeColumnWidth();
		// Uses the same 1.3 ratio as the two-column height, so 315 gives 409.
		lpami.height = (int) (getThreeColumnWidth() * 1.3);
		mainLayout.setLayoutParams(lpami);
	}

	public void setCnName(String cnName) {
		// An empty name hides the line with GONE, so it takes no space in the layout.
		if (GSStringHelper.isEmpty(cnName)) {
			cnNameText.setVisibility(GONE);
		} else {
			cnNameText.setVisibility(VISIBLE);
			cnNameText.setText(cnName);
		}

	}

	public void setEnName(String enName) {
		if (GSStringHelper.isEmpty(enName)) {
			enNameText.setVisibility(GONE);
		} else {
			enNameText.setVisibility(VISIBLE);
			enNameText.setText(enName);
		}

	}

	/**
	 * Zero or negative counts hide the text; positive ones show the number followed by the 册
	 * suffix.
	 */
	public void setCount(int countNumber) {
		if (countNumber > 0) {
			countText.setVisibility(VISIBLE);
			countText.setText(countNumber + "册");
		} else {
			countText.setVisibility(GONE);
		}
	}

	public void setGreyBackgroundVisible(boolean isVisible) {
		if (isVisible) {
			greyBackground.setVisibility(VISIBLE);
		} else {
			greyBackground.setVisibility(GONE);
		}
	}

	public void setCoverUrl(String coverUrl) {
		coverImage.loadImage(coverUrl);
	}

	public void setCoverImage(String url, String controller) {
		coverImage.loadImageWithKey(url, controller);
	}

	public void setCoverImageSized(String url, String controller) {
		coverImage.loadImageScaled(url, controller);
	}

	public void setLoadingVisible(boolean isVisible) {
		if (isVisible) {
			loadingProgress.setVisibility(VISIBLE);
		} else {
			loadingProgress.setVisibility(GONE);
		}
	}

	public void setProgressTextVisible(boolean isVisible) {
		if (isVisible) {
			progressText.setVisibility(VISIBLE);
		} else {
			progressText.setVisibility(GONE);
		}
	}

	public void setAllLoadedVisible(boolean isVisible) {
		if (isVisible) {
			allLoadedImage.setVisibility(VISIBLE);
		} else {
			allLoadedImage.setVisibility(GONE);
		}
	}

	/**
	 * Updates the bar and the percentage text together, but leaves their visibility to
	 * setLoadingVisible and setProgressTextVisible.
	 */
	public void setProgress(int progress) {
		loadingProgress.setProgress(progress);
		progressText.setText(progress + "%");
	}

}
