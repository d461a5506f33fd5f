/*
 * Drives sign-in through GSLoginUtil and the CtripLoginActivity it starts, against a SignInServer
 * loaded from stubs/signin-accounts.txt and a local content server. setUp starts both servers and
 * commits the sign-in server's address to CTLogin's preferences. tearDown logs out before stopping
 * the servers. Most tests begin a login from a throwaway activity with a callback that appends
 * result codes to results. They open the started screen with openLoginScreen, fill in and click
 * its views, and poll with awaitMain while running main-looper work. Assertions read results,
 * whether the screen is finishing, GSLoginManager, CTLoginSessionCache and the sign-in requests,
 * which lastReceived looks up by business code.
 */
package gs.business.utils.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.ui.profile.ProfileTestSupport;

import ctrip.business.login.CTLogin;
import ctrip.business.login.R;
import ctrip.business.login.cache.CTLoginSessionCache;
import ctrip.business.login.sender.OtherUserLoginRequest;
import ctrip.business.login.sender.UserSummaryInfoRequest;
import ctrip.business.login.thirdLogin.AccountBindActivity;
import ctrip.business.login.thirdLogin.ToAccountBindActivity;
import ctrip.business.login.view.CtripLoginActivity;
import ctrip.business.login.widget.CtripEditText;
import ctrip.business.login.widget.CtripEditableInfoBar;

import java.io.FileInputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowToast;

import stubs.content.ContentServerSetup;
import stubs.content.GSContentServer;
import stubs.signin.SignInServer;

