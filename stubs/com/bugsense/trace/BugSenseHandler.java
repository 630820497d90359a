package com.bugsense.trace;

import android.content.Context;

/**
 * Stand-in for the BugSense crash-report service, whose SDK is not served. A session is opened by
 * name only: nothing is sent anywhere.
 */
public class BugSenseHandler {

    public static void initAndStartSession(Context context, String apiKey) {
    }
}
