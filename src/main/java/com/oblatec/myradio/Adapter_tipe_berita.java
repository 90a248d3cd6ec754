/*
 * Shows adapterUniversalwithImage rows as cards, filters them by name, and opens the player
 * activity when a card is tapped. listhasil keeps all rows and ListFiltered holds the rows on
 * screen, which getFilter swaps and getItemCount and onBindViewHolder read. Every holder
 * constructor and every closed ad put a newly loaded interstitial into the shared interstitialAd
 * field. The tap counter decides whether that ad is shown before the player opens, and it is also
 * passed to the player as jlhklik.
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

public class Adapter_tipe_berita extends RecyclerView.Adapter<Adapter_tipe_berita.report_harianViewHolder> implements Filterable {


    /**
     * Read only by PlayerTask, which needs it assigned before it calls setDataSource and prepare.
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
     * Shared by all rows. The holder constructors and onAdClosed each replace it, so a tap uses
     * the latest ad created.
     */
    InterstitialAd interstitialAd;

    /**
     * Counts card taps across the whole adapter and is never reset. Its value goes to the player,
     * so the third tap sends jlhklik 3.
     */
    private int counter = 0;

    /**
     * Unchanged source list, so that every query filters from all rows.
     */
    private List<adapterUniversalwithImage> listhasil;
    private List<adapterUniversalwithImage> ListFiltered;

    private Context mCtx;


    /**
     * Both fields start out as the caller's list, which is what is shown until a filter publishes.
     */
    public Adapter_tipe_berita(Context mCtx, List<adapterUniversalwithImage> listhasil) {
        this.mCtx = mCtx;
        this.listhasil = listhasil;
        this.ListFiltered = listhasil;
    }

    @Override
    public Adapter_tipe_berita.report_harianViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the plain cardview layout without attaching it, since RecyclerView attaches the
        // view itself.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.cardview, parent, false);
        return new Adapter_tipe_berita.report_harianViewHolder(view);

    }

    @Override
    public int getItemCount() {
        // Follows the filtered list, so bind positions index ListFiltered.
        return ListFiltered.size();
    }


    //------------------------------fungsi filter --------------------------//

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Case-insensitive substring match on getTextreport1. An empty query returns the
                // full listhasil.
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
                // Publishes on the main thread and redraws every row, as the filtered list has no
                // per-item change information.
                ListFiltered = (ArrayList<adapterUniversalwithImage>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    //-----------------------end fungsi filter ---------------------------//


    @Override
    public void onBindViewHolder( Adapter_tipe_berita.report_harianViewHolder holder, int position) {
        // Final so the listeners created below can still use this row after binding returns.
        final adapterUniversalwithImage pindahkeholder = ListFiltered.get(position);

        holder.txt0.setText(pindahkeholder.getTextreport0());
        holder.txt1.setText(pindahkeholder.getTextreport1());
        holder.txt2.setText(pindahkeholder.getTextreport2());
        // Non-"LIVE" statuses get a blue background, and "LIVE" the layout's red.
        if(!pindahkeholder.getTextreport3().equals("LIVE")){
            holder.txt3.setBackgroundColor(Color.BLUE);

        } else {
            holder.txt3.setBackgroundColor(Color.RED);
        }
        holder.txt3.setText(pindahkeholder.getTextreport3());
        holder.txt4.setText(pindahkeholder.getTextreport4());
        holder.txt5.setText(pindahkeholder.getTextreport5());
        holder.txt6.setText(pindahkeholder.getTextreport6());

        // Here the whole card takes the tap, not just its image, and the listener is replaced on
        // every bind so a recycled card opens its current row.
        holder.mycardvieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                counter++;

                // True on taps 3, 6, 9 and so on. Other taps, and these when no ad has finished
                // loading, open player at once.
                boolean divisibleBy3 = counter % 3 == 0;
                // When an ad is shown, the player opens only from onAdClosed, with no timeout.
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
                            // Puts a newly requested ad in place of the shown one, so a later
                            // third tap has one to show.
                            interstitialAd = new InterstitialAd(mCtx);
                            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                            AdRequest adRequest = new AdRequest.Builder().build();
                            interstitialAd.loadAd(adRequest);



                            // getTextreport4 is sent as link_video and getTextreport1 as
                            // nama_stasiun. counter is read at close time, so taps made while the
                            // ad was open would raise the value sent.
                            Intent openlayaryoutube = new Intent(mCtx, player.class);
                            openlayaryoutube.putExtra("link_video", pindahkeholder.getTextreport4());
                            openlayaryoutube.putExtra("nama_stasiun", pindahkeholder.getTextreport1());
                            openlayaryoutube.putExtra("jlhklik", counter);
                            mCtx.startActivity(openlayaryoutube);
                            // Code to be executed when when the interstitial ad is closed.


                        }
                    });


                } else {


                    // On this path counter is a multiple of three only when no ad was loaded.
                    Intent openlayaryoutube = new Intent(v.getContext(), player.class);
                    // Same extras as the onAdClosed path, started from the tapped view's context
                    // without waiting.
                    openlayaryoutube.putExtra("link_video", pindahkeholder.getTextreport4());
                    openlayaryoutube.putExtra("nama_stasiun", pindahkeholder.getTextreport1());
                    openlayaryoutube.putExtra("jlhklik", counter);
                    v.getContext().startActivity(openlayaryoutube);


                }

            }
        });


        // Loads the row image on every bind, so a recycled card never keeps the previous row's
        // picture.
        Glide.with(mCtx)
                .load(pindahkeholder.getImage())
                .into(holder.imageView);
    }


    /**
     * Inner class so its constructor can reach the adapter's interstitialAd field.
     */
    class report_harianViewHolder extends RecyclerView.ViewHolder{
        TextView txt0,txt1,txt2,txt3,txt4,txt5,txt6;
        CardView mycardvieww;
        ImageView imageView;
        Button BtnplayyoutubeID;



        public report_harianViewHolder(View itemView) {
            super(itemView);
            // The ids must exist in cardview. mycardvieww in particular must be non-null, because
            // onBindViewHolder attaches the click listener to it.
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
            // Every new holder requests an ad and overwrites the shared field, so only the most
            // recently requested one can ever be shown.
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

        @Override
        protected Boolean doInBackground(String... strings) {
            // Blocking setup runs here, off the main thread. On IOException the method returns
            // prepared unchanged, which starts out false.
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
            // Called on the main thread after doInBackground completes.
            super.onPostExecute(aBoolean);


            mediaPlayer.start();
        }
    }

}
