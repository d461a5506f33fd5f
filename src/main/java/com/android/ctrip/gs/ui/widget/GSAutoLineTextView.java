/*
 * A TextView that does its own end truncation. It keeps the full text, and on the first draw after
 * the text or the line limit changes, it lays the text out at the view's width. If the text needs
 * more lines than maxLines, it cuts the text at the end of the last allowed line and appends three
 * dots. The inherited setEllipsize is overridden as a no-op so that only this logic shortens text.
 * Registered listeners are told the result after each pass. wrapTextToWidth is a separate helper
 * that inserts line breaks by measuring each character.
 */
package com.android.ctrip.gs.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class GSAutoLineTextView extends TextView {

	private boolean ellipsized;

	private static final String ELLIPSIS = "...";

	public interface EllipsizeListener {
		void onEllipsizeChanged(boolean ellipsized);
	}

	private final List<EllipsizeListener> listeners = new ArrayList<EllipsizeListener>();
	/**
	 * True while applyEllipsize calls setText, so onTextChanged does not record the shortened text
	 * as the new original.
	 */
	private boolean updatingText;
	private boolean needsRelayout;
	private String originalText;
	/**
	 * -1 means no limit was recorded, and applyEllipsize then skips truncation. The constructor
	 * replaces it only when attributes are given.
	 */
	private int maxLinesValue = -1;
	/**
	 * Number of characters dropped from the cut text before the dots are added. It must not exceed
	 * the length of that trimmed cut.
	 */
	private int ellipsisTrimLength = 1;

	public GSAutoLineTextView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		if(attrs != null){
			final TypedArray maxLines = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.maxLines });
			final TypedArray text     = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
			// When an attribute set is given but has no maxLines, the limit becomes
			// Integer.MAX_VALUE, which never truncates.
			setMaxLines(maxLines.getInt(0, Integer.MAX_VALUE));
			maxLines.recycle();
			text.recycle();
		}
	}

	public GSAutoLineTextView(final Context context) {
		this(context, null, 0);
	}

	public GSAutoLineTextView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void addEllipsizeListener(EllipsizeListener listener) {
		// Null is rejected up front because applyEllipsize calls every entry without checking.
		if (listener == null) {
			throw new NullPointerException();
		}
		listeners.add(listener);
	}

	public void removeEllipsizeListener(EllipsizeListener listener) {
		listeners.remove(listener);
	}

	public boolean isEllipsized() {
		return ellipsized;
	}

	@Override
	public void setMaxLines(int maxLines) {
		super.setMaxLines(maxLines);
		maxLinesValue = maxLines;
		needsRelayout = true;
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
		super.onTextChanged(text, start, before, after);
		// Any text set from outside becomes the new original and forces a fresh truncation pass on
		// the next draw.
		if(updatingText == false){
			originalText = text.toString();
			needsRelayout = true;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if(needsRelayout){
			// This calls super directly because the override below ignores callers. It clears any
			// built-in ellipsize mode so the platform does not shorten the text a second time.
			super.setEllipsize(null);
			applyEllipsize();
		}

		super.onDraw(canvas);
	}

	@Override
	public int getMaxLines() {
		return maxLinesValue;
	}

	private float lineSpacingMultiplier = 1.0f;
	private float lineSpacingExtra = 0.0f;

	/**
	 * The values are cached because createLayout must count lines with the same spacing the view
	 * renders with.
	 */
	@Override
	public void setLineSpacing(float add, float mult) {
		this.lineSpacingExtra = add;
		this.lineSpacingMultiplier = mult;
		super.setLineSpacing(add, mult);
	}
  
	private void applyEllipsize() {
		final int myMaxLines = getMaxLines();

		String text = originalText;
		boolean ela = false;

		// only apply our ellipsizer rules if maxLines set
		if (myMaxLines != -1) {
			final Layout layout = createLayout(text);
			final int linceCount = layout.getLineCount();

			if(linceCount > myMaxLines) {
				// getLineEnd gives the character offset where the last allowed line stops.
				// Example: with a limit of 2 and lines breaking at offsets 20 and 41, the cut
				// keeps 41 characters. A trim length of 1 then leaves 40, and "..." is appended.
				final int end = layout.getLineEnd(myMaxLines - 1);

				text = originalText.substring(0, end).trim();
				if (text.length() > 0) {
					text = text.substring(0, text.length() - ellipsisTrimLength) + ELLIPSIS;
				}

				ela = true;
			}
		}

		// setText is skipped when the text is unchanged, which avoids a needless text change and
		// relayout.
		if (!text.equals(getText())) {
			updatingText = true;
			try {
				setText(text);
			}
			finally {
				updatingText = false;
			}
		}

		needsRelayout = false;

		if (ela != ellipsized) {
			ellipsized = ela;
		}

		// Listeners are called after every pass, even when the ellipsized state did not change.
		for (EllipsizeListener listener : listeners) {
			listener.onEllipsizeChanged(ellipsized);
		}
	}

	private Layout createLayout(final String text) {
		// The width is the view's current width minus horizontal padding, so this relies on being
		// called from onDraw after the view has been measured.
		return new StaticLayout(text, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
	}

	/**
	 * Ignored param
	 *
	 * @param where TruncateAt
	 */
	@Override
	public void setEllipsize(final TextUtils.TruncateAt where) {}

    /**
     * Carriage returns are dropped. An existing newline resets the running width. Any other
     * character is measured on its own and goes on a new line if it would push the running total
     * past the limit.
     */
    public void wrapTextToWidth(String comment, float limitWidth) {

        if(!TextUtils.isEmpty(comment)) {

            float viewWidth = (limitWidth)
                    - getPaddingLeft() - getPaddingRight();

            int length = comment.length();

            StringBuilder totalCommentBuilder = new StringBuilder();

            char cursor;
            float totalLenght = 0;
            Paint paint = this.getPaint();
            float width;
            for (int i = 0; i < length; i++) {
                cursor = comment.charAt(i);
                if (cursor == '\r')
                    continue;

                if (cursor != '\n') {
                    width = paint.measureText(String.valueOf(cursor));
                    // Example: with a limit of 100, no padding and characters 30 wide, three fit
                    // (90), and the fourth starts a new line with a running width of 30.
                    if (totalLenght + width <= viewWidth) {
                        totalCommentBuilder.append(cursor);
                        totalLenght = totalLenght + width;
                    } else {
                        totalCommentBuilder.append("\n");
                        totalCommentBuilder.append(cursor);
                        totalLenght = width;
                    }
                } else {
                    totalCommentBuilder.append(cursor);
                    totalLenght = 0;
                }
            }

            this.setText(totalCommentBuilder);

        }
    }

	public void setEllipsisTrimLength(int length) {
		ellipsisTrimLength = length;
	}
}
