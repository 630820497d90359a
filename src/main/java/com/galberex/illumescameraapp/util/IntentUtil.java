/*
 * Opens the gallery screen for a result, tagged with MAIN_REQUEST_CODE, and applies a slide
 * transition.
 */
package com.galberex.illumescameraapp.util;

import android.app.Activity;
import android.content.Intent;

import com.melnerex.illumes.lite.R;
import com.galberex.illumescameraapp.ui.activity.GalleryActivity;

public class IntentUtil {

    /**
     * The opening activity's onActivityResult gets this code back, which identifies the gallery's
     * result.
     */
    public static final int MAIN_REQUEST_CODE = 669;

    public static void openGallery(Activity activity){
        Intent intent = new Intent(activity, GalleryActivity.class);
        activity.startActivityForResult(intent, MAIN_REQUEST_CODE);
        activity.overridePendingTransition(R.anim.kiosk_slide_in_right, R.anim.kiosk_slide_out_right);
    }
}
