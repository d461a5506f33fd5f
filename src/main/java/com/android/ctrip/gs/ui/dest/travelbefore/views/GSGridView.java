/*
 * A GridView that opts out of saving and restoring its view state, and that measures against a
 * very large height limit so it reports the full height of all its rows.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GSGridView extends GridView {
	
	public GSGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Each constructor turns off both parent-driven and own state saving, so the grid keeps no
		// view state across recreation.
		setSaveFromParentEnabled(false);
		setSaveEnabled(false);
	}
	
	public GSGridView(Context context) {
		super(context);
		setSaveFromParentEnabled(false);
		setSaveEnabled(false);
	}
	
	public GSGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setSaveFromParentEnabled(false);
		setSaveEnabled(false);
	}
	
	 // Measure with the largest AT_MOST height so every row is laid out.
	 @Override
	 public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
     {
         // The parent's height spec is thrown away and replaced with AT_MOST 536870911 px, so the
         // grid is never cut short by its parent.
         heightMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST);
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
     }
}
