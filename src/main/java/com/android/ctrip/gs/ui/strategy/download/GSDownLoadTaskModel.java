/*
 * Carries one guide download's state between the download task, the service and the UI, and offers
 * static helpers that read a guide's JSON file to list its photos and then copy or delete the
 * matching thumbnail files. The model is Serializable so it can travel in a Bundle under the key
 * TaskModel. parseImageOptions feeds every helper; each helper turns that list into the suffixed
 * thumbnail URLs also used by GSDownFileTask and resolves them to files in the cache or in a
 * subdirectory.
 */
package com.android.ctrip.gs.ui.strategy.download;

import android.text.TextUtils;
import android.util.Log;

import com.android.ctrip.gs.ui.strategy.GSStrategyContentsFragment;
import com.android.ctrip.gs.ui.util.GSFilePathHelper;
import com.android.ctrip.gs.ui.util.GSStringHelper;
import com.android.ctrip.gs.ui.widget.GSFileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GSDownLoadTaskModel implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private static final String TAG = "PicDownLoadService";
	
	/**
	 * Percentage from 0 to 100, as computed by GSDownFileTask.notifyProgress.
	 */
	public int progress;
	
	public long taskId;
	
	public String title = "";
	
	public String cacheName = "";
	
	public String cityName = "";
	
	public String taskUrl = "";
	
	public String outputDir = "";
	
	/**
	 * True when the sending task failed on an image; the service then drops the task and shows a
	 * toast.
	 */
	public boolean error;
	 
	/**
	 * Only titles are compared, so two models with different taskId or progress but the same title
	 * are equal.
	 */
	@Override
	public boolean equals(Object object) {
		
		boolean sameSame = false;

		if (object != null && getClass() == object.getClass()) {
			GSDownLoadTaskModel task = (GSDownLoadTaskModel) object;
			sameSame = this.title.equals(task.title);
		}

		return sameSame;
	}
	
	/**
	 * Returns an empty list, never null, when url is empty, when the JSON file does not exist, or
	 * when it cannot be read or parsed. With subDir null the JSON is read from url's cache path,
	 * otherwise from its file path under subDir. Photos with no object or an empty image_url are
	 * skipped, and a missing image_width or image_height becomes 0.
	 */
	public static ArrayList<ImageOption> parseImageOptions(String url,	String subDir) {
		ArrayList<ImageOption> ops = new ArrayList<ImageOption>(); 
		if (!TextUtils.isEmpty(url)) {
			File jsonFile = null;
			if (subDir == null) {
				jsonFile = new File(GSFilePathHelper.getCachePath(url));
			} else {
				jsonFile = new File(GSFilePathHelper.getFilePath(url, subDir));
			}
			if (jsonFile.exists()) {
				String jsonPath = null;
				if (subDir == null) {
					jsonPath = GSFilePathHelper.getCachePath(url);
				} else {
					jsonPath = GSFilePathHelper.getFilePath(url, subDir);
				}
				StringBuilder builder = new StringBuilder();
				JSONArray root = null;
				try {
					InputStream stream = new FileInputStream(jsonPath);
					BufferedReader in = new BufferedReader(new InputStreamReader(stream));  
					  
		            String line;  
		            while ((line = in.readLine()) != null) {  
		                builder.append(line);  
		            }  
					stream.close();
					in.close();
					root = new JSONArray(builder.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// An unreadable or malformed file is deleted, so later calls find no file and
				// return an empty list without parsing it again.
				if (root == null) {
					jsonFile.delete();
					Log.e(TAG+"-"+Thread.currentThread().getName(), "root is null");
				} else {
					// Walks entries, then pages, then children, then each child's days array; each
					// day's photos array supplies the images in document order.
					for (GSStrategyContentsFragment.AllDataEntity item : GSStrategyContentsFragment.parseAllData(root)) {
						for (GSStrategyContentsFragment.OnePageEntity page : item.pages) {
							for (GSStrategyContentsFragment.OneChildEntity child : page.children) {
								JSONArray daysArray = child.days;	
								if (daysArray == null || daysArray.length() <= 0) {								
								} else {
									for (int i= 0;i< daysArray.length();i++) {
										JSONObject dayInfo = daysArray.optJSONObject(i);
										if (dayInfo == null) {
											continue;							
										} else {
											JSONArray photos = dayInfo.optJSONArray("photos");
											if (photos == null || photos.length() <= 0) {
												continue;							
											} else {
												for (int k = 0; k< photos.length(); k++) {
													JSONObject photo = photos.optJSONObject(k);
													if (photo == null) {
														continue;
													} else {
														String imgurl = photo.optString("image_url");
														if (GSStringHelper.isEmpty(imgurl)) {
															continue;
														} else {
															// Trimming keeps surrounding whitespace out of the
															// URL that later serves as the cache key.
															imgurl = imgurl.trim();
															ImageOption op = new ImageOption(imgurl, 
																	photo.optInt("image_width"), 
																	photo.optInt("image_height"));
															ops.add(op);
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}				
			} else {
				Log.e(TAG+"-"+Thread.currentThread().getName(), "----task.taskUrl localfile is null");
			}
		} else {
			Log.e(TAG+"-"+Thread.currentThread().getName(), "----task.taskUrl is null");
		}
		return ops;
	}
	
	/**
	 * Reads the photo list from url's JSON under subDir, or from the cache when subDir is null,
	 * but always deletes from the cache path. A failure on one file is printed, and the loop moves
	 * on to the next.
	 */
	public static void deleteCachedImages(String url, String subDir) {
		ArrayList<ImageOption> ops = parseImageOptions(url, subDir);
		for(ImageOption op : ops) {
			if (isCacheFileExists(op.url+"?imageMogr2/thumbnail/200000@")) {
				try {
					File res = new File(GSFilePathHelper.getCachePath(op.url+"?imageMogr2/thumbnail/200000@"));
					res.delete();
					Log.e("GSFileUtil", "删除cache文件"+GSFilePathHelper.getCachePath(op.url+"?imageMogr2/thumbnail/200000@")+"成功");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * The photo list always comes from the cached JSON, whatever subDir is; subDir only names the
	 * task directory that receives the copies. Images not in the cache are skipped, and a copy
	 * error is printed per image without stopping the loop.
	 */
	public static void copyCachedImages(String jsonPath,String subDir) {
		ArrayList<ImageOption> ops = parseImageOptions(jsonPath, null);
		for(ImageOption op : ops) {
			if (isCacheFileExists(op.url+"?imageMogr2/thumbnail/200000@")) {
				try {
					GSFileUtil.copyFile(GSFilePathHelper.getCacheDir(), GSFilePathHelper.getTaskDir(subDir), GSFilePathHelper.getFileName(op.url+"?imageMogr2/thumbnail/200000@"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} 
		}
	}
	
	/**
	 * Works like deleteCachedImages but for files stored under subDir: both the JSON list and the
	 * deleted images are looked up there.
	 */
	public static void deleteImages(String url, String subDir) {
		ArrayList<ImageOption> ops = parseImageOptions(url, subDir);
		for(ImageOption op : ops) {
			if (isFileExists(op.url+"?imageMogr2/thumbnail/200000@", subDir)) {
				try {
					File res = new File(GSFilePathHelper.getFilePath(op.url+"?imageMogr2/thumbnail/200000@", subDir));
					res.delete();
					Log.e("GSFileUtil", "删除文件"+GSFilePathHelper.getFilePath(op.url+"?imageMogr2/thumbnail/200000@", subDir)+"成功");
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("GSFileUtil", "删除失败-----------文件名："+GSFilePathHelper.getFilePath(op.url+"?imageMogr2/thumbnail/200000@", subDir));
				}
			} 
		}
	}
	
	public static boolean isCacheFileExists(String url) {
		return TextUtils.isEmpty(url) ? false : new File(GSFilePathHelper.getCachePath(url)).exists();
	}
	
	public static boolean isFileExists(String url, String subDir) {
		return TextUtils.isEmpty(url) ? false : new File(GSFilePathHelper.getFilePath(url, subDir)).exists();
	}
	
	/**
	 * One photo to fetch; width and height are the target size passed to the image loader and are
	 * 0 when the JSON omits them.
	 */
	public static class ImageOption {
		public String url;
		public int width = 0;
		public int height = 0;
		public ImageOption(String u, int w, int h) {
			url = u;
			width = w;
			height = h;
		}
	}
}
