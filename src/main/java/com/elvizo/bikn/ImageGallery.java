/*
 * Shows one ImageView for each URL in the intent's "strings" array, in array order. Each view is
 * filled in after its own background thread has downloaded and decoded its image.
 */
package com.elvizo.bikn;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.net.URL;

public class ImageGallery extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_gallery);
        LinearLayout gallery = findViewById(R.id.gallery);
        for (final String url : getIntent().getStringArrayExtra("strings")) {
            final ImageView image = new ImageView(this);
            // The view is added before its bitmap exists, so the gallery keeps URL order even when
            // downloads finish out of order.
            gallery.addView(image);
            // load each image off the main thread, then show it
            new Thread(new Runnable() {
                public void run() {
                    try (InputStream in = new URL(url).openStream()) {
                        final Bitmap bitmap = BitmapFactory.decodeStream(in);
                        // Views may only be changed on the UI thread, so the decoded bitmap is
                        // posted back there.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                image.setImageBitmap(bitmap);
                            }
                        });
                    } catch (Exception e) {
                        // A failed download only logs, and its view stays in place, empty.
                        Log.e("ImageGallery", url + ": " + e.getMessage());
                    }
                }
            }).start();
        }
    }
}
