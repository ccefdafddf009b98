/*
 * Drives MainActivity and ImageGallery under Robolectric against a local HTTP server whose address
 * is published as the feed.url system property. Requests ending in .png get an image file. Any
 * other request blocks until the test completes started, then answers with body. load sets body,
 * builds the activity, releases the server, waits for a result to be queued, and runs the main
 * thread until the progress dialog closes, so tests see the finished screen.
 */
package com.elvizo.bikn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // The feed answers body once the activity is up; body null drops the connection
    static String body;
    /**
     * Held incomplete while the activity is set up, so the feed cannot answer before the list is
     * checked as still empty.
     */
    static CompletableFuture<Void> started;
    static String base;
    static String stubFeed;

    static {
        try {
            // Binding port 0 asks the system for any free port, so base changes between runs.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                byte[] answer;
                // Image requests skip the wait on started, so gallery downloads never block.
                if (exchange.getRequestURI().getPath().endsWith(".png")) {
                    answer = Files.readAllBytes(Paths.get("stubs/feed/red.png"));
                } else {
                    started.join();
                    // A null body throws here, before any headers, so the exchange ends without a
                    // response.
                    answer = body.getBytes("UTF-8");
                }
                // The length is the byte count, not the character count, which matters for UTF-8
                // bodies.
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            });
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            System.setProperty("feed.url", base + "feed");
            stubFeed = Files.readString(Paths.get("stubs/feed/json-bik.txt"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static MainActivity load(String feed) throws Exception {
        body = feed;
        started = new CompletableFuture<>();
        // setup runs create, start and resume; any feed request made meanwhile stays parked at the
        // server.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        started.complete(null);
        // items join the list on the main thread only
        for (int tries = 0; shadowOf(Looper.getMainLooper()).isIdle() && tries < 200; tries++) Thread.sleep(50);
        assertTrue(activity.contactList.isEmpty());
        // Runs the queued main-thread tasks until the dialog closes or about 10 s pass.
        Start.idleWhile(() -> ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    @Test
    public void rowsShowEachItemsTexts() throws Exception {
        ListView list = load(stubFeed).findViewById(R.id.listView);
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Secondo", ((TextView) row.findViewById(R.id.header)).getText().toString());
        assertEquals("02/08/2026", ((TextView) row.findViewById(R.id.data)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.numero)).getText().toString());
    }

    @Test
    public void leavingWhileLoadingClosesTheDialog() throws Exception {
        // This test sets up the server by hand instead of calling load, so that destroy can happen
        // before the feed answers.
        body = stubFeed;
        started = new CompletableFuture<>();
        // destroy runs before the server is released, so the activity is gone while its fetch
        // still waits.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
        started.complete(null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Then lets the late result reach the destroyed activity, waiting up to 10 s for the list
        // to fill.
        Start.idleWhile(() -> activity.contactList.isEmpty());
    }

    @Test
    public void feedErrorsShowToasts() throws Exception {
        load(null);
        assertEquals("Connection problem with Server!", ShadowToast.getTextOfLatestToast());
        // The second load replaces body and started before its own activity is built, and expects
        // an empty items array to give a parsing-error toast.
        load("{\"items\": []}");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Json parsing error: "));
    }

    @Test
    public void noActiveNetworkShowsToast() throws Exception {
        // With no active network info, the connectivity query reports no network.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        load(stubFeed);
        assertTrue(ShadowToast.showedToast("Check Internet connection"));
    }

    @Test
    public void tapOpensGalleryWithNonEmptyUrls() throws Exception {
        MainActivity activity = load(stubFeed);
        ((ListView) activity.findViewById(R.id.listView)).performItemClick(null, 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageGallery.class.getName(), intent.getComponent().getClassName());
        // The expected URLs use a fixed address, not base, so they come from the feed file's
        // content.
        String stub = "http://127.0.0.1:8000/";
        assertArrayEquals(new String[] {stub + "blue.png", stub + "red.png", stub + "green.png"},
                intent.getStringArrayExtra("strings"));
    }

    @Test
    public void galleryShowsOneLoadedImagePerUrl() throws Exception {
        // Both URLs take the .png branch, so each gets the same image file.
        Intent intent = new Intent().putExtra("strings", new String[] {base + "a.png", base + "b.png"});
        ViewGroup images = Robolectric.buildActivity(ImageGallery.class, intent).setup().get()
                .findViewById(R.id.gallery);
        assertEquals(2, images.getChildCount());
        for (int i = 0; i < 2; i++) {
            ImageView image = (ImageView) images.getChildAt(i);
            // Each image loads on its own thread, so the test waits for each view separately, up
            // to 10 s.
            Start.idleWhile(() -> image.getDrawable() == null);
            assertNotNull(image.getDrawable());
        }
    }

    @Test
    public void adShownAndUserSignedInAfterFeed() throws Exception {
        // Captured before load so that a new sign-in can be told apart from an earlier one; this
        // value may be null.
        FirebaseUser before = FirebaseAuth.getInstance().getCurrentUser();
        load(stubFeed);
        // The first log under this tag must contain the expected ad unit id string.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains("YOUR_AD_UNIT_ID"));
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNotSame(before, FirebaseAuth.getInstance().getCurrentUser());
    }
}
