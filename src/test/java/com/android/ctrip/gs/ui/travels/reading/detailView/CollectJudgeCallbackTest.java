package com.android.ctrip.gs.ui.travels.reading.detailView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.android.ctrip.gs.ui.travels.type.GSTravelsLabelType;
import com.android.ctrip.gs.ui.util.GSFragmentManager;

import gs.business.model.api.model.GSCollectionJudgeResponseModel;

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

/** The classic note page's collect icon follows the collected answer even when it comes after the note. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.android.ctrip.gs.GSApplication.class)
public class CollectJudgeCallbackTest {

    private Application app;
    private GSContentServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ScreenTestSupport.reset(app);
        server = ContentServerSetup.pointAppAtContentServer(app);
    }

    @After
    public void tearDown() throws Exception {
        ScreenTestSupport.reset(app);
        server.stop();
    }

    @Test
    public void aCollectedAnswerAfterTheNoteFillsTheShownIcon() throws Exception {
        ScreenTestSupport.signedIn(app);
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final GSTravelsOldDetailFragment note = GSTravelsOldDetailFragment.newInstance(3001L, null, "", "故宫一日游全攻略",
                GSTravelsLabelType.getTravelsListTypeByLabel(""), "爱丽丝");
        GSFragmentManager.showFragment(list.getSupportFragmentManager(), note, note.getTag());
        ScreenTestSupport.await(() -> note.getView() != null
                && note.collectButton.getVisibility() == View.VISIBLE, "note loaded, collect shown");

        GSCollectionJudgeResponseModel answer = new GSCollectionJudgeResponseModel();
        answer.JudgeResult = true;
        new CollectJudgeCallback(note, list).onSuccess(answer);
        ImageView collect = note.collectButton;
        assertEquals(R.drawable.specialprice_collect_p, shadowOf(collect.getDrawable()).getCreatedFromResId());
    }
}
