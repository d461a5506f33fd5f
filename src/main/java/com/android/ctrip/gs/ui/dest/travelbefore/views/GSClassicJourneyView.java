/*
 * Inflates a header with a check-all row and an item container. bindJourneys fills the container
 * with one row per journey model, showing an image, a title, a day count and a sight count. Each
 * row gets its own click listener, which carries the source id, the source type and the row index.
 * Empty input returns without touching the view.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.travelbefore.models.GSClassicJourneyModel;

import gs.business.utils.image.ImageLoaderHelper;

import java.util.ArrayList;

public class GSClassicJourneyView extends LinearLayout {

	/**
	 * Set only by the two-argument constructor; the one-argument constructor leaves this field and
	 * both layout references null, so bindJourneys needs the attrs constructor.
	 */
	private Context context;
	private LinearLayout headerView;
	private LinearLayout itemContainer;

	public GSClassicJourneyView(Context context) {
		super(context);
	}

	public GSClassicJourneyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Inflating into this returns this view itself, so headerView is this LinearLayout.
		headerView = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.gs_classic_journey_layout, this);
		itemContainer = (LinearLayout) headerView.findViewById(R.id.container);
	}

	public void bindJourneys(int sourceType, String sourceId, Activity activity, ArrayList<GSClassicJourneyModel> models, int count, android.view.View.OnClickListener checkAllListener) {
		// A null or empty list returns early, without changing visibility or clearing rows from an
		// earlier bind.
		if(models == null || models.size() == 0){
			return;
		}
		
		setVisibility(View.VISIBLE);
		itemContainer.removeAllViews();
		
		// count is independent of models.size(): at 2 or less the check-all row is hidden, and for
		// example a count of 5 labels it with 5 trips; the listener is attached in both cases.
		if(count <= 2) {
			headerView.findViewById(R.id.check_all).setVisibility(View.GONE);
		} else {
			((TextView)headerView.findViewById(R.id.checkalltext)).setText("查看全部" + count + "条行程");
		}
		headerView.findViewById(R.id.check_all).setOnClickListener(checkAllListener);
		for(int i = 0; i < models.size(); i ++) {
			GSClassicJourneyModel model = models.get(i);
			// Inflated with a null parent, so the layout_* attributes on the item's root are
			// ignored and the container's default params apply.
			View item = LayoutInflater.from(context).inflate(R.layout.gs_classic_journey_item, null);
			// The image loader is given getTitle(), while the title text view shows getSubtitle().
			ImageLoaderHelper.displayImage(((ImageView)item.findViewById(R.id.img)), model.getTitle());
			((TextView)item.findViewById(R.id.title)).setText(model.getSubtitle());
			((TextView)item.findViewById(R.id.day)).setText(String.valueOf(model.getDayCount()) + "天");
			((TextView)item.findViewById(R.id.sight_no)).setText(String.valueOf(model.getPoiCount()) + "个观光点");
			// The index i passed here is the row's position in models.
			item.setOnClickListener(new ClassicJourneyClickListener(this, activity, sourceId, sourceType, model, i));
			itemContainer.addView(item);
		}
	}
}
