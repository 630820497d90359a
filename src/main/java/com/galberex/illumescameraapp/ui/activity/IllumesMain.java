/*
 * Runs a full-screen camera activity that shows one live preview at a time: still or video, front
 * or back. It forces full screen brightness while the activity is in the foreground. A CameraState
 * value decides which surface view changeCameraState builds and which parent frame hosts it.
 * Button listeners, the timer callbacks, shake-driven focus and the volume keys all act on
 * whichever cameraSurface is current. Taps on the colour parent go through parentOnClick, which
 * either starts the TimerView countdown (finished in onTimerEnd) or captures or toggles recording
 * at once. Locked colours and video are unlocked through GoProDialog and an ad callback that sets
 * flags on Dataprovider.
 */
package com.galberex.illumescameraapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerex.illumes.lite.R;
import com.galberex.illumescameraapp.generic.Alog;
import com.galberex.illumescameraapp.ui.dialog.GoProDialog;
import com.galberex.illumescameraapp.ui.dialog.TimerDialog;
import com.galberex.illumescameraapp.ui.dialog.TutorialDialog;
import com.galberex.illumescameraapp.ui.view.BaseSurfaceView;
import com.galberex.illumescameraapp.ui.view.CameraSurfaceView;
import com.galberex.illumescameraapp.ui.view.CircleLayout;
import com.galberex.illumescameraapp.ui.view.TimerView;
import com.galberex.illumescameraapp.ui.view.VideoSurfaceView;
import com.galberex.illumescameraapp.util.AnimationUtil;
import com.galberex.illumescameraapp.util.Dataprovider;
import com.galberex.illumescameraapp.util.IntentUtil;
import com.galberex.illumescameraapp.util.NetworkUtil;
import com.galberex.illumescameraapp.util.NotificationUtil;
import com.galberex.illumescameraapp.util.PreferenceUtil;
import com.galberex.illumescameraapp.util.SoundUtil;
import com.galberex.illumescameraapp.util.SwipeListener;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.util.concurrent.TimeUnit;

/**
 * Serves as its own callback for the timer view, timer dialog, accelerometer, autofocus, video
 * surface, image capture and unlock dialog. It is also the Runnable that recorderHandler posts
 * each second to update the recording clock.
 */
