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
import com.telvoto.recycler.base.AppManager;
import com.telvoto.recycler.base.BaseActivity;
import com.telvoto.recycler.base.UserCache;
import com.telvoto.recycler.model.MerchantInfoBean;
import com.telvoto.recycler.module.main.MainActivity;
import com.telvoto.recycler.net.apiservice.LoginApi;
import com.telvoto.recycler.net.apiservice.base.ApiCallback;
import com.telvoto.recycler.ui.dialog.AlertDialogBuilder;
import com.telvoto.recycler.util.PasswordStrength;
import com.telvoto.recycler.util.PhoneValidator;

public class LoginActivity extends BaseActivity implements ApiCallback {

    private final int requestCode = 100;

    EditText phoneInput;

    EditText passwordInput;

    LoginApi loginApi = new LoginApi();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginApi.setCallback(this);
        UserCache.getInstance().load();
        // With stored credentials the login runs behind the splash image
        if (!TextUtils.isEmpty(UserCache.getInstance().getPhone()) && !TextUtils.isEmpty(UserCache.getInstance().getPassword()) && !TextUtils.isEmpty(UserCache.getInstance().getToken())) {
            autoLogin();
        } else {
            setContentView(R.layout.login_layout);
            initTitleBar();
            bindViews();
        }
    }

    private void bindViews() {
        phoneInput = (EditText) findViewById(R.id.phone);
        passwordInput = (EditText) findViewById(R.id.password);

        phoneInput.setText(UserCache.getInstance().getPhone());
        passwordInput.setText(UserCache.getInstance().getPassword());
    }

    boolean autoLoginStarted = false;

    private void autoLogin() {
        autoLoginStarted = true;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView splash = new ImageView(this.getContext());
        setContentView(splash);
        splash.setBackgroundResource(R.drawable.splash);
        loginApi.request();
    }

    private void login() {
        String phone = phoneInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号为空！");
            return;
        }
        if (!PhoneValidator.isValid(phone)) {
            showToast("非法的手机号!");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码!");
            return;
        }

        if (PasswordStrength.getLevel(password) == 0) {
            AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this.getContext());
            dialogBuilder.setTitle("温馨提示");
            dialogBuilder.setMessage("尊敬的用户你好，用户密码必须至少同时包含数字和字母,由于你的密码过于简单，请立即修改你的登录密码！");
            dialogBuilder.addButton(dialog -> clearPassword(dialog), "重新输入");
            dialogBuilder.addButton(dialog -> triggerFindPassword(dialog), "立即修改");
            dialogBuilder.show();
            return;
        }

        UserCache.getInstance().setPhone(phone);
        UserCache.getInstance().setPassword(password);

        loginApi.request();
    }

    private void restartActivity() {
        if (autoLoginStarted) {
            AppManager.finishAll();
            UserCache.getInstance().clearSession();
            Intent intent = getIntent();
            overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();

            overridePendingTransition(0, 0);
            startActivity(intent);
        }
    }

    @Override
    public void onApiResponse(String message, boolean success, int apiType) {
        dismissLoading();
        if (!success) {
            if (message != null && !message.equals("null") && !message.contains("timeout") && !message.equals("")) {
                showToast("" + message);
            } else {
                showToast("登录超时！");
            }
            restartActivity();
            return;
        }

        if (loginApi.getResponse().isError()) {
            showToast(loginApi.getResponse().getErrMsg());
            restartActivity();
            return;
        }

        UserCache.getInstance().setMerchantInfo((MerchantInfoBean) loginApi.getResponse().getData());
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("ACT_PARMS_KEY_ORDERID", getIntent().getStringExtra("ACT_PARMS_KEY_ORDERID"));
        startActivity(intent);
        finish();
    }

    @Override
    public void onProgress(int progress) {
        if (!autoLoginStarted) {
            showLoading(R.string.logining);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            phoneInput.setText(UserCache.getInstance().getPhone());
            passwordInput.setText(UserCache.getInstance().getPassword());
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
        onClick(findViewById(R.id.find_password));
    }

    private void clearPassword(Dialog dialog) {
        passwordInput.setText("");
        passwordInput.requestFocus();
    }
}
