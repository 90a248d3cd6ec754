/*
 * Shows adapterUniversalwithImage rows as circular cards, lets the list be narrowed by name, and
 * opens MainActivity or Kota when a card's image is tapped. listhasil holds all rows and
 * ListFiltered holds the rows on screen: getFilter replaces ListFiltered, and getItemCount and
 * onBindViewHolder read from it. Each holder constructor and each closed ad put a newly requested
 * interstitial into the shared interstitialAd field. The tap counter counternegara decides whether
 * that ad is shown first, and in that case navigation waits for onAdClosed. PlayerTask prepares
 * and starts the mediaPlayer field off the main thread.
 */
package com.oblatec.myradio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Adapter_cardview_circle extends RecyclerView.Adapter<Adapter_cardview_circle.report_harianViewHolder> implements Filterable {


    /**
     * Only PlayerTask uses this player, calling setDataSource and prepare on it, so it must be
     * assigned before such a task is executed.
     */
    MediaPlayer mediaPlayer;

    /**
     * Indicates that this player is prepared.
     */
    boolean prepared = false;

    /**
     * Indicates that this player has started playing.
     */
    boolean started = false;

    /**
     * One ad for the whole adapter. Every holder constructor and every onAdClosed reassigns it, so
     * a tap in any row uses whichever ad was created last.
     */
    InterstitialAd interstitialAd;

    /**
     * Counts image taps across all rows of this adapter and is never reset, so the third, sixth
     * and later multiples of three overall are the taps that may show an ad.
     */
    private int counternegara = 0;

    /**
     * Full data set, kept unchanged so that every new query filters from all rows rather than from
     * the previous result.
     */
    private List<adapterUniversalwithImage> listhasil;
    private List<adapterUniversalwithImage> ListFiltered;

    private Context mCtx;


    /**
     * Both fields start as the same list, so before any filter runs the adapter shows the caller's
     * list directly.
     */
    public Adapter_cardview_circle(Context mCtx, List<adapterUniversalwithImage> listhasil) {
        this.mCtx = mCtx;
        this.listhasil = listhasil;
        this.ListFiltered = listhasil;
    }

    @Override
    public Adapter_cardview_circle.report_harianViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached here (false) because RecyclerView adds it itself; parent only
        // supplies layout parameters.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.cardview_bulat, parent, false);
        return new Adapter_cardview_circle.report_harianViewHolder(view);

    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the positions handed to onBindViewHolder index ListFiltered
        // and not listhasil.
        return ListFiltered.size();
    }


    //------------------------------fungsi filter --------------------------//

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Match is a case-insensitive substring test on getTextreport1, so "ban" matches
                // "Suburban FM". An empty query skips the loop and returns listhasil itself.
                // Runs on a worker thread, so the shown ListFiltered is left to publishResults.
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                if (charString.isEmpty()) {
                    filterResults.values = listhasil;
                } else {
                    List<adapterUniversalwithImage> filteredList = new ArrayList<>();
                    for (adapterUniversalwithImage row : listhasil) {

                        // name match condition
                        if (row.getTextreport1().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread after performFiltering. Swapping the list and redrawing
                // every row here keeps the worker thread from touching what the RecyclerView is
                // showing.
                ListFiltered = (ArrayList<adapterUniversalwithImage>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    //-----------------------end fungsi filter ---------------------------//


    @Override
    public void onBindViewHolder( Adapter_cardview_circle.report_harianViewHolder holder, int position) {
        // Declared final so the click listener and the ad listener can still read this row after
        // binding returns.
        final adapterUniversalwithImage pindahkeholder = ListFiltered.get(position);

        holder.txt0.setText(pindahkeholder.getTextreport0());
        holder.txt1.setText(pindahkeholder.getTextreport1());
        holder.txt2.setText(pindahkeholder.getTextreport2());
        // Any status other than "LIVE" gets a blue background, and "LIVE" the layout's red.
        if(!pindahkeholder.getTextreport3().equals("LIVE")){
            holder.txt3.setBackgroundColor(Color.BLUE);

        } else {
            holder.txt3.setBackgroundColor(Color.RED);
        }
        holder.txt3.setText(pindahkeholder.getTextreport3());
        holder.txt4.setText(pindahkeholder.getTextreport4());
        holder.txt5.setText(pindahkeholder.getTextreport5());
        holder.txt6.setText(pindahkeholder.getTextreport6());

        // Set again on every bind, so a recycled holder always routes for the row it currently
        // shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                counternegara++;

                // True on taps 3, 6, 9 and so on. All other taps, and these when no ad has finished
                // loading, navigate at once in the else branch.
                boolean divisibleBy3 = counternegara % 3 == 0;
                // When the ad is shown, this tap navigates only from onAdClosed below. If the ad
                // is never closed, the destination is never opened.
                if (divisibleBy3 && interstitialAd.isLoaded()) {
                    interstitialAd.show();


                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                        @Override
                        public void onAdClosed() {
                            // Puts a freshly requested ad into the shared field in place of the
                            // one just shown, ready for a later third tap.
                            interstitialAd = new InterstitialAd(mCtx);
                            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                            AdRequest adRequest = new AdRequest.Builder().build();
                            interstitialAd.loadAd(adRequest);


                            // A row whose getTextreport6 is "negara" and whose getTextreport2 is
                            // "1" opens MainActivity with provinsi_id and namanegara. A "negara"
                            // row with any other getTextreport2 opens Kota with only namanegara,
                            // and every other row opens MainActivity. For example, a "negara" row
                            // with getTextreport2 "0" opens Kota.
                            if (pindahkeholder.getTextreport6().equals("negara")) {
                                if (pindahkeholder.getTextreport2().equals("1")) {
                                    // This callback has no tapped view at hand, so the adapter's
                                    // mCtx starts the activity.
                                    Intent openlayaryoutube = new Intent(mCtx, MainActivity.class);
                                    openlayaryoutube.putExtra("provinsi_id", pindahkeholder.getTextreport0());
                                    openlayaryoutube.putExtra("namanegara", pindahkeholder.getTextreport1());
                                    mCtx.startActivity(openlayaryoutube);
                                } else {


                                    Intent openlayaryoutube = new Intent(mCtx, Kota.class);
                                    openlayaryoutube.putExtra("namanegara", pindahkeholder.getTextreport1());
                                    mCtx.startActivity(openlayaryoutube);


                                }
                            } else {
                                Intent openlayaryoutube = new Intent(mCtx, MainActivity.class);
                                openlayaryoutube.putExtra("provinsi_id", pindahkeholder.getTextreport0());
                                openlayaryoutube.putExtra("namanegara", pindahkeholder.getTextreport1());
                                mCtx.startActivity(openlayaryoutube);

                            }


                            // Code to be executed when when the interstitial ad is closed.


                        }
                    });


                } else {


                    // Same routing as in onAdClosed, applied directly on taps that are not a
                    // multiple of three or find no ad loaded.
                    if (pindahkeholder.getTextreport6().equals("negara")) {
                        if (pindahkeholder.getTextreport2().equals("1")) {
                            // The tapped view's context starts the activity here, where onAdClosed
                            // used the adapter's mCtx.
                            Intent openlayaryoutube = new Intent(v.getContext(), MainActivity.class);
                            openlayaryoutube.putExtra("provinsi_id", pindahkeholder.getTextreport0());
                            openlayaryoutube.putExtra("namanegara", pindahkeholder.getTextreport1());
                            v.getContext().startActivity(openlayaryoutube);
                        } else {


                            Intent openlayaryoutube = new Intent(v.getContext(), Kota.class);
                            openlayaryoutube.putExtra("namanegara", pindahkeholder.getTextreport1());
                            v.getContext().startActivity(openlayaryoutube);


                        }
                    } else {
                        Intent openlayaryoutube = new Intent(v.getContext(), MainActivity.class);
                        openlayaryoutube.putExtra("provinsi_id", pindahkeholder.getTextreport0());
                        openlayaryoutube.putExtra("namanegara", pindahkeholder.getTextreport1());
                        v.getContext().startActivity(openlayaryoutube);

                    }


                }

            }
        });


        // Loads the row image into the same ImageView that carries the click listener, so tapping
        // the picture is what navigates.
        Glide.with(mCtx)
                .load(pindahkeholder.getImage())
                .into(holder.imageView);
    }


    /**
     * An inner class and not a static one, so its constructor can write the adapter's
     * interstitialAd field.
     */
    class report_harianViewHolder extends RecyclerView.ViewHolder{
        TextView txt0,txt1,txt2,txt3,txt4,txt5,txt6;
        CardView mycardvieww;
        ImageView imageView;
        Button BtnplayyoutubeID;



        public report_harianViewHolder(View itemView) {
            super(itemView);
            // Each of these ids must exist in cardview_bulat. A missing one leaves its field null,
            // and onBindViewHolder then fails on it.
            txt0 = itemView.findViewById(R.id.TextView0);
            txt1 = itemView.findViewById(R.id.TextView1);
            txt2 = itemView.findViewById(R.id.TextView2);
            txt3 = itemView.findViewById(R.id.TextView3);
            txt4 = itemView.findViewById(R.id.TextView4);
            txt5 = itemView.findViewById(R.id.TextView5);
            txt6 = itemView.findViewById(R.id.TextView6);
            mycardvieww = itemView.findViewById(R.id.mycardview);
            imageView = itemView.findViewById(R.id.imageViewvideo);
            BtnplayyoutubeID = itemView.findViewById(R.id.btnplayyoutubeID);




            //tambah interstisial
            interstitialAd = new InterstitialAd(itemView.getContext());
            // Each holder created requests a new ad and overwrites the shared field. Several
            // holders built for the first screen mean several requests, of which only the last ad
            // is kept.
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

        }

    }




    //fungsi play

    /**
     * A background async task to initialize MediaPlayer for
     * handling playback asynchronously.
     */
    class PlayerTask extends AsyncTask<String, Void, Boolean> {

        /**
         * setDataSource and prepare block, so they run here off the main thread. An IOException
         * leaves prepared at its earlier value, which is then returned.
         */
        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                mediaPlayer.setDataSource(strings[0]);
                mediaPlayer.prepare();
                prepared = true;
            } catch (IOException e) {
                // player stays unprepared
            }
            return prepared;
        }

        /**
         * Called when MediaPlayer is ready
         **/

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // Runs on the main thread once doInBackground has returned.
            super.onPostExecute(aBoolean);


            mediaPlayer.start();
        }
    }

}
