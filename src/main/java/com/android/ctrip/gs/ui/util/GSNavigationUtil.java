/*
 * Starts driving navigation in an installed third-party map app. getInstance stores the given
 * Context in a static field that every other method uses, so it must be called before them, and
 * the latest caller's Context applies to all callers. navigate and navigateWithType save the
 * extras bundle, list the installed supported apps in mapModels and show a GSAlertDialog sheet
 * whose item ids are positions in that list; the pick goes to a NavigationSheetListener built with
 * this instance. navigateByBaidu, navigateByGoogle and navigateByAutonavi each build an
 * app-specific URI and start it, showing a toast when it cannot be started.
 */
package com.android.ctrip.gs.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.ctrip.gs.R;

import gs.business.common.GSDeviceHelper;
import gs.business.utils.GSStringHelper;
import gs.business.utils.GSToastHelper;
import gs.business.view.widget.dialog.GSAlertDialog;

import java.util.ArrayList;

/**
 * 导航工具类
 *
 */
public class GSNavigationUtil
{
	/**
	 * Package names checked by loadAvailableMaps; the Baidu launch and the Autonavi version lookup
	 * also target these packages.
	 */
	public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
	public static final String GOOGLE_PACKAGE = "com.google.android.apps.maps";
	public static final String AUTONAVI_PACKAGE = "com.autonavi.minimap";

	public static final String LAT_EXTRA_KEY = "mGeoLatStr";
	public static final String LONG_EXTRA_KEY = "mGeoLongStr";
	public static final String GOOGLE_LAT_EXTRA_KEY = "mGeoLatStr_google";
	public static final String GOOGLE_LONG_EXTRA_KEY = "mGeoLongStr_google";

	/**
	 * Labels shown in the chooser sheet and type tags stored on each MapModel; Google Maps is
	 * listed under the system-map label.
	 */
	private static final String BAIDU_LABEL = "百度地图";
	private static final String BAIDU_TYPE = "baidu";
	private static final String AUTONAVI_LABEL = "高德地图";
	private static final String AUTONAVI_TYPE = "autonavi";
	private static final String SYSTEM_LABEL = "系统地图";
	private static final String GOOGLE_TYPE = "google";

	// Version name with dots removed, e.g. "4.1.3" -> 413
	private static final double MIN_AUTONAVI_VERSION = 413.0;
	
	/**
	 * Replaced by every getInstance call and shared by all users of the single instance; used to
	 * start activities, show toasts, read string resources, query packages and build the chooser
	 * dialog.
	 */
	private static Context appContext;

	/**
	 * Values for the mapType argument of navigateWithType: MAP_TYPE_ALL lists every supported
	 * installed app, and any other value lists only Google Maps.
	 */
	public static int MAP_TYPE_ALL = 1;
	public static int MAP_TYPE_GOOGLE = 2;

	private static GSNavigationUtil INSTANCE = new GSNavigationUtil();

	private GSNavigationUtil()
	{
	}

	/**
	 * Returns the one shared instance after replacing the stored Context; passing an Activity lets
	 * showMapChooser skip the dialog when that Activity is finishing.
	 */
	public static GSNavigationUtil getInstance(Context context)
	{
		appContext = context;
		return INSTANCE;
	}

	private String TAG = GSNavigationUtil.class.getSimpleName();

	/**
	 * Builds a Baidu intent URI for a driving route and starts it; the origin is written latitude
	 * first, even though lng is the first parameter.
	 */
	public void navigateByBaidu(final String lng, final String lat,
			final String sLoc, final String dLng, final String dLat,
			final String dLoc)
	{
		try
		{
			StringBuffer intentUri = new StringBuffer();
			intentUri.append("intent://map/direction?origin=latlng:");

			intentUri.append(lat + "," + lng);

			if (!TextUtils.isEmpty(sLoc))
			{
				intentUri.append("|name:" + sLoc);
			}

			intentUri.append("&destination=");

			// Destination coordinates are used only when both are non-empty; otherwise the
			// destination is given by name alone. Example: dLat "31.2", dLng "121.4" and an empty
			// dLoc give destination=latlng:31.2,121.4|name:终点, while no coordinates and dLoc "X"
			// give destination=name:X.
			final boolean hasDestCoords = !GSStringHelper.isEmpty(dLat)&& !GSStringHelper.isEmpty(dLng);
			if(hasDestCoords)
			{
				intentUri.append("latlng:");

				intentUri.append(dLat + "," + dLng); // 终点坐标
			}

			// The "|" separator is needed only when a latlng part comes before the name.
			if (!TextUtils.isEmpty(dLoc))
			{
				intentUri.append((hasDestCoords ? "|" : "") + "name:" + dLoc); // 终点
			} else
			{
				intentUri.append((hasDestCoords ? "|" : "") + "name:终点");
			}
			intentUri.append("&mode=driving");
			intentUri.append("&coord_type=gcj02"); // 导航所用的坐标类型
			intentUri.append("&src=ctrip|ctripWiress#Intent;");
			// The part after #Intent; carries the scheme and the target package, and
			// Intent.getIntent reads both into the Intent it builds.
			intentUri.append("scheme=bdapp;package="
					+ GSNavigationUtil.BAIDU_PACKAGE + ";end");

			Log.d("tag", "baidu intentUri" + intentUri.toString());
			Intent intent = Intent.getIntent(intentUri.toString());
			// Any failure, such as a malformed URI or no activity to handle it, ends in the catch
			// and shows the unsupported-navigation toast.
			appContext.startActivity(intent);

		} catch (Exception e)
		{
			Log.e("intent", e.getMessage());
			GSToastHelper.showToastCenter(appContext.getString(R.string.map_navigation_not_support_tip));
		}
	}

