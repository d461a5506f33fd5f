package com.android.ctrip.gs.ui.dest.comment;

import static com.android.ctrip.gs.ui.dest.P5bScreens.await;
import static com.android.ctrip.gs.ui.dest.P5bScreens.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.RatingBar;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.business.login.businessmodel.BasicItemSettingModel;
import ctrip.business.login.businessmodel.UserInfoViewModel;
import ctrip.business.login.cache.CTLoginSessionCache;
import ctrip.business.login.config.CTLoginConfig;
import gs.business.common.imagepicker.GSImagePickerFragment;
import gs.business.model.db.GSDBManager;
import gs.business.view.GSCommonActivity;
import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/** J34 writing a POI comment with two photos: uploads, then the comment carrying their ids. */
@RunWith(RobolectricTestRunner.class)
public class GSCommentAddFragmentTest {

    private GSContentServer server;

    @Before
    public void setUp() throws Exception {
        server = ContentServerSetup.pointAppAtContentServer(RuntimeEnvironment.getApplication());
        // Bob is signed in (what the sign-in leaves in the app's database).
        UserInfoViewModel bob = new UserInfoViewModel();
        bob.userID = "U1002";
        bob.nickName = "鲍勃";
        bob.authentication = "AUTH-1002";
        bob.userIconList.add(new BasicItemSettingModel());
        GSDBManager.getInstance().saveUserInfo(bob);
        CTLoginSessionCache.getInstance(RuntimeEnvironment.getApplication()).setLoginStatus(CTLoginConfig.LoginStatusEnum.MemberLogin);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getAbsolutePath();
    }

    @Test
    public void aCommentWithTwoPhotosIsSavedWithBothUploads() throws Exception {
        final FragmentActivity detail = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The Summer Palace's page (business 75597, POI 1003) asks to write a comment.
        GSCommentAddFragment.start(detail, 75597, 1003, GSTTDPoiType.SIGHT, "颐和园");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastRequest("GetUserIsCommentPoi") != null
                        && org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null;
            }
        }, "the form opened after the check");
        GSCommonActivity host = startNext(detail, GSCommonActivity.class);
        GSCommentAddFragment form = (GSCommentAddFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);

        ((RatingBar) host.findViewById(R.id.ratingBar_master)).setRating(4);
        ((EditText) host.findViewById(R.id.et_context)).setText("昆明湖边散步很惬意，十七孔桥的夕阳值得专门等。");
        // The album picker answers with the two chosen photos.
        Intent picked = new Intent();
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(photo("lake-1.png"));
        paths.add(photo("lake-2.png"));
        picked.putStringArrayListExtra("KEY_URL", paths);
        form.onActivityResult(GSImagePickerFragment.REQUEST_ALBUM, Activity.RESULT_OK, picked);

        form.titleView.getRightButton().performClick();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastRequest("SaveCommentWriting") != null;
            }
        }, "the comment saved");

        JsonObject saved = server.lastRequest("SaveCommentWriting").getAsJsonObject("CommentWriting");
        assertEquals(2, saved.getAsJsonArray("ImageIdList").size());
        assertEquals(1003L, saved.get("PoiId").getAsLong());
        assertEquals("昆明湖边散步很惬意，十七孔桥的夕阳值得专门等。", saved.get("Content").getAsString());
        int uploads = 0;
        for (JsonObject request : server.received) {
            uploads += request.get("path").getAsString().toLowerCase().contains("photoupload") ? 1 : 0;
        }
        assertEquals(2, uploads);
    }
}
