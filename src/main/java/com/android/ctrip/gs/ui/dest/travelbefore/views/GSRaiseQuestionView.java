/*
 * Compound layout that inflates the ask-question layout into itself and exposes its ask button, so
 * callers can attach a click handler.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;

public class GSRaiseQuestionView extends LinearLayout {
	private View rootView;
	private TextView askButton;
	public GSRaiseQuestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this view as root attaches the layout's children directly to this
		// LinearLayout, so rootView is this view itself.
		rootView = LayoutInflater.from(context).inflate(R.layout.gs_raise_question_layout, this);
		askButton  = (TextView) rootView.findViewById(R.id.gs_ask_button);
	}
	
	public void setOnAskClickListener(OnClickListener listener){
		// Replaces any listener set before; only the button responds, not the whole view.
		askButton.setOnClickListener(listener);
	}
	
}
