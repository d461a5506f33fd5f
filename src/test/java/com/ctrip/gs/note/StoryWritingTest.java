/*
 * Drives the story editor GSStoryActivity under Robolectric against a local content server,
 * checking its adapter models, views, toasts and dialogs. Each test builds the editor either
 * through MediaTestSupport or from the intent another entry point records on a host activity. The
 * entry points covered are the bus route, resumePaiPaiFromUuid for drafts stored with
 * StoryCommunicateModel.save, and StoryConverter.fetchCugDetail for stories on the server.
 * fetchCugDetail starts the editor only after the server answers, so those tests wait on the main
 * looper until a start is recorded. setUp points the app at a new GSContentServer before
 * MediaTestSupport.startApp, and tearDown stops it, so each test runs against the server set up
 * for it.
 */
package com.ctrip.gs.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.content.ContentServerSetup.awaitMain;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.ctrip.gs.note.features.imagechoose.MultiSelectImageActivity;
import com.ctrip.gs.note.writestory.models.StoryCommunicateModel;
import com.ctrip.gs.note.writestory.models.StoryEditModel;
import com.ctrip.gs.note.writestory.convert.StoryConverter;

import gs.business.common.bus.BusinessBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/**
 * Writing a photo story: the centre "+" route opens the editor and the
 * picker, picked photos become items, a saved draft comes back after the screen is recreated,
 * and stored or published stories open in the editor again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoryWritingTest {

    /**
     * The Robolectric application that every editor screen in these tests runs in; set again in
     * setUp for each test.
     */
    private Application app;
    /**
     * Returned by pointAppAtContentServer in setUp and stopped in tearDown, so no server outlives
     * its test; tests that need absolute addresses on it take them from server.host().
     */
    private GSContentServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = ContentServerSetup.pointAppAtContentServer(app);
        MediaTestSupport.startApp(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A plain FragmentActivity taken through create, start and resume by setup(). It serves only
     * as a caller: the routes under test start the editor from it, and its shadow records the
     * intent that the test then passes to buildActivity for GSStoryActivity.
     */
    private Activity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Lays out the editor's list and reads the text of edit_text in its first child, the row these
     * tests treat as the title row; it fails with a null pointer if the list has no child yet.
     */
    static String titleShown(GSStoryActivity activity) {
        RecyclerView list = MediaTestSupport.layOut(activity);
        return ((EditText) list.getChildAt(0).findViewById(R.id.edit_text)).getText().toString();
    }

    /**
     * Counts the models whose getType() equals type, and gives 0 for an empty list. The tests
     * count type 1, which the two picked photos in editorWithTwoPhotos make 2.
     */
    private static int countType(List<StoryEditModel> models, int type) {
        int n = 0;
        for (StoryEditModel m : models) {
            if (m.getType() == type) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void centrePlusRouteOpensTheEditorAndThePicker() {
        Activity host = host();
        // The route string alone is enough: callData only starts an intent on the host, which the
        // next line reads back from the host's shadow.
        BusinessBus.callData(host, "NoteBusObject/WriteStoryActivity");
        Intent editor = shadowOf(host).getNextStartedActivity();
        assertEquals(GSStoryActivity.class.getName(), editor.getComponent().getClassName());

        GSStoryActivity activity = Robolectric.buildActivity(GSStoryActivity.class, editor).setup().get();
        assertEquals("拍拍游记", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // Building the editor from that intent makes it start the picker for a result on its own
        // during setup; the request code is asserted as 210.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MultiSelectImageActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(210, picker.requestCode);
    }

    @Test
    public void pickedPhotosBecomeItemsAndASavedDraftComesBackAfterRecreate() throws Exception {
        // The controller is kept, not just the activity, because recreate() is needed further down
        // to rebuild the screen from the saved draft.
        ActivityController<GSStoryActivity> controller = MediaTestSupport.editorWithTwoPhotos(app);
        GSStoryActivity activity = controller.get();

        List<StoryEditModel> models = activity.adapter.getModels();
        assertEquals(2, countType(models, 1));
        // Identity, not equality: the cover must be the very object at the head of the image node
        // list.
        assertTrue(StoryEditModel.getCoverModel(models) == StoryEditModel.getImageNodeList(models).get(0));
        assertTrue(StoryEditModel.getImageNodeList(models).get(0).getImageInfo().imgPath.contains("story"));

        RecyclerView list = MediaTestSupport.layOut(activity);
        ((EditText) list.getChildAt(0).findViewById(R.id.edit_text)).setText("西湖一日");
        // The preview tap is what stores the draft here, as the 保存成功 toast confirms; the title set
        // just before is part of what is stored.
        activity.findViewById(R.id.preview).performClick();
        assertEquals("保存成功", ScreenTestSupport.lastToast());

        // recreate() destroys the activity and builds a new one through the same controller, so
        // the title and the two photo items checked below come from the stored draft, not from the
        // old instance's views.
        controller.recreate();
        GSStoryActivity again = controller.get();
        assertEquals("西湖一日", titleShown(again));
        assertEquals(2, countType(again.adapter.getModels(), 1));
    }

    /** The mark beside an empty title says the title is needed (nothing clears it) and goes once one is typed. */
    @Test
    public void anEmptyTitleIsMarkedAsNeededUntilOneIsTyped() throws Exception {
        GSStoryActivity editor = MediaTestSupport.editorWithTwoPhotos(app).get();
        View header = MediaTestSupport.layOut(editor).getChildAt(0);
        TextView mark = (TextView) header.findViewById(R.id.drawable_right);
        assertTrue(mark.isShown());
        assertEquals("必填", mark.getText().toString());
        ((EditText) header.findViewById(R.id.edit_text)).setText("西湖一日");
        assertTrue(!mark.isShown());
    }

    @Test
    public void leavingAChangedStoryAsksFirstOnAPanelWithTheQuestionAboveItsButtons() throws Exception {
        GSStoryActivity editor = MediaTestSupport.editorWithTwoPhotos(app).get();
        // The back key on a story that already holds two photos opens the leave dialog; the main
        // looper is idled before the dialog is read so that it is fully shown.
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        TextView question = (TextView) ask.findViewById(R.id.content_text);
        assertEquals("即将离开页面，是否要保存草稿？", question.getText().toString());
        // A background on the question's parent and a question bottom no lower than the right
        // button's top together mean the text sits on its own panel above the buttons, not over or
        // beside them.
        assertTrue(((View) question.getParent()).getBackground() != null);
        assertTrue(question.getBottom() <= ask.findViewById(R.id.right_btn).getTop());
    }

    /** Measured with the real fonts: the open + menu shows its three actions whole, in a row. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePlusOpensIntoPicturesTextAndVideoSideBySideOnScreen() throws Exception {
        GSStoryActivity editor = MediaTestSupport.editorWithTwoPhotos(app).get();
        View plus = editor.findViewById(R.id.plus);
        // The click opens the menu, and the looper is then advanced a full second, well past the
        // opening, so the three actions are read at their final places.
        plus.performClick();
        // the 300 ms opening animation runs out
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View row = (View) plus.getParent();
        android.graphics.Rect pictures = wholeOnScreen(row.findViewById(R.id.pictures));
        android.graphics.Rect text = wholeOnScreen(row.findViewById(R.id.text));
        android.graphics.Rect video = wholeOnScreen(row.findViewById(R.id.video));
        // The rects are in screen coordinates, so each right edge at or before the next left edge
        // means the three neither overlap nor change order; on failure the message prints all
        // three rects.
        assertTrue(pictures + " " + text + " " + video, pictures.right <= text.left && text.right <= video.left);
    }

    /**
     * Fails unless the view has a visible rect on screen that is as wide as the view itself (so
     * nothing is clipped sideways) and the view is fully opaque; only the width is compared, not
     * the height. Returns that rect for the ordering check.
     */
    private static android.graphics.Rect wholeOnScreen(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && view.getAlpha() == 1f);
        return shown;
    }

    @Test
    public void storedDraftAndPublishedStoryOpenInTheEditor() throws Exception {
        List<StoryEditModel> data = new ArrayList<>();
        data.add(new StoryEditModel("环湖骑行", 4, StoryEditModel.DEFAULT_IMAGE));
        data.add(new StoryEditModel("清晨出发", 2, StoryEditModel.DEFAULT_IMAGE));
        StoryCommunicateModel draft = new StoryCommunicateModel("环湖骑行", 14, "杭州", data);
        draft.setUuid("draft-1");
        // Stored under the key draft-1, the same key resumePaiPaiFromUuid is given below to reopen
        // it.
        StoryCommunicateModel.save(draft, true);

        Activity host = host();
        GSStoryActivity.resumePaiPaiFromUuid(host, "draft-1");
        GSStoryActivity resumed = Robolectric.buildActivity(GSStoryActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("环湖骑行", titleShown(resumed));
        // The first valid model is the paragraph 清晨出发, so the title model stored first is not part
        // of that list.
        assertEquals("清晨出发", StoryEditModel.getValidModelList(resumed.adapter.getModels()).get(0).getText());
        // The district id 14 handed to the draft's constructor comes back on the editor's district
        // model.
        assertEquals(14, StoryEditModel.getDistrictModel(resumed.adapter.getModels()).getDistrictId());

        // A published photo story is fetched from the server first (deep link EditStory).
        final Activity host2 = host();
        // The fetch answers after the call returns, so awaitMain polls with
        // peekNextStartedActivity, which leaves the intent in place for the getNextStartedActivity
        // call on the next line.
        StoryConverter.fetchCugDetail(host2, 801, "");
        awaitMain(() -> shadowOf(host2).peekNextStartedActivity() != null);
        GSStoryActivity published = Robolectric.buildActivity(GSStoryActivity.class, shadowOf(host2).getNextStartedActivity()).setup().get();
        assertEquals("故宫的雪", titleShown(published));
        assertEquals(1, countType(published.adapter.getModels(), 1));
        // its photo shows the stored picture
        assertTrue(StoryEditModel.getImageNodeList(published.adapter.getModels()).get(0).getImageInfo().imgPath.endsWith("/img/cug-801.png"));
    }

    /** A published story whose middle paragraph has no picture still opens with the pictures after it. */
    @Test
    public void aPublishedStoryOpensWithThePicturesAfterAParagraphWithoutOne() throws Exception {
        ScreenTestSupport.signedIn(app);
        gs.business.retrofit2.models.AddCugRequest story = new gs.business.retrofit2.models.AddCugRequest();
        story.cugDetail.title = "三段";
        story.cugDetail.contentList.add(gs.business.retrofit2.models.newmodel25.ContentList.buildImageNode("", "/img/cug-801.png", 1L, 16, 12));
        story.cugDetail.contentList.add(new gs.business.retrofit2.models.newmodel25.ContentList(null, "只有文字"));
        story.cugDetail.contentList.add(gs.business.retrofit2.models.newmodel25.ContentList.buildImageNode("", "/img/cug-802.png", 2L, 16, 12));
        // execute() runs the add call on this thread, so the cugId the server assigned is known
        // before the fetch; the middle node carries text only and no picture.
        long cugId = gs.business.retrofit2.ServiceGenerator.generate().addCug(story).execute().body().cugId;

        final Activity host = host();
        StoryConverter.fetchCugDetail(host, cugId, "");
        awaitMain(() -> shadowOf(host).peekNextStartedActivity() != null);
        GSStoryActivity opened = Robolectric.buildActivity(GSStoryActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        List<StoryEditModel> pictures = StoryEditModel.getImageNodeList(opened.adapter.getModels());
        assertEquals(2, pictures.size());
        // Two pictures and a second one ending in cug-802 show that the node after the text-only
        // paragraph is neither dropped nor shifted into its place.
        assertTrue(pictures.get(1).getImageInfo().imgPath.endsWith("/img/cug-802.png"));
    }

    /** The bar that stands in for the title row once the list scrolls shows a resumed draft's place and tags. */
    @Test
    public void aResumedDraftShowsItsPlaceAndTagsInTheScrolledBar() throws Exception {
        // Each case pairs the place stored on the title model with the text the bar must show: a
        // named place shows its name, and no place shows the 添加地点 prompt.
        String[][] cases = {{"西湖", "西湖"}, {null, "添加地点"}};
        for (String[] c : cases) {
            List<StoryEditModel> data = new ArrayList<>();
            StoryEditModel title = new StoryEditModel("环湖骑行", 4, StoryEditModel.DEFAULT_IMAGE);
            if (c[0] != null) {
                title.setLocationInfo(new com.ctrip.gs.note.writestory.holders.location.LocationChooseActivity.LocationInfo(0, c[0], 5, 3, 14, "杭州", ""));
            }
            List<gs.business.retrofit2.models.newmodel25.TagInfo> tags = new ArrayList<>();
            tags.add(new gs.business.retrofit2.models.newmodel25.TagInfo("骑行", 2));
            // The tags go on the title model; the bar must show the name of its one tag, 骑行, in
            // both cases.
            title.setTags(tags);
            data.add(title);
            StoryCommunicateModel draft = new StoryCommunicateModel("环湖骑行", 14, "杭州", data);
            // a draft's key as the editor makes it
            draft.setUuid(com.ctrip.gs.note.writestory.image.UuidGenerator.generate());
            StoryCommunicateModel.save(draft, true);

            Activity host = host();
            GSStoryActivity.resumePaiPaiFromUuid(host, draft.getUuid());
            GSStoryActivity resumed = Robolectric.buildActivity(GSStoryActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            // Called directly instead of scrolling the list, so the bar takes the title row's
            // place without any layout or scroll events; its location and tag views are then read
            // from the activity.
            resumed.floatGroup.onScrolledPastTop();
            assertEquals(c[1], ((TextView) resumed.findViewById(R.id.location_view)).getText().toString());
            assertEquals("骑行", ((TextView) resumed.findViewById(R.id.tag_view)).getText().toString());
        }
    }

    @Test
    public void aPublishedVideoWithoutACoverShowsThePlaceholderWhenReopened() throws Exception {
        ScreenTestSupport.signedIn(app);
        gs.business.retrofit2.models.AddCugRequest add = new gs.business.retrofit2.models.AddCugRequest();
        add.cugDetail.title = "湖边晚风";
        add.cugDetail.contentList.add(gs.business.retrofit2.models.newmodel25.ContentList.buildVideoNode("", server.host() + "/img/v.mp4", null, 7L));
        long id = gs.business.retrofit2.ServiceGenerator.generate().addCug(add).execute().body().cugId;

        final Activity host = host();
        StoryConverter.fetchCugDetail(host, id, "");
        awaitMain(() -> shadowOf(host).peekNextStartedActivity() != null);
        GSStoryActivity editor = Robolectric.buildActivity(GSStoryActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        List<StoryEditModel> models = editor.adapter.getModels();
        // Starts from the last model and keeps the last one whose type is TYPE_VIDEO; if no model
        // matches, the last model stays selected.
        StoryEditModel video = models.get(models.size() - 1);
        for (StoryEditModel m : models) {
            video = m.getType() == StoryEditModel.TYPE_VIDEO ? m : video;
        }
        // The list is laid out first so that the view holder exists; its adapter position comes
        // from calcModelPositionInList rather than from the model's index in models.
        View row = MediaTestSupport.layOut(editor).findViewHolderForAdapterPosition(StoryEditModel.calcModelPositionInList(video, models)).itemView;
        // a picture shows, not the grey of a video file read as a picture
        assertTrue(((android.widget.ImageView) row.findViewById(R.id.image_view__holder_image_view)).getDrawable() != null);
    }
}
