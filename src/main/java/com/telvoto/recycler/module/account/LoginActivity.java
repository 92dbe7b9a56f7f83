/*
 * Logs a recycle merchant in, either automatically from stored credentials behind a full-screen
 * splash, or from a phone and password form. Both paths post the same CheckRecycleMerchantApi.
 * onHttpResponse then either stores the merchant data in RuntimeCache and opens MainActivity,
 * forwarding any order id extra, or shows the error. A failed automatic login clears the stored
 * account and relaunches this activity, which then shows the form. The form links to
 * FindBackPswdActivity, whose successful result refills the fields and logs in again.
 */
package com.telvoto.recycler.module.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.telvoto.recycler.R;
import com.telvoto.recycler.base.ActivityManager;
import com.telvoto.recycler.base.BaseActivity;
import com.telvoto.recycler.base.PhysicalCache;
import com.telvoto.recycler.base.RuntimeCache;
import com.telvoto.recycler.module.main.MainActivity;
import com.telvoto.recycler.net.apiservice.CheckRecycleMerchantApi;
import com.telvoto.recycler.net.apiservice.base.BaseApi;
import com.telvoto.recycler.ui.dialog.PromptDialog;
import com.telvoto.recycler.util.PrivateValidtor;
import com.telvoto.recycler.util.Util;

public class LoginActivity extends BaseActivity implements BaseApi.HttpCallBack {

    /**
     * Matches the request code checked in onActivityResult for the password recovery screen.
     */
    private final int requestCode = 100;

    EditText phoneInput;

    EditText passwordInput;

    CheckRecycleMerchantApi loginApi = new CheckRecycleMerchantApi();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginApi.setHttpCallBack(this);
        // Loads stored values into RuntimeCache before the check below reads the phone, password
        // and account offset; all three must be non-empty for the automatic path.
        RuntimeCache.instant().loadPhysicalCache();
        // With stored credentials the login runs behind the splash image
        if (!TextUtils.isEmpty(RuntimeCache.instant().getPhoneNumber()) && !TextUtils.isEmpty(RuntimeCache.instant().getPassword()) && !TextUtils.isEmpty(RuntimeCache.instant().getAccountoffset())) {
            // On this path no layout is set, so phoneInput and passwordInput are never bound.
            autoLogin();
        } else {
            setContentView(R.layout.login_layout);
            initToolbar();
            bindViews();
        }
    }

    private void bindViews() {
        phoneInput = (EditText) findViewById(R.id.phone);
        passwordInput = (EditText) findViewById(R.id.password);

        phoneInput.setText(RuntimeCache.instant().getPhoneNumber());
        passwordInput.setText(RuntimeCache.instant().getPassword());
    }

    /**
     * Set by autoLogin; it suppresses the progress dialog over the splash and makes a failed login
     * restart the activity.
     */
    boolean autoLoginStarted = false;

    private void autoLogin() {
        autoLoginStarted = true;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView splash = new ImageView(this.getContext());
        setContentView(splash);
        splash.setBackgroundResource(R.drawable.splash);
        // As in login, no fields are set on the api object; the credentials exist only in
        // RuntimeCache here.
        loginApi.post();
    }

    private void login() {
        String phone = phoneInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号为空！");
            return;
        }
        if (!Util.Validate.isPhoneNum(phone)) {
            showToast("非法的手机号!");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码!");
            return;
        }

        // A weak password blocks the login and offers a choice: clear the field and retype it, or
        // open password recovery.
        if (PrivateValidtor.checkPwdStrength(password) == 0) {
            PromptDialog promptDialog = new PromptDialog(this.getContext());
            promptDialog.setTitle("温馨提示");
            promptDialog.setContentTxt("尊敬的用户你好，用户密码必须至少同时包含数字和字母,由于你的密码过于简单，请立即修改你的登录密码！");
            promptDialog.setonCompleteListener(dialog -> clearPassword(dialog), "重新输入");
            promptDialog.setonCancelListener(dialog -> triggerFindPassword(dialog), "立即修改");
            promptDialog.show();
            return;
        }

        // The entered values go into RuntimeCache before the request; the api object itself is
        // given no fields in this file.
        RuntimeCache.instant().setPhoneNumber(phone);
        RuntimeCache.instant().setPassword(password);

        loginApi.post();
    }

    /**
     * Acts only after an automatic login; a failed manual login just shows the toast and leaves
     * the form as it is. Clearing both caches first means the relaunched activity fails the
     * credential check in onCreate and shows the form.
     */
    private void restartActivity() {
        if (autoLoginStarted) {
            ActivityManager.finishAll();
            RuntimeCache.instant().clear();
            PhysicalCache.Account.clear();
            Intent intent = getIntent();
            overridePendingTransition(0, 0);
            // The same intent is reused so its extras, such as an order id, survive the relaunch;
            // animations are switched off so the swap is not visible.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();

            overridePendingTransition(0, 0);
            startActivity(intent);
        }
    }

    @Override
    public void onHttpResponse(String message, boolean success, int apiType) {
        dismissProgressDialog();
        if (!success) {
            // A null message, the text "null", an empty message or any message containing
            // "timeout" all get the generic timeout toast instead.
            if (message != null && !message.equals("null") && !message.contains("timeout") && !message.equals("")) {
                showToast("" + message);
            } else {
                showToast("登录超时！");
            }
            restartActivity();
            return;
        }

        if (loginApi.getRespModel().isError()) {
            showToast(loginApi.getRespModel().getErrMsg());
            restartActivity();
            return;
        }

        RuntimeCache.instant().setMerchantInfo(loginApi.getRespModel().getData());
        Intent intent = new Intent(this, MainActivity.class);
        // Passes on an order id, if any, so MainActivity can open that order after login.
        intent.putExtra("ACT_PARMS_KEY_ORDERID", getIntent().getStringExtra("ACT_PARMS_KEY_ORDERID"));
        startActivity(intent);
        finish();
    }

    @Override
    public void onHttpReqStart(int reqId) {
        if (!autoLoginStarted) {
            showProgressDialog(R.string.logining);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from FindBackPswdActivity means it saved the new phone and password in
        // RuntimeCache, so the form is refilled and login runs its checks again.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            phoneInput.setText(RuntimeCache.instant().getPhoneNumber());
            passwordInput.setText(RuntimeCache.instant().getPassword());
            login();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                login();
                break;
            case R.id.find_password:
                Intent intent = new Intent(this, FindBackPswdActivity.class);
                startActivityForResult(intent, requestCode);
                break;
        }
    }

    private void triggerFindPassword(Dialog dialog) {
        // Reuses the click handler by passing it the recovery view, so both routes start the same
        // activity for result.
        onClick(findViewById(R.id.find_password));
    }

    private void clearPassword(Dialog dialog) {
        passwordInput.setText("");
        passwordInput.requestFocus();
    }
}
