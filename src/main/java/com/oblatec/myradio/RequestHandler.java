package com.oblatec.myradio;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley queue, and the address of the radio_online server.
 */
public class RequestHandler {

    private static RequestHandler instance;
    private RequestQueue requestQueue;

    private RequestHandler(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized RequestHandler getInstance(Context context) {
        if (instance == null) {
            instance = new RequestHandler(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }

    /**
     * The address of a page of the radio_online server. The system property myradio.server
     * points the app at another server.
     */
    public static String url(String page) {
        return System.getProperty("myradio.server", "http://203.0.113.10/radio_online/") + page;
    }
}
