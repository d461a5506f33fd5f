/*
 * Tests GSUserInfoActivity's profile editing for a signed-in user whose session ProfileTestSupport
 * stores, with its content server recording requests. Each save is triggered with the save button
 * and awaited until a toast appears, then the recorded "updateuserinfo" request, the user
 * GSLoginManager holds and whether the page is finishing are checked. The avatar test walks from
 * the head tap through ImageCropActivity, its picture pick and the cropped file back to the page,
 * then fetches the uploaded image from the server.
 */
package com.android.ctrip.gs.ui.userInfoedit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.Base64;
import android.widget.EditText;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.profile.ProfileTestSupport;
import com.android.ctrip.gs.ui.userInfoedit.crop.zoom.ImageCropActivity;

import gs.business.utils.login.GSLoginManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

/**
 * Edit profile as a signed-in seed user: a new nickname saved on the content stand-in, and a
 * picked picture cropped square by ImageCropActivity and uploaded as the avatar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GSApplication.class)
public class GSUserInfoActivityTest {

    private ProfileTestSupport s;
    private GSUserInfoActivity page;

    @Before
    public void setUp() throws Exception {
        s = new ProfileTestSupport(RuntimeEnvironment.getApplication());
        // The stored nickname matches the intent's nickName extra, so the field starts with the
        // same name the stored user has.
        s.storeSession("U1001", "AUTH-1001", "爱丽丝");
        Intent intent = new Intent(s.app, GSUserInfoActivity.class)
                .putExtra("nickName", "爱丽丝").putExtra("image_url", "");
        page = Robolectric.buildActivity(GSUserInfoActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    /**
     * Any toast marks the end of a save, success or failure, so both outcomes are awaited alike.
     */
    private void saveAndWait() throws Exception {
        page.findViewById(R.id.btn_save).performClick();
        s.await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
    }

    @Test
    public void aNewNicknameIsSavedOnTheServerAndInTheStoredUser() throws Exception {
        assertEquals("爱丽丝", ((EditText) page.findViewById(R.id.nickName_et)).getText().toString());
        ((EditText) page.findViewById(R.id.nickName_et)).setText("  环游者 ");
        saveAndWait();

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("环游者", s.content.lastRequest("updateuserinfo").get("NickName").getAsString());
        assertEquals("环游者", GSLoginManager.getUser().getNickName());
        // A successful save closes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void anEmptyNicknameIsRefusedWithoutAsking() throws Exception {
        ((EditText) page.findViewById(R.id.nickName_et)).setText("   ");
        page.findViewById(R.id.btn_save).performClick();

        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, s.content.lastRequest("updateuserinfo"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void withTheServerDownTheNameStaysAndThePageStaysOpen() throws Exception {
        // With the server stopped the save fails; a toast still ends the wait, the stored name
        // stays, the page stays open and the loading dialog is dismissed.
        s.content.stop();
        ((EditText) page.findViewById(R.id.nickName_et)).setText("环游者");
        saveAndWait();

        assertEquals("爱丽丝", GSLoginManager.getUser().getNickName());
        assertFalse(page.isFinishing());
        assertFalse(page.loadingDialog.dialog.isShowing());
    }

    @Test
    public void aPickedPictureIsCroppedSquareAndUploadedAsTheAvatar() throws Exception {
        File picture = new File(s.app.getCacheDir(), "picked.png");
        // A 120x80 picture, wider than tall; the crop below is expected to be 80x80, the shorter
        // side.
        Bitmap wide = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(picture);
        wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Robolectric's shadow decoder takes the picture's size from these hints for its URI.
        ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(picture), 120, 80);

        page.findViewById(R.id.head_lt).performClick();
        // Tapping the head area starts ImageCropActivity for a result, and the crop page in turn
        // starts an ACTION_PICK for the picture.
        ShadowActivity.IntentForResult toCrop = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ImageCropActivity.class.getName(), toCrop.intent.getComponent().getClassName());
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, toCrop.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked file is delivered as the pick result, which the crop page answers with its
        // cropped file.
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Uri cropped = shadowOf(crop).getResultIntent().getData();
        Bitmap square = BitmapFactory.decodeFile(cropped.getPath());
        assertEquals(80, square.getWidth());
        assertEquals(80, square.getHeight());

        // The crop result is handed back to the page as the answer to its own crop request, before
        // saving.
        shadowOf(page).receiveResult(toCrop.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        saveAndWait();

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The avatar goes up as a Base64 string in the same updateuserinfo request.
        String sent = s.content.lastRequest("updateuserinfo").get("Base64String").getAsString();
        assertFalse(sent.isEmpty());
        String icon = GSLoginManager.getUser().getUserIconUrl();
        assertTrue(icon, icon.contains("/img/"));
        // the new avatar the app loads from there is the picture it sent
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(s.content.host() + icon.substring(icon.indexOf("/img/")))
                .build()).execute().body().bytes();
        assertArrayEquals(Base64.decode(sent, Base64.DEFAULT), served);
    }
}
