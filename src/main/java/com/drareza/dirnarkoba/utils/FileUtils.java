package com.drareza.dirnarkoba.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileUtils {

    /**
     * The file behind a file:// Uri, such as the cropped picture that the cropper writes to the
     * app's cache.
     */
    public static File getFile(Context context, Uri uri) {
        return new File(uri.getPath());
    }
}
