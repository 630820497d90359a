/*
 * Records video from the preview camera. When the surface is created, it opens the camera through
 * the base class, adds the cam_mode parameter and, for the back camera, selects a continuous focus
 * mode. When the surface is destroyed, it releases the recorder and then the camera.
 * toggleRecorder switches between startRecording and stopRecording. startRecording unlocks the
 * camera, builds and configures a MediaRecorder and starts it. stopRecording stops and releases
 * the recorder and hands the file to the media scanner. Outcomes are reported to the context,
 * which must be an IllumesMain that implements VideoSurfaceCallback.
 */
package com.galberex.illumescameraapp.ui.view;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.view.SurfaceHolder;

import com.galberex.illumescameraapp.generic.Alog;
import com.galberex.illumescameraapp.generic.IllumesApp;
import com.galberex.illumescameraapp.ui.activity.IllumesMain;
import com.galberex.illumescameraapp.util.FileUtil;

import java.io.File;
import java.util.List;

public class VideoSurfaceView extends BaseSurfaceView {
	private MediaRecorder recorder;
	private boolean isRecording = false;
    private VideoSurfaceCallback callback;
    SurfaceHolder holder;
    private IllumesMain activity;

	public VideoSurfaceView(final Context context, int cameraId, CapturingImageCallback callback) {
		super(context, cameraId, callback);
        // The context is cast both to the callback interface and to IllumesMain. Any other context
        // throws ClassCastException here.
        this.callback = (VideoSurfaceCallback) context;

		holder = getHolder();
		// Push-buffer type is the setting older platform versions need for a camera preview
		// surface; newer versions ignore it.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		holder.addCallback(this);

		this.cameraId = cameraId;
		activity = (IllumesMain) context;
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		initCamera();

		if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
			// The result is ignored. If no continuous mode is listed, the camera keeps its current
			// focus mode.
			startContinuousAutoFocus();
		}
	}

	@Override
	protected void initCamera() {
		// The base already set and cached the parameters. cam_mode is added to that cached set and
		// written to the camera, so later reads of the camera's parameters keep it.
		super.initCamera();
		parameters.set("cam_mode", 1);
		camera.setParameters(parameters);
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// The recorder is released first because it is using the camera. releaseCamera then locks,
		// stops and releases the camera.
		releaseMediaRecorder();
		releaseCamera();
	}

	// Galaxy S2 variants that get a fixed 720x480 video size
	private static final String[] GS2_MODELS = new String[] {
			"SPH-D710BST",
			"SPH-D710",
			"GT-I9100T",
			"GT-I9210T",
			"SGH-I757M",
			"SGH-I727R",
			"SGH-I927",
			"SGH-T989D",
			"GT-I9108",
			"GT-I9100P",
			"SHW-M250S",
			"SGH-I777",
			"SGH-I727",
			"SGH-I927",
			"SGH-T989",
			"GT-I9105",
	};

	/**
	 * Matches by substring, so a model that contains any listed code counts. Example: a
	 * Build.MODEL of SGH-I727R matches both SGH-I727R and SGH-I727.
	 */
	private boolean isGS2() {
		boolean result = false;
		final String model = Build.MODEL;
		for (final String s : GS2_MODELS) {
			if (model.contains(s)) {
				result = true;
				break;
			}
		}
		return result;
	}

	public void startRecording() {
		Alog.d("start recording");
		// The camera must be unlocked before MediaRecorder can use it. releaseCamera locks it
		// again later.
		camera.unlock();
		recorder = new MediaRecorder();
		recorder.setCamera(camera);

		// Sources, format, encoders and the output file are set before the orientation hint and
		// prepare(), which is the order MediaRecorder requires.
		configureRecorder(cameraId);

		if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// The front camera gets the rotation mirrored. For example, a rotation of 90 gives a
			// hint of 270, and 0 stays 0.
			recorder.setOrientationHint((360 -activity.getCurrentRotation()) % 360);
		} else {
			recorder.setOrientationHint(activity.getCurrentRotation());
		}

		try {
			// If prepare() or start() throws, the recorder is released, the flag stays false and
			// the callback hears about the error instead of a start.
			recorder.prepare();
			recorder.start();
			isRecording = true;
            callback.onRecordingStarted();
		} catch (Exception e) {
			Alog.d("recording error" + e.getMessage() + " " + e.getCause());
			releaseMediaRecorder();
			isRecording = false;
            callback.onRecordingError();
		}
	}

	public void stopRecording() {
		Alog.d("start recording stop");
		assert (recorder != null);
		try {
			recorder.stop();
            callback.onRecordingStopped();
		} catch (final RuntimeException e) {
			Alog.d("Failed to record " + e);
            callback.onRecordingError();
			return;
		} finally {
			releaseMediaRecorder();
			isRecording = false;
		}

		// Registers the new file with the media store as video/mp4, using the path held in
		// FileUtil.lastVideoUrl.
		MediaScannerConnection.scanFile(getContext(), new String[]{FileUtil.lastVideoUrl}, new String[]{"video/mp4"}, null);
	}

	/**
	 * Does nothing when no recorder exists, so the error paths, stopRecording and surfaceDestroyed
	 * can all call it.
	 */
	void releaseMediaRecorder() {
		if (recorder != null) {
			recorder.reset();
			recorder.release();
			recorder = null;
		}
	}

    public interface VideoSurfaceCallback {
        void onRecordingStarted();
        void onRecordingStopped();
        void onRecordingError();
    }

	/**
	 * Driven by isRecording. The flag becomes true only after start() succeeds and is cleared on
	 * every stop and error path.
	 */
	public void toggleRecorder() {
		if (isRecording) {
			stopRecording();
		} else {
			startRecording();
		}
	}

	@Override
	public boolean isRecording() {
		return isRecording;
	}

	/**
	 * Prefers FOCUS_MODE_CONTINUOUS_PICTURE over FOCUS_MODE_CONTINUOUS_VIDEO. When neither is
	 * listed, no mode is set and false is returned.
	 */
	boolean startContinuousAutoFocus() {
		final Camera.Parameters params = camera.getParameters();
		final List<String> focusModes = params.getSupportedFocusModes();
		final String CAF_PICTURE = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
		final String CAF_VIDEO = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
		final String supported = focusModes.contains(CAF_PICTURE)
				? CAF_PICTURE
				: focusModes.contains(CAF_VIDEO)
				? CAF_VIDEO
				: "";

		if (!supported.equals("")) {
			params.setFocusMode(supported);
			camera.setParameters(params);
			return true;
		}

		return false;
	}


	private void configureRecorder(int cameraId) {
		final boolean isGs2 = isGS2();

		CamcorderProfile profile;
		// Falls back to QUALITY_LOW when the camera has no high-quality profile.
		if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_HIGH)) {
			profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);

		} else {
			profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW);
		}

		recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

		// The front camera takes the whole profile in one call. The back camera copies each
		// profile field separately, which allows the video size to be replaced by 720x480 on the
		// listed models and the preview surface to be set.
		if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			recorder.setProfile(profile);
		} else {
			recorder.setOutputFormat(profile.fileFormat);
			if (isGs2) {
				recorder.setVideoSize(720, 480);
			} else {
				recorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
			}
			recorder.setVideoEncodingBitRate(profile.videoBitRate);
			recorder.setVideoFrameRate(profile.videoFrameRate);
			recorder.setVideoEncoder(profile.videoCodec);
			recorder.setAudioEncodingBitRate(profile.audioBitRate);
			recorder.setAudioSamplingRate(profile.audioSampleRate);
			recorder.setAudioEncoder(profile.audioCodec);
			recorder.setPreviewDisplay(getHolder().getSurface());
		}

		// The file is written into the app's folder under a name generated by FileUtil.
		recorder.setOutputFile(IllumesApp.ILLUMES_PATH + File.separator + FileUtil.generateVideoName());
	}
}
