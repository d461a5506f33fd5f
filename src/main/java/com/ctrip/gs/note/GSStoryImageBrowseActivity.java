/*
 * Displays one story image and returns an action to the editor. A launcher passes the ImageInfo
 * under IMAGE_URL and its index under POSITION, and onCreate reads both before loading the image
 * and binding one listener per action. The replace action goes through SingleSelectImageActivity:
 * onActivityResult wraps the pick with the stored position and finishes, so the editor can swap
 * the image at that index.
 */
package com.ctrip.gs.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ctrip.gs.note.features.imagechoose.SingleSelectImageActivity;
import com.ctrip.gs.note.features.imagechoose.model.ImageInfo;
import com.ctrip.gs.note.media.ImagePathHelper;

import gs.business.utils.image.AsyncImageLoaderHelper;
import gs.business.utils.image.ImageLoaderHelper;
import gs.business.view.GSBaseActivity;

import java.util.ArrayList;

/**
 * Shows one story image with back, cover and replace actions. The result goes back under
 * REQUEST_CODE with RESULT_TYPE and POSITION.
 */
public class GSStoryImageBrowseActivity extends GSBaseActivity {
    /**
     * Must match the request code GSStoryActivity.onActivityResult checks. The editor switches
     * only on the three RESULT_TYPE values below.
     */
    public static final int REQUEST_CODE = 37636;

    public static final String POSITION = "POSITION";
    public static final String RESULT_TYPE = "RESULT_TYPE";
    public static final String IMAGE_URL = "IMAGE_URL";

    public static final int RESULT_TYPE_NONE = 4609;
    public static final int RESULT_TYPE_REPLACE = 4610;
    public static final int RESULT_TYPE_COVER = 4611;

    private View deleteView;
    private ImageView imageView;
    private View setAsPaperView;
    private View exchangeView;

    private ImageInfo imageInfo;
    /**
     * Stays -1 only when no extras are passed. If extras are present but POSITION is missing,
     * getInt gives 0.
     */
    int position = -1;

    /**
     * Launches without extras, so imageInfo stays null, no image is loaded and no result is
     * expected.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GSStoryImageBrowseActivity.class));
    }

    public static void startForResult(Activity activity, ImageInfo info, int position) {
        Intent intent = new Intent(activity, GSStoryImageBrowseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(GSStoryImageBrowseActivity.IMAGE_URL, info);
        bundle.putInt(GSStoryImageBrowseActivity.POSITION, position);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, GSStoryImageBrowseActivity.REQUEST_CODE);
    }

    /**
     * Wraps a bare path in a new ImageInfo so both result launchers give onCreate the same extra.
     */
    public static void startForResultWithPath(Activity activity, String path, int position) {
        Intent intent = new Intent(activity, GSStoryImageBrowseActivity.class);
        Bundle bundle = new Bundle();
        ImageInfo info = new ImageInfo();
        info.imgPath = path;
        bundle.putSerializable(GSStoryImageBrowseActivity.IMAGE_URL, info);
        bundle.putInt(GSStoryImageBrowseActivity.POSITION, position);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, GSStoryImageBrowseActivity.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            // A pick from SingleSelectImageActivity forwards the whole list under IMAGE_URL as a replace result;
            // the editor uses its first element. The screen finishes at once to deliver it.
            if (requestCode == SingleSelectImageActivity.REQUEST_CODE && intent.hasExtra("KEY_LIST")) {
                final ArrayList<ImageInfo> imageInfoArrayList = (ArrayList<ImageInfo>) intent.getExtras().getSerializable("KEY_LIST");
                Bundle bundle = new Bundle();
                bundle.putInt(RESULT_TYPE, RESULT_TYPE_REPLACE);
                bundle.putInt(POSITION, position);
                bundle.putSerializable(IMAGE_URL, imageInfoArrayList);
                Intent intent1 = new Intent();
                intent1.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent1);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before bindListeners, which uses imageInfo.
        if (getIntent().getExtras() != null) {
            imageInfo = (ImageInfo) getIntent().getExtras().getSerializable(IMAGE_URL);
            position = getIntent().getExtras().getInt(POSITION);
        }
        PageCode = "gs_travelnotesphotoedit";
        setContentView(R.layout.story_photo_edit_layout);
        deleteView = findViewById(R.id.delete);
        imageView = (ImageView) findViewById(R.id.image_to_display);
        setAsPaperView = findViewById(R.id.set_as_paper);
        exchangeView = findViewById(R.id.exchange);
        bindListeners();
    }

    private void bindListeners() {
        // The image is loaded only when an ImageInfo was passed, with its path formatted by
        // ImagePathHelper first.
        if (imageInfo != null) {
            ImageLoaderHelper.displayImage(ImagePathHelper.formatPath(imageInfo.imgPath), imageView, AsyncImageLoaderHelper.memoryOffOptions(), new CenterInsideImageLoadingListener(this));
        }
        // Each action view gets its own listener, which holds this activity.
        deleteView.setOnClickListener(new BrowseBackClickListener(this));
        setAsPaperView.setOnClickListener(new PhotoCoverClickListener(this));
        exchangeView.setOnClickListener(new ChangeImageClickListener(this));
    }
}
