/*
 * Registers the app with the WeChat SDK, then shows a full-screen splash image for 200 ms. After
 * that it hands over to LoginActivity with no transition and finishes itself, so the back button
 * does not return here. It also reports pause and resume to JPush.
 */
package com.telvoto.recycler.module.init;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.telvoto.recycler.R;
import com.telvoto.recycler.base.BaseActivity;
import com.telvoto.recycler.module.account.LoginActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class SplashActivity extends BaseActivity {

    final void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this.getContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImageView splash = new ImageView(this.getContext());
        setContentView(splash);
        splash.setBackgroundResource(R.drawable.splash);

        // The Handler is created on the main thread, so goToLogin runs there after the delay.
        new Handler().postDelayed(() -> goToLogin(), 200);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }
}
