/*
 * Robolectric tests that drive the app through AppDriver from the launcher and login into the
 * personal tab and the screens it leads to: feedback, hotline, about, logout, password recovery,
 * the update download, QR scanning, and the validators. Tests that use the app launch it afresh,
 * which clears its singletons and resets the backend's account data. What the app sent is read
 * back from BackendServer. Network loss is simulated through the shadow ConnectivityManager, and
 * time passes by turning the main looper.
 */
package com.telvoto.recycler;

import static com.telvoto.recycler.AppDriver.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telvoto.recycler.base.RuntimeCache;
import com.telvoto.recycler.engine.qrcode.qrcodereaderview.QRCodeReadActivity;
import com.telvoto.recycler.engine.qrcode.qrcodereaderview.QRCodeReaderView;
import com.telvoto.recycler.module.account.FindBackPswdActivity;
import com.telvoto.recycler.module.account.LoginActivity;
import com.telvoto.recycler.module.main.MainActivity;
import com.telvoto.recycler.module.pub.AboutActivity;
import com.telvoto.recycler.module.pub.FeedBackActivity;
import com.telvoto.recycler.module.pub.UsagePolicyActivity;
import com.telvoto.recycler.stub.backend.BackendServer;
import com.telvoto.recycler.ui.dialog.PromptDialog;
import com.telvoto.recycler.util.AppUpdateUtil;
import com.telvoto.recycler.util.PrivateValidtor;
import com.telvoto.recycler.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void personalTabShowsMerchantAddressAndOperator() {
        MainActivity main = personalTab();
        // These values come from the backend's merchant account after login. The operator line
        // joins the operator's name and phone with a tab character.
        assertEquals("华强北诚信回收店", text(main, R.id.txt_MerchantName));
        assertEquals("广东省深圳市福田区华强北路1002号赛格广场3楼3A12", text(main, R.id.txt_address));
        assertEquals("运营者：张伟\t13800138000", text(main, R.id.txt_simpleUserInfo));
    }

    @Test
    public void feedbackIsSentThankedAndClosed() {
        FeedBackActivity feedback = fromPersonal(R.id.btn_feedback, FeedBackActivity.class);
        // The leading and trailing spaces are deliberate: the backend has to receive the trimmed
        // text.
        type(feedback, R.id.feedback_ed, " 希望订单能按价格排序 ");
        feedback.findViewById(R.id.commit_btn).performClick();
        // The progress dialog is already showing right after the click, before any looper turn
        // lets the request finish.
        assertTrue(feedback.progressDialog.isShowing());
        // The activity finishing shows the backend has answered, and by then the dialog must
        // already be closed.
        AppDriver.waitUntil(feedback::isFinishing);
        assertFalse(feedback.progressDialog.isShowing());
        assertEquals("希望订单能按价格排序", BackendServer.lastFeedback());
        assertEquals("提交成功，感谢您的宝贵意见！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackRefusesEmptyOverlongAndOffline() {
        FeedBackActivity feedback = fromPersonal(R.id.btn_feedback, FeedBackActivity.class);
        // Input made only of spaces counts as empty once trimmed.
        type(feedback, R.id.feedback_ed, "   ");
        feedback.findViewById(R.id.commit_btn).performClick();
        assertEquals("内容不能为空!", ShadowToast.getTextOfLatestToast());
        // 151 characters is one over the limit.
        type(feedback, R.id.feedback_ed, repeat('好', 151));
        feedback.findViewById(R.id.commit_btn).performClick();
        assertEquals("内容超过最大字符数！", ShadowToast.getTextOfLatestToast());
        offline();
        // Exactly 150 characters passes the length check, so this time the refusal comes from the
        // missing network.
        type(feedback, R.id.feedback_ed, repeat('好', 150));
        feedback.findViewById(R.id.commit_btn).performClick();
        // Runs the main-looper work already posted before the toast is read.
        idle();
        assertEquals(feedback.getString(R.string.error_network_null_content), ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // Nothing reached the backend, so no feedback was stored.
        assertNull(BackendServer.lastFeedback());
    }

    @Test
    public void hotlineOpensTheDialer() {
        MainActivity main = personalTab();
        // The click must start a VIEW intent on a tel: URI built from the hotline string resource.
        main.findViewById(R.id.btn_service).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:" + main.getString(R.string.SERVER_HOTLINE), dial.getDataString());
    }

    @Test
    public void aboutShowsTheVersionAndTheUsagePolicyPage() throws Exception {
        AboutActivity about = fromPersonal(R.id.btn_about, AboutActivity.class);
        assertEquals("1.0", text(about, R.id.version));
        about.findViewById(R.id.usage).performClick();
        UsagePolicyActivity usage = AppDriver.next(UsagePolicyActivity.class);
        // Robolectric's WebView shadow records the loaded URL without rendering it, so the asset
        // is also opened below to prove it exists and is not empty.
        String url = shadowOf((WebView) usage.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("file:///android_asset/usagepolicy/private_legal_terms.html", url);
        try (InputStream page = usage.getAssets().open("usagepolicy/private_legal_terms.html")) {
            assertTrue(page.read() != -1);
        }
    }

    @Test
    public void logoutUnbindsClosesEverythingAndForgetsTheAccount() {
        MainActivity main = personalTab();
        // Login registers the device number with the backend. Waiting for it here makes the
        // empty-string check after logout prove that logout removed it.
        AppDriver.waitUntil(() -> !BackendServer.deviceNo(AppDriver.PHONE).isEmpty());
        // The account is written to storage first, so the empty preferences check below shows that
        // logout cleared it.
        RuntimeCache.instant().saveToPhysicalCache(); // the stored account, as the app keeps it
        main.findViewById(R.id.btn_loginOut).performClick();
        LoginActivity login = AppDriver.next(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("", BackendServer.deviceNo(AppDriver.PHONE));
        assertTrue(main.getSharedPreferences("act", Context.MODE_PRIVATE).getAll().isEmpty());
        // After logout the login form starts with an empty phone field.
        assertEquals("", text(login, R.id.phone));
    }

    @Test
    public void logoutOfflineFailsAndStays() {
        MainActivity main = personalTab();
        offline();
        // Offline logout must neither finish the main screen nor start any other activity, such as
        // the login form.
        main.findViewById(R.id.btn_loginOut).performClick();
        idle();
        assertEquals("退出失败!", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void findBackPasswordResetsItAndTheNewOneLogsIn() {
        AppDriver.launch();
        LoginActivity login = AppDriver.next(LoginActivity.class);
        login.findViewById(R.id.find_password).performClick();
        FindBackPswdActivity find = AppDriver.next(FindBackPswdActivity.class);
        EditText phone = find.findViewById(R.id.phone);
        phone.setText(AppDriver.PHONE);
        // Sending the code starts a 60-second countdown on the button and locks the phone field
        // until it ends.
        find.findViewById(R.id.send_verify_code).performClick();
        AppDriver.waitUntil(() -> text(find, R.id.send_verify_code).equals("60 秒后可重发"));
        assertFalse(phone.isEnabled());
        // The backend records the code it sent, so the correct one can be typed in later.
        String code = BackendServer.lastSmsCode(AppDriver.PHONE);
        // 62 seconds of looper time covers the 60-second countdown with a margin, after which the
        // button text and the phone field are restored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertEquals("发送验证码", text(find, R.id.send_verify_code));
        assertTrue(phone.isEnabled());

        // Three passwords, one for each strength level the screen labels as low, medium and high.
        String[] typed = {"abcdefg", "abc12345", "newpass12345"};
        String[] shown = {"低", "中", "高"};
        for (int i = 0; i < typed.length; i++) {
            type(find, R.id.password, typed[i]);
            assertEquals(shown[i], text(find, R.id.strength));
        }
        type(find, R.id.verify_code, code);
        find.findViewById(R.id.submit).performClick();
        AppDriver.waitUntil(find::isFinishing);
        assertEquals("找回密码成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(find).getResultCode());

        // Each screen runs in its own ActivityController, so the recovery screen's RESULT_OK is
        // handed to the login activity by hand. Login then signs in and opens the main screen.
        shadowOf(login).receiveResult(new Intent(login, FindBackPswdActivity.class), Activity.RESULT_OK, null);
        AppDriver.next(MainActivity.class);
        // The new password has been filled into the login form.
        assertEquals("newpass12345", text(login, R.id.password));
    }

    @Test
    public void findBackPasswordChecksPhonePasswordAndCode() {
        AppDriver.launch();
        LoginActivity login = AppDriver.next(LoginActivity.class);
        login.findViewById(R.id.find_password).performClick();
        FindBackPswdActivity find = AppDriver.next(FindBackPswdActivity.class);
        // Checks run in this order: empty phone, then a bad prefix (which both buttons reject),
        // then password strength, then a missing code. A wrong code is only rejected by the
        // backend, and the screen stays open.
        find.findViewById(R.id.send_verify_code).performClick();
        assertEquals("手机号为空！", ShadowToast.getTextOfLatestToast());
        type(find, R.id.phone, "15412345678");
        find.findViewById(R.id.send_verify_code).performClick();
        assertEquals("非法的手机号!", ShadowToast.getTextOfLatestToast());
        find.findViewById(R.id.submit).performClick();
        assertEquals("非法的手机号!", ShadowToast.getTextOfLatestToast());
        type(find, R.id.phone, AppDriver.PHONE);
        // A password of letters only rates as weak, which blocks the submission before the code is
        // checked.
        type(find, R.id.password, "abcdefgh");
        find.findViewById(R.id.submit).performClick();
        assertEquals("密码过于简单!", ShadowToast.getTextOfLatestToast());
        type(find, R.id.password, "abc12345678");
        find.findViewById(R.id.submit).performClick();
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
        type(find, R.id.verify_code, "000000");
        find.findViewById(R.id.submit).performClick();
        AppDriver.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(find.isFinishing());
    }

    @Test
    public void updateDownloadsTheNewerVersionAndOpensTheInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow package manager's stored package info is changed in place, so the app reads
        // this lower version name when it compares versions.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.10";
        PromptDialog prompt = updatePrompt(); // 1.1 is newer than 1.0.10
        prompt.btnOK.performClick();
        // The download dialog is captured as soon as the click shows it, before the download runs.
        Dialog download = ShadowDialog.getLatestDialog();
        // Waits until the installer intent has started, which only happens after the download has
        // finished.
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().contains("/" + app.getPackageName() + "/")); // in the app's own folder
        // The package served is 262144 bytes, and 262144 / 1048576 = 0.25, which gives the
        // "0.25M/0.25M" label checked below.
        assertEquals(262144, new File(install.getData().getPath()).length());
        // The dialog closes once the installer starts, but its views keep their final progress
        // values.
        assertFalse(download.isShowing());
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.progressbar)).getProgress());
        assertEquals("100 %", ((TextView) download.findViewById(R.id.txt_progress)).getText().toString());
        assertEquals("0.25M/0.25M", ((TextView) download.findViewById(R.id.txt_progressPercent)).getText().toString());
    }

    @Test
    public void updateDownloadFailureToastsAndClosesTheDialog() {
        PromptDialog prompt = updatePrompt();
        // Downloads fail only from this point on, so the update prompt still appears normally and
        // only the download started by the click fails.
        BackendServer.failDownloads();
        prompt.btnOK.performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        AppDriver.waitUntil(() -> "下载异常，关闭更新".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(download.isShowing());
    }

    @Test
    public void updateThatCannotBeSavedToastsAndClosesTheDialog() {
        PromptDialog prompt = updatePrompt();
        // The download target path is a private static of AppUpdateUtil, so it is read by
        // reflection.
        String apk = ReflectionHelpers.getStaticField(AppUpdateUtil.class, "UpdateApkPath");
        assertTrue(new File(apk).mkdirs()); // a folder already stands where the package goes
        try {
            prompt.btnOK.performClick();
            Dialog download = ShadowDialog.getLatestDialog();
            AppDriver.waitUntil(() -> "下载异常，关闭更新".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(download.isShowing());
        } finally {
            new File(apk).delete(); // the path is kept for the whole run
        }
    }

    @Test
    public void qrScanReturnsTheCodesTextWithCameraPermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the permission already granted, the activity opens the camera without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Robolectric has no camera until one is registered. Camera 0 is set up as a back camera
        // mounted at 90 degrees.
        ShadowCamera.addCameraInfo(0, back);
        QRCodeReadActivity scan = AppDriver.open(new Intent(app, QRCodeReadActivity.class));
        QRCodeReaderView reader = scan.findViewById(R.id.reader);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(reader).getFakeSurfaceHolder();
        // Robolectric never creates the surface by itself, so every registered callback is told
        // the surface exists, and that starts the preview.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder); // the window shows the preview surface
        }
        // The camera lives in a private field of the reader.
        Camera camera = ReflectionHelpers.getField(reader, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        // The frame is built at the preview size the reader configured, so its bytes line up with
        // the rows the decoder expects.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(qrFrame("RC202405010001", size.width, size.height));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The decoded text comes back as the path of the result intent's data URI.
        assertEquals("RC202405010001", shadowOf(scan).getResultIntent().getData().getPath());
    }

    @Test
    public void qrScanAsksForTheCameraAndClosesWhenRefused() {
        Application app = RuntimeEnvironment.getApplication();
        // No permission has been granted, so opening the activity makes it ask for the camera.
        QRCodeReadActivity scan = AppDriver.open(new Intent(app, QRCodeReadActivity.class));
        ShadowActivity.PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        // Answers the permission request as refused.
        scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(scan.getString(R.string.d_camera_unavailable), ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void passwordStrengthAndPhoneRules() {
        // The weak cases are a five-character mix and eight-character passwords of a single kind.
        // The medium and strong cases mix kinds at greater lengths.
        String[] weak = {"abc12", "abcdefgh", "12345678", "!!!!!!!!"};
        String[] medium = {"abc123", "abc12345678", "ab12!c", "abc123!xy"};
        String[] strong = {"abc123456789", "abc1234!xy"};
        for (String p : weak) {
            assertEquals(p, 0, PrivateValidtor.checkPwdStrength(p));
        }
        for (String p : medium) {
            assertEquals(p, 1, PrivateValidtor.checkPwdStrength(p));
        }
        for (String p : strong) {
            assertEquals(p, 2, PrivateValidtor.checkPwdStrength(p));
        }
        // Eleven digits with an accepted prefix pass. A rejected prefix, ten or twelve digits, or
        // a letter fail.
        for (String p : new String[]{"13800138000", "15012345678", "17712345678", "18912345678"}) {
            assertTrue(p, Util.Validate.isPhoneNum(p));
        }
        for (String p : new String[]{"15412345678", "12800138000", "1380013800", "138001380001", "1380013800a"}) {
            assertFalse(p, Util.Validate.isPhoneNum(p));
        }
    }

    // --- helpers ---

    private static MainActivity personalTab() {
        // Every call starts a fresh launch and login.
        MainActivity main = AppDriver.login();
        main.findViewById(R.id.my_tab).performClick();
        // Runs the work the tab switch posted, so the personal page is filled in before any test
        // reads it.
        idle();
        return main;
    }

    private static <T extends Activity> T fromPersonal(int button, Class<T> screen) {
        personalTab().findViewById(button).performClick();
        return AppDriver.next(screen);
    }

    /** After login the version check's prompt (the stand-in answers 1.1). */
    private static PromptDialog updatePrompt() {
        // Waits for the version check to show its prompt after login. The prompt must offer
        // version 1.1 and carry the upgrade label on its OK button.
        AppDriver.login();
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        PromptDialog prompt = (PromptDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(prompt.txtContent.getText().toString().contains("1.1"));
        assertEquals("立即升级", prompt.btnOK.getText().toString());
        return prompt;
    }

    private static Intent started() {
        // A one-element array lets the lambda keep the intent it found, because captured locals
        // must be effectively final.
        Intent[] next = new Intent[1];
        AppDriver.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both the Wi-Fi and the mobile network info leaves the app no network to report.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    private static void idle() {
        // Runs only the tasks that are already due; unlike idleFor, it does not move the clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String repeat(char c, int n) {
        // A new char array is all '\0', and each of those is replaced: repeat('好', 3) gives "好好好".
        return new String(new char[n]).replace('\0', c);
    }

    /** An NV21 preview frame: the QR code's modules dark on white, in the middle of the luminance plane. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // The code is drawn at 160×160 pixels, so the preview must be at least that size in each
        // direction or the centring offsets below turn negative.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 160, 160);
        // NV21 stores a full-size luminance plane followed by a half-size interleaved chroma
        // plane, so it takes width × height × 3 / 2 bytes; 640×480, for example, gives 460800.
        byte[] frame = new byte[width * height * 3 / 2];
        // Every byte starts at 0xFF, which makes the luminance plane white.
        java.util.Arrays.fill(frame, (byte) 0xFF);
        int left = (width - qr.getWidth()) / 2;
        int top = (height - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) {
                    // Row-major index into the luminance plane, where each dark module is written
                    // as 0.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
