/*
 * Renders one daily scenery entry: cover image, date, recommendation, destination, source
 * itinerary and an author block. All of it comes from the GSTodayChatListModel that
 * GSSceneryPagerAdapter puts in the "Model" argument. Each tappable area gets its own listener
 * class built with this fragment, and DestinationClickListener reads the model's destinationId
 * through it. The title bar starts fully transparent, and SceneryScrollListener, also given this
 * fragment, receives the watcher scroll view's scroll events.
 */
package com.android.ctrip.gs.ui.dest.scenery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.widget.GSAutoLineTextView;
import com.android.ctrip.gs.ui.widget.WatcherScrollView;

import gs.business.common.GSDeviceHelper;
import gs.business.utils.image.GSImageHelper;
import gs.business.view.GSBaseFragment;
import gs.business.view.widget.CircleImageView;
import gs.business.view.widget.GSImageView;

public class GSSceneryFragment extends GSBaseFragment {

	public static int sceneryIndex = 0;
	WatcherScrollView scrollView;
	RelativeLayout titleLayout;
	TextView titleText;
	TextView anchorText;

	/**
	 * Cast back from the Serializable that the adapter stored under "Model", and read afterwards
	 * by the click listeners through this fragment.
	 */
	GSTodayChatListModel model;

	TextView dateText;

	GSImageView bgImage;
	GSAutoLineTextView descText;
	TextView travelDescText;
	TextView itineraryText;

	CircleImageView authorIcon;
	TextView authorText;
	GSAutoLineTextView authorDescText;

	TextView shareNumText;

	ImageView backButton;

	RelativeLayout destinationLayout;
	RelativeLayout itineraryLayout;
	LinearLayout emailLayout;
	LinearLayout shareLayout;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.gs_scenery, container, false);

		scrollView = (WatcherScrollView) view.findViewById(R.id.scrollView);
		anchorText = (TextView)view.findViewById(R.id.anchor_tv);
		titleText = (TextView) view.findViewById(R.id.mTitlebarText);
		titleLayout = (RelativeLayout) view.findViewById(R.id.scene_title_rt);
		// setAlpha is an API 11 call, which the method's NewApi lint suppression covers. An alpha
		// of 0 hides the title bar but keeps it in the layout.
		titleLayout.setAlpha(0);

		dateText = (TextView) view.findViewById(R.id.sight_date);
		bgImage = (GSImageView) view.findViewById(R.id.sight_bg);
		descText = (GSAutoLineTextView) view.findViewById(R.id.sight_desc);
		travelDescText = (TextView) view.findViewById(R.id.travel_desc);
		itineraryText = (TextView) view.findViewById(R.id.itinerary_desc);
		authorIcon = (CircleImageView) view.findViewById(R.id.author_icon);
		authorText = (TextView) view.findViewById(R.id.author);
		authorDescText = (GSAutoLineTextView) view
				.findViewById(R.id.author_desc);
		shareNumText = (TextView) view.findViewById(R.id.shareNum);

		destinationLayout = (RelativeLayout) view
				.findViewById(R.id.destination_rt);
		itineraryLayout = (RelativeLayout) view.findViewById(R.id.itinerary_rt);
		emailLayout = (LinearLayout) view.findViewById(R.id.email_lt);
		backButton = (ImageView) view.findViewById(R.id.mSceneryBack);
		shareLayout = (LinearLayout) view.findViewById(R.id.mShareLt);

		if (getArguments() != null)
			model = (GSTodayChatListModel) getArguments().get("Model");

		destinationLayout.setOnClickListener(new DestinationClickListener(this));
		// A zero source travel ID means there is no itinerary to open. The row and its divider
		// line are hidden, and the row gets no click listener.
		if (model.sourceTravelId == 0) {
			itineraryLayout.setVisibility(View.GONE);
			view.findViewById(R.id.line_itenary).setVisibility(View.GONE);
		} else {
			itineraryLayout.setOnClickListener(new SourceTravelClickListener(this));
		}
		bgImage.setOnClickListener(new CoverImageClickListener(this));
		emailLayout.setOnClickListener(new EmailClickListener(this));
		backButton.setOnClickListener(new CloseClickListener(this));
		shareLayout.setOnClickListener(new ShareClickListener(this));

		if (model != null) {
			ViewGroup.LayoutParams imgParam = bgImage.getLayoutParams();
			imgParam.width = GSDeviceHelper.getScreenWidth();
			// The height keeps a fixed ratio to the screen width. For a 1080-pixel-wide screen it
			// is (int)(1080 × 0.8235294117647058) = (int)889.41 = 889.
			imgParam.height = (int) (imgParam.width * 0.8235294117647058);
			bgImage.setLayoutParams(imgParam);
			bgImage.setImageUrl(model.coverImageUrl);
			dateText.setText(model.onLineTime);
			// The text is wrapped to the screen width minus 100 dp, which dpToPx converts to
			// pixels.
			descText.wrapTextToWidth(model.recommendation, GSDeviceHelper.getScreenWidth() - GSDeviceHelper.dpToPx(100));
			// shareitNumber is a long. Concatenating it with an empty string makes it text,
			// whereas passing an int would call setText(int), which looks up a string resource.
			shareNumText.setText(model.shareitNumber + "");
			travelDescText.setText(model.destination);
			itineraryText.setText(model.sourceTravelName);

			GSImageHelper.displayImage(model.headImageUrl, authorIcon);

			authorText.setText(model.travel);
			// The author text is wrapped 15 dp narrower than the recommendation, at the screen
			// width minus 115 dp.
			authorDescText.wrapTextToWidth(model.briefIntroduction, GSDeviceHelper.getScreenWidth() - GSDeviceHelper.dpToPx(115));
		}
		
		scrollView.setOnScrollListener(new SceneryScrollListener(this));
		return view;

	}


}
