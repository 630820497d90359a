/*
 * Base for camera preview surfaces. initCamera, which VideoSurfaceView calls when its surface is
 * created, does the setup in order. It opens the camera by id and attaches the preview. It then
 * picks a preview size from the view's dimensions, records the zoom capabilities and starts the
 * preview. Finally it reapplies torch mode if Dataprovider says the flash is on. The camera and
 * its cached parameters are shared protected state used by the flash, zoom, rotation and focus
 * methods. releaseCamera closes the camera and sets the field back to null.
 */
package com.galberex.illumescameraapp.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galberex.illumescameraapp.generic.Alog;
import com.galberex.illumescameraapp.util.CameraUtil;
import com.galberex.illumescameraapp.util.Dataprovider;

import java.io.IOException;

public abstract class BaseSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Null until initCamera opens the camera, and null again after releaseCamera.
     */
    protected Camera camera;
    /**
     * A cached parameter set. The flash methods and initCamera overwrite it with a fresh read from
     * the camera, so it holds the last set read, not a fixed copy.
     */
    protected Camera.Parameters parameters;
    /**
     * Set in initSizes to the first entry of the camera's supported picture sizes.
     */
    protected Camera.Size imageSize;
    protected Camera.Size previewSize;
    protected int cameraId;

    private boolean isSmoothZoomEnabled;
    private boolean isZoomEnabled;

    /**
     * Zoom limits and position, cached in initCamera. zoomIn and zoomOut keep currentZoom between
     * 0 and maxZoom.
     */
    private int maxZoom;
    private int currentZoom;
    protected CapturingImageCallback capturingImageCallback;

    public Camera getCamera() {
        return camera;
    }

    protected BaseSurfaceView(Context context, int cameraId, CapturingImageCallback capturingImageCallback) {
        super(context);

        this.cameraId = cameraId;
        // Registers this view for surface lifecycle events, which a subclass uses to open and
        // release the camera.
        getHolder().addCallback(this);
        this.capturingImageCallback = capturingImageCallback;
    }

    /**
     * This does nothing while no camera is open. parameters is read again from the camera, so torch
     * mode is applied on top of the current zoom, rotation and focus mode.
     */
    public void turnFlashOn() {
        try {
            if (camera != null) {
                parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as turnFlashOn but with FLASH_MODE_OFF. Failures are logged through Alog instead of
     * printed as a stack trace.
     */
    public void turFlashOff() {
        try {
            if (camera != null) {
                parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            }
        } catch (Exception e) {
            Alog.d("Error " + e.getMessage());

        }
    }

    protected void initCamera() {
        camera = Camera.open(cameraId);
        CameraUtil.setCameraDisplayOrientation(Surface.ROTATION_0, cameraId, camera);

        try {
            camera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Sets a default picture rotation of 90 degrees. This only takes effect when the view is
        // exactly CameraSurfaceView; see setImagesOrientation.
        setImagesOrientation(90);

        // Read after setImagesOrientation, so the cached set already carries that rotation when it
        // is written back below.
        parameters = camera.getParameters();
        // Must come after parameters is read, because initSizes takes the supported sizes from
        // that cached set.
        initSizes();

        maxZoom = parameters.getMaxZoom();
        currentZoom = parameters.getZoom();
        isZoomEnabled = parameters.isZoomSupported();
        isSmoothZoomEnabled = parameters.isSmoothZoomSupported();

        parameters.setPreviewSize(previewSize.width, previewSize.height);
        camera.setParameters(parameters);
        camera.startPreview();
        // Restores torch mode from the stored flag each time the camera opens.
        if (Dataprovider.getInstance().isFlashOn()) {
            turnFlashOn();
        }
    }

    public abstract boolean isRecording();

    /**
     * Moves one zoom level per call. Smooth zoom is used when supported; otherwise the zoom
     * parameter is set directly. When zoom is unsupported, nothing happens. Example: with maxZoom
     * 30 and currentZoom 29, one call moves to 30 and any further calls do nothing.
     */
    public void zoomIn() {

        if (isSmoothZoomEnabled && isZoomEnabled) {
            if (currentZoom < maxZoom) {
                currentZoom++;
                camera.startSmoothZoom(currentZoom);
            }
        } else if (isZoomEnabled && !isSmoothZoomEnabled) {
            if (currentZoom < maxZoom) {
                currentZoom++;
                Camera.Parameters zoomParameter = camera.getParameters();
                zoomParameter.setZoom(currentZoom);
                camera.setParameters(zoomParameter);
            }
        }
    }

    /**
     * Mirror of zoomIn that steps down one level and stops at level 0.
     */
    public void zoomOut() {
        if (isZoomEnabled && isSmoothZoomEnabled) {
            if (currentZoom > 0) {
                currentZoom--;
                camera.startSmoothZoom(currentZoom);
            }
        } else if (isZoomEnabled && !isSmoothZoomEnabled) {
            if (currentZoom > 0) {
                currentZoom--;
                Camera.Parameters zoomParameter = camera.getParameters();
                zoomParameter.setZoom(currentZoom);
                camera.setParameters(zoomParameter);
            }
        }
    }

    public interface CapturingImageCallback {
        void onPreImageTaken(final Bitmap bitmap);

        void onPostImageTaken();
    }

    /**
     * Acts only when the runtime class is exactly CameraSurfaceView and a camera is open. For any
     * other class, the call does nothing.
     */
    public void setImagesOrientation(int degree) {
        if (getClass().equals(CameraSurfaceView.class)) {
            if (camera != null) {
                Camera.Parameters rotationParameters = camera.getParameters();

                // front camera images are mirrored, so the rotation is flipped
                if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    // Example: degree 90 sets 270, 270 sets 90, 180 sets 0, and any other value, 0
                    // included, sets 180.
                    if (degree == 90) {
                        rotationParameters.setRotation(270);
                    } else if (degree == 270) {
                        rotationParameters.setRotation(90);
                    } else if (degree == 180) {
                        rotationParameters.setRotation(0);
                    } else {
                        rotationParameters.setRotation(180);
                    }
                } else {
                    rotationParameters.setRotation(degree);
                }

                camera.setParameters(rotationParameters);
            }
        }
    }

    protected void releaseCamera() {
        if (camera != null) {
            // lock() takes the camera back from a MediaRecorder that unlocked it. The preview is
            // then stopped and the camera released.
            camera.lock();
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Exceptions from autoFocus are caught and dropped. For the front camera, autoFocus is not
     * called, so the callback receives no result.
     */
    public void focus(final Camera.AutoFocusCallback callback) {
        try {
            if (camera != null) {
                // Autofocus is requested only for the back camera.
                if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    camera.autoFocus(callback);
                    Alog.d("focus");
                }
            }
        } catch (Exception e) {

        }
    }

    private void initSizes() {
        // The preview size is matched to the view's current width and height. The picture size is
        // simply whatever the camera lists first.
        previewSize = CameraUtil.getOptimalPreviewSize(parameters.getSupportedPreviewSizes(), getWidth(), getHeight());
        imageSize = parameters.getSupportedPictureSizes().get(0);
    }
}