/**
 * Sign-in as the app starts it (GSLoginUtil, GSLoginManager.restoreLogin) against the sign-in
 * stand-in: member login with a right and a wrong password and with the server down, guest
 * login, the login restored when the application starts again, and not after a logout,
 * binding a third-party sign-in to an account and registering from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GSApplication.class)
public class GSLoginUtilTest {

    private GSApplication app;
    private SignInServer signIn;
    private GSContentServer content;
    /**
     * Every onLoginResult appends here, so toString gives the whole sequence; "[-1]" means exactly
     * one call, with -1.
     */
    private final List<Integer> results = new ArrayList<Integer>();
    private final GSLoginManager.loginCallback callback = new GSLoginManager.loginCallback() {
        @Override
        public void onLoginResult(int result) {
            results.add(result);
        }
    };

    @Before
    public void setUp() throws Exception {
        app = (GSApplication) RuntimeEnvironment.getApplication();
        content = ContentServerSetup.pointAppAtContentServer(app);
        signIn = new SignInServer(new FileInputStream("stubs/signin-accounts.txt"));
        // Port 0 asks for any free port; getPort below reads the one chosen.
        signIn.start(0);
        // commit writes synchronously, so the address is stored before any login reads it.
        app.getSharedPreferences(CTLogin.PREFS, 0).edit()
                .putString(CTLogin.SERVER_ADDRESS_KEY, "127.0.0.1:" + signIn.getPort()).commit();
    }

    @After
    public void tearDown() throws Exception {
        CTLogin.getInstance().doLogoutWithFragment(); // the stored login stays in a process-wide store
        signIn.stop();
        content.stop();
    }

    @Test
    public void memberLoginWithTheRightPasswordSignsInAndClosesTheLoginScreen() throws Exception {
        // memberLogin only clicks the login button; the result arrives later, hence the wait on
        // results.
        CtripLoginActivity login = memberLogin("traveler01", "pass1234");
        awaitMain(new Check() {
            public boolean done() {
                return !results.isEmpty();
            }
        });

        assertEquals("[-1]", results.toString());
        assertTrue(login.isFinishing());
        // the account field says what goes in it
        assertEquals("用户名/手机号", ((CtripEditableInfoBar) login.findViewById(R.id.user_edInfoBar)).getmEditText().getHint().toString());
        assertEquals("Traveler One", GSLoginManager.getUser().getName());
        assertTrue(GSLoginManager.isLoggedIn());
        assertTrue(GSLoginUtil.isLoggedIn());
        // The first broadcast the application sent must carry the action com.gs.login.
        assertEquals("com.gs.login", shadowOf(app).getBroadcastIntents().get(0).getAction());
        // The last request received under business code 95003001, read as the member login
        // request; its userId must equal this string.
        OtherUserLoginRequest sent = (OtherUserLoginRequest) lastReceived("95003001");
        assertEquals("dHJhdmVsZXIwMQ==", sent.userId);
    }

    @Test
    public void memberLoginWithAWrongPasswordShowsTheServersMessageAndStaysOpen() throws Exception {
        final CtripLoginActivity login = memberLogin("traveler01", "wrong-pass");
        awaitMain(new Check() {
            public boolean done() {
                // A failed login shows a DialogFragment with this tag; its appearance ends the
                // wait.
                return login.getSupportFragmentManager().findFragmentByTag("name or password error") != null;
            }
        });

        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager()
                .findFragmentByTag("name or password error");
        // The dialog's message is the first child of the dialog's root view.
        assertEquals("用户名或密码错误", ((TextView) ((ViewGroup) dialog.getView()).getChildAt(0)).getText().toString());
        assertFalse(login.isFinishing());
        assertTrue(results.isEmpty());
        assertNull(GSLoginManager.getUser());
        // The password field is emptied after the rejected attempt.
        assertEquals("", ((CtripEditText) login.findViewById(R.id.passwordButton)).getEditorText());
    }

    @Test
    public void withTheSignInServerDownTheLoginPageSaysTheNetworkFailed() throws Exception {
        // Stopped before the login is sent, so the request cannot reach the server.
        signIn.stop();
        final CtripLoginActivity login = memberLogin("traveler01", "pass1234");
        awaitMain(new Check() {
            public boolean done() {
                // The network failure uses the same dialog tag as a wrong password, so the same
                // wait applies.
                return login.getSupportFragmentManager().findFragmentByTag("name or password error") != null;
            }
        });

        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager()
                .findFragmentByTag("name or password error");
        String text = ((TextView) ((ViewGroup) dialog.getView()).getChildAt(0)).getText().toString();
        // The text is passed as the assertion message, so a failure shows what was displayed.
        assertTrue(text, text.startsWith("网络不给力"));
        assertFalse(login.isFinishing());
        assertTrue(results.isEmpty());
    }

    @Test
    public void guestLoginFromTheLoginScreenSignsInAsAGuest() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A guest login; it opens the same screen but should show the not-member section.
        GSLoginUtil.loginWithoutMember(caller, callback);
        CtripLoginActivity login = openLoginScreen();
        assertEquals(View.VISIBLE, login.findViewById(R.id.not_member_order_layout).getVisibility());

        login.findViewById(R.id.button_login_order_check_update).performClick();
        awaitMain(new Check() {
            public boolean done() {
                return !results.isEmpty();
            }
        });

        assertEquals("[-1]", results.toString());
        assertTrue(login.isFinishing());
        // The guest login request arrives under business code 95003601.
        assertNotNull(lastReceived("95003601"));
        assertEquals("guest1", CTLoginSessionCache.getInstance(app).getUserInfoModel().userID);
        // A guest session is in the cache, yet GSLoginManager does not count it as logged in.
        assertFalse(GSLoginManager.isLoggedIn());
    }

    @Test
    public void theStoredLoginIsRestoredAtTheNextStart() throws Exception {
        memberLogin("traveler02", "secret88");
        awaitMain(new Check() {
            public boolean done() {
                return !results.isEmpty();
            }
        });
        // The ticket stored by this login; the restore request at the next start must carry it.
        String ticket = CTLoginSessionCache.getInstance(app).getUserInfoModel().authentication;
        CTLoginSessionCache.getInstance(app).clear(); // the next start: the session is gone
        assertFalse(GSLoginManager.isLoggedIn());

        // Calling onCreate again repeats the application's start-up; the wait needs both the
        // 95009701 request and a logged-in state.
        app.onCreate();
        awaitMain(new Check() {
            public boolean done() {
                return lastReceived("95009701") != null && GSLoginManager.isLoggedIn();
            }
        });

        // The restore request sent the ticket taken before the cache was cleared.
        assertEquals(ticket, ((UserSummaryInfoRequest) lastReceived("95009701")).authToken);
        assertEquals("Traveler Two", GSLoginManager.getUser().getName());
    }

    @Test
    public void afterLogoutNothingIsRestoredAtTheNextStart() throws Exception {
        memberLogin("traveler02", "secret88");
        awaitMain(new Check() {
            public boolean done() {
                return !results.isEmpty();
            }
        });
        GSLoginUtil.logout(Robolectric.buildActivity(Activity.class).setup().get());
        // Logout, then a cleared cache: nothing of the session is left for the next start.
        CTLoginSessionCache.getInstance(app).clear();

        app.onCreate();
        // One idle runs the main-thread work that start-up posted; nothing polls, because nothing
        // is expected to arrive.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(GSLoginManager.isLoggedIn());
        assertNull(GSLoginManager.getUser());
        // No 95009701 request was sent at all.
        assertNull(lastReceived("95009701"));
    }

    @Test
    public void aNewUserRegistersFromTheLoginScreenIsSignedInAndCanSignInAgain() throws Exception {
        // registerWithTheSmsCode submits the SMS code; the wait below is for step three, where the
        // password is set.
        final CtripLoginActivity login = registerWithTheSmsCode("13900000009");
        awaitMain(() -> login.findViewById(R.id.login3_input_layout).isShown());
        ((CtripEditableInfoBar) login.findViewById(R.id.regist3_edInfoBar)).setEditorText("newpass99");
        login.findViewById(R.id.button3_reg_update).performClick();
        awaitMain(() -> !results.isEmpty());

        assertEquals("[-1]", results.toString());
        assertTrue(login.isFinishing());
        assertEquals("13900000009", CTLoginSessionCache.getInstance(app).getUserInfoModel().userID);
        // Logs out and clears results, then signs in with the new number and password, so the
        // second result shows the server kept the account.
        CTLogin.getInstance().doLogoutWithFragment();
        results.clear();
        memberLogin("13900000009", "newpass99");
        awaitMain(() -> !results.isEmpty());
        assertEquals("[-1]", results.toString());
    }

    @Test
    public void registeringAnAlreadyRegisteredNumberOffersADirectLoginWhichSignsIn() throws Exception {
        final CtripLoginActivity login = registerWithTheSmsCode("13800000001");
        // Index 1 in the dialog's button row is the direct-login button.
        TextView direct = alreadyRegisteredDialogButton(login, 1);
        assertEquals("直接登录", direct.getText().toString());
        direct.performClick();
        awaitMain(() -> !results.isEmpty());

        assertEquals("[-1]", results.toString());
        assertTrue(login.isFinishing());
        assertEquals("traveler01", CTLoginSessionCache.getInstance(app).getUserInfoModel().userID);
    }

    @Test
    public void changingTheNumberOfAnAlreadyRegisteredOneReturnsToTheFirstStep() throws Exception {
        final CtripLoginActivity login = registerWithTheSmsCode("13800000001");
        // Index 0 in the same row is the change-number button.
        TextView change = alreadyRegisteredDialogButton(login, 0);
        assertEquals("修改号码", change.getText().toString());
        change.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(login.findViewById(R.id.login1_input_layout).isShown());
        // Back on step one, the number field is empty.
        assertEquals("", ((CtripEditableInfoBar) login.findViewById(R.id.regist1_edInfoBar)).getEditorText());
    }

    @Test
    public void afterFiveWrongCodesANewCodeStillCompletesTheRegistration() throws Exception {
        // Same steps as registerWithTheSmsCode up to step two, but the code is entered by hand
        // here.
        GSLoginUtil.loginWithMember(Robolectric.buildActivity(Activity.class).setup().get(), callback);
        final CtripLoginActivity login = openLoginScreen();
        login.findViewById(R.id.registerButton1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((CtripEditableInfoBar) login.findViewById(R.id.regist1_edInfoBar)).setEditorText("13900000012");
        login.findViewById(R.id.button1_reg_update).performClick();
        awaitMain(() -> login.findViewById(R.id.login2_input_layout).isShown());
        CtripEditableInfoBar code = (CtripEditableInfoBar) login.findViewById(R.id.regist2_edInfoBar);
        // Five submissions of the code "12"; the next code must still be accepted after them.
        for (int i = 0; i < 5; i++) {
            code.setEditorText("12");
            login.findViewById(R.id.button2_reg_update).performClick();
        }
        // idleFor moves the main looper's clock 61 s ahead and runs everything scheduled in that
        // span before a new code is requested.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        // The request count before the resend; the wait below ends once a new request has arrived.
        final int sent = signIn.getReceived().size();
        login.findViewById(R.id.button_send_verifycode).performClick(); // a new code
        awaitMain(() -> signIn.getReceived().size() > sent);
        shadowOf(Looper.getMainLooper()).idle();
        // The code the server holds for this number after the resend.
        code.setEditorText(signIn.verifyCodeFor("13900000012"));
        login.findViewById(R.id.button2_reg_update).performClick();
        // Reaching step three is the whole check; awaitMain throws if that does not happen within
        // 15 s.
        awaitMain(() -> login.findViewById(R.id.login3_input_layout).isShown());
    }

    @Test
    public void bindingToAnAccountWithItsPasswordSignsIn() throws Exception {
        final AccountBindActivity bind = Robolectric.buildActivity(AccountBindActivity.class).setup().get();
        CtripEditableInfoBar password = (CtripEditableInfoBar) bind.findViewById(R.id.password_edInfoBar);
        // The visible texts of the bind screen include both labels.
        assertTrue(ProfileTestSupport.texts(bind.findViewById(android.R.id.content)).containsAll(Arrays.asList("账号", "密码")));
        // The password field masks what is typed.
        assertTrue(password.getmEditText().getTransformationMethod() instanceof PasswordTransformationMethod);
        ((CtripEditableInfoBar) bind.findViewById(R.id.account_edInfoBar)).setEditorText("traveler01");
        password.setEditorText("pass1234");
        bind.findViewById(R.id.account_bind_button).performClick();
        // The bind activity finishing marks the end of the flow; the cached user is checked
        // afterwards.
        awaitMain(() -> bind.isFinishing());

        assertEquals("traveler01", CTLoginSessionCache.getInstance(app).getUserInfoModel().userID);
    }

    @Test
    public void leavingTheLoginScreenWithoutSigningInLeavesTheAppSignedOut() throws Exception {
        GSLoginUtil.loginWithMember(Robolectric.buildActivity(Activity.class).setup().get(), callback);
        // The intent GSLoginUtil caused to be started; it is run as a real login screen and left
        // with the back key.
        Intent next = shadowOf(app).getNextStartedActivity();
        ActivityController<CtripLoginActivity> screen =
                Robolectric.buildActivity(CtripLoginActivity.class, next).setup();
        screen.get().onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Runs the rest of the lifecycle so that any work on pause, stop or destroy is done before
        // the assertions.
        screen.pause().stop().destroy();

        assertTrue(results.isEmpty());
        assertNull(GSLoginManager.getUser());
        assertFalse(GSLoginUtil.isLoggedIn());
    }

    @Test
    public void whenTheNicknameCannotBeFetchedTheBindGuideDropsItsWaitAndSaysSo() throws Exception {
        // A port is bound and released at once, so a connection to it is expected to be refused
        // and the nickname fetch fails.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        Intent intent = new Intent(app, ToAccountBindActivity.class)
                .putExtra("user_info_url", "http://127.0.0.1:" + closed.getLocalPort() + "/userinfo");
        final ToAccountBindActivity bind = Robolectric.buildActivity(ToAccountBindActivity.class, intent).setup().get();
        // The loading fragment tagged login_tag must be removed once the fetch has failed.
        awaitMain(() -> bind.getSupportFragmentManager().findFragmentByTag("login_tag") == null);
        // The toast uses its own view; the message is in toast_message.
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("加载失败，请稍后重试", ((TextView) toast.findViewById(R.id.toast_message)).getText().toString());
        assertFalse(bind.isFinishing());
    }

    /**
     * Starts a member login from a throwaway activity, opens the login screen, fills in both
     * fields and clicks login; it returns without waiting.
     */
    private CtripLoginActivity memberLogin(String user, String password) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GSLoginUtil.loginWithMember(caller, callback);
        CtripLoginActivity login = openLoginScreen();
        ((CtripEditableInfoBar) login.findViewById(R.id.user_edInfoBar)).setEditorText(user);
        ((CtripEditText) login.findViewById(R.id.passwordButton)).setEditorText(password);
        login.findViewById(R.id.button_login_update).performClick();
        return login;
    }

    /** From the login screen, registration with the number and the SMS code the server sent to it. */
    private CtripLoginActivity registerWithTheSmsCode(String mobile) throws Exception {
        GSLoginUtil.loginWithMember(Robolectric.buildActivity(Activity.class).setup().get(), callback);
        final CtripLoginActivity login = openLoginScreen();
        login.findViewById(R.id.registerButton1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((CtripEditableInfoBar) login.findViewById(R.id.regist1_edInfoBar)).setEditorText(mobile);
        login.findViewById(R.id.button1_reg_update).performClick();
        awaitMain(() -> login.findViewById(R.id.login2_input_layout).isShown());
        ((CtripEditableInfoBar) login.findViewById(R.id.regist2_edInfoBar)).setEditorText(signIn.verifyCodeFor(mobile));
        login.findViewById(R.id.button2_reg_update).performClick();
        return login;
    }

    /** A button of the dialog that says the number is already registered, once it shows. */
    private TextView alreadyRegisteredDialogButton(final CtripLoginActivity login, int index) throws Exception {
        // The tag must match exactly as written here, or the wait times out.
        awaitMain(() -> login.getSupportFragmentManager().findFragmentByTag("has been registerd") != null);
        ViewGroup dialog = (ViewGroup) ((DialogFragment) login.getSupportFragmentManager().findFragmentByTag("has been registerd")).getView();
        // The buttons are in the dialog's last child; index picks one from left to right.
        return (TextView) ((ViewGroup) dialog.getChildAt(dialog.getChildCount() - 1)).getChildAt(index);
    }

    /** The screen CTLogin started, run as the system would run it. */
    private CtripLoginActivity openLoginScreen() {
        // getNextStartedActivity takes the intent off the application's list of started
        // activities, so each call sees the next one.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CtripLoginActivity.class.getName(), next.getComponent().getClassName());
        // Built from the real intent, so the screen gets the extras that CTLogin put in it.
        CtripLoginActivity login = Robolectric.buildActivity(CtripLoginActivity.class, next).setup().get();
        // Runs the work the screen posted while starting, so its views are ready for the test.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /**
     * A linear scan that keeps the last match, so the newest request with the code wins; null when
     * there is none.
     */
    private Object lastReceived(String businessCode) {
        Object last = null;
        for (SignInServer.Received r : signIn.getReceived()) {
            if (r.businessCode.equals(businessCode)) {
                last = r.request;
            }
        }
        return last;
    }

    /**
     * Single-method interface for awaitMain; anonymous classes and lambdas both satisfy it.
     */
    interface Check {
        boolean done();
    }

    /**
     * Checks first, so a condition that already holds returns at once. Otherwise it runs pending
     * main-looper work and sleeps 10 ms per round, which gives server and network threads time to
     * progress, and fails after 15 s.
     */
    private static void awaitMain(Check check) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!check.done()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not done within 15 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
