/*
 * Builds a picture picker screen: a grid of all media-store pictures, an album list that can be
 * toggled open above it, and a guide overlay shown once. Subclasses call initImageSelectViews from
 * onCreate. Through isChecked they decide which pictures show a tick, and through
 * onImageSelectItemClick what a tap does. The grid adapter reads images on every getView, so code
 * that replaces or edits that list must then notify imageGridAdapter.
 */
package com.ctrip.gs.note.features.imagechoose;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ctrip.gs.note.R;
import com.ctrip.gs.note.features.imagechoose.a.AlbumListAdapter;
import com.ctrip.gs.note.features.imagechoose.model.AlbumInfo;
import com.ctrip.gs.note.features.imagechoose.model.ImageInfo;
import com.ctrip.gs.note.media.ImagePathHelper;
import com.ctrip.gs.note.media.MediaStoreHelper;
import com.ctrip.gs.note.widget.PicItemCheckedView;

import gs.business.common.GSPreferencesHelper;
import gs.business.utils.image.AsyncImageLoaderHelper;
import gs.business.utils.image.ImageLoaderHelper;
import gs.business.view.GSBaseActivity;
import gs.business.view.widget.GSTitleView;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A picture grid of the device's media store with an album list above it (layout
 * note_image_select_layout). The grid shows `images`, which the album list replaces; subclasses say
 * what a tap on a picture does and which pictures are checked.
 */
public abstract class BaseImageSelectActivity extends GSBaseActivity {

    /**
     * The pictures the grid shows, in order; a cell's position in the grid is its index here.
     */
    public ArrayList<ImageInfo> images = new ArrayList<>();
    public GridView mImageGv;
    public BaseAdapter imageGridAdapter;
    public TextView allImagesTv;
    public GSTitleView gsTitleView;
    ListView albumListView;

    /**
     * Must run before any of the view fields are used, since it sets the content view and looks
     * them all up.
     */
    protected void initImageSelectViews() {
        setContentView(R.layout.note_image_select_layout);
        gsTitleView = (GSTitleView) findViewById(R.id.tvTitle);
        mImageGv = (GridView) findViewById(R.id.album_pic_gridView);
        allImagesTv = (TextView) findViewById(R.id.all_album_tv);
        albumListView = (ListView) findViewById(R.id.poplist);

        // The media-store result is copied into a new ArrayList, so later changes to images leave
        // that result untouched.
        images = new ArrayList<>(MediaStoreHelper.listAllImages(this));
        imageGridAdapter = new ImageGridAdapter();
        mImageGv.setAdapter(imageGridAdapter);
        mImageGv.setOnItemClickListener(new ImageSelectItemClickListener(this));

        LinkedList<AlbumInfo> albums = MediaStoreHelper.getAlbums(this);
        albumListView.setAdapter(new AlbumListAdapter(this, albums));
        albumListView.setOnItemClickListener(new AlbumItemClickListener(this));
        // The album list starts hidden. The all-pictures label opens it, or closes it when it is
        // already open.
        albumListView.setVisibility(View.GONE);
        allImagesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (albumListView.getVisibility() == View.VISIBLE) {
                    hideAlbumListView();
                } else {
                    albumListView.setVisibility(View.VISIBLE);
                }
            }
        });

        View guide = findViewById(R.id.guide_view);
        // The guide shows until the stored flag is true; with no stored value it counts as not yet
        // seen.
        if (GSPreferencesHelper.getInstance(this).getBoolean("sp_isshow_guide_pic", false)) {
            guide.setVisibility(View.GONE);
        } else {
            guide.setVisibility(View.VISIBLE);
            guide.setOnClickListener(new GuideDismissClickListener(this, guide));
        }
    }

    public void hideAlbumListView() {
        albumListView.setVisibility(View.GONE);
    }

    /**
     * Whether the picture is checked, for its tick.
     */
    protected abstract boolean isChecked(ImageInfo info);

    public abstract void onImageSelectItemClick(AdapterView<?> parent, View view, int position, long id);

    class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused only when it is a PicItemCheckedView; anything else gets a
            // new cell.
            PicItemCheckedView view = convertView instanceof PicItemCheckedView
                    ? (PicItemCheckedView) convertView : new PicItemCheckedView(BaseImageSelectActivity.this);
            ImageInfo info = images.get(position);
            ImageView imageView = view.getImageView();
            String path = info.thumbPath != null && info.thumbPath.length() > 0 ? info.thumbPath : info.imgPath;
            ImageLoaderHelper.displayImage(ImagePathHelper.normalizePath(path), imageView, AsyncImageLoaderHelper.memoryOffOptions(), null);
            // Grid cells here only show pictures, so the video mark is hidden on every cell,
            // reused ones included.
            view.findViewById(R.id.video_view).setVisibility(View.GONE);
            view.setChecked(isChecked(info));
            return view;
        }
    }
}
