/*
 * Shared image-loading settings for the picker: load options that cache in memory and on disk and
 * decode to ARGB_8888, plus a solid placeholder drawable built from one fixed color.
 */
package com.ctrip.gs.note.features.imagechoose.b;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class DisplayOptions {
	
	public static DisplayImageOptions createOptions(){
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.ARGB_8888);
		
		return builder.build();
	}
	
	public static Drawable createColorDrawable() {
		// The drawable and placeholderColor give the same color, so code can use either one.
		return new ColorDrawable(placeholderColor());
	}
	
	public static int placeholderColor() {
		return 0xFF65C6BB;
	}

}
