package com.galberex.illumescameraapp.util;

import android.hardware.Camera;
import android.view.Surface;

import java.util.List;

public class CameraUtil {

    private static final double ASPECT_TOLERANCE = 0.1;

    /**
     * Turns the preview for the display rotation (a Surface.ROTATION_ constant) and the camera's
     * mounting; the front camera's preview is mirrored, so its angle is taken the other way.
     */
    public static void setCameraDisplayOrientation(int rotation, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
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
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /**
     * The size whose aspect is within the tolerance of the view's and whose short side is nearest
     * the view's; with no such size, or a view not laid out yet, the nearest short side alone.
     * Sizes are compared long side to short side, whatever way the view stands.
     */
    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        int targetHeight = Math.min(w, h);
        double targetRatio = targetHeight > 0 ? (double) Math.max(w, h) / targetHeight : 0;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            int diff = Math.abs(Math.min(size.width, size.height) - targetHeight);
            if (Math.abs(ratio - targetRatio) <= ASPECT_TOLERANCE && diff < minDiff) {
                optimalSize = size;
                minDiff = diff;
            }
        }
        if (optimalSize == null) {
            for (Camera.Size size : sizes) {
                int diff = Math.abs(Math.min(size.width, size.height) - targetHeight);
                if (diff < minDiff) {
                    optimalSize = size;
                    minDiff = diff;
                }
            }
        }
        return optimalSize;
    }
}
