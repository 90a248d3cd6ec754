/*
 * Home screen listing countries in a two-column grid. It POSTs a fixed kota_id to list_negara.php
 * and turns the "list_negara" array into adapterUniversalwithImage records. Those records go to
 * Adapter_cardview_circle, which the toolbar search filters as the user types. A navigation
 * drawer, driven by ActionBarDrawerToggle, opens Kota, shares a store link or closes the screen.
 * MobileAds is initialised before the banner requests its first ad.
 */
package com.oblatec.myradio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Negara extends AppCompatActivity implements View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener {

    AdView adView;
    /**
     * Assigned only when a response parses fully; it stays null after a network or parse failure.
     */
    Adapter_cardview_circle adapter_uni;
    MediaPlayer mediaPlayer;
    boolean prepared = false;
    Toolbar toolbar;
    String stream = "http://i.klikhost.net:8612/;";
    boolean started = false;
    List<adapterUniversalwithImage> report_List;
    private InterstitialAd interstitialAd;
    private ProgressDialog progressDialog;
    private SearchView searchView;
    private ActionBarDrawerToggle mToggle;
    private DrawerLayout mdrawerLayout;
    private AudioManager mAudioManager;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.negara_activity);

        /* ATUR TOOL BAR */
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.toolbar_title);
        toolbar.setSubtitle("Select Country ...");
        // setElevation exists only from API 21, so older devices keep the toolbar flat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) toolbar.setElevation(10);

        mdrawerLayout = findViewById(R.id.id_nav_drawer);
        // The toggle is registered as a drawer listener so its icon follows the drawer's slides,
        // and syncState aligns the icon with the drawer's current open or closed state.
        mToggle = new ActionBarDrawerToggle(this, mdrawerLayout, R.string.open_nav, R.string.close_nav);
        mdrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();
        NavigationView mNavigationView = findViewById(R.id.navigationviewid);

        View hView = mNavigationView.getHeaderView(0);
        TextView nav_user = hView.findViewById(R.id.namadisplay);

        if (mNavigationView != null) {
            mNavigationView.setNavigationItemSelectedListener(this);
        }

        // Initialised with the app ID before the banner's first loadAd below.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");


        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        recyclerView = findViewById(R.id.recyclerviewnegara);
        recyclerView.setHasFixedSize(true);
        // A span count of 2 places the country cards two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(Negara.this, 2));

        report_List = new ArrayList<>();

        MusiktiapKota();

    }

    private void tampilkanIklan() {

    }

    private void bikindrawer() {

    }


    private void MusiktiapKota() {
        progressDialog = new ProgressDialog(Negara.this);
        progressDialog.setMessage("Mohon Tunggu...");
        progressDialog.show();
        String URL_awal = RequestHandler.url("list_negara.php");


        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_awal, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Dismissed before parsing, so even invalid JSON leaves no dialog on screen.
                progressDialog.dismiss();
                JSONObject object = null;

                try {
                    object = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }


                try {
                    // A missing "list_negara" key or a missing column in any item lands in the
                    // empty catch below, leaving adapter_uni null and the grid blank.
                    JSONArray jsonArray = object.getJSONArray("list_negara");

                    if (jsonArray.length() == 0) {
                        Toast.makeText(Negara.this, "No Data", Toast.LENGTH_LONG).show();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject laporan = jsonArray.getJSONObject(i);
                        String olom0 = laporan.getString("kolom0");
                        String olom1 = laporan.getString("kolom1");
                        String olom2 = laporan.getString("kolom2");
                        String olom3 = laporan.getString("kolom3");
                        String olom4 = laporan.getString("kolom4");
                        String olom5 = laporan.getString("kolom5");
                        String olom6 = laporan.getString("kolom6");
                        String imagenya = laporan.getString("image");


                        adapterUniversalwithImage list_vid = new adapterUniversalwithImage(
                                olom0,
                                olom1,
                                olom2,
                                olom3,
                                olom4,
                                olom5,
                                olom6,
                                imagenya

                        );

                        report_List.add(list_vid);
                    }
                    // Rebuilt on each response over the same report_List, which is also the list
                    // the search filter starts from.
                    adapter_uni = new Adapter_cardview_circle(Negara.this, report_List);
                    recyclerView.setAdapter(adapter_uni);
                    adapter_uni.notifyDataSetChanged();
                    progressDialog.dismiss();
                } catch (JSONException e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The same fixed kota_id is sent on every load; nothing on this screen changes it.
                params.put("kota_id", "53");


                return params;
            }
        };

        RequestHandler.getInstance(Negara.this).addToRequestQueue(stringRequest);

    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menushare, menu);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // Each text change re-filters the grid; submit returns false, so SearchView keeps its
        // default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The grid is not there until the server has answered.
                if (adapter_uni != null) {
                    adapter_uni.getFilter().filter(newText);
                }
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share branch does not return, so after the chooser opens, the toggle and super are
        // still consulted for the same item.
        if (item.getItemId() == R.id.btnshare) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, "Radio FM Banjar http://play.google.com/store/apps/details?id=com.oblatec.myradio");

            startActivity(Intent.createChooser(i, "Share Via"));
        }
        // The toggle handles the home button, opening or closing the drawer, and consumes the
        // event.
        if (mToggle.onOptionsItemSelected(item)) {

            return true;
        }

        return super.onOptionsItemSelected(item);

    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // aboutus and radioFM both start Kota with no extras and then finish this activity, so
        // Back from Kota does not return here and Kota posts an empty country.
        switch (item.getItemId()) {

            case R.id.aboutus:

                startActivity(new Intent(Negara.this, Kota.class));
                finish();
                break;
            case R.id.radioFM:

                startActivity(new Intent(Negara.this, Kota.class));
                finish();
                break;
            case R.id.btnSharenav:
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, "Radio FM Banjar http://play.google.com/store/apps/details?id=com.oblatec.myradio");
                startActivity(Intent.createChooser(i, "Share Via"));

                break;
            // Closes this screen only; no other state is touched.
            case R.id.loginlogout:
                finish();
                break;

            case R.id.siaran_langsung:
                // Kota receives no namanegara here either, so it also loads with an empty country;
                // unlike aboutus and radioFM, this screen stays on the back stack.
                Intent intent = new Intent(Negara.this, Kota.class);
                Bundle b = new Bundle();
                b.putString("key", "list_search");
                b.putString("list_id", "mecca");
                intent.putExtras(b); //Put your id to your next Intent
                startActivity(intent);
                break;

        }
        // Returning true for every item marks the tapped item as selected in the navigation view.
        return true;
    }


}
