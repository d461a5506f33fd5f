/*
 * Collects static image helpers in four groups. Display calls go through the Universal Image
 * Loader singleton, using shared option sets or a per-call set. RenderScript blurs return a new
 * bitmap or set a view background. A decode pipeline reads EXIF rotation, subsamples and rotates,
 * then fits or centre-crops to a target size. There are also EXIF and file writers.
 * decodeSampledBitmap is the core of the decode path: decodeCroppedBitmap and decodeFittedBitmap
 * post-process its output, and compressImageToFile writes a fitted result to a cache file.
 */
package gs.business.utils.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.media.ExifInterface;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import gs.business.R;
import gs.business.common.GSFilePathHelper;
import gs.business.utils.GSContextHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GSImageHelper {
	/**
	 * Bounding box that compressImageToFile passes to decodeFittedBitmap.
	 */
	private static final int maxWidth = 1000;
	private static final int maxHeight = 1000;
	/**
	 * Shared by every display method that takes no options. resetViewBeforeLoading clears a reused
	 * ImageView before its new load, so a recycled list row does not keep showing the previous
	 * image while loading.
	 */
	public static final DisplayImageOptions cachedDisplayOptions = new DisplayImageOptions.Builder()
			.cacheOnDisk(true)
			.cacheInMemory(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.resetViewBeforeLoading(true)
			.showImageForEmptyUri(R.drawable.default_pic).showImageOnFail(R.drawable.default_pic)
			.showImageOnLoading(R.color.default_loading).build();
	/**
	 * Same chain as cachedDisplayOptions without the leading cacheOnDisk(true).
	 */
	public static final DisplayImageOptions plainDisplayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.resetViewBeforeLoading(true)
			.showImageForEmptyUri(R.drawable.default_pic).showImageOnFail(R.drawable.default_pic)
			.showImageOnLoading(R.color.default_loading).build();

	public static int blurRadius = 5;

	/**
	 * Returns null for a null or recycled input. The input itself is returned when the radius is
	 * outside 1..25, the range ScriptIntrinsicBlur accepts, or when the API level is below 17.
	 * Otherwise it returns a new blurred copy, or the input if blurring throws.
	 */
	public static Bitmap blurIfSupported(Bitmap bitmap, View view, int radius) {
		Bitmap b = null;
		if (bitmap == null || bitmap.isRecycled())
			return b;
		b = bitmap;
		if (radius > 0 && radius <= 25) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				b = blurBitmap(b, view, radius);
			}
		}
		return b;
	}

	/**
	 * Has no API check of its own, so callers must ensure API 17 or later. The bitmap is drawn
	 * shifted by the view's negative left and top, so the overlay holds the region under the view.
	 * For example, a 200x80 view at left 40 and top 100 gets source pixels x 40..240 and y
	 * 100..180. The view must already be measured, and any exception is swallowed, leaving the
	 * background unchanged.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static void blurBackground(Bitmap bitmap, View view, float radius) {
		try {
			Bitmap overlay = Bitmap.createBitmap(view.getMeasuredWidth(),
					view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(overlay);
			canvas.drawBitmap(bitmap, -view.getLeft(), -view.getTop(), null);
			RenderScript rs = RenderScript.create(GSContextHolder.context);
			Allocation overlayAlloc = Allocation.createFromBitmap(rs, overlay);
			ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs,
					overlayAlloc.getElement());
			blur.setInput(overlayAlloc);
			blur.setRadius(radius);
			// Input and output are the same allocation, so the blur happens in place before being
			// copied back into the overlay bitmap.
			blur.forEach(overlayAlloc);
			overlayAlloc.copyTo(overlay);
			view.setBackground(new BitmapDrawable(GSContextHolder.context.getResources(),
					overlay));
			rs.destroy();
		} catch (Exception e) {

		}
	}

	/**
	 * Copies into ARGB_8888 first because ScriptIntrinsicBlur works on 4-channel 8-bit elements,
	 * whatever config the input has. Returns the untouched input if anything throws.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private static Bitmap blurBitmap(Bitmap bitmap, View view, float radius) {
		try {
			Bitmap overlay = Bitmap.createBitmap(bitmap.getWidth(),
					bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(overlay);
			canvas.drawBitmap(bitmap, 0, 0, null);
			RenderScript rs = RenderScript.create(GSContextHolder.context);
			Allocation overlayAlloc = Allocation.createFromBitmap(rs, overlay);
			ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs,
					overlayAlloc.getElement());
			blur.setInput(overlayAlloc);
			blur.setRadius(radius);
			blur.forEach(overlayAlloc);
			overlayAlloc.copyTo(overlay);
			rs.destroy();
			return overlay;
		} catch (Exception e) {

		}
		return bitmap;
	}

	/**
	 * Returns null when the resource cannot be opened or decoded; the failure is only printed.
	 */
	public static Bitmap decodeResource(Context context, int id) {
		Bitmap bitmap = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		/* 下面两个字段需要组合使用 */
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		try {
			InputStream is = context.getResources().openRawResource(id);
			bitmap = BitmapFactory.decodeStream(is, null, opt);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * The BitmapDrawable constructor decodes the stream immediately. Null is returned only when
	 * opening the resource throws.
	 */
	public static BitmapDrawable loadDrawable(Context context, int id) {
		BitmapDrawable drawable = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		/* 下面两个字段需要组合使用 */
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		try {
			InputStream is = context.getResources().openRawResource(id);
			drawable = new BitmapDrawable(context.getResources(), is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawable;
	}

	//显示图片
	public static void displayImageWithPlaceholder(String url, ImageView imageView,
												   int placeholder) {
		// Builds new options on each call. They match cachedDisplayOptions except that an empty
		// URI or a failure shows the caller's placeholder instead of default_pic.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true)
				.showImageForEmptyUri(placeholder).showImageOnFail(placeholder)
				.showImageOnLoading(R.color.default_loading).build();
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	/**
	 * Plain alias of displayImage.
	 */
	public static void loadImage(String url, ImageView imageView) {
		displayImage(url, imageView);
	}

	public static void displayImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, cachedDisplayOptions);
	}

	/**
	 * A null imageView makes this a no-op. The scale type is set before loading, so the loading
	 * image and the final bitmap both use it.
	 */
	public static void displayImageScaled(String url, ImageView imageView, ImageView.ScaleType scaleType) {
		if (imageView != null) {
			imageView.setScaleType(scaleType);
			ImageLoader.getInstance().displayImage(url, imageView, cachedDisplayOptions);
		}
	}

	/**
	 * Nothing happens for a null imageView. The two listeners are created per call and drive the
	 * given progress bar and completion runnable.
	 */
	public static void displayImageWithProgress(String url, ImageView imageView,
			ProgressBar progressBar, ImageView.ScaleType scaleType, Runnable completeRunnable) {
		if (imageView != null) {
			imageView.setScaleType(scaleType);
			ImageLoader.getInstance().displayImage(url, imageView, cachedDisplayOptions,
					new ProgressBarLoadingListener(progressBar, completeRunnable),
					new ProgressBarProgressListener(progressBar));
		}
	}

	/**
	 * Same flow as displayImageWithProgress, but uses a different pair of listener classes.
	 */
	public static void displayImageWithProgressCallback(String ur, ImageView imageView,
														ProgressBar progressBar, ImageView.ScaleType scaleType,
														Runnable completeRunnable) {
		if (imageView != null) {
			imageView.setScaleType(scaleType);
			ImageLoader.getInstance().displayImage(ur, imageView, cachedDisplayOptions,
					new RunnableLoadingListener(progressBar,
							completeRunnable),
					new ProgressBarUpdateListener(progressBar));
		}
	}

	public static void displayImageWithOptions(String url, ImageView imageView,
											   DisplayImageOptions options,
											   com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener) {
		ImageLoader.getInstance().displayImage(url, imageView, options, loadingListener);
	}

	/**
	 * Same conversion as ExifUtil.writeGpsLocation. Seconds are truncated to whole numbers, and
	 * only strictly positive values get "N" or "E".
	 */
	public static void writeGpsLocation(String path, double latitude, double longitude) {
		try {
			ExifInterface exif = new ExifInterface(path);
			String[] latitudeParts = Location.convert(Math.abs(latitude), Location.FORMAT_SECONDS).split(":");
			String[] lats2 = latitudeParts[2].split("\\.");
			String latitudeSeconds = lats2.length == 0 ? latitudeParts[2] : lats2[0];
			exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, latitudeParts[0] + "/1," + latitudeParts[1] + "/1," + latitudeSeconds + "/1");
			exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latitude > 0 ? "N" : "S");
			String[] longitudeParts = Location.convert(Math.abs(longitude), Location.FORMAT_SECONDS).split(":");
			String[] lngs2 = longitudeParts[2].split("\\.");
			String longitudeSeconds = lngs2.length == 0 ? longitudeParts[2] : lngs2[0];
			exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, longitudeParts[0] + "/1," + longitudeParts[1] + "/1," + longitudeSeconds + "/1");
			exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, longitude > 0 ? "E" : "W");
			exif.saveAttributes();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fits the image into maxWidth by maxHeight, writes it as JPEG at quality 100 to the path
	 * GSFilePathHelper.resolveCachePath returns, then recycles the bitmap. Returns "" if decoding
	 * yields null or fails before the path is resolved. Once the path is assigned, it is returned
	 * even if a later write step throws.
	 */
	public static String compressImageToFile(String path) {
		String filePath = "";
		try {
			Bitmap tempBitmap = GSImageHelper.decodeFittedBitmap(path, maxWidth,
					maxHeight);
			if (tempBitmap != null) {
				filePath = GSFilePathHelper.resolveCachePath(path);
				File file = new File(filePath);
				file.createNewFile();
				Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
				FileOutputStream out = new FileOutputStream(file);
				tempBitmap.compress(format, 100, out);
				out.flush();
				out.close();
				if (!tempBitmap.isRecycled()) {
					tempBitmap.recycle();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return filePath;
	}

	/**
	 * Unlike decodeFittedBitmap, the result is exactly w by h, with any excess cut evenly from
	 * both sides by cropCenter.
	 */
	public static Bitmap decodeCroppedBitmap(String path, int w, int h) {
		Bitmap b = GSImageHelper.decodeSampledBitmap(path, w, h);
		return cropCenter(b, w, h);
	}

	/**
	 * The box is matched long side to long side, so portrait and landscape images fit the same
	 * box. For example, a sampled 1600x1200 into 1000x1000 gives sW 1.6, sH 1.2, s 1.6 and
	 * 1000x750. A 600x900 image into 800x600 gives s 1.125 and 533x800. Bitmaps already inside the
	 * box are returned as decoded.
	 */
	public static Bitmap decodeFittedBitmap(String path, int w, int h) {
		Bitmap b = GSImageHelper.decodeSampledBitmap(path, w, h);
		if (b == null)
			return null;
		int ow = b.getWidth();
		int oh = b.getHeight();
		if (ow > w || oh > h) {
			// 按比例计算缩放
			float sW = (float) Math.max(ow, oh) / (float) Math.max(w, h);
			float sH = (float) Math.min(ow, oh) / (float) Math.min(w, h);
			float s = Math.max(sW, sH);
			int nw = (int) (ow / s);
			int nh = (int) (oh / s);
			b = cropCenter(b, nw, nh);
		}
		return b;
	}

	/**
	 * Keeps the largest centred region with the target aspect ratio and scales it to the target.
	 * For example, 1000x500 to 300x300 takes the else branch: width 500, x 250, scale 0.6, so
	 * region (250,0,500,500) becomes 300x300. The input is returned itself when the sizes already
	 * match; otherwise it is not recycled.
	 */
	public static Bitmap cropCenter(Bitmap bitmap, int newWidth, int newHeight) {
		if (bitmap == null || bitmap.isRecycled())
			return null;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if (width == newWidth && height == newHeight)
			return bitmap;
		int x = 0; // 裁剪起点
		int y = 0;
		float scale;
		float tmpScale = (float) newWidth / newHeight;
		float initScale = (float) width / height;
		if (tmpScale >= initScale) {
			// 宽度一致，缩放并裁剪掉高度
			height = (int) (width / tmpScale);
			y = Math.abs(bitmap.getHeight() - height) >> 1;
			scale = (float) newWidth / width;
			width = bitmap.getWidth();
		} else {
			// 高度一致，缩放并裁剪掉宽度
			width = (int) (tmpScale * height);
			x = Math.abs(bitmap.getWidth() - width) >> 1;
			scale = (float) newHeight / height;
			height = bitmap.getHeight();
		}
		Matrix mo = new Matrix();
		mo.postScale(scale, scale);
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, x, y, width, height, mo,
				true);
		return newBitmap;
	}

	/**
	 * The first decode only fills outWidth and outHeight without allocating pixels. Those are
	 * pre-rotation sizes, so for a 90 or 270 degree EXIF rotation the target is swapped to compare
	 * like with like. A file that cannot be decoded gives a null bitmap, and rotateBitmap passes
	 * that on as null.
	 */
	public static Bitmap decodeSampledBitmap(String path, int w, int h) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inInputShareable = true;
		options.inPurgeable = true;
		BitmapFactory.decodeFile(path, options);
		int degree = readExifRotation(path);
		if (degree == 90 || degree == 270) {
			// 对于需要旋转进行还原的图片，缩放尺寸也进行交换
			int t = w;
			w = h;
			h = t;
		}
		// The ratio is truncated to int, and BitmapFactory then rounds inSampleSize down to a
		// power of two. For example, 4000x3000 to 1000x1000 gives 4 and 1000x750, but 3000x2000
		// gives 3, which becomes 2 and 1500x1000. That is why callers scale again. A ratio below 1
		// truncates to 0, which the decoder treats as 1.
		options.inSampleSize = (int) Math.max(
				(float) options.outWidth / (float) w,
				(float) options.outHeight / (float) h);
		options.inJustDecodeBounds = false;
		Bitmap b = BitmapFactory.decodeFile(path, options);
		b = rotateBitmap(b, degree);
		return b;
	}

	/**
	 * When a rotated copy is made, the input is recycled, so callers must use only the returned
	 * bitmap.
	 */
	private static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
		if (bitmap == null || bitmap.isRecycled())
			return null;
		if (degree != 0) {
			Matrix mo = new Matrix();
			mo.postRotate(degree);
			Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), mo, true);
			if (b != bitmap) {
				bitmap.recycle();
				bitmap = b;
			}
		}
		return bitmap;
	}

	/**
	 * Flipped or transposed orientations, a missing tag, and any exception while reading all give
	 * 0.
	 */
	public static int readExifRotation(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int ori = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (ori) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 计算图片缩放比例，根据需要返回大小已缩放的数值
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 得到图片的原始高度和宽度
		final int height = options.outHeight;
		// Unlike decodeSampledBitmap, this rounds each ratio and does not swap for rotation. For
		// example, 3000x2000 against 1000x1000 gives heightRatio 2 and widthRatio 3, so it returns
		// 3; images within bounds give 1.
		final int width = options.outWidth;
		int inSampleSize = 1; // 默认不缩放原图
		// 计算缩放比例
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽、高中最大的比例作为inSampleSize的值
			inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * Any existing file is deleted first, then the bitmap is written as JPEG at quality 50. File
	 * errors are printed, not thrown.
	 */
	public static void saveBitmap(String path, Bitmap bitmap) {
		File imageFile = new File(path);
		if (imageFile.exists()) {// 如果文件存在，先删除
			imageFile.delete();
		}
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(imageFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 获取图片的旋转角度
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return 图片的旋转角度
	 */
	public static int readExifOrientationDegrees(String path) {
		// Same mapping as readExifRotation, but only IOException is caught here; readExifRotation
		// catches every Exception.
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 旋转图片
	 * 
	 * @param degrees
	 *            需要旋转的角度,如90，180，270，360等
	 * @param bitmap
	 *            图片bitmap对象
	 * @return 旋转后的图片bitmap对象
	 */
	public static Bitmap rotateAndRecycle(int degrees, Bitmap bitmap) {
		// If createBitmap runs out of memory, the result is null and the input is still recycled,
		// so the caller ends up with neither bitmap. If createBitmap hands back the source itself,
		// it is kept and returned.
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap rotaBitmap = null;
		try {
			rotaBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		if (bitmap != rotaBitmap) {
			bitmap.recycle();
		}
		return rotaBitmap;
	}
}
