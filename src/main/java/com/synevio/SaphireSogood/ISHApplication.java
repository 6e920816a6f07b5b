/*
 * Holds one app-wide instance, set in onCreate, plus a Volley request queue and a PrefManager that
 * are each built on first use and reached through getInstance. getInstance returns null until
 * onCreate has run.
 */
package com.synevio.SaphireSogood;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.synevio.SaphireSogood.utility.PrefManager;

/**
 * The application: one instance, one Volley request queue and the store of the signed-in user.
 */
public class ISHApplication extends Application {

    private static ISHApplication mInstance;
    private RequestQueue mRequestQueue;
    private PrefManager pref;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized ISHApplication getInstance() {
        return mInstance;
    }

    public PrefManager getPrefManager() {
        if (pref == null) {
            pref = new PrefManager(this);
        }
        return pref;
    }

    /**
     * The queue is built on the application context so it outlives any activity; the first call
     * creates it and later calls reuse it.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
