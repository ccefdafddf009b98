/*
 * Fetches a URL's whole response as one UTF-8 string, logging and swallowing any failure so that
 * callers need only a null check.
 */
package com.elvizo.bikn;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpHandler {

    private static final String TAG = HttpHandler.class.getSimpleName();

    // Returns the body found at reqUrl, or null when nothing answers
    public String makeServiceCall(String reqUrl) {
        try (InputStream in = new URL(reqUrl).openStream()) {
            // The stream is read to its end before decoding, so multi-byte characters are never
            // split.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            return null;
        }
    }
}
