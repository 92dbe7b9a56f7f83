/*
 * Drives the login screen under Robolectric from a real app launch and checks what reaches the
 * backend server. AppDriver launches the app, hands back each activity it starts and advances the
 * main looper, while each test fills in the form, taps and reads toasts, dialogs and started
 * intents. The server's call log is filtered down to the three login methods, so calls from other
 * screens never affect the assertions. RuntimeCache is the shared state between the test and the
 * app: tests read the merchant from it after login, and can write and persist an account before a
 * launch to act as a remembered login.
 */
package com.telvoto.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoto.recycler.base.RuntimeCache;
import com.telvoto.recycler.model.MerchantInfoBean;
import com.telvoto.recycler.module.account.FindBackPswdActivity;
import com.telvoto.recycler.module.account.LoginActivity;
import com.telvoto.recycler.module.main.MainActivity;
import com.telvoto.recycler.net.apiservice.base.ReqBasePojo;
import com.telvoto.recycler.stub.backend.BackendServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A List, so assertEquals also checks the order: the offset fetch, then the login, then the
     * merchant check.
     */
    private static final List<String> LOGIN_CALLS =
            Arrays.asList("AppCustomerOffset", "AppLoginV3", "CheckMerchantIsRecycleMerchant");
    /**
     * The merchant id the backend returns for AppDriver's account; each login is checked against
     * it through RuntimeCache.
     */
    private static final String SEEDED_MERCHANT = "rm-5c1a2f00-0001";

    @Test
    public void seededAccountLogsInThroughTheThreeCallsToMain() {
        AppDriver.login();
        MerchantInfoBean merchant = RuntimeCache.instant().getMerchantInfo();
        assertEquals(SEEDED_MERCHANT, merchant.getRecycleMerchantUniqueId());
        assertEquals("华强北诚信回收店", merchant.getMerchantName());
        // Exactly these three calls, once each and in this order; a repeated or extra login
        // request would make the lists differ.
        assertEquals(LOGIN_CALLS, loginCalls());
    }

    @Test
    public void formChecksToastAndSendNothing() {
        LoginActivity form = form();
        // Each bad input is caught and toasted at once during the click, so the toast can be read
        // without advancing the looper.
        submit(form, "", AppDriver.PASSWORD);
        assertEquals("手机号为空！", ShadowToast.getTextOfLatestToast());
        submit(form, "12345678901", AppDriver.PASSWORD);
        assertEquals("非法的手机号!", ShadowToast.getTextOfLatestToast());
        submit(form, AppDriver.PHONE, "");
        assertEquals("请输入密码!", ShadowToast.getTextOfLatestToast());
        // Gives any request that had been started time to reach the server before checking that
        // none arrived.
        AppDriver.turn(500);
        assertTrue(loginCalls().isEmpty());
    }

    @Test
    public void weakPasswordDialogReentersOrOpensFindBack() {
        LoginActivity form = form();
        // An all-letter password here and an all-digit one below both bring up the weak-password
        // dialog before any request is sent.
        submit(form, AppDriver.PHONE, "abcdefgh");
        clickButton(ShadowDialog.getLatestDialog(), "重新输入");
        // Choosing to re-enter empties the password field and leaves the phone number in place.
        assertEquals("", ((EditText) form.findViewById(R.id.password)).getText().toString());

        submit(form, AppDriver.PHONE, "12345678");
        clickButton(ShadowDialog.getLatestDialog(), "立即修改");
        // The find-back screen is started for a result, so it shows up among the form's for-result
        // starts.
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(FindBackPswdActivity.class.getName(), started.getComponent().getClassName());
        AppDriver.turn(300);
        assertTrue(loginCalls().isEmpty());
    }

    @Test
    public void wrongPasswordToastsTheServersMessageAndKeepsTheForm() {
        LoginActivity form = form();
        // A password the server rejects; waitUntil keeps turning the looper until the server's
        // answer is toasted.
        submit(form, AppDriver.PHONE, "abc12399");
        AppDriver.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The extra turn lets any late step of the failed login run before checking that the form
        // stayed open, unchanged and idle.
        AppDriver.turn(300);
        assertFalse(form.isFinishing());
        assertFalse(form.progressDialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(AppDriver.PHONE, ((EditText) form.findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void rememberedAccountLogsInBehindTheSplashOnTheNextStart() {
        // The MainActivity intent is built into an activity by hand, and then destroyed, so that
        // its onDestroy stores the account for the next launch.
        submit(form(), AppDriver.PHONE, AppDriver.PASSWORD);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        main.pause().stop().destroy();

        AppDriver.launch();
        LoginActivity login = AppDriver.next(LoginActivity.class);
        // On the next start the login activity shows only the splash image and logs in with the
        // stored account without showing the form.
        assertSplash(login);
        AppDriver.next(MainActivity.class);
        assertEquals(SEEDED_MERCHANT, RuntimeCache.instant().getMerchantInfo().getRecycleMerchantUniqueId());
    }

    @Test
    public void failedAutoLoginRestartsToTheForm() {
        // A remembered account whose password the server no longer accepts, stored as
        // MainActivity.onDestroy stores it.
        RuntimeCache.instant().setPhoneNumber(AppDriver.PHONE);
        // A password the server rejects, so the automatic login fails.
        RuntimeCache.instant().setPassword("abc12399");
        RuntimeCache.instant().setAccountoffset("a7");
        // The account is persisted and then wiped from memory, so the launch can only find it
        // through the saved copy.
        RuntimeCache.instant().saveToPhysicalCache();
        RuntimeCache.instant().clear();

        AppDriver.launch();
        LoginActivity splash = AppDriver.next(LoginActivity.class);
        assertSplash(splash);
        // The splash finishes itself and a fresh LoginActivity opens with the form visible, after
        // toasting the server's message.
        LoginActivity restarted = AppDriver.next(LoginActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.phone).getVisibility());
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.login).getVisibility());
    }

    @Test
    public void serverAcceptsTheSecretSignOnlyFromTheRightPassword() throws Exception {
        BackendServer.start();
        // Both posts below go to a server that was reset first.
        BackendServer.reset();
        JSONObject right = postSignedLogin(AppDriver.PASSWORD);
        assertFalse(right.toString(), right.getBoolean("IsError"));
        JSONObject wrong = postSignedLogin("abc12346");
        assertTrue(wrong.getBoolean("IsError"));
        assertEquals("密码错误", wrong.getString("ErrMsg"));
    }

    /**
     * Launches the app and takes the first activity it starts, which is the login form when no
     * account is stored.
     */
    private static LoginActivity form() {
        AppDriver.launch();
        return AppDriver.next(LoginActivity.class);
    }

    /**
     * Sets both fields and taps login; whatever the app does asynchronously runs only when the
     * caller later advances the looper.
     */
    private static void submit(LoginActivity form, String phone, String password) {
        ((EditText) form.findViewById(R.id.phone)).setText(phone);
        ((EditText) form.findViewById(R.id.password)).setText(password);
        form.findViewById(R.id.login).performClick();
    }

    private static Intent nextStarted() {
        // A one-element array lets the lambda keep the intent it found; getNextStartedActivity
        // removes what it returns, so the first non-null intent has to be kept.
        Intent[] started = new Intent[1];
        AppDriver.waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /**
     * The splash has no phone field, and its content view starts with an ImageView.
     */
    private static void assertSplash(LoginActivity login) {
        assertNull(login.findViewById(R.id.phone));
        ViewGroup content = login.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ImageView);
    }

    /** The login Methods the server was asked since the reset, in order (other screens' calls left out). */
    private static List<String> loginCalls() {
        return BackendServer.calls().stream().filter(LOGIN_CALLS::contains).collect(Collectors.toList());
    }

    /**
     * Fails if the dialog is not showing, if no shown view carries the label, or if the dialog is
     * still open after the click and an idle of the looper.
     */
    private static void clickButton(Dialog dialog, String label) {
        assertTrue(dialog.isShowing());
        View button = find(dialog.getWindow().getDecorView(), label);
        assertNotNull("no button " + label, button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Depth-first search in child order that returns the first match; isShown skips hidden views
     * that carry the same text, and the result is null when nothing matches.
     */
    private static View find(View view, String label) {
        if (view instanceof TextView && view.isShown() && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), label);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Posts, as LoginApi does, an AppLoginV3 form signed by ReqBasePojo.genSecretSign with this password. */
    private static JSONObject postSignedLogin(String password) throws Exception {
        // The password goes only into RuntimeCache, and the body below carries a placeholder in
        // its place, so the two posts differ only in what genSecretSign computes from this state.
        RuntimeCache.instant().setPhoneNumber(AppDriver.PHONE);
        RuntimeCache.instant().setPassword(password);
        RuntimeCache.instant().setAccountoffset("a7");
        ReqBasePojo pojo = new ReqBasePojo();
        pojo.setBody("{\"PhoneNumber\":\"" + AppDriver.PHONE + "\",\"PassWord\":\"$pwd$\"}");
        pojo.setMethod("SOA.EC.Customer.Contract.ICustomerService.AppLoginV3");
        pojo.setSessionKey(AppDriver.PHONE);
        pojo.genSecretSign();
        // Builds an application/x-www-form-urlencoded body from the pojo's fields in ascending key
        // order, URL-encoding each key and value; a trailing '&' is left after the last pair.
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> e : pojo.getFieldAscMap().entrySet()) {
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8")).append('&');
        }
        // Posts directly over HttpURLConnection, outside the app's network layer.
        HttpURLConnection c = (HttpURLConnection) new URL("http://test.api.recycler.example:9212/Router/Rest/SecretPost/").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so a rejected password must come back as
        // a normal reply that has IsError set and carries ErrMsg.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
