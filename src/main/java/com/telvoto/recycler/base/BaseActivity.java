/*
 * Base activity that every screen can extend. Each instance calls ActivityManager.addActivity in
 * onCreate and ActivityManager.removeActivity in onDestroy. It also offers an optional back-arrow
 * toolbar, short toasts, and one progress dialog per activity that is built on first use and then
 * reused.
 */
package com.telvoto.recycler.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.telvoto.recycler.R;
import com.telvoto.recycler.ui.dialog.ProgressDialog;

/**
 * Activity基类：activity列表管理、标题栏、Toast和进度框
 */
public class BaseActivity extends AppCompatActivity {

    private Toolbar toolbar;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate and paired with the removal in onDestroy, so an activity is
        // listed only between its create and destroy callbacks.
        ActivityManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removal runs before super.onDestroy, so the activity is unlisted before the framework
        // tears it down.
        ActivityManager.removeActivity(this);
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    /**
     * 初始化标题栏：布局中有R.id.toolbar时显示标题，点击返回关闭当前页面
     */
    public void initToolbar() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Layouts without R.id.toolbar stay bare, and getToolbar then returns null.
        if (this.toolbar == null) {
            return;
        }
        // The toolbar must contain a TextView with id toolbar_title. Its text is the activity
        // title.
        TextView titleTxt = (TextView) this.toolbar.findViewById(R.id.toolbar_title);
        titleTxt.setText(getTitle());
        this.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // FinishActivityListener.clicked calls finish on this activity, so the back arrow closes
        // the current screen.
        this.toolbar.setNavigationOnClickListener(new FinishActivityListener(this));
    }

    public Toolbar getToolbar() {
        return this.toolbar;
    }

    /**
     * 显示Toast
     *
     * @param toastTxt ToastText
     */
    public void showToast(String toastTxt) {
        Toast.makeText(this, toastTxt, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示Toast
     *
     * @param toastTxtRes ToastText
     */
    public void showToast(int toastTxtRes) {
        Toast.makeText(this, toastTxtRes, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String loadingMsg) {
        // Built on the first call and kept in the field, so later calls reuse the same dialog.
        if (this.progressDialog == null) {
            this.progressDialog = ProgressDialog.build(this);
        }
        // A dialog that is already showing is dismissed and shown again with the new message, so
        // only one is ever visible.
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog.show(loadingMsg);
    }

    public void showProgressDialog(int loadingMsgRes) {
        showProgressDialog(getString(loadingMsgRes));
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was ever built or it is already hidden.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    public int getResColor(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }
}