	/**
	 * Opens Google Maps directions through a maps.google.com URL with saddr and daddr as
	 * latitude,longitude pairs, sent to the Maps activity class.
	 */
	public void navigateByGoogle(final String fromLongitude, final String fromLatitude,
			final String fromLabel, final String toLongitude, final String toLatitude,
			final String toLabel)
	{
		// An empty destination shows a fixed English toast instead of launching; the start
		// coordinates are appended as given, even when empty.
		if (!TextUtils.isEmpty(toLatitude) && !TextUtils.isEmpty(toLongitude))
		{
			StringBuffer intentUri = new StringBuffer();
			intentUri.append("http://maps.google.com/maps?");
			intentUri.append("saddr=" + fromLatitude + "," + fromLongitude);
			intentUri.append("&daddr=" + toLatitude + "," + toLongitude);

			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(intentUri.toString()));
			intent.addFlags(0);
			// Because the class is set explicitly, no other handler is offered; if that activity
			// is absent the start fails and the catch shows the toast.
			intent.setClassName("com.google.android.apps.maps",
					"com.google.android.maps.MapsActivity");
			try
			{
				appContext.startActivity(intent);
			} catch (Exception e)
			{
				Log.e(TAG, "start google map exception:" + e);
				GSToastHelper.showToastCenter(appContext.getString(R.string.map_navigation_not_support_tip));
			}
		} else
		{
			GSToastHelper.showToastCenter("toLatitude or  toLongitude is null");
		}
	}

	/**
	 * Opens an Autonavi route when the destination is set and the installed app's flattened
	 * version is at least MIN_AUTONAVI_VERSION; otherwise it shows a toast. All steps sit in one
	 * try, so a version string that cannot be parsed as a number also ends in the unsupported
	 * toast.
	 */
	public void navigateByAutonavi(final String fromLongitude, final String fromLatitude,
			final String fromLabel, final String toLongitude, final String toLatitude,
			final String toLabel)
	{
		try
		{
			if (!TextUtils.isEmpty(toLatitude) && !TextUtils.isEmpty(toLongitude))
			{
				Log.d("tag", "toLatitude:" + toLatitude + "toLongitude:"
						+ toLongitude);

				// getAppVersion returns 0.0 when the app is not installed, so a missing app takes
				// the same too-old branch. Example: version "7.5.0" becomes 750.0 and passes.
				double versionNo = getAppVersion(appContext, AUTONAVI_PACKAGE);

				Log.d("tag", "versionNo:" + versionNo);
				if (versionNo < MIN_AUTONAVI_VERSION)
				{
					GSToastHelper.showToastCenter(appContext.getString(R.string.map_navigation_not_support_tip));
				} else
				{

					StringBuffer intentUri = new StringBuffer();
					intentUri.append("androidamap://route")
							.append("?sourceApplication=ctrip").append(
									"&slat=" + fromLatitude + "&slon="
											+ fromLongitude).append(
									"&sname=" + fromLabel).append(
									"&dlat=" + toLatitude + "&dlon="
											+ toLongitude).append(
									"&dname=" + toLabel).append(
									"&dev=0&m=0&t=2");

					Intent intent = new Intent("android.intent.action.VIEW",
							Uri.parse(intentUri.toString()));
					intent.addCategory("android.intent.category.DEFAULT");
					// setPackage limits resolution to the Autonavi app, so no other app handles
					// the androidamap URI.
					intent.setPackage("com.autonavi.minimap");
					appContext.startActivity(intent);
				}
			} else
			{
				GSToastHelper.showToastCenter("toLatitude or  toLongitude is null");
			}
		} catch (Exception e)
		{
			Log.e(TAG, "start auto naviMap exception:" + e);
			GSToastHelper.showToastCenter(appContext.getString(R.string.map_navigation_not_support_tip));
		}
	}

	/**
	 * Rebuilt by each loadAvailableMaps call; the chooser uses each entry's index as its sheet
	 * item id, so the order here decides which app each sheet row stands for.
	 */
	ArrayList<MapModel> mapModels = new ArrayList<MapModel>();

	/**
	 * Fills mapModels with one entry per installed supported app. For MAP_TYPE_ALL the order is
	 * Autonavi, Baidu, Google; any other type checks Google only. Example: with only Baidu and
	 * Google installed, the list is Baidu at 0 and Google at 1.
	 */
	private void loadAvailableMaps(int type)
	{
		mapModels = new ArrayList<MapModel>();
		if (type == MAP_TYPE_ALL)
		{
			if (GSDeviceHelper.isAppInstalled(appContext, GSNavigationUtil.AUTONAVI_PACKAGE))
			{
				MapModel autonaviModel = new MapModel();
				autonaviModel.setName(AUTONAVI_LABEL);
				autonaviModel.setType(AUTONAVI_TYPE);
				mapModels.add(autonaviModel);
			}

			if (GSDeviceHelper.isAppInstalled(appContext,GSNavigationUtil.BAIDU_PACKAGE))
			{
				MapModel autonaviModel = new MapModel();
				autonaviModel.setName(BAIDU_LABEL);
				autonaviModel.setType(BAIDU_TYPE);
				mapModels.add(autonaviModel);
			}

			if (GSDeviceHelper.isAppInstalled(appContext, GSNavigationUtil.GOOGLE_PACKAGE))
			{
				MapModel autonaviModel = new MapModel();
				autonaviModel.setName(SYSTEM_LABEL);
				autonaviModel.setType(GOOGLE_TYPE);
				mapModels.add(autonaviModel);
			}
		} else
		{
			if (GSDeviceHelper.isAppInstalled(appContext, GSNavigationUtil.GOOGLE_PACKAGE))
			{
				MapModel autonaviModel = new MapModel();
				autonaviModel.setName(SYSTEM_LABEL);
				autonaviModel.setType(GOOGLE_TYPE);
				mapModels.add(autonaviModel);
			}
		}
	}

	/**
	 * Set by navigateWithType on the shared instance, so each call replaces the previous caller's
	 * bundle.
	 */
	Bundle extras;

	/**
	 * Shortcut for navigateWithType with MAP_TYPE_ALL.
	 */
	public void navigate(String sLoc, String sLng, String sLat,
			Bundle extras, String name)
	{
		navigateWithType(sLoc, sLng, sLat, extras, name, MAP_TYPE_ALL);
	}

	/**
	 * 导航功能，mapType用来定制显示谷歌地图、全部地图
	 */
	public void navigateWithType(String sLoc, String sLng, String sLat,
			Bundle extras, String name, int mapType)
	{
		this.extras = extras;
		showMapChooser(sLoc, sLng, sLat, name, mapType);
	}

	/**
	 * When nothing is installed, the tip shown depends on mapType, and a mapType equal to neither
	 * constant shows nothing at all.
	 */
	private void showMapChooser(final String sLoc, final String sLng,
			final String sLat, final String name, int mapType)
	{
		loadAvailableMaps(mapType);
		 if (mapModels.size() == 0) {
			 if (mapType == MAP_TYPE_GOOGLE) {
				 GSToastHelper.showToastCenter(appContext.getString(R.string.no_google_map_tip));
			 } else if (mapType == MAP_TYPE_ALL) {
				 GSToastHelper.showToastCenter(appContext.getString(R.string.no_map_tip));
			 }
		 } else {
			 // The dialog is skipped only when the stored Context is an Activity that is
			 // finishing; a non-Activity Context always gets the dialog.
			 if (!(appContext instanceof Activity) || !((Activity) appContext).isFinishing()) {
		
		GSAlertDialog			dialog = new GSAlertDialog(appContext);
				ArrayList<GSAlertDialog.SheetItem> sheetItems = new ArrayList<GSAlertDialog.SheetItem>();
				for (int i = 0; i < mapModels.size(); i++) {
					MapModel mapModel = mapModels.get(i);
					GSAlertDialog.SheetItem sheetItem = new GSAlertDialog.SheetItem(mapModel.getName(), i);
					sheetItems.add(sheetItem);
				}
				// The listener receives this instance together with the start point and name; each
				// sheet item id is an index into mapModels.
				dialog.setItems(sheetItems, new NavigationSheetListener(this,sLoc, sLng, sLat, name));
				dialog.show();
			 }
		 }
		
	}

	/**
	 * Reads versionName, strips every dot and parses the rest as a double. A missing package or an
	 * empty or null name gives 0.0, and a name with non-numeric characters makes parseDouble throw
	 * NumberFormatException to the caller.
	 */
	private double getAppVersion(Context context, String packageName)
	{
		String appString = "";
		double versionNo = 0.0;
		PackageManager packageManager = context.getPackageManager();
		try
		{
			PackageInfo packInfo = packageManager.getPackageInfo(packageName,
					0);
			appString = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(appString))
		{
			appString = appString.replace(".", "");
			versionNo = Double.parseDouble(appString);
		}
		return versionNo;
	}

	/**
	 * Name shown in the chooser and type tag for one installed map app.
	 */
	public static class MapModel
	{
		private String type;
		private String name;

		public String getType()
		{
			return type;
		}

		public void setType(String type)
		{
			this.type = type;
		}

		public String getName()
		{
			return name;
		}

		public void setName(String name)
		{
			this.name = name;
		}
	}
}
