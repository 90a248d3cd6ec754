/*
 * Runs Kota, the region list reached by tapping Indonesia in Negara, against the local
 * radio_online server that ServerTest starts. The first test checks the title and subtitle, the
 * three rows in one column, and that each tap opens MainActivity with the region's provinsi_id and
 * name. It also checks that the fourth tap waits for the interstitial before opening, and that Up
 * finishes Kota. The second test checks the "No Data" toast, both for a country with no regions
 * and for a Kota started with no intent.
 */
package com.oblatec.myradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

public class KotaTest extends ServerTest {

    /** The screen that a tap on that country's card opens from Negara. */
    static Intent country(int position) throws InterruptedException {
        // Negara is started without an intent, and the tap is on a card's image view; position 0
        // is Indonesia.
        return tap(list(Negara.class, null), position, R.id.imageViewvideo);
    }

    @Test
    public void regionListOfTheTappedCountryRoutesEveryFourthTapThroughTheInterstitial() throws Exception {
        Kota kota = list(Kota.class, country(0));
        assertEquals("Indonesia", kota.getSupportActionBar().getTitle());
        assertEquals("Select Regional", kota.getSupportActionBar().getSubtitle());
        assertEquals(3, rows(kota).getAdapter().getItemCount());
        assertEquals(1, ((GridLayoutManager) rows(kota).getLayoutManager()).getSpanCount());
        assertTrue(((ViewGroup.MarginLayoutParams) rows(kota).getChildAt(0).getLayoutParams()).leftMargin > 0);

        for (int i = 0; i < 3; i++) {
            Intent region = tap(kota, i, R.id.mycardview);
            assertEquals(MainActivity.class.getName(), region.getComponent().getClassName());
            // The regions carry ids "11", "12" and "13" in row order.
            assertEquals(String.valueOf(11 + i), region.getStringExtra("provinsi_id"));
        }
        // The fourth tap starts nothing at once: a loaded interstitial is shown, and Bali opens
        // only after the interstitial's closing callback has run on the main looper, which waitFor
        // lets happen.
        assertNull(tap(kota, 1, R.id.mycardview));
        waitFor(() -> shadowOf(kota).peekNextStartedActivity() != null);
        assertEquals("Bali", shadowOf(kota).getNextStartedActivity().getStringExtra("namanegara"));
        // With no interstitial loaded, the eighth tap opens its region at once.
        kota.adapter_uni.interstitialAd = new InterstitialAd(kota);
        for (int i = 0; i < 3; i++) {
            tap(kota, 0, R.id.mycardview);
        }
        assertEquals("Jakarta", tap(kota, 0, R.id.mycardview).getStringExtra("namanegara"));

        shadowOf(kota).clickMenuItem(android.R.id.home);
        assertTrue(kota.isFinishing());
    }

    @Test
    public void countryWithoutRegionsAndNoCountryFromTheDrawerToastNoData() throws Exception {
        Robolectric.buildActivity(Kota.class, country(3)).setup();
        waitFor(() -> "No Data".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog is already dismissed even though the answer was empty.
        assertTrue(!ShadowProgressDialog.getLatestDialog().isShowing());
        ShadowToast.reset();
        Robolectric.buildActivity(Kota.class).setup();
        waitFor(() -> !ShadowProgressDialog.getLatestDialog().isShowing());
        // The toast was reset above, so this "No Data" comes from the Kota that was started
        // without an intent.
        assertEquals("No Data", ShadowToast.getTextOfLatestToast());
    }
}
