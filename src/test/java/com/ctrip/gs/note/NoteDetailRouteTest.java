/*
 * Robolectric tests for the note reader, run against a local content server that setUp starts and
 * points the app at, and that tearDown stops. openNote goes through the bus route with a note id,
 * checks that the route started NoteDetailActivity, and builds the reader from that intent. The
 * tests then wait on the main looper for the fetched note to appear. They inspect the list rows,
 * the comments screen, the reading-mode dialog and adapter view types. They also check a preview
 * that survives recreation and the retry box shown for an id the server cannot serve.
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
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.ctrip.gs.note.features.reading.NoteCommentListActivity;
import com.ctrip.gs.note.features.reading.NoteDetailActivity;

import gs.business.common.bus.BusinessBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/**
 * The note reader on its bus route: opened with a note's id, it fetches the note and shows
 * its title and nodes; its footer opens the note's comments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoteDetailRouteTest {

    /**
     * A new server for each test; the comments check reads lastRequest from it to see what the
     * screen sent.
     */
    private GSContentServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = ContentServerSetup.pointAppAtContentServer(app);
        // startApp registers the bus route that openNote calls.
        MediaTestSupport.startApp(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the note reader on its bus route with the note's id. */
    private static NoteDetailActivity openNote(long noteId) {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle extra = new Bundle();
        extra.putLong("noteId", noteId);
        // callData starts the activity from the host instead of returning it, so the started
        // intent is read back from the host's shadow and checked before the reader is built from
        // it.
        BusinessBus.callData(host, "NoteBusObject/NoteDetailActivity", extra);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NoteDetailActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(NoteDetailActivity.class, started).setup().get();
    }

    @Test
    public void noteRouteFetchesAndShowsTheNote() throws Exception {
        NoteDetailActivity reader = openNote(3001);
        final TextView title = (TextView) reader.findViewById(R.id.travel_detail_tilte_name);
        // The title appears only once the fetch answers, so the test waits on the main looper
        // instead of reading it straight away.
        awaitMain(() -> "故宫一日游全攻略".equals(title.getText().toString()));
        ListView nodes = (ListView) reader.findViewById(R.id.note_detail_listView);
        // The list adapter counts header and footer views too; taking them away leaves the note's
        // node rows, three for note 3001.
        assertEquals(3, nodes.getAdapter().getCount() - nodes.getHeaderViewsCount() - nodes.getFooterViewsCount());
        // a photo node shows its picture
        View photo = nodes.getAdapter().getView(nodes.getHeaderViewsCount() + 1, null, nodes).findViewById(R.id.note_image);
        assertEquals(View.VISIBLE, photo.getVisibility());

        // The footer's comment button opens the note's comments, read from the server.
        TextView commentCount = (TextView) reader.findViewById(R.id.comment_count_tv);
        // Only the leading text is checked, since the rest of the label varies with the count.
        assertTrue(commentCount.getText().toString().startsWith("评论"));
        reader.findViewById(R.id.comment_view).performClick();
        Intent comments = shadowOf(reader).getNextStartedActivity();
        assertEquals(NoteCommentListActivity.class.getName(), comments.getComponent().getClassName());
        // The comments screen gets the note id under KEY_ID and reads it as an int.
        assertEquals(3001, comments.getIntExtra("KEY_ID", 0));
        NoteCommentListActivity list = Robolectric.buildActivity(NoteCommentListActivity.class, comments).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.comment_listview);
        // The wait ends once two comment rows, not counting header and footer views, have arrived
        // from the server.
        awaitMain(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 2);
        assertEquals(3001, server.lastRequest("GetTravelReplyListByUid").get("Id").getAsInt());

        // the reading-mode sheet lies on a panel of its own (taps closer than half a second count as one)
        Thread.sleep(600);
        reader.findViewById(R.id.reading_type_view).performClick();
        // The sheet's list sits in a parent view; a non-null background on that parent is what the
        // panel check looks for.
        assertTrue(((View) ShadowDialog.getLatestDialog().findViewById(R.id.poplist).getParent()).getBackground() != null);
    }

    /** A video row is recycled only for a video row: a photo row handed to it would not cast. */
    @Test
    public void photoAndVideoRowsAreRecycledApart() throws Exception {
        NoteDetailActivity reader = openNote(3001);
        ListView nodes = (ListView) reader.findViewById(R.id.note_detail_listView);
        awaitMain(() -> nodes.getAdapter().getCount() - nodes.getHeaderViewsCount() - nodes.getFooterViewsCount() == 3);
        com.ctrip.gs.note.features.reading.adapter.NoteDetailAdapter adapter = (com.ctrip.gs.note.features.reading.adapter.NoteDetailAdapter)
                ((android.widget.HeaderViewListAdapter) nodes.getAdapter()).getWrappedAdapter();
        gs.business.model.api.model.Node video = new gs.business.model.api.model.Node();
        video.NodeType = com.ctrip.gs.note.features.reading.adapter.NoteDetailAdapter.TYPE_VIDEO;
        // Borrows node 1's picture URL as the thumbnail, so the new row has an image it can load.
        video.NewMedia.Thumbnail = adapter.getItem(1).Picture.Picture.DynamicUrl;
        adapter.add(video);
        // The added video lands at position 3, after the three fetched nodes. Its view type must
        // differ from the photo at position 1 so that ListView never hands one row's recycled view
        // to the other.
        assertTrue(adapter.getItemViewType(1) != adapter.getItemViewType(3));
        assertTrue(adapter.getView(3, null, nodes).findViewById(R.id.media_note_video_view) != null);
    }

    /** The preview of a story being written stays on screen when the screen is recreated (rotation). */
    @Test
    public void aPreviewSurvivesRecreation() throws Exception {
        java.util.List<com.ctrip.gs.note.writestory.models.StoryEditModel> data = new java.util.ArrayList<>();
        data.add(new com.ctrip.gs.note.writestory.models.StoryEditModel("湖边的早晨",
                com.ctrip.gs.note.writestory.models.StoryEditModel.TYPE_TEXT, (com.ctrip.gs.note.features.imagechoose.model.ImageInfo) null));
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The preview is started with a StoryCommunicateModel holding a title and one text node,
        // so nothing is fetched.
        NoteDetailActivity.startPreview(host, new com.ctrip.gs.note.writestory.models.StoryCommunicateModel("西湖晨跑", 0, "", data));
        org.robolectric.android.controller.ActivityController<NoteDetailActivity> preview =
                Robolectric.buildActivity(NoteDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // recreate destroys and rebuilds the activity the way a rotation does, so the next lines
        // read what the rebuilt reader restored.
        preview.recreate();
        NoteDetailActivity reader = preview.get();
        assertEquals("西湖晨跑", ((TextView) reader.findViewById(R.id.travel_detail_tilte_name)).getText().toString());
        ListView nodes = (ListView) reader.findViewById(R.id.note_detail_listView);
        assertEquals(1, nodes.getAdapter().getCount() - nodes.getHeaderViewsCount() - nodes.getFooterViewsCount());
        // Finishing and then driving the controller to destroy ends the preview inside the test.
        reader.finish();
        preview.pause().stop().destroy();
    }

    /** A VR picture row shows its picture in the panorama view. */
    @Test
    public void aVrPictureRowShowsItsPicture() throws Exception {
        NoteDetailActivity reader = openNote(3001);
        ListView nodes = (ListView) reader.findViewById(R.id.note_detail_listView);
        awaitMain(() -> nodes.getAdapter().getCount() - nodes.getHeaderViewsCount() - nodes.getFooterViewsCount() == 3);
        com.ctrip.gs.note.features.reading.adapter.NoteDetailAdapter adapter = (com.ctrip.gs.note.features.reading.adapter.NoteDetailAdapter)
                ((android.widget.HeaderViewListAdapter) nodes.getAdapter()).getWrappedAdapter();
        gs.business.model.api.model.Node vr = new gs.business.model.api.model.Node();
        vr.NodeType = com.ctrip.gs.note.features.reading.adapter.NoteDetailAdapter.TYPE_VR_PICTURE;
        vr.Picture.Picture.DynamicUrl = adapter.getItem(1).Picture.Picture.DynamicUrl;
        adapter.add(vr);
        View row = adapter.getView(3, null, nodes);
        // The picture sits two levels inside the panorama view: the first child of its first
        // child.
        final android.widget.ImageView shown = (android.widget.ImageView) ((android.view.ViewGroup) ((android.view.ViewGroup)
                row.findViewById(R.id.note_image_vr)).getChildAt(0)).getChildAt(0);
        // Passes once the image loader has set a drawable on that view.
        awaitMain(() -> shown.getDrawable() != null);
    }

    @Test
    public void aNoteThatCannotBeFetchedShowsTheRetryBoxOverThePage() throws Exception {
        // The server has no note under this id, so the fetch fails and the reader shows the retry
        // box with its reload text.
        NoteDetailActivity reader = openNote(999999);
        View box = reader.findViewById(R.id.travel_detail_loading);
        ScreenTestSupport.awaitText(box, "重新加载");
        // it covers the whole list, not a strip below it
        assertTrue(box.getHeight() > 0);
        assertEquals(reader.findViewById(R.id.note_detail_listView).getHeight(), box.getHeight());
    }
}
