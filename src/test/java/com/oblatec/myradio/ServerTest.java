package com.oblatec.myradio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import radio_online.RadioOnline;

/** Runs the app's screens against the radio_online replacement on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    static HttpServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = RadioOnline.start(0, RadioOnline.DATA);
    }

    @Before
    public void pointAtServer() {
        pointAt(server);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    static void pointAt(HttpServer server) {
        System.setProperty("myradio.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/radio_online/");
    }

    /** Lets the main thread run, and time pass, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Starts a screen and waits until its list shows rows. */
    static <T extends Activity> T list(Class<T> screen, Intent intent) throws InterruptedException {
        final T activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitFor(() -> rows(activity).getAdapter() != null && rows(activity).getChildCount() > 0);
        return activity;
    }

    static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.recyclerviewnegara);
    }

    /** Types the query into the screen's search box. */
    static void search(Activity activity, String query) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery(query, false);
    }

    /** Taps the view of that id on the card at that position and returns what it starts, if any. */
    static Intent tap(Activity activity, int position, int id) {
        View card = rows(activity).findViewHolderForAdapterPosition(position).itemView;
        card.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
