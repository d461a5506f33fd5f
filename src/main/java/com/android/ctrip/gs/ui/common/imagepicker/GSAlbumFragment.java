/*
 * Lists the device's image folders as albums, each shown with a cover and an image count. On each
 * onCreateView, loadAlbums queries MediaStore for every external image's file path and bucket
 * name, sorted by bucket name, and groups the rows by parent directory. The camera folder is moved
 * to the front under a resource name. The resulting list feeds AlbumAdapter, which draws each row
 * from the album's first path and size; the item click listener receives this fragment.
 */
package com.android.ctrip.gs.ui.common.imagepicker;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.base.GSBaseFragment;
import com.android.ctrip.gs.ui.util.GSImageHelper;
import com.android.ctrip.gs.ui.widget.GSTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GSAlbumFragment extends GSBaseFragment {
	/**
	 * Rebuilt by loadAlbums on each onCreateView; the adapter holds this same list, so row
	 * positions index it.
	 */
	ArrayList<Album> albums;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gs_fragment_album, null);
		GSTitleView titleview = (GSTitleView)view.findViewById(R.id.titleview);
		titleview.setTitle(Integer.valueOf(R.string.select_album));
		albums = loadAlbums();
		ListView listview = (ListView)view.findViewById(R.id.lv_album);
		listview.setAdapter(new AlbumAdapter(getActivity(), albums));
		listview.setOnItemClickListener(new AlbumItemClickListener(this));
		return view;
	}

	/**
	 * The map is keyed by directory, so folders that share a bucket name still become separate
	 * albums, while the list keeps display order.
	 */
	private ArrayList<Album> loadAlbums() {
		ArrayList<Album> list = new ArrayList<GSAlbumFragment.Album>();
		Map<String, Album> map = new HashMap<String, GSAlbumFragment.Album>();
		String path;
		String name;
		Album album;
		
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA,
					MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
	
			// If the query returns null, getColumnIndex throws and the catch returns an empty
			// list.
			cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					proj, null, null,
					MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
			
			int indexPath = cursor.getColumnIndex(proj[0]);
			int indexName = cursor.getColumnIndex(proj[1]);
			
			for (int i = 0, n = cursor.getCount(); i < n; i++) {
				cursor.moveToPosition(i);
				path = cursor.getString(indexPath);
				name = cursor.getString(indexName);
				// images are grouped by the directory that contains them
				String dir = path.substring(0, path.lastIndexOf("/"));
				// For "/sdcard/DCIM/Camera/a.jpg", dir is "/sdcard/DCIM/Camera". Later rows from
				// that folder only extend its paths, so an album keeps the bucket name of its
				// first row. A path with no "/" makes substring throw, which ends the loop through
				// the catch.
				if (map.containsKey(dir)) {
					map.get(dir).paths.add(path);
				} else {
					album = new Album();
					album.name = name;
					album.paths = new ArrayList<String>();
					album.paths.add(path);
					// Every other album is appended in cursor order; only directories ending in
					// DCIM/Camera are inserted at index 0.
					if (!dir.endsWith("DCIM/Camera")) {
						list.add(album);
					} else {
						// the camera album is always listed first
						album.name = getString(R.string.album);
						list.add(0, album);
					}
					// Registered in both branches, so later camera images also join this album
					// instead of creating new ones.
					map.put(dir, album);
				}
			}
		} catch (Exception e) {
			// return the albums collected so far
		} finally {
			// The finally block closes the cursor even when the loop stops on an exception.
			if(cursor != null)
				cursor.close();
		}
		return list;
	}
	
	class Album {
		String name;
		ArrayList<String> paths;
	}
	
	/**
	 * Keeps the list reference it is given rather than copying it, and reads it on every call.
	 */
	public class AlbumAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<Album> albums;
		public AlbumAdapter(Context context, ArrayList<Album> albums) {
			this.context = context;
			this.albums = albums;
		}

		@Override
		public int getCount() {
			return albums.size();
		}

		@Override
		public Object getItem(int position) {
			return albums.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The holder is stored as the view's tag, so recycled rows skip the findViewById
			// lookups.
			AlbumHolder holder = null;
			if(convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.gs_layout_album_item, null);
				holder = new AlbumHolder();
				holder.cover = (ImageView)convertView.findViewById(R.id.album_cover);
				holder.name = (TextView)convertView.findViewById(R.id.album_name);
				holder.count = (TextView)convertView.findViewById(R.id.album_count);
				convertView.setTag(holder);
			} else {
				holder = (AlbumHolder)convertView.getTag();
			}
			Album album = albums.get(position);
			// For an album with 12 paths, the count reads "(12)".
			holder.count.setText("(" + album.paths.size() + ")");
			holder.name.setText(album.name);
			// The cover is the album's first image in cursor order. The else branch clears the
			// cover so a recycled row doesn't keep the previous album's image.
			if(album.paths.size() > 0)
				GSImageHelper.displayImage("file://" + album.paths.get(0), holder.cover, GSImageHelper.albumImageOptions, null);
			else
				holder.cover.setImageBitmap(null);
			return convertView;
		}
		
		class AlbumHolder {
			ImageView cover;
			TextView name;
			TextView count;
		}
	}
}