public class IllumesMain extends Activity implements TimerView.TimerViewCallback, TimerDialog.TimerDialogCallback,
        SensorEventListener, Camera.AutoFocusCallback, VideoSurfaceView.VideoSurfaceCallback, Runnable,
        BaseSurfaceView.CapturingImageCallback, GoProDialog.GoProDialogCallback {

    //data
    private CameraState currentState;
    /**
     * Colour painted behind the front-facing preview; set by the colour buttons and reapplied by
     * toggleButtons whenever a front state is entered.
     */
    private int backGroundColor;
    /**
     * Window brightness saved in onResume before it is forced to 1F, and written back in onPause.
     */
    private float brightness;

    /**
     * True from the moment parentOnClick starts a countdown until onTimerEnd; while true, taps on
     * the preview and the timer button are ignored.
     */
    boolean isTimerActive = false;

    //ui
    private ViewGroup.LayoutParams matchParentParams;
    FrameLayout wtfLayout;
    /**
     * changeCameraState empties all three of these parents before adding the new surface, so at
     * most one preview is attached at a time.
     */
    private FrameLayout frontCameraParent;
    private FrameLayout backCameraParent;
    private FrameLayout frontVideoParent;
    private SensorManager sensorManager;
    private ImageView cameraIndicator;
    private ImageView videoIndicator;
    private CircleLayout circleLayout;
    private FrameLayout parent;
    private Button switchCameraButton;
    private Button pictureMode;
    private Button videoMode;
    private Button timerMode;
    private OrientationEventListener orientationEventListener;
    /**
     * Last settled device orientation, one of 0, 90, 180 or 270; starts at 0 and only moves in
     * 90-degree steps inside the orientation listener.
     */
    private int currentRotation = 0;
    private Button circleVisibilityButton;
    private Button greenButton;
    private Button redButton;
    private Button yellowButton;
    private Button whiteButton;
    private Button blueButton;
    private TextView recorderTextView;
    private TimerView timerView;
    /**
     * Countdown length in seconds chosen in the timer dialog; 0 means a tap captures immediately.
     */
    private int timerDelay;
    /**
     * The preview currently shown; replaced on every state change, so listeners read it at click
     * time instead of keeping their own reference.
     */
    private BaseSurfaceView cameraSurface;

    //time and shake
    float mLastX, mLastY, mLastZ = 0;
    /**
     * Created when recording starts and set to null when it stops; while set, it reposts run()
     * once per second.
     */
    private Handler recorderHandler;
    /**
     * Shared by onPause and onResume so each can cancel the delayed work the other has queued.
     */
    private final Handler lifecycleHandler = new Handler();
    /**
     * Elapsed recording seconds; starts at -1 so the first tick in run() shows 00:00.
     */
    private int recorderTime = -1;
    /**
     * Blocks new focus requests for 3000 ms after one is sent.
     */
    private boolean isFocusing = false;
    /**
     * Set for 2000 ms after an immediate capture so rapid taps do not fire twice.
     */
    private boolean isClickDisabled = false;
    final String app_id = "YOUR_VUNGLE_APP_ID";
    /**
     * Shared ad SDK instance, initialised in onCreate and used to play the unlock ad in
     * onUnlockCLicked.
     */
    final VunglePub vunglePub = VunglePub.getInstance();

    /**
     * Wires every view and listener before changeCameraState builds the first preview, because the
     * listeners and toggleButtons dereference these fields. The tutorial shows only when
     * PreferenceUtil reports that the app has not been started before.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SoundUtil.getInstance().playFlashOnSound();
        vunglePub.init(this, app_id);
        wtfLayout = (FrameLayout) findViewById(R.id.wtfView);
        frontCameraParent = (FrameLayout) findViewById(R.id.frontCameraParent);
        backCameraParent = (FrameLayout) findViewById(R.id.backCameraParent);
        frontVideoParent = (FrameLayout) findViewById(R.id.frontVideoParent);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        timerView = (TimerView) findViewById(R.id.fronCameraTimerView);
        timerView.setVisibility(View.INVISIBLE);
        timerView.setCallback(this);
        cameraIndicator = (ImageView) findViewById(R.id.cameraIndicator);
        videoIndicator = (ImageView) findViewById(R.id.videoIndicator);
        circleLayout = (CircleLayout) findViewById(R.id.circleLayout);
        circleLayout.setLayoutMode(CircleLayout.LAYOUT_PIE);
        circleLayout.setAngleOffset(270);
        parent = (FrameLayout) findViewById(R.id.frontCameraColorParent);
        greenButton = (Button) findViewById(R.id.greenButton);
        // Green, yellow and blue go through GoProClickListener and need colours unlocked; red and
        // white use ColorClickListener and are always available.
        greenButton.setOnClickListener(new GoProClickListener(getResources().getColor(R.color.greeen)));
        redButton = (Button) findViewById(R.id.redButton);
        redButton.setOnClickListener(new ColorClickListener(getResources().getColor(R.color.red)));
        yellowButton = (Button) findViewById(R.id.yellowButton);
        yellowButton.setOnClickListener(new GoProClickListener(getResources().getColor(R.color.yellow)));
        whiteButton = (Button) findViewById(R.id.whiteButton);
        whiteButton.setOnClickListener(new ColorClickListener(getResources().getColor(R.color.white)));
        blueButton = (Button) findViewById(R.id.blueButton);
        blueButton.setOnClickListener(new GoProClickListener(getResources().getColor(R.color.blue)));
        circleVisibilityButton = (Button) findViewById(R.id.circleVisibilityButton);
        // This one button toggles the flash in back states, and shows or hides the colour circle
        // in front states.
        circleVisibilityButton.setOnClickListener(new FlashClickListener());
        switchCameraButton = (Button) findViewById(R.id.frontCameraSwitch);
        switchCameraButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switching is refused while recording, because changeCameraState would remove the
                // surface that is recording.
                if (cameraSurface.isRecording()) {
                    NotificationUtil.makeToast(getApplicationContext(), "Stop Recording First");
                } else {
                    // Flips front and back while keeping still or video mode; for example,
                    // VIDEO_BACK becomes VIDEO_FRONT.
                    switch (currentState) {
                        case CAMERA_BACK:
                            changeCameraState(CameraState.CAMERA_FRONT);
                            break;
                        case CAMERA_FRONT:
                            changeCameraState(CameraState.CAMERA_BACK);
                            break;
                        case VIDEO_BACK:
                            changeCameraState(CameraState.VIDEO_FRONT);
                            break;
                        case VIDEO_FRONT:
                            changeCameraState(CameraState.VIDEO_BACK);
                            break;
                    }
                }
            }
        });
        pictureMode = (Button) findViewById(R.id.frontPictureMode);
        pictureMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraSurface.isRecording()) {
                    NotificationUtil.makeToast(getApplicationContext(), "Stop Recording First");
                } else {
                    // Only a video state changes here; tapping while already in a still state does
                    // nothing.
                    if (currentState == CameraState.VIDEO_BACK) {
                        changeCameraState(CameraState.CAMERA_BACK);
                    } else if (currentState == CameraState.VIDEO_FRONT) {
                        changeCameraState(CameraState.CAMERA_FRONT);
                    }
                }
            }
        });

        timerMode = (Button) findViewById(R.id.frontTimerButton);
        timerMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when no countdown is running, the colour circle is hidden
                // and nothing is being recorded.
                if (!(isTimerActive) && circleLayout.getVisibility() != View.VISIBLE && !cameraSurface.isRecording()) {
                    TimerDialog.show(getFragmentManager(), IllumesMain.this);
                }
            }
        });
        videoMode = (Button) findViewById(R.id.frontVideButton);
        videoMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video mode is gated behind an unlock. GoProDialog is shown with type 2, and
                // onUnlockCLicked maps any type other than 1 to the video flag.
                if (!Dataprovider.getInstance().isVideoEnabled()) {
                    GoProDialog.show(getFragmentManager(), IllumesMain.this, 2);
                } else {
                    if (currentState == CameraState.CAMERA_FRONT) {
                        changeCameraState(CameraState.VIDEO_FRONT);
                    } else if (currentState == CameraState.CAMERA_BACK) {
                        changeCameraState(CameraState.VIDEO_BACK);
                    }
                }

            }
        });
        // Taps and left swipes on the colour parent are handled by OnSwipeListener.
        parent.setOnTouchListener(new OnSwipeListener());
        recorderTextView = (TextView) findViewById(R.id.recorderTextView);
        recorderTextView.setVisibility(View.INVISIBLE);
        // The activity always starts in the back still-camera state.
        changeCameraState(CameraState.CAMERA_BACK);
        if (!PreferenceUtil.getInstance().isAppStarted()) {
            TutorialDialog.show(getFragmentManager());
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // A sensor registration still pending from onResume is dropped. The foreground flag is
        // cleared 2000 ms after pausing, not at once, unless the activity resumes first.
        lifecycleHandler.removeCallbacksAndMessages(null);
        lifecycleHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Dataprovider.getInstance().setMainInForeground(false);
                Dataprovider.getInstance().checkInForeground();
            }
        }, 2000);
        sensorManager.unregisterListener(this);
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.screenBrightness = brightness;
        getWindow().setAttributes(layout);
        orientationEventListener.disable();
        // The class is compared exactly, and any recording in progress is stopped before the
        // activity leaves the foreground.
        if (cameraSurface.getClass().equals(VideoSurfaceView.class)) {
            VideoSurfaceView videoSurfaceView = (VideoSurfaceView) cameraSurface;
            if (videoSurfaceView.isRecording()) {
                videoSurfaceView.stopRecording();
            }
        }
        // The flash is switched off on pause; onActivityResult turns it back on for still states
        // when the saved flag is set.
        cameraSurface.turFlashOff();

    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleHandler.removeCallbacksAndMessages(null);
        Dataprovider.getInstance().setMainInForeground(true);
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        // Saves the current brightness for onPause, then forces full brightness.
        brightness = layout.screenBrightness;
        layout.screenBrightness = 1F;
        getWindow().setAttributes(layout);
        // Accelerometer registration is delayed by 200 ms; onPause cancels it through
        // lifecycleHandler if the activity pauses sooner.
        lifecycleHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                sensorManager.registerListener(IllumesMain.this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }, 200);
        // A new listener is built on every resume and replaces the field that onPause disables.
        orientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int rotation) {


                // A reading counts as a new orientation only when it falls in a band about one
                // 90-degree step away from currentRotation. Example: at 0, a reading of 275 gives
                // diff 275, inside (270, 280], so currentRotation becomes 270. A reading of 85
                // gives diff 85 and moves to 90.
                int diff = Math.abs(currentRotation - rotation);
                if (currentRotation == 0) {
                    if (diff > 270 && diff <= 280) {
                        currentRotation = 270;
                        // The image orientation passed to the surface is always currentRotation
                        // plus 90, modulo 360; getCurrentRotation returns the same mapping.
                        cameraSurface.setImagesOrientation(0);
                        startAnimation(90, 0);
                    } else if (diff >= 80 && diff < 90) {
                        currentRotation = 90;
                        cameraSurface.setImagesOrientation(180);
                        startAnimation(-90, 0);
                    }

                } else if (currentRotation == 90) {
                    if (diff > 70 && diff <= 90) {
                        // The sign of currentRotation minus rotation picks the direction. At 90, a
                        // reading of 170 gives -80 and moves to 180; a reading of 10 gives 80 and
                        // moves back to 0.
                        int diff2 = currentRotation - rotation;
                        if (diff2 < 0) {
                            currentRotation = 180;
                            cameraSurface.setImagesOrientation(270);
                            startAnimation(-180, -90);
                        } else {
                            currentRotation = 0;
                            cameraSurface.setImagesOrientation(90);
                            startAnimation(0, -90);
                        }
                    }
                } else if (currentRotation == 180) {
                    if (diff > 70 && diff <= 90) {
                        // Same scheme at 180: a reading of 260 moves to 270, and a reading of 100
                        // moves to 90.
                        int diff2 = currentRotation - rotation;
                        if (diff2 < 0) {
                            currentRotation = 270;
                            cameraSurface.setImagesOrientation(0);
                            startAnimation(90, 180);
                        } else {
                            currentRotation = 90;
                            cameraSurface.setImagesOrientation(180);
                            startAnimation(270, 180);
                        }
                    }
                } else if (currentRotation == 270) {
                    if (diff > 70 && diff < 90) {
                        // At 270, a reading of 350 gives diff2 -80 and moves to 0; a reading of
                        // 190 gives 80 and moves to 180.
                        int diff2 = currentRotation - rotation;
                        if (diff2 < 0) {
                            currentRotation = 0;
                            cameraSurface.setImagesOrientation(90);
                            startAnimation(0, 90);
                        } else {
                            currentRotation = 180;
                            cameraSurface.setImagesOrientation(270);
                            startAnimation(180, 90);
                        }
                    }
                }

            }
        };

        // onPause calls disable on this field, so a resume must have set it before any pause.
        orientationEventListener.enable();


    }


    @Override
    public void startTimer(int seconds) {
        if (seconds == 0) {
            timerDelay = seconds;
            timerView.setVisibility(View.INVISIBLE);
        } else {
            timerView.setVisibility(View.VISIBLE);
            timerView.setTimeIndicator(seconds);
            timerDelay = seconds;
        }
    }

    @Override
    public void onTimerEnd() {
        if (currentState == CameraState.CAMERA_BACK || currentState == CameraState.CAMERA_FRONT) {
            // The cast relies on currentState matching the surface class that changeCameraState
            // created for it.
            CameraSurfaceView cameraSurfaceView = (CameraSurfaceView) cameraSurface;
            cameraSurfaceView.takeImage();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    startTimer(timerDelay);

                }
            }, 2000);

        } else {
            VideoSurfaceView videoSurfaceView = (VideoSurfaceView) cameraSurface;
            videoSurfaceView.toggleRecorder();
        }
        isTimerActive = false;
    }

    /**
     * Tap handler for the preview area. Taps are ignored during the 2000 ms debounce, while the
     * colour circle is visible, and during a countdown.
     */
    private void parentOnClick() {
        if (!isClickDisabled) {
            if (circleLayout.getVisibility() != View.VISIBLE) {
                if (!isTimerActive) {
                    Alog.d("parentOnClick");
                    // With a timer set, a tap during video recording stops it at once instead of
                    // counting down, then re-shows the indicator after 2000 ms.
                    if (cameraSurface.getClass().equals(VideoSurfaceView.class) && timerDelay > 0) {
                        VideoSurfaceView videoSurfaceView = (VideoSurfaceView) cameraSurface;
                        if (videoSurfaceView.isRecording()) {
                            videoSurfaceView.toggleRecorder();
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    startTimer(timerDelay);

                                }
                            }, 2000);
                            return;
                        }
                    }
                    // Example: with timerDelay 5, the view shows and counts down from 5, and
                    // onTimerEnd performs the capture.
                    if (timerDelay > 0) {
                        timerView.setVisibility(View.VISIBLE);
                        timerView.startCountDown(timerDelay);
                        isTimerActive = true;
                    } else {
                        // Immediate path: block further taps for 2000 ms, then capture an image or
                        // toggle recording.
                        isClickDisabled = true;
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                isClickDisabled = false;

                            }
                        }, 2000);
                        if (currentState == CameraState.CAMERA_BACK || currentState == CameraState.CAMERA_FRONT) {
                            CameraSurfaceView cameraSurfaceView = (CameraSurfaceView) cameraSurface;
                            cameraSurfaceView.takeImage();
                        } else {
                            VideoSurfaceView videoSurfaceView = (VideoSurfaceView) cameraSurface;
                            videoSurfaceView.toggleRecorder();
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float deltaX = Math.abs(mLastX - x);
        float deltaY = Math.abs(mLastY - y);
        float deltaZ = Math.abs(mLastZ - z);

        if ((deltaX > .5) && !isFocusing) {
            cameraSurface.focus(this);
            isFocusing = true;
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    isFocusing = false;
                }
            }, 3000);
        }
        if (deltaY > .5 && !isFocusing) {
            cameraSurface.focus(this);
            isFocusing = true;
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    isFocusing = false;
                }
            }, 3000);
        }
        if (deltaZ > .5 && !isFocusing) {
            cameraSurface.focus(this);
            isFocusing = true;
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    isFocusing = false;
                }
            }, 3000);
        }
        // Stored on every event, including while focusing, so the deltas always compare
        // consecutive readings.
        mLastX = x;
        mLastY = y;
        mLastZ = z;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }

    /**
     * Applies one rotation animation to all five control buttons and sets the recording clock's
     * rotation directly. A target of 0 or 180 leaves the clock upright and 90 gives 90; any other
     * target (callers pass -90, -180 and 270) gives 270.
     */
    private void startAnimation(int toDegree, int fromDegree) {
        RotateAnimation animation = AnimationUtil.getAnimation(this, toDegree, fromDegree);
        switchCameraButton.startAnimation(animation);
        pictureMode.startAnimation(animation);
        videoMode.startAnimation(animation);
        timerMode.startAnimation(animation);
        circleVisibilityButton.startAnimation(animation);
        if (toDegree == 0 || toDegree == 180) {
            recorderTextView.setRotation(0);
        } else if (toDegree == 90) {
            recorderTextView.setRotation(90);
        } else {
            recorderTextView.setRotation(270);
        }
    }

    /**
     * Maps currentRotation to the end angle the button animations use: 0 to 0, 90 to 270, 180 to
     * 180, 270 to 90.
     */
    private int getCurentRotationAngle() {
        int toDegree = 0;
        if (currentRotation == 0) {
            toDegree = 0;
        } else if (currentRotation == 90) {
            toDegree = 270;

        } else if (currentRotation == 180) {
            toDegree = 180;

        } else if (currentRotation == 270) {
            toDegree = 90;
        }
        return toDegree;
    }

    /**
     * Starts a 1 ms animation whose start and end are both the current button angle, so a button
     * restyled by toggleButtons appears at that angle without a visible turn.
     */
    private void rotateButton(Button button) {
        RotateAnimation animation = AnimationUtil.getAnimation(this, getCurentRotationAngle(), getCurentRotationAngle());
        animation.setDuration(1);
        button.startAnimation(animation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        overridePendingTransition(R.anim.kiosk_slide_in_left, R.anim.kiosk_slide_out_left);
        if ((currentState == CameraState.CAMERA_BACK || currentState == CameraState.CAMERA_FRONT) && Dataprovider.getInstance().isFlashOn()) {
            cameraSurface.turnFlashOn();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SoundUtil.getInstance().playFlashOffSound();
        cameraSurface.turFlashOff();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());

            }
        }, 50);
    }

    @Override
    public void onRecordingStarted() {
        recorderHandler = new Handler();
        recorderHandler.postDelayed(this, 1);
        recorderTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordingStopped() {
        recorderHandler.removeCallbacks(this);
        recorderHandler = null;
        recorderTime = -1;
        recorderTextView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRecordingError() {
        Alog.d("onrecording error");
        NotificationUtil.makeToast(this, "Recording Error");
    }

    /**
     * Still or video, front or back; changeCameraState maps each value to one surface class and
     * one camera facing.
     */
    public enum CameraState {
        CAMERA_BACK, CAMERA_FRONT, VIDEO_BACK, VIDEO_FRONT;
    }

    @Override
    public void run() {
        recorderTime++;
        long minutes = TimeUnit.SECONDS.toMinutes(recorderTime);
        long seconds = recorderTime - minutes * 60;
        recorderTextView.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
        recorderHandler.postDelayed(this, 1000);
    }

    /**
     * Returns currentRotation plus 90 modulo 360, the same values the orientation listener passes
     * to setImagesOrientation.
     */
    public int getCurrentRotation() {
        int rotationAngle = 90;
        if (currentRotation == 0) {
            rotationAngle = 90;
        } else if (currentRotation == 90) {
            rotationAngle = 180;

        } else if (currentRotation == 180) {
            rotationAngle = 270;

        } else if (currentRotation == 270) {
            rotationAngle = 0;
        }
        return rotationAngle;
    }

    /**
     * Tears down the current preview by emptying all three parents, then builds a new surface for
     * the requested state; back states also hide the colour circle.
     */
    private void changeCameraState(CameraState cameraState) {
        // Reads the previous state: leaving a back state resets the front background to white. It
        // must run before currentState is overwritten.
        if (currentState == CameraState.VIDEO_BACK || currentState == CameraState.CAMERA_BACK) {
            backGroundColor = getResources().getColor(R.color.white);
        }
        currentState = cameraState;
        // Buttons are restyled before the new surface exists, and toggleButtons does not touch
        // cameraSurface.
        toggleButtons(cameraState);
        matchParentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frontCameraParent.removeAllViews();
        backCameraParent.removeAllViews();
        frontVideoParent.removeAllViews();
        switch (cameraState) {
            case CAMERA_BACK:
                cameraSurface = new CameraSurfaceView(this, Camera.CameraInfo.CAMERA_FACING_BACK, this);
                backCameraParent.addView(cameraSurface, matchParentParams);
                circleLayout.setVisibility(View.INVISIBLE);
                break;
            case CAMERA_FRONT:
                cameraSurface = new CameraSurfaceView(this, Camera.CameraInfo.CAMERA_FACING_FRONT, this);
                frontCameraParent.addView(cameraSurface, matchParentParams);
                break;
            case VIDEO_BACK:
                cameraSurface = new VideoSurfaceView(this, Camera.CameraInfo.CAMERA_FACING_BACK, this);
                backCameraParent.addView(cameraSurface, matchParentParams);
                circleLayout.setVisibility(View.INVISIBLE);
                break;
            case VIDEO_FRONT:
                cameraSurface = new VideoSurfaceView(this, Camera.CameraInfo.CAMERA_FACING_FRONT, this);
                frontCameraParent.addView(cameraSurface, matchParentParams);
                break;
        }
    }

    /**
     * Front states paint the saved background colour and turn the shared button into a colour
     * picker; back states show the flash icon that matches the saved flag. Afterwards, the switch
     * button and the shared button are snapped to the current orientation.
     */
    private void toggleButtons(CameraState cameraState) {
        switch (cameraState) {
            case CAMERA_BACK:
                cameraIndicator.setVisibility(View.VISIBLE);
                videoIndicator.setVisibility(View.INVISIBLE);
                switchCameraButton.setBackgroundResource(R.drawable.camera_switch);
                if (Dataprovider.getInstance().isFlashOn()) {
                    circleVisibilityButton.setBackgroundResource(R.drawable.flash_on);
                } else {
                    circleVisibilityButton.setBackgroundResource(R.drawable.flash_off);
                }
                break;
            case CAMERA_FRONT:
                cameraIndicator.setVisibility(View.VISIBLE);
                videoIndicator.setVisibility(View.INVISIBLE);
                switchCameraButton.setBackgroundResource(R.drawable.camera_switch);
                parent.setBackgroundColor(backGroundColor);
                circleVisibilityButton.setBackgroundResource(R.drawable.smallcolorbutton_default);
                break;
            case VIDEO_BACK:
                cameraIndicator.setVisibility(View.INVISIBLE);
                videoIndicator.setVisibility(View.VISIBLE);
                if (Dataprovider.getInstance().isFlashOn()) {
                    circleVisibilityButton.setBackgroundResource(R.drawable.flash_on);
                } else {
                    circleVisibilityButton.setBackgroundResource(R.drawable.flash_off);
                }
                break;
            case VIDEO_FRONT:
                cameraIndicator.setVisibility(View.INVISIBLE);
                videoIndicator.setVisibility(View.VISIBLE);
                parent.setBackgroundColor(backGroundColor);
                circleVisibilityButton.setBackgroundResource(R.drawable.smallcolorbutton_default);
                break;
        }
        rotateButton(switchCameraButton);
        rotateButton(circleVisibilityButton);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN) {
                    cameraSurface.zoomIn();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    cameraSurface.zoomOut();
                }
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onPreImageTaken(Bitmap bitmap) {
    }

    @Override
    public void onPostImageTaken() {
    }

    @Override
    public void onUnlockCLicked(final int type) {
        vunglePub.setEventListener(new EventListener() {
            @Override
            public void onAdEnd() {
                if (type == 1) {
                    Dataprovider.getInstance().setAreColorsEnabled(true);
                } else {
                    Dataprovider.getInstance().setVideoEnabled(true);
                }
            }

            @Override
            public void onAdStart() {
                if (type == 1) {
                    Dataprovider.getInstance().setAreColorsEnabled(true);
                } else {
                    Dataprovider.getInstance().setVideoEnabled(true);
                }
            }

            @Override
            public void onVideoView(boolean b, int i, int i2) {

            }

            @Override
            public void onAdUnavailable(String s) {

            }

            @Override
            public void onCachedAdAvailable() {

            }
        });

        if (!NetworkUtil.isConnected(this)) {
            Toast.makeText(getApplicationContext(), "No Connection", Toast.LENGTH_SHORT)
                    .show();
        } else if (vunglePub.isCachedAdAvailable()) {
            vunglePub.playAd();
        } else {
            Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Colour button for colours that need unlocking; while they are locked, it opens GoProDialog
     * with type 1 instead of applying the colour.
     */
    private class GoProClickListener implements View.OnClickListener {

        private int color;

        public GoProClickListener(int color) {
            this.color = color;
        }

        @Override
        public void onClick(View v) {
            if (!Dataprovider.getInstance().isAreColorsEnabled()) {
                GoProDialog.show(getFragmentManager(), IllumesMain.this, 1);
            } else {
                parent.setBackgroundColor(color);
                circleLayout.setVisibility(View.INVISIBLE);
                // Saved so toggleButtons can repaint it when a front state is entered again.
                backGroundColor = color;
            }
        }
    }

    /**
     * In back states, toggles both the torch and the saved flag that toggleButtons and
     * onActivityResult read; in front states, it shows or hides the colour circle instead.
     */
    private class FlashClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (currentState == CameraState.CAMERA_BACK || currentState == CameraState.VIDEO_BACK) {
                if (Dataprovider.getInstance().isFlashOn()) {
                    cameraSurface.turFlashOff();
                    Dataprovider.getInstance().setFlashOn(false);
                    circleVisibilityButton.setBackgroundResource(R.drawable.flash_off);
                } else {
                    Dataprovider.getInstance().setFlashOn(true);
                    cameraSurface.turnFlashOn();
                    circleVisibilityButton.setBackgroundResource(R.drawable.flash_on);
                }

            } else {
                if (circleLayout.getVisibility() == View.VISIBLE) {
                    circleLayout.setVisibility(View.INVISIBLE);
                } else {
                    circleLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Applies its colour at once with no unlock check, hides the circle and stores the colour as
     * backGroundColor.
     */
    private class ColorClickListener implements View.OnClickListener {

        private int color;

        public ColorClickListener(int color) {
            this.color = color;
        }

        @Override
        public void onClick(View v) {
            parent.setBackgroundColor(color);
            circleLayout.setVisibility(View.INVISIBLE);
            backGroundColor = color;
        }
    }

    /**
     * A left swipe opens the gallery; a plain tap goes to parentOnClick.
     */
    private class OnSwipeListener extends SwipeListener {
        @Override
        public void onSwipeLeft() {
            IntentUtil.openGallery(IllumesMain.this);
        }

        @Override
        public void onClick() {
            Alog.d("parent");
            parentOnClick();
        }
    }


}
