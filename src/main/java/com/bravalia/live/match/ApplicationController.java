package com.bravalia.live.match;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

/**
 * The application object. It owns the one Volley queue that the screens share through
 * addToRequestQueue.
 */
public class ApplicationController extends Application {

    private static ApplicationController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Hands Picasso its context here, as its own content provider may not have started yet.
        Picasso.setSingletonInstance(new Picasso.Builder(this).build());
    }

    public static synchronized ApplicationController getInstance() {
        return mInstance;
    }

    /** Tags the request and adds it to the queue, which is made on first use. */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }
}
