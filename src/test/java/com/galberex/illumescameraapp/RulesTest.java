/*
 * Checks CameraUtil's preview size and display turn on cameras opened directly, and where the
 * colour circle places its buttons after startMain.
 */
package com.galberex.illumescameraapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.galberex.illumescameraapp.util.CameraUtil;
import com.melnerex.illumes.lite.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The preview size and turn, and the colour circle's pie layout. */
public class RulesTest extends CameraTestBase {

    @Test
    public void previewSizeMatchesTheViewsAspectAndFallsBackToTheNearestHeight() {
        Camera camera = Camera.open(0);
        List<Camera.Size> sizes = Arrays.asList(camera.new Size(1280, 720), camera.new Size(640, 480), camera.new Size(320, 240));
        // Both 640x480 and 320x240 are 4:3, the shape of the 720 by 960 view turned upright, and
        // 640 is chosen; 1280x720 is 16:9.
        Camera.Size fit = CameraUtil.getOptimalPreviewSize(sizes, 720, 960);
        assertEquals(640, fit.width);
        // With a 0 by 0 view the fallback picks 320 by 240, whose height of 240 is nearest to 0.
        Camera.Size notLaidOut = CameraUtil.getOptimalPreviewSize(sizes, 0, 0);
        assertEquals(320, notLaidOut.width);
    }

    @Test
    public void theFrontPreviewIsTurnedTheMirroredWay() {
        Camera back = Camera.open(0);
        // The back camera at ROTATION_0 gives 90, and the front camera at ROTATION_90 gives 0
        // through the mirrored rule.
        CameraUtil.setCameraDisplayOrientation(Surface.ROTATION_0, 0, back);
        assertEquals(90, shadowOf(back).getDisplayOrientation());
        Camera front = Camera.open(1);
        CameraUtil.setCameraDisplayOrientation(Surface.ROTATION_90, 1, front);
        assertEquals(0, shadowOf(front).getDisplayOrientation());
    }

    @Test
    public void colourButtonsSitInEvenSlicesFromTheTop() {
        startMain();
        ViewGroup circle = activity.findViewById(R.id.circleLayout);
        // The circle is 280 dp wide, within one pixel.
        assertEquals(280 * activity.getResources().getDisplayMetrics().density, circle.getWidth(), 1);
        float inner = 60 * activity.getResources().getDisplayMetrics().density;
        // Buttons sit on a ring halfway between the 60 dp inner radius and the outer edge; at
        // density 1 that is (60 + 140) / 2 = 100 px from the centre.
        double ring = (inner + circle.getWidth() / 2f) / 2;
        for (int i = 0; i < circle.getChildCount(); i++) {
            View button = circle.getChildAt(i);
            // Slices are 72 degrees wide and start at 270 degrees, which is the top because screen
            // y grows downward. Each button sits 36 degrees into its slice, so button 0 is at 306
            // degrees.
            double angle = Math.toRadians(270 + 72 * i + 36);
            assertEquals(circle.getWidth() / 2f + ring * Math.cos(angle), (button.getLeft() + button.getRight()) / 2f, 1);
            assertEquals(circle.getHeight() / 2f + ring * Math.sin(angle), (button.getTop() + button.getBottom()) / 2f, 1);
        }
    }
}
