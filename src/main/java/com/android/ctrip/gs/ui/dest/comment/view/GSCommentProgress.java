/*
 * Shows a labelled progress row made of a tip text, a percentage text and a bar scaled to 100.
 */
package com.android.ctrip.gs.ui.dest.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;

public class GSCommentProgress extends RelativeLayout
{
	TextView tipText;
	TextView scoreText;
	ProgressBar progressBar;

	public GSCommentProgress(Context context)
	{
		super(context, null);
	}

	/**
	 * Only this constructor inflates the layout and finds the three child views that
	 * updateProgress writes to.
	 */
	public GSCommentProgress(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.gs_cmt_progress_view, this);

		tipText = (TextView) this.findViewById(R.id.goodtip);
		scoreText = (TextView) findViewById(R.id.goodscore);
		progressBar = (ProgressBar) findViewById(R.id.goodprogrss);

	}
	
	/**
	 * prog is read as a percent: 72 shows "72%" with the bar at 72 of a fixed maximum of 100.
	 */
	public void updateProgress(String tip,int prog)
	{
		tipText.setText(tip);
		scoreText.setText(prog+"%");
		progressBar.setMax(100);
		progressBar.setProgress(prog);
	}

}
