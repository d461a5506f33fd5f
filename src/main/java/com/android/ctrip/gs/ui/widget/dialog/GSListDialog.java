/*
 * Hosts a caller-supplied list view inside a GSDialog and sizes its container to the number of
 * rows, capping it at five and a half rows. setCustomView must be called before the view is
 * created so onCreateView can attach the view and compute the height.
 */
package com.android.ctrip.gs.ui.widget.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.util.GSDeviceHelper;

public class GSListDialog extends GSDialog {

	/**
	 * Attached to the container in onCreateView; it is first detached from any previous parent,
	 * since a view can have only one.
	 */
	View customView = null;

	int itemCount;

	/**
	 * Shared between calls: onCreateView overwrites it with the clamped item count.
	 */
	float rowCount = 5.5f;

	/**
	 * Call before the fragment creates its view; count drives the container height.
	 */
	public void setCustomView(View view, int count) {
		customView = view;
		itemCount = count;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View contentView = inflater.inflate(R.layout.gs_customdialog, container, false);
		RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.customView);
		final int rowHight = 46;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// 46 dp per row converted to pixels, for example 92 px at density 2.
		final int dpRowHight = GSDeviceHelper.dipToPixel(dm, rowHight);

		if (customView != null) {
			if (customView.getParent() instanceof ViewGroup)
				((ViewGroup) customView.getParent()).removeView(customView);
			layout.addView(customView);
		}
		// Skips resizing when there are no items, keeping the layout's own height.
		if (itemCount !=  rowCount && itemCount > 0) {
			if (itemCount < 5.5f)
				rowCount = itemCount;
			else
				rowCount = 5.5f;
			LayoutParams params = layout.getLayoutParams();
			// Height is rows times row pixels, plus one pixel per row, plus 56 dp; at density 2
			// three items give 92*3+3+112 = 391 px, and eight items clamp to 5.5 rows giving
			// (int)623.5 = 623 px.
			params.height = (int)(dpRowHight * rowCount + rowCount + GSDeviceHelper.dipToPixel(dm, 56));
			layout.setLayoutParams(params);
		}
		return contentView;
	}
}
