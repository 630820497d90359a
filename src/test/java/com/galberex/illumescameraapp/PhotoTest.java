/*
 * Checks photo capture from a preview tap: the saved file, the media scan, the shutter sound, the
 * guard between quick taps, and the countdown timer. photos() lists IllumesApp.ILLUMES_PATH, so
 * each count covers every file written during the test. Time is moved with idle, and the asserted
 * counts rest on those millisecond steps.
 */
package com.galberex.illumescameraapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.view.View;

import com.galberex.illumescameraapp.generic.IllumesApp;
import com.melnerex.illumes.lite.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

public class PhotoTest extends CameraTestBase {

    private File[] photos() {
        // listFiles returns null if the path is not a directory; StartTest checks that the folder
        // exists as one.
        return new File(IllumesApp.ILLUMES_PATH).listFiles();
    }

    @Test
    public void aTapSavesAScannedJpegWithTheShutterSoundAndTapsWithinTwoSecondsAreIgnored() {
        startMain();
        tapPreview();
        File[] taken = photos();
        assertEquals(1, taken.length);
        // The name is IMG_ followed by groups of eight, six and three digits joined by
        // underscores, with a .jpg extension.
        assertTrue(taken[0].getName().matches("IMG_\\d{8}_\\d{6}_\\d{3}\\.jpg"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(taken[0].getAbsolutePath()));
        assertTrue(ShadowMediaScannerConnection.getSavedMimeTypes().contains("image/jpeg"));
        assertTrue(sounds().wasResourcePlayed(R.raw.image_sound));
        // The preview is running again after the shot.
        assertTrue(shadowOf(surface().getCamera()).isPreviewing());

        // A tap 1500 ms after the first shot is ignored, but one at 2100 ms saves a second photo,
        // so the guard ends between 1.5 and 2.1 seconds.
        idle(1500);
        tapPreview();
        assertEquals(1, photos().length);
        idle(600);
        tapPreview();
        assertEquals(2, photos().length);
    }

    @Test
    public void aThreeSecondTimerCountsDownThenTakesThePhotoAndComesBack() {
        startMain();
        dismissTutorial();
        click(R.id.frontTimerButton);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("TimerDialog");
        // timer3 sets a three-second delay and shows the timer view.
        dialog.getView().findViewById(R.id.timer3).performClick();
        View timer = activity.findViewById(R.id.fronCameraTimerView);
        assertEquals(View.VISIBLE, timer.getVisibility());

        tapPreview();
        // Nothing is saved at 2900 ms and the photo exists at 3100 ms, so the shot lands between
        // the two.
        idle(2900);
        assertEquals(0, photos().length);
        idle(200);
        assertEquals(1, photos().length);
        // The seconds indicator is hidden right after the shot and shown again within 2000 ms.
        assertEquals(View.INVISIBLE, timer.findViewById(R.id.timerSecondsIndicator).getVisibility());
        idle(2000);
        assertEquals(View.VISIBLE, timer.findViewById(R.id.timerSecondsIndicator).getVisibility());
    }

    @Test
    public void theTimerDialogStillSetsTheDelayAfterTheScreenIsRecreated() {
        startMain();
        dismissTutorial();
        click(R.id.frontTimerButton);
        // The field is reassigned so later lookups use the rebuilt activity. Pending transactions
        // are run so that the dialog the FragmentManager restored is attached before it is looked
        // up.
        activity = controller.recreate().get();
        activity.getFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("TimerDialog");
        dialog.getView().findViewById(R.id.timer5).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fronCameraTimerView).getVisibility());
    }
}
