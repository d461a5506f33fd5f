/*
 * Helpers the note tests share: writing small PNG pictures into a directory, the app-wide setup
 * the screens rely on, opening a story editor that already holds two picked pictures, laying out
 * the editor's list, and answering media store queries from in-memory tables. editorWithTwoPhotos
 * builds on twoPicked, which builds on picture. The test classes call startApp in setUp, before
 * any screen is opened. MediaStoreProvider keeps its tables in a static map, so install clears
 * tables left by an earlier test, and table registers a table before the screen under test queries
 * it.
 */
package com.ctrip.gs.note;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ctrip.gs.note.features.imagechoose.model.ImageInfo;
import com.ctrip.gs.note.features.imagechoose.model.MediaModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Test media: small pictures the tests write to the device's storage, as a camera would.
 */
public final class MediaTestSupport {

    /**
     * No instances: every member is static.
     */
    private MediaTestSupport() {
    }

    /**
     * Creates the directory if it is missing and overwrites any file of the same name. The picture
     * is 16 by 12 pixels in one colour, so pictures of different colours have different contents.
     */
    public static File picture(File dir, String name, int color) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * What GSApplication.onCreate sets up that these screens use: the context holders, the image
     * loader and the bus routes.
     */
    public static void startApp(android.app.Application app) {
        ctrip.foundation.FoundationContextHolder.setContext(app);
        gs.business.utils.GSContextHolder.setContext(app);
        // The image loader is a process-wide singleton that an earlier test may already have set
        // up, so it is initialised only when it has not been.
        if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
                    com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(app));
        }
        // Registers the bus routes, including the one NoteDetailRouteTest.openNote calls.
        gs.business.common.bus.BusinessBusManager.init();
    }

    /**
     * An editor (new photo story) holding the two picked pictures, copied into the story cache.
     */
    public static org.robolectric.android.controller.ActivityController<GSStoryActivity> editorWithTwoPhotos(android.app.Application app) throws Exception {
        // The editor is launched from a plain host activity with an empty picture list, so the
        // editor's own intent is the host's next started activity.
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        GSStoryActivity.goToStoryActivity(host, new ArrayList<ImageInfo>());
        org.robolectric.android.controller.ActivityController<GSStoryActivity> controller = org.robolectric.Robolectric
                .buildActivity(GSStoryActivity.class, org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()).setup();
        final GSStoryActivity activity = controller.get();
        android.content.Intent picked = new android.content.Intent();
        android.os.Bundle extras = new android.os.Bundle();
        extras.putSerializable("MEDIA_SELECT_LIST_CONTENT", twoPicked(new File(app.getExternalFilesDir(null), "DCIM")));
        picked.putExtras(extras);
        // Once set up, the editor itself starts the picker. Answering that request with RESULT_OK
        // and the two pictures under MEDIA_SELECT_LIST_CONTENT plays the part of the picker's
        // reply.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK, picked);
        // Waits on the main looper until the second image node reports a cached URL, so callers
        // get an editor whose copying has reached that picture.
        stubs.content.ContentServerSetup.awaitMain(() -> com.ctrip.gs.note.writestory.models.StoryEditModel
                .getImageNodeList(activity.adapter.getModels()).get(1).getCachedUrl() != null);
        return controller;
    }

    /** Lays the editor's list out, so its rows exist as views. */
    public static android.support.v7.widget.RecyclerView layOut(GSStoryActivity activity) {
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) activity.findViewById(R.id.recycler_view);
        // Exact specs of 480 by 4000 pixels give the list room to bind many rows at once, so
        // findViewHolderForAdapterPosition can find them after this call.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /**
     * The device's media store in a test: a provider under MediaStore's authority answering the
     * picture and video queries with the rows a test put in.
     */
    public static class MediaStoreProvider extends android.content.ContentProvider {
        /**
         * Keyed by the URI's string form. Being static, the map is shared by every provider
         * instance and lasts across tests until install clears it.
         */
        public static final java.util.Map<String, android.database.MatrixCursor> rows = new java.util.HashMap<>();

        public static void install() {
            rows.clear();
            // Registers the provider under the "media" authority, which MediaStore's content URIs
            // use, so resolver queries for those URIs reach query.
            MediaStoreProvider provider = org.robolectric.Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        }

        public static android.database.MatrixCursor table(android.net.Uri uri, String... columns) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            rows.put(uri.toString(), cursor);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // A URI with no registered table gets null rather than an empty cursor.
            android.database.MatrixCursor table = rows.get(uri.toString());
            if (table == null) {
                return null;
            }
            // Each query returns a fresh copy, so a caller that moves or closes its cursor leaves
            // the stored table intact for later queries. Values are copied as strings: an id
            // stored as 1 comes back as "1".
            android.database.MatrixCursor copy = new android.database.MatrixCursor(table.getColumnNames());
            // Starting at -1 rewinds the stored table, which the previous copy left past its last
            // row.
            for (table.moveToPosition(-1); table.moveToNext(); ) {
                Object[] row = new Object[table.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = table.getString(i);
                }
                copy.addRow(row);
            }
            return copy;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Two picked pictures, as the picker returns them (MEDIA_SELECT_LIST_CONTENT). */
    public static ArrayList<MediaModel> twoPicked(File dir) throws Exception {
        ArrayList<MediaModel> list = new ArrayList<>();
        // The first picture is red and the second blue, so the two files differ. Both get the same
        // latitude and longitude strings and are marked checked, the way picked entries are.
        for (int i = 0; i < 2; i++) {
            ImageInfo info = ImageInfo.buildOneImage(picture(dir, "IMG_" + i + ".png", i == 0 ? Color.RED : Color.BLUE).getAbsolutePath());
            info.lat = "39.9";
            info.lon = "116.4";
            MediaModel model = new MediaModel(info);
            model.checked = true;
            list.add(model);
        }
        return list;
    }
}
