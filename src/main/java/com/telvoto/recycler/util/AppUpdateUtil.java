/*
 * Checks a server for a newer app version, and if one exists, offers to download and install it.
 * checkVersion stores the caller's Context and posts an AppVersionApi request with this object as
 * callback. onHttpResponse compares the returned version with the installed one and, when it is
 * newer, shows a PromptDialog. Confirming opens a non-cancellable progress dialog while
 * DownloadTool streams the APK into UpdateApkPath, and then an ACTION_VIEW intent hands the file
 * to the installer. The single shared instance keeps the Context and dialog views in fields, so
 * checkVersion must run before any dialog method.
 */
package com.telvoto.recycler.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telvoto.recycler.R;
import com.telvoto.recycler.base.ActivityManager;
import com.telvoto.recycler.base.BaseApplication;
import com.telvoto.recycler.model.AppversionBean;
import com.telvoto.recycler.net.apiservice.AppVersionApi;
import com.telvoto.recycler.net.apiservice.DownloadTool;
import com.telvoto.recycler.net.apiservice.base.BaseApi;
import com.telvoto.recycler.net.apiservice.base.ProgressResponseBody;
import com.telvoto.recycler.ui.dialog.PromptDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdateUtil implements BaseApi.HttpCallBack {
    // upgrade.apk in the app's own folder on external storage
    static final String UpdateApkPath = new File(BaseApplication.getAppContext().getExternalFilesDir(null), "upgrade.apk").getAbsolutePath();
    /**
     * Lazily created by getInstant; every caller shares the same fields, including the last
     * Context given to checkVersion.
     */
    private static AppUpdateUtil instant;
    /**
     * Set by checkVersion and used later by every dialog, toast and intent, so it is the Context
     * of the most recent check.
     */
    Context context;
    public AppVersionApi appVersionApi = new AppVersionApi();
    /**
     * Assigned each time showDownloadProgressDialog inflates its layout, then updated from the
     * download progress listener.
     */
    public TextView txtProgress;
    public TextView txtPercent;
    public ProgressBar progressBar;
    public Dialog downloadDialog;

    private AppUpdateUtil() {
    }

    public static AppUpdateUtil getInstant() {
        if (instant == null) instant = new AppUpdateUtil();
        return instant;
    }

    /**
     * The result is not returned; it arrives asynchronously in onHttpResponse because this object
     * is registered as the callback before posting.
     */
    public void checkVersion(Context context) {
        this.context = context;
        appVersionApi.setHttpCallBack(this);
        appVersionApi.post();
    }

    @Override
    public void onHttpReqStart(int requestId) {

    }

    @Override
    public void onHttpResponse(String response, boolean success, int requestId) {
        // Nothing is shown when the request failed or the parsed response model flags an error.
        if (success && !appVersionApi.getRespModel().isError()) {
            try {
                JSONObject jsonObject = new JSONObject(appVersionApi.getRespString());
                // The AppVersion value is itself a JSON string that Gson decodes. A missing key
                // throws JSONException, which is caught below, so no prompt appears.
                if (!TextUtils.isEmpty(jsonObject.getString("AppVersion"))) {
                    AppversionBean versionBean = new Gson().fromJson(jsonObject.getString("AppVersion"), AppversionBean.class);
                    // versions are compared part by part, a missing part counting as 0
                    String[] currentVer = Util.OS.getVersionName(context).split("\\.");
                    String[] newVer = versionBean.getVersion().split("\\.");
                    int compare = 0;
                    // Stops at the first differing part. Example: installed 1.2 and offered 1.2.1
                    // give [1,2] and [1,2,1]; parts 0 and 1 are equal, part 2 compares 0 with 1,
                    // so compare is -1.
                    for (int i = 0; compare == 0 && i < Math.max(currentVer.length, newVer.length); i++) {
                        compare = Integer.compare(i < currentVer.length ? Integer.parseInt(currentVer[i]) : 0, i < newVer.length ? Integer.parseInt(newVer[i]) : 0);
                    }
                    // Only an older installed version triggers the prompt, and this path always
                    // passes false for ForceUpgrade.
                    if (compare < 0) {
                        showUpgradePrompt(versionBean.getLink(), versionBean.getVersionDescription(), false);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * When ForceUpgrade is set, declining closes every activity through ActivityManager.finishAll;
     * otherwise declining just closes the prompt.
     */
    private void showUpgradePrompt(String download_url, String promptMessage, boolean ForceUpgrade) {

        PromptDialog promptDialog = new PromptDialog(context);
        promptDialog.setContentTxt(promptMessage)
                .setonCompleteListener((v) -> showDownloadProgressDialog(download_url, ForceUpgrade), "立即升级");
        if (ForceUpgrade) {
            promptDialog.setonCancelListener((v) -> {
                ActivityManager.finishAll();
            }, "退出App");
        } else {
            promptDialog.setonCancelListener((v) -> {

            }, "稍后升级");
        }
        promptDialog.show();
    }

    private void showDownloadProgressDialog(String download_url, boolean ForceUpgrade) {
        downloadDialog = new AlertDialog.Builder(context).create();
        // The dialog cannot be dismissed by back or outside touches, so only onScucess or
        // onFailure closes it.
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();

        View v = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade_downloading, null);
        progressBar = (ProgressBar) v.findViewById(R.id.progressbar);
        txtProgress = (TextView) v.findViewById(R.id.txt_progress);
        txtPercent = (TextView) v.findViewById(R.id.txt_progressPercent);
        WindowManager.LayoutParams lp = downloadDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The margin is a sixth of the first value from getSCREEN, applied left and right. For
        // example, 1080 gives 180 px on each side.
        int margin = Util.UIUtil.getSCREEN(context)[0] / 6;
        downloadDialog.getWindow().getDecorView().setPadding(margin, 0, margin, 0);
        downloadDialog.getWindow().setAttributes(lp);
        downloadDialog.setContentView(v, lp);
        downloadDialog.show();
        new DownloadTool().Url(download_url).setDownloadProgress(new ProgressResponseBody.ProgressListener() {
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                // Percentage of bytes received. For example, 512000 of 2048000 bytes gives 25.
                progressBar.setProgress((int) (bytesRead * 100.0F / contentLength));
                txtProgress.setText((int) (bytesRead * 100.0F / contentLength) + " %");
                txtPercent.setText(formatFileSize(bytesRead) + "/" + formatFileSize(contentLength));
            }

            @Override
            public void onScucess(InputStream inputStream) {
                // Always the same path, so each download overwrites the previous file;
                // FileOutputStream truncates any existing content.
                File file = new File(UpdateApkPath);
                FileOutputStream fileOutputStream = null;

                try {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                    fileOutputStream = new FileOutputStream(file);

                    int readedNum = 0;
                    byte[] bytes = new byte[5 * 1024];
                    // Copies in 5 KB chunks until read returns -1 at the end of the stream.
                    while ((readedNum = inputStream.read(bytes)) != -1) {
                        fileOutputStream.write(bytes, 0, readedNum);
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    inputStream.close();

                    // The installer is launched only after both streams are flushed and closed, so
                    // it sees the complete file.
                    downloadDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    context.startActivity(intent);

                } catch (IOException e) {
                    e.printStackTrace();
                    // Closes whichever streams were opened and ignores secondary close errors,
                    // then reuses onFailure so a write error behaves like a failed download.
                    try {
                        if (fileOutputStream != null) fileOutputStream.close();
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                    onFailure();
                }

            }

            @Override
            public void onFailure() {
                Toast.makeText(context, "下载异常，关闭更新", Toast.LENGTH_SHORT).show();
                downloadDialog.cancel();
                // A failed forced upgrade leaves no way to keep using the app, so all activities
                // are finished.
                if (ForceUpgrade) ActivityManager.finishAll();
            }
        }).startDownLoad();
    }

    private void showInstallDialog() {
        // Shows the prompt only when a downloaded file already exists at UpdateApkPath.
        File file = new File(UpdateApkPath);
        if (file.exists()) {
            PromptDialog promptDialog = new PromptDialog(context);
            promptDialog.setContentTxt(" 立即安装app")
                    .setonCompleteListener((v) -> {

                    }, "安装");
            promptDialog.show();
        }

    }

    /**
     * Bytes to mebibytes with two decimals. For example, 1572864 gives "1.50M".
     */
    final String formatFileSize(long size) {
        return String.format("%.2f", (float) size / (1024 * 1024)) + "M";
    }


}
