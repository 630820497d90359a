/*
 * Drives the main screen and checks four things: the front and back camera switch, the torch
 * button, the fill-light colour buttons and the unlock dialog. Each test starts the activity
 * itself. startOnFront adds the tutorial dismissal, the switch to the front camera and a fresh
 * surface. The Dataprovider and VunglePub singletons carry state between steps, so tests set them
 * before a click and read them after it.
 */
package com.galberex.illumescameraapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.view.View;

import com.galberex.illumescameraapp.util.Dataprovider;
import com.melnerex.illumes.lite.R;
import com.vungle.publisher.VunglePub;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/** The front camera's fill light, the torch, and the unlock dialog. */
public class LightTest extends CameraTestBase {

    /**
     * Reads the colour of a solid ColorDrawable background; the cast throws ClassCastException for
     * any other drawable, so use it only on views painted with a plain colour.
     */
    private int background(int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    /**
     * Asks Robolectric's drawable shadow for the resource id the background was created from, so
     * icons can be compared to R.drawable ids rather than by pixels.
     */
    private int icon(int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * The id of the surface's parent tells which area holds the preview: R.id.frontCameraParent or
     * R.id.backCameraParent.
     */
    private int parentOfSurface() {
        return ((View) surface().getParent()).getId();
    }

    /**
     * The tutorial is dismissed before the switch is clicked, and createSurface comes last, so the
     * surface checked afterwards is the one made after the switch.
     */
    private void startOnFront() {
        startMain();
        dismissTutorial();
        click(R.id.frontCameraSwitch);
        createSurface();
    }

    /**
     * The tutorial (see StartTest) and the unlock dialog are both found under the tag "tag"; null
     * means neither is attached.
     */
    private Fragment dialog() {
        return activity.getFragmentManager().findFragmentByTag("tag");
    }

    @Test
    public void switchMovesBackToFrontAndBackAgainButNotWhileRecording() {
        startOnFront();
        assertEquals(R.id.frontCameraParent, parentOfSurface());
        // ShadowCamera records the last id opened; here 1 follows the front area and 0 the back.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        click(R.id.frontCameraSwitch);
        createSurface();
        assertEquals(R.id.backCameraParent, parentOfSurface());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        // Video mode needs a QUALITY_HIGH profile and the video flag set before the video button
        // is clicked, as in VideoTest.startInVideoMode.
        VideoTest.addProfile();
        Dataprovider.getInstance().setVideoEnabled(true);
        click(R.id.frontVideButton);
        createSurface();
        tapPreview();
        assertTrue(surface().isRecording());
        // While recording, the switch is refused with a toast and the preview stays in the back
        // area.
        click(R.id.frontCameraSwitch);
        assertEquals("Stop Recording First", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.backCameraParent, parentOfSurface());
    }

    @Test
    public void torchButtonTurnsTheTorchOffAndOnWithItsIconAndTheStoredFlag() {
        startMain();
        Camera camera = surface().getCamera();
        // The first click turns the flash off, so the torch is on after startMain; the icon and
        // Dataprovider's flag follow each click.
        click(R.id.circleVisibilityButton);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertEquals(R.drawable.flash_off, icon(R.id.circleVisibilityButton));
        assertFalse(Dataprovider.getInstance().isFlashOn());
        click(R.id.circleVisibilityButton);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertEquals(R.drawable.flash_on, icon(R.id.circleVisibilityButton));
        assertTrue(Dataprovider.getInstance().isFlashOn());
    }

    @Test
    public void redPaintsTheFillLightWhileGreenWaitsForTheUnlockAd() {
        startOnFront();
        Context app = RuntimeEnvironment.getApplication();
        int red = app.getResources().getColor(R.color.red);
        int green = app.getResources().getColor(R.color.greeen);
        // On the front camera the same button opens the colour circle instead, and picking a
        // colour hides it again.
        click(R.id.circleVisibilityButton);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.circleLayout).getVisibility());
        click(R.id.redButton);
        assertEquals(red, background(R.id.frontCameraColorParent));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.circleLayout).getVisibility());

        // Green is locked, so the click leaves red in place and opens the unlock dialog that
        // dialog() then finds.
        click(R.id.greenButton);
        assertEquals(red, background(R.id.frontCameraColorParent));
        // With an ad cached, proUnlock leads to VunglePub.playAd, which calls onAdStart then
        // onAdEnd at once and clears the ad; after that, colours are unlocked but video is not.
        VunglePub.getInstance().setCachedAdAvailable(true);
        dialog().getView().findViewById(R.id.proUnlock).performClick();
        assertTrue(Dataprovider.getInstance().isAreColorsEnabled());
        assertFalse(Dataprovider.getInstance().isVideoEnabled());
        click(R.id.greenButton);
        assertEquals(green, background(R.id.frontCameraColorParent));
    }

    @Test
    public void unlockWithoutNetworkOrAdSaysSoAndUnlocksNothing() {
        startMain();
        dismissTutorial();
        // First case: a network but no cached ad gives "Try Again".
        VunglePub.getInstance().setCachedAdAvailable(false);
        click(R.id.frontVideButton);
        dialog().getView().findViewById(R.id.proUnlock).performClick();
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Second case: a null active network gives "No Connection" even with an ad cached, and
        // video stays locked.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        VunglePub.getInstance().setCachedAdAvailable(true);
        click(R.id.frontVideButton);
        dialog().getView().findViewById(R.id.proUnlock).performClick();
        assertEquals("No Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(Dataprovider.getInstance().isVideoEnabled());
    }

    @Test
    public void goProOpensTheStoreListingAndCancelOrTheDismissAreaClose() {
        startMain();
        dismissTutorial();
        click(R.id.frontVideButton);
        dialog().getView().findViewById(R.id.proOk).performClick();
        // Robolectric keeps started intents on the application shadow, so the store intent from
        // proOk can be read here.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.melnerex.illumes", store.getDataString());

        // Both the cancel button and the dismiss area must close the dialog.
        for (int id : new int[]{R.id.proCancel, R.id.goProdismiss}) {
            click(R.id.frontVideButton);
            dialog().getView().findViewById(id).performClick();
            // Runs the removal now, because fragment transactions are otherwise deferred and
            // dialog() would still find the fragment.
            activity.getFragmentManager().executePendingTransactions();
            assertNull(dialog());
        }
    }
}
