/*
 * Drives the image picker through real activities under Robolectric. A content provider registered
 * under the MediaStore authority supplies image rows whose files setUp writes as small PNGs. Tests
 * open the album list, tap an album and its images, and press the import control. Import finishes
 * asynchronously, so tests poll by idling the main looper until the picker activity finishes, then
 * read the KEY_URL list from its result intent. Further tests cover grid cell reuse, leaving the
 * picker mid-import, and shrinking a large photo.
 */
package gs.business.common.imagepicker;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import gs.business.R;
import gs.business.utils.GSContextHolder;
import gs.business.view.GSCommonActivity;
import gs.business.view.PageFixtureFragment;
import gs.business.view.widget.GSTitleView;
import gs.business.view.widget.dialog.GSProcessDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GSImagePickerTest {

    /** The device's image store: two photos in the camera folder, two in "Trips". */
    public static class MediaStoreFixture extends ContentProvider {
        /**
         * Rows that query returns, each a DATA path and a bucket name. The list is static so setUp
         * and tests can fill it before the picker queries.
         */
        static final List<String[]> rows = new ArrayList<String[]>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private File photo(File dir, String name) throws Exception {
        return photo(dir, name, 30, 20);
    }

    /**
     * Creates dir, writes a blank ARGB_8888 bitmap of width by height to dir/name as a PNG, and
     * returns the file.
     */
    private File photo(File dir, String name, int width, int height) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GSContextHolder.setContext(app);
        // ImageLoader is a singleton that stays initialised across tests, so it is set up only
        // once.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        }
        File root = app.getFilesDir();
        // Rows are rebuilt for each test: the "Trips" bucket gets two photos and the camera bucket
        // one.
        MediaStoreFixture.rows.clear();
        MediaStoreFixture.rows.add(new String[]{photo(new File(root, "Trips"), "kyoto.png").getPath(), "Trips"});
        MediaStoreFixture.rows.add(new String[]{photo(new File(root, "DCIM/Camera"), "a.png").getPath(), "Camera"});
        MediaStoreFixture.rows.add(new String[]{photo(new File(root, "Trips"), "lima.png").getPath(), "Trips"});
        Robolectric.setupContentProvider(MediaStoreFixture.class, MediaStore.AUTHORITY);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void albumThenImagesPickedAreImportedBackToTheCaller() throws Exception {
        Bundle args = new Bundle();
        args.putString("title", "comment");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The picker is opened from a page fragment inside GSCommonActivity, so its request for a
        // result is made through host.
        GSCommonActivity.start(caller, PageFixtureFragment.class, args);
        GSCommonActivity host = Robolectric.buildActivity(GSCommonActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        PageFixtureFragment page = (PageFixtureFragment) host.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);

        // Allows one image. The request is captured as an intent-for-result from host and started
        // as its own activity.
        GSImagePickerFragment.startAlbumPicker(page, 1);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        GSCommonActivity picker = Robolectric.buildActivity(GSCommonActivity.class, request.intent).setup().get();
        idle();

        ListView albums = (ListView) picker.findViewById(R.id.lv_album);
        // The list has two album rows. The first carries the label shown, and the second is the
        // "Trips" bucket.
        assertEquals(2, albums.getAdapter().getCount());
        assertEquals("相册", ((TextView) albums.getChildAt(0).findViewById(R.id.album_name)).getText().toString());
        assertEquals("Trips", ((TextView) albums.getChildAt(1).findViewById(R.id.album_name)).getText().toString());

        // Row 1 is the "Trips" album, whose two photos fill the grid.
        albums.performItemClick(albums.getChildAt(1), 1, 1);
        idle();
        GSImagePickerFragment grid = (GSImagePickerFragment) picker.getSupportFragmentManager()
                .findFragmentByTag(GSImagePickerFragment.class.getName());
        GridView images = (GridView) grid.getView().findViewById(R.id.image_grid_view);
        assertEquals(2, images.getAdapter().getCount());

        images.performItemClick(images.getChildAt(1), 1, 1);
        images.performItemClick(images.getChildAt(0), 0, 0);
        // Only position 1, tapped first, stays selected, because the limit refuses position 0.
        assertEquals("the limit of one keeps the second tap out", 1, grid.selectedPositions.size());
        assertEquals(View.VISIBLE, images.getChildAt(1).findViewById(R.id.checkview).getVisibility());

        GSTitleView title = (GSTitleView) grid.getView().findViewById(R.id.titleview);
        ((android.view.ViewGroup) title.getRightView()).getChildAt(1).performClick();
        // Polls up to 300 rounds of 10 ms, about three seconds. Each round idles the main looper
        // so the import's posted result can finish the activity.
        for (int i = 0; i < 300 && !picker.isFinishing(); i++) {
            idle();
            Thread.sleep(10);
        }

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<String> imported = shadowOf(picker).getResultIntent().getStringArrayListExtra("KEY_URL");
        assertEquals(1, imported.size());
        // The returned path is a file that exists on disk.
        assertTrue(new File(imported.get(0)).exists());
    }

    /** Opens the album page for up to max images, then the album in row album, and picks its first image. */
    private static ActivityController<GSCommonActivity> pickFirstImage(int max, int album) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("KEY_VALUE", max);
        GSCommonActivity.start(caller, GSAlbumFragment.class, args);
        ActivityController<GSCommonActivity> picker = Robolectric.buildActivity(GSCommonActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        idle();
        ListView albums = (ListView) picker.get().findViewById(R.id.lv_album);
        albums.performItemClick(albums.getChildAt(album), album, album);
        idle();
        GridView images = (GridView) pickerFragment(picker.get()).getView().findViewById(R.id.image_grid_view);
        // Taps position 0, so that image is selected when the controller is returned.
        images.performItemClick(images.getChildAt(0), 0, 0);
        return picker;
    }

    private static GSImagePickerFragment pickerFragment(GSCommonActivity picker) {
        return (GSImagePickerFragment) picker.getSupportFragmentManager().findFragmentByTag(GSImagePickerFragment.class.getName());
    }

    @Test
    public void aCellReusedForAnUnpickedImageLosesTheMark() throws Exception {
        GridView images = (GridView) pickerFragment(pickFirstImage(2, 1).get()).getView().findViewById(R.id.image_grid_view);

        // scrolling hands the picked image's cell to the other one
        View reused = images.getAdapter().getView(1, images.getChildAt(0), images);
        // Position 1 was never picked, so the reused cell must hide the mark it carried.
        assertEquals(View.GONE, reused.findViewById(R.id.checkview).getVisibility());
        // Handing the cell back to position 0 shows the mark again, so the mark follows the
        // position, not the view.
        assertEquals(View.VISIBLE, images.getAdapter().getView(0, reused, images).findViewById(R.id.checkview).getVisibility());
    }

    @Test
    public void leavingThePickerWhileItsImagesAreCompressedEndsTheImportQuietly() throws Exception {
        ActivityController<GSCommonActivity> picker = pickFirstImage(2, 1);
        GSImagePickerFragment grid = pickerFragment(picker.get());

        // the user leaves before the import's worker finishes compressing
        picker.pause().stop().destroy();
        // The import runs here on the test thread after destroy, as a late-finishing worker would.
        // It must end without setting a result.
        new ImportTask(new ImportButtonListener(grid), GSProcessDialog.newInstance("导入中...")).run();
        idle();

        // RESULT_CANCELED is an activity's default result code, so this shows the import set no
        // result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker.get()).getResultCode());
    }

    /**
     * Native graphics keep real pixel sizes through compress and decode, which the bounds check
     * below relies on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoLargerThanTheBoundsIsImportedShrunkToFit() throws Exception {
        MediaStoreFixture.rows.clear();
        MediaStoreFixture.rows.add(new String[]{photo(new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "Trips"), "wide.png", 1500, 1000).getPath(), "Trips"});
        // This photo is the only row in the store, so album row 0 is used.
        GSCommonActivity picker = pickFirstImage(1, 0).get();
        View grid = pickerFragment(picker).getView();
        GSTitleView title = (GSTitleView) grid.findViewById(R.id.titleview);
        ((android.view.ViewGroup) title.getRightView()).getChildAt(1).performClick();
        for (int i = 0; i < 300 && !picker.isFinishing(); i++) {
            idle();
            Thread.sleep(10);
        }

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the dimensions are decoded, not the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(shadowOf(picker).getResultIntent().getStringArrayListExtra("KEY_URL").get(0), bounds);
        // Scaling 1500x1000 by 1000/1500 gives 1000 by 666.67. The height check allows a delta of
        // 1, so 666 or 667 passes.
        assertEquals("1500x1000 fits 1000x1000 as 1000x666", 1000, bounds.outWidth);
        assertEquals(666, bounds.outHeight, 1);
    }
}
