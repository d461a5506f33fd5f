package com.ctrip.gs.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.content.ContentServerSetup.awaitMain;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import gs.business.retrofit2.models.newmodel25.TagInfo;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/**
 * Publishing a photo story: its photos go to the upload server, then the story with their
 * addresses, its title and its tags to the add call; without a title or the agreement nothing is
 * sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoryPublishTest {

    private Application app;
    private GSContentServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = ContentServerSetup.pointAppAtContentServer(app);
        MediaTestSupport.startApp(app);
        ScreenTestSupport.signedIn(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject received(String pathEnd) {
        for (JsonObject r : server.received) {
            if (r.get("path").getAsString().toLowerCase().endsWith(pathEnd)) {
                return r;
            }
        }
        return null;
    }

    private int count(String pathEnd) {
        int n = 0;
        for (JsonObject r : server.received) {
            if (r.get("path").getAsString().toLowerCase().endsWith(pathEnd)) {
                n++;
            }
        }
        return n;
    }

    /** Taps publish; taps closer than half a second apart count as one. */
    private static void publish(GSStoryActivity editor) throws InterruptedException {
        Thread.sleep(600);
        editor.findViewById(R.id.publish).performClick();
    }

    @Test
    public void publishUploadsThePhotosThenAddsTheStoryWithItsTags() throws Exception {
        GSStoryActivity editor = MediaTestSupport.editorWithTwoPhotos(app).get();

        // nothing is sent while the title is empty and the agreement unchecked
        publish(editor);
        assertEquals("这么好的内容，快起个标题吧！", ScreenTestSupport.lastToast());
        assertEquals(0, count("photoupload.ashx/"));

        RecyclerView list = MediaTestSupport.layOut(editor);
        ((EditText) list.getChildAt(0).findViewById(R.id.edit_text)).setText("西湖一日");
        editor.findViewById(R.id.tag_view).performClick();
        ShadowActivity.IntentForResult tagPage = shadowOf(editor).getNextStartedActivityForResult();
        ArrayList<TagInfo> tags = new ArrayList<>();
        tags.add(new TagInfo("雪景", 1));
        tags.add(new TagInfo("美食", 3));
        shadowOf(editor).receiveResult(tagPage.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("SELECTED_TAGS", tags));
        publish(editor);
        assertEquals("您还没有接受用户协议！", ScreenTestSupport.lastToast());

        list = MediaTestSupport.layOut(editor);
        ((CheckBox) list.findViewHolderForAdapterPosition(editor.adapter.getItemCount() - 1).itemView.findViewById(R.id.checker)).setChecked(true);
        publish(editor);
        awaitMain(() -> received("/12593/addcug") != null);

        assertEquals(2, count("photoupload.ashx/"));
        JsonObject detail = received("/12593/addcug").getAsJsonObject("body").getAsJsonObject("cugDetail");
        assertEquals("西湖一日", detail.get("title").getAsString());
        JsonArray content = detail.getAsJsonArray("contentList");
        assertEquals(2, content.size());
        for (int i = 0; i < 2; i++) {
            JsonObject media = content.get(i).getAsJsonObject().getAsJsonObject("mediaInfo");
            assertEquals(1, media.get("mediaType").getAsInt());
            // the address of the uploaded picture (its scaled copy), not of another part of the upload
            assertTrue(media.get("resourceUrl").getAsString().endsWith("_s.jpg"));
            // and the size the upload server read from it
            assertEquals(16, media.get("width").getAsInt());
            assertEquals(12, media.get("height").getAsInt());
        }
        JsonArray sentTags = detail.getAsJsonArray("tagList");
        assertEquals(2, sentTags.size());
        assertEquals("美食", sentTags.get(1).getAsJsonObject().get("name").getAsString());
        // the story is the server's now: the editor closes
        awaitMain(editor::isFinishing);
    }

    /** An error status answering the add call closes the progress panel and says so; the editor stays. */
    @Test
    public void anErrorAnswerToTheAddCallClosesTheProgressAndSaysItFailed() throws Exception {
        GSStoryActivity editor = MediaTestSupport.editorWithTwoPhotos(app).get();
        com.ctrip.gs.note.writestory.graphics.PublishProgressDialog dialog =
                com.ctrip.gs.note.writestory.graphics.PublishProgressDialog.create(editor, false, null);
        dialog.show();
        new PublishCallback(editor, dialog).onResponse(null,
                retrofit2.Response.<gs.business.retrofit2.models.AddCugResponse>error(500, okhttp3.ResponseBody.create(null, "")));
        assertTrue(!dialog.isShowing());
        assertEquals("发布失败", ScreenTestSupport.lastToast());
        assertTrue(!editor.isFinishing());
    }
}
