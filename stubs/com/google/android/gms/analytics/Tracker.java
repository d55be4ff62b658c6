package com.google.android.gms.analytics;

import java.util.Map;

/** Stand-in for an analytics tracker (a service, not served): it sends nothing. */
public class Tracker {

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> hit) {
    }
}
