/*
 * Drives IllumesMain under Robolectric through CameraTestBase: key events for zoom and the back
 * key, accelerometer readings for focus and rotation, and pauses for brightness and the delayed
 * clearing of unlocks. One test swaps in ShadowDeviceCamera, where parameters behave as copies, so
 * a change that is never written back with setParameters is lost.
 */
package com.galberex.illumescameraapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.galberex.illumescameraapp.util.Dataprovider;
import com.melnerex.illumes.lite.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

/** Zoom, autofocus, orientation, the back key and the foreground rules of the camera screen. */
public class CameraScreenTest extends CameraTestBase {

    @Test
    public void volumeKeysZoomOneStepPerPressWithinTheCameraRange() {
        // Under the default shadow these settings reach the activity's camera without
        // setParameters, since they are set on a camera opened here before startMain.
        Camera.Parameters parameters = Camera.open(0).getParameters();
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "2");
        startMain();
        // Three presses against a maximum of 2 check that zoom stops at the top of the range; each
        // key-up is reported as handled.
        for (int i = 0; i < 3; i++) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
        }
        assertEquals(2, surface().getCamera().getParameters().getZoom());
        // Only a key-down is sent here, and the zoom already drops by one.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(1, surface().getCamera().getParameters().getZoom());
    }

    /**
     * A camera as a device has it: getParameters() gives a fresh copy, setParameters() writes one
     * back, and every open of an id shares its settings.
     */
    @Implements(Camera.class)
    public static class ShadowDeviceCamera extends ShadowCamera {
        @RealObject
        private Camera realCamera;

        @Implementation
        protected static Camera open(int cameraId) {
            // The first open of an id keeps a copy of its settings, which the later opens share.
            ShadowCamera.open(cameraId);
            return ShadowCamera.open(cameraId);
        }

        @Implementation
        protected Camera.Parameters getParameters() {
            // Parameters has no public constructor, so one is built by reflection against the real
            // camera and filled from a flatten of the stored settings.
            Camera.Parameters copy = ReflectionHelpers.callConstructor(Camera.Parameters.class,
                    ReflectionHelpers.ClassParameter.from(Camera.class, realCamera));
            copy.unflatten(super.getParameters().flatten());
            return copy;
        }

        @Implementation
        protected void setParameters(Camera.Parameters parameters) {
            // Writes the copy's values into the stored settings; changing a Parameters object
            // alone no longer reaches the camera.
            super.getParameters().unflatten(parameters.flatten());
        }
    }

    @Test
    @Config(shadows = ShadowDeviceCamera.class)
    public void theZoomStaysWhenTheTorchIsToggled() {
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "2");
        camera.setParameters(parameters);
        startMain();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        click(R.id.circleVisibilityButton);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, surface().getCamera().getParameters().getFlashMode());
        // The torch click writes parameters as well; the zoom of 1 from the volume press must
        // survive that write.
        assertEquals(1, surface().getCamera().getParameters().getZoom());
    }

    @Test
    public void movingThePhoneFocusesTheBackCamera() {
        startMain();
        // Lets 200 ms of posted start-up work run before the first reading.
        idle(200);
        accelerate(0, 0, 0);
        assertFalse(shadowOf(surface().getCamera()).hasRequestedAutoFocus());
        // A first reading alone does not focus; a later reading 9.8 away on z does.
        accelerate(0, 0, 9.8f);
        assertTrue(shadowOf(surface().getCamera()).hasRequestedAutoFocus());
    }

    @Test
    public void turningThePhoneTurnsTheButtonsAndThePhotoRotation() {
        startMain();
        // gravity about 5 degrees off the device's x axis: an orientation reading of 85
        accelerate(-9.76f, 0.854f, 0);
        // Both pairs fit the back camera's 90-degree mounting plus the turn: 90 + 90 = 180 for the
        // turned reading and 90 + 0 = 90 upright.
        assertEquals(180, surface().getCamera().getParameters().getInt("rotation"));
        assertEquals(270f, activity.findViewById(R.id.recorderTextView).getRotation(), 0);
        // and back upright
        accelerate(0, 9.8f, 0);
        assertEquals(90, surface().getCamera().getParameters().getInt("rotation"));
        assertEquals(0f, activity.findViewById(R.id.recorderTextView).getRotation(), 0);
    }

    @Test
    public void backKeyPlaysFlashOffTurnsTheTorchOffAndEndsTheProcess() {
        startMain();
        Camera camera = surface().getCamera();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(sounds().wasResourcePlayed(R.raw.flash_off_sound));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertTrue(activity.isFinishing());
        // The process is ended from posted work, so the kill shows only after the looper has run.
        idle(50);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void fullBrightnessWhileShownAndUnlocksClearedOnceNoScreenIsShown() {
        startMain();
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0);
        Dataprovider.getInstance().setAreColorsEnabled(true);
        Dataprovider.getInstance().setVideoEnabled(true);
        controller.pause();
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, activity.getWindow().getAttributes().screenBrightness, 0);
        // 1900 ms and then 100 more pin the clearing to the 2000 ms mark after the pause.
        idle(1900);
        assertTrue(Dataprovider.getInstance().isAreColorsEnabled());
        idle(100);
        assertFalse(Dataprovider.getInstance().isAreColorsEnabled());
        assertFalse(Dataprovider.getInstance().isVideoEnabled());
    }
}
