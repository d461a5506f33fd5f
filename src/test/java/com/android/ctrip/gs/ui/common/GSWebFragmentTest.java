/*
 * Tests GSWebFragment as GSCommonActivity hosts it, with each test driving the page from the Java
 * side of its JavaScript bridge. Every test first opens a page: GSWebFragment.start fires an
 * intent from a plain activity, and that intent is rebuilt into a GSCommonActivity whose first
 * fragment is kept. The tests then call the plugins that the WebView has registered by name, or
 * the WebView's own clients, the same way the page's script or the WebView would. They check what
 * follows: the title bar, started intents, scripts loaded back into the page, location answers and
 * the share dialog.
 */
package com.android.ctrip.gs.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.plugins.H5NavigatePlugin;
import com.android.ctrip.gs.ui.common.plugins.H5Plugin;
import com.android.ctrip.gs.ui.common.plugins.H5SharePlugin;

import gs.business.common.GSH5Url;
import gs.business.view.GSCommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A web page: GSWebFragment shown by GSCommonActivity loads its address, and the page's
 * JavaScript bridge reaches the app (user info, opening and closing pages, phone links, the app's
 * own links).
 */
@RunWith(RobolectricTestRunner.class)
public class GSWebFragmentTest {

    /**
     * The page and fragment that open last set up; every test calls open before it touches either
     * one.
     */
    private GSCommonActivity page;
    private GSWebFragment fragment;

