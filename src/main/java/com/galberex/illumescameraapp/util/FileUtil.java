package com.galberex.illumescameraapp.util;

import com.galberex.illumescameraapp.generic.IllumesApp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {

    /**
     * Full path of the video that generateVideoName named last.
     */
    public static String lastVideoUrl;

    /**
     * A 4-character prefix, then a timestamp that sorts as text; GalleryPagerAdapter drops the
     * prefix, so photos and videos sort together, newest first.
     */
    public static String generateImageName() {
        return "IMG_" + timestamp() + ".jpg";
    }

    public static String generateVideoName() {
        String name = "VID_" + timestamp() + ".mp4";
        lastVideoUrl = IllumesApp.ILLUMES_PATH + File.separator + name;
        return name;
    }

    private static String timestamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}
