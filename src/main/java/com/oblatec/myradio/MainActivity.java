/*
 * Shows a one-column list of the radio stations for a region or country, and filters it from a
 * search box in the toolbar. onCreate sets up the toolbar, the banner and the RecyclerView, then
 * MusiktiapRadio posts the intent's provinsi_id to list_radio.php through the shared Volley queue.
 * When Volley answers, its listener builds the adapter from the returned JSON rows. adapter_uni
 * stays null until that answer has been parsed, so the search listener checks it before filtering.
 * Any item in the action bar finishes the screen.
 */
package com.oblatec.myradio;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the stations of the "provinsi_id" extra, fetched from list_radio.php, under the title
 * "namanegara".
 */
public class MainActivity extends AppCompatActivity {

    AdView adView;
    /**
     * Null until a successful answer has been parsed; the tests reach through it to swap the
     * adapter's interstitial.
     */
    Adapter_tipe_berita adapter_uni;
    private SearchView searchView;
    /**
     * Created in onCreate before the request is sent, because the response listener appends to it.
     */
    List<adapterUniversalwithImage> report_List;
    RecyclerView recyclerView;
    /**
     * Shown while the request runs, and dismissed by both the success listener and the error
     * listener.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here because the toolbar was made the support action bar
        // on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The tests show this is the name of the tapped region or country, for example "Jakarta".
        getSupportActionBar().setTitle(getIntent().getStringExtra("namanegara"));

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        recyclerView = findViewById(R.id.recyclerviewnegara);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity.this, 1));

        // This must exist before MusiktiapRadio runs, or the first answer would add rows to null.
        report_List = new ArrayList<>();
        MusiktiapRadio();
    }

    /**
     * Posts the id and fills the list from the "list_radio" array, as Kota does with "list_kota".
     */
    private void MusiktiapRadio() {
        progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setMessage("Mohon Tunggu...");
        progressDialog.show();
        String URL_awal = RequestHandler.url("list_radio.php");

        // It is read once, before the request is queued, and is final so that the anonymous
        // getParams below can capture it.
        final String provinsi_id = getIntent().getStringExtra("provinsi_id");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_awal, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing, so a JSONException in the parsing still
                // clears it.
                progressDialog.dismiss();
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("list_radio");
                    // An empty array shows the toast but still falls through, so an empty adapter
                    // is set and adapter_uni stops being null.
                    if (jsonArray.length() == 0) {
                        Toast.makeText(MainActivity.this, "No Data", Toast.LENGTH_LONG).show();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject laporan = jsonArray.getJSONObject(i);
                        // Each object needs all eight keys, because getString throws JSONException
                        // on a missing one. That jumps to the catch, so no adapter is set, while
                        // the rows already added stay in report_List.
                        report_List.add(new adapterUniversalwithImage(laporan.getString("kolom0"),
                                laporan.getString("kolom1"), laporan.getString("kolom2"),
                                laporan.getString("kolom3"), laporan.getString("kolom4"),
                                laporan.getString("kolom5"), laporan.getString("kolom6"),
                                laporan.getString("image")));
                    }
                    // A new adapter is built over the same list on each answer.
                    adapter_uni = new Adapter_tipe_berita(MainActivity.this, report_List);
                    recyclerView.setAdapter(adapter_uni);
                    adapter_uni.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // The application context is used for the toast, so the toast does not depend on
                // this activity.
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The value is sent as a form field, and the radio_online server returns only the
                // rows whose posted id matches it. For example, "11" gives Jakarta's stations.
                Map<String, String> params = new HashMap<>();
                params.put("provinsi_id", provinsi_id);
                return params;
            }
        };

        RequestHandler.getInstance(MainActivity.this).addToRequestQueue(stringRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menusearch, menu);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The list is not there until the server has answered.
                if (adapter_uni != null) {
                    // The tests show the filter matches station names by part and ignores case:
                    // "gen f" leaves only "Gen FM", and an empty query brings back all three rows.
                    adapter_uni.getFilter().filter(newText);
                }
                // Returning true marks each change as handled.
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen.
        finish();
        // No item id is checked, so any item in the action bar ends the screen.
        return super.onOptionsItemSelected(item);
    }
}
