/*
 * Robolectric screen tests for the travel guide module open its screens and check what a user
 * would see. setUp points the app at a local content server stub, initialises the image loader,
 * grants storage permissions and registers a bound picture download service. Each test starts from
 * a bare FragmentActivity, calls the module's launchers, catches the intent that was started and
 * builds that activity from it. Assertions read the laid-out view tree as visible text, click
 * buttons and follow the next intent, and inspect guide files stored through StrategyFileUtil.
 * ContentServerSetup.awaitMain is used throughout to wait until the expected text shows on the
 * main looper.
 */
package ctrip.android.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.ctrip.gs.ui.ScreenTestSupport;
import com.gs.strategy.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.strategy.app.AppContextHolder;
import ctrip.android.strategy.detail.GSStrategyDetailActivity;
import ctrip.android.strategy.download.GSPicDownLoadService;
import ctrip.android.strategy.download.GSStrategyModel;
import ctrip.android.strategy.util.GSStrategyBus;
import ctrip.android.strategy.util.StrategyFileUtil;
import ctrip.foundation.FoundationContextHolder;
import gs.business.common.GSPreferencesHelper;
import gs.business.view.GSCommonActivity;
import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

@RunWith(RobolectricTestRunner.class)
public class StrategyScreensTest {

    private Application app;
    private GSContentServer server;
    private ServiceController<GSPicDownLoadService> downloads;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Both static context holders get the test application, so module code that reads its
        // context from them works without the real application class.
        AppContextHolder.setContext(app);
        FoundationContextHolder.context = app;
        // The application sets up the image loader at start.
        if (!ImageLoader.getInstance().isInited()) {
            // The loader is a process-wide singleton that can still be initialised from an earlier
            // test in the same run, so init runs only when it is not.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        }
        // Starts the content stub and stores its address for the app; host() later gives its base
        // URL, and tearDown stops it.
        server = ContentServerSetup.pointAppAtContentServer(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The download service is created first and its binder registered, so screens that bind it
        // reach this instance and the release test can watch the connection go away.
        downloads = Robolectric.buildService(GSPicDownLoadService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GSPicDownLoadService.class),
                downloads.get().onBind(new Intent(app, GSPicDownLoadService.class)));
    }

    @After
    public void tearDown() {
        downloads.destroy();
        server.stop();
    }

    /** The texts of the visible text views, once the window is laid out at phone size. */
    static List<String> visibleTexts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures at exactly 480 × 4000, so that the rows of long lists get laid out and their
        // texts reach the collected list; a ListView creates no child rows without a layout pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    /**
     * Walks the tree depth-first in child order; a view that is not VISIBLE is skipped with its
     * whole subtree and empty texts are left out, so the list holds only readable text.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Returns the first TextView, depth-first, whose text exactly equals the string, or null;
     * callers climb getParent from it to reach the row or tag that holds the click listener.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Each title button shows its image. */
    private static void iconsShown(Activity page, int... ids) {
        for (int id : ids) {
            android.widget.ImageView button = (android.widget.ImageView) page.findViewById(id);
            // A missing id fails here too, since casting null passes and isShown then throws.
            assertTrue(button.isShown() && button.getDrawable() != null);
        }
    }

