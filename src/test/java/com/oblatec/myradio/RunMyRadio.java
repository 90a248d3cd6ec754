package com.oblatec.myradio;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app as its host does here: Robolectric launches Negara, the launcher activity,
 * against the radio_online replacement, and this prints what the first screen lists. Not a test:
 * it runs only when named, with mvn -B -q test -Dtest=RunMyRadio
 */
public class RunMyRadio extends ServerTest {

    @Test
    public void start() throws Exception {
        Negara negara = list(Negara.class, null);
        System.out.println(negara.getSupportActionBar().getTitle() + ": " + negara.getSupportActionBar().getSubtitle());
        RecyclerView grid = rows(negara);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View card = grid.findViewHolderForAdapterPosition(i).itemView;
            System.out.println("  " + ((TextView) card.findViewById(R.id.TextView1)).getText()
                    + " [" + ((TextView) card.findViewById(R.id.TextView3)).getText() + "]");
        }
    }
}
