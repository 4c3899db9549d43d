package com.tormenix.xsb_richEditText.strategies.imp;

import android.net.Uri;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.tormenix.xsb_richEditText.strategies.ImageStrategy;
import com.tormenix.xsb_richEditText.utils.Util;

/** Keeps a local copy of the picked image; it is uploaded when the post is sent. */
public class UploadImageStrategy implements ImageStrategy {
    @Override
    public String uriToPath(Uri uri) {
        // Copies with the application context, so it needs no activity at hand.
        return Util.copyToCache(XSBCoreApplication.getInstance(), uri);
    }
}
