/*
 * Sends debug messages to the Android log under one fixed tag.
 */
package com.galberex.illumescameraapp.generic;

import android.util.Log;

public class Alog {

	public static void d(String log){
		Log.d("tag", log);
	}
}
