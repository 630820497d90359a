/*
 * Checks the first launch: the application class, the photo folder, the launcher entry, and a
 * back-camera preview whose torch matches the stored flag. It also checks that the tutorial
 * appears until it is dismissed. The second half destroys the activity and builds a new one, so
 * the final check relies on the dismissal being kept outside the activity.
 */
package com.galberex.illumescameraapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;

import com.galberex.illumescameraapp.generic.IllumesApp;
import com.galberex.illumescameraapp.ui.activity.IllumesMain;
import com.galberex.illumescameraapp.ui.view.CameraSurfaceView;
import com.galberex.illumescameraapp.util.Dataprovider;
import com.melnerex.illumes.lite.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.util.List;

public class StartTest extends CameraTestBase {

    @Test
    public void startsTheLauncherOnTheBackCameraWithTheTorchAndShowsTheTutorialOnce() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof IllumesApp);
        assertTrue(new File(IllumesApp.ILLUMES_PATH).isDirectory());
        // Resolves the launcher intent inside the app's own package; the first match must be
        // IllumesMain.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(IllumesMain.class.getName(), found.get(0).activityInfo.name);

        startMain();
        CameraSurfaceView surface = (CameraSurfaceView) surface();
        assertEquals(R.id.backCameraParent, ((android.view.View) surface.getParent()).getId());
        Camera camera = surface.getCamera();
        ShadowCamera shadowCamera = shadowOf(camera);
        assertTrue(shadowCamera.isPreviewing());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // The flash mode is torch exactly when Dataprovider reports the flash on, whichever value
        // the flag holds.
        assertEquals(Dataprovider.getInstance().isFlashOn(), Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode()));
        assertNotNull(activity.getFragmentManager().findFragmentByTag("tag"));

        dismissTutorial();
        // The old activity is fully torn down before a new one is set up. Its pending transactions
        // are run so that a tutorial would be attached by now if it were going to show.
        controller.pause().stop().destroy();
        IllumesMain next = Robolectric.buildActivity(IllumesMain.class).setup().get();
        next.getFragmentManager().executePendingTransactions();
        assertNull(next.getFragmentManager().findFragmentByTag("tag"));
    }
}
