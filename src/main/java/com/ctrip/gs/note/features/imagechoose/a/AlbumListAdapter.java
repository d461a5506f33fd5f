/*
 * Feeds a list view with one row per album, showing a cover thumbnail, the album name and its
 * image count. Rows are recycled: a new row is inflated only when no old view is passed in, and
 * its child views are kept in a tag holder for reuse.
 */
package com.ctrip.gs.note.features.imagechoose.a;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.features.imagechoose.model.AlbumInfo;
import com.ctrip.gs.note.features.imagechoose.model.ImageInfo;

import gs.business.utils.image.AsyncImageLoaderHelper;
import gs.business.utils.image.ImageLoaderHelper;

import java.util.LinkedList;

/**
 * 所有相册列表的Adapter
 */
public class AlbumListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference, not copied, so the caller's list is what the rows show; the count and the
	 * items always come from it.
	 */
	private LinkedList<AlbumInfo> albums;

	public AlbumListAdapter(Context context, LinkedList<AlbumInfo> list) {
		this.context = context;
		albums = list;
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
		// The id is the row position, so ids stay fixed only while the list order does.
		return position;
	}

	/**
	 * Caches the three child views on a row through setTag, so a recycled row skips findViewById.
	 */
	static class ViewHolder {
		ImageView albumCover;
		TextView albumName;
		TextView albumCount;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		AlbumInfo albumInfo = (AlbumInfo) getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.all_ablum_listview_item, null);
			holder = new ViewHolder();
			holder.albumCover = (ImageView) convertView.findViewById(R.id.album_cover);
			holder.albumName = (TextView) convertView.findViewById(R.id.album_name);
			holder.albumCount = (TextView) convertView.findViewById(R.id.album_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The cover is the album's first image, so every album must hold at least one image or
		// get(0) throws.
		ImageInfo info = albumInfo.images.get(0);
		String path = info.imgPath;
		// A non-empty thumbnail path is used in place of the full image path to load the smaller
		// file.
		if (!TextUtils.isEmpty(info.thumbPath)) {
			path = info.thumbPath;
		}
		ImageLoaderHelper.displayImage("file:///" + path,
				holder.albumCover, AsyncImageLoaderHelper.memoryOffOptions(), new AlbumCoverLoadingListener(this));
		holder.albumName.setText(albumInfo.imgName);
		// Appending "" turns the count into text; setText with a bare int would be read as a
		// string resource id.
		holder.albumCount.setText(albumInfo.images.size() + "");
		return convertView;
	}

}
