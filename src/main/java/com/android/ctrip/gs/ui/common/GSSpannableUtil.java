/*
 * Builds styled text for TextViews: each method joins one to five strings and covers each
 * non-empty piece with a TextAppearanceSpan made from the matching style resource id and the
 * stored Context. Piece boundaries are the cumulative lengths of the joined strings. Every method
 * returns null when the Context is null, so callers must handle a null result.
 */
package com.android.ctrip.gs.ui.common;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;

import ctrip.foundation.util.StringUtil;

public class GSSpannableUtil {

	private Context context = null;
	
	public GSSpannableUtil(Context context) {
		this.context = context;
	}
	
	/**
	 * 生成同一样式文本
	 * @param text
	 * @param tyle
	 * @return
	 */
	public SpannableStringBuilder createStyledText(String text, int tyle) {
		SpannableStringBuilder spannableStringBuilder = null;
		// Empty or null text also yields null rather than an empty builder, so the span always
		// covers at least one character.
		if (!StringUtil.emptyOrNull(text) && context != null) {
			spannableStringBuilder = new SpannableStringBuilder(text);
			spannableStringBuilder.setSpan(new TextAppearanceSpan(context, tyle), 0, text.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableStringBuilder;
	}
	
	/**
	 * 两部分文本各自样式
	 * @param btText
	 * @param dmAirportText
	 * @param basicStyle
	 * @param selectStyle
	 * @return
	 */
	public SpannableStringBuilder createTwoPartText(String btText, String dmAirportText, int basicStyle, int selectStyle) {
		SpannableStringBuilder spannableStringBuilder = null;
		String text = btText + dmAirportText;
		// For "ab" and "cde", range0 is 2 and range1 is 5, giving basicStyle on [0,2) and
		// selectStyle on [2,5). btText must be non-null because its length is read.
		int range0 = btText.length();
		int range1 = text.length();
		if (context != null) {
			spannableStringBuilder = new SpannableStringBuilder(text);
			// Empty pieces are skipped because SpannableStringBuilder rejects zero-length
			// SPAN_EXCLUSIVE_EXCLUSIVE spans; an empty btText leaves the whole text in
			// selectStyle.
			if (0 != range0) {
				spannableStringBuilder.setSpan(new TextAppearanceSpan(context, basicStyle), 0, range0,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (range1 != range0) {
				spannableStringBuilder.setSpan(new TextAppearanceSpan(context, selectStyle), range0, range1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannableStringBuilder;
	}
	
	/**
	 * 三部分文本各自样式
	 * @param btText
	 * @param pickText
	 * @param dmAirportText
	 * @param basicStyle
	 * @param selectStyle
	 * @return
	 */
	public SpannableStringBuilder createThreePartText(String btText, String pickText, String dmAirportText, int basicStyle, int selectStyle, int pickedStyle) {
		SpannableStringBuilder spannableStringBuilder = null;
		String text = btText + pickText + dmAirportText;
		int range0 = btText.length();
		// range1 is the end of pickText. With "a", "bc" and "d" the ranges are 1, 3 and 4, so
		// btText gets basicStyle, pickText gets selectStyle and dmAirportText gets pickedStyle.
		int range1 = (btText + pickText).length();
		int range2 = text.length();
		if (context != null) {
			spannableStringBuilder = new SpannableStringBuilder(text);
			if (0 != range0) {
				spannableStringBuilder.setSpan(new TextAppearanceSpan(context, basicStyle), 0, range0,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// Each condition compares neighbouring boundaries, so an empty middle or last piece
			// simply gets no span.
			if (range0 != range1) {
				spannableStringBuilder.setSpan(new TextAppearanceSpan(context, selectStyle), range0, range1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (range1 != range2) {
				spannableStringBuilder.setSpan(new TextAppearanceSpan(context, pickedStyle), range1, range2,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannableStringBuilder;
	}
	
	/**
	 * 四部分文本各自样式
	 * @param s1
	 * @param s2
	 * @param s3
	 * @param s4
	 * @param r1
	 * @param r2
	 * @param r3
	 * @param r4
	 * @return
	 */
	public SpannableStringBuilder createFourPartText(String s1, String s2, String s3, String s4, int r1, int r2, int r3, int r4) {
		SpannableStringBuilder spannableStringBuilder = null;
		String text = s1 + s2 + s3 + s4;
		int range0 = s1.length();
		int range1 = (s1 + s2).length();
		// Styles r1 to r4 pair with s1 to s4 by position. For example, "x", "", "yz", "w" gives
		// ranges 1, 1, 3 and 4, and the empty s2 gets no r2 span.
		int range2 = (s1 + s2 + s3).length();
		int range3 = text.length();
		if (context != null) {
			spannableStringBuilder = new SpannableStringBuilder(text);
			if (0 != range0) {
				spannableStringBuilder.setSpan(new TextAppearanceSpan(context, r1), 0, range0,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// range0 equals range1 exactly when s2 is empty; the same test between later
			// boundaries handles s3 and s4.
			if (range0 != range1) {
				spannableStringBuilder.setSpan(new TextAppearanceSpan(context, r2), range0, range1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (range1 != range2) {
				spannableStringBuilder.setSpan(new TextAppearanceSpan(context, r3), range1, range2,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (range2 != range3) {
				spannableStringBuilder.setSpan(new TextAppearanceSpan(context, r4), range2, range3,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannableStringBuilder;
	}
	
	/**
	 * 五部分文本各自样式
	 * @param s1
	 * @param s2
	 * @param s3
	 * @param s4
	 * @param s5
	 * @param r1
	 * @param r2
	 * @param r3
	 * @param r4
	 * @param r5
	 * @return
	 */
	public SpannableStringBuilder createFivePartText(String s1, String s2, String s3, String s4, String s5, int r1, int r2, int r3, int r4, int r5) {
		SpannableStringBuilder spannableStringBuilder = null;
		String text = s1 + s2 + s3 + s4 + s5;
		int range0 = s1.length();
		int range1 = (s1 + s2).length();
		int range2 = (s1 + s2 + s3).length();
		// Same scheme with five pieces: range3 ends s4 and range4 is the full length, so r5 covers
		// s5.
		int range3 = (s1 + s2 + s3 + s4).length();
		int range4 = text.length();
		if (context != null) {
			spannableStringBuilder = new SpannableStringBuilder(text);
			if (0 != range0) {
				spannableStringBuilder.setSpan(new TextAppearanceSpan(context, r1), 0, range0,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (range0 != range1) {
				spannableStringBuilder.setSpan(new TextAppearanceSpan(context, r2), range0, range1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (range1 != range2) {
				spannableStringBuilder.setSpan(new TextAppearanceSpan(context, r3), range1, range2,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (range2 != range3) {
				spannableStringBuilder.setSpan(new TextAppearanceSpan(context, r4), range2, range3,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// If every piece is empty, the builder holds an empty string with no spans, and it is
			// still non-null when the Context is set.
			if (range3 != range4) {
				spannableStringBuilder.setSpan(new TextAppearanceSpan(context, r5), range3, range4,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannableStringBuilder;
	}
}
