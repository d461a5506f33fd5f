/*
 * An ImageView whose onDraw catches any Exception thrown while drawing and prints its stack trace
 * instead of letting it spread up the draw pass.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CtripBaseImageView extends ImageView {

	public CtripBaseImageView(Context context) {
		super(context);
	}

	public CtripBaseImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CtripBaseImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CtripBaseImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// If the superclass draw fails, this view simply draws nothing for that frame.
		try {
			super.onDraw(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
