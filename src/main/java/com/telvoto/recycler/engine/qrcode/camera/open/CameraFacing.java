/*
 * Lists the camera-facing values as three constants in declaration order.
 */
package com.telvoto.recycler.engine.qrcode.camera.open;

/**
 * Camera-facing value.
 */
public enum CameraFacing {
    BACK,
    FRONT,
    CameraFacing
}
