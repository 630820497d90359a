/*
 * Reads images whose URIs the loader sends to its other-source hook directly from local files.
 */
package com.galberex.illumescameraapp.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MimageDownloader extends BaseImageDownloader {
    public MimageDownloader(Context context) {
        super(context);
    }

    @Override
    protected InputStream getStreamFromOtherSource(String file, Object extra) throws IOException {
        // The whole string is opened as a file path with a 32 KB buffer, and a missing file throws
        // FileNotFoundException.
        return new BufferedInputStream(new FileInputStream(file), 32 * 1024);
    }


}
