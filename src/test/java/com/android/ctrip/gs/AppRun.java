package com.android.ctrip.gs;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;

/**
 * The start command (README): runs the app in Robolectric as its host. It starts the content
 * server stand-in, points the app's own debug address setting at it (as the debug screen does,
 * ContentServerSetup),
 * launches the launcher activity, or a link given with -Drun.link through the app's link entry,
 * lets the app's own code run for -Drun.seconds (default 12) of app time, starting each activity
 * the app asks for, then prints the activity shown and its visible texts and saves a screenshot
 * to target/app-run.png. -Drun.tap names views (by id, comma-separated) that the user taps, each
 * as soon as it shows, e.g. the VR guide's "enter" (tip3) on a first launch.
 *
 * mvn -B test -Dtest=AppRun [-Drun.tap=tip3] [-Drun.link=gsapp://open/webView] [-Drun.seconds=12]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowGifInfoHandle.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        GSContentServer server = ContentServerSetup.pointAppAtContentServer(app);
        System.out.println("content server: " + server.baseUrl());
        // the user's part: allows each permission the app asks for (those its manifest names)
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        // the system's part: a service of the app that a page binds is created and handed its binder
        for (android.content.pm.ServiceInfo service : app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_SERVICES).services) {
            Intent bind = new Intent().setClassName(app, service.name);
            shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(),
                    Robolectric.buildService(Class.forName(service.name).asSubclass(android.app.Service.class), bind).create().get().onBind(bind));
        }

        String link = System.getProperty("run.link", "");
        Intent first;
        if (link.isEmpty()) {
            first = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            first = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            first.addCategory(Intent.CATEGORY_BROWSABLE);
        }
        start(app, first);

        List<String> taps = new ArrayList<>();
        for (String tap : System.getProperty("run.tap", "").split(",")) {
            if (!tap.trim().isEmpty()) {
                taps.add(tap.trim());
            }
        }
        long seconds = Long.parseLong(System.getProperty("run.seconds", "12"));
        for (long ms = 0; ms < seconds * 1000; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                start(app, next);
            }
            tapWhenShown(app, taps);
        }
        shadowOf(Looper.getMainLooper()).idle();

        Activity shown = shownActivity();
        System.out.println("activity shown: " + (shown == null ? "none" : shown.getClass().getName()));
        if (shown == null) {
            return;
        }
        View root = shown.getWindow().getDecorView();
        // the host's frame: a measure and layout pass over the window before it is read and drawn
        android.util.DisplayMetrics screen = shown.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        System.out.println("visible texts:");
        printTexts(root);
        saveScreenshot(root, new File("target/app-run.png"));
    }

    /** The system's part: resolves the intent to an activity of the app and starts it. */
    @SuppressWarnings("unchecked")
    private void start(Application app, Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("not an activity of the app: " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("not in the build yet: " + component.getClassName());
            return;
        }
        System.out.println("starting " + cls.getName() + (intent.getData() == null ? "" : " " + intent.getData()));
        started.add(Robolectric.buildActivity(cls, intent).setup());
    }

    /** The user's part: taps the first named view once it is shown. */
    private void tapWhenShown(Application app, List<String> taps) {
        Activity shown = shownActivity();
        if (taps.isEmpty() || shown == null) {
            return;
        }
        int id = app.getResources().getIdentifier(taps.get(0), "id", app.getPackageName());
        View view = id == 0 ? null : shown.findViewById(id);
        if (view != null && view.isShown()) {
            System.out.println("tapping " + taps.get(0));
            view.performClick();
            taps.remove(0);
        }
    }

    private Activity shownActivity() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    private void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            Rect rect = new Rect();
            if (text != null && text.toString().trim().length() > 0 && view.getGlobalVisibleRect(rect)) {
                System.out.println("  " + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private void saveScreenshot(View root, File file) throws Exception {
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
