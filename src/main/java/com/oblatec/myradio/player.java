package com.oblatec.myradio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

/**
 * Plays the stream of the "link_video" extra and shows the "nama_stasiun" extra.
 */
public class player extends AppCompatActivity {

    AdView adView;
    MediaPlayer mediaPlayer;
    boolean prepared = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView namastasiun = findViewById(R.id.namastasiun);
        namastasiun.setText(getIntent().getStringExtra("nama_stasiun"));

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        new PlayerTask().execute(getIntent().getStringExtra("link_video"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Prepares the player off the main thread, as prepare() blocks, and starts it when ready.
     */
    class PlayerTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                mediaPlayer.setDataSource(strings[0]);
                mediaPlayer.prepare();
                prepared = true;
            } catch (IOException | IllegalStateException e) {
                // player stays unprepared, or was released while preparing
            }
            return prepared;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The screen may have closed while the stream was being prepared.
            if (aBoolean && !isDestroyed()) {
                mediaPlayer.start();
            }
        }
    }
}
