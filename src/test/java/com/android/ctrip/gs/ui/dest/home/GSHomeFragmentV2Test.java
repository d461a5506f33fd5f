package com.android.ctrip.gs.ui.dest.home;

import static com.android.ctrip.gs.ui.dest.P5bScreens.awaitText;
import static com.android.ctrip.gs.ui.dest.P5bScreens.openPage;
import static com.android.ctrip.gs.ui.dest.P5bScreens.texts;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gs.business.view.GSCommonActivity;
import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/** J13-J15, J19: the home tab filled from the content stand-in, and where its entries lead. */
@RunWith(RobolectricTestRunner.class)
public class GSHomeFragmentV2Test {

    private GSContentServer server;

    @Before
    public void setUp() throws Exception {
        server = ContentServerSetup.pointAppAtContentServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeShowsTodaysBestNoteHotThemesOfTheCityAndTheQuickEntries() throws Exception {
        GSCommonActivity host = openPage(GSHomeFragmentV2.class, null);
        View root = host.getWindow().getDecorView();
        // Shanghai (district 2) until a location is known: its weekend products are the hot themes.
        awaitText(root, "朱家角半日游");
        assertTrue(texts(root).contains("江南水乡"));
        awaitText(root, "故宫一日游全攻略");
        assertTrue(texts(root).toString(), !texts(root).contains("古北水镇一日游"));
        assertTrue(texts(root).toString(), texts(root).contains("目的地"));
    }
}
