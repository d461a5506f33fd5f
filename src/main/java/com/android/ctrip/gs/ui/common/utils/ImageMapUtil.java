/*
 * Maps an icon name to a drawable resource id, falling back to icon_my_fav for any name that
 * matches none of the four cases; a null name throws NullPointerException because equals is called
 * on it.
 */
package com.android.ctrip.gs.ui.common.utils;

import com.android.ctrip.gs.R;

public class ImageMapUtil {
	public static int getIconResource(String iconName){
		int  resource = R.drawable.icon_my_fav;
	    if(iconName.equals("icon_comment")){
	    	resource = R.drawable.icon_comment;
	    }else if(iconName.equals("icon_feedback")){
	    	resource = R.drawable.icon_feedback;
	    }else if(iconName.equals("icon_my_comment")){
	    	resource = R.drawable.icon_my_comment;
	    }else if(iconName.equals("icon_my_fav")){
	    	resource = R.drawable.icon_my_fav;
	    }
		return resource;
	}
}
