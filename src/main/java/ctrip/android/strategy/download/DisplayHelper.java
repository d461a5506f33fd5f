/*
 * Converts between dp and pixels, and reports screen size, external storage space and status bar
 * height, all from the application's resources in AppContextHolder.context. The constructor caches
 * densityDpi and density in static fields that every instance shares, and dpToPx and pxToDp read
 * those. The other conversions query the display metrics again on each call.
 */
package ctrip.android.strategy.download;

import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import ctrip.android.strategy.app.AppContextHolder;

import java.io.File;
import java.lang.reflect.Field;

public class DisplayHelper {
	/**
	 * These are static, so each new DisplayHelper overwrites the values that all instances see.
	 */
	private static DisplayMetrics metrics;
	private static float densityDpi = 0f;
	private static float density = 0f;

	public float getDensityDpi() {
		return densityDpi;
	}

	public void setDensityDpi(float densityDpi) {
		DisplayHelper.densityDpi = densityDpi;
	}

	/**
	 * Must run before dpToPx or pxToDp, since density starts at 0. Density is dpi over the 160 dpi
	 * baseline, so 480 dpi gives 3.0.
	 */
	public  DisplayHelper() {
		metrics = new DisplayMetrics();
		metrics = AppContextHolder.context.getApplicationContext().getResources().getDisplayMetrics();
		setDensityDpi(metrics.densityDpi);
		density = getDensityDpi() / 160;
	}

	/**
	 * Adding 0.5 before the int cast rounds positive results: at density 3.0, 10.3 dp gives 30.9,
	 * plus 0.5 is 31.4, cast to 31.
	 */
	public int dpToPx(float dp) {
		return (int) ((dp * density) + 0.5f);
	}

	public int pxToDp(float px) {
		return (int) ((px / density) + 0.5f);
	}

	@Override
	public String toString() {
		return " dmDensityDpi:" + densityDpi;
	}
	public  int dpToPxInt(int dp) {
		return (int) (dp * AppContextHolder.context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public  int getScreenWidth() {
		return AppContextHolder.context.getResources().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {
		return AppContextHolder.context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Returns {total bytes, available bytes} of external storage, each a block count times the
	 * block size. Both stay 0 when the storage is not mounted.
	 */
	public long[] getStorageSpace() {
		boolean sdCardExist = Environment.MEDIA_MOUNTED
				.equals(Environment.getExternalStorageState());
		long[] storage = new long[2];
		if (sdCardExist) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(sdcardDir.getPath());
			long blockSize = sf.getBlockSize();
			long blockCount = sf.getBlockCount();
			long availCount = sf.getAvailableBlocks();
			storage[0] = blockSize * blockCount;
			storage[1] = blockSize * availCount;
		}
		return storage;
	}

	public int toPixels( DisplayMetrics metrics, int dp ) {
		return dimensionToPixels(metrics,dp);
	}

	public static int dimensionToPixels( DisplayMetrics metrics, float dp )
	{
		return (int) (TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, dp, metrics ) + 0.5f);
	}

	public static int toPixelsFromDp(float dp)
	{
		DisplayMetrics metrics = AppContextHolder.context.getResources().getDisplayMetrics();
		return dimensionToPixels( metrics, dp );
	}

	/**
	 * Reads the status_bar_height resource id by reflection from the platform's internal dimension
	 * class, then resolves it to pixels. Any exception is printed and 0 is returned.
	 */
	public static int getStatusBarHeight() {
		Class<?> c = null;

		Object obj = null;

		Field field = null;

		int x = 0, sbar = 0;

		try {

			c = Class.forName("com.android.internal.R$dimen");

			obj = c.newInstance();

			field = c.getField("status_bar_height");

			x = Integer.parseInt(field.get(obj).toString());

			sbar = AppContextHolder.context.getResources().getDimensionPixelSize(x);

		} catch (Exception e1) {

			e1.printStackTrace();

		}

		return sbar;
	}

}
