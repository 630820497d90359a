package com.melnerex.illumes.lite;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
