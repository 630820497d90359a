/*
 * Takes photos: creating the surface opens the camera through initCamera from BaseSurfaceView and
 * destroying it releases it, so takeImage works only while the surface exists. takeImage plays the
 * shutter sound, then in the JPEG callback hands a decoded bitmap to onPreImageTaken, writes the
 * same bytes to a new timestamped file, scans it, restarts the preview and calls onPostImageTaken.
 */
package com.galberex.illumescameraapp.ui.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.view.SurfaceHolder;

import com.galberex.illumescameraapp.generic.Alog;
import com.galberex.illumescameraapp.generic.IllumesApp;
import com.galberex.illumescameraapp.util.FileUtil;
import com.galberex.illumescameraapp.util.SoundUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo-mode preview. A taken picture is written as a JPEG into IllumesApp.ILLUMES_PATH and
 * scanned into the media store.
 */
public class CameraSurfaceView extends BaseSurfaceView {

    public CameraSurfaceView(Context context, int cameraId, CapturingImageCallback capturingImageCallback) {
        super(context, cameraId, capturingImageCallback);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        initCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        releaseCamera();
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    public void takeImage() {
        // The raw callback is null, so only the shutter and JPEG callbacks run.
        camera.takePicture(new Camera.ShutterCallback() {
            @Override
            public void onShutter() {
                SoundUtil.getInstance().playTakeImageSound();
            }
        }, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                capturingImageCallback.onPreImageTaken(BitmapFactory.decodeByteArray(data, 0, data.length));
                File file = new File(IllumesApp.ILLUMES_PATH, FileUtil.generateImageName());
                try {
                    FileOutputStream outputStream = new FileOutputStream(file);
                    outputStream.write(data);
                    outputStream.close();
                    // Scanning adds the file to the media store so the gallery and other apps can
                    // see it; with a null listener the scan is not awaited.
                    MediaScannerConnection.scanFile(getContext(), new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
                } catch (IOException e) {
                    // A write failure is only logged; the preview is still restarted and
                    // onPostImageTaken still runs.
                    Alog.d("Error " + e.getMessage());
                }
                // The camera stops its preview when it takes a picture, so it must be started
                // again to keep live frames on screen.
                camera.startPreview();
                capturingImageCallback.onPostImageTaken();
            }
        });
    }
}