    /**
     * Opens a page the way the app does, by calling the fragment's own start method on a host
     * activity and then opening the intent it started.
     */
    private void open(String url, String title) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GSWebFragment.start(host, url, title);
        open(shadowOf(host).getNextStartedActivity());
    }

    /**
     * Rebuilds an activity from a started intent. This also serves an intent that a page started
     * itself, which then becomes the page under test.
     */
    private void open(Intent started) {
        assertEquals(GSCommonActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(GSCommonActivity.class, started).setup().get();
        // Runs the main looper so the fragment transaction commits before the fragment list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (GSWebFragment) page.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * The shadow of the fragment's WebView, which exposes the registered JavaScript interfaces,
     * the last loaded URL and the clients.
     */
    private ShadowWebView web() {
        return shadowOf(fragment.webView);
    }

    @Test
    public void pageLoadsItsAddressWithTrackingAndShowsTitle() throws Exception {
        open("http://127.0.0.1:9/webapp/you/posts", "游记");

        TextView title = (TextView) fragment.getView().findViewById(R.id.mTitlebarText);
        assertEquals("游记", title.getText().toString());
        // The debug console area stays hidden on a normal page.
        assertFalse(fragment.getView().findViewById(R.id.consoleLayout).isShown());
        // the page sets its nav bar: a title and no centre button
        setNavBar("{\"center\":[{\"tagname\":\"title\",\"value\":\"北京游记\"}]}");
        assertTrue(title.isShown());
        assertEquals("北京游记", title.getText().toString());
        // The fragment appends query parameters to the address it is given; allianceid comes first
        // after the '?'.
        assertTrue(fragment.url.startsWith("http://127.0.0.1:9/webapp/you/posts?allianceid="));
        // Each name is the one the page's script calls the bridge by. GSApiUtil handles navigation
        // and User_a handles user info.
        assertTrue(web().getJavascriptInterface("GSApiUtil") instanceof H5NavigatePlugin);
        assertTrue(web().getJavascriptInterface("User_a") instanceof H5Plugin);
        assertNotNull(web().getJavascriptInterface("NavBar_a"));
        assertNotNull(web().getJavascriptInterface("Share_a"));
        assertNotNull(web().getJavascriptInterface("Locate_a"));
    }

    /** The page sets its nav bar through the bridge, as its script does. */
    private void setNavBar(String json) throws Exception {
        Object navBar = web().getJavascriptInterface("NavBar_a");
        // Looks up refresh by reflection, because only the registered object is at hand here, not
        // its class.
        Method refresh = navBar.getClass().getMethod("refresh", String.class);
        refresh.setAccessible(true);
        refresh.invoke(navBar, json);
        // The nav bar change is posted to the main thread, so the looper must run before the views
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cityChooserCentreButtonShowsItsWordBesideItsArrow() throws Exception {
        // An empty title leaves the centre to the city chooser alone.
        open("http://127.0.0.1:9/webapp/you/foods", "");

        setNavBar("{\"centerButtons\":[{\"tagname\":\"cityChoose\",\"value\":\"北京\",\"imagePath\":\"\"}]}");
        TextView word = (TextView) fragment.getView().findViewById(R.id.common_titleview_text);
        assertTrue(word.isShown());
        assertEquals("北京", word.getText().toString());
        // A nonzero width shows that the label has really been laid out.
        assertTrue(word.getWidth() > 0);
        // The arrow image begins at or after the label's right edge, so the label sits beside the
        // arrow and not over it.
        assertTrue(fragment.getView().findViewById(R.id.common_titleview_imageView).getLeft() >= word.getRight());
    }

    @Test
    public void aTitleStandsBesideTheCityChooserNotUnderIt() throws Exception {
        open("http://127.0.0.1:9/webapp/you/foods", "美食");

        setNavBar("{\"centerButtons\":[{\"tagname\":\"cityChoose\",\"value\":\"上海\",\"imagePath\":\"\"}]}");
        // Both rectangles are in screen coordinates. If they do not intersect, the title and the
        // chooser do not overlap.
        Rect title = new Rect(), button = new Rect();
        assertTrue(fragment.getView().findViewById(R.id.mTitlebarText).getGlobalVisibleRect(title));
        assertTrue(fragment.getView().findViewById(R.id.common_titleview_text).isShown());
        assertTrue(fragment.getView().findViewById(R.id.CenterButton).getGlobalVisibleRect(button));
        assertFalse(title + " " + button, Rect.intersects(title, button));
    }

    @Test
    public void userInfoGoesBackToThePageThroughTheBridgeCallback() throws Exception {
        open("http://127.0.0.1:9/webapp/a", "");

        ((H5Plugin) web().getJavascriptInterface("User_a")).initMemberH5Info("{\"callback_tagname\":\"info_cb\"}");
        shadowOf(Looper.getMainLooper()).idle();

        // The plugin answers by loading a javascript: URL into the WebView that calls
        // __bridge_callback with a URL-encoded JSON string.
        String script = web().getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:try { __bridge_callback('"));
        // Takes the text between "('" and "');". The first '(' in the script is the one after
        // __bridge_callback, so +2 also skips the opening quote. For example,
        // "__bridge_callback('%7B...%7D');" gives "%7B...%7D", which decodes to the JSON.
        String payload = URLDecoder.decode(script.substring(script.indexOf('(') + 2, script.indexOf("');")), "UTF-8");
        assertTrue(payload, payload.contains("\"tagname\":\"info_cb\""));
        // The payload carries the callback's tagname with a platform value of "2" and the app's
        // package as appId.
        assertTrue(payload, payload.contains("\"platform\":\"2\""));
        assertTrue(payload, payload.contains("\"appId\":\"com.android.ctrip.gs\""));
    }

    @Test
    public void openUrlStartsAnotherPageAndCloseFinishesThisOne() {
        open("http://127.0.0.1:9/webapp/a", "");
        H5NavigatePlugin navigate = (H5NavigatePlugin) web().getJavascriptInterface("GSApiUtil");

        // Opening a full URL starts a new GSCommonActivity whose fragment arguments hold the URL
        // under KEY_URL.
        navigate.open_url("http://127.0.0.1:9/webapp/b", 0);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(GSCommonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/webapp/b", next.getBundleExtra("KEY_FRAGMENT_ARGS").getString("KEY_URL"));

        // Closing finishes the hosting activity itself.
        navigate.justClose();
        assertTrue(page.isFinishing());
    }

    @Test
    public void openUrlWithAPathOpensThePageOnTheFullH5Address() throws Exception {
        open("http://127.0.0.1:9/webapp/you/posts", "游记");
        H5NavigatePlugin navigate = (H5NavigatePlugin) web().getJavascriptInterface("GSApiUtil");

        // Runs the call on a separate thread and joins it, as a bridge call comes off the main
        // thread. The intent it started is then opened as the new page.
        Thread bridge = new Thread(() -> navigate.open_url("/webapp/you/foods", 0));
        bridge.start();
        bridge.join();
        open(shadowOf(page).getNextStartedActivity());
        // A path with no host is resolved against GSH5Url.BASE_HOST, not against the current
        // page's host, and gets the same appended parameters.
        assertTrue(fragment.url, fragment.url.startsWith(GSH5Url.BASE_HOST + "/webapp/you/foods?allianceid="));
    }

    @Test
    public void phoneAndAppLinksLeaveTheWebView() {
        open("http://127.0.0.1:9/webapp/a", "");

        // A tel: link is taken out of the WebView, which returns true, and becomes a dial intent
        // with the same number.
        assertTrue(web().getWebViewClient().shouldOverrideUrlLoading(fragment.webView, "tel:01012345678"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01012345678", dial.getDataString());

        // The app's own gsapp: scheme is likewise handed on as an ACTION_VIEW intent.
        assertTrue(web().getWebViewClient().shouldOverrideUrlLoading(fragment.webView, "gsapp://open/headStory/3"));
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("gsapp://open/headStory/3", link.getDataString());
    }

    @Test
    public void locationGoesOnlyToTheAppsOwnPages() {
        open("http://127.0.0.1:9/webapp/a", "");
        List<String> allowed = new ArrayList<>();

        // Each callback records its origin with the allow flag it was given. Only the BASE_HOST
        // origin is granted location, and the local page's origin is refused.
        web().getWebChromeClient().onGeolocationPermissionsShowPrompt(GSH5Url.BASE_HOST + "/",
                (origin, allow, retain) -> allowed.add(origin + " " + allow));
        web().getWebChromeClient().onGeolocationPermissionsShowPrompt("http://127.0.0.1:9/",
                (origin, allow, retain) -> allowed.add(origin + " " + allow));

        assertEquals(Arrays.asList(GSH5Url.BASE_HOST + "/ true", "http://127.0.0.1:9/ false"), allowed);
    }

    @Test
    public void pageShareCallShowsTheShareSheet() {
        open("http://127.0.0.1:9/webapp/a", "");
        H5SharePlugin share = (H5SharePlugin) web().getJavascriptInterface("Share_a");

        share.callCustomShare("{\"dataList\":[{\"shareType\":\"WeixinFriend\",\"title\":\"北京游记\","
                + "\"text\":\"看看北京\",\"imageUrl\":\"\",\"linkUrl\":\"http://127.0.0.1:9/webapp/a\"}]}");
        // The share sheet is shown from a posted task, so the looper runs before the dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        GridView grid = (GridView) sheet.findViewById(R.id.alert_dialog_gridview);
        // The sheet always lays out six share cells, whatever one entry the page asked for.
        assertEquals(6, grid.getChildCount());
        // The second cell is labelled "微信好友" and has an icon of nonzero height.
        assertEquals("微信好友", ((TextView) grid.getChildAt(1).findViewById(R.id.name)).getText().toString());
        assertTrue(grid.getChildAt(1).findViewById(R.id.iconBtn).getHeight() > 0);
    }

    @Test
    public void aShareWithoutAWeixinFriendEntryStillShowsTheShareSheet() {
        open("http://127.0.0.1:9/webapp/a", "");
        H5SharePlugin share = (H5SharePlugin) web().getJavascriptInterface("Share_a");

        // This entry has only a SinaWeibo share type, with no "WeixinFriend" entry.
        share.callCustomShare("{\"dataList\":[{\"shareType\":\"SinaWeibo\",\"title\":\"北京游记\","
                + "\"text\":\"看看北京\",\"imageUrl\":\"\",\"linkUrl\":\"http://127.0.0.1:9/webapp/a\"}]}");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
