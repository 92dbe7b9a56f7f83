package com.telvoto.recycler.engine.qrcode.qrcodereaderview;

import android.graphics.PointF;

/**
 * 二维码识别结果回调
 */
public interface OnQRCodeReadListener {
    /**
     * @param text   识别出的文本
     * @param points 二维码定位点，QRCodeReaderView中的坐标
     */
    void onQRCodeRead(String text, PointF[] points);
}
