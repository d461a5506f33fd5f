/*
 * Robolectric tests for the pages the story editor opens: the multi-photo picker backed by a test
 * media store, and the photo page that sets the cover or swaps the picture through the
 * single-photo picker. They also cover the location chooser fed by the content server and the tag
 * page. Each page is built from the intent the editor started. Its result is handed back to the
 * editor with receiveResult, as the system would deliver it, and the assertions then read the
 * editor's models through adapter.getModels. setUp starts the content server and the app-wide
 * setup; tearDown stops the server.
 */
package com.ctrip.gs.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.content.ContentServerSetup.awaitMain;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.ctrip.gs.note.features.imagechoose.MultiSelectImageActivity;
import com.ctrip.gs.note.features.imagechoose.SingleSelectImageActivity;
import com.ctrip.gs.note.features.imagechoose.model.ImageInfo;
import com.ctrip.gs.note.features.imagechoose.model.MediaModel;
import com.ctrip.gs.note.writestory.holders.location.LocationChooseActivity;
import com.ctrip.gs.note.writestory.models.StoryEditModel;
import com.ctrip.gs.note.writestory.tags.TagChooseActivity;

import gs.business.retrofit2.models.newmodel25.TagInfo;
import gs.business.view.widget.flow.FlowLayout;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/**
 * The editor's helpers: choosing photos from the device, the photo page with cover and
 * replace, the location list and the tag page with its limit of five.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoryDetailsTest {

    /**
     * Set in setUp; the media helpers write their pictures under this application's external files
     * directory.
     */
    private Application app;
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

    /** Puts pictures into the device's media store, newest first. */
    private List<File> mediaStoreWithPictures(int count) throws Exception {
        // Files go under the app's external files directory in DCIM/Camera, which the picker reads
        // back through the DATA column.
        File dir = new File(app.getExternalFilesDir(null), "DCIM/Camera");
        // Clears tables left by an earlier test before this image table is registered.
        MediaTestSupport.MediaStoreProvider.install();
        MatrixCursor cursor = MediaTestSupport.MediaStoreProvider.table(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.ORIENTATION);
        List<File> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File f = MediaTestSupport.picture(dir, "P" + i + ".png", i % 2 == 0 ? Color.GREEN : Color.YELLOW);
            files.add(f);
            // Ids count up from 1 while DATE_ADDED counts down, so with three pictures P0 has
            // 1000, P1 999 and P2 998, making P0 the newest. All share one latitude and longitude,
            // the Camera bucket and orientation 0.
            cursor.addRow(new Object[]{i + 1, f.getAbsolutePath(), f.getName(), String.valueOf(1000 - i), "30.2", "120.1", "Camera", 0});
        }
        return files;
    }

    private static void click(GridView grid, int position) {
        // performItemClick needs a row view, so a fresh one is built from the adapter; the
        // position doubles as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void pickerListsTheDevicePhotosAndReturnsTheCheckedOnes() throws Exception {
        List<File> files = mediaStoreWithPictures(3);
        // The video table has only the DATA column, and its single row points at a PNG named
        // V0.mp4.
        MediaTestSupport.MediaStoreProvider.table(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA)
                .addRow(new Object[]{MediaTestSupport.picture(files.get(0).getParentFile(), "V0.mp4", Color.BLACK).getAbsolutePath()});
        // Opened from scratch, the editor starts the picker for a result straight away, and that
        // request's intent builds the picker.
        GSStoryActivity editor = Robolectric.buildActivity(GSStoryActivity.class,
                new Intent(app, GSStoryActivity.class).putExtra(GSStoryActivity.JUMP_TYPE, GSStoryActivity.TYPE_FROM_SCRATCH)).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();

        MultiSelectImageActivity picker = Robolectric.buildActivity(MultiSelectImageActivity.class, request.intent).setup().get();
        // the chosen tab's white marker stands out from its bar
        View bar = (View) picker.findViewById(R.id.media_select).getParent();
        // Compared against white because the tab's marker is white, so the bar must be some other
        // colour for the marker to show.
        assertTrue(((android.graphics.drawable.ColorDrawable) bar.getBackground()).getColor() != Color.WHITE);
        GridView grid = (GridView) picker.findViewById(R.id.album_pic_gridView);
        // the camera tile, then the three photos
        assertEquals(4, grid.getAdapter().getCount());
        // Grid positions 1 and 3 are the first and third photos, P0 and P2, so two are checked and
        // the next button counts 2.
        click(grid, 1);
        click(grid, 3);
        TextView next = (TextView) picker.findViewById(R.id.next_step_btn);
        assertEquals("下一步 (2)", next.getText().toString());
        // the 视频 tab shows the record tile and the device's video
        TextView videoTab = (TextView) ((android.view.ViewGroup) picker.findViewById(R.id.media_select)).getChildAt(1);
        assertEquals("视频", videoTab.getText().toString());
        videoTab.performClick();
        // One record tile plus the single video row.
        assertEquals(2, grid.getAdapter().getCount());
        // Next is tapped while the video tab is showing, yet the result still holds the two
        // checked photos.
        next.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<MediaModel> chosen = (ArrayList<MediaModel>) shadowOf(picker).getResultIntent()
                .getSerializableExtra("MEDIA_SELECT_LIST_CONTENT");
        assertEquals(2, chosen.size());
        // The photos come back in grid order: P0 first, then P2.
        assertEquals(files.get(0).getAbsolutePath(), chosen.get(0).imageInfo.imgPath);
        assertEquals(files.get(2).getAbsolutePath(), chosen.get(1).imageInfo.imgPath);
    }

    @Test
    public void photoPageSetsTheCoverAndReplacesThePhoto() throws Exception {
        // A single device picture, P0, which is used later as the replacement photo.
        List<File> files = mediaStoreWithPictures(1);
        GSStoryActivity editor = MediaTestSupport.editorWithTwoPhotos(app).get();
        List<StoryEditModel> models = editor.adapter.getModels();
        StoryEditModel second = StoryEditModel.getImageNodeList(models).get(1);

        // tap the second photo
        RecyclerView list = MediaTestSupport.layOut(editor);
        // Gives the model's adapter position, which is used to find its holder in the laid-out
        // list.
        int position = StoryEditModel.calcModelPositionInList(second, models);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image_view__holder_image_view).performClick();
        Intent browse = shadowOf(editor).getNextStartedActivity();
        GSStoryImageBrowseActivity page = Robolectric.buildActivity(GSStoryImageBrowseActivity.class, browse).setup().get();
        // its top button goes back and says so
        assertEquals("返回", ((TextView) page.findViewById(R.id.delete)).getText().toString());
        // Setting the cover ends the page; its result code and intent go straight back to the
        // editor.
        page.findViewById(R.id.set_as_paper).performClick();
        shadowOf(editor).receiveResult(browse, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertTrue(second.isCover());
        assertEquals(second, StoryEditModel.getCoverModel(models));

        // replace it with a photo of the device
        Intent browse2 = new Intent(app, GSStoryImageBrowseActivity.class).putExtras(browse.getExtras());
        GSStoryImageBrowseActivity page2 = Robolectric.buildActivity(GSStoryImageBrowseActivity.class, browse2).setup().get();
        page2.findViewById(R.id.exchange).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(page2).getNextStartedActivityForResult();
        assertEquals(SingleSelectImageActivity.REQUEST_CODE, pick.requestCode);
        SingleSelectImageActivity single = Robolectric.buildActivity(SingleSelectImageActivity.class, pick.intent).setup().get();
        // the title's camera button shows its icon
        View camera = ((gs.business.view.widget.GSTitleView) single.findViewById(R.id.tvTitle)).getRightButton();
        assertTrue(camera.isShown() && ((android.widget.ImageView) camera).getDrawable() != null);
        GridView grid = (GridView) single.findViewById(R.id.album_pic_gridView);
        // Position 0 is clicked as the one device picture, and next returns it.
        click(grid, 0);
        single.findViewById(R.id.next_step_btn).performClick();
        // Results travel back in order: the picker's to the photo page, then the photo page's to
        // the editor.
        shadowOf(page2).receiveResult(pick.intent, shadowOf(single).getResultCode(), shadowOf(single).getResultIntent());
        shadowOf(editor).receiveResult(browse2, shadowOf(page2).getResultCode(), shadowOf(page2).getResultIntent());
        // The wait ends when the model no longer points at the device file. The next line checks
        // that the new path contains "story", the story cache.
        awaitMain(() -> !files.get(0).getAbsolutePath().equals(second.getImageInfo().imgPath));
        assertTrue(second.getImageInfo().imgPath.contains("story"));
    }

    @Test
    public void locationListComesFromTheServerAndTheChoiceShowsInTheEditor() throws Exception {
        GSStoryActivity editor = MediaTestSupport.editorWithTwoPhotos(app).get();
        editor.findViewById(R.id.location_view).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(LocationChooseActivity.REQUEST_CODE, request.requestCode);

        LocationChooseActivity chooser = Robolectric.buildActivity(LocationChooseActivity.class, request.intent).setup().get();
        final ListView places = (ListView) chooser.findViewById(R.id.default_list);
        // The chooser asks the server for places, so the test waits until the list has at least
        // one row.
        awaitMain(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
        View first = places.getAdapter().getView(0, null, places);
        String name = ((TextView) first.findViewById(R.id.name)).getText().toString();
        // the place nearest the photos comes first, under a heading that says what the list is
        assertEquals("全聚德(前门店)", name);
        TextView heading = (TextView) chooser.findViewById(R.id.location_hint);
        assertTrue(heading.isShown() && heading.getText().length() > 0);
        // Clicking the first row chooses that place and sets the chooser's result.
        first.performClick();

        shadowOf(editor).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals(name, ((TextView) editor.findViewById(R.id.location_view)).getText().toString());
        // The choice must reach both the location view's text and the title model's location info.
        assertEquals(name, StoryEditModel.getTitleModel(editor.adapter.getModels()).getLocationInfo().name);
    }

    /** A place and tags chosen while the title row is scrolled out of the list still reach the story. */
    @Test
    public void aPlaceAndTagsChosenWhileTheTitleRowIsScrolledAwayReachTheStory() throws Exception {
        GSStoryActivity editor = MediaTestSupport.editorWithTwoPhotos(app).get();
        RecyclerView list = MediaTestSupport.layOut(editor);
        // After scrolling to the last row, the list is shrunk to 100 pixels high. Few rows fit in
        // that height, so the title row at position 0 has no view, as the assert confirms.
        list.scrollToPosition(editor.adapter.getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100);
        assertTrue(list.getLayoutManager().findViewByPosition(0) == null);

        editor.findViewById(R.id.location_view).performClick();
        ShadowActivity.IntentForResult place = shadowOf(editor).getNextStartedActivityForResult();
        // The place goes back as a result under SELECT_LOCATION without the chooser being built,
        // so only the editor's handling of the result is tested.
        shadowOf(editor).receiveResult(place.intent, Activity.RESULT_OK, new Intent().putExtra("SELECT_LOCATION",
                new LocationChooseActivity.LocationInfo(0, "西湖", 5, 3, 14, "杭州", "")));
        ArrayList<TagInfo> tags = new ArrayList<>();
        tags.add(new TagInfo("骑行", 2));
        editor.findViewById(R.id.tag_view).performClick();
        // The tags go back the same way, under SELECTED_TAGS.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("SELECTED_TAGS", tags));
        // Read from the adapter's models rather than a view, since the title row has no view while
        // scrolled away.
        StoryEditModel title = StoryEditModel.getTitleModel(editor.adapter.getModels());
        assertEquals("西湖", title.getLocationInfo().name);
        assertEquals("骑行", title.getTags().get(0).name);
    }

    @Test
    public void tagPageTakesUpToFiveTags() throws Exception {
        GSStoryActivity editor = MediaTestSupport.editorWithTwoPhotos(app).get();
        editor.findViewById(R.id.tag_view).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        TagChooseActivity tags = Robolectric.buildActivity(TagChooseActivity.class, request.intent).setup().get();

        final FlowLayout recommended = (FlowLayout) tags.findViewById(R.id.recomment_tags);
        // Waits for the server's five recommended tags to fill the flow layout.
        awaitMain(() -> recommended.getChildCount() == 5);
        for (int i = 0; i < 5; i++) {
            // Clicking all five takes every recommended tag, which reaches the limit.
            recommended.getChildAt(i).performClick();
        }
        // a sixth tag, typed in and taken from the search list, is refused
        FlowLayout chosenTags = (FlowLayout) tags.findViewById(R.id.search_tags);
        ((android.widget.EditText) chosenTags.getChildAt(chosenTags.getChildCount() - 1)).setText("骑行");
        final ListView results = (ListView) tags.findViewById(R.id.search_result_list);
        awaitMain(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        // Choosing a search result while five tags are already held is refused with a toast
        // instead of adding a sixth.
        results.getAdapter().getView(0, null, results).performClick();
        assertEquals("最多只能添加5个标签", ScreenTestSupport.lastToast());

        tags.findViewById(R.id.done).performClick();
        @SuppressWarnings("unchecked")
        ArrayList<TagInfo> chosen = (ArrayList<TagInfo>) shadowOf(tags).getResultIntent().getSerializableExtra("SELECTED_TAGS");
        // Still five after the refused sixth.
        assertEquals(5, chosen.size());
        shadowOf(editor).receiveResult(request.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        assertEquals(5, StoryEditModel.getTitleModel(editor.adapter.getModels()).getTags().size());
        // The editor shows the chosen tags joined by single spaces, in the order of the
        // recommended list.
        assertEquals("雪景 晨跑 美食 夜景 樱花", ((TextView) editor.findViewById(R.id.tag_view)).getText().toString());
    }

    @Test
    public void tagSearchListsTheTagsMatchingTheTypedText() throws Exception {
        GSStoryActivity editor = MediaTestSupport.editorWithTwoPhotos(app).get();
        editor.findViewById(R.id.tag_view).performClick();
        TagChooseActivity tags = Robolectric.buildActivity(TagChooseActivity.class, shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        FlowLayout chosenTags = (FlowLayout) tags.findViewById(R.id.search_tags);
        ((android.widget.EditText) chosenTags.getChildAt(chosenTags.getChildCount() - 1)).setText("夜");
        final ListView results = (ListView) tags.findViewById(R.id.search_result_list);
        // The search list is filled once the typed text has been matched against the server's
        // tags.
        awaitMain(() -> results.getAdapter() != null);
        // Two rows: first an entry offering to add the typed text as a new tag, then the one
        // matching tag from the server.
        assertEquals(2, results.getAdapter().getCount());
        assertEquals("添加标签: 夜", ((TagInfo) results.getAdapter().getItem(0)).name);
        assertEquals("夜景", ((TagInfo) results.getAdapter().getItem(1)).name);
    }
}
