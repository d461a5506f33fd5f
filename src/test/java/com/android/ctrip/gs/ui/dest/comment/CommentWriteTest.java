/*
 * Tests the comment form against the content server with the user signed in. openForm starts the
 * form through GSCommentAddFragment.start, waits for the comment check to start the page, and
 * builds that page's activity. The tests fill in the ratings, text and photos, submit with the
 * title bar's right button, and read the savecommentwriting request that the server received.
 * Other tests cover the done page's lottery card, the restaurant form's fields, a place the user
 * has already commented on, and text too short to send.
 */
package com.android.ctrip.gs.ui.dest.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.content.ContentServerSetup.awaitMain;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.android.ctrip.gs.ui.dest.poi.GSTTDPoiType;
import com.android.ctrip.gs.ui.dest.redpackage.GSRedPackageDialog;
import com.google.gson.JsonObject;

import gs.business.view.GSCommonActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/** A signed-in user writes a comment on a sight with two photos from the album; its done page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.android.ctrip.gs.GSApplication.class)
public class CommentWriteTest {

    /**
     * The application and the content server, set up again before each test.
     */
    private Application app;
    private GSContentServer server;

    @Before
    public void setUp() throws Exception {
        // Clears state from earlier tests before signing in, so the form sees a fresh signed-in
        // user.
        ScreenTestSupport.reset(RuntimeEnvironment.getApplication());
        app = RuntimeEnvironment.getApplication();
        server = ContentServerSetup.pointAppAtContentServer(app);
        ScreenTestSupport.signedIn(app);
    }

    @After
    public void tearDown() throws Exception {
        ScreenTestSupport.reset(RuntimeEnvironment.getApplication());
        server.stop();
    }

    /**
     * Writes a small JPEG under the app's external files directory and returns its absolute path,
     * for the picked-photo result.
     */
    private String photo(String name) throws Exception {
        File file = new File(app.getExternalFilesDir(null), name);
        FileOutputStream out = new FileOutputStream(file);
        // A 64 by 48 blank bitmap compressed at quality 80 gives an image file the form can
        // upload.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.close();
        return file.getAbsolutePath();
    }

    /** Opens the form the way a POI page does: the check runs first, then the form shows. */
    private GSCommonActivity openForm(long businessId, long poiId, GSTTDPoiType type, String name) throws Exception {
        final FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GSCommentAddFragment.start(caller, businessId, poiId, type, name);
        // start runs the check request first; the form's activity is started only when the check
        // answers, so the test waits for the started intent.
        awaitMain(() -> shadowOf(caller).peekNextStartedActivity() != null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Builds the form page from the intent the check started.
        return Robolectric.buildActivity(GSCommonActivity.class, intent).setup().get();
    }

    @Test
    public void commentWithTwoPhotosIsSaved() throws Exception {
        GSCommonActivity host = openForm(75596L, 1002L, GSTTDPoiType.SIGHT, "八达岭长城");
        final GSCommentAddFragment form = formOf(host);
        assertEquals("八达岭长城", form.titleView.getTitle().toString());
        // the sub ratings are named; the travel rows hold their texts, the last one scrolled to
        assertTrue(ScreenTestSupport.texts(form.getView()).containsAll(Arrays.asList("景色", "趣味", "性价比", "出游类型")));
        // The travel time row sits two levels under a ScrollView, which is scrolled to its bottom
        // before its visibility is checked.
        View time = host.findViewById(R.id.playtime);
        ((ScrollView) time.getParent().getParent()).scrollTo(0, time.getBottom());
        assertTrue(time.getHeight() > 0 && time.getGlobalVisibleRect(new Rect()) && ScreenTestSupport.shows(time, "月"));

        // the add-photo cell offers camera or album; the album opens the picker
        form.imageListView.performItemClick(form.imageListView.getChildAt(0), 0, 0);
        // The picker choice is a dialog fragment, committed once the looper runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View dialog = host.getSupportFragmentManager().findFragmentByTag(GSCommentPicPickerFragment.class.getName()).getView();
        // The dialog's custom view holds the choice list as the third child of its first child.
        ViewGroup choices = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.customView)).getChildAt(0);
        ScreenTestSupport.tapRow((ListView) choices.getChildAt(2), "从手机相册选择");
        // The album choice started the picker. Its result carries the two paths under KEY_URL and
        // is handed back to the form as RESULT_OK.
        Intent picker = shadowOf(host).getNextStartedActivity();
        Intent picked = new Intent();
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(photo("wall-1.jpg"));
        paths.add(photo("wall-2.jpg"));
        picked.putStringArrayListExtra("KEY_URL", paths);
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, picked);
        // Three cells: the two photos and the add-photo cell that was tapped at position 0.
        assertEquals(3, form.picAdapter.getCount());

        form.ratingMaster.setRating(4);
        // The master rating has five stars, and its bar stays narrower than the form.
        assertEquals(5, form.ratingMaster.getNumStars());
        assertTrue(form.ratingMaster.getWidth() < form.getView().getWidth());
        form.contentEdit.setText("爬到好汉坡风景壮观，秋天红叶满山，值得一去。");
        submit(host);

        awaitMain(() -> server.lastRequest("savecommentwriting") != null);
        JsonObject writing = server.lastRequest("savecommentwriting").getAsJsonObject("CommentWriting");
        // Both photos were uploaded and their ids sent with the save, so ImageIdList has two
        // entries.
        assertEquals(2, writing.getAsJsonArray("ImageIdList").size());
        assertEquals("爬到好汉坡风景壮观，秋天红叶满山，值得一去。", writing.get("Content").getAsString());
        // The master rating of 4 is sent as Score 4.0.
        assertEquals(4.0, writing.get("Score").getAsDouble(), 0.0);
        // saved: the form closes and the done page with the lottery opens
        awaitMain(() -> host.isFinishing());
        assertEquals("点评成功", ScreenTestSupport.lastToast());
        // The next activity started hosts GSCommentDoneFragment, named in the intent's
        // KEY_FRAGMENT_CLASS extra.
        assertEquals(GSCommentDoneFragment.class.getName(), shadowOf(host).getNextStartedActivity().getStringExtra("KEY_FRAGMENT_CLASS"));
    }

    /**
     * The done page the save opens has a lottery card; scratching it shows the prize won, also
     * when the user has drawn the home's red packet (a lottery of its own) before.
     */
    @Test
    public void theDonePagesCardShowsThePrizeWhenScratched() throws Exception {
        FragmentActivity form = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Draws the home's red packet first and waits for its result, so the done page runs after
        // an earlier draw.
        final GSRedPackageDialog packet = GSRedPackageDialog.newInstance(result -> { });
        packet.showDialog(form, "GSRedPackageDialog.class");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        packet.getView().findViewById(R.id.packet_ope_iv).performClick();
        ScreenTestSupport.await(() -> packet.getView().findViewById(R.id.resut_red_packet_rt).isShown(), "the red packet won");

        // Starts the done page with the comment's ids, POI type, name, rating and text.
        GSCommentDoneFragment.start(form, 1L, 75596, GSTTDPoiType.SIGHT.poiType, "八达岭长城", 4, "爬到好汉坡风景壮观，秋天红叶满山，值得一去。");
        final GSCommonActivity done = ScreenTestSupport.startNext(form, GSCommonActivity.class);
        // The start button is tapped again on every poll, so a tap made before the card is ready
        // is repeated until the prize text shows.
        ScreenTestSupport.await(() -> {
            done.findViewById(R.id.btn_start).performClick();
            return ScreenTestSupport.shows(done.getWindow().getDecorView(), "旅行基金");
        }, "the prize scratched");
        // The scratch sent LotteryLuckyDrawCommit to the server.
        assertTrue(server.lastRequest("LotteryLuckyDrawCommit") != null);
        assertTrue(done.findViewById(R.id.btn_done).isShown());
    }

    private static GSCommentAddFragment formOf(GSCommonActivity host) {
        // The form is the fragment in the host's content container.
        return (GSCommentAddFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps the form's submit button, the title bar's right button as shown. */
    private static void submit(GSCommonActivity host) {
        // The submit button is the second child of the title bar's right view.
        View right = ((ViewGroup) formOf(host).titleView.getRightView()).getChildAt(1);
        assertTrue(right.isShown());
        assertEquals("确定", ((android.widget.TextView) right).getText().toString());
        right.performClick();
    }

    @Test
    public void theSubRatingsAreSavedAsTheUserSetThem() throws Exception {
        GSCommonActivity host = openForm(75596L, 1002L, GSTTDPoiType.SIGHT, "八达岭长城");
        GSCommentAddFragment form = formOf(host);
        form.ratingMaster.setRating(4);
        form.ratingSub1.setRating(5);
        form.ratingSub2.setRating(2);
        form.ratingSub3.setRating(3);
        form.contentEdit.setText("爬到好汉坡风景壮观，秋天红叶满山，值得一去。");
        submit(host);

        awaitMain(() -> server.lastRequest("savecommentwriting") != null);
        JsonObject writing = server.lastRequest("savecommentwriting").getAsJsonObject("CommentWriting");
        // Sub ratings 1 to 3 are sent in the order Scenery, Interest and Price, so 5, 2 and 3 read
        // back as [5.0, 2.0, 3.0].
        assertEquals("[5.0, 2.0, 3.0]", Arrays.asList(writing.get("Scenery").getAsDouble(),
                writing.get("Interest").getAsDouble(), writing.get("Price").getAsDouble()).toString());
    }

    @Test
    public void aRestaurantsFormRatesItsOwnAspectsAndAsksThePrice() throws Exception {
        GSCommonActivity host = openForm(8803L, 1023L, GSTTDPoiType.RESTAURANT, "楼外楼");
        List<String> shown = ScreenTestSupport.texts(host.getWindow().getDecorView());
        // A restaurant's form names taste, setting, service and the price per person, and has no
        // travel-type row.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("口味", "环境", "服务", "人均消费")) && !shown.contains("出游类型"));
    }

    @Test
    public void aPlaceAlreadyCommentedShowsNoForm() throws Exception {
        final FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // POI 1001 is one the user has already commented on.
        GSCommentAddFragment.start(caller, 75595L, 1001L, GSTTDPoiType.SIGHT, "故宫");
        // The check adds a fragment tagged "CommentCheck" to the caller and starts no form
        // activity.
        awaitMain(() -> caller.getSupportFragmentManager().findFragmentByTag("CommentCheck") != null);
        assertTrue(shadowOf(caller).peekNextStartedActivity() == null);
    }

    @Test
    public void shortTextIsRefusedBeforeAnyUpload() throws Exception {
        GSCommonActivity host = openForm(75596L, 1002L, GSTTDPoiType.SIGHT, "八达岭长城");
        GSCommentAddFragment form = formOf(host);
        form.ratingMaster.setRating(5);
        form.contentEdit.setText("很好");
        submit(host);
        // The toast uses a custom view, so its text is read from its toast_message view.
        android.widget.TextView toast = (android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast()
                .getView().findViewById(com.android.ctrip.gs.R.id.toast_message);
        assertEquals("点评内容至少要写15个字", toast.getText().toString());
        // "很好" is 2 characters, under the minimum of 15, so the form refuses it before any upload
        // or save request.
        assertEquals(null, server.lastRequest("savecommentwriting"));
    }
}
