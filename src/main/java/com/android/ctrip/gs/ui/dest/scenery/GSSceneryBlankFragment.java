/*
 * Shows the placeholder page that GSSceneryPagerAdapter places last. Its hint text is filled only
 * when the Hint argument equals "end"; otherwise the text stays empty.
 */
package com.android.ctrip.gs.ui.dest.scenery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.view.GSBaseFragment;

public class GSSceneryBlankFragment extends GSBaseFragment {

	TextView hintText;
	String hint = "";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View blankView = inflater.inflate(R.layout.gs_scenery_blank, container,
				false);
		hintText = (TextView) blankView.findViewById(R.id.hint_tv);

		Bundle args = getArguments();
		// getArguments must return a bundle here; the pager adapter sets one before the fragment
		// is shown.
		if (args.getString("Hint") != null && "end".equals(args.getString("Hint"))) {
			hint = "全部看完咯";
		}
		hintText.setText(hint);

		return blankView;
	}

}
