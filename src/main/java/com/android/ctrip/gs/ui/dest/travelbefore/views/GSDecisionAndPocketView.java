/*
 * A row holding a decision module and a pocket module, separated by a vertical segment, with a
 * red-dot badge and a choice between a spacer and a divider line. updateVisibility works out each
 * child's visibility from isPocketVisible (which returns false here), the showDecision flag and a
 * stored preference. Both setClickListeners variants attach only non-null listeners and then
 * refresh the visibility. bindDecisionOnly instead forces a decision-only state directly, without
 * calling updateVisibility.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.ctrip.gs.R;

import gs.business.common.GSPreferencesHelper;
import gs.business.utils.GSContextHolder;

public class GSDecisionAndPocketView extends LinearLayout {

	private View redDot;

	private View pocketModule;

	private View decisionModule;

	private View decisionSubText;

	private View segmentSpace;

	private View segmentLine;
	private View verticalSegment;
	/**
	 * Defaults to true; only setClickListenersAndFlag changes it.
	 */
	private boolean showDecision = true;
	public GSDecisionAndPocketView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = LayoutInflater.from(context).inflate(
				R.layout.gs_decision_pocket_view, this);
		redDot = view.findViewById(R.id.red_dot);
		pocketModule = view.findViewById(R.id.pocket_module);
		decisionModule = view.findViewById(R.id.decision_module);
		decisionSubText = view.findViewById(R.id.decision_sub_text);
		segmentSpace = view.findViewById(R.id.segment_space);
		segmentLine = view.findViewById(R.id.segment_line);
		verticalSegment  = view.findViewById(R.id.v_seg);
	}

	public void updateVisibility(Context context) {
		// Because isPocketVisible returns false, the whole view is gone exactly when showDecision
		// is false, and visible otherwise.
		if (!isPocketVisible(context)&&!showDecision) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);
			// With isPocketVisible false, the pocket module is GONE and the decision sub-text is
			// VISIBLE.
			pocketModule.setVisibility(isPocketVisible(context) ? VISIBLE : GONE);
			// The red dot follows the stored preference even when the pocket module is hidden.
			redDot.setVisibility(hasNewPocket() ? VISIBLE : GONE);
			decisionSubText.setVisibility(isPocketVisible(context) ? GONE : VISIBLE);
			decisionModule.setVisibility(showDecision?VISIBLE:GONE);
			verticalSegment.setVisibility(showDecision?VISIBLE:GONE);
			
			// Repeats the pocket visibility set above and gives the same result.
			pocketModule.setVisibility(!isPocketVisible(context) ? GONE : VISIBLE);
			
		}
	}

	public void setClickListeners(Context context, OnClickListener decisionListener, OnClickListener pocketListener) {
		// A null listener leaves any listener already on the module in place.
		if(pocketListener!=null)
			pocketModule.setOnClickListener(pocketListener);
		if(decisionListener!=null)
			decisionModule.setOnClickListener(decisionListener);
		
		updateVisibility(context);
	}

	public   void setClickListenersAndFlag(Context context, OnClickListener decisionListener, OnClickListener pocketListener, boolean showDecision) {
		if(pocketListener!=null)
			pocketModule.setOnClickListener(pocketListener);
		if(decisionListener!=null)
			decisionModule.setOnClickListener(decisionListener);
		this.showDecision = showDecision;
		updateVisibility(context);
	}
	
	/**
	 * Does not read showDecision or change the decision module's visibility, and a later
	 * updateVisibility call can undo these settings.
	 */
	public void bindDecisionOnly(Context context, OnClickListener  decisionListener) {
		pocketModule.setVisibility(GONE);
		verticalSegment.setVisibility(GONE);
		setVisibility(View.VISIBLE);
		// The listener is wrapped in a DecisionPocketClickListener that is given this view.
		if(decisionListener!=null)
			decisionModule.setOnClickListener(new DecisionPocketClickListener(this, decisionListener));
	}

	public boolean isPocketVisible(Context context) {
		return false;
	}

	public boolean hasNewPocket() {
		// Reads the int preference "hasNewPocket" through the global context, defaulting to 0; any
		// non-zero value counts as new.
		return GSPreferencesHelper.getInstance(GSContextHolder.context)
				.getInt("hasNewPocket", 0) != 0;
	}

	/**
	 * This method and showSegmentLine are opposites: each makes one of the spacer and the line
	 * visible and hides the other.
	 */
	public void showSegmentSpace() {
		segmentSpace.setVisibility(VISIBLE);
		segmentLine.setVisibility(GONE);
	}
	
	public void showSegmentLine() {
		segmentLine.setVisibility(VISIBLE);
		segmentSpace.setVisibility(GONE);
	}
}
