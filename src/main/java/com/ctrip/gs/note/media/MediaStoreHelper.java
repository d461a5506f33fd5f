/*
 * Reads the device's image catalog through the MediaStore content provider and shapes it for the
 * image picker. In the main path, getAlbums queries all external images sorted by bucket name.
 * groupImagesByFolder then turns the rows into per-folder lists and attaches the thumbnail paths
 * that loadThumbnailPaths found. getAlbums finally turns each list into an album, reversing its
 * images and placing the camera folder first. The other static methods are independent lookups of
 * thumbnails, thumbnail paths and a flat image list, plus small string helpers.
 */
package com.ctrip.gs.note.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.ctrip.gs.note.features.imagechoose.model.AlbumInfo;
import com.ctrip.gs.note.features.imagechoose.model.ImageInfo;

import ctrip.foundation.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class MediaStoreHelper {

    /**
     * Returns an empty list, never null, when the query throws or yields no cursor. Camera albums
     * go to the front; the rest follow in HashMap iteration order, not the bucket-name order of
     * the query.
     */
    public static LinkedList<AlbumInfo> getAlbums(Context ctx) {
        LinkedList<AlbumInfo> albums = new LinkedList<AlbumInfo>();
        Cursor imagesCursor;
        try {
            ContentResolver resolver = ctx.getContentResolver();
            // The null projection fetches all columns, which grouping needs for id, path, bucket
            // name, date added and orientation.
            imagesCursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

            if (imagesCursor == null) {
                return albums;
            }
        } catch (Exception e) {
            return albums;
        }
        // The cursor is closed only after grouping has read every row.
        HashMap<String, LinkedList<ImageInfo>> map = groupImagesByFolder(ctx, imagesCursor);
        imagesCursor.close();
        for (Map.Entry<String, LinkedList<ImageInfo>> entry : map.entrySet()) {
            LinkedList<ImageInfo> imgList = entry.getValue();
            if (imgList != null && imgList.size() > 0) {
                AlbumInfo info = new AlbumInfo();
                info.imgName = entry.getKey();
                // Keeps the text after the last slash of the key "folderPath/bucketName"; for
                // "/sdcard/DCIM/Camera/Camera" that leaves "Camera", the bucket name.
                info.imgName = info.imgName
                        .substring(info.imgName.lastIndexOf("/") + 1);
                // The album's id and folder path come from the first row read for that folder.
                info.id = imgList.get(0).id;
                info.imgFolderPath = imgList.get(0).imgFolderPath;
                ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();

                // Copies back to front, so the last row read for the folder becomes the album's
                // first image.
                for (int i = imgList.size() - 1; i >= 0; i--) {
                    images.add(imgList.get(i));
                }

                info.images = images;
                // The camera folder is listed first under its own title
                if (info.imgFolderPath.endsWith("DCIM/Camera")) {
                    // Matches any folder path ending in DCIM/Camera, such as
                    // "/sdcard/DCIM/Camera"; each match replaces the bucket name with the fixed
                    // title.
                    info.imgName = "相册";
                    albums.addFirst(info);
                } else {
                    albums.addLast(info);
                }
            }
        }

        return albums;
    }

    /**
     * Walks the cursor from its first row and keeps cursor order within each list. Images are
     * grouped under a key made of the parent directory plus the bucket display name. The caller
     * still owns the cursor and must close it. An empty cursor gives an empty map, and any
     * exception stops the walk but returns what was grouped so far.
     */
    public static HashMap<String, LinkedList<ImageInfo>> groupImagesByFolder(Context context,
            Cursor imagesCursor) {
        HashMap<String, LinkedList<ImageInfo>> imgMap = new HashMap<String, LinkedList<ImageInfo>>();

        // Thumbnail paths are loaded once up front, so each row needs a map lookup instead of its
        // own query.
        HashMap<Integer, String> thumbnailList = loadThumbnailPaths(context);

        try {
            if (imagesCursor.moveToFirst()) {
                int columnIdIndex = imagesCursor.getColumnIndex(MediaStore.Images.Media._ID);
                int columnPathIndex = imagesCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int columnFolderIndex = imagesCursor
                        .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

                int columnDateIndex = imagesCursor
                        .getColumnIndex(MediaStore.Images.Media.DATE_ADDED);

                // Index of the orientation column, stored on each ImageInfo as its rotation.
                int rotate = imagesCursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION);
                do {
                    int id = imagesCursor.getInt(columnIdIndex);
                    String path = imagesCursor.getString(columnPathIndex);
                    String folderPath = imagesCursor.getString(columnFolderIndex);
                    String createDate = imagesCursor.getString(columnDateIndex);
                    int rotation = imagesCursor.getInt(rotate);
                    File imageFile = new File(path);
                    // Skip images that are missing or empty on disk
                    if (!imageFile.exists() || imageFile.length() == 0) {
                        // In a do-while, continue jumps to the moveToNext condition, so a skipped
                        // row still advances the cursor.
                        continue;
                    }
                    // Parent directory of the file, e.g. "/sdcard/DCIM/Camera" from
                    // "/sdcard/DCIM/Camera/a.jpg". For a path with no slash, lastIndexOf returns
                    // -1 and substring throws, which ends the walk through the catch.
                    String folderName = path.substring(0, path.lastIndexOf("/"));

                    // For a known bucket, the list is removed, appended to and put back under the
                    // same key; the net effect is an append to the same list object.
                    if (imgMap.containsKey(buildBucketKey(folderName, folderPath))) {
                        LinkedList<ImageInfo> lList = imgMap.remove(buildBucketKey(folderName,
                                folderPath));
                        ImageInfo info = new ImageInfo();
                        info.id = id;
                        info.imgFolderPath = folderName;
                        info.imgPath = path;
                        info.createTime = createDate;
                        info.rotate = rotation;
                        // thumbPath keeps its default when no existing thumbnail file was found
                        // for this id.
                        if (thumbnailList.containsKey(id)) {
                            info.thumbPath = thumbnailList.get(id);
                        }
                        lList.add(info);
                        imgMap.put(buildBucketKey(folderName, folderPath), lList);
                    } else {
                        // The first image of a bucket starts a new list.
                        LinkedList<ImageInfo> lList = new LinkedList<ImageInfo>();
                        ImageInfo info = new ImageInfo();
                        info.id = id;
                        info.imgFolderPath = folderName;
                        info.imgPath = path;
                        info.createTime = createDate;
                        info.rotate = rotation;
                        if (thumbnailList.containsKey(id)) {
                            info.thumbPath = thumbnailList.get(id);
                        }
                        lList.add(info);
                        imgMap.put(buildBucketKey(folderName, folderPath), lList);
                    }

                } while (imagesCursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imgMap;
    }

    /**
     * Joins directory and bucket name, so folders sharing a display name stay separate;
     * "/sdcard/DCIM/Camera" and "Camera" give "/sdcard/DCIM/Camera/Camera".
     */
    private static String buildBucketKey(String path, String name) {
        return path + "/" + name;
    }

    /**
     * Parses the text before the first '&' as an int, so "42&x" and "42" both give 42. A head that
     * is empty or not numeric, such as in "&x" or "ab", prints the error and returns -1.
     */
    public static int parseLeadingId(String id) {
        String trimmed = id.split("&")[0];
        int result = -1;
        try {
            result = Integer.valueOf(trimmed);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Asks MediaStore for the micro-size thumbnail of the image with this id, using default decode
     * options.
     */
    public static Bitmap getThumbnail(Context context, int id) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        ContentResolver cr = context.getContentResolver();
        Bitmap thumb = MediaStore.Images.Thumbnails.getThumbnail(cr, id,
                MediaStore.Images.Thumbnails.MICRO_KIND, opts);
        return thumb;
    }

    /**
     * Returns the text after the last slash, e.g. "a/b/c.jpg" gives "c.jpg". A path with no slash
     * comes back whole, since lastIndexOf gives -1.
     */
    public static String getFileName(String path) {
        String filename = StringUtil.emptyOrNull(path) ? null : path.substring(path
                .lastIndexOf("/") + 1);
        return filename;
    }

    /**
     * Does the same micro-size lookup as getThumbnail, but decodes with the caller's options, e.g.
     * to sample down or change the bitmap config.
     */
    public static Bitmap getThumbnailWithOptions(Context context, int id,
            BitmapFactory.Options opts) {
        ContentResolver cr = context.getContentResolver();
        Bitmap thumb = MediaStore.Images.Thumbnails.getThumbnail(cr, id,
                MediaStore.Images.Thumbnails.MICRO_KIND, opts);
        return thumb;
    }

    // Maps image ids to the paths of their existing thumbnail files
    private static HashMap<Integer, String> loadThumbnailPaths(Context ctx) {
        HashMap<Integer, String> thumbnailList = new HashMap<Integer, String>();
        try {
            // A null context yields an empty map without any query.
            if (ctx != null) {
                String[] thumbColumns = { MediaStore.Images.Thumbnails._ID,
                        MediaStore.Images.Thumbnails.IMAGE_ID,
                        MediaStore.Images.Thumbnails.DATA };
                Cursor thumbnailCursor = null;
                try {
                    // If the query returns null, moveToFirst throws; the catch prints it and the
                    // map stays empty.
                    thumbnailCursor = ctx.getContentResolver().query(
                            MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, null,
                            null, null);
                    if (thumbnailCursor.moveToFirst()) {
                        int thumbnailImageIdColumn = thumbnailCursor
                                .getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
                        int thumbnailPathColumn = thumbnailCursor
                                .getColumnIndex(MediaStore.Images.Thumbnails.DATA);
                        do {
                            int thumbnailImageId = thumbnailCursor.getInt(thumbnailImageIdColumn);
                            String thumbnailPath = thumbnailCursor.getString(thumbnailPathColumn);
                            File imageFile = new File(thumbnailPath);
                            // Rows whose thumbnail file is gone are skipped. A later row for the
                            // same image id overwrites an earlier one in the map.
                            if (!imageFile.exists()
                                    || StringUtil.emptyOrNull(thumbnailPath)) {
                                continue;
                            }
                            thumbnailList.put(thumbnailImageId, thumbnailPath);
                        } while (thumbnailCursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on both the normal and the failing path, so the cursor is closed either
                    // way.
                    if (thumbnailCursor != null) {
                        thumbnailCursor.close();
                    }

                }
            }
            return thumbnailList;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns null for a null context, a null cursor or no matching rows. If a row exists but
     * reading it fails, it returns an empty string. Otherwise it returns the DATA path of the
     * first matching thumbnail row.
     */
    public static String getThumbnailPath(Context context, int id) {
        String thumbnailPath = null;
        if (null == context) {
            return thumbnailPath;
        }
        String[] thumbColumns = { MediaStore.Images.Thumbnails._ID,
                MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA };
        // The id is concatenated into the selection inside quotes; id 42 gives "image_id = '42'".
        String selection = MediaStore.Images.Thumbnails.IMAGE_ID + " = '" + id + "'";
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns,
                selection, null, null);
        if (cursor != null && cursor.getCount() != 0) {
            thumbnailPath = "";
            try {
                if (cursor.moveToFirst()) {
                    thumbnailPath = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Thumbnails.DATA));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (cursor != null) {
            cursor.close();
        }

        return thumbnailPath;

    }

    /**
     * Finds an image whose display name equals filename and returns its mini-size thumbnail,
     * decoded as ARGB_8888 without dithering, or null when no image matches. The name is bound as
     * a selection argument rather than concatenated into the selection.
     */
    public static Bitmap getThumbnailByName(Context context, String filename) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDither = false;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = null;
        String selection = MediaStore.Images.Media.DISPLAY_NAME + " = ?";
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID }, selection,
                new String[] { String.valueOf(filename) }, null);
        if (cursor != null && cursor.getCount() != 0) {
            // Only the first match is used when several images share the name, and the cursor is
            // closed before the thumbnail request.
            cursor.moveToFirst();
            String _id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            cursor.close();
            if (_id != null) {
                long id = Long.parseLong(_id);
                bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), id,
                        MediaStore.Images.Thumbnails.MINI_KIND, opts);
            }
        } else if (cursor != null) {
            cursor.close();
        }

        return bitmap;
    }

    /**
     * Returns every external image as a flat list, most recently modified first, with no
     * file-existence filter and no thumbnail paths. Any failure, including a null cursor, is
     * printed and leaves the images read so far.
     */
    public static ArrayList<ImageInfo> listAllImages(Context ctx) {
        ArrayList<ImageInfo> retList = new ArrayList<ImageInfo>();
        try {
            ContentResolver cr = ctx.getContentResolver();

            Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
                    "date_modified desc");

            ImageInfo bean;

            // moveToNext from the position before the first row visits every row, so no
            // moveToFirst is needed.
            while (cursor.moveToNext()) {
                bean = new ImageInfo();

                bean.imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                bean.imgName = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                bean.createTime = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                bean.id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                bean.lat = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.LATITUDE));
                bean.lon = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.LONGITUDE));

                retList.add(bean);
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return retList;
    }
}
