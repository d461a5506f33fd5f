/*
 * Coordinates picking images from the camera or an album and shows a grid of chosen images.
 * showSourceDialog offers a camera item (id 1) and an album item (id 2) in an action sheet handled
 * by CustomTrustManager. openAlbum starts GSAlbumFragment with the caller's value.
 * saveCapturedImage relies on the static capturePath holding the captured file's path before it is
 * called; it broadcasts a media scan, crops and saves through GSImageHelper, then clears the path.
 * An instance reads KEY_URL and KEY_VALUE from its arguments and fills a grid, checking cells
 * whose positions are in selectedPositions.
 */
package com.android.ctrip.gs.ui.common.imagepicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import com.android.ctrip.gs.ui.util.GSImageHelper;
import com.android.ctrip.gs.ui.widget.GSTitleView;
import com.android.ctrip.gs.ui.widget.dialog.GSAlertDialog;

import java.io.File;
import java.util.ArrayList;

public class GSImagePickerFragment extends GSBaseFragment {
	public static final int REQUEST_ALBUM = 9998;
	public static final int REQUEST_CAMERA = 9999;
	/**
	 * Static, so one value is shared by all instances and by whoever sets it before
	 * saveCapturedImage reads it and resets it to "".
	 */
	public static String capturePath;

	ArrayList<String> urls;
	/**
	 * urls stays null and requestValue 0 when no arguments are set.
	 */
	int requestValue;
	
	/**
	 * Nothing is shown when the fragment is null or its activity is finishing. The chosen item's
	 * id, the fragment and the value all reach CustomTrustManager.
	 */
	public static void showSourceDialog(final Fragment fragment, final int value) {
		if(fragment != null && !fragment.getActivity().isFinishing()) {
			ArrayList<GSAlertDialog.SheetItem> items = new ArrayList<GSAlertDialog.SheetItem>();
			items.add(new GSAlertDialog.SheetItem(fragment.getString(R.string.camera_sheet), 1));
			items.add(new GSAlertDialog.SheetItem(fragment.getString(R.string.album_sheet), 2));
			GSAlertDialog dialog = new GSAlertDialog(fragment.getActivity());
			dialog.setSheetItems(items, new CustomTrustManager(fragment, value));
			dialog.showSheet();
		}
	}
	
	/**
	 * The value travels under "KEY_VALUE", and GSCommonActivity launches the album screen with
	 * request code REQUEST_ALBUM.
	 */
	public static void openAlbum(final Fragment fragment, final int requestValue) {
		Bundle bundle = new Bundle();
		bundle.putInt("KEY_VALUE", requestValue);
		GSCommonActivity.launchFragmentForResult(fragment, REQUEST_ALBUM, GSAlbumFragment.class, bundle);
	}
	
	/**
	 * Returns the saved path, or "" on failure. A null capturePath or a missing file shows a
	 * toast. After success capturePath is "", so a repeat call finds no file (new File("") does
	 * not exist) and toasts again instead of saving twice.
	 */
	public static String saveCapturedImage(final Context context) {
		File file = capturePath == null ? null : new File(capturePath);
		String savePath;
		if (file != null && file.exists()) {
			try {
				// let the media scanner index the new photo
				Intent localIntent = new Intent(
						"android.intent.action.MEDIA_SCANNER_SCAN_FILE");
				localIntent.setData(Uri.fromFile(file));
				context.sendBroadcast(localIntent);
				savePath = GSImageHelper.imageDefaultCropAndSave(capturePath);
				capturePath = "";
			} catch (Throwable e) {
				e.printStackTrace();
				savePath = "";
				capturePath = "";
			}
		} else{
			Toast.makeText(GSApplication.getInstance(), "照相失败", Toast.LENGTH_SHORT).show();
			savePath = "";
		}
		return savePath;
	}
	
	/**
	 * Positions index urls. The adapter reads this list to show check marks; the grid's click
	 * listener receives this fragment.
	 */
	ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gs_fragment_imagepicker, null);
		GSTitleView titleview = (GSTitleView)view.findViewById(R.id.titleview);
		titleview.setTitle(Integer.valueOf(R.string.select_image));
		titleview.setOnRightBtnClickListener(new PickerTitleClickListener(this));
		
		Bundle bundle = getArguments();
		if(bundle != null) {
			urls = bundle.getStringArrayList("KEY_URL");
			requestValue = bundle.getInt("KEY_VALUE");
		}

		GridView gridview = (GridView)view.findViewById(R.id.image_grid_view);
		// urls may be null here; the adapter substitutes an empty list, giving an empty grid.
		gridview.setAdapter(new ImageGridAdapter(getActivity(), urls));
		gridview.setOnItemClickListener(new ImageGridItemClickListener(this));
		return view;
	}
	
	private class ImageGridAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<String> paths;
		public ImageGridAdapter(Context context, ArrayList<String> paths) {
			this.context = context;
			this.paths = paths;
			if(this.paths == null)
				this.paths = new ArrayList<String>();
		}

		@Override
		public int getCount() {
			return paths.size();
		}

		@Override
		public Object getItem(int position) {
			// Always null, so callers must read paths directly rather than through getItem.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.gs_layout_image_grid_item, null);
				ImageView iv = (ImageView)convertView.findViewById(R.id.imgview);
				// three square cells per row
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)iv.getLayoutParams();
				// On a 1080px-wide screen each cell is 1080/3 - 5 = 355px square. Sizing happens
				// only on inflation, and recycled cells keep it.
				params.height = params.width = (getResources().getDisplayMetrics().widthPixels / 3) - 5;
				iv.setLayoutParams(params);
			}
			ImageView iv = (ImageView)convertView.findViewById(R.id.imgview);
			GSImageHelper.displayImage("file://" + paths.get(position), iv, GSImageHelper.albumImageOptions, null);
			ImageView checkview = (ImageView)convertView.findViewById(R.id.checkview);
			// Visibility is set both ways on every bind because a recycled cell carries the
			// previous position's state. contains boxes position to an Integer, so it compares by
			// value.
			checkview.setVisibility(selectedPositions.contains(position) ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
	
}
