/*
 * Turns a list of eight-string records into full-width cards and sends a tapped card on to
 * MainActivity or Kota. Each card shows seven texts and an image loaded with Glide. The adapter's
 * click counter and InterstitialAd are shared by every card, and each new view holder replaces
 * that ad with a freshly requested one. On every fourth tap with a loaded ad, the ad is shown, and
 * navigation waits until the ad is closed, when a new ad is also requested. Otherwise the tap
 * navigates at once by the same routing rules.
 */
package com.oblatec.myradio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class Adaptercardview_matchparent extends RecyclerView.Adapter<Adaptercardview_matchparent.report_harianViewHolder> {

    MediaPlayer mediaPlayer;
    boolean prepared = false;
    /**
     * One ad object for the whole adapter, reassigned whenever a holder is created and after each
     * closed ad, so a card's tap uses whichever ad was assigned last.
     */
    InterstitialAd interstitialAd;
    boolean started = false;
    /**
     * Counts taps across all cards of this adapter, not per card, and is never reset; cards tapped
     * 1, 3, 2, 1 make the fourth tap land on card 1.
     */
    private int counternegara=0;
    private Context mCtx;
    private List<adapterUniversalwithImage> listhasil;
    /**
     * Starts as the very same list object as listhasil, and is the list that both getItemCount and
     * onBindViewHolder read.
     */
    private List<adapterUniversalwithImage> ListFiltered;


    /**
     * The caller's list is stored by reference, not copied, so items the caller adds later show up
     * once the adapter is notified.
     */
    public Adaptercardview_matchparent(Context mCtx, List<adapterUniversalwithImage> listhasil) {
        this.mCtx = mCtx;
        this.listhasil = listhasil;
        this.ListFiltered=listhasil;
    }

    @Override
    public report_harianViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params apply while RecyclerView still does
        // the attaching itself.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.cardview_matchparent, parent, false);

        return new report_harianViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return ListFiltered.size();
    }

    @Override
    public void onBindViewHolder(report_harianViewHolder holder, int position) {

        // Declared final so the click listener below can capture the record bound at this
        // position; a recycled holder gets a new listener on its next bind.
        final adapterUniversalwithImage pindahkeholder = ListFiltered.get(position);
        holder.txt0.setText(pindahkeholder.getTextreport0());
        holder.txt1.setText(pindahkeholder.getTextreport1());
        holder.txt2.setText(pindahkeholder.getTextreport2());
        // getTextreport3 must not be null, or equals throws here. Only a value other than exactly
        // "LIVE" sets the blue background; "LIVE" gets the layout's red back.
        if (!pindahkeholder.getTextreport3().equals("LIVE")){
            holder.txt3.setBackgroundColor(Color.BLUE);
        } else {
            holder.txt3.setBackgroundColor(Color.RED);
        }

        holder.txt3.setText(pindahkeholder.getTextreport3());
        holder.txt4.setText(pindahkeholder.getTextreport4());
        holder.txt5.setText(pindahkeholder.getTextreport5());
        holder.txt6.setText(pindahkeholder.getTextreport6());

        holder.mycardvieww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // every fourth click shows an interstitial and navigates once it is closed
                counternegara++;
                // True on taps 4, 8, 12 and so on.
                final boolean isDivisibleBy4 = counternegara % 4 == 0;
                // A fourth tap with no ad finished loading navigates at once, as the other taps do.
                if (isDivisibleBy4 && interstitialAd.isLoaded()) {


                    // Navigation for this tap is deferred to onAdClosed in the listener attached
                    // just below.
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                        }

                        @Override
                        public void onAdClosed() {


                            // After a close, a new ad is requested so a later fourth tap can show
                            // one; loading is asynchronous, so a fourth tap before it finishes
                            // takes the plain navigation path.
                            interstitialAd = new InterstitialAd(mCtx);
                            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                            AdRequest adRequest = new AdRequest.Builder().build();
                            interstitialAd.loadAd(adRequest);



                            // Routing: textreport6 "negara" with textreport2 "1" opens
                            // MainActivity with provinsi_id = textreport0 and namanegara =
                            // textreport1; "negara" with "2" opens Kota with namanegara only; any
                            // other textreport6 opens MainActivity. A null textreport6 or
                            // textreport2 makes equals throw.
                            if (pindahkeholder.getTextreport6().equals("negara")){
                                if (pindahkeholder.getTextreport2().equals("1")){
                                    Intent openlayaryoutube = new Intent(mCtx, MainActivity.class);

                                    openlayaryoutube.putExtra("provinsi_id", pindahkeholder.getTextreport0());
                                    openlayaryoutube.putExtra("namanegara", pindahkeholder.getTextreport1());
                                    mCtx.startActivity(openlayaryoutube);
                                }else {
                                    Intent openlayaryoutube = new Intent(mCtx, Kota.class);

                                    openlayaryoutube.putExtra("namanegara", pindahkeholder.getTextreport1());

                                    mCtx.startActivity(openlayaryoutube);
                                }

                            }else {
                                Intent openlayaryoutube = new Intent(mCtx, MainActivity.class);

                                openlayaryoutube.putExtra("provinsi_id", pindahkeholder.getTextreport0());
                                openlayaryoutube.putExtra("namanegara", pindahkeholder.getTextreport1());
                                mCtx.startActivity(openlayaryoutube);

                            }
                        }
                    });

                } else {



                    // Same routing as the ad path, but started from the tapped view's context
                    // instead of the adapter's.
                    if (pindahkeholder.getTextreport6().equals("negara")){
                        if (pindahkeholder.getTextreport2().equals("1")){
                            Intent openlayaryoutube = new Intent(v.getContext(), MainActivity.class);

                            openlayaryoutube.putExtra("provinsi_id", pindahkeholder.getTextreport0());
                            openlayaryoutube.putExtra("namanegara", pindahkeholder.getTextreport1());
                            v.getContext().startActivity(openlayaryoutube);
                        }else {
                            Intent openlayaryoutube = new Intent(v.getContext(), Kota.class);

                            openlayaryoutube.putExtra("namanegara", pindahkeholder.getTextreport1());
                            v.getContext().startActivity(openlayaryoutube);
                        }

                    }else {
                        Intent openlayaryoutube = new Intent(v.getContext(), MainActivity.class);

                        openlayaryoutube.putExtra("provinsi_id", pindahkeholder.getTextreport0());
                        openlayaryoutube.putExtra("namanegara", pindahkeholder.getTextreport1());
                        v.getContext().startActivity(openlayaryoutube);

                    }

                }

            }
        });

        // Glide loads the image string asynchronously into the card; because a recycled ImageView
        // gets a new load request, the image from the card's previous binding is replaced.
        Glide.with(mCtx).load(pindahkeholder.getImage()).into(holder.imageView);
    }


    /**
     * Caches view lookups once per inflated card, and also fires a fresh interstitial request that
     * replaces the adapter's shared ad, so one ad request is made for each holder created.
     */
    class report_harianViewHolder extends RecyclerView.ViewHolder {
        TextView txt0;
        TextView txt1;
        TextView txt2;
        TextView txt3;
        TextView txt4;
        TextView txt5;
        TextView txt6;
        CardView mycardvieww;
        ImageView imageView;
        Button BtnplayyoutubeID;



        public report_harianViewHolder(View itemView) {
            super(itemView);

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

            // Uses the card view's context, while the reload after a close uses the adapter's
            // mCtx.
            interstitialAd = new InterstitialAd(itemView.getContext());
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }

    }
}
