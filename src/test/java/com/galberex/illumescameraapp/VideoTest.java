/*
 * Checks video mode: the tap that starts and stops a recording, the output file, the running
 * counter, the media scan, front-camera recording, and stopping on pause. startInVideoMode
 * registers the profiles, starts the screen, unlocks video in Dataprovider, clicks the video
 * button and returns the new surface. Video is unlocked before the click because LightTest shows
 * the locked button opening the unlock dialog instead.
 */
package com.galberex.illumescameraapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.TextView;

import com.galberex.illumescameraapp.generic.IllumesApp;
import com.galberex.illumescameraapp.ui.view.CameraSurfaceView;
import com.galberex.illumescameraapp.ui.view.VideoSurfaceView;
import com.galberex.illumescameraapp.util.Dataprovider;
import com.melnerex.illumes.lite.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

public class VideoTest extends CameraTestBase {

    /**
     * Registers the same QUALITY_HIGH profile for camera ids 0 and 1, so either camera can record;
     * LightTest also calls this.
     */
    static void addProfile() {
        for (int camera = 0; camera < 2; camera++) {
            ShadowCamcorderProfile.addProfile(camera, CamcorderProfile.QUALITY_HIGH,
                    ShadowCamcorderProfile.createProfile(10, 2, 2, 2, 30, 6000000, 640, 480, 3, 96000, 44100, 1));
        }
    }

    private VideoSurfaceView startInVideoMode() {
        addProfile();
        startMain();
        dismissTutorial();
        Dataprovider.getInstance().setVideoEnabled(true);
        click(R.id.frontVideButton);
        return (VideoSurfaceView) createSurface();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void tapsStartAndStopARecordingWithARunningCounterAndAScan() {
        VideoSurfaceView video = startInVideoMode();
        assertEquals(View.VISIBLE, visibility(R.id.videoIndicator));
        assertEquals(View.INVISIBLE, visibility(R.id.cameraIndicator));
        TextView counter = activity.findViewById(R.id.recorderTextView);

        tapPreview();
        assertTrue(video.isRecording());
        // The recorder is read from the surface's private field by reflection to get its output
        // path.
        MediaRecorder recorder = ReflectionHelpers.getField(video, "recorder");
        String path = shadowOf(recorder).getOutputPath();
        // The video goes into the same folder as photos, named VID_ with the same digit groups and
        // a .mp4 extension.
        assertEquals(IllumesApp.ILLUMES_PATH, new File(path).getParent());
        assertTrue(new File(path).getName().matches("VID_\\d{8}_\\d{6}_\\d{3}\\.mp4"));
        // The counter shows 00:00 at 1 ms and 00:01 a second later, so it counts whole seconds
        // from the start of the recording.
        idle(1);
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals("00:00", counter.getText().toString());
        idle(1000);
        assertEquals("00:01", counter.getText().toString());

        idle(1000);
        // Stopping hides the counter and scans the file as video/mp4.
        tapPreview();
        assertFalse(video.isRecording());
        assertEquals(View.INVISIBLE, counter.getVisibility());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        assertTrue(ShadowMediaScannerConnection.getSavedMimeTypes().contains("video/mp4"));
    }

    @Test
    public void theFrontCameraRecordsWithThePhoneTurnedLeft() {
        startInVideoMode();
        // Switching cameras in video mode gives a new VideoSurfaceView, which createSurface
        // returns.
        click(R.id.frontCameraSwitch);
        VideoSurfaceView video = (VideoSurfaceView) createSurface();
        // gravity along the device's x axis the other way: an orientation reading of 275
        accelerate(9.763f, 0.854f, 0);
        tapPreview();
        assertTrue(video.isRecording());
    }

    @Test
    public void leavingTheScreenStopsTheRecordingAndThePictureButtonReturnsToPhotos() {
        VideoSurfaceView video = startInVideoMode();
        tapPreview();
        assertTrue(video.isRecording());
        // Pausing alone stops the recording and hides the counter.
        controller.pause();
        assertFalse(video.isRecording());
        assertEquals(View.INVISIBLE, visibility(R.id.recorderTextView));

        controller.resume();
        // After resume, the picture button brings back a CameraSurfaceView and shows the camera
        // indicator.
        click(R.id.frontPictureMode);
        assertTrue(surface() instanceof CameraSurfaceView);
        assertEquals(View.VISIBLE, visibility(R.id.cameraIndicator));
    }
}
