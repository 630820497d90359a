package com.vungle.publisher;

/**
 * Stand-in for the Vungle ad SDK's listener (the SDK is not served): the callbacks the app
 * implements.
 */
public interface EventListener {
    void onAdEnd();

    void onAdStart();

    void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

    void onAdUnavailable(String reason);

    void onCachedAdAvailable();
}
