package com.vungle.publisher;

import android.content.Context;

/**
 * Stand-in for the Vungle ad service (the SDK is not served). It holds no ad until a test's own
 * call to setCachedAdAvailable gives it one; playing that ad tells the listener that it started
 * and then ended, and uses it up.
 */
public class VunglePub {
    private static final VunglePub instance = new VunglePub();
    private EventListener eventListener;
    private boolean cachedAdAvailable = false;

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setCachedAdAvailable(boolean cachedAdAvailable) {
        this.cachedAdAvailable = cachedAdAvailable;
    }

    public boolean isCachedAdAvailable() {
        return cachedAdAvailable;
    }

    public void playAd() {
        if (cachedAdAvailable && eventListener != null) {
            cachedAdAvailable = false;
            eventListener.onAdStart();
            eventListener.onAdEnd();
        }
    }
}
