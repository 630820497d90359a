/*
 * Shows short toasts from either literal text or a string resource id; the int overload resolves
 * the id through the context.
 */
package com.galberex.illumescameraapp.util;

import android.content.Context;
import android.widget.Toast;

public class NotificationUtil {

    public static void makeToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void makeToast(Context context, int message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
