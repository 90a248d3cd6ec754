/*
 * Lists the regional entries for one country. The "namanegara" extra titles the toolbar and is
 * POSTed to list_kota.php. Each record in the response's "list_kota" array becomes one
 * adapterUniversalwithImage (kolom0 to kolom6 plus image), and the records are shown by
 * Adaptercardview_matchparent in a one-column grid. A progress dialog shown before the request is
 * dismissed on both success and error, and any options item closes the activity.
 */
package com.oblatec.myradio;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Kota extends AppCompatActivity {

    AdView adView;
    Adaptercardview_matchparent adapter_uni;
    private SearchView searchView;
    List<adapterUniversalwithImage> report_List;
    RecyclerView recyclerView;
    private ProgressDialog progressDialog;

    boolean prepared = false;

    boolean started = false;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kota_activity);

        // Null when the intent carries no namanegara extra, in which case the toolbar gets a null
        // title.
        String namanegaraa = getIntent().getStringExtra("namanegara");


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(namanegaraa);
        getSupportActionBar().setSubtitle("Select Regional");



        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        recyclerView = findViewById(R.id.recyclerviewnegara);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 lays the cards out in a single column, like a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(Kota.this, 1));

        // Created empty before the request; the response callback appends to it and only then
        // attaches the adapter.
        report_List = new ArrayList<>();
        MusiktiapKota();
    }

    private void tampilkanIklan() {
        adView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void MusiktiapKota() {
        progressDialog = new ProgressDialog(Kota.this);
        progressDialog.setMessage("Mohon Tunggu...");
        progressDialog.show();
        String URL_awal = RequestHandler.url("list_kota.php");

        // Empty when opened from Negara's drawer, which names no country.
        final String namanegara = getIntent().hasExtra("namanegara") ? getIntent().getStringExtra("namanegara") : "";

        // Volley delivers onResponse and onErrorResponse on the main thread, so the callbacks can
        // touch views and the dialog directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_awal, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Dismissed before parsing so the dialog also goes away when the body is not valid
                // JSON.
                progressDialog.dismiss();
                JSONObject object = null;

                // An unparsable body is only logged; the method returns with no adapter set and no
                // message shown.
                try {
                    object = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }


                try {
                    JSONArray jsonArray = object.getJSONArray("list_kota");

                    // An empty array still falls through to create an adapter over the empty list,
                    // so the toast appears over a blank grid.
                    if (jsonArray.length() == 0) {
                        Toast.makeText(Kota.this, "No Data", Toast.LENGTH_LONG).show();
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
                    // A new adapter is built on every response; it shares report_List by
                    // reference.
                    adapter_uni = new Adaptercardview_matchparent(Kota.this, report_List);
                    recyclerView.setAdapter(adapter_uni);
                    adapter_uni.notifyDataSetChanged();
                    progressDialog.dismiss();
                } catch (JSONException e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure closes the dialog and shows Volley's message;
                // report_List stays empty.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("namanegara", namanegara);
                return params;
            }
        };

        // The request is sent asynchronously, so onCreate returns while the dialog is still
        // showing.
        RequestHandler.getInstance(Kota.this).addToRequestQueue(stringRequest);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item, including the home arrow enabled in onCreate, closes this screen and
        // returns to whatever started it.
        finish();
        return super.onOptionsItemSelected(item);
    }



}
