/*
 * Runs MainActivity's station list against the local server. It checks the rows shown for a region
 * reached through Kota and for countries opened straight from Negara, including the "No Data"
 * toast when a country has no stations. It checks what a tap on a station passes to the player,
 * and that the third tap waits for the interstitial. It also checks that search narrows the rows
 * and that a tap then opens the row that is shown.
 */
package com.oblatec.myradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ServerTest {

    /** The station list that a tap on Jakarta opens from Indonesia's regions. */
    static MainActivity jakarta() throws InterruptedException {
        Kota kota = list(Kota.class, KotaTest.country(0));
        // Row 0 of Indonesia's regions is Jakarta, so MainActivity is started with Jakarta's
        // provinsi_id.
        return list(MainActivity.class, tap(kota, 0, R.id.mycardview));
    }

    @Test
    public void stationListOfTheTappedRegionOrCountry() throws Exception {
        MainActivity stations = jakarta();
        assertEquals("Jakarta", stations.getSupportActionBar().getTitle());
        assertEquals(3, rows(stations).getAdapter().getItemCount());

        // Malaysia, tapped in Negara, opens MainActivity directly, and its list holds two
        // stations.
        MainActivity malaysia = list(MainActivity.class, KotaTest.country(1));
        assertEquals(2, rows(malaysia).getAdapter().getItemCount());

        // Country 2 has no stations, so only the toast is awaited, not rows.
        Robolectric.buildActivity(MainActivity.class, KotaTest.country(2)).setup();
        waitFor(() -> "No Data".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void stationTapOpensPlayerAndEveryThirdThroughTheInterstitial() throws Exception {
        MainActivity stations = jakarta();
        Intent first = tap(stations, 0, R.id.mycardview);
        assertEquals(player.class.getName(), first.getComponent().getClassName());
        assertEquals("Prambors FM", first.getStringExtra("nama_stasiun"));
        assertEquals("http://stream.example.org/prambors", first.getStringExtra("link_video"));
        // jlhklik counts the taps made on this list; it is 1 for the first tap.
        assertEquals(1, first.getIntExtra("jlhklik", 0));

        tap(stations, 1, R.id.mycardview);
        // The third tap shows the loaded interstitial, and Radio Elshinta in row 2 opens only
        // after the interstitial closes, with a count of 3.
        assertNull(tap(stations, 2, R.id.mycardview));
        waitFor(() -> shadowOf(stations).peekNextStartedActivity() != null);
        Intent third = shadowOf(stations).getNextStartedActivity();
        assertEquals("Radio Elshinta", third.getStringExtra("nama_stasiun"));
        assertEquals(3, third.getIntExtra("jlhklik", 0));
        // With no interstitial loaded, the sixth tap opens the player at once.
        stations.adapter_uni.interstitialAd = new InterstitialAd(stations);
        tap(stations, 0, R.id.mycardview);
        tap(stations, 0, R.id.mycardview);
        // The count keeps rising through taps four and five, so the sixth tap opens at once with
        // 6.
        assertEquals(6, tap(stations, 0, R.id.mycardview).getIntExtra("jlhklik", 0));
    }

    @Test
    public void searchFiltersStationsByNameAndATapOpensTheShownRow() throws Exception {
        MainActivity stations = jakarta();
        // The query is only part of a name and has different case, yet it matches Gen FM. The tap
        // at filtered position 0 then opens Gen FM, not Prambors FM from row 0 of the full list.
        search(stations, "gen f");
        waitFor(() -> rows(stations).getAdapter().getItemCount() == 1);
        assertEquals("Gen FM", tap(stations, 0, R.id.mycardview).getStringExtra("nama_stasiun"));
        search(stations, "");
        waitFor(() -> rows(stations).getAdapter().getItemCount() == 3);
    }
}
