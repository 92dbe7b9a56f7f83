/*
 * Shows a camera preview that scans for a QR code and returns the decoded text to the caller as
 * the data of a result Intent. Scanning starts only once camera permission is held: onCreate
 * checks it and otherwise asks for it, and onRequestPermissionsResult then either starts the
 * scanner or closes the screen. readerView stays null until startScanner runs, so before that
 * onPause and onResume do not touch the camera.
 */
package com.telvoto.recycler.engine.qrcode.qrcodereaderview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.telvoto.recycler.R;

public class QRCodeReadActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback, OnQRCodeReadListener {

    private QRCodeReaderView readerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_zxing_activity);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScanner();
        } else {
            requestCameraPermission();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (readerView != null) {
            readerView.stopCamera();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs right after onCreate, so when permission was already held startCamera is
        // called here as well as in startScanner.
        if (readerView != null) {
            readerView.startCamera();
        }
    }

    private void requestCameraPermission() {
        // If the user has declined before, a Snackbar stays up until tapped and only its OK action
        // sends the request; otherwise the request goes out at once.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Snackbar.make(getWindow().getDecorView(), R.string.d_camera_access_required,
                    Snackbar.LENGTH_INDEFINITE).setAction("OK", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityCompat.requestPermissions(QRCodeReadActivity.this, new String[]{Manifest.permission.CAMERA
                    }, 0);
                }
            }).show();

        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    0);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 0 is the request code used by both permission requests above, and any other code is
        // ignored.
        if (requestCode == 0) {
            // An empty result array, as when the request is cancelled, counts as denied, so a
            // toast is shown and the activity finishes.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanner();
            } else {
                Toast.makeText(getActivity(), R.string.d_camera_unavailable, Toast.LENGTH_SHORT)
                        .show();
                finish();
            }
        }
    }

    private void startScanner() {
        readerView = (QRCodeReaderView) findViewById(R.id.reader);
        // 扫描线动画
        TranslateAnimation scanLineAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.7f
        );
        // Each sweep covers 70% of the parent height in 2000 ms; INFINITE repeats it forever and
        // REVERSE runs it back up.
        scanLineAnimation.setDuration(2000);
        scanLineAnimation.setRepeatCount(Animation.INFINITE);
        scanLineAnimation.setRepeatMode(Animation.REVERSE);
        // The animation moves the scan-line view, not the reader view.
        findViewById(R.id.qrCodeView).startAnimation(scanLineAnimation);

        readerView.initCamera();
        readerView.setAutofocusInterval(2000L);
        readerView.setOnQRCodeReadListener(this);
        readerView.setScanBoundingBox(findViewById(R.id.qrCodeFrameView));
        readerView.startCamera();
        readerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        Intent it = new Intent();
        Uri.Builder builder = new Uri.Builder();
        // The scanned text becomes the Uri path, so the caller can read it back with
        // getData().getPath(); the corner points are not used.
        builder.path(text);
        it.setData(builder.build());
        setResult(Activity.RESULT_OK, it);
        finish();
    }

    public Activity getActivity() {
        return this;
    }

}