    /**
     * Waits until the activity has recorded a start and then consumes it, so a second call sees
     * only the start after it.
     */
    private Intent awaitStarted(final Activity from) throws Exception {
        ContentServerSetup.awaitMain(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens guide 1 from a destination page, as the destination's pocket view does. */
    private GSCommonActivity openContents() throws Exception {
        FragmentActivity destination = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Guide 1 is opened for the city 北京 from a bare FragmentActivity standing in for the
        // destination page.
        new StrategyLauncher().openStrategyById(destination, 1, "北京");
        Intent contents = awaitStarted(destination);
        assertEquals(GSCommonActivity.class.getName(), contents.getComponent().getClassName());
        // The caught intent builds the real contents page, which counts as loaded once 必去景点 is
        // visible.
        final GSCommonActivity page = Robolectric.buildActivity(GSCommonActivity.class, contents).setup().get();
        ContentServerSetup.awaitMain(() -> visibleTexts(page).contains("必去景点"));
        return page;
    }

    @Test
    public void aDestinationsGuideOpensOnItsContentsPage() throws Exception {
        GSCommonActivity page = openContents();

        List<String> texts = visibleTexts(page);
        assertTrue(texts.toString(), texts.contains("北京口袋攻略"));
        iconsShown(page, R.id.mBtnBack, R.id.mBtnSearch, R.id.mBtnShare);
        assertTrue(texts.toString(), texts.contains("北京概况"));
        assertTrue(texts.toString(), texts.contains("特色美食"));
        // each part under its own heading
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("概览", "景点", "美食")) && !texts.contains("如何到达"));
        // Confirms that the contents were fetched through the stub's getcywikiinfobydistrictids
        // request.
        assertNotNull(server.lastRequest("getcywikiinfobydistrictids"));
    }

    @Test
    public void aDownloadedGuidesContentsSayItIsDownloaded() throws Exception {
        // Guide 1 is stored before the contents open, so the title's mTitleDownTV must be on
        // screen reading 已下载.
        storeGuide();
        GSCommonActivity page = openContents();
        assertTrue(visibleTexts(page).toString(), ScreenTestSupport.onScreen(page.findViewById(R.id.mTitleDownTV))
                && ScreenTestSupport.shows(page.findViewById(R.id.mTitleDownTV), "已下载"));
    }

    @Test
    public void theContentsBackButtonClosesTheGuide() throws Exception {
        GSCommonActivity contents = openContents();
        // Back must finish the contents page itself.
        contents.findViewById(R.id.mBtnBack).performClick();
        assertTrue(contents.isFinishing());
    }

