/*
 * Runs Negara, the launcher screen, against the local radio_online server. The tests check that
 * countries are listed in two columns with a blue status background on one row, and the "No Data"
 * toast for an empty answer. They check the error toast when the server cannot be reached, and how
 * a country tap chooses between Kota and MainActivity. One test checks that every third tap waits
 * for the interstitial. Others cover sharing from the toolbar and from the drawer, the drawer's
 * opening and its items, and search.
 */
package com.oblatec.myradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import radio_online.RadioOnline;

public class NegaraTest extends ServerTest {

    /**
     * Reads the solid background colour of the status text on the card at that position; it needs
     * that card to be laid out.
     */
    static int background(Negara negara, int position) {
        TextView status = rows(negara).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.TextView3);
        return ((ColorDrawable) status.getBackground()).getColor();
    }

    @Test
    public void gridListsCountriesInTwoColumnsWithNonLiveOnBlue() throws Exception {
        Negara negara = list(Negara.class, null);
        // All four countries are listed, two per row, and the wait dialog is already dismissed.
        assertEquals(4, rows(negara).getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) rows(negara).getLayoutManager()).getSpanCount());
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        TextView name = rows(negara).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.TextView1);
        assertEquals("Singapore", name.getText().toString());
        // Row 2, Singapore, has a blue status background, while row 1 does not.
        assertEquals(Color.BLUE, background(negara, 2));
        assertTrue(background(negara, 1) != Color.BLUE);
    }

    @Test
    public void emptyListToastsNoDataAndUnreachableServerToastsItsError() throws Exception {
        // An empty temp file gives the server no rows, so list_negara.php answers with an empty
        // array.
        File empty = File.createTempFile("radio_online", ".tsv");
        empty.deleteOnExit();
        // Port 0 lets the system pick a free port, and pointAt then aims RequestHandler.url at it.
        HttpServer emptyServer = RadioOnline.start(0, empty.getPath());
        pointAt(emptyServer);
        Negara negara = Robolectric.buildActivity(Negara.class).setup().get();
        // This waits for the adapter rather than using list, because no rows will ever appear.
        waitFor(() -> rows(negara).getAdapter() != null);
        assertEquals("No Data", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());

        // The server property still names the stopped server's port, so the next Negara fails to
        // connect, and the toast carries Volley's error message.
        emptyServer.stop(0);
        Robolectric.buildActivity(Negara.class).setup();
        waitFor(() -> !ShadowProgressDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
    }

    @Test
    public void countryTapRoutesByKindAndEveryThirdThroughTheInterstitial() throws Exception {
        Negara negara = list(Negara.class, null);
        Intent malaysia = tap(negara, 1, R.id.imageViewvideo);
        assertEquals(MainActivity.class.getName(), malaysia.getComponent().getClassName());
        // Malaysia goes straight to MainActivity with its provinsi_id, "2".
        assertEquals("2", malaysia.getStringExtra("provinsi_id"));
        assertEquals("Malaysia", malaysia.getStringExtra("namanegara"));

        Intent indonesia = tap(negara, 0, R.id.imageViewvideo);
        assertEquals(Kota.class.getName(), indonesia.getComponent().getClassName());
        assertEquals("Indonesia", indonesia.getStringExtra("namanegara"));
        // Indonesia opens Kota instead, and it carries no provinsi_id.
        assertNull(indonesia.getStringExtra("provinsi_id"));

        // This third tap, on Brunei in row 3, waits for the loaded interstitial to close before
        // anything starts.
        assertNull(tap(negara, 3, R.id.imageViewvideo));
        waitFor(() -> shadowOf(negara).peekNextStartedActivity() != null);
        assertEquals("Brunei", shadowOf(negara).getNextStartedActivity().getStringExtra("namanegara"));
        // With no interstitial loaded, the sixth tap opens its screen at once.
        negara.adapter_uni.interstitialAd = new InterstitialAd(negara);
        tap(negara, 1, R.id.imageViewvideo);
        tap(negara, 1, R.id.imageViewvideo);
        // Taps four and five open at once, and the sixth returns Malaysia's intent directly.
        assertEquals("Malaysia", tap(negara, 1, R.id.imageViewvideo).getStringExtra("namanegara"));
    }

    /**
     * Checks for a chooser titled "Share Via" that wraps an ACTION_SEND whose text contains the
     * app's package id.
     */
    static void assertShared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.oblatec.myradio"));
    }

    @Test
    public void shareFromToolbarAndDrawer() {
        Negara negara = Robolectric.buildActivity(Negara.class).setup().get();
        // The toolbar button and the drawer's share item must each produce that same chooser.
        shadowOf(negara).clickMenuItem(R.id.btnshare);
        assertShared(shadowOf(negara).getNextStartedActivity());
        NavigationView drawer = negara.findViewById(R.id.navigationviewid);
        drawer.getMenu().performIdentifierAction(R.id.btnSharenav, 0);
        assertShared(shadowOf(negara).getNextStartedActivity());
    }

    /** Picks a drawer item on a new Negara and returns it. */
    static Negara pick(int item) {
        Negara negara = Robolectric.buildActivity(Negara.class).setup().get();
        ((NavigationView) negara.findViewById(R.id.navigationviewid)).getMenu().performIdentifierAction(item, 0);
        return negara;
    }

    @Test
    public void drawerOpensFromHomeAndItsItemsOpenKotaOrCloseNegara() throws Exception {
        Negara negara = Robolectric.buildActivity(Negara.class).setup().get();
        DrawerLayout drawer = negara.findViewById(R.id.id_nav_drawer);
        // The drawer slides as the screen is drawn.
        View screen = negara.getWindow().getDecorView();
        Canvas canvas = new Canvas();
        // The first Home press opens the drawer.
        shadowOf(negara).clickMenuItem(android.R.id.home);
        waitFor(() -> { screen.draw(canvas); return drawer.isDrawerOpen(GravityCompat.START); });
        shadowOf(negara).clickMenuItem(android.R.id.home);
        // The second press closes it, and isDrawerVisible turns false only once the drawer has
        // slid fully away.
        waitFor(() -> { screen.draw(canvas); return !drawer.isDrawerVisible(GravityCompat.START); });

        for (int item : new int[] {R.id.aboutus, R.id.radioFM, R.id.siaran_langsung}) {
            Negara picked = pick(item);
            assertEquals(Kota.class.getName(), shadowOf(picked).getNextStartedActivity().getComponent().getClassName());
            // All three items open Kota; aboutus and radioFM also finish Negara, while
            // siaran_langsung keeps it open.
            assertEquals(item != R.id.siaran_langsung, picked.isFinishing());
        }
        // loginlogout finishes Negara without starting any screen.
        Negara closed = pick(R.id.loginlogout);
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    @Test
    public void searchFiltersCountriesByNameAndATapOpensTheShownRow() throws Exception {
        Negara negara = list(Negara.class, null);
        // The mixed-case query still matches Malaysia, and position 0 of the filtered list then
        // opens Malaysia instead of Indonesia.
        search(negara, "mALAy");
        waitFor(() -> rows(negara).getAdapter().getItemCount() == 1);
        assertEquals("Malaysia", tap(negara, 0, R.id.imageViewvideo).getStringExtra("namanegara"));
        search(negara, "");
        // An empty query brings back all four countries.
        waitFor(() -> rows(negara).getAdapter().getItemCount() == 4);
    }
}
