/*
 * Screen for editing the signed-in user's nickname and avatar. onCreate fills both from the
 * "image_url" and "nickName" extras and wires three listeners: the header opens ImageCropActivity,
 * whose result replaces the avatar in onActivityResult; back finishes; save goes to
 * SaveClickListener. The package-private fields nickNameEdit, avatarBitmap, guidePath and
 * loadingDialog are state shared with those listeners and SaveInfoCallback.
 */
package com.android.ctrip.gs.ui.userInfoedit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.userInfoedit.crop.zoom.ImageCropActivity;

import ctrip.android.strategy.widget.LoadingDialog;

import gs.business.utils.GSStringHelper;
import gs.business.utils.image.GSImageHelper;
import gs.business.view.GSBaseActivity;
import gs.business.view.widget.CircleImageView;

import java.io.ByteArrayOutputStream;

public class GSUserInfoActivity extends GSBaseActivity {
    /**
     * Request code that startImageCrop sends and onActivityResult matches to pick out the
     * cropper's result.
     */
    public static final int REQUEST_GALLERY = 1;
    EditText nickNameEdit;

    String guidePath = "";
    /**
     * Stays null until a picture comes back, and SaveClickListener uploads it only when it is
     * non-null.
     */
    Bitmap avatarBitmap = null;
    private String imageUrl = "";
    private String nickName = "";

    /**
     * SaveClickListener creates this before the request, and SaveInfoCallback dismisses it.
     */
    LoadingDialog loadingDialog = null;

    private CircleImageView avatarView;
    private TextView saveButton;
    private View arrowView;
    private LinearLayout backButtonLayout;
    private LinearLayout headLayout;

    public GSUserInfoActivity() {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or a cancelled result leaves the avatar as it was. A failed load
        // also keeps the old image, because loadBitmap then returns null.
        if (resultCode == RESULT_OK && requestCode == REQUEST_GALLERY) {
            Uri uri = data.getData();
            avatarBitmap = loadBitmap(uri);
            if (avatarBitmap != null) {
                avatarView.setImageBitmap(avatarBitmap);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gs_person_info);

        avatarView = (CircleImageView) findViewById(R.id.person_info_icon);
        saveButton = (TextView) findViewById(R.id.btn_save);
        nickNameEdit = (EditText) findViewById(R.id.nickName_et);
        arrowView = findViewById(R.id.arrow);
        backButtonLayout = (LinearLayout) findViewById(R.id.btn_back_info);
        headLayout = (LinearLayout) findViewById(R.id.head_lt);

        if (getIntent().getExtras() != null) {
            imageUrl = getIntent().getExtras().getString("image_url", "");
            // getString without a default returns null when the key is absent.
            nickName = getIntent().getExtras().getString("nickName");
        }

        if (!GSStringHelper.isEmpty(imageUrl)) {
            GSImageHelper.displayImage(imageUrl, avatarView);
        } else {
            avatarView.setImageResource(R.drawable.gs_profile_default_login_icon);
        }

        nickNameEdit.setText(nickName);
        // Puts the cursor after the last character.
        nickNameEdit.setSelection(nickNameEdit.length());

        headLayout.setOnClickListener(new GalleryClickListener(this));

        backButtonLayout.setOnClickListener(new BackClickListener(this));

        saveButton.setOnClickListener(new SaveClickListener(this));
    }

    void startImageCrop(String action) {
        Intent imageChooseIntent = new Intent(this, ImageCropActivity.class);
        imageChooseIntent.putExtra("ACTION", action);
        startActivityForResult(imageChooseIntent, REQUEST_GALLERY);
    }

    /**
     * Returns null instead of throwing when the bitmap cannot be read, after logging the error and
     * the URI.
     */
    private Bitmap loadBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
        } catch (Exception e) {
            Log.e("[Android]", e.getMessage());
            Log.e("[Android]", "目录为：" + uri);
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Compresses at JPEG quality 100, then Base64-encodes the bytes with DEFAULT flags, which wrap
     * lines every 76 characters.
     */
    public String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        byte[] bisBuffer = os.toByteArray();
        return Base64.encodeToString(bisBuffer, Base64.DEFAULT);
    }
}
