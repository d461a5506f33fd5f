/*
 * Provides the image grid for one album plus the static entry points of the picker flow.
 * showSourceDialog offers camera or album; the album route starts GSAlbumFragment for
 * REQUEST_ALBUM, whose list then adds this fragment with one album's paths. Grid taps toggle
 * indices in selectedPositions. The title's right button compresses the chosen files off the UI
 * thread and finishes the activity with their paths under KEY_URL. The camera route instead sets
 * capturePath, which scanCapture consumes.
 */
package gs.business.common.imagepicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import ctrip.foundation.FoundationContextHolder;

import gs.business.R;
import gs.business.utils.image.GSImageHelper;
import gs.business.view.GSBaseFragment;
import gs.business.view.GSCommonActivity;
import gs.business.view.widget.GSTitleView;
import gs.business.view.widget.dialog.GSAlertDialog;

import java.io.File;
import java.util.ArrayList;

public class GSImagePickerFragment extends GSBaseFragment {
    public static final int REQUEST_CAMERA = 9999;
    public static final int REQUEST_ALBUM = 9998;
    /**
     * Static so the path is held between launching the camera and handling its result; it is
     * shared by CameraSheetListener and scanCapture.
     */
    public static String capturePath;

    int maxCount;
    ArrayList<String> urls;

    /**
     * Holds grid indices in tap order, with no duplicates, since tapping an index already present
     * removes it; ImportTask compresses in this order.
     */
    ArrayList<Integer> selectedPositions = new ArrayList<Integer>();

    public static void showSourceDialog(final android.support.v4.app.Fragment fragment, final int requestCodeAlbumFragment) {
        // Returns silently when there is no fragment or its activity is finishing, so no dialog is
        // shown over a closing window.
        if (fragment == null || fragment.getActivity().isFinishing()) {
            return;
        }
        ArrayList<GSAlertDialog.SheetItem> items = new ArrayList<GSAlertDialog.SheetItem>();
        // Item ids 1 and 2 line up with CameraSheetListener, which treats 1 as camera and anything
        // else as album.
        items.add(new GSAlertDialog.SheetItem(fragment.getString(R.string.camera_sheet), 1));
        items.add(new GSAlertDialog.SheetItem(fragment.getString(R.string.album_sheet), 2));

        GSAlertDialog dialog = new GSAlertDialog(fragment.getActivity());
        dialog.setItems(items, new CameraSheetListener(fragment, requestCodeAlbumFragment));
        dialog.show();
    }

    public static void startAlbumPicker(android.support.v4.app.Fragment fragment, int requestCodeAlbumFragment) {
        Bundle args = new Bundle();
        // The int is stored under KEY_VALUE, the key AlbumItemClickListener reads when it builds
        // the grid fragment's arguments.
        args.putInt("KEY_VALUE", requestCodeAlbumFragment);
        GSCommonActivity.startForResult(fragment, REQUEST_ALBUM, GSAlbumFragment.class, args);
    }

    /**
     * Call this after the camera returns. It asks the media scanner to index the photo, then
     * returns the path of the compressed copy from GSImageHelper. It returns an empty string when
     * capturePath is unset or the file is missing (with a toast), or when scanning or compression
     * throws. capturePath is cleared after any attempt on an existing file.
     */
    public static String scanCapture(Context ctx) {
        String path = "";
        File file = capturePath == null ? null : new File(capturePath);
        if (file != null && file.exists()) {
            try {
                Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                i.setData(uri);
                ctx.sendBroadcast(i);
                path = GSImageHelper.compressImageToFile(capturePath);
                capturePath = "";
            } catch (Throwable t) {
                t.printStackTrace();
                capturePath = "";
            }
        } else {
            Toast.makeText(FoundationContextHolder.context, "照相失败", Toast.LENGTH_SHORT).show();
        }
        return path;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.gs_fragment_imagepicker, null);
        GSTitleView titleView = (GSTitleView) root.findViewById(R.id.titleview);
        titleView.setTitle(R.string.select_image);
        titleView.setOnRightBtnClickListener(new ImportButtonListener(this));

        Bundle bundle = getArguments();
        if (bundle != null) {
            urls = bundle.getStringArrayList("KEY_URL");
            // Without arguments, urls stays null and maxCount stays 0; the adapter substitutes an
            // empty list.
            maxCount = bundle.getInt("KEY_VALUE");
        }
        GridView gridView = (GridView) root.findViewById(R.id.image_grid_view);
        gridView.setAdapter(new ImageGridAdapter(getActivity(), urls));

        gridView.setOnItemClickListener(new GridItemClickListener(this));
        return root;
    }

    private class ImageGridAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<String> urls;

        public ImageGridAdapter(Context context, ArrayList<String> urls) {
            this.context = context;
            this.urls = urls;
            if (urls == null) {
                this.urls = new ArrayList<String>();
            }

        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.gs_layout_image_grid_item, null);
                ImageView imgView = (ImageView) convertView.findViewById(R.id.imgview);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
                // Each cell is a third of the screen width minus 5, so a 1080-pixel-wide screen
                // gives 1080 / 3 - 5 = 355 pixels square. This is set only on inflation, and
                // recycled views keep the size.
                params.width = params.height = getResources().getDisplayMetrics().widthPixels / 3 - 5;
                imgView.setLayoutParams(params);

            }
            ImageView imgView = (ImageView) convertView.findViewById(R.id.imgview);
            GSImageHelper.displayImageWithOptions("file://" + urls.get(position), imgView, GSImageHelper.plainDisplayOptions, null);
            ImageView checkView = (ImageView) convertView.findViewById(R.id.checkview);
            // The check mark is re-derived from selectedPositions on every bind, because a
            // recycled cell may still show another position's state.
            checkView.setVisibility(selectedPositions.contains(position) ? View.VISIBLE : View.GONE);

            return convertView;
        }


    }


}
