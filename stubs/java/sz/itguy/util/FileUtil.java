package sz.itguy.util;

import android.os.Environment;

import java.io.File;

/**
 * Stand-in for the sz.itguy utilities (a GitHub project, not a Maven artifact): external storage
 * state and file deletion.
 */
public final class FileUtil {
    private FileUtil() {
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Deletes the file at path; false when there was none or it could not be deleted. */
    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
