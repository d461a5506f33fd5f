package gs.business.common.imageviewer;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.google.vr.sdk.widgets.pano.VrPanoramaEventListener;
import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.google.vr.sdk.widgets.pano.VrPanoramaView.Options;
import com.nostra13.universalimageloader.core.ImageLoader;

import gs.business.R;
import gs.business.utils.GSNetworkUtil;
import gs.business.view.GSBaseActivity;
import gs.business.view.widget.dialog.GSDialogWithTwoBtn;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one panorama from the Intent's data URI. It loads right away only on Wi-Fi; otherwise it
 * first asks through a two-button dialog.
 */
public class VrPanoramaActivity extends GSBaseActivity implements View.OnClickListener {
    private VrPanoramaView panoView;

    private ImageLoadTask loadTask;
    /**
     * Whether the Panorama Widget is successfully loaded.
     */
    public boolean loaded = false;

    /**
     * Tracks the file to be loaded across the lifetime of this app.
     **/
    private Uri imageUri;

    /**
     * Configuration information for the panorama.
     **/
    private Options options = new Options();

    /**
     * The type of VR Pano to load.
     **/
    public static final int TYPE_MONO = 0;
    public static final int TYPE_STEREO = 1;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.vr_panorama_layout);
        panoView = (VrPanoramaView) this.findViewById(R.id.pano_view);
        panoView.setInfoButtonEnabled(false);

        findViewById(R.id.vr_panorama_back_btn).setOnClickListener(this);

        // Set the Widget's event listener for load changes.
        panoView.setEventListener(new PanoramaEventListener());

        // Any type other than "WIFI" leaves the view empty until NetworkTipDialogListener acts.
        if (GSNetworkUtil.getNetworkType().equals("WIFI")){//如果处于WIFI网络下
            loadFromIntent(getIntent());
        }else {//处于其他网络
            GSDialogWithTwoBtn.newInstance("您正在使用非wifi网络，播放将产生流量费用", "继续播放", "赶紧退出", new NetworkTipDialogListener(this)).showDialog(this, "NetworkTipDialog");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent keeps getIntent pointing at the newest Intent. A new Intent reloads without
        // the network check.
        setIntent(intent);
        loadFromIntent(intent);
    }

    /**
     * 加载全景图片
     */
    final void loadFromIntent(Intent intent) {
        imageUri = intent.getData();
        // With no "type" extra, the input is stereo over-under. When present, 0 means mono and any
        // other value means stereo.
        if (!intent.hasExtra("type")) {
            options.inputType = Options.TYPE_STEREO_OVER_UNDER;
        } else {
            options.inputType =
                    intent.getIntExtra("type", TYPE_MONO) == TYPE_MONO
                            ? Options.TYPE_MONO
                            : Options.TYPE_STEREO_OVER_UNDER;
        }

        // Load the bitmap in a background thread to avoid blocking the UI thread.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new ImageLoadTask();
        loadTask.execute(Pair.create(imageUri, options));
    }

    @Override
    public void onPause() {
        panoView.pauseRendering();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume the 3D rendering.
        panoView.resumeRendering();
    }

    @Override
    protected void onDestroy() {
        // Destroy the widget and free memory.
        panoView.shutdown();
        if(loadTask != null){
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * An {@link AsyncTask} to load the panoramic image. Loading is done in the background to avoid
     * blocking the UI thread.
     */
    private class ImageLoadTask extends AsyncTask<Pair<Uri, Options>, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Pair<Uri, Options>... fileInformation) {
            InputStream istr = null;
            Bitmap bitmap = null;
            Options options;
            // A missing URI falls back to the bundled asset, always read as stereo over-under.
            if (fileInformation == null || fileInformation.length < 1
                    || fileInformation[0] == null || fileInformation[0].first == null) {
                AssetManager assetManager = getAssets();
                try {
                    istr = assetManager.open("vr_image_test.jpg");
                    options = new Options();
                    options.inputType = Options.TYPE_STEREO_OVER_UNDER;
                } catch (IOException e) {
                    return false;
                }
            } else {
                try {
                    // Only the exact schemes "http" and "https" go through ImageLoader; any other
                    // scheme is opened as a local file path. Any exception here, including a URI
                    // with no scheme, ends the task with false.
                    if (fileInformation[0].first.getScheme().equals("http")
                            || fileInformation[0].first.getScheme().equals("https")) {
                        bitmap = ImageLoader.getInstance().loadImageSync(fileInformation[0].first.toString());
                    } else {
                        istr = new FileInputStream(new File(fileInformation[0].first.getPath()));
                    }
                    options = fileInformation[0].second;
                } catch (Exception e) {
                    return false;
                }
            }
            // Local files and the bundled asset are decoded from their stream
            if (istr != null) {
                bitmap = BitmapFactory.decodeStream(istr);
            }
            // true only means an image was handed over. Whether the widget accepted it is reported
            // through PanoramaEventListener.
            panoView.loadImageFromBitmap(bitmap, options);
            if (istr != null) {
                try {
                    istr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    /**
     * Listen to the important events from widget.
     */
    private class PanoramaEventListener extends VrPanoramaEventListener {
        /**
         * Called when the image has been loaded.
         */
        @Override
        public void onLoadSuccess() {
            // loaded reflects only the latest widget event, so a failed reload clears it.
            loaded = true;
        }

        /**
         * Called when loading the image fails.
         */
        @Override
        public void onLoadError(String errorMessage) {
            loaded = false;
            GSDialogWithTwoBtn.newInstance("全景图片加载失败", "重试", "退出",
                    new VrPanoramaDialogListener(VrPanoramaActivity.this)).showDialog(VrPanoramaActivity.this, "VrPanoramaLoadError");

        }
    }

    @Override
    public void onClick(View view) {
        // The back button is the only view given this listener.
        finish();
    }
}
