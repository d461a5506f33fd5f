package com.android.ctrip.gs.ui.userInfoedit.cropoverlay.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

/**
 * Contains utility functions for operations with {@link ImageView}
 */
public class ImageViewUtil {

	/**
	 * Return the rectangle that will house the image inside of the target view
	 * 
	 * @param bitmap
	 *            The bitmap to be shown inside of the target view
	 * @param imageView
	 *            The view that will host the bitmap
	 * @return The correct rectangle object
	 */
	public static Rect getRect(Bitmap bitmap, View imageView) {
		// Both dimensions come from the live view, so before layout they may still be 0.
		int srcWidth = bitmap.getWidth();
		int srcHeight = bitmap.getHeight();
		int dstWidth = imageView.getWidth();
		int dstHeight = imageView.getHeight();

		Rect rect = computeRect(srcWidth, srcHeight, dstWidth, dstHeight);

		return rect;
	}

	public static Rect getRect(int srcWidth, int srcHeight, int dstWidth,
			int dstHeight) {
		Rect rect = computeRect(srcWidth, srcHeight, dstWidth, dstHeight);

		return rect;
	}

	/**
	 * Fits the source inside the destination while keeping aspect ratio, and centres it. The image
	 * is scaled down only if it is larger on at least one axis; it is never scaled up. Example:
	 * src 2000x1000 in dst 1000x1000 gives width ratio 0.5, scaled size 1000x500 and Rect(0, 250,
	 * 1000, 750).
	 */
	private static Rect computeRect(int srcWidth, int srcHeight, int dstWidth,
			int dstHeight) {
		// Infinity marks an axis that already fits, so the smaller ratio is always the axis that
		// needs more shrinking.
		double widthRatio = Double.POSITIVE_INFINITY;
		double heightRatio = Double.POSITIVE_INFINITY;

		if (dstWidth < srcWidth) {
			widthRatio = ((double) dstWidth / (double) srcWidth);
		}

		if (dstHeight < srcHeight) {
			heightRatio = ((double) dstHeight / (double) srcHeight);
		}

		double scaledWidth, scaledHeight;

		if (widthRatio != Double.POSITIVE_INFINITY
				|| heightRatio != Double.POSITIVE_INFINITY) {
			if (widthRatio <= heightRatio) {
				// the image is wider, use full width
				scaledWidth = dstWidth;
				scaledHeight = srcHeight * scaledWidth / srcWidth;
			} else {
				// the image is taller
				scaledHeight = dstHeight;
				scaledWidth = srcWidth * scaledHeight / srcHeight;
			}
		} else {
			// The image fits on both axes, so it keeps its own size and is centred both ways
			// below.
			scaledWidth = srcWidth;
			scaledHeight = srcHeight;
		}

		int xStart = 0;
		int yStart = 0;

		// An axis that exactly fills the destination keeps offset 0, and only the other axis is
		// centred.
		if (scaledWidth == dstWidth) {
			yStart = (int) Math.round((dstHeight - scaledHeight) / 2);
		} else if (scaledHeight == dstHeight) {
			xStart = (int) Math.round((dstWidth - scaledWidth) / 2);
		} else {
			xStart = (int) Math.round((dstWidth - scaledWidth) / 2);
			yStart = (int) Math.round((dstHeight - scaledHeight) / 2);
		}

		// ceil rounds a fractional scaled size up, so the rect covers the whole scaled image.
		int right = (int) Math.ceil(xStart + scaledWidth);
		int bottom = (int) Math.ceil(yStart + scaledHeight);
		Rect rect = new Rect(xStart, yStart, right, bottom);

		return rect;
	}

}
