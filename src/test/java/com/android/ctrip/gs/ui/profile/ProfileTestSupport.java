package com.android.ctrip.gs.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.business.login.CTLogin;
import ctrip.business.login.R;
import ctrip.business.login.businessmodel.UserInfoViewModel;
import ctrip.business.login.cache.CTLoginSessionCache;
import ctrip.business.login.config.CTLoginConfig;
import ctrip.business.login.view.CtripLoginActivity;
import ctrip.business.login.widget.CtripEditText;
import ctrip.business.login.widget.CtripEditableInfoBar;

import gs.business.model.db.GSDBManager;
import gs.business.view.GSCommonActivity;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;
import stubs.signin.SignInServer;

/**
 * Test support of the profile pages: the content and sign-in stand-ins, a member sign-in through
 * the login screen, the session the login code stores for a user of the content seed, and the
 * screens the app starts.
 */
public final class ProfileTestSupport {

    public final Application app;
    public final GSContentServer content;
    public final SignInServer signIn;

    public ProfileTestSupport(Application app) throws Exception {
        this.app = app;
        content = ContentServerSetup.pointAppAtContentServer(app);
        signIn = new SignInServer(new FileInputStream("stubs/signin-accounts.txt"));
        signIn.start(0);
        app.getSharedPreferences(CTLogin.PREFS, 0).edit()
                .putString(CTLogin.SERVER_ADDRESS_KEY, "127.0.0.1:" + signIn.getPort()).commit();
    }

    public void stop() throws Exception {
        // the stored user and the session live in process-wide stores: cleared for the next test
        GSDBManager.getInstance().clearUser();
        CTLogin.getInstance().doLogoutWithFragment();
        CTLoginSessionCache.getInstance(app).clear();
        signIn.stop();
        content.stop();
    }

    /** Fills and sends the login screen the app has just started; returns once it closed. */
    public void signInOnLoginScreen(Activity from, String user, String password) throws Exception {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CtripLoginActivity.class.getName(), next.getComponent().getClassName());
        final CtripLoginActivity login = Robolectric.buildActivity(CtripLoginActivity.class, next).setup().get();
        idle();
        ((CtripEditableInfoBar) login.findViewById(R.id.user_edInfoBar)).setEditorText(user);
        ((CtripEditText) login.findViewById(R.id.passwordButton)).setEditorText(password);
        login.findViewById(R.id.button_login_update).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    /** The session the login code stores after a sign-in, for a user of the content seed. */
    public void storeSession(String uid, String auth, String nickName) {
        UserInfoViewModel model = new UserInfoViewModel();
        model.userID = uid;
        model.userName = nickName;
        model.nickName = nickName;
        model.authentication = auth;
        CTLoginSessionCache.getInstance(app).put(CTLoginConfig.OPTION_USERMODEL_CACHE, model);
        CTLoginSessionCache.getInstance(app).setLoginStatus(CTLoginConfig.LoginStatusEnum.MemberLogin);
        GSDBManager.getInstance().saveUserInfo(model);
    }

    /** The page the app started last through GSCommonActivity, created and shown. */
    public GSCommonActivity startedPage() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GSCommonActivity.class.getName(), next.getComponent().getClassName());
        GSCommonActivity page = Robolectric.buildActivity(GSCommonActivity.class, next).setup().get();
        idle();
        return page;
    }

    public <T extends Activity> T startedActivity(Class<T> type) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(Callable<Boolean> done) throws Exception {
        ContentServerSetup.awaitMain(done);
    }

    /** The texts of the visible TextViews under root, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    /**
     * The texts of the rows the list shows on the screen as the user scrolls through it, headers
     * and footers left out: each row scrolled to and, in the window's measure and layout pass, laid
     * out with some part of it inside the list's and the window's bounds.
     */
    public static List<String> rows(AbsListView list) {
        View root = list.getRootView();
        DisplayMetrics screen = list.getResources().getDisplayMetrics();
        int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        int footers = list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0;
        List<String> out = new ArrayList<String>();
        for (int position = headers; position < list.getCount() - footers; position++) {
            list.setSelection(position);
            root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, screen.widthPixels, screen.heightPixels);
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            if (row != null && row.isShown() && row.getGlobalVisibleRect(new Rect())) {
                out.add(texts(row).toString());
            }
        }
        list.setSelection(0);
        return out;
    }

    /** Waits until the list shows rows on the screen; returns their texts. */
    public static String awaitRows(final AbsListView list) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !rows(list).isEmpty();
            }
        });
        return rows(list).toString();
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
