/*
 * Opens VrPanoramaActivity through an intent whose data is the panorama address and whose optional
 * "type" extra selects mono display. setUp writes a 40 by 20 PNG into the cache directory. Helpers
 * fake the active network type, build the intent, poll the activity's loaded flag, and search the
 * view tree for the displayed bitmap. On a mobile network a NetworkTipDialog must be confirmed
 * before anything is shown. On wifi loading starts at once, and with no type only the top half of
 * the image is shown. The last case swaps the image loader's downloader so that an https address
 * is served from the same file.
 */
package gs.business.common.imageviewer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import gs.business.R;
import gs.business.utils.GSContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VrPanoramaActivityTest {

    /**
     * Rewritten before every test; its 40 by 20 size is what the shown-bitmap assertions compare
     * against.
     */
    private File panorama;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GSContextHolder.setContext(app);
        panorama = new File(app.getCacheDir(), "pano.png");
        // PNG is lossless, so the decoded image keeps exactly 40 by 20 pixels. The stream is
        // closed before any test reads the file.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(panorama);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * Replaces the ConnectivityManager's active network with a connected one of the given type.
     * Every test calls it before building the activity.
     */
    private void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * When type is null the extra is left out entirely rather than given a default; the wifi test
     * relies on that absence.
     */
    private Intent link(Uri data, Integer type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VrPanoramaActivity.class);
        intent.setData(data);
        if (type != null) {
            intent.putExtra("type", type);
        }
        return intent;
    }

    /**
     * Runs up to 300 rounds of idling and a 10 ms sleep, about three seconds, until loaded reaches
     * the wanted value. The sleep gives background decoding time to finish, and the final idle
     * runs whatever the last load posted. It does not fail on timeout; the caller's assertions do.
     */
    private static void waitFor(VrPanoramaActivity activity, boolean loaded) throws InterruptedException {
        for (int i = 0; i < 300 && activity.loaded != loaded; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first ImageView holding a BitmapDrawable, or null when
     * none does. The null case is used to show that nothing is displayed before the dialog is
     * confirmed.
     */
    private static Bitmap shownBitmap(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Bitmap found = shownBitmap(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Fails with the tag in the message when no fragment is registered under it; otherwise returns
     * the fragment's view.
     */
    private static View dialogView(VrPanoramaActivity activity, String tag) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " shown", dialog);
        return dialog.getView();
    }

    @Test
    public void onMobileNetworkAsksFirstThenShowsThePanorama() throws Exception {
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        VrPanoramaActivity activity = Robolectric.buildActivity(VrPanoramaActivity.class,
                link(Uri.fromFile(panorama), VrPanoramaActivity.TYPE_MONO)).setup().get();
        // Idling commits the dialog fragment transaction so the lookup by tag can find it.
        shadowOf(Looper.getMainLooper()).idle();

        View dialog = dialogView(activity, "NetworkTipDialog");
        assertEquals("您正在使用非wifi网络，播放将产生流量费用",
                ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
        assertNull(shownBitmap(activity.findViewById(R.id.pano_view)));

        // The right-hand button is the confirm action; loading only begins after it.
        dialog.findViewById(R.id.right_btn).performClick();
        waitFor(activity, true);

        assertTrue(activity.loaded);
        Bitmap shown = shownBitmap(activity.findViewById(R.id.pano_view));
        // With TYPE_MONO the whole 40 by 20 file is shown.
        assertEquals(40, shown.getWidth());
        assertEquals(20, shown.getHeight());

        activity.findViewById(R.id.vr_panorama_back_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onWifiLoadsAtOnceAndWithoutTypeShowsTheTopHalfOfAStereoImage() throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        VrPanoramaActivity activity = Robolectric.buildActivity(VrPanoramaActivity.class,
                link(Uri.fromFile(panorama), null)).setup().get();
        waitFor(activity, true);

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("NetworkTipDialog"));
        Bitmap shown = shownBitmap(activity.findViewById(R.id.pano_view));
        assertEquals(40, shown.getWidth());
        // Height 10 is half of 20: without a type the image is treated as two halves stacked
        // vertically, and only the upper one is displayed.
        assertEquals(10, shown.getHeight());
        // its full-screen and VR buttons say what they do in the app's words
        List<String> texts = com.android.ctrip.gs.ui.ScreenTestSupport.texts(activity.findViewById(R.id.pano_view));
        assertTrue(texts.toString(), texts.contains("全屏") && texts.contains("VR眼镜"));
    }

    @Test
    public void aSecureWebAddressIsDownloadedAndShown() throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        Application app = RuntimeEnvironment.getApplication();
        // Any earlier loader is destroyed because the singleton keeps the configuration from its
        // first init, and this case needs its own downloader.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        // the web answers every address with the panorama file
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(app)
                .imageDownloader(new BaseImageDownloader(app) {
                    @Override
                    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws java.io.IOException {
                        return new FileInputStream(panorama);
                    }
                }).build());
        try {
            VrPanoramaActivity activity = Robolectric.buildActivity(VrPanoramaActivity.class,
                    link(Uri.parse("https://img.example.com/pano.png"), VrPanoramaActivity.TYPE_MONO)).setup().get();
            waitFor(activity, true);

            assertTrue(activity.loaded);
            assertEquals(40, shownBitmap(activity.findViewById(R.id.pano_view)).getWidth());
        } finally {
            // Destroyed in finally so later tests do not inherit the file-serving downloader.
            ImageLoader.getInstance().destroy();
        }
    }
}