    @Test
    public void aSearchInsideTheGuideFindsItsEntryAndOpensIt() throws Exception {
        GSCommonActivity contents = openContents();
        contents.findViewById(R.id.mBtnSearch).performClick();
        // The search button starts a new screen, and its intent builds the search page.
        final GSCommonActivity search = Robolectric.buildActivity(GSCommonActivity.class, awaitStarted(contents)).setup().get();

        ((EditText) search.findViewById(R.id.etKeyword)).setText("长城");
        search.findViewById(R.id.btnSearch).performClick();
        ContentServerSetup.awaitMain(() -> visibleTexts(search).contains("八达岭长城"));

        ListView results = (ListView) search.findViewById(R.id.result_list);
        // Clicks row 0; the detail intent must carry the entry's title and KEY_PAGE_CHILD_POSITION
        // 1.
        results.performItemClick(results.getChildAt(0), 0, 0);
        Intent detail = awaitStarted(search);
        assertEquals(GSStrategyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("八达岭长城", detail.getStringExtra("KEY_TITLE"));
        assertEquals(1, detail.getIntExtra("KEY_PAGE_CHILD_POSITION", -1));
        // The keyword that found something is kept in the search history.
        assertTrue(GSPreferencesHelper.getInstance(app).getString("STRATEGY_DETAIL_SEARCH_HISTORY").contains("长城"));
        // 取消 leaves the search page
        Thread.sleep(600); // a tap within 500 ms of the last counts as a double tap
        search.findViewById(R.id.btnCancel).performClick();
        assertTrue(search.isFinishing());
    }

    /** Leaves guide 1 stored the way the download service leaves a finished guide. */
    private String storeGuide() throws Exception {
        String url = server.host() + "/files/wiki-1.json";
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies the stub's wiki-1.json byte for byte; the loop ends when read returns -1 at the
        // end of the stream.
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            text.write(buffer, 0, n);
        }
        in.close();
        // The file goes where getGuideFilePath places guide 1 for this URL, and mkdirs creates the
        // guide directory if it is not there yet.
        File file = new File(StrategyFileUtil.getGuideFilePath(url, "1"));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.toByteArray());
        out.close();
        // The model records guide 1 as fully downloaded, with progress 100 and AllDownLoad, under
        // the same JsonUrl as the file just written; saving it under GUIDE_FILE_NAME in the guide
        // root makes it the record that findAvailableModel is later checked against.
        GSStrategyModel model = new GSStrategyModel();
        model.cyDestinationId = 1;
        model.NameZhCn = "北京";
        model.JsonUrl = url;
        model.JsonHash = "h1";
        model.progress = 100;
        model.downLoadStatus = GSStrategyModel.GSStrategyDownLoadStatus.AllDownLoad;
        StrategyFileUtil.saveModel(StrategyFileUtil.getGuideRootDir(), StrategyFileUtil.GUIDE_FILE_NAME, model);
        return url;
    }

    @Test
    public void aDownloadedGuideIsReadAtItsPageWithTheNetworkOff() throws Exception {
        storeGuide();
        // With the stub stopped and no active network, every text asserted below has to come from
        // the stored file.
        server.stop();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        final GSStrategyDetailActivity reader = openSightsPage();
        List<String> texts = visibleTexts(reader);
        assertTrue(texts.toString(), texts.contains("必去景点"));
        // 2/3 is the page counter for the second entry, which openSightsPage asks for.
        assertTrue(texts.toString(), texts.contains("2/3"));
        assertTrue(texts.toString(), texts.contains("最常去的一段长城，春秋两季登城最宜。"));
        iconsShown(reader, R.id.mBtnBack, R.id.mBtnMuLu, R.id.mBtnShare);

        // The place the entry names is offered as a tag that opens its page.
        assertTrue(((View) find(reader.getWindow().getDecorView(), "八达岭长城景区").getParent()).hasOnClickListeners());
    }

    @Test
    public void aHotProductTagOpensItsPageUnderTheGuidesDestination() throws Exception {
        storeGuide();
        GSStrategyDetailActivity reader = openSightsPage();
        ((View) find(reader.getWindow().getDecorView(), "长城一日游").getParent()).performClick();

        Intent page = awaitStarted(reader);
        assertEquals(GSCommonActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getBundleExtra("KEY_FRAGMENT_ARGS").getString("KEY_URL"),
                page.getBundleExtra("KEY_FRAGMENT_ARGS").getString("KEY_URL").endsWith("/webapp/you/hotels/1/hotkey-detail/6501.html"));
    }

    @Test
    public void aPageReadShowsAsLastReadOnTheOpenContents() throws Exception {
        storeGuide();
        GSCommonActivity contents = openContents();
        // Reading the sights page while the contents page stays open must update that page's
        // last-read line without reopening it.
        openSightsPage();
        List<String> texts = visibleTexts(contents);
        assertTrue(texts.toString(), texts.contains("上次看到：必去景点"));
    }

    /** Measured with the real fonts: the page counter's line fits under the chapter name in the title bar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theReadersPageCounterShowsWhole() throws Exception {
        storeGuide();
        TextView counter = (TextView) openSightsPage().findViewById(R.id.mTitleDownTV);
        // Under native graphics real font metrics apply; one line height must fit in the counter's
        // height minus its top and bottom padding, or the text would be clipped.
        assertTrue(ScreenTestSupport.onScreen(counter) && ScreenTestSupport.shows(counter, "2/3"));
        assertTrue(counter.getLineHeight() <= counter.getHeight() - counter.getTotalPaddingTop() - counter.getTotalPaddingBottom());
    }

    /** Opens the sights page (id 102) at its second entry (id 1021), as a destination page does. */
    private GSStrategyDetailActivity openSightsPage() throws Exception {
        FragmentActivity destination = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Asks for destination 1, page 102 and entry 1021, with the FROM_DEST category and the
        // source dest.
        new StrategyLauncher().openStrategyWithPosition(destination, 1, 102, 1021,
                GSStrategyBus.StrategyType.FROM_DEST.category, "dest");
        Intent detail = awaitStarted(destination);

        assertEquals(GSStrategyDetailActivity.class.getName(), detail.getComponent().getClassName());
        GSStrategyDetailActivity reader = Robolectric.buildActivity(GSStrategyDetailActivity.class, detail).setup().get();
        // Pages next to the first one shown load after a short delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return reader;
    }

    @Test
    public void aCitySearchOpensTheGuideAndIsRemembered() throws Exception {
        Activity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The search screen is launched from the home activity, and its intent builds the page.
        GS_StrategySearchFragment.start(home);
        final GSCommonActivity search = Robolectric.buildActivity(GSCommonActivity.class, awaitStarted(home)).setup().get();

        ((EditText) search.findViewById(R.id.etKeyword)).setText("上海");
        // The search starts once typing pauses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ContentServerSetup.awaitMain(() -> visibleTexts(search).contains("上海,上海"));
        // Only the matching city is listed; 北京,北京 must not appear.
        assertTrue(!visibleTexts(search).contains("北京,北京"));

        ListView results = (ListView) search.findViewById(R.id.result_list);
        results.performItemClick(results.getChildAt(0), 0, 0);
        Intent contents = awaitStarted(search);
        assertEquals(GSCommonActivity.class.getName(), contents.getComponent().getClassName());

        // Reopening the search shows 上海,上海 without any typing, which is the remembered search.
        GS_StrategySearchFragment.start(home);
        GSCommonActivity again = Robolectric.buildActivity(GSCommonActivity.class, awaitStarted(home)).setup().get();
        assertTrue(visibleTexts(again).toString(), visibleTexts(again).contains("上海,上海"));
        // a city without a guide gets the no-result hint
        ((EditText) again.findViewById(R.id.etKeyword)).setText("火星");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ContentServerSetup.awaitMain(() -> visibleTexts(again).contains("没有找到符合条件的结果"));
    }

    private GSCommonActivity openGuideHome() throws Exception {
        return openGuideHomePage().get();
    }

    /**
     * READ_PHONE_STATE is granted before the guide home opens; the controller is returned so tests
     * can drive pause, stop and destroy.
     */
    private ActivityController<GSCommonActivity> openGuideHomePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The home page's third quick entry.
        GS_StategyMainFragment.go(home);
        return Robolectric.buildActivity(GSCommonActivity.class, awaitStarted(home)).setup();
    }

    private boolean watchesTheNetwork() {
        // True while any receiver registered for CONNECTIVITY_ACTION is a
        // GSNetworkChangedReceiver.
        for (android.content.BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))) {
            if (receiver instanceof ctrip.android.strategy.util.GSNetworkChangedReceiver) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void closingTheGuideHomeStopsItsNetworkWatch() throws Exception {
        final ActivityController<GSCommonActivity> guides = openGuideHomePage();
        ContentServerSetup.awaitMain(() -> visibleTexts(guides.get()).contains("上海"));
        assertTrue(watchesTheNetwork());

        // Runs the whole lifecycle down to destroy; afterwards the network receiver must be
        // unregistered.
        guides.pause().stop().destroy();

        assertTrue(!watchesTheNetwork());
    }

    @Test
    public void closingTheGuideHomeReleasesTheDownloadService() throws Exception {
        final ActivityController<GSCommonActivity> guides = openGuideHomePage();
        ContentServerSetup.awaitMain(() -> visibleTexts(guides.get()).contains("上海"));
        // While open, the page holds at least one bound service connection; after destroy none may
        // remain.
        assertTrue(!shadowOf(app).getBoundServiceConnections().isEmpty());

        guides.pause().stop().destroy();

        assertTrue(shadowOf(app).getBoundServiceConnections().toString(), shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void aDownloadPausedByANetworkChangeWhileOfflineLeavesThePageAnswering() throws Exception {
        final GSCommonActivity guides = openGuideHome();
        ContentServerSetup.awaitMain(() -> visibleTexts(guides).contains("上海"));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Builds a download of guide 2 that was paused by a network change at 40 percent, with no
        // active network.
        GSStrategyModel paused = new GSStrategyModel();
        paused.cyDestinationId = 2;
        paused.progress = 40;
        paused.downLoadStatus = GSStrategyModel.GSStrategyDownLoadStatus.Pause;
        paused.netStatusChanged = true;

        // Posting the event must return in under a second, counted as nanoseconds over 1000000, so
        // a handler that blocks the posting thread fails here.
        long start = System.nanoTime();
        gs.business.common.eventbus.EventBus.getDefault().post(paused);
        assertTrue((System.nanoTime() - start) / 1000000 < 1000);
        // Still offline three seconds later: no mobile-data question, the page stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // No dialog may appear, and the list must still show.
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertTrue(visibleTexts(guides).contains("上海"));
    }

    @Test
    public void theGuideHomeListsTheAreasAndTheGuidesOfTheFirst() throws Exception {
        final GSCommonActivity guides = openGuideHome();

        ContentServerSetup.awaitMain(() -> visibleTexts(guides).contains("上海"));
        List<String> texts = visibleTexts(guides);
        // The first area's guides are listed, 北京 under 中国, but 东京 from another area is not.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("已下载", "国内", "亚洲", "欧洲", "中国", "北京")));
        assertTrue(texts.toString(), !texts.contains("东京"));
    }

    @Test
    public void aTapOnTheBlankStripUnderTheLastGuideOpensNothingAndKeepsThePage() throws Exception {
        final GSCommonActivity guides = openGuideHome();
        ContentServerSetup.awaitMain(() -> visibleTexts(guides).contains("上海"));
        ListView books = (ListView) guides.findViewById(R.id.booksList);
        // Two parents up from the 上海 text is its list row.
        View lastRow = (View) find(books, "上海").getParent().getParent();
        // the finger lands just under the last guide's row, on the list's bottom spacing
        float x = books.getWidth() / 2f, y = lastRow.getBottom() + 4;
        long now = android.os.SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point make a tap.
        books.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        books.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // No activity may start, and the page must neither finish nor lose its list.
        assertEquals(null, shadowOf(guides).getNextStartedActivity());
        assertTrue(!guides.isFinishing() && visibleTexts(guides).contains("上海"));
    }

    @Test
    public void aDownloadedGuideIsListedAndDeletedByALongPress() throws Exception {
        storeGuide();
        final GSCommonActivity guides = openGuideHome();
        ContentServerSetup.awaitMain(() -> visibleTexts(guides).contains("北京"));

        ListView books = (ListView) guides.findViewById(R.id.booksList);
        // The long-click listener is called directly on row 0, the stored 北京 guide.
        books.getOnItemLongClickListener().onItemLongClick(books, books.getChildAt(0), 0, 0);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(guides).toString(), ((TextView) confirm.findViewById(R.id.content_text)).getText().toString().contains("删除"));
        // right_btn confirms the deletion; afterwards the empty-downloads hint must show and
        // findAvailableModel(1) must find nothing.
        confirm.findViewById(R.id.right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(visibleTexts(guides).toString(), visibleTexts(guides).contains("您当前暂无已下载攻略"));
        assertEquals(null, StrategyFileUtil.findAvailableModel(1));
    }

    @Test
    public void aGuideDownloadedFromTheListIsMarkedDone() throws Exception {
        // The phone's storage is mounted and has 4 GB free.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(),
                1000000, 1000000, 1000000);
        final GSCommonActivity guides = openGuideHome();
        ContentServerSetup.awaitMain(() -> visibleTexts(guides).contains("上海"));

        View row = (View) find(guides.getWindow().getDecorView(), "上海").getParent().getParent();
        // The row's loading_circle starts the download of guide 2.
        row.findViewById(R.id.loading_circle).performClick();
        // Off Wi-Fi the user is asked first.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // right_btn accepts downloading without Wi-Fi.
        confirm.findViewById(R.id.right_btn).performClick();

        // Waits until the stored progress of guide 2 reaches 100, then checks both the model and
        // the cached JSON of wiki-2.json.
        ContentServerSetup.awaitMain(() -> StrategyFileUtil.getProgress(2) == 100);
        assertNotNull(StrategyFileUtil.findAvailableModel(2));
        assertNotNull(StrategyFileUtil.readJsonArrayCache("2", server.host() + "/files/wiki-2.json"));
    }
}
