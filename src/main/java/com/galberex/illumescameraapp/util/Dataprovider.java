/*
 * Holds app-wide UI state in one shared instance: flash on or off, current page, timer seconds,
 * and whether colors and video are enabled. init must run before getInstance returns anything but
 * null, and each init replaces the instance and resets every field to its default. The two
 * foreground flags feed checkInForeground, which clears the color and video flags once neither
 * screen is in front.
 */
package com.galberex.illumescameraapp.util;

import android.content.Context;

public class Dataprovider {

    private static Dataprovider instance;
    private Context context;
    private boolean isMainInForeground;
    private boolean isGalleryInForeground;
    /**
     * Flash defaults to on in a fresh instance.
     */
    private boolean isFlashOn = true;
    private int curentPage = 0;
    private int timerSeconds = 0;
    private boolean areColorsEnabled = false;
    private boolean isVideoEnabled = false;


    private Dataprovider(Context context) {
        this.context = context;
        isMainInForeground = false;
        isGalleryInForeground = false;
    }

    public void setAreColorsEnabled(boolean areColorsEnabled) {
        this.areColorsEnabled = areColorsEnabled;
    }


    public boolean isVideoEnabled() {
        return isVideoEnabled;
    }

    /**
     * Reads the two foreground flags as last set, so call it after updating them; if either is
     * still true, nothing changes.
     */
    public void checkInForeground() {
        if (!isMainInForeground && !isGalleryInForeground) {
            areColorsEnabled = false;
            isVideoEnabled = false;
        }
    }

    public void setVideoEnabled(boolean videoEnabled) {
        isVideoEnabled = videoEnabled;
    }

    public boolean isAreColorsEnabled() {
        return areColorsEnabled;
    }

    public void setGalleryInForeground(boolean galleryInForeground) {
        isGalleryInForeground = galleryInForeground;
    }

    public void setMainInForeground(boolean mainInForeground) {
        isMainInForeground = mainInForeground;
    }

    public static Dataprovider getInstance() {
        return instance;
    }

    public int getTimerSeconds() {
        return timerSeconds;
    }

    public void setTimerSeconds(int timerSeconds) {
        this.timerSeconds = timerSeconds;
    }

    public static void init(Context context) {
        instance = new Dataprovider(context);
    }

    public int getCurentPage() {
        return curentPage;
    }

    public void setCurentPage(int curentPage) {
        this.curentPage = curentPage;
    }

    public void setFlashOn(boolean flashOn) {
        isFlashOn = flashOn;

    }

    public boolean isFlashOn() {

        return isFlashOn;
    }
}
