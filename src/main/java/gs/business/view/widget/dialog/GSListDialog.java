/*
 * Dialog fragment that puts a caller-supplied view into its customView container and sizes that
 * container from a row count. setContent must run before the view is created, because onCreateView
 * reads both stored values.
 */
package gs.business.view.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import gs.business.R;
import gs.business.common.GSDeviceHelper;

public class GSListDialog extends GSDialog {
	
	View customContent = null;
	int rowCount;
	
	/**
	 * Caps the height at five and a half rows; fewer rows shrink it to fit.
	 */
	float visibleRows = 5.5f;
	
	public GSListDialog() {
		
	}
	
	public void setContent(View _v,int _count) {
		customContent = _v;
		rowCount = _count;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.gs_customdialog, container,false);
		
		RelativeLayout custom = (RelativeLayout)rootView.findViewById(R.id.customView);
		
		
		int rowHei = GSDeviceHelper.dipToPx(getResources().getDisplayMetrics(),46.0f);
		
		if(customContent != null) {
			// Detaches the view from any earlier parent, since a view can have only one parent
			// when it is added again.
			if(customContent.getParent() instanceof ViewGroup)
				((ViewGroup)customContent.getParent()).removeView(customContent);
			custom.addView(customContent);
		}
		if(rowCount != visibleRows && rowCount>0) {
			//set height
			if(rowCount < 5.5f)
				visibleRows = rowCount;
			else
				visibleRows = 5.5f;
			ViewGroup.LayoutParams p = custom.getLayoutParams();
			// With 3 rows at a density of 2: 92*3 + 3 + 112 = 391 px, that is, rows of 46 dp plus
			// one pixel per row plus 56 dp.
			p.height = (int)(rowHei * visibleRows+visibleRows+GSDeviceHelper.dipToPx(getResources().getDisplayMetrics(), 56.0f));
			custom.setLayoutParams(p);
		}
		return rootView;
	}
	
}
