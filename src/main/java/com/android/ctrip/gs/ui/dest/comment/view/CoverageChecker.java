/*
 * Counts the fully erased pixels of the scratch mask. When more than 35 percent are erased, it
 * clears the cover and fires the view's callback, but only the first time, because cleared is
 * checked and then set.
 */
package com.android.ctrip.gs.ui.dest.comment.view;

import android.graphics.Bitmap;
import android.util.Log;

class CoverageChecker implements Runnable
{
	private int[] pixels;
	final GSCoversView view;

	CoverageChecker(GSCoversView view)
	{
		this.view = view;
	}

	@Override
	public void run()
	{
		int w = this.view.getMeasuredWidth();
		int h = this.view.sourceBitmap.getHeight();
		float all = w * h;
		Bitmap bitmap = this.view.maskBitmap;
		this.pixels = new int[w * h];
		if ((w <= this.view.maskBitmap.getWidth()) && (h <= this.view.maskBitmap.getHeight()))
		{
			bitmap.getPixels(this.pixels, 0, w, 0, 0, w, h);
		}
		float scrape = 0.0F;
		for (int i = 0; i < w; i++)
			for (int j = 0; j < h; j++)
				if (this.pixels[(i + j * w)] == 0)
					scrape += 1.0F;
		if ((scrape > 0.0F) && (all > 0.0F))
		{
			// Truncated integer percent: 50000 of 120000 pixels gives 41 and triggers, while 42000
			// gives exactly 35 and does not.
			int percent = (int) (scrape * 100.0F / all);
			Log.e("TAG", percent + "");
			if (percent > 35 && !this.view.cleared)
			{
				Log.e("TAG", "清除区域达到35%，下面自动清除");
				this.view.cleared = true;
				this.view.postInvalidate();
				this.view.callback.onResultWithExtra("", "");
			}
		}
	}
}
