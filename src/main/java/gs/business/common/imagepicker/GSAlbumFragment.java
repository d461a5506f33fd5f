/*
 * Lists the device's image folders and opens the grid for the one tapped. When the view is
 * created, loadAlbums queries the MediaStore once and groups image paths by parent directory into
 * Album entries. These are kept in the albums field, which AlbumAdapter renders and
 * AlbumItemClickListener indexes by list position.
 */
package gs.business.common.imagepicker;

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

import gs.business.R;
import gs.business.utils.image.GSImageHelper;
import gs.business.view.GSBaseFragment;
import gs.business.view.widget.GSTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择相册的Fragment
 */
public class GSAlbumFragment extends GSBaseFragment {
    /**
     * Filled in onCreateView; adapter positions map one-to-one to indices here, and the click
     * listener relies on that.
     */
    ArrayList<Album> albums;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.gs_fragment_album, null);
        GSTitleView titleView = (GSTitleView) root.findViewById(R.id.titleview);
        titleView.setTitle(R.string.select_album);
        albums = loadAlbums();
        final ListView mAlbumLv = (ListView) root.findViewById(R.id.lv_album);
        mAlbumLv.setAdapter(new AlbumAdapter(getActivity(), albums));
        mAlbumLv.setOnItemClickListener(new AlbumItemClickListener(this));
        return root;
    }

    /**
     * Groups every external image by the directory part of its path, in first-seen order, except
     * that camera folders go to the front. For example, "/sdcard/DCIM/Camera/a.jpg" yields the
     * folder "/sdcard/DCIM/Camera", which ends with DCIM/Camera, so its album is inserted at index
     * 0 and titled with R.string.album. Any exception, including a null cursor, is swallowed, and
     * whatever was collected so far is returned, possibly an empty list.
     */
    private ArrayList<Album> loadAlbums() {
        ArrayList<Album> result = new ArrayList<Album>();
        Map<String, Album> folderMap = new HashMap<String, Album>();
        Cursor cursor = null;
        try {
            String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};


            cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int idxData = cursor.getColumnIndex(projection[0]);
            int idxAlbum = cursor.getColumnIndex(projection[1]);
            for (int i = 0, count = cursor.getCount(); i < count; i++) {
                cursor.moveToPosition(i);
                String path = cursor.getString(idxData);
                String folderDesc = cursor.getString(idxAlbum);
                // Keys on the full directory path rather than the bucket name, so two folders
                // sharing a display name stay separate albums.
                String folderPath = path.substring(0, path.lastIndexOf("/"));

                if (folderMap.containsKey(folderPath)) {
                    folderMap.get(folderPath).paths.add(path);
                } else {
                    Album folder = new Album();
                    folder.name = folderDesc;
                    folder.paths = new ArrayList<String>();
                    folder.paths.add(path);
                    // 相机目录排在最前
                    if (folderPath.endsWith("DCIM/Camera")) {
                        folder.name = getString(R.string.album);
                        // Each camera folder met is inserted at index 0, so if there are several,
                        // the last one met ends up first.
                        result.add(0, folder);
                    } else {
                        result.add(folder);
                    }
                    folderMap.put(folderPath, folder);

                }
            }

        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Shows each album's first image as its cover, along with its name and image count; rows are
     * recycled through an AlbumViewHolder kept in the view tag.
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
            AlbumViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.gs_layout_album_item, null);
                holder = new AlbumViewHolder();
                holder.cover = (ImageView) convertView.findViewById(R.id.album_cover);
                holder.nameView = (TextView) convertView.findViewById(R.id.album_name);
                holder.countView = (TextView) convertView.findViewById(R.id.album_count);
                convertView.setTag(holder);
            } else {
                holder = (AlbumViewHolder) convertView.getTag();
            }

            Album album = albums.get(position);
            // The count appears in parentheses, e.g. "(12)" for twelve paths.
            holder.countView.setText("(" + album.paths.size() + ")");
            holder.nameView.setText(album.name);
            if (album.paths.size() > 0) {
                GSImageHelper.displayImageWithOptions("file://" + album.paths.get(0), holder.cover,
                        GSImageHelper.plainDisplayOptions, null);
            } else {
                holder.cover.setImageBitmap(null);
            }

            return convertView;
        }

        class AlbumViewHolder {
            ImageView cover;
            TextView nameView;
            TextView countView;
        }

    }

    /**
     * One folder: name is the bucket display name or the camera label, and paths holds absolute
     * file paths in query order, with at least one in each Album built by loadAlbums.
     */
    class Album {
        String name;
        ArrayList<String> paths;

        private Album() {}
    }
}
