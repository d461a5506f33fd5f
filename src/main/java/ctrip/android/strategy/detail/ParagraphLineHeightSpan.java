/*
 * Forces every line the span covers to the same height, regardless of its text or paint.
 */
package ctrip.android.strategy.detail;

import android.text.TextPaint;
import android.text.style.LineHeightSpan;

import gs.business.common.GSDeviceHelper;

public class ParagraphLineHeightSpan implements LineHeightSpan.WithDensity
{

	private int lineHeight;

	private int padding = GSDeviceHelper.dipToPixel(3.0F);

	public ParagraphLineHeightSpan(int lineHeight)
	{
		this.lineHeight = lineHeight;
	}

	@Override
	public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v,
			android.graphics.Paint.FontMetricsInt fm)
	{
		// The older callback delegates with a null paint, which the other overload does not read.
		chooseHeight(text, start, end, spanstartv, v, fm, null);
	}

	@Override
	public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v,
			android.graphics.Paint.FontMetricsInt fm, TextPaint paint)
	{

		// Top and bottom differ by exactly lineHeight, with the baseline padding above the line's
		// bottom; lineHeight 60 with 9 px padding gives top -51 and bottom 9.
		fm.top = -(lineHeight) + padding;
		fm.ascent = -(lineHeight) + padding;
		fm.bottom = padding;
		fm.descent = padding;

	}
}
