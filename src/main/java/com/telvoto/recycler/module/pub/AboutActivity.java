/*
 * Shows an about screen with the app's version name from Util.OS and opens UsagePolicyActivity
 * when the view with id usage is clicked. onClick is public and takes a View, so a layout can
 * point clicks at it, and any other id does nothing.
 */
package com.telvoto.recycler.module.pub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telvoto.recycler.R;
import com.telvoto.recycler.util.Util;
import com.telvoto.recycler.base.BaseActivity;

/**
 * 关于
 */
public class AboutActivity  extends BaseActivity {

    TextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_layout_about);
        initToolbar();

        versionText = (TextView)findViewById(R.id.version);
        versionText.setText(Util.OS.getVersionName(getContext()));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.usage: {
                Intent intent = new Intent(this, UsagePolicyActivity.class);
                startActivity(intent);
            }
            break;
        }
    }
}
