// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (the real library is not served
// here): logEvent only records the event, so a test can read getLstEventos() (the names) and
// getLstParametros() (their bundles, in the same order). One instance per process.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final ArrayList<String> lstEventos = new ArrayList<>();
    private final ArrayList<Bundle> lstParametros = new ArrayList<>();

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String sNombre, Bundle oParametros) {
        // Unlike Firebase, which uploads events, these stay for the whole process; nothing clears
        // them.
        lstEventos.add(sNombre);
        lstParametros.add(oParametros);
    }

    public ArrayList<String> getLstEventos() {
        return lstEventos;
    }

    public ArrayList<Bundle> getLstParametros() {
        return lstParametros;
    }
}
