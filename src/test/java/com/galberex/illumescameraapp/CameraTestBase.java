/*
 * Base for the Robolectric tests: before each test it registers a back camera mounted at 90
 * degrees and a front one at 270, adds an accelerometer and empties IllumesApp.ILLUMES_PATH.
 * startMain runs IllumesMain through setup and then fires the surface callbacks itself so the
 * camera opens; the other helpers send sensor readings, taps and drags, advance the main looper
 * and reach the sound pool.
 */
package com.galberex.illumescameraapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.galberex.illumescameraapp.generic.IllumesApp;
import com.galberex.illumescameraapp.ui.activity.IllumesMain;
import com.galberex.illumescameraapp.ui.view.BaseSurfaceView;
import com.galberex.illumescameraapp.util.SoundUtil;
import com.melnerex.illumes.lite.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Plays the device's part: two cameras, surfaces created on demand, touches sent as events. */
@RunWith(RobolectricTestRunner.class)
public abstract class CameraTestBase {
    protected ActivityController<IllumesMain> controller;
    protected IllumesMain activity;

    @Before
    public void addCameras() {
        // The facing constant doubles as the camera id, so id 0 is the back camera and id 1 the
        // front one, which Camera.open(0) in the tests relies on.
        addCamera(Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        addCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
        shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        File[] old = new File(IllumesApp.ILLUMES_PATH).listFiles();
        // listFiles gives null when the folder is missing, which the loop guard allows for; each
        // test then starts with an empty gallery.
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
    }

    private static void addCamera(int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(facing, info);
    }

    protected IllumesMain startMain() {
        // setup takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(IllumesMain.class).setup();
        activity = controller.get();
        createSurface();
        return activity;
    }

    /** The surface shown now, in whichever parent holds it. */
    protected BaseSurfaceView surface() {
        for (int id : new int[]{R.id.backCameraParent, R.id.frontCameraParent}) {
            ViewGroup parent = activity.findViewById(id);
            // The back parent is checked first; null means neither parent holds a surface.
            if (parent.getChildCount() > 0) {
                return (BaseSurfaceView) parent.getChildAt(0);
            }
        }
        return null;
    }

    protected BaseSurfaceView createSurface() {
        BaseSurfaceView view = surface();
        // The fake holder only records callbacks, so surfaceCreated is called here by hand;
        // copying them to an array first keeps a callback that changes the list from disturbing
        // the loop.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            callback.surfaceCreated(holder);
        }
        return view;
    }

    protected static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    protected void accelerate(float x, float y, float z) {
        Sensor sensor = sensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[]{x, y, z}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
    }

    protected static void idle(long millis) {
        // Advances Robolectric's paused main-looper clock by that span and runs every task that
        // falls due within it.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    protected static ShadowSoundPool sounds() {
        // Reads SoundUtil's private soundPool field by name, so renaming that field breaks
        // sounds().
        return shadowOf((SoundPool) ReflectionHelpers.getField(SoundUtil.getInstance(), "soundPool"));
    }

    protected void dismissTutorial() {
        activity.getFragmentManager().findFragmentByTag("tag").getView().findViewById(R.id.tutorialDismiss).performClick();
        // Runs the pending dismissal so the dialog is gone before the test continues.
        activity.getFragmentManager().executePendingTransactions();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        activity.getFragmentManager().executePendingTransactions();
    }

    protected void tapPreview() {
        // Start and end are the same point, so the gesture has no movement and reads as a tap.
        touch(160, 150, 160, 150);
    }

    /** A touch on the whole window, from (x1, y1) to (x2, y2), as the screen sends it. */
    protected void touch(float x1, float y1, float x2, float y2) {
        View view = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // All three events share one down time, with the move at the midpoint 20 ms in and the
        // release at 40 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
