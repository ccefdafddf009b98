/*
 * Prints what a user would see: each list row's texts joined by " | ", the latest toast if there
 * is one, and, after a tap, each gallery URL with its decoded image size. idleWhile is the shared
 * wait that MainActivityTest also uses.
 */
package com.elvizo.bikn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

// The app's start, Robolectric its host: MainActivity loads feed.url, then the screen is printed;
// with -Dtap=N, row N is tapped and ImageGallery's loaded images are printed.
@RunWith(RobolectricTestRunner.class)
public class Start {

    static void idleWhile(BooleanSupplier busy) throws InterruptedException {
        // Polls busy up to 200 times. Each round sleeps 50 ms, then runs every task queued on the
        // main looper, so background results posted there can take effect. It gives up after about
        // 10 s without failing.
        for (int tries = 0; busy.getAsBoolean() && tries < 200; tries++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleWhile(() -> ShadowDialog.getLatestDialog().isShowing());
        ListView list = activity.findViewById(R.id.listView);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            String line = "row:";
            // Every child of a row is cast to TextView; any other view type throws
            // ClassCastException.
            for (int j = 0; j < row.getChildCount(); j++) line += " | " + ((TextView) row.getChildAt(j)).getText();
            System.out.println(line);
        }
        if (ShadowToast.getLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        // Without -Dtap, the run ends after the list.
        if (System.getProperty("tap") == null) return;
        // The tap value is a row position counted from 0.
        list.performItemClick(null, Integer.getInteger("tap"), 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ViewGroup images = Robolectric.buildActivity(ImageGallery.class, intent).setup().get()
                .findViewById(R.id.gallery);
        for (int i = 0; i < images.getChildCount(); i++) {
            ImageView image = (ImageView) images.getChildAt(i);
            idleWhile(() -> image.getDrawable() == null);
            // The URL is taken at the same index, since the gallery adds views in array order.
            System.out.println("image: " + intent.getStringArrayExtra("strings")[i] + " "
                    + image.getDrawable().getIntrinsicWidth() + "x" + image.getDrawable().getIntrinsicHeight());
        }
    }
}
