/*
 * Camera preview view that decodes QR codes from live preview frames. Call initCamera first to
 * pick the back camera, create the decoder and register the surface callbacks. Then call
 * startCamera to open the camera. Preview starts once both the camera is open and the surface
 * exists, whichever happens last. Each frame is cropped to the area under the scan box, mapped
 * into frame coordinates, and decoded. The result points are mapped back into view coordinates for
 * the listener. While the preview runs, a handler loop can trigger autofocus at a fixed interval.
 * stopCamera ends the preview and releases the camera.
 */
package com.telvoto.recycler.engine.qrcode.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.hardware.Camera;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telvoto.recycler.base.LogCat;
import com.telvoto.recycler.engine.qrcode.camera.open.CameraFacing;

import java.io.IOException;

/**
 * 相机预览并识别二维码：预览帧（取扫描框内的部分）交给zxing解码，识别成功回调OnQRCodeReadListener
 */
public class QRCodeReaderView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private OnQRCodeReadListener onQRCodeReadListener;
    private QRCodeReader qrCodeReader;
    private Camera camera;
    /**
     * Stays 0 until initCamera sets it.
     */
    private int cameraId;
    /**
     * One shared instance filled by Camera.getCameraInfo in both findCameraId and
     * calcDisplayOrientation. Its fields describe whichever camera was queried last.
     */
    private Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    /**
     * 预览画面需顺时针旋转的角度
     */
    private int displayOrientation;
    private Camera.Size previewSize;
    /**
     * Tracks the surface lifecycle, so startCamera knows whether it can start the preview at once
     * or must wait for surfaceCreated.
     */
    private boolean surfaceReady = false;
    /**
     * Guards startPreview against starting twice, and stops the autofocus loop once it is cleared.
     */
    private boolean previewing = false;
    /**
     * Milliseconds. startPreview schedules autofocus only when this is above 0, so 0 turns the
     * loop off.
     */
    private long autofocusInterval = 0;
    private View scanBoundingBox;
    /**
     * A Handler created without a Looper binds to the looper of the thread that constructs this
     * view.
     */
    private Handler autofocusHandler = new Handler();

    private Runnable autofocusTask = new Runnable() {
        @Override
        public void run() {
            // The task stops rescheduling itself once the camera is released or the preview stops.
            // stopPreview also removes any pending run.
            if (camera != null && previewing) {
                try {
                    camera.autoFocus(new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                        }
                    });
                } catch (RuntimeException e) {
                    // autoFocus can throw while the camera is busy. The error is logged and the
                    // loop keeps going.
                    LogCat.w("qrcode_autofocus", e.toString());
                }
                autofocusHandler.postDelayed(this, autofocusInterval);
            }
        }
    };

    public QRCodeReaderView(Context context) {
        super(context);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 选定后置相机并准备解码器
     */
    public void initCamera() {
        cameraId = findCameraId(CameraFacing.BACK);
        qrCodeReader = new QRCodeReader();
        // Surface callbacks, and the preview they start, only arrive after this registration.
        getHolder().addCallback(this);
    }

    /**
     * 按朝向查找相机，找不到时用第一个相机
     */
    private int findCameraId(CameraFacing facing) {
        // Example: cameras 0 (back) and 1 (front) with FRONT requested returns 1. With no match
        // the result is 0, even on a device with no cameras.
        int wanted = facing == CameraFacing.FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == wanted) {
                return i;
            }
        }
        return 0;
    }

    public void setAutofocusInterval(long autofocusInterval) {
        this.autofocusInterval = autofocusInterval;
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener onQRCodeReadListener) {
        this.onQRCodeReadListener = onQRCodeReadListener;
    }

    /**
     * 只识别该View所覆盖区域内的画面
     */
    public void setScanBoundingBox(View scanBoundingBox) {
        this.scanBoundingBox = scanBoundingBox;
    }

    /**
     * 打开相机；预览在Surface就绪后开始
     */
    public void startCamera() {
        // The camera is opened only when none is held, so repeated calls reuse the open camera and
        // only retry the preview.
        if (camera == null) {
            try {
                camera = Camera.open(cameraId);
            } catch (RuntimeException e) {
                // If the open fails, camera stays null. startPreview and onPreviewFrame then do
                // nothing.
                LogCat.e("qrcode_camera", e.toString());
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            // Auto focus mode is set only if the camera lists it. Otherwise the camera keeps its
            // default focus mode.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setParameters(parameters);
            }
        }
        // Before the surface exists, surfaceCreated starts the preview instead.
        if (surfaceReady) {
            startPreview();
        }
    }

    /**
     * 停止预览并释放相机
     */
    public void stopCamera() {
        stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        if (camera == null || previewing) {
            return;
        }
        try {
            displayOrientation = calcDisplayOrientation();
            camera.setDisplayOrientation(displayOrientation);
            // onPreviewFrame reads the frame size from here, so it must match the preview buffers.
            // That is why it is re-read on every start.
            previewSize = camera.getParameters().getPreviewSize();
            camera.setPreviewDisplay(getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
            // Set only after startPreview returns. After an IOException it stays false, so a later
            // call tries again.
            previewing = true;
            if (autofocusInterval > 0) {
                autofocusHandler.postDelayed(autofocusTask, autofocusInterval);
            }
        } catch (IOException e) {
            LogCat.e("qrcode_preview", e.toString());
        }
    }

    private void stopPreview() {
        // Pending autofocus runs are cancelled before the preview stops, and even when no camera
        // is open.
        autofocusHandler.removeCallbacks(autofocusTask);
        if (camera != null && previewing) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
        previewing = false;
    }

    private int calcDisplayOrientation() {
        int rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // If cameraId is out of range, cameraInfo keeps the data from the camera queried last.
        if (Camera.getNumberOfCameras() > cameraId) {
            Camera.getCameraInfo(cameraId, cameraInfo);
        }
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera's value is mirrored. Example: sensor orientation 270 with display
            // rotation 0 gives 270, then (360 - 270) % 360 = 90.
            return (360 - (cameraInfo.orientation + degrees) % 360) % 360;
        }
        // Back camera example: sensor orientation 90 with display rotation 90 gives (90 - 90 +
        // 360) % 360 = 0.
        return (cameraInfo.orientation - degrees + 360) % 360;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Restarting recomputes the orientation and preview size after the surface changes size or
        // format.
        stopPreview();
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopPreview();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive after stopCamera has cleared the field are dropped.
        if (onQRCodeReadListener == null || this.camera == null) {
            return;
        }
        int frameWidth = previewSize.width;
        int frameHeight = previewSize.height;

        // 默认整帧，设置了扫描框时只取扫描框对应的部分
        int left = 0, top = 0, right = frameWidth, bottom = frameHeight;
        // Zero width or height would divide by zero in viewToFrame, so the whole frame is used
        // until layout is done.
        if (scanBoundingBox != null && getWidth() > 0 && getHeight() > 0) {
            int[] selfLocation = new int[2];
            int[] boxLocation = new int[2];
            getLocationOnScreen(selfLocation);
            scanBoundingBox.getLocationOnScreen(boxLocation);
            float boxLeft = boxLocation[0] - selfLocation[0];
            float boxTop = boxLocation[1] - selfLocation[1];
            // Opposite corners are mapped and then ordered with min and max, because rotation can
            // swap them. Example, orientation 90, view 1080x1920, frame 1920x1080, box at
            // (140,560) of size 800x800: p1 = (560,940), p2 = (1360,140), giving left 560, top
            // 140, right 1360, bottom 940.
            PointF p1 = viewToFrame(boxLeft, boxTop, frameWidth, frameHeight);
            PointF p2 = viewToFrame(boxLeft + scanBoundingBox.getWidth(), boxTop + scanBoundingBox.getHeight(), frameWidth, frameHeight);
            left = Math.max(0, (int) Math.min(p1.x, p2.x));
            top = Math.max(0, (int) Math.min(p1.y, p2.y));
            right = Math.min(frameWidth, (int) Math.max(p1.x, p2.x));
            bottom = Math.min(frameHeight, (int) Math.max(p1.y, p2.y));
            // A box outside the frame or of zero size falls back to the whole frame.
            if (right <= left || bottom <= top) {
                left = 0;
                top = 0;
                right = frameWidth;
                bottom = frameHeight;
            }
        }

        // The first frameWidth*frameHeight bytes are read as the luminance plane, which matches
        // the camera's default NV21 preview format.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, frameWidth, frameHeight,
                left, top, right - left, bottom - top, false);
        Result result;
        try {
            result = qrCodeReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // 本帧未识别到二维码
            return;
        } finally {
            // Runs on both success and failure, so no decoder state carries over to the next
            // frame.
            qrCodeReader.reset();
        }

        ResultPoint[] resultPoints = result.getResultPoints();
        // A null point array becomes an empty one.
        PointF[] points = new PointF[resultPoints == null ? 0 : resultPoints.length];
        for (int i = 0; i < points.length; i++) {
            // Points are relative to the crop, so left and top are added back before mapping to
            // the view.
            points[i] = frameToView(resultPoints[i].getX() + left, resultPoints[i].getY() + top, frameWidth, frameHeight);
        }
        // Called for every frame that decodes, so the same code can be reported many times in a
        // row.
        onQRCodeReadListener.onQRCodeRead(result.getText(), points);
    }

    /**
     * 预览帧坐标转为本View中的坐标（预览画面按displayOrientation旋转后铺满View）
     */
    private PointF frameToView(float x, float y, int frameWidth, int frameHeight) {
        // Assumes the rotated frame is stretched to fill the view. Example, orientation 90, frame
        // 1920x1080, view 1080x1920: frame point (560,940) maps to ((1080-940)*1080/1080,
        // 560*1920/1920) = (140,560).
        float vw = getWidth(), vh = getHeight();
        switch (displayOrientation) {
            case 90:
                return new PointF((frameHeight - y) * vw / frameHeight, x * vh / frameWidth);
            case 180:
                return new PointF((frameWidth - x) * vw / frameWidth, (frameHeight - y) * vh / frameHeight);
            case 270:
                return new PointF(y * vw / frameHeight, (frameWidth - x) * vh / frameWidth);
            default:
                return new PointF(x * vw / frameWidth, y * vh / frameHeight);
        }
    }

    /**
     * 本View中的坐标转为预览帧坐标，frameToView的逆变换
     */
    private PointF viewToFrame(float vx, float vy, int frameWidth, int frameHeight) {
        // Example, orientation 90 with the same sizes: view point (140,560) maps to
        // (560*1920/1920, 1080 - 140*1080/1080) = (560,940).
        float vw = getWidth(), vh = getHeight();
        switch (displayOrientation) {
            case 90:
                return new PointF(vy * frameWidth / vh, frameHeight - vx * frameHeight / vw);
            case 180:
                return new PointF(frameWidth - vx * frameWidth / vw, frameHeight - vy * frameHeight / vh);
            case 270:
                return new PointF(frameWidth - vy * frameWidth / vh, vx * frameHeight / vw);
            default:
                return new PointF(vx * frameWidth / vw, vy * frameHeight / vh);
        }
    }
}
