/*
 * Opens the player from the second station of Jakarta's list. It checks that the station name is
 * shown, waits until the media player is playing, and checks that destroying the screen releases
 * the player.
 */
package com.oblatec.myradio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class PlayerTest extends ServerTest {

    @Test
    public void playerShowsTheStationAndPlaysItsStreamUntilClosed() throws Exception {
        // Row 1 of Jakarta's stations is Gen FM, whose stream address is the one registered below.
        Intent station = tap(MainActivityTest.jakarta(), 1, R.id.mycardview);
        // Robolectric's media player stands in for the audio device; it needs the stream's length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://stream.example.org/gen"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<player> controller = Robolectric.buildActivity(player.class, station).setup();
        player screen = controller.get();
        assertEquals("Gen FM", ((TextView) screen.findViewById(R.id.namastasiun)).getText().toString());
        // PlayerTask prepares the player in the background; waitFor runs the main looper so that
        // onPostExecute can start it.
        waitFor(() -> screen.mediaPlayer.isPlaying());

        controller.destroy();
        // onDestroy releases the player, which leaves it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.mediaPlayer).getState());
    }
}
