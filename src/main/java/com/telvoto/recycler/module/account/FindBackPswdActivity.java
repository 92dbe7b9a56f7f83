/*
 * Lets a user set a new password by phone. sendVerifyCode asks the server to text a code, and
 * resetPassword posts the phone, new password and code. Both API objects report back through
 * onHttpResponse, which tells them apart by request id. A confirmed code send starts a
 * once-a-second countdown that locks the phone field and send button. A successful reset returns
 * RESULT_OK after saving the phone and password in RuntimeCache, and a text watcher rates the
 * password as it is typed using the same strength check that resetPassword enforces.
 */
package com.telvoto.recycler.module.account;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvoto.recycler.R;
import com.telvoto.recycler.base.BaseActivity;
import com.telvoto.recycler.base.RuntimeCache;
import com.telvoto.recycler.net.apiservice.FindBackPswdApi;
import com.telvoto.recycler.net.apiservice.GetVerificationCodeApi;
import com.telvoto.recycler.net.apiservice.base.BaseApi;
import com.telvoto.recycler.util.PrivateValidtor;
import com.telvoto.recycler.util.Util;

public class FindBackPswdActivity extends BaseActivity implements BaseApi.HttpCallBack {

    private GetVerificationCodeApi smsCodeApi = new GetVerificationCodeApi();

    private FindBackPswdApi resetPasswordApi = new FindBackPswdApi();

    EditText phoneInput;

    TextView sendCodeButton;

    private EditText codeInput;

    private EditText passwordInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resetpswd_layout);
        initToolbar();
        bindViews();

        // Both APIs share this activity as their callback, so onHttpResponse must branch on the
        // request id to know which one answered.
        smsCodeApi.setHttpCallBack(this);
        resetPasswordApi.setHttpCallBack(this);
    }

    private void bindViews() {
        phoneInput = (EditText) findViewById(R.id.phone);
        sendCodeButton = (TextView) findViewById(R.id.send_verify_code);
        codeInput = (EditText) findViewById(R.id.verify_code);
        passwordInput = (EditText) findViewById(R.id.password);
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the strength of the typed password as low / medium / high
                TextView passwordStrength = (TextView) findViewById(R.id.strength);
                // The strength result selects the label: 0 is low, 1 medium and 2 high; any other
                // value leaves the label as it was.
                switch (PrivateValidtor.checkPwdStrength(s.toString())) {
                    case 0:
                        passwordStrength.setText("低");
                        passwordStrength.setTextColor(Color.parseColor("#FF1C1C"));
                        break;
                    case 1:
                        passwordStrength.setText("中");
                        passwordStrength.setTextColor(Color.parseColor("#FFB000"));
                        break;
                    case 2:
                        passwordStrength.setText("高");
                        passwordStrength.setTextColor(Color.parseColor("#88C246"));
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onHttpReqStart(int reqId) {

    }

    /**
     * Checks run in this order and stop at the first failure with a toast: empty phone, invalid
     * phone, empty password, strength 0, empty code. The phone and password are trimmed, while the
     * code is sent as typed.
     */
    public void resetPassword() {
        String phone = phoneInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String code = codeInput.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showToast("手机号为空！");
            return;
        }
        if (!Util.Validate.isPhoneNum(phone)) {
            showToast("非法的手机号!");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("密码为空！");
            return;
        }

        if (PrivateValidtor.checkPwdStrength(password) == 0) {
            showToast("密码过于简单!");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码!");
            return;
        }

        // Saved before the request so that LoginActivity, on RESULT_OK, can refill its fields from
        // RuntimeCache and log in with the new password.
        RuntimeCache.instant().setPhoneNumber(phone);
        RuntimeCache.instant().setPassword(password);

        resetPasswordApi.setPhoneNumber(phone);
        resetPasswordApi.setNewPwsd(password);
        resetPasswordApi.setVerificationCode(code);

        resetPasswordApi.post();

        // The dialog stays up until onHttpResponse dismisses it, whichever API answers.
        showProgressDialog(R.string.reset_password);
    }

    /**
     * Only the phone is needed here. The countdown is started by onHttpResponse, not here, so a
     * failed request leaves the button usable.
     */
    private void sendVerifyCode() {
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号为空！");
            return;
        }
        if (!Util.Validate.isPhoneNum(phone)) {
            showToast("非法的手机号!");
            return;
        }
        smsCodeApi.setPhoneNumber(phone);
        smsCodeApi.post();
        showProgressDialog(R.string.send_verifycode);
    }

    /**
     * Created with the activity on the main thread, so the countdown runs there and may touch
     * views directly.
     */
    Handler handler = new Handler();

    // Counts down the resend delay once a second, locking the phone input meanwhile
    private Runnable countdownTask = new Runnable() {
        // Worked example: starting at 60, the button shows 60, 59 and so on down to 0, one value
        // per second. On the next tick the value is -1, so the text and input are restored and the
        // counter is reset to 60 for the next send, about 61 seconds in all.
        private int secondsLeft = 60;

        @Override
        public void run() {
            if (secondsLeft < 0) {
                sendCodeButton.setText("发送验证码");
                secondsLeft = 60;
                phoneInput.setEnabled(true);
                sendCodeButton.setClickable(true);
                return;
            } else {
                sendCodeButton.setText(secondsLeft + " 秒后可重发");
            }
            // Each tick reposts itself after 1000 ms; the chain ends only through the restore
            // branch above or through removeCallbacks in onDestroy.
            secondsLeft--;
            handler.postDelayed(this, 1000);
            phoneInput.setEnabled(false);
            sendCodeButton.setClickable(false);
        }
    };

    @Override
    protected void onDestroy() {
        // Stops a pending tick from touching the views after the activity is gone.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @Override
    public void onHttpResponse(String message, boolean success, int apiType) {
        // success false means the request itself failed. success true with isError means the
        // server answered with an error, and its message is shown.
        dismissProgressDialog();
        if (apiType == smsCodeApi.REQ_ID) {
            if (success) {
                if (smsCodeApi.getRespModel().isError()) {
                    showToast(smsCodeApi.getRespModel().getMessage());
                } else {
                    showToast("验证码已发送！");
                    // The countdown starts only after the server confirms the code was sent.
                    handler.post(countdownTask);
                }
            } else {
                showToast("验证码发送失败！");
            }
        } else if (apiType == resetPasswordApi.REQ_ID) {
            if (success) {
                if (resetPasswordApi.getRespModel().isError()) {
                    showToast(resetPasswordApi.getRespModel().getMessage());
                } else {
                    showToast("找回密码成功！");
                    // LoginActivity checks this result to log in again with the saved credentials.
                    setResult(RESULT_OK);
                    finish();
                }
            } else {
                showToast(message);
            }
        }
    }

    /**
     * Dispatches by view id; clicks from any other view do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                resetPassword();
                break;
            case R.id.send_verify_code:
                sendVerifyCode();
                break;
        }
    }
}
